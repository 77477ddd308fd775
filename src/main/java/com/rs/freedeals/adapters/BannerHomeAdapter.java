/*
 * Shows a list of Banner entries as image rows and opens a merchant detail screen when one is
 * tapped. Each row loads its picture with Glide from the home banner base URL joined with the
 * banner's image name. The row's progress bar is hidden once Glide either succeeds or fails. A tap
 * adds a MerchantDetailActivity fragment into the mframe container and puts it on the back stack,
 * passing the offer id, the merchant name and an isNotification flag of true. The constructor
 * casts the Context to AppCompatActivity, so the adapter must be built from such an activity.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rs.freedeals.R;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.retrofit.model.listDataModel.Banner;

import java.util.List;

public class BannerHomeAdapter extends RecyclerView.Adapter<BannerHomeAdapter.BannerViewHolder> {
    protected Context context;
    private List<Banner> bannerList;
    private FragmentTransaction ft;
    private FragmentManager fragmentManager;

    public BannerHomeAdapter(Context context, List<Banner> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
        // The cast throws ClassCastException for any other kind of Context; the manager is kept
        // for every later click.
        fragmentManager  = ((AppCompatActivity) context).getSupportFragmentManager();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        // The placeholder drawable shows until the request ends, and the listener below only hides
        // the spinner.
        Glide.with(context).load(Constants.HOME_BANNER_IMAGE_BASE_URL+bannerList.get(position).getBannerimage())
                .placeholder(R.drawable.preview_image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false leaves Glide's normal failure handling in place; the listener
                // only reacts to the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide still put the image into the view itself.
                return false;
            }
        }).into(holder.banner_image);

        // The listener reads bannerList at the position captured when this row was bound.
        holder.banner_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MerchantDetailActivity fragment = new MerchantDetailActivity();
                Bundle bundle = new Bundle();
                bundle.putString("offerid",bannerList.get(position).getOfferId());
                bundle.putString("companyname",bannerList.get(position).getMerchantName());
                bundle.putBoolean("isNotification",true);
                fragment.setArguments(bundle);
                // Each tap opens a new transaction. Using add rather than replace keeps the
                // current fragment underneath, so Back pops back to it.
                ft = fragmentManager.beginTransaction();
                ft.add(R.id.mframe,fragment,"MerchantDetailActivity");
                ft.addToBackStack("MerchantDetailActivity");
                ft.commit();
            }
        });

    }


    @Override
    public int getItemCount() {
        // If bannerList is null, size() throws. The exception is caught, a toast is shown and the
        // count stays 0, so the list is simply empty.
        int count = 0;
        try {
            count = bannerList.size();
        } catch (Exception e) {
            Toast.makeText(context, "No offers Available", Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    /**
     * Caches the row's image and spinner views so binding does not search the layout again.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView banner_image;
        ProgressBar progressBar;

        BannerViewHolder(View view) {
            super(view);
            banner_image = view.findViewById(R.id.banner_image);
            progressBar = view.findViewById(R.id.banner_image_progress);
        }
    }
}
