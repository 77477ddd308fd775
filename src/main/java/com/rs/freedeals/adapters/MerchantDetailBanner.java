/*
 * Shows each Datum's company image in a banner row, loading it with Glide from the category image
 * base URL joined with the image name. It reuses banner_item_layout, the same layout
 * BannerHomeAdapter uses. Unlike that adapter, it sets no click handling and never touches the
 * layout's progress bar.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rs.freedeals.R;
import com.rs.freedeals.beans.Datum;
import com.rs.freedeals.constants.Constants;

import java.util.List;

/**
 * Adapter for merchant banner images.
 */
public class MerchantDetailBanner extends RecyclerView.Adapter<MerchantDetailBanner.BannerViewHolder> {
    protected Context context;
    private List<Datum> bannerList;

    public MerchantDetailBanner(Context context, List<Datum> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only banner_image is looked up from this layout; the banner_image_progress view it also
        // contains is left as the layout defines it.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
     try {
         // Any exception here is ignored.
         Glide.with(context).load(Constants.CAT_IMAGE_BASE_URL + bannerList.get(position).getCompanyImage()).into(holder.banner_image);
     }catch (Exception e){}
     }

    @Override
    public int getItemCount() {
        // The item count is the list size with no null check.
        return bannerList.size();
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView banner_image;
        BannerViewHolder(View view) {
            super(view);
            banner_image = view.findViewById(R.id.banner_image);
        }
    }
}
