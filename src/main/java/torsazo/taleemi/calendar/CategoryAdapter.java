/*
 * Binds a list of categories to cards in a RecyclerView. On a card tap it opens a GalleryFragment
 * for that category's id in the host activity's fragment_container, adding the swap to the back
 * stack. An interstitial ad is requested when the adapter is built and reloaded after each
 * dismissal, and taps at positions 5, 8, 9 and 10 try to show it before navigating.
 */
package torsazo.taleemi.calendar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    List<CategoryItem> categories;
    Context context;
    /**
     * Created once per adapter and reused; the listener below reloads it after a dismissal.
     */
    private InterstitialAd interstitialAd;

    private final String tag = CategoryAdapter.class.getSimpleName();

    public CategoryAdapter(Context context, List<CategoryItem> categories) {

        this.context = context;
        this.categories = categories;

        // Starts loading right away so an ad may be ready before the first qualifying tap; each
        // new HomeFragment view builds a new adapter and so makes a new request.
        loadInterstitialAd();

    }

    // Load ads into Interstitial Ads
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
                // Requests the next ad on the same instance so a later tap at a qualifying
                // position has one to show.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder made for one position is only recycled
        // for that same position.
        return position;
    }

    // Show Interstitial Ads
    public void showInterstitialAd(){
        // Without a loaded ad, or with an invalidated one, nothing is shown and no load starts
        // here; the tap still navigates.
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            if(interstitialAd.isAdInvalidated()){
                return;
            }else
                interstitialAd.show();
        }
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        final CategoryItem category = categories.get(position);
        holder.title.setText(category.getName());

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //On card click load ad
                switch (position) {
                    // Positions are zero-based; with HomeFragment's list, positions 5, 8, 9 and 10
                    // hold CLASS FIVE, CLASS EIGHT, CLASS NINE and CLASS TEN. The ad is shown
                    // before the fragment transaction runs.
                    case 5:
                        showInterstitialAd();
                        break;
                    case 8:
                        showInterstitialAd();
                        break;
                    case 9:
                        showInterstitialAd();
                        break;
                    case 10:
                        showInterstitialAd();
                        break;
                }

                //Card Fragment
                Bundle bundle = new Bundle();
                // GalleryFragment reads galleryId to pick which drawable set to list; e.g.
                // category id 7 loads g1 to g41.
                bundle.putString("galleryName", category.getName());
                bundle.putInt("galleryId", category.getId());
                Fragment fragment = new GalleryFragment();
                fragment.setArguments(bundle);

                // The cast requires the card's context to be an AppCompatActivity.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity)view.getContext()).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                // Adding to the back stack lets Back return from the gallery to this grid.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the item view itself, so attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.single_card_item,
                parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView card;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text and a listener.
            title = itemView.findViewById(R.id.galleryName);
            card = itemView.findViewById(R.id.cardViewItem);
        }
    }
}
