/*
 * Lists a merchant's other offers, one row each, showing the name, the original price struck
 * through and the discounted price. Both prices are prefixed with the rupees_symbol string
 * resource. Tapping a row passes that offer's id back to the owning MerchantDetailActivity
 * fragment through getMoreDealDescriptionDetail. A NullPointerException while binding is printed
 * and leaves that row partly filled.
 */
package com.rs.freedeals.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.freedeals.R;
import com.rs.freedeals.beans.Alloffer;
import com.rs.freedeals.category_activities.MerchantDetailActivity;

import java.util.List;

public class MoreOfferAdapter extends RecyclerView.Adapter<MoreOfferAdapter.MoreOfferViewHolder>
{
    private Context context;
    private List<Alloffer> allofferList;
    /**
     * The fragment that owns this list; row taps call back into it instead of opening a screen
     * themselves.
     */
    private MerchantDetailActivity fragment;
    public MoreOfferAdapter(Context context, List<Alloffer> allOfferList, MerchantDetailActivity fragment)
    {
        this.context = context;
        this.allofferList = allOfferList;
        this.fragment = fragment;
    }
    @Override
    public MoreOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item_by_merchant_layout, parent, false);
        return new MoreOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreOfferViewHolder holder, int position)
    {
        try {
            // Declared final so the click listener below can use it.
            final Alloffer alloffer = allofferList.get(position);
            holder.service_name.setText(alloffer.getAllname());
            // OR-ing in the flag keeps the view's other paint flags. Repeating it on every bind of
            // a recycled row does no harm.
            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Plain string joining: a price of 500 becomes the symbol followed by 500, and a null
            // price prints as "null".
            holder.price.setText(context.getResources().getString(R.string.rupees_symbol)+alloffer.getPrice());
            holder.offer_price.setText(context.getResources().getString(R.string.rupees_symbol)+alloffer.getDiscountPrice());


            holder.more_offer_deals.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    fragment.getMoreDealDescriptionDetail(alloffer.getAllofferid());
                }
            });
        }catch (NullPointerException e)
        {
            // The trace goes to the log and the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return allofferList.size();
    }

    static class MoreOfferViewHolder extends RecyclerView.ViewHolder
    {
        TextView  service_name,price,offer_price;
        RelativeLayout more_offer_deals;

        MoreOfferViewHolder(View view)
        {
            super(view);
            more_offer_deals= view.findViewById(R.id.more_offer_deals);
            service_name = view.findViewById(R.id.service_name);
            price = view.findViewById(R.id.price);
            offer_price = view.findViewById(R.id.offer_price);

        }
    }
}
