/*
 * Reads the image list and start index that GalleryAdapter puts into its arguments. It shows them
 * in a ViewPager through ImagePagerAdapter, opened at that index.
 */
package torsazo.taleemi.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages full-screen through the "images" list it is given, starting at "position".
 */
public class ImagePagerFragment extends Fragment {

    public ImagePagerFragment() {
        // Required empty public constructor
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_image_pager, container, false);
        // The arguments must be set; without them getArguments() returns null and this line throws
        // NullPointerException.
        List<GalleryItem> images = (List<GalleryItem>) getArguments().getSerializable("images");
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), images));
        // If "position" is missing, Bundle.getInt returns 0, so the pager opens at the first
        // image.
        viewPager.setCurrentItem(getArguments().getInt("position"));
        return viewPager;
    }
}
