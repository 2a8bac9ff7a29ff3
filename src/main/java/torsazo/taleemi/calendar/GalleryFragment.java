/*
 * Builds an image grid for one category. It reads galleryId from its arguments and turns it into a
 * run of drawable names, such as a1 to a8 or g1 to g41. It looks each name up as a resource id and
 * hands the list to a GalleryAdapter shown in a two-column grid. Ids outside 1 to 12 give an empty
 * grid.
 */
package torsazo.taleemi.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class GalleryFragment extends Fragment {

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * Kept across view recreations while the fragment lives, which is why onCreateView empties it
     * first.
     */
    private List<GalleryItem> images = new ArrayList<>();

    public GalleryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_gallery, container,false);

        // Needs arguments carrying galleryId, as CategoryAdapter supplies; a missing key reads as
        // 0, which falls to the default case and leaves the grid empty.
        int get_id = getArguments().getInt("galleryId");

        // Without clearing, coming back from the back stack would run onCreateView again and
        // append a second copy of every image.
        if (images != null && images.size() > 0)
            images.clear();

        // Each case picks a letter and a count; e.g. id 2 yields b1 through b10, ten items, and id
        // 8 yields h1 through h45.
        switch (get_id) {
            case 1:
                for (int row = 1; row <= 8; row++) {
                    // getIdentifier returns 0 when no drawable has that name, and the item is
                    // still added with id 0.
                    int itemID = getActivity().getResources().getIdentifier("a" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    // All items share the name "Test "; only the drawable id differs.
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 2:
                for (int row = 1; row <= 10; row++) {
                    int itemID = getActivity().getResources().getIdentifier("b" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 3:
                for (int row = 1; row <= 8; row++) {
                    int itemID = getActivity().getResources().getIdentifier("c" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 4:
                for (int row = 1; row <= 10; row++) {
                    int itemID = getActivity().getResources().getIdentifier("d" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 5:
                for (int row = 1; row <= 13; row++) {
                    int itemID = getActivity().getResources().getIdentifier("e" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 6:
                for (int row = 1; row <= 14; row++) {
                    int itemID = getActivity().getResources().getIdentifier("f" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 7:
                for (int row = 1; row <= 41; row++) {
                    int itemID = getActivity().getResources().getIdentifier("g" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 8:
                for (int row = 1; row <= 45; row++) {
                    int itemID = getActivity().getResources().getIdentifier("h" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 9:
                for (int row = 1; row <= 33; row++) {
                    int itemID = getActivity().getResources().getIdentifier("i" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 10:
                for (int row = 1; row <= 23; row++) {
                    int itemID = getActivity().getResources().getIdentifier("j" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 11:
                for (int row = 1; row <= 19; row++) {
                    int itemID = getActivity().getResources().getIdentifier("k" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            case 12:

                // The last category, ABOUT DEVELOPERS in HomeFragment, has just two images, l1 and
                // l2.
                for (int row = 1; row <= 2; row++) {
                    int itemID = getActivity().getResources().getIdentifier("l" + String.valueOf(row), "drawable", getActivity().getPackageName());
                    GalleryItem info = new GalleryItem("Test " ,itemID);
                    images.add(info);
                }
                break;

            default:
                break;
        }

        // The wiring runs after the list is filled, so the adapter receives every item at once.
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new GalleryAdapter(getActivity(), images);
        // Two columns, so e.g. the 13 images for id 5 fill seven rows, the last holding one image.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        return view;

    }
}
