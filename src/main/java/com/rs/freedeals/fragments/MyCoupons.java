/*
 * Shows the signed-in user's coupon history as a searchable list. onCreateView inflates the
 * layout, retitles the host's toolbar and hides its second logo, then initView sets up the list
 * and getCouponData asks the coupon service for the user's history. Each reply replaces
 * couponDatumList and the adapter, and only after a reply is the search watcher attached. The
 * watcher filters that full list into a new adapter. Tapping a row puts a GenerateFreeCoupon
 * fragment with the coupon's details over the mframe container, on the back stack.
 */
package com.rs.freedeals.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.GenerateFreeCoupon;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.CouponDatum;
import com.rs.freedeals.beans.CouponHistory;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoupons extends Fragment {
    private View view;
    Context context;

    TextView fragment_title;
    ImageView second_logo;

    EditText search_text;
    RecyclerView coupon_detail_list;
    LinearLayout layout_for_progress;

    TextView textView11;

    LinearLayoutManager linearLayoutManager;

    String cashback_text;
    ImageView toolbarImage;

    CouponRecyclerAdapter couponRecyclerAdapter;
    /**
     * Full list from the last successful reply. Search always filters this list, never the
     * filtered copy, so deleting characters widens the results again.
     */
    List<CouponDatum> couponDatumList;

    /**
     * Written by the adapter's getItemCount. If the list cannot be sized, the count stays at the
     * last stored value, which is 0 before any.
     */
    int coupon_list;

    /**
     * Built once per fragment instance with Constants.GET_COUPON_DETAIL as base URL; Gson turns
     * the JSON reply into CouponHistory.
     */
    private Retrofit coupon_list_detail = new Retrofit.Builder()
            .baseUrl(Constants.GET_COUPON_DETAIL)
            .addConverterFactory(GsonConverterFactory.create()).build();

    ApiInterface apiInterface;

    private FragmentManager fragmentManager;
    private FragmentTransaction ft;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.my_coupons, container, false);
        context = getActivity();
        apiInterface = coupon_list_detail.create(ApiInterface.class);
        couponDatumList = new ArrayList<>();

        // The manager that holds this fragment, so the row click adds the detail fragment to the
        // same stack.
        fragmentManager = getFragmentManager();
        // These views belong to the hosting activity, so the host must hold fragment_title and
        // image.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        fragment_title.setText("");
        fragment_title.setText("My Coupons");

        // Hidden only while this screen is shown; nothing here makes it visible again.
        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }
        initView();
        return view;
    }

    private void initView() {

        search_text = view.findViewById(R.id.search_text);
        textView11 = view.findViewById(R.id.textView11);
        coupon_detail_list = view.findViewById(R.id.my_coupons_list);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        coupon_detail_list.setLayoutManager(linearLayoutManager);
        coupon_detail_list.setItemAnimator(new DefaultItemAnimator());
        // The list's own size does not depend on its adapter's contents, which lets RecyclerView
        // skip relayout when the data changes.
        coupon_detail_list.setHasFixedSize(true);

        layout_for_progress = view.findViewById(R.id.layout_for_progress);
        // Runs once each time the view is created, so returning to this screen fetches the list
        // again.
        getCouponData();
    }

    private void getCouponData() {

        // Stays visible until one of the two callbacks hides it.
        layout_for_progress.setVisibility(View.VISIBLE);

        // The user id comes from the saved session. On Android, Retrofit runs these callbacks on
        // the main thread, so they may touch views directly.
        apiInterface.getCouponDetail(MySharedData.getGeneralSaveSession(Constants.USER_ID)).enqueue(new Callback<CouponHistory>() {
            @Override
            public void onResponse(Call<CouponHistory> call, Response<CouponHistory> response) {
                try {

                    // Hidden before parsing, so a failure in the steps below still removes the
                    // spinner.
                    layout_for_progress.setVisibility(View.GONE);

                    // A non-2xx reply leaves the list empty and no adapter set.
                    if (response.isSuccessful()) {

                        // A null body throws here, and the catch below shows the toast instead.
                        couponDatumList = response.body().getData();

                        couponRecyclerAdapter = new CouponRecyclerAdapter(context, couponDatumList);
                        coupon_detail_list.setAdapter(couponRecyclerAdapter);
                        couponRecyclerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
                // Runs after every HTTP reply, including error codes, but not in onFailure, so
                // search does nothing when the request fails.
                addTextListener();
            }

            @Override
            public void onFailure(Call<CouponHistory> call, Throwable t) {
                // Only the spinner is cleared; the list stays empty and no search watcher is
                // added.
                layout_for_progress.setVisibility(View.GONE);
            }
        });
    }

    public void addTextListener() {
        search_text.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence current_text, int start,
                                      int before, int count) {

                // Both the query and the names are lowercased, so matching ignores case.
                current_text = current_text.toString().toLowerCase();

                List<CouponDatum> arrlist = new ArrayList<>();

                // An answer without a list leaves nothing to search.
                for (int i = 0; couponDatumList != null && i < couponDatumList.size(); i++) {
                    // A missing offer or company name matches as empty text.
                    String offerName = couponDatumList.get(i).getOffername(), companyName = couponDatumList.get(i).getCompanyname();
                    String Text = offerName == null ? "" : offerName.toLowerCase();
                    String SecondText = companyName == null ? "" : companyName.toLowerCase();


                    // Joined without a separator: offer "Pizza" and company "Hut" give "pizzahut",
                    // so "zahu" matches across the boundary. An empty query matches every row and
                    // brings back the full list.
                    Text = Text + SecondText;

                    if (Text.contains(current_text)) {

                        arrlist.add(couponDatumList.get(i));
                    }
                }
                // A fresh layout manager on every keystroke; the default orientation is vertical,
                // like the one set in initView.
                coupon_detail_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Each keystroke gets a new adapter over the filtered copy; the couponDatumList
                // field keeps the full list.
                couponRecyclerAdapter = new CouponRecyclerAdapter(getActivity(), arrlist);
                coupon_detail_list.setAdapter(couponRecyclerAdapter);
                couponRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds CouponDatum rows. Its own couponDatumList field shadows the fragment's, so it only
     * ever sees the list it was built with.
     */
    private class CouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CouponDatum> couponDatumList;
        private Context context;

        CouponRecyclerAdapter(Context context, List<CouponDatum> couponDatumList) {
            this.context = context;
            this.couponDatumList = couponDatumList;
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupons_item_layout, parent, false);
            return new CouponViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            try {
                final CouponDatum couponDatum = couponDatumList.get(position);
                // The cast always holds, because onCreateViewHolder only returns CouponViewHolder.
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;

                couponViewHolder.gifts.setText(couponDatum.getCompanyname());
                couponViewHolder.tags.setText(couponDatum.getTime());
                couponViewHolder.offer_name.setText(couponDatum.getOffername());
                // Keeps the first ten characters. A shorter or null date throws, and the toast
                // below reports it, leaving the rest of the row unbound.
                couponViewHolder.date.setText("" + couponDatum.getOfferdate().substring(0, 10));

                // Only the exact string "0" shows Not Redeemed. Any other value shows Redeemed,
                // and null throws into the catch.
                if (couponDatum.getIsRedeem().equals("0")) {
                    couponViewHolder.redeemed.setText("Not Redeemed");
                } else {
                    couponViewHolder.redeemed.setText("Redeemed");
                }

                // OR keeps the existing paint flags and adds the strike-through. The struck price
                // is getOfferprice; the price shown beside it is getOfferdiscount.
                couponViewHolder.original_price.setPaintFlags(couponViewHolder.original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                couponViewHolder.original_price.setText(context.getResources().getString(R.string.rupees_symbol) + couponDatum.getOfferprice());

                couponViewHolder.offer_price.setText(context.getResources().getString(R.string.rupees_symbol) + couponDatum.getOfferdiscount());


                couponViewHolder.coupon_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GenerateFreeCoupon freeCoupon = new GenerateFreeCoupon();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.COUPON_CODE, couponDatum.getCouponcode());
                        bundle.putString("cashback_text", couponDatum.getCashbacktext());
                        bundle.putString(Constants.PAY_TO_MERCHANT, couponDatum.getOfferdiscount());
                        // Keeps the text before the first space; "A B" becomes "A".
                        bundle.putString("valid_date_value", couponDatum.getExpirydata().split(" ")[0]);
                        bundle.putString("offer_description", couponDatum.getOfferdescription());
                        bundle.putString(Constants.COMPANY_NAME, couponDatum.getCompanyname());
                        bundle.putString(Constants.REDEEM_STATUS, couponDatum.getIsRedeem());
                        bundle.putString("address", couponDatum.getCompanyaddress());
                        freeCoupon.setArguments(bundle);
                        ft = fragmentManager.beginTransaction();
                        // add, not replace, keeps this list underneath; back pops the detail and
                        // shows the list again.
                        ft.add(R.id.mframe, freeCoupon);
                        ft.addToBackStack("ShowFreeCoupon");
                        ft.commit();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(context, "Exception @ Coupon api list detail" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getItemCount() throws NullPointerException {
            try {
                // size() throws on a null list, and the swallowed exception leaves the count
                // unchanged.
                coupon_list = couponDatumList.size();
            } catch (Exception e) {
            }
            return coupon_list;
        }

        /**
         * Looks up each row view once, so binding does no further findViewById calls.
         */
        class CouponViewHolder extends RecyclerView.ViewHolder {

            TextView gifts, tags, offer_name, date, redeemed, original_price, offer_price;
            LinearLayout coupon_layout;

            CouponViewHolder(View itemView) {
                super(itemView);

                gifts = itemView.findViewById(R.id.gifts);
                offer_name = itemView.findViewById(R.id.offer_name);
                date = itemView.findViewById(R.id.date);
                original_price = itemView.findViewById(R.id.original_price);
                tags = itemView.findViewById(R.id.tags);
                offer_price = itemView.findViewById(R.id.offer_price);
                redeemed = itemView.findViewById(R.id.redeemed);

                coupon_layout = itemView.findViewById(R.id.coupon_layout);
            }
        }
    }
}
