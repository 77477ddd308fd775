/*
 * Fills filtered_list_item rows with trending offers: company, city, offer name, struck-through
 * original price, discounted price and discount percentage. Each row's company image is loaded
 * with Glide, fully disk-cached, centre-cropped and cross-faded in from a placeholder. Tapping a
 * row hands the offer id to the owning MerchantDetailActivity fragment through
 * getDealDescriptionDetail. It also prints the discount price to standard output. A
 * NullPointerException while binding is caught and printed. The message from a failed image load
 * is kept in the exception field, which all rows share.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rs.freedeals.R;
import com.rs.freedeals.beans.Trendingoffer;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.constants.Constants;

import java.util.List;

public class TrendingDealAdapter extends RecyclerView.Adapter<TrendingDealAdapter.TrendingDealViewHolder>
{

    private Context context;
    private List<Trendingoffer> trendingofferList;
    /**
     * Holds the message of the latest failed image load. It is shared by all rows, so each failure
     * overwrites the last one.
     */
    private  String exception = "";
    /**
     * The owning fragment that receives row taps.
     */
    MerchantDetailActivity fragment;

    public TrendingDealAdapter(Context context, List<Trendingoffer> trendingOffers, MerchantDetailActivity fragment)
    {
        this.context = context;
        this.trendingofferList = trendingOffers;
        this.fragment = fragment;
    }

    @Override
    public TrendingDealViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filtered_list_item, parent, false);
        return new TrendingDealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingDealViewHolder holder, final int position)
    {
        try {
            // Declared final so the click listener can read it.
            final Trendingoffer trendingoffer = trendingofferList.get(position);
            holder.company_name.setText(trendingoffer.getCompanyname());
            holder.company_address.setText(trendingoffer.getCityname());
            holder.offer_name.setText(trendingoffer.getName());
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.price.setText(context.getResources().getString(R.string.rupees_symbol) + trendingoffer.getPrice());
            holder.offer_price.setText(context.getResources().getString(R.string.rupees_symbol) + trendingoffer.getDiscountprice());
            // A discount of 20 gives "20%", a line break and " off", so the label takes two lines.
            holder.discount.setText(trendingoffer.getDiscount()+"%" + " \n off");


            holder.product_rel_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    fragment.getDealDescriptionDetail(trendingoffer.getOfferid());

                    System.out.println("what is offer price :"+trendingoffer.getDiscountprice());

                }
            });

            // The image URL is the category image base URL joined with the company image name.
            Glide.with(context).load(Constants.CAT_IMAGE_BASE_URL + trendingoffer.getCompanyimage()).placeholder(R.drawable.preview_image)
              .listener(new RequestListener<String, GlideDrawable>() {
                  @Override
                  public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                      try {
                          // Glide may pass a null exception. The resulting NullPointerException is
                          // swallowed, and the previous message stays.
                          exception = e.getMessage();
                      } catch (NullPointerException ignored) {
                      }
                      // Returning false lets Glide carry on with its own failure handling.
                      return false;
                  }

                  @Override
                  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                      return false;
                  }
              }).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(holder.company_image);
        }
        catch (NullPointerException e)
        {
            // Any null field stops binding at that point, so later views in the row keep their old
            // or default values.
            System.out.println("what is null pointer here :"+e.getMessage());
        }

    }



    @Override
    public int getItemCount() {
        // A null list is caught here and gives 0 rows without any message.
        int count = 0;
        try {
            count = trendingofferList.size();
        } catch (Exception ignored) {
        }
        return count;
    }

    static class TrendingDealViewHolder extends RecyclerView.ViewHolder
    {
        ImageView company_image;
        TextView company_name,company_address,offer_name,price,offer_price,discount;
        RelativeLayout product_rel_layout;


        TrendingDealViewHolder (View view)
        {
            super(view);
            
            company_image = view.findViewById(R.id.company_image);
            company_name = view.findViewById(R.id.company_name);
            company_address = view.findViewById(R.id.company_address);
            offer_name = view.findViewById(R.id.offer_name);
            // The price field is bound to the original_price view, which is the one shown struck
            // through.
            price = view.findViewById(R.id.original_price);
            offer_price = view.findViewById(R.id.offer_price);
            product_rel_layout = view.findViewById(R.id.product_rel_layout);

            discount = view.findViewById(R.id.discount);
        }
    }
}
