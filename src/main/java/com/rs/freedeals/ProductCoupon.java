/*
 * Shows a generated coupon by filling text views in the online_generated_coupon layout with
 * strings passed in the fragment's arguments. onCreateView inflates the layout into the view field
 * and then calls initView, which needs that field to find its children. initView reads every value
 * from the argument bundle, then writes three labelled lines (merchant, offer, address), the
 * coupon code, the expiry, the paid amount and a redeem prompt. One try block wraps all of this,
 * so the first exception stops every later view from being filled.
 */
package com.rs.freedeals;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.freedeals.constants.Constants;

public class ProductCoupon extends Fragment {
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    Bundle arguments, invoice_detail;
    private String date, quantity,
            sgst, sub_total, cgst, complete_total, company_name, company_address, offer_name,
            order_number, item_total, gateway_name, received_transaction_amount, valid_date,coupon_code;
    private TextView address, merchant_name, offer_detail, coupan_code, expiry_date, pay_to_merchant;

    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored in a field before initView runs, because initView looks up every child view
        // through it.
        view = inflater.inflate(R.layout.online_generated_coupon, container, false);
        fragmentManager = getFragmentManager();
        initView();
        return view;
    }

    private void initView() {
        try {
            // With no arguments set this is null, and the next line throws into the catch before
            // any view is touched, so the layout keeps its default texts.
            arguments = getArguments();
            order_number = arguments.getString(Constants.ORDER_NUMBER);
            date = arguments.getString(Constants.DATE);
            coupon_code = arguments.getString(Constants.COUPON_CODE);
            quantity = arguments.getString(Constants.QUANTITY);
            item_total = arguments.getString(Constants.ITEM_TOTAL);
            sub_total = arguments.getString(Constants.SUB_TOTAL);
            sgst = arguments.getString(Constants.SGST);
            cgst = arguments.getString(Constants.CGST);
            complete_total = arguments.getString(Constants.COMPLETE_TOTAL);
            offer_name = arguments.getString(Constants.OFFER_NAME);
            company_name = arguments.getString(Constants.COMPANY_NAME);
            company_address = arguments.getString(Constants.COMPANY_ADDRESS);
            valid_date = arguments.getString(Constants.EXPIRY_DATE);
            gateway_name = arguments.getString(Constants.GATEWAY_NAME);
            received_transaction_amount = arguments.getString(Constants.RECEIVED_TRANSACTION_AMOUNT);

            merchant_name = view.findViewById(R.id.merchant_name);
            offer_detail = view.findViewById(R.id.offer_detail);
            address = view.findViewById(R.id.address);
            coupan_code = view.findViewById(R.id.coupan_text);
            expiry_date = view.findViewById(R.id.expiry_date);
            pay_to_merchant = view.findViewById(R.id.pay_to_merchant);

            Spannable merchant_label = new SpannableString("Merchant Name :");
            // The span covers only the label's own characters (0 to its length). With
            // SPAN_EXCLUSIVE_EXCLUSIVE, text appended after it, such as the company name, stays in
            // the normal color.
            merchant_label.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, merchant_label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            merchant_name.setText(merchant_label);
            // append adds the value after the colored label, giving "Merchant Name :" followed
            // directly by the name.
            merchant_name.append(company_name);

            Spannable offer_label = new SpannableString("Offer Detail : ");
            offer_label.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, offer_label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offer_detail.setText(offer_label);
            offer_detail.append(offer_name);

            Spannable address_label = new SpannableString("Address : ");
            address_label.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, address_label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            address.setText(address_label);
            address.append(company_address);


            // Normalizes separators in two passes: ", " first collapses to ",", then every ","
            // becomes ", ". For example "A,B, C" becomes "A,B,C" and then "A, B, C". A null code
            // throws here, and the views below stay unfilled.
            coupan_code.setText(coupon_code.replace(", ", ",").replace(",", ", "));
            // Keeps only the text before the first space, so a value shaped like "D T" shows as
            // "D". A value with no space is shown whole.
            expiry_date.setText("Expiry Date :" + valid_date.split(" ")[0]);

            // The amount string goes after the rupee symbol taken from resources. A null amount is
            // concatenated as the text "null".
            pay_to_merchant.setText("Paid Amount : " + getActivity().getResources().getString(R.string.rupees_symbol) + received_transaction_amount);


            TextView tell_to_merchant = view.findViewById(R.id.textView8);
            // The cashback value is read straight from the bundle at this point, not from a field
            // filled above.
            tell_to_merchant.setText("Tell the Merchant To Redeem this Coupon to receive ₹ "+arguments.getString(Constants.FD_CASHBACK)+" in your FDcash");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
