/*
 * Shows a coupon's details on a pay-at-merchant screen, taking every label from the fragment's
 * arguments. onCreateView binds the views, fills the merchant, offer, address, expiry and amount
 * labels, and then picks one of two modes. If an offer id is present, generateCoupon enqueues a
 * request on the shared static Retrofit client, and its callback later writes the code, expiry and
 * cashback text into the views that were already bound. If there is no offer id, the stored coupon
 * code and redeem state come straight from the arguments.
 */
package com.rs.freedeals;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.CouponGenerate;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A pay-at-merchant coupon: with an offer_id argument it asks the server to generate one for the
 * user and shows it; with a coupon_code argument (from My Coupons) it shows that coupon.
 */
public class GenerateFreeCoupon extends Fragment {
    /**
     * One client for every instance of the fragment, rooted at Constants.GET_COUPON_DETAIL; an
     * ApiInterface proxy is created from it on each request.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.GET_COUPON_DETAIL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    /**
     * Bound in onCreateView; the asynchronous callback writes to coupan_code, expiry_date and
     * tell_to_merchant, so they must be set before generateCoupon runs.
     */
    private TextView merchant_name, offer_detail, address, coupan_code, expiry_date, pay_to_merchant, tell_to_merchant;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.online_generated_coupon, container, false);
        merchant_name = view.findViewById(R.id.merchant_name);
        offer_detail = view.findViewById(R.id.offer_detail);
        address = view.findViewById(R.id.address);
        coupan_code = view.findViewById(R.id.coupan_text);
        expiry_date = view.findViewById(R.id.expiry_date);
        pay_to_merchant = view.findViewById(R.id.pay_to_merchant);
        tell_to_merchant = view.findViewById(R.id.textView8);
        // Bundle.getString gives null for an absent key, and string concatenation prints that as
        // the text "null" after the label.
        Bundle arguments = getArguments();
        merchant_name.setText("Merchant Name : " + arguments.getString(Constants.COMPANY_NAME));
        offer_detail.setText("Offer Detail : " + arguments.getString("offer_description"));
        address.setText("Address : " + arguments.getString("address"));
        // In generate mode this is only provisional, because a successful answer overwrites it
        // with the server's validity.
        expiry_date.setText("Expiry Date :" + arguments.getString("valid_date_value"));
        pay_to_merchant.setText("Pay To Merchant : " + getResources().getString(R.string.rupees_symbol) + arguments.getString(Constants.PAY_TO_MERCHANT));
        // The presence of an offer id alone picks the mode; a bundle without one is treated as an
        // existing coupon.
        if (arguments.getString(Constants.OFFER_ID) != null) {
            generateCoupon(arguments);
        } else {
            coupan_code.setText(arguments.getString(Constants.COUPON_CODE));
            // A redeem status of exactly "1" shows "Redeemed"; any other value, null included,
            // shows the cashback text instead.
            tell_to_merchant.setText("1".equals(arguments.getString(Constants.REDEEM_STATUS)) ? "Redeemed" : arguments.getString("cashback_text"));
        }
        return view;
    }

    private void generateCoupon(Bundle arguments) {
        // Sends the saved user id, the offer id, is_fdused and the FD cash amount as text; getInt
        // gives 0 for a missing key, so an absent amount is sent as "0".
        retrofit.create(ApiInterface.class).getGeneratedCoupon(MySharedData.getGeneralSaveSession(Constants.USER_ID),
                arguments.getString(Constants.OFFER_ID), arguments.getString("is_fdused"), String.valueOf(arguments.getInt("fd_cash_value")))
                .enqueue(new Callback<CouponGenerate>() {
                    @Override
                    public void onResponse(@NonNull Call<CouponGenerate> call, @NonNull Response<CouponGenerate> response) {
                        // A null activity means the fragment is detached, so the answer is dropped
                        // rather than shown on views that are gone.
                        if (getActivity() == null) {
                            return;
                        }
                        // Only status 1 counts as generated; an HTTP error, an empty body or any
                        // other status goes to the toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                            coupan_code.setText(response.body().getCouponcode());
                            expiry_date.setText("Expiry Date :" + response.body().getCouponvalidity());
                            tell_to_merchant.setText(response.body().getCashbacktext());
                        } else {
                            // With no body, as on an HTTP error, the toast shows a fixed text;
                            // otherwise it shows the server's own message.
                            Toast.makeText(getActivity(), response.body() == null ? "Coupon Not Generated" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CouponGenerate> call, @NonNull Throwable t) {
                        // The same detach guard as in onResponse, since a toast needs a live
                        // activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please Check Network Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
