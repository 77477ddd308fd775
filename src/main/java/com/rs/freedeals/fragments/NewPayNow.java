/*
 * Shows a deal's checkout screen with two ways to pay: online through the Paytm SDK, or at the
 * merchant by handing off to a coupon screen. Values from the fragment arguments are read once,
 * then shown with an FdCash deduction capped by the user's balance, and the quantity buttons
 * recompute the online total. Online payment is a chain of asynchronous calls: a checksum request,
 * then order creation, then the SDK payment, then posting the gateway result to the server and
 * opening the purchased coupon. The order id field is set at the start of that chain and read by
 * each later step.
 */
package com.rs.freedeals.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.paytm.pgsdk.Log;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.rs.freedeals.GenerateFreeCoupon;
import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.ProductCoupon;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.Checksumgeneration;
import com.rs.freedeals.beans.CreateNewOrder;
import com.rs.freedeals.beans.PayTmResponse;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.databinding.PayLayoutBinding;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewPayNow extends Fragment implements View.OnClickListener {
    /**
     * Filled from the arguments in getBundleData; is_gateway_status selects which payment layouts
     * stay visible.
     */
    String mrp_value = "",offer_id="",orderId="",valid_date_value = "", company_name = "", offer_description = "",address_value="",is_gateway_status="";
    /**
     * fd_cash_value is the FdCash the offer allows per unit and user_balance the user's available
     * FdCash; both feed getUsedFdPrice.
     */
    int offer_price, fd_cash_value,user_balance,service_charges_value;
    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before onCreateView.
     */
    PayLayoutBinding viewBinding;

    /**
     * Each endpoint has its own Retrofit instance with a Gson converter; this one receives the
     * completed Paytm transaction details.
     */
    private Retrofit send_transaction_parameters = new Retrofit.Builder()
            .baseUrl(Constants.SEND_TRANSACTION_PARAMETERS)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Base for the checksum request that opens the online payment chain.
     */
    private Retrofit retrofit_checksumhash = new Retrofit.Builder()
            .baseUrl(Constants.GET_CHECKSUMHASH)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Base for registering the order once the checksum arrives; its response supplies the amount
     * actually charged.
     */
    private Retrofit create_new_order_apiInterface = new Retrofit.Builder()
            .baseUrl(Constants.CREATE_NEW_ORDER)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pay_layout, container, false);
        // bind attaches the generated binding to the already inflated view, so rootView and
        // viewBinding.getRoot() are the same view.
        viewBinding = DataBindingUtil.bind(rootView);
        // Order matters: setData reads the fields filled by getBundleData, and the click handlers
        // rely on the texts setData writes.
        getBundleData();
        setData();
        clickListeners();
        return rootView;
    }

    /**
     * getBundleData() get bundle und initialize the variables
     */
    private void getBundleData(){
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments.
        Bundle bundle=getArguments();
        // offer_price and service_charges arrive as strings and are parsed here; a missing or
        // non-numeric value makes parseInt throw and the screen fails to open.
        offer_price=Integer.parseInt(bundle.getString("offer_price"));
        mrp_value=bundle.getString("mrp");
        offer_id=bundle.getString(Constants.OFFER_ID);
        offer_description=bundle.getString("offer_description");
        company_name=bundle.getString("company_name");
        // getInt returns 0 when the key is absent, which leads to the "not available in this
        // offer" message.
        fd_cash_value=bundle.getInt("fd_cash_offer");
        valid_date_value=bundle.getString("valid_date");
        address_value=bundle.getString("address");
        // Must be present, since setData calls equals on it without a null check.
        is_gateway_status=bundle.getString("is_gateway_status");
        service_charges_value=Integer.parseInt(bundle.getString("service_charges"));

        // The balance comes from a static value in Constants, parsed with Integer.valueOf, rather
        // than from the arguments.
        user_balance=Integer.valueOf(Constants.USER_FDCASH);
    }

    /**
     * setData() set the data in the textview
     */
    private void setData(){
        //check is gateway
        if(is_gateway_status.equals("1")){
            // Status "1" hides the offline layout so only online payment is offered, "2" hides the
            // online layout, and any other value shows both.
            viewBinding.offlineLayout.setVisibility(View.GONE);
        }else if(is_gateway_status.equals("2")){
            viewBinding.onlineLayout.setVisibility(View.GONE);
        }else {
            viewBinding.offlineLayout.setVisibility(View.VISIBLE);
            viewBinding.onlineLayout.setVisibility(View.VISIBLE);

        }

        // Both layouts show the same MRP and deal price; the merchant layout also shows the
        // service charge.
        viewBinding.mrp.setText("₹ "+mrp_value);
        viewBinding.dealPrice.setText("₹ "+offer_price);
        viewBinding.merchantMrp.setText("₹ "+mrp_value);
        viewBinding.merchantDealPrice.setText("₹ "+offer_price);
        viewBinding.serviceCharges.setText("₹ "+ service_charges_value);

        // Computed for quantity one; the same call may swap the FdCash views for a message when no
        // deduction is possible.
        int used_fd_price=getUsedFdPrice(1);
        // With a zero deduction the "Use" labels keep their layout text, because getUsedFdPrice
        // has already replaced the FdCash option with a message.
        if (used_fd_price != 0) {
            viewBinding.onlineFdUse.setText("Use ₹ "+used_fd_price+" Use");
            viewBinding.merchantFdUse.setText("Use ₹ "+used_fd_price+" Use");
        }

        // Example: offer_price 200, deduction 50 and service charge 20 give "₹ 150" online and "₹
        // 170" at the merchant. The online text is later parsed back into the checksum amount.
        viewBinding.youPay.setText("₹ "+ (offer_price - used_fd_price));
        // The merchant total is set only here, for quantity one; the quantity buttons do not
        // update it.
        viewBinding.merchantYouPay.setText("₹ "+ (service_charges_value+offer_price - used_fd_price));
    }


    /**
     *
     * @param quantity selected by user
     * @return total deduction fd price.
     */
    private int getUsedFdPrice(int quantity) {
        // Stays 0 in both message branches, so callers can take 0 to mean no FdCash applies.
        int total_deducted_fd_cash=0;
        // The per-offer check comes first, so an offer without FdCash shows that message even when
        // the user has a balance.
        if (fd_cash_value==0) {
            noFDcashMessgae("FdCash use not available in this offer.");
        }
        else if (user_balance==0) {
            noFDcashMessgae("Insufficient FdCash Cash");
        }
        else{
            // Example: 50 per unit at quantity 3 is 150; with a balance of 120 the cap below
            // returns 120, with a balance of 200 it returns 150.
            total_deducted_fd_cash=fd_cash_value * quantity;
            if(total_deducted_fd_cash>=user_balance)
                total_deducted_fd_cash=user_balance;

        }
        return total_deducted_fd_cash;
    }

    /**
     *
     * @param message no fd cash show on the particular message.
     */
    private void noFDcashMessgae(String message){
        // Hides the FdCash option and shows the reason in both the online and merchant layouts;
        // nothing in this class shows the option again afterwards.
        viewBinding.hasFdCash.setVisibility(View.GONE);
        viewBinding.hasNotFdCash.setVisibility(View.VISIBLE);
        viewBinding.hasNotFdCash.setText(message);

        viewBinding.merchantHasFdCash.setVisibility(View.GONE);
        viewBinding.merchantHasNotFdCash.setVisibility(View.VISIBLE);
        viewBinding.merchantHasNotFdCash.setText(message);

    }

    /**
     * clickListeners() used for click listeners
     */
    private void clickListeners() {
        // All four buttons share this fragment's onClick.
        viewBinding.decrease.setOnClickListener(this);
        viewBinding.increase.setOnClickListener(this);
        viewBinding.payNow.setOnClickListener(this);
        viewBinding.payToMerchant.setOnClickListener(this);
    }

    /**
     * Handles the quantity buttons and the two payment buttons.
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // The clicked view is matched by comparing its hash code with each bound button's.
        if(v.hashCode()==viewBinding.increase.hashCode()){
            // The quantity is read back from its text rather than kept in a field, so that text
            // must always hold an integer.
            int increase_quantity=Integer.valueOf(viewBinding.quantity.getText().toString().trim());
            // Quantity is kept within 1 to 10; at 10 a Snackbar is shown and nothing changes.
            if(increase_quantity<10){
                increase_quantity++;

                //get fd cash price
                int used_fd_price=getUsedFdPrice(increase_quantity);
                // Only the online label and total are refreshed; the merchant layout keeps its
                // quantity-one figures.
                if(used_fd_price!=0){
                    viewBinding.onlineFdUse.setText("Use ₹ "+used_fd_price+" Use");

                }
                // Example: price 200 at quantity 3 with a deduction of 120 shows "₹ 480".
                viewBinding.youPay.setText("₹ "+(offer_price*increase_quantity- used_fd_price));
                viewBinding.quantity.setText(String.valueOf(increase_quantity));

            }else{
                Snackbar.make(viewBinding.getRoot(), "Maximum 10 Quanity Add.", Snackbar.LENGTH_LONG).show();
            }
        }else if(v.hashCode()==viewBinding.decrease.hashCode()){
            int decrease_quantity=Integer.valueOf(viewBinding.quantity.getText().toString().trim());
            // At quantity 1 the decrease is refused with a Snackbar, so this button cannot take
            // the quantity below 1.
            if(decrease_quantity>=2){
                decrease_quantity--;
                //get fd cash price
                int used_fd_price=getUsedFdPrice(decrease_quantity);
                if(used_fd_price!=0){
                    viewBinding.onlineFdUse.setText("Use ₹ "+used_fd_price+" Use");

                }
                // Same total formula as the increase branch, using the lowered quantity.
                viewBinding.youPay.setText("₹ "+(offer_price*decrease_quantity- used_fd_price));
                viewBinding.quantity.setText(String.valueOf(decrease_quantity));

            }else{
                Snackbar.make(viewBinding.getRoot(), "Mininum 1 Quanity", Snackbar.LENGTH_LONG).show();
            }
        }else if(v.hashCode() == viewBinding.payNow.hashCode()){

            //send paytm credentials
            sendPaytmCredential();

        }else if(v.hashCode() == viewBinding.payToMerchant.hashCode()){
            //pay at merchant.
            merchantOffer();

        }

    }

    /**
     * merchantOffer() opens the free coupon screen for paying at the merchant
     */
    private void merchantOffer() {
        String is_fd_used;

        // The FdCash flag is read from the merchant message's visibility: a visible message means
        // "0", otherwise "1".
        if(viewBinding.merchantHasNotFdCash.getVisibility()==View.VISIBLE) is_fd_used="0"; else is_fd_used="1";


        GenerateFreeCoupon fragment=new GenerateFreeCoupon();

        Bundle bundle = new Bundle();
        bundle.putString(Constants.OFFER_ID, offer_id);
        bundle.putString(Constants.COMPANY_NAME, company_name);
        // The merchant amount is the displayed total with the ₹ sign stripped, so "₹ 170" becomes
        // "170".
        bundle.putString(Constants.PAY_TO_MERCHANT, viewBinding.merchantYouPay.getText().toString().replace("₹", "").trim());
        // Recomputed for quantity one to match the merchant total; this call may also show the
        // no-FdCash message again.
        bundle.putInt("fd_cash_value", getUsedFdPrice(1));
        bundle.putString("is_fdused", is_fd_used);

        bundle.putString("offer_description", offer_description);
        bundle.putString("valid_date_value", valid_date_value);
        bundle.putString("address", address_value);
        fragment.setArguments(bundle);


        // The coupon fragment is added over this one in R.id.mframe and put on the back stack, so
        // Back returns to this screen.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mframe,fragment, "GenerateFreeCoupon");
        fragmentTransaction.addToBackStack("GenerateFreeCoupon");
        fragmentTransaction.commit();
    }

    // Builds a new order id, unique to this order, and stores it in orderId.
    private String getOrderId(){
        // A random UUID with its dashes removed gives a 32-character hex string.
        orderId = UUID.randomUUID().toString().replace("-", "");
        return orderId;
    }

    /**
     * First online step: shows the progress overlay and asks the server for a checksum for a fresh
     * order id, the displayed online total and the user's id, email and mobile from the saved
     * session.
     */
    private synchronized void sendPaytmCredential() {
        ApiInterface apiInterface=retrofit_checksumhash.create(ApiInterface.class);
        viewBinding.mainRelativeLayoutForProgress.setVisibility(View.VISIBLE);
        // getOrderId() runs while the arguments are built, so the orderId field already holds this
        // order's id when createNewOrderTransaction and startTransaction read it.
        apiInterface.getCheckSumHash(getOrderId(), MySharedData.getGeneralSaveSession(Constants.USER_ID), viewBinding.youPay.getText().toString().replace("₹", "").trim(), MySharedData.getGeneralSaveSession(Constants.USER_EMAIL), MySharedData.getGeneralSaveSession("mobile")).enqueue(new Callback<Checksumgeneration>() {
            @Override
            public void onResponse(@NonNull Call<Checksumgeneration> call, @NonNull Response<Checksumgeneration> response) {

                try {
                    // On success the overlay stays up and the chain continues; a null body throws
                    // inside the try and lands in the catch, which hides the overlay and shows the
                    // same error.
                    if (response.isSuccessful()) {
                        createNewOrderTransaction(response.body().getCHECKSUMHASH());
                    } else {
                        viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "CheckSum Hash Generation Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "CheckSum Hash Generation Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Checksumgeneration> call, @NonNull Throwable t) {
                viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "CheckSum Hash Generation Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Second step: registers the order with the checksum, quantity, order id and the user's FdCash
     * balance, then starts the payment with the amount the server returns.
     */
    private synchronized void createNewOrderTransaction(final String check_sum_hash){
        String is_fd_used;

        // Unlike merchantOffer, this reads the online layout's message to decide the FdCash flag.
        if(viewBinding.hasNotFdCash.getVisibility()==View.VISIBLE) is_fd_used="0"; else is_fd_used="1";

        create_new_order_apiInterface.create(ApiInterface.class).createNewOrder(offer_id,viewBinding.quantity.getText().toString().trim(),check_sum_hash, MySharedData.getGeneralSaveSession(Constants.USER_ID),orderId,Constants.ORDERFROM,is_fd_used,user_balance).enqueue(new Callback<CreateNewOrder>() {
            @Override
            public void onResponse(@NonNull Call<CreateNewOrder> call, @NonNull Response<CreateNewOrder> response) {
                // The overlay is hidden on any response; an unsuccessful one ends the chain with
                // no message.
                viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    // The charged amount comes from the server's response, not from the displayed
                    // total.
                    startTransaction(check_sum_hash, response.body().getAmount());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateNewOrder> call, @NonNull Throwable t) {
                viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "onFailure of create new order", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Last step: builds the Paytm order parameters, runs the payment screen from the production
     * service and handles each outcome in the callback.
     */
    private synchronized void startTransaction( final String checksumHash, final String received_transaction_amount) {
        try {
            PaytmPGService Service = PaytmPGService.getProductionService();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("MID", "YOUR_PAYTM_MID");
            // ORDER_ID and the callback URL both use the orderId set in sendPaytmCredential, so
            // the checksum, the server order and this payment share one id.
            paramMap.put("ORDER_ID", orderId);
            paramMap.put("CUST_ID", MySharedData.getGeneralSaveSession(Constants.USER_ID));
            paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", received_transaction_amount);
            paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
            paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderId);
            paramMap.put("EMAIL", MySharedData.getGeneralSaveSession(Constants.USER_EMAIL));
            paramMap.put("MOBILE_NO", MySharedData.getGeneralSaveSession("mobile"));
            paramMap.put("CHECKSUMHASH", checksumHash);

            PaytmOrder Order = new PaytmOrder(paramMap);
            Service.initialize(Order, null);

            // getActivity() hosts the payment screen; an exception while setting up or starting it
            // is caught by the outer catch and ignored.
            Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {

                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                }

                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    try {
                        // A missing status would throw here; the catch below only prints the
                        // message, so the user sees nothing.
                        if (inResponse.getString(Constants.PAYTM_STATUS).equals("TXN_FAILURE")) {
                            Toast.makeText(getActivity(), "Transaction Failure! \nPlease Try Again With Different Order Id", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any status other than TXN_FAILURE counts as paid: the overlay is
                            // shown while the gateway's fields, quantity, offer id and user id are
                            // posted to the server.
                            viewBinding.mainRelativeLayoutForProgress.setVisibility(View.VISIBLE);
                            send_transaction_parameters.create(ApiInterface.class).getSuccessfullyTransactedData(inResponse.getString("ORDERID"), inResponse.getString("MID"), inResponse.getString("TXNAMOUNT"), inResponse.getString("CURRENCY"), inResponse.getString("TXNID"), inResponse.getString("BANKTXNID"), inResponse.getString("TXNDATE"), inResponse.getString("RESPCODE"), inResponse.getString("GATEWAYNAME"), inResponse.getString("BANKNAME"), inResponse.getString("PAYMENTMODE"), viewBinding.quantity.getText().toString().trim(), offer_id, MySharedData.getGeneralSaveSession(Constants.USER_ID), "android").enqueue(new Callback<PayTmResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<PayTmResponse> call, @NonNull Response<PayTmResponse> response) {
                                    try {
                                        // The overlay is hidden on every response, whether or not
                                        // a coupon follows.
                                        viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                                        if (response.isSuccessful() && response.body()!=null) {

                                            ((HomeMainActivity)getActivity()).getMyAccountApi();

                                            //redirect on the particular coupon fragment...
                                            Bundle bundle = new Bundle();
                                            // Item total and sub-total both take the coupon
                                            // amount; the tax and grand totals come from their own
                                            // fields.
                                            bundle.putString(Constants.ORDER_NUMBER, response.body().getData().getOrderid());
                                            bundle.putString(Constants.DATE, response.body().getData().getCreateddate());
                                            bundle.putString(Constants.COUPON_CODE,response.body().getData().getCoupons());
                                            bundle.putString(Constants.QUANTITY, response.body().getData().getQty());
                                            bundle.putString(Constants.ITEM_TOTAL, response.body().getData().getCouponamount());
                                            bundle.putString(Constants.SUB_TOTAL, response.body().getData().getCouponamount());
                                            bundle.putString(Constants.SGST, response.body().getData().getSgstamount());
                                            bundle.putString(Constants.CGST, response.body().getData().getCgstamount());
                                            bundle.putString(Constants.COMPLETE_TOTAL, response.body().getData().getTotalamount());
                                            bundle.putString(Constants.OFFER_NAME, response.body().getData().getOffername());
                                            bundle.putString(Constants.COMPANY_NAME, response.body().getData().getCompanyName());
                                            bundle.putString(Constants.COMPANY_ADDRESS, response.body().getData().getCompanyAddress());
                                            bundle.putString(Constants.EXPIRY_DATE, response.body().getData().getExpirydate());
                                            bundle.putString(Constants.GATEWAY_NAME,inResponse.getString("GATEWAYNAME"));
                                            // The amount from order creation is forwarded so the
                                            // coupon screen shows what was charged.
                                            bundle.putString(Constants.RECEIVED_TRANSACTION_AMOUNT,received_transaction_amount);
                                            bundle.putString(Constants.FD_CASHBACK,response.body().getData().getCashbacktext());
                                            ProductCoupon fragment = new ProductCoupon();
                                            fragment.setArguments(bundle);
                                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                            // Added over this screen on the back stack, like the
                                            // merchant path.
                                            fragmentTransaction.add(R.id.mframe, fragment, "ProductCoupon");
                                            fragmentTransaction.addToBackStack("ProductCoupon");
                                            fragmentTransaction.commit();
                                        }
                                    } catch (Exception e) {
                                        // Reached when the response lacks its data object or the
                                        // host activity is of another type; the overlay is hidden
                                        // again before the notice.
                                        viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                                        // Paid, but the coupon can't be shown here.
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), "Payment done, please see your coupon in My Coupons", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<PayTmResponse> call, @NonNull Throwable t) {
                                    // Only the follow-up post failed here, not the payment; its
                                    // error text is appended to the toast.
                                    viewBinding.mainRelativeLayoutForProgress.setVisibility(View.GONE);
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "some thing error @ getting transacted data :" + t.getMessage(), Toast.LENGTH_SHORT).show();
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
                    // Each SDK failure callback below only shows a toast; the next tap on pay
                    // calls getOrderId again and so starts with a new id.
                    Toast.makeText(getActivity(), "Please Check Network Connection at PayTm transaction ! ! !", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    Toast.makeText(getActivity(), "The client authentication failed :" + inErrorMessage, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode,
                                                  String inErrorMessage, String inFailingUrl) {
                    Toast.makeText(getActivity(), "is error loading on web page :" + inErrorMessage, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onBackPressedCancelTransaction() {
                    // Cancelling from the payment screen leaves the order created on the server
                    // untouched.
                    Toast.makeText(getActivity(), "Transaction Cancelled", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {

                    Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                    Toast.makeText(getActivity(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();

                }

            });
        }catch (Exception e){

        }
    }
}
