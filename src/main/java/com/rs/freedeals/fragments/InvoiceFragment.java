/*
 * Fills an invoice screen once, when the view is created. It combines order values passed as
 * fragment arguments with the user's name, email and mobile read from MySharedData. Every value is
 * read as a string and shown as-is in its TextView; nothing is computed or formatted here.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;

public class InvoiceFragment extends Fragment {
    private View view;
    private Bundle bundle;

    private TextView user_name, user_email, user_mobile, payment_method, order_number, date, coupon_code, price, quantity, item_totals, sub_total, cgst, sgst, complete_total;
    private String offer_name, company_name, user_name_value, user_email_value, user_mobile_value, order_value, created_date, coupon_code_value, quantity_value, item_total, sgst_value, cgst_value, complete_total_value, sub_total_value, company_address, valid_date, gateway_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_invoice, container, false);
        initView();
        return view;
    }

    private void initView() {

        try {
            // The caller must supply arguments under the Constants keys, and Bundle.getString
            // returns null for any missing key. If getArguments itself returns null, the exception
            // ends the block before any view is filled.
            bundle = getArguments();
            order_value = bundle.getString(Constants.ORDER_NUMBER);
            created_date = bundle.getString(Constants.DATE);
            coupon_code_value = bundle.getString(Constants.COUPON_CODE);
            quantity_value = bundle.getString(Constants.QUANTITY);
            item_total = bundle.getString(Constants.ITEM_TOTAL);
            sgst_value = bundle.getString(Constants.SGST);
            cgst_value = bundle.getString(Constants.CGST);
            complete_total_value = bundle.getString(Constants.COMPLETE_TOTAL);
            gateway_name = bundle.getString(Constants.GATEWAY_NAME);



            user_name_value = MySharedData.getGeneralSaveSession(Constants.USER_NAME);
            user_email_value = MySharedData.getGeneralSaveSession(Constants.USER_EMAIL);
            // The mobile number is read under the literal "mobile" key rather than a Constants
            // name, so it must match the key used when the session was saved.
            user_mobile_value = MySharedData.getGeneralSaveSession("mobile");


            user_name = view.findViewById(R.id.user_name);
            user_email = view.findViewById(R.id.user_email);
            user_mobile = view.findViewById(R.id.user_mobile);
            payment_method = view.findViewById(R.id.payment_method);
            order_number = view.findViewById(R.id.order_number);
            date = view.findViewById(R.id.date);
            coupon_code = view.findViewById(R.id.coupon_code);
            price = view.findViewById(R.id.price);
            quantity = view.findViewById(R.id.quantity);
            item_totals = view.findViewById(R.id.totals);
            sub_total = view.findViewById(R.id.sub_total);
            cgst = view.findViewById(R.id.cgst);
            sgst = view.findViewById(R.id.sgst);
            complete_total = view.findViewById(R.id.complete_total);


            user_name.setText(user_name_value);
            user_email.setText(user_email_value);
            user_mobile.setText(user_mobile_value);
            order_number.setText(order_value);
            date.setText(created_date);
            coupon_code.setText(coupon_code_value);
            // price, item_totals and sub_total all show the same item_total value; no separate
            // unit price or subtotal is read from the arguments.
            price.setText(item_total);
            quantity.setText(quantity_value);
            item_totals.setText(item_total);
            sub_total.setText(item_total);
            sgst.setText(sgst_value);
            cgst.setText(cgst_value);
            complete_total.setText(complete_total_value);
            payment_method.setText(gateway_name);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
