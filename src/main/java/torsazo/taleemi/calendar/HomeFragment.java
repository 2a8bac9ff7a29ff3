/*
 * Builds a fixed list of twelve categories, nursery through class ten plus an about-developers
 * entry. It shows them in a two-column grid through a CategoryAdapter, which opens a gallery when
 * a card is tapped. Ids run from 1 to 12 in list order, and GalleryFragment uses them to choose
 * its images.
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
public class HomeFragment extends Fragment {

    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * Survives while the fragment stays on the back stack, so its contents outlast the view.
     */
    private List<CategoryItem> categories = new ArrayList<>();


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home, container,false);

        // Clearing stops a second onCreateView, such as on returning from a gallery, from doubling
        // the list to 24 items.
        if (categories != null && categories.size() > 0)
            categories.clear();

        // Rows 13 and 14 match no case and add nothing, so the list ends with 12 items at
        // positions 0 to 11.
        for (int row = 1; row <= 14; row++) {
            switch (row) {
                case 1:
                    // The row number becomes the id, so position p holds id p + 1; e.g. CLASS FOUR
                    // is row 5 at position 4.
                    categories.add(new CategoryItem(row, "CLASS NURSERY"));
                    break;
                case 2:
                    categories.add(new CategoryItem(row, "CLASS ONE"));
                    break;
                case 3:
                    categories.add(new CategoryItem(row, "CLASS TWO"));
                    break;
                case 4:
                    categories.add(new CategoryItem(row, "CLASS THREE"));
                    break;
                case 5:
                    categories.add(new CategoryItem(row, "CLASS FOUR"));
                    break;
                case 6:
                    categories.add(new CategoryItem(row, "CLASS FIVE"));
                    break;
                case 7:
                    categories.add(new CategoryItem(row, "CLASS SIX"));
                    break;
                case 8:
                    categories.add(new CategoryItem(row, "CLASS SEVEN"));
                    break;
                case 9:
                    categories.add(new CategoryItem(row, "CLASS EIGHT"));
                    break;
                case 10:
                    categories.add(new CategoryItem(row, "CLASS NINE"));
                    break;
                case 11:
                    categories.add(new CategoryItem(row, "CLASS TEN"));
                    break;

                case 12:

                    categories.add(new CategoryItem(row, "ABOUT DEVELOPERS"));
                    break;

            }
        }

        recyclerView = view.findViewById(R.id.recyclerview);

        // A new adapter is made for each view, and its constructor starts an interstitial ad
        // request.
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.notifyDataSetChanged();

        return view;

    }
}
