/*
 * Fills a grid with the given GalleryItem list, loading each image with Glide by its drawable id.
 * A tap on a cell swaps an ImagePagerFragment into fragment_container, passing it a copy of the
 * whole list and the tapped index under "images" and "position". The pager then pages through the
 * same images, starting at that index. The transaction goes on the back stack, so Back pops the
 * pager and shows this grid again.
 */
package torsazo.taleemi.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds gallery images into grid cells. A tap opens the same list full-screen at that image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * The caller's list is kept by reference, so getItemCount and every bind read whatever it
     * holds at that moment.
     */
    List<GalleryItem> images;
    Context context;

    public GalleryAdapter(Context context, List<GalleryItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        // Glide loads the drawable by its resource id, so only GalleryItem.getImageId matters
        // here; the name is not shown.
        Glide.with(context).load(images.get(position).getImageId()).into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The list is copied into an ArrayList because Bundle.putSerializable needs a
                // Serializable value and List does not promise one. Each GalleryItem is
                // Serializable, so the whole copy can go into the fragment's arguments.
                bundle.putSerializable("images", new ArrayList<>(images));
                bundle.putInt("position", position);
                Fragment fragment = new ImagePagerFragment();
                fragment.setArguments(bundle);

                // The view's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity)view.getContext()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // Back pops this entry and brings the grid back; GalleryTest checks this.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the cell itself, while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.single_gallery_item,
                parent, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public GalleryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.galleryImage);
        }
    }
}
