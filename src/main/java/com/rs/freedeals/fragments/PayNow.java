/*
 * Shows a deal's checkout screen with two ways to pay: online through the Paytm SDK, or at the
 * merchant's shop. Offer details come from the fragment's argument bundle, and the amount due is
 * recomputed from the user's FDCash balance, the per-coupon FDCash, the quantity (1 to 10) and two
 * checkboxes. The online path chains four asynchronous steps: fetch a checksum, create an order on
 * the server, run the Paytm transaction, then post the result and open ProductCoupon with an
 * invoice bundle. The pay-at-merchant path opens GenerateFreeCoupon instead. The listeners and
 * callbacks talk only through mutable fields such as counter, the FDCash flags, orderId and
 * check_sum_hash, so the values each step leaves behind feed the next.
 */
package com.rs.freedeals.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.rs.freedeals.GenerateFreeCoupon;
import com.rs.freedeals.ProductCoupon;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.Checksumgeneration;
import com.rs.freedeals.beans.CreateNewOrder;
import com.rs.freedeals.beans.PayTmResponse;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registered as the click listener for the quantity buttons and both pay buttons. All Retrofit
 * calls enqueue and answer on callbacks, which then touch this fragment's views and fields.
 */
public class PayNow extends Fragment implements View.OnClickListener {
    /**
     * Created in initView. It is filled only when the transaction data has been posted
     * successfully, and then becomes ProductCoupon's arguments.
     */
    private Bundle invoice_detail;
    Toolbar toolbar;
    ApiInterface apiInterface_checksum;
    ApiInterface apiInterface_sendParameters;
    ApiInterface apiInterface_create_new_order;
    View view;
    TextView mrp;
    TextView quantity;
    TextView increase;
    TextView decrease;
    TextView you_pay;
    String full_offer;
    String offer_description;
    String mrp_value;
    TextView deal_price;
    TextView font;
    LinearLayout pay_now;
    LinearLayout pay_to_merchant;
    TextView service_charges;
    CheckBox online_check_box;
    int service_charges_value;
    TextView address;
    String address_value;
    String company_contact;
    TextView company_contact_text;
    String valid_date_value;

    TextView fd_cash;
    TextView online_fd_use;
    LinearLayout main_relative_layout_for_progress;

    String orderId;
    private String checksum_hash;
    private String offer_id;
    int user_balance;
    String fetched_offer_price;
    String paid_value;

    String company_name;
    /**
     * Replaced from the arguments in initView. "1" hides the offline layout, "2" hides the online
     * layout, and any other value shows both.
     */
    String is_gateway_status = "1";

    TextView merchant_mrp;
    TextView merchant_deal_price;
    TextView merchant_you_pay;
    String userid;
    /**
     * Quantity shown in the quantity view. onClick keeps it between 1 and 10, and it is sent as
     * the order and transaction quantity.
     */
    int counter = 1;
    private String currency;
    private String txn_id;

    private String txn_date;
    private String txn_amount;
    private String bank_txn_id;
    private String bank_name;
    private String response_code;
    private String response_msg;
    private String payment_mode;
    private String mid_value;
    private String status;
    private String order_id;
    private String gateway_name;

    String received_transaction_amount;
    /**
     * Set from the checksum response. It is then passed to createNewOrder and put into the Paytm
     * parameter map as CHECKSUMHASH.
     */
    String check_sum_hash;
    String company;
    /**
     * Each endpoint has its own Retrofit instance because each uses a different base URL taken
     * from Constants; all three parse JSON with Gson.
     */
    private Retrofit send_transaction_parameters = new Retrofit.Builder().baseUrl(Constants.SEND_TRANSACTION_PARAMETERS).addConverterFactory(GsonConverterFactory.create()).build();
    private Retrofit retrofit_checksumhash = new Retrofit.Builder().baseUrl(Constants.GET_CHECKSUMHASH).addConverterFactory(GsonConverterFactory.create()).build();
    private Retrofit create_new_order_apiInterface = new Retrofit.Builder().baseUrl(Constants.CREATE_NEW_ORDER).addConverterFactory(GsonConverterFactory.create()).build();

    private FragmentManager fragmentManager;
    private FragmentTransaction ft;

    int offer_price = 0;
    CheckBox checkBox;
    /**
     * Offer price plus service charges, computed once in initView; quantity never changes it.
     */
    int offer_price_at_merchant_shop;
    /**
     * Amount due at the merchant after any FDCash deduction. It is passed to GenerateFreeCoupon as
     * the "pay_to_merchant" string.
     */
    int pay_to_merchant_fd_cash = 0;
    /**
     * Online amount last computed. Some branches store the per-coupon value and multiply by
     * counter only for display, so it does not always match the text shown in you_pay.
     */
    int online_pay_to_merchant_fd_cash = 0;
    LinearLayout online_layout;
    LinearLayout offline_layout;
    String fd_used;
    int get_status;
    boolean status_check = false;
    /**
     * Merchant-side FDCash flag; the pay_to_merchant click turns it into "is_fdused" ("1" or "0").
     */
    boolean isFDcashUse = false;
    /**
     * Online FDCash flag. createNewOrderTransaction turns it into fd_used, and the quantity
     * buttons read and rewrite it.
     */
    boolean onlineisFDcashUse = false;
    int fd_cash_value;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before initView runs, because initView looks up every child
        // through it.
        view = inflater.inflate(R.layout.pay_layout, container, false);
        initView();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // All setup sits in one try block. An exception, such as missing arguments or a
        // non-numeric price, skips every later step, including the click and checkbox listeners,
        // and is only printed.
        try {
            Bundle bundle = getArguments();
            decrease = view.findViewById(R.id.decrease);
            quantity = view.findViewById(R.id.quantity);
            increase = view.findViewById(R.id.increase);
            online_fd_use = view.findViewById(R.id.online_fd_use);
            online_check_box = view.findViewById(R.id.online_checkBox);
            service_charges = view.findViewById(R.id.service_charges);
            online_layout = view.findViewById(R.id.online_layout);
            offline_layout = view.findViewById(R.id.offline_layout);
            // The box is checked before its listener is attached, so no callback fires for this
            // initial state; the initial online amount is worked out separately further down.
            online_check_box.setChecked(true);

            fd_cash = view.findViewById(R.id.merchant_fd_use);

            main_relative_layout_for_progress = view.findViewById(R.id.main_relative_layout_for_progress);
            invoice_detail = new Bundle();
            // Prices arrive as strings and are parsed with Integer.parseInt, so a value like
            // "199.00" throws and ends setup.
            offer_price = Integer.parseInt(bundle.getString("offer_price"));
            mrp_value = bundle.getString("mrp");
            offer_id = bundle.getString(Constants.OFFER_ID);

            offer_description = bundle.getString("offer_description");
            company_name = bundle.getString("company_name");
            // Read with getInt, which gives 0 when the key is absent, so no FDCash would be
            // deducted in that case.
            fd_cash_value = bundle.getInt("fd_cash_offer");
            valid_date_value = bundle.getString("valid_date");
            address_value = bundle.getString("address");
            company_contact = bundle.getString("company_contact");
            is_gateway_status = bundle.getString("is_gateway_status");
            service_charges_value = Integer.parseInt(bundle.getString("service_charges"));

            // Balance comes from a static string in Constants, parsed here once; later changes to
            // that string are not seen by this screen.
            user_balance = Integer.valueOf(Constants.USER_FDCASH);

            checkBox = view.findViewById(R.id.checkBox);
            checkBox.setChecked(true);

            // Example: offer price 200 and service charges 10 give 210 at the merchant's shop.
            offer_price_at_merchant_shop = offer_price + service_charges_value;

            if (is_gateway_status.equals("1")) {
                offline_layout.setVisibility(View.GONE);
            } else if (is_gateway_status.equals("2")) {
                online_layout.setVisibility(View.GONE);
            } else {
                online_layout.setVisibility(View.VISIBLE);
                offline_layout.setVisibility(View.VISIBLE);
            }

            mrp = view.findViewById(R.id.mrp);
            deal_price = view.findViewById(R.id.deal_price);
            you_pay = view.findViewById(R.id.you_pay);
            mrp.setText(getResources().getString(R.string.rupees_symbol) + mrp_value);
            deal_price.setText(getResources().getString(R.string.rupees_symbol) + offer_price);
            you_pay.setText(getResources().getString(R.string.rupees_symbol) + offer_price);

            // Label shows the smaller of the balance and one coupon's FDCash: FDCash 50 with
            // balance 80 shows 50, with balance 30 shows 30.
            if (user_balance > fd_cash_value) {
                fd_cash.setText("Use  " + getResources().getString(R.string.rupees_symbol) + fd_cash_value + "  FDCash");

            } else {
                fd_cash.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");
            }

            //online work
            onlineisFDcashUse = true;
            // Recomputes the online amount for the current quantity whenever the online FDCash box
            // is toggled.
            online_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean onlineisChecked) {
                    onlineisFDcashUse = onlineisChecked;
                    // Unchecking: the callback runs after the box changes, so isChecked() is false
                    // here and the full price is shown, e.g. 200 × 3 = 600.
                    if (!onlineisFDcashUse) {

                        if (counter * fd_cash_value > user_balance) {
                            if (!online_check_box.isChecked()) {
                                online_pay_to_merchant_fd_cash = offer_price * counter;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            } else {
                                online_pay_to_merchant_fd_cash = (offer_price * counter) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            }
                        } else {
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + offer_price * counter);
                        }
                    } else {

                        // Balance is positive but below one coupon's FDCash, so the whole balance
                        // is deducted once from the total: offer 200, FDCash 50, balance 30,
                        // quantity 2 gives 400 − 30 = 370.
                        if (user_balance < fd_cash_value && user_balance > 0) {
                            if (counter > 1) {
                                online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            } else {
                                online_pay_to_merchant_fd_cash = offer_price - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            }

                        } else if (user_balance >= fd_cash_value * counter) {
                            online_pay_to_merchant_fd_cash = offer_price - fd_cash_value;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + (online_pay_to_merchant_fd_cash * counter));
                        } else {
                            // Reached when the balance is at least one coupon's FDCash but short
                            // of the total, or is zero or below. The whole balance is deducted
                            // once: offer 200, FDCash 50, balance 80, quantity 2 gives 400 − 80 =
                            // 320.
                            if (((counter * fd_cash_value) > user_balance) && online_check_box.isChecked()) {
                                Toast.makeText(getActivity(), "You Can Use Only Your Balance, Beacuse your Balance is Less Than Total Offer Fd Cash", Toast.LENGTH_LONG).show();
                                online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            } else if (((counter * fd_cash_value) > user_balance) && !online_check_box.isChecked()) {

                                Toast.makeText(getActivity(), "You Can Use Only Your Balance, Beacuse your Balance is Less Than Total Offer Fd Cash", Toast.LENGTH_LONG).show();
                                online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            } else {
                                onlineisFDcashUse = false;
                                online_pay_to_merchant_fd_cash = offer_price;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + (online_pay_to_merchant_fd_cash * counter));
                            }
                        }
                    }
                }
            });

            // Initial online amount; counter is still 1 here, so only the single-coupon branch can
            // run. Offer 200, balance 30, FDCash 50 gives 170.
            if (user_balance < fd_cash_value && user_balance > 0) {
                if (counter > 1) {
                    online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                    you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                } else {
                    online_pay_to_merchant_fd_cash = offer_price - user_balance;
                    you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                }

            } else if (user_balance >= fd_cash_value) {
                online_pay_to_merchant_fd_cash = offer_price - fd_cash_value;
                you_pay.setText(getResources().getString(R.string.rupees_symbol) + (online_pay_to_merchant_fd_cash * counter));
            } else {
                onlineisFDcashUse = false;
                online_pay_to_merchant_fd_cash = offer_price;
                you_pay.setText(getResources().getString(R.string.rupees_symbol) + (online_pay_to_merchant_fd_cash * counter));
            }

            // Unlike the merchant label, this shows the full per-coupon FDCash even when the
            // balance is smaller; the quantity buttons rewrite it later.
            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + fd_cash_value + "  FDCash");

            merchant_mrp = view.findViewById(R.id.merchant_mrp);
            merchant_deal_price = view.findViewById(R.id.merchant_deal_price);
            merchant_you_pay = view.findViewById(R.id.merchant_you_pay);
            merchant_mrp.setText(getResources().getString(R.string.rupees_symbol) + mrp_value);
            merchant_deal_price.setText(getResources().getString(R.string.rupees_symbol) + offer_price);
            // Merchant total before FDCash, with service charges included; it is overwritten below
            // once the deduction is known.
            merchant_you_pay.setText(getResources().getString(R.string.rupees_symbol) + offer_price_at_merchant_shop);


            // Kept for the fragment transactions started later from onClick and from the payment
            // callback.
            fragmentManager = getFragmentManager();
            setHasOptionsMenu(true);
            // Taken from the host activity, so getActivity() must be non-null when setup runs.
            toolbar = getActivity().findViewById(R.id.toolbar);
            pay_now = view.findViewById(R.id.pay_now);
            pay_to_merchant = view.findViewById(R.id.pay_to_merchant);
            pay_now.setOnClickListener(this);
            pay_to_merchant.setOnClickListener(this);
            decrease.setOnClickListener(this);
            increase.setOnClickListener(this);

            service_charges.setText(getResources().getString(R.string.rupees_symbol) + service_charges_value);

            isFDcashUse = true;
            // The merchant amount never uses counter: it is always for one coupon, whatever
            // quantity is selected.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isFDcashUse = isChecked;

                    // Unchecked: the full merchant price, service charges included, is due, e.g.
                    // 210.
                    if (!isFDcashUse) {
                        pay_to_merchant_fd_cash = offer_price_at_merchant_shop;
                        merchant_you_pay.setText(getResources().getString(R.string.rupees_symbol) + pay_to_merchant_fd_cash);

                    } else {
                        // Same deduction rules as the initial block below; when the balance is
                        // zero or less the flag is cleared again, so the box can be checked while
                        // no FDCash is recorded.
                        if (user_balance < fd_cash_value && user_balance > 0) {
                            pay_to_merchant_fd_cash = offer_price_at_merchant_shop - user_balance;
                        } else if (user_balance >= fd_cash_value) {
                            pay_to_merchant_fd_cash = offer_price_at_merchant_shop - fd_cash_value;
                        } else {
                            isFDcashUse = false;
                            pay_to_merchant_fd_cash = offer_price_at_merchant_shop;
                        }
                        merchant_you_pay.setText(getResources().getString(R.string.rupees_symbol) + pay_to_merchant_fd_cash);
                    }
                }
            });
            // Initial merchant amount: with merchant total 210 and FDCash 50, balance 80 gives
            // 160, balance 30 gives 180, and balance 0 gives 210 with the flag cleared.
            if (user_balance < fd_cash_value && user_balance > 0) {
                isFDcashUse = true;
                pay_to_merchant_fd_cash = offer_price_at_merchant_shop - user_balance;
            } else if (user_balance >= fd_cash_value) {
                isFDcashUse = true;
                pay_to_merchant_fd_cash = offer_price_at_merchant_shop - fd_cash_value;
            } else {
                isFDcashUse = false;
                pay_to_merchant_fd_cash = offer_price_at_merchant_shop;
            }

            merchant_you_pay.setText(getResources().getString(R.string.rupees_symbol) + pay_to_merchant_fd_cash);

        } catch (Exception e) {
            System.out.println("what is Exeption :" + e.getMessage());
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Quantity buttons recompute only the online amount and label. The merchant amount is not
        // touched.
        switch (v.getId()) {
            case R.id.increase:
                // Incremented first and then clamped, so pressing at 10 stays at 10 and shows a
                // toast.
                counter++;
                try {
                    if (counter > 10) {
                        counter = 10;
                        Toast.makeText(getActivity(), "You Can Add Only 10 Quantity", Toast.LENGTH_SHORT).show();
                    }
                    quantity.setText("" + counter);
                    // Online FDCash off: if the FDCash for the quantity exceeds the balance, the
                    // balance is still deducted. Offer 200, FDCash 50, balance 80, quantity 2
                    // gives 400 − 80 = 320 with label 80. Otherwise the full price is shown.
                    if (!onlineisFDcashUse) {

                        if (counter * fd_cash_value > user_balance) {
                            online_pay_to_merchant_fd_cash = (offer_price * counter) - user_balance;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");

                        } else {
                            online_pay_to_merchant_fd_cash = counter * offer_price;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + (online_pay_to_merchant_fd_cash));
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + (fd_cash_value * counter) + "  FDCash");

                        }

                    } else {

                        // Balance positive but below one coupon's FDCash: the whole balance is
                        // deducted once, e.g. quantity 3, offer 200, balance 30 gives 570.
                        if (user_balance < fd_cash_value && user_balance > 0) {
                            if (counter > 1) {
                                online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);

                            } else {
                                online_pay_to_merchant_fd_cash = offer_price - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);

                            }

                        } else if (((fd_cash_value * counter) > user_balance) && user_balance > 0) {
                            onlineisFDcashUse = false;
                            online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");

                        } else if ((fd_cash_value * counter) <= user_balance) {
                            onlineisFDcashUse = true;
                            online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + (fd_cash_value * counter) + "  FDCash");

                        } else {
                            online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                        }
                    }

                } catch (Exception ignored) {

                }
                break;
            case R.id.decrease:
                try {
                    // Decremented first and then clamped at 1, with a toast when the user tries to
                    // go below one.
                    counter--;

                    if (counter < 1) {
                        counter = 1;
                        Toast.makeText(getActivity(), "Please Select Carefully", Toast.LENGTH_SHORT).show();

                    }
                    quantity.setText("" + counter);
                    // Online FDCash off: when the balance covers the total FDCash, the box state
                    // decides whether FDCash is switched back on. A checked box, or a balance
                    // strictly above the total, sets the flag and subtracts FDCash from each
                    // coupon.
                    if (!onlineisFDcashUse) {

                        if ((fd_cash_value * counter) <= user_balance) {
                            if (!online_check_box.isChecked()) {
                                if ((fd_cash_value * counter) < user_balance) {
                                    onlineisFDcashUse = true;
                                    online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                                    you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                                    online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + (fd_cash_value * counter) + "  FDCash");
                                } else {
                                    online_pay_to_merchant_fd_cash = (counter * offer_price) - (fd_cash_value * counter);
                                    you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                                    online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");
                                }

                            } else {
                                onlineisFDcashUse = true;
                                online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                                online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");
                            }

                        } else if ((fd_cash_value * counter) > user_balance) {
                            online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");

                        } else {
                            online_pay_to_merchant_fd_cash = counter * offer_price;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + fd_cash_value + "  FDCash");
                        }

                    } else {
                        // Checked order matters here: an unchecked box with a short balance is
                        // tested first and shows the full price with the flag cleared, before the
                        // balance-based branches.
                        if (((fd_cash_value * counter) > user_balance) && !online_check_box.isChecked()) {
                            onlineisFDcashUse = false;
                            online_pay_to_merchant_fd_cash = counter * (offer_price);
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");
                        } else if (user_balance < fd_cash_value && user_balance > 0) {

                            if (counter > 1) {
                                online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);

                            } else {
                                online_pay_to_merchant_fd_cash = offer_price - user_balance;
                                you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);

                            }

                        } else if ((fd_cash_value * counter) > user_balance) {
                            onlineisFDcashUse = false;
                            online_pay_to_merchant_fd_cash = (counter * offer_price) - user_balance;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + user_balance + "  FDCash");
                        } else if ((fd_cash_value * counter) < user_balance) {
                            onlineisFDcashUse = true;
                            online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + (fd_cash_value * counter) + "  FDCash");

                        } else if ((fd_cash_value * counter) < user_balance && !online_check_box.isChecked()) {
                            onlineisFDcashUse = true;
                            online_pay_to_merchant_fd_cash = counter * offer_price;
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + (fd_cash_value * counter) + "  FDCash");
                        } else {
                            quantity.setText("" + counter);
                            online_pay_to_merchant_fd_cash = counter * (offer_price - fd_cash_value);
                            you_pay.setText(getResources().getString(R.string.rupees_symbol) + online_pay_to_merchant_fd_cash);
                            online_fd_use.setText("Use  " + getResources().getString(R.string.rupees_symbol) + fd_cash_value + "  FDCash");
                        }
                    }
                } catch (Exception ignored) {

                }
                break;

            // Starts the online chain; the progress overlay stays up until the chain hides it.
            case R.id.pay_now:
                sendPaytmCredential();
                break;

            case R.id.pay_to_merchant:
                // Uses the merchant-side flag, not the online one, to mark whether FDCash was
                // applied.
                fd_used = null;
                if (isFDcashUse) {
                    fd_used = "1";
                } else {
                    fd_used = "0";
                }

                // Passes the merchant amount as a string and the per-coupon FDCash as an int;
                // quantity is not passed.
                GenerateFreeCoupon generateFreeCoupon = new GenerateFreeCoupon();
                Bundle bundle = new Bundle();

                bundle.putString(Constants.OFFER_ID, offer_id);
                bundle.putString("company_name", company_name);
                bundle.putString("pay_to_merchant", String.valueOf(pay_to_merchant_fd_cash));
                bundle.putInt("fd_cash_value", fd_cash_value);
                bundle.putString("is_fdused", fd_used);
                bundle.putString("offer_description", offer_description);
                bundle.putString("valid_date_value", valid_date_value);
                bundle.putString("address", address_value);
                bundle.putString("company_contact", company_contact);

                generateFreeCoupon.setArguments(bundle);

                // Added over this fragment on mframe and pushed to the back stack, so Back returns
                // to this screen with its state intact.
                ft = fragmentManager.beginTransaction();
                ft.add(R.id.mframe, generateFreeCoupon, "GenerateFreeCoupon");
                ft.addToBackStack("GenerateFreeCoupon");
                ft.commit();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden each time the fragment becomes visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Step one of the online chain. The lock covers only building and enqueueing the request; the
     * response arrives later on a callback.
     */
    private synchronized void sendPaytmCredential() {
        apiInterface_checksum = retrofit_checksumhash.create(ApiInterface.class);
        // User id, email and mobile come from the saved session through MySharedData.
        userid = MySharedData.getGeneralSaveSession(Constants.USER_ID);

        // The overlay is hidden by the failure handlers here or by the create-order response.
        main_relative_layout_for_progress.setVisibility(View.VISIBLE);
        // A new order id, unique to this order.
        orderId = UUID.randomUUID().toString().replace("-", "");
        apiInterface_checksum.getCheckSumHash(orderId, userid, "1", MySharedData.getGeneralSaveSession(Constants.USER_EMAIL), MySharedData.getGeneralSaveSession("mobile")).enqueue(new Callback<Checksumgeneration>() {
            @Override
            public void onResponse(@NonNull Call<Checksumgeneration> call, @NonNull Response<Checksumgeneration> response) {
                try {
                    // On success the hash is stored and step two starts; the same orderId is
                    // reused through every later step.
                    if (response.isSuccessful()) {
                        check_sum_hash = response.body().getCHECKSUMHASH();
                        createNewOrderTransaction();
                    } else {
                        main_relative_layout_for_progress.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "CheckSum Hash Generation Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<Checksumgeneration> call, @NonNull Throwable t) {
                main_relative_layout_for_progress.setVisibility(View.GONE);
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "CheckSum Hash Generation Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Step three: builds the Paytm parameter map from fields set by the earlier steps and opens
     * the SDK payment screen.
     */
    private synchronized void startTransaction() {
        try {
            // Uses the SDK's production gateway service.
            PaytmPGService Service = PaytmPGService.getProductionService();
            Map<String, String> paramMap = new HashMap<>();

            paramMap.put("MID", "YOUR_MERCHANT_ID");
            // The same orderId sent with the checksum and create-order requests, so all of the
            // calls name one order.
            paramMap.put("ORDER_ID", orderId);
            paramMap.put("CUST_ID", MySharedData.getGeneralSaveSession(Constants.USER_ID));
            paramMap.put("INDUSTRY_TYPE_ID", "Retail109");

            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", "1");

            paramMap.put("WEBSITE", "YOUR_WEBSITE_NAME");
            // The callback URL carries the order id as a query parameter.
            paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
            paramMap.put("EMAIL", MySharedData.getGeneralSaveSession(Constants.USER_EMAIL));
            paramMap.put("MOBILE_NO", MySharedData.getGeneralSaveSession("mobile"));
            paramMap.put("CHECKSUMHASH", check_sum_hash);
            PaytmOrder paytmOrder = new PaytmOrder(paramMap);

            // Initialised with the order and no certificate before the payment UI is launched
            // against the host activity.
            Service.initialize(paytmOrder, null);
            Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    try {
                        gateway_name = inResponse.getString("GATEWAYNAME");
                        txn_date = inResponse.getString("TXNDATE");
                        payment_mode = inResponse.getString("PAYMENTMODE");
                        status = inResponse.getString("STATUS");
                        mid_value = inResponse.getString("MID");
                        order_id = inResponse.getString("ORDERID");
                        currency = inResponse.getString("CURRENCY");
                        txn_id = inResponse.getString("TXNID");
                        txn_amount = inResponse.getString("TXNAMOUNT");
                        bank_txn_id = inResponse.getString("BANKTXNID");
                        bank_name = inResponse.getString("BANKNAME");
                        response_msg = inResponse.getString("RESPMSG");
                        response_code = inResponse.getString("RESPCODE");
                        checksum_hash = inResponse.getString("CHECKSUMHASH");

                        // Only the literal TXN_FAILURE stops the flow; any other status, including
                        // a missing one that throws and is printed, is handled differently: other
                        // values go on to post the transaction.
                        String get_status = inResponse.getString(Constants.PAYTM_STATUS);
                        if (get_status.equals("TXN_FAILURE")) {
                            Toast.makeText(getActivity(), "Transaction Failure! \nPlease Try Again With Different Order Id", Toast.LENGTH_SHORT).show();
                        } else {
                            main_relative_layout_for_progress.setVisibility(View.VISIBLE);
                            // Step four: sends the gateway fields together with quantity, offer
                            // id, user id and the "android" source to the server.
                            apiInterface_sendParameters = send_transaction_parameters.create(ApiInterface.class);

                            apiInterface_sendParameters.getSuccessfullyTransactedData(order_id, mid_value, txn_amount, currency, txn_id,
                                    bank_txn_id, txn_date, response_code, gateway_name,
                                    bank_name, payment_mode, String.valueOf(counter), offer_id,
                                    MySharedData.getGeneralSaveSession(Constants.USER_ID), "android").enqueue(new Callback<PayTmResponse>() {

                                @Override
                                public void onResponse(@NonNull Call<PayTmResponse> call, @NonNull Response<PayTmResponse> response) {
                                    try {
                                        // The overlay is hidden before the response is checked, so
                                        // it also goes away on an unsuccessful response.
                                        main_relative_layout_for_progress.setVisibility(View.GONE);
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {

                                                // Invoice values come from the server response.
                                                // ITEM_TOTAL and SUB_TOTAL both take the coupon
                                                // amount, while the expiry date and the received
                                                // amount come from this fragment's fields.
                                                invoice_detail.putString(Constants.ORDER_NUMBER, response.body().getData().getOrderid());
                                                invoice_detail.putString(Constants.DATE, response.body().getData().getCreateddate());
                                                invoice_detail.putString(Constants.COUPON_CODE, response.body().getData().getCoupons());
                                                invoice_detail.putString(Constants.QUANTITY, response.body().getData().getQty());
                                                invoice_detail.putString(Constants.ITEM_TOTAL, response.body().getData().getCouponamount());
                                                invoice_detail.putString(Constants.SUB_TOTAL, response.body().getData().getCouponamount());
                                                invoice_detail.putString(Constants.SGST, response.body().getData().getSgstamount());
                                                invoice_detail.putString(Constants.CGST, response.body().getData().getCgstamount());
                                                invoice_detail.putString(Constants.COMPLETE_TOTAL, response.body().getData().getTotalamount());
                                                invoice_detail.putString(Constants.OFFER_NAME, response.body().getData().getOffername());
                                                invoice_detail.putString(Constants.COMPANY_NAME, response.body().getData().getCompanyName());
                                                invoice_detail.putString(Constants.COMPANY_ADDRESS, response.body().getData().getCompanyAddress());
                                                invoice_detail.putString(Constants.EXPIRY_DATE, valid_date_value);
                                                invoice_detail.putString(Constants.GATEWAY_NAME, gateway_name);
                                                invoice_detail.putString(Constants.RECEIVED_TRANSACTION_AMOUNT, received_transaction_amount);

                                                // The invoice screen is added on mframe and pushed
                                                // to the back stack, like the merchant coupon
                                                // screen.
                                                ProductCoupon productCoupon = new ProductCoupon();
                                                productCoupon.setArguments(invoice_detail);
                                                ft = fragmentManager.beginTransaction();
                                                ft.add(R.id.mframe, productCoupon, "ProductCoupon");
                                                ft.addToBackStack("ProductCoupon");
                                                ft.commit();

                                            }

                                        }
                                    } catch (Exception ex) {
                                        // Any exception while reading the response, such as a
                                        // missing data object, only hides the overlay.
                                        main_relative_layout_for_progress.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<PayTmResponse> call, @NonNull Throwable t) {
                                    main_relative_layout_for_progress.setVisibility(View.GONE);
                                    if (getActivity() != null) {
                                        // Shows the failure message and then the request URL in a
                                        // second toast.
                                        Toast.makeText(getActivity(), "some thing error @ getting transacted data :" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        Toast.makeText(getActivity(), "what is value :" + call.request().url(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                }

                @Override
                public void networkNotAvailable() {
                    // Each SDK error callback below only shows a toast; the overlay, if visible,
                    // is left as is.
                    Toast.makeText(getActivity(), "Please Check Network Connection at PayTm transaction ! ! !", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    Toast.makeText(getActivity(), "The client authentication failed :" + inErrorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void someUIErrorOccurred(String inErrorMessage) {

                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                    Toast.makeText(getActivity(), "is error loading on web page :" + inErrorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    Toast.makeText(getActivity(), "Transaction Cancelled", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    // Logs through the Paytm SDK's own Log class, then tells the user.
                    Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                    Toast.makeText(getActivity(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Step two: records the order on the server before payment starts, and only then launches the
     * gateway.
     */
    private synchronized void createNewOrderTransaction() {
        fd_used = null;
        // fd_used reflects the online flag, which the quantity buttons and the online checkbox may
        // have changed.
        if (onlineisFDcashUse) {
            fd_used = "1";
        } else {
            fd_used = "0";
        }

        apiInterface_create_new_order = create_new_order_apiInterface.create(ApiInterface.class);
        // Sends offer id, quantity, the step-one checksum, user id, orderId, the order source
        // constant, fd_used and the integer balance.
        apiInterface_create_new_order.createNewOrder(offer_id, "" + counter, check_sum_hash, MySharedData.getGeneralSaveSession(Constants.USER_ID), orderId, Constants.ORDERFROM, fd_used, user_balance).enqueue(new Callback<CreateNewOrder>() {
            @Override
            public void onResponse(@NonNull Call<CreateNewOrder> call, @NonNull Response<CreateNewOrder> response) {
                if (response.isSuccessful()) {
                    // Hidden here because the SDK's own payment screen takes over next.
                    main_relative_layout_for_progress.setVisibility(View.GONE);
                    get_status = response.body().getStatus();
                    // Kept for the invoice bundle built after the transaction data is posted.
                    received_transaction_amount = response.body().getAmount();
                    System.out.println("What is status value for create new order :" + get_status);
                    startTransaction();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateNewOrder> call, @NonNull Throwable t) {
                // Ends the chain: no order is created and the payment screen never opens.
                main_relative_layout_for_progress.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "onFailure of create new order", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
