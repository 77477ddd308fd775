/*
 * Shows the full detail page for one deal inside the host activity's frame, and lets the user
 * claim it, call the merchant, get directions or open reviews. Arguments from a normal launch fill
 * the page right away, and a first request then adds the coupon count, rating and related offers.
 * Arguments flagged as a notification carry only a name and an offer id, so a second request fills
 * every field from the server and also builds the bundle for the pay screen. The views, the offer
 * fields, banner_arguments and the fragment manager are shared between these loaders and the click
 * handlers, so initView must run before either loader.
 */
package com.rs.freedeals.category_activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.adapters.MoreOfferAdapter;
import com.rs.freedeals.beans.Alloffer;
import com.rs.freedeals.beans.CompanyDealDescription;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.fragments.NewPayNow;
import com.rs.freedeals.fragments.UserReviewsFragment;
import com.rs.freedeals.fragments.WriteReviews;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.retrofit.rest.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Despite its name this is a support Fragment. It is its own click listener, so the buttons
 * registered in initView and initialdataSet all go through the one onClick switch.
 */
public class MerchantDetailActivity extends Fragment implements View.OnClickListener {
    ImageView map_image, merchant_preview_image, toolbarImage;
    TextView fragment_title, offer_price_rate, actual_price,
            discount_text, additional_fd_cash, deals_viewed,
            generated_coupon, city_name, address, users,
            write_review, description, term_condition, valid_date_text,deals_used_text;
    LinearLayout get_free_coupon, get_direction, call_now, write_reviews_ll;
    RelativeLayout rating_user_layout;
    private ProgressBar map_progress,deal_used_progress;
    RatingBar rating_star;
    MoreOfferAdapter moreOfferAdapter;
    List<Alloffer> allofferList, newAllOfferList;
    RecyclerView more_item_recycler;
    View view;
    ApiInterface apiInterface;
    public ScrollView main_scroll_view;
    LinearLayout main_relative_layout_for_progress;
    // attached companies values
    TextView offer_description;
    String offer_description_value, address_value;
    double lattitude;
    double longitude;
    Response<CompanyDealDescription> get_more_response;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    String offer_price;
    Context context;
    LinearLayout view_all_reviews;
    String more_offer_mrp;
    String fd_cash;
    // get data from arguments
    String offer_id, mrp, company_contact,
            discount, city, fd_cashback, term_cond,
            deals_view, valid_date = "", company_id, fd_offercash, full_offer,
            company_banner_image, merchant_name, is_gateway_status, service_charges;
    /**
     * Holds the smaller of the offer cash and the cashback, for example 40 when the two are 100
     * and 40. It reaches the pay screen under the key "fd_cash_offer".
     */
    int original_offer_cash;
    /**
     * Built only after a successful notification-path response. While it is still null, onClick
     * builds the pay-screen bundle from the individual fields instead.
     */
    Bundle banner_arguments;

    // request codes
    static final int CALL_CONSTANT = 8555;
    private static final int REQUEST_PERMISSION_SETTING = 101;


    /**
     * Besides inflating the layout, this changes the host activity: it sets a static flag on
     * HomeMainActivity and hides the host's toolbar image.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_merchant_detail, container, false);
        // This static flag is set to true every time the view is created, whichever path loads the
        // data.
        HomeMainActivity.impSaveToBackStack = true;
        // These two lookups search the host activity's layout, not this fragment's view, so the
        // host must contain both ids. A missing image view would throw at the visibility check,
        // which nothing here catches.
        toolbarImage = getActivity().findViewById(R.id.image);
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        setHasOptionsMenu(false);
        context = getActivity();
        // The image is hidden only when visible. Nothing in this class makes it visible again.
        if (toolbarImage.getVisibility() == View.VISIBLE)
            toolbarImage.setVisibility(View.GONE);


        // This is the activity's support manager, so every screen opened from here is added to
        // R.id.mframe in the activity, on top of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        decisionMethod();
        return view;
    }


    /**
     * Order matters here: initView must fill the view fields before either path writes to them.
     * The arguments bundle must be set, because a null bundle throws at the first read, and that
     * happens outside any catch.
     */
    private void decisionMethod() {
        initView();
        Bundle mybundle = getArguments();
        // When the key is absent, the default of false sends control to the normal-launch path.
        boolean isNotification = mybundle.getBoolean("isNotification", false);
        // The notification bundle supplies only "companyname" and "offerid", so the title is set
        // right away and everything else waits for the server response.
        if (isNotification) {
            merchant_name = mybundle.getString("companyname");
            fragment_title.setText(merchant_name);
            getMoreDealDescriptionDetail(mybundle.getString("offerid"));
        } else {
            // This path reads its keys from Constants, draws the page from them, and only then
            // asks the server for the parts the bundle lacks.
            initialdataSet(mybundle);
            getDealDescriptionDetail(mybundle.getString(Constants.OFFER_ID));
        }

    }

    private void initView() {
        // Every lookup sits in one try. If any lookup fails, the remaining fields stay
        // null and later calls on them throw inside their own catches.
        try {
            map_image = view.findViewById(R.id.map_image);
            map_progress = view.findViewById(R.id.map_progress);
            deal_used_progress = view.findViewById(R.id.deal_used_progress);
            deals_used_text = view.findViewById(R.id.deals_used_text);
            main_relative_layout_for_progress = view.findViewById(R.id.main_relative_layout_for_progress);
            main_scroll_view = view.findViewById(R.id.main_scroll_view);
            allofferList = new ArrayList<>();
            offer_description = view.findViewById(R.id.offer_description);
            rating_user_layout = view.findViewById(R.id.rating_user_layout);
            // Tapping the rating row opens the reviews list for the current offer_id and
            // company_id.
            rating_user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userReviews();
                }
            });

            offer_price_rate = view.findViewById(R.id.offer_price_rate);
            actual_price = view.findViewById(R.id.actual_price);
            discount_text = view.findViewById(R.id.discount);
            additional_fd_cash = view.findViewById(R.id.additional_fd_cash);
            deals_viewed = view.findViewById(R.id.deals_viewed);
            generated_coupon = view.findViewById(R.id.generated_coupon);
            city_name = view.findViewById(R.id.city_name);
            address = view.findViewById(R.id.address);
            users = view.findViewById(R.id.users);
            write_review = view.findViewById(R.id.write_review);
            description = view.findViewById(R.id.description);
            term_condition = view.findViewById(R.id.term_condition);
            rating_star = view.findViewById(R.id.rating_star);
            get_free_coupon = view.findViewById(R.id.get_free_coupon);
            get_direction = view.findViewById(R.id.get_direction);
            call_now = view.findViewById(R.id.call_now);
            merchant_preview_image = view.findViewById(R.id.merchant_preview_image);
            valid_date_text = view.findViewById(R.id.expiry_date);
            write_reviews_ll = view.findViewById(R.id.write_reviews_ll);
            // These four views go to onClick. The map image gets its listener only inside
            // initialdataSet, so on the notification path a tap on the map reaches no handler.
            write_reviews_ll.setOnClickListener(this);
            get_direction.setOnClickListener(this);
            call_now.setOnClickListener(this);
            get_free_coupon.setOnClickListener(this);
            more_item_recycler = view.findViewById(R.id.more_item_recycler);
            // get a animation
            Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_get_free_coupon);
            get_free_coupon.startAnimation(myAnim);

        } catch (Exception e) {

        }

    }

    /**
     * Copies the launch arguments into fields and draws them. All steps share one try, so the
     * first failure stops every later step without any message. For example, a missing latitude
     * string makes parseDouble throw, and the prices, texts and images are then never set.
     */
    private void initialdataSet(Bundle mybundle) {
        try {
            offer_id = mybundle.getString(Constants.OFFER_ID);
            // The coordinates arrive as strings and are parsed once here. getDirection and the
            // static map URL both use the parsed doubles.
            lattitude = Double.parseDouble(mybundle.getString(Constants.LATTITUDE));
            longitude = Double.parseDouble(mybundle.getString(Constants.LONGITUDE));
            merchant_name = mybundle.getString(Constants.MERCHANT_NAME);
            company_banner_image = mybundle.getString(Constants.COMPANY_IMAGE);
            fd_offercash = mybundle.getString(Constants.FD_OFFER_CASH);
            fd_cashback = mybundle.getString(Constants.FD_CASHBACK);
            valid_date = mybundle.getString(Constants.VALID_DATE);
            mrp = mybundle.getString(Constants.MRP);
            full_offer = mybundle.getString(Constants.FULL_OFFER);
            company_contact = mybundle.getString(Constants.COMPANY_CONTACT);
            discount = mybundle.getString(Constants.DISCOUNT);
            company_id = mybundle.getString(Constants.COMPANY_ID);
            deals_view = mybundle.getString(Constants.DEALS_VIEWED);
            address_value = mybundle.getString(Constants.ADDRESS_VALUE);
            offer_description_value = mybundle.getString(Constants.OFFER_DESCRIPTION);
            term_cond = mybundle.getString(Constants.TERM_CONDITION);
            offer_price = mybundle.getString(Constants.DISCOUNT_PRICE);
            // These two keys are plain literals rather than Constants. Whatever launches this
            // fragment must use the same spelling, or the pay screen gets null.
            is_gateway_status = mybundle.getString("is_gateway_status");
            service_charges = mybundle.getString("service_charges");
            // The city comes from the saved session, not the bundle, so it shows the user's stored
            // city whatever the merchant's address is.
            city = MySharedData.getGeneralSaveSession(Constants.CITY_NAME);
            fragment_title.setText(merchant_name);

            // additional fdcash set data
            if (fd_cashback != null && !fd_cashback.equals("0")) {
                additional_fd_cash.setText("Cashback :" + getResources().getString(R.string.rupees_symbol) + fd_cashback);
            } else {
                additional_fd_cash.setVisibility(View.GONE);
            }

            /*use the smaller of the offer cash and the cashback*/
            if (Integer.parseInt(fd_offercash) < Integer.parseInt(fd_cashback))
                original_offer_cash = Integer.parseInt(fd_offercash);
            else
                original_offer_cash = Integer.parseInt(fd_cashback);

            // Only the "Offer : " label is coloured. The offer text appended after it keeps the
            // default colour. This block is repeated below, and the second pass leaves the
            // same result.
            Spannable spannableString = new SpannableString("Offer : ");
            // The span covers all 8 characters of "Offer : ". Because it is exclusive at both
            // ends, text appended afterwards does not pick up the colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offer_description.setText(spannableString);
            offer_description.append(full_offer);
            discount_text.setText(discount + "%");
            offer_price_rate.setText(getResources().getString(R.string.rupees_symbol) + offer_price);
            valid_date_text.setText("Expiry Date :" + valid_date);
            // OR-ing the flag adds the strike-through and keeps whatever paint flags the view
            // already had, so the list price shows as crossed out.
            actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            actual_price.setText(getResources().getString(R.string.rupees_symbol) + mrp);
            // Each period starts a new marker line. For example, "Valid once. No refund." becomes
            // three marker lines: "Valid once", " No refund", and a last one with only the marker,
            // because the text ends in a period.
            term_condition.setText(getResources().getString(R.string.double_greater_traingular) + " " + term_cond.replaceAll("[.]", "\n" + getResources().getString(R.string.double_greater_traingular) + " "));
            // Here both commas and plus signs split the text, and the replacement adds no space
            // after the marker. "Pizza,Coke" therefore yields the marker, a space and "Pizza",
            // then a new line with the marker joined directly to "Coke".
            description.setText(getResources().getString(R.string.double_greater_traingular) + " " + offer_description_value.replaceAll("[,+]", "\n" + getResources().getString(R.string.double_greater_traingular)));
            address.setText(address_value);
            Spannable spannable = new SpannableString("Offer : ");
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offer_description.setText(spannable);
            offer_description.append(full_offer);
            city_name.setText(city);
            deals_viewed.setText(deals_view);
            // Only this path makes the map tappable, and a tap opens directions to the parsed
            // coordinates.
            map_image.setOnClickListener(this);

            // The static map URL places one marker at the parsed coordinates, at zoom 15 and 300
            // by 300 pixels. For example, 0.5 and 1.25 give "markers=0.5,1.25".
            String map_fence_url = "http://maps.google.com/maps/api/staticmap?markers=" + lattitude + "," + longitude + "&zoom=15&size=300x300&sensor=true&key=YOUR_MAPS_API_KEY";
            // The spinner is shown before the load starts, and the listener hides it on both
            // success and failure. Returning false from each callback lets Glide go on and set the
            // image or its error state.
            map_progress.setVisibility(View.VISIBLE);
            Glide
                    .with(view.getContext())
                    .load(map_fence_url)
                    .placeholder(R.drawable.preview_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .crossFade()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            map_progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            map_progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(map_image);

            // merchant preview image

            Glide
                    .with(context)
                    .load(Constants.CAT_IMAGE_BASE_URL + company_banner_image)
                    .placeholder(R.drawable.preview_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .crossFade()
                    .into(merchant_preview_image);
        } catch (Exception e) {

        }

    }

    /**
     * Saves the offer id to the session under "offerid", returns the scroll view to the top and
     * shows the small spinner, then sends the request. The synchronized keyword covers only this
     * setup; the response arrives later through Retrofit's callback on the main thread.
     */
    public synchronized void getDealDescriptionDetail(final String offerid) throws NullPointerException, AssertionError {
        MySharedData.setGeneralSaveSession("offerid", offerid);
        main_scroll_view.scrollTo(0, 0);
        deal_used_progress.setVisibility(View.VISIBLE);
        // A fresh service proxy is created for each call from the client that getClient2 returns.
        apiInterface = ApiClient.getClient2().create(ApiInterface.class);
        // The request sends the offer id together with the user id from the saved session. The
        // response only adds to what initialdataSet already drew.
        apiInterface.getDealsDescription(offerid, MySharedData.getGeneralSaveSession(Constants.USER_ID)).enqueue(new Callback<CompanyDealDescription>() {
            @Override
            public void onResponse(@NonNull Call<CompanyDealDescription> call, @NonNull Response<CompanyDealDescription> company_deal_response) throws NullPointerException, AssertionError {
                try {
                    deal_used_progress.setVisibility(View.GONE);
                    deals_used_text.setVisibility(View.VISIBLE);
                    // An unsuccessful response has a null body, so this line throws into the catch
                    // below. The spinner has already been hidden, and the counts, rating and list
                    // are left as they were.
                    allofferList = company_deal_response.body().getAlloffers();
                    // The user's balance is written to a static field in Constants, so other
                    // screens that read it see this latest value.
                    Constants.USER_FDCASH = company_deal_response.body().getUserbalance();


                    // A missing or empty coupon count is shown as "0" instead of blank.
                    if (company_deal_response.body().getCouponCount() == null || company_deal_response.body().getCouponCount().equals("")) {
                        generated_coupon.setText("0");
                    } else {
                        generated_coupon.setText("" + company_deal_response.body().getCouponCount());
                    }
                    // An average of exactly zero hides the whole rating row. Any other value fills
                    // the stars and the text, for example 4.5 gives "Users", a new line, then 4.5.
                    float rating_value = company_deal_response.body().getAvrg();
                    if (rating_value == 0.00 || rating_value == 0) {
                        rating_user_layout.setVisibility(View.GONE);
                    } else {
                        users.setText("Users \n" + rating_value);
                        rating_user_layout.setVisibility(View.VISIBLE);
                        rating_star.setRating(rating_value);
                    }

                    // Each response builds a new adapter and layout manager. The adapter also
                    // receives this fragment, along with the list of related offers.
                    moreOfferAdapter = new MoreOfferAdapter(context, allofferList, MerchantDetailActivity.this);
                    more_item_recycler.setLayoutManager(new LinearLayoutManager(context));
                    more_item_recycler.setItemAnimator(new DefaultItemAnimator());
                    // With nested scrolling off, the list scrolls as part of the outer ScrollView
                    // instead of on its own.
                    more_item_recycler.setNestedScrollingEnabled(false);
                    more_item_recycler.setAdapter(moreOfferAdapter);
                    moreOfferAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Only a fixed prefix and the exception message are printed, and nothing
                    // changes on screen.
                    System.out.println("2131558401" + e.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<CompanyDealDescription> call, @NonNull Throwable t) {
                // Calling getMessage does not normally throw, so both catch blocks are skipped.
                // The finally block then shows the toast once and hides the spinner again.
                deal_used_progress.setVisibility(View.GONE);
                try {
                    t.getMessage();
                } catch (JsonSyntaxException | IllegalStateException e) {
                    Toast.makeText(context, "No Offer Available on This Merchant", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                    Toast.makeText(context, "No Offer Available on This Merchant", Toast.LENGTH_SHORT).show();
                } finally {

                    Toast.makeText(context, "No Offer Available on This Merchant", Toast.LENGTH_SHORT).show();
                    deal_used_progress.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Notification path. Besides the small spinner, this also covers the page with the full-page
     * loading layout, and it sends the extra value "banner" with the offer and user ids. On
     * success every field, image and list comes from the response body.
     */
    public synchronized void getMoreDealDescriptionDetail(final String offer_id) throws NullPointerException, AssertionError {
        MySharedData.setGeneralSaveSession("offerid", offer_id);
        main_scroll_view.scrollTo(0, 0);
        // This layout stays up until a response or failure hides it, so the page cannot be seen
        // half filled.
        main_relative_layout_for_progress.setVisibility(View.VISIBLE);
        deal_used_progress.setVisibility(View.VISIBLE);
        apiInterface = ApiClient.getClient2().create(ApiInterface.class);
        apiInterface.getMoreDealsDescription(offer_id, MySharedData.getGeneralSaveSession(Constants.USER_ID), "banner").enqueue(new Callback<CompanyDealDescription>() {
            @Override
            public void onResponse(@NonNull Call<CompanyDealDescription> call, @NonNull Response<CompanyDealDescription> company_deal_response) throws NullPointerException, AssertionError {
                try {
                    // An unsuccessful response hides the full-page loading layout and says so, as
                    // onFailure does.
                    if (company_deal_response.isSuccessful()) {
                        // The whole response is kept in a field, beside the values copied out
                        // below.
                        get_more_response = company_deal_response;
                        // The title changes only when the server sends a non-empty company name.
                        // Otherwise the name from the notification bundle stays.
                        if (company_deal_response.body().getCompany_name() != null && !company_deal_response.body().getCompany_name().equals("")) {
                            merchant_name = company_deal_response.body().getCompany_name();
                            fragment_title.setText(merchant_name);
                        }
                        main_relative_layout_for_progress.setVisibility(View.GONE);
                        deal_used_progress.setVisibility(View.GONE);
                        deals_used_text.setVisibility(View.VISIBLE);
                        Constants.USER_FDCASH = company_deal_response.body().getUserbalance();

                        if (company_deal_response.body().getCouponCount() == null || company_deal_response.body().getCouponCount().equals("")) {
                            generated_coupon.setText("0");
                        } else {
                            generated_coupon.setText("" + company_deal_response.body().getCouponCount());
                        }

                        float rating_value = company_deal_response.body().getAvrg();
                        if (rating_value == 0.00 || rating_value == 0) {

                            rating_user_layout.setVisibility(View.GONE);
                        } else {
                            rating_user_layout.setVisibility(View.VISIBLE);
                            rating_star.setRating(rating_value);

                        }
                        // getOfferdetails being null would throw here into the catch, leaving the
                        // loading layout hidden and the page only partly filled.
                        String additional_cash = company_deal_response.body().getOfferdetails().getOffercashback();
                        if (additional_cash != null && !additional_cash.equals("0")) {
                            additional_fd_cash.setText("Cashback :" + getResources().getString(R.string.rupees_symbol) + company_deal_response.body().getOfferdetails().getOffercashback());
                        } else {
                            additional_fd_cash.setVisibility(View.GONE);
                        }
                        // This contact feeds the call_now button. Until this line runs on the
                        // notification path, the field is null and the button shows the no-contact
                        // toast.
                        company_contact = company_deal_response.body().getOfferdetails().getCompanyContact();

                        /*use the smaller of the offer cash and the cashback*/
                        if (Integer.parseInt(company_deal_response.body().getOfferdetails().getFdoffercash()) < Integer.parseInt(company_deal_response.body().getOfferdetails().getOffercashback()))
                            original_offer_cash = Integer.parseInt(company_deal_response.body().getOfferdetails().getFdoffercash());
                        else
                            original_offer_cash = Integer.parseInt(company_deal_response.body().getOfferdetails().getOffercashback());


                        // The label is first followed by the offer description. A few steps later
                        // it is rebuilt and followed by the offer name instead, so the name is
                        // what stays visible.
                        Spannable spannable = new SpannableString("Offer : ");
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        offer_description.setText(spannable);
                        offer_description.append(company_deal_response.body().getOfferdetails().getOfferdescription());
                        discount_text.setText(company_deal_response.body().getOfferdetails().getDiscount() + "%");
                        offer_price_rate.setText(getResources().getString(R.string.rupees_symbol) + company_deal_response.body().getOfferdetails().getDiscountPrice());
                        valid_date_text.setText("Expiry Date :" + company_deal_response.body().getOfferdetails().getExpiryDate());
                        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The list price is kept in mrp so the fallback pay bundle in onClick can
                        // use it too.
                        mrp = company_deal_response.body().getOfferdetails().getPrice();
                        actual_price.setText(getResources().getString(R.string.rupees_symbol) + mrp);
                        term_condition.setText(getResources().getString(R.string.double_greater_traingular) + " " + company_deal_response.body().getOfferdetails().getDealTerms().replaceAll("[.]", "\n" + getResources().getString(R.string.double_greater_traingular) + " "));
                        description.setText(getResources().getString(R.string.double_greater_traingular) + " " + company_deal_response.body().getOfferdetails().getOfferdescription().replaceAll("[,+]", "\n" + getResources().getString(R.string.double_greater_traingular)));
                        address.setText(company_deal_response.body().getOfferdetails().getAddress());
                        Spannable spannable1 = new SpannableString("Offer : ");
                        spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The offer name is also stored in full_offer, the same field
                        // initialdataSet fills from the bundle.
                        full_offer = company_deal_response.body().getOfferdetails().getOffername();
                        offer_description.setText(spannable1);
                        offer_description.append(full_offer);
                        // city is set only in initialdataSet, so on this path it still holds
                        // whatever that method left, which is null if it never ran.
                        city_name.setText(city);
                        deals_viewed.setText(String.valueOf(company_deal_response.body().getOfferdetails().getTotalviews()));
                        Constants.USER_FDCASH = company_deal_response.body().getUserbalance();
                        // The parameter named offer_id hides the field, so the class-qualified
                        // form is needed to store the id for the review and pay screens.
                        MerchantDetailActivity.this.offer_id = offer_id;
                        MerchantDetailActivity.this.company_id = company_deal_response.body().getCompany_id();

                        // Once this bundle exists, the claim button sends it to the pay screen as
                        // it is, instead of building one from the separate fields.
                        banner_arguments = new Bundle();
                        banner_arguments.putString(Constants.OFFER_ID, offer_id);
                        banner_arguments.putString("valid_date", company_deal_response.body().getOfferdetails().getExpiryDate());
                        banner_arguments.putString("company_name", company_deal_response.body().getCompany_name());
                        banner_arguments.putInt("fd_cash_offer", original_offer_cash);
                        // drop the leading rupee symbol
                        String priceStr = offer_price_rate.getText().toString().substring(1);
                        banner_arguments.putString("offer_price", priceStr);
                        banner_arguments.putString("offer_description", company_deal_response.body().getOfferdetails().getOffername());
                        banner_arguments.putString("mrp", company_deal_response.body().getOfferdetails().getPrice());
                        banner_arguments.putString("address", company_deal_response.body().getOfferdetails().getAddress());
                        banner_arguments.putString("is_gateway_status", company_deal_response.body().getOfferdetails().getIs_gateway_status());
                        banner_arguments.putString("service_charges", company_deal_response.body().getOfferdetails().getService_charges());


                        // The parsed coordinates are kept for getDirection. The map URL below uses
                        // the raw strings, and this load has no listener, so no spinner tracks it.
                        lattitude = Double.parseDouble(company_deal_response.body().getOfferdetails().getLattitude());
                        longitude = Double.parseDouble(company_deal_response.body().getOfferdetails().getLongitude());
                        String map_fence_url = "http://maps.google.com/maps/api/staticmap?markers=" + company_deal_response.body().getOfferdetails().getLattitude() + "," + company_deal_response.body().getOfferdetails().getLongitude() + "&zoom=15&size=300x300&sensor=true&key=YOUR_MAPS_API_KEY";
                        // Unlike initialdataSet, this path never registers map_image as a click
                        // target.
                        Glide
                                .with(context)
                                .load(map_fence_url)
                                .placeholder(R.drawable.preview_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .crossFade()
                                .into(map_image);

                        Glide
                                .with(context)
                                .load(Constants.CAT_IMAGE_BASE_URL + company_deal_response.body().getOfferdetails().getCompanyImage())
                                .placeholder(R.drawable.preview_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .crossFade()
                                .into(merchant_preview_image);

                        // The related offers go straight from the body into the adapter. The
                        // allofferList field is not updated on this path.
                        moreOfferAdapter = new MoreOfferAdapter(context, company_deal_response.body().getAlloffers(), MerchantDetailActivity.this);
                        more_item_recycler.setLayoutManager(new LinearLayoutManager(context));
                        more_item_recycler.setItemAnimator(new DefaultItemAnimator());
                        more_item_recycler.setNestedScrollingEnabled(false);
                        more_item_recycler.setAdapter(moreOfferAdapter);
                        moreOfferAdapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful response has no usable body, so only the spinners are
                        // cleared before the toast.
                        deal_used_progress.setVisibility(View.GONE);
                        main_relative_layout_for_progress.setVisibility(View.GONE);
                        Toast.makeText(context, "No Offer Available on This Merchant", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    System.out.println("2131558401" + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<CompanyDealDescription> call, @NonNull Throwable t) {
                // Both loading indicators are cleared, so the page is left showing only what
                // initView set up.
                deal_used_progress.setVisibility(View.GONE);
                Toast.makeText(context, "No Offer Available on This Merchant", Toast.LENGTH_SHORT).show();
                deal_used_progress.setVisibility(View.GONE);
                main_relative_layout_for_progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both the direction button and the map image lead to the same directions intent. The other
     * cases each push a new fragment onto R.id.mframe or start the call flow.
     */
    @Override
    public void onClick(View mView) {

        switch (mView.getId()) {
            case R.id.get_direction:
                getDirection();
                break;
            case R.id.map_image:
                getDirection();
                break;
            case R.id.get_free_coupon:
                NewPayNow banner_pay_now_fragment = new NewPayNow();
                // Both branches add the pay screen with the tag "PayNow" and put it on the back
                // stack. Because it is added rather than replaced, this page stays underneath and
                // comes back on Back.
                if (banner_arguments != null) {
                    banner_pay_now_fragment.setArguments(banner_arguments);
                    ft = fragmentManager.beginTransaction();
                    ft.add(R.id.mframe, banner_pay_now_fragment, "PayNow");
                    ft.addToBackStack("PayNow");
                    ft.commit();
                } else {
                    // The fallback bundle uses the same keys as banner_arguments, filled from the
                    // fields that initialdataSet set from the launch arguments.
                    Bundle mBundle = new Bundle();
                    mBundle.putString(Constants.OFFER_ID, offer_id);
                    mBundle.putString("company_name", merchant_name);
                    mBundle.putString("valid_date", valid_date);
                    mBundle.putInt("fd_cash_offer", original_offer_cash);
                    String priceStr = offer_price_rate.getText().toString().substring(1);
                    mBundle.putString("offer_price", priceStr);
                    mBundle.putString("offer_description", full_offer);
                    mBundle.putString("is_gateway_status", is_gateway_status);
                    mBundle.putString("service_charges", service_charges);
                    mBundle.putString("mrp", mrp);
                    mBundle.putString("address", address_value);
                    banner_pay_now_fragment.setArguments(mBundle);
                    ft = fragmentManager.beginTransaction();
                    ft.add(R.id.mframe, banner_pay_now_fragment, "PayNow");
                    ft.addToBackStack("PayNow");
                    ft.commit();
                }
                break;
            case R.id.call_now:
                try {
                    // Only null stops the call. An empty contact string still goes on to the
                    // permission check and the call dialog.
                    if(company_contact!=null)
                       callRunTimePermission();
                    else {
                        Toast toast = Toast.makeText(getActivity(), "This Merchant Have No Contact Detail...\n\nCan not Make Call", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }catch (Exception e){ }
                break;
            case R.id.write_reviews_ll:
                // The review screen needs both ids. On the notification path they are set only
                // after a successful response, and before that both are null.
                WriteReviews write_review_fragment = new WriteReviews();
                Bundle mnBundle = new Bundle();
                mnBundle.putString(Constants.OFFER_ID, offer_id);
                mnBundle.putString("company_id", company_id);
                write_review_fragment.setArguments(mnBundle);
                ft = fragmentManager.beginTransaction();
                ft.add(R.id.mframe, write_review_fragment, "WriteReviews");
                ft.addToBackStack("WriteReviews");
                ft.commit();
                break;
        }
    }

    /**
     * Opens directions to the stored coordinates through an ACTION_VIEW intent. If no app can
     * handle the intent, the exception is printed and nothing else happens.
     */
    private void getDirection() {
        try {
            // For example, coordinates 0.5 and 1.25 give the destination "daddr=0.5,1.25".
            Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + lattitude + "," + longitude));
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Dexter asks for CALL_PHONE. Permission granted leads to the confirm dialog, and a permanent
     * denial leads to the settings prompt. An ordinary denial ends without any message.
     */
    private void callRunTimePermission() {
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.CALL_PHONE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse permission) {
                callDialog();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial gets a prompt, since the system will no longer show the
                // permission request itself.
                if (response.isPermanentlyDenied()) {
                    permanentDenyDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The request goes on without showing any rationale to the user first.
                token.continuePermissionRequest();
            }
        }).check();

    }

    /**
     * Lets the user either cancel, or close this dialog and open the app's settings page to grant
     * the call permission there.
     */
    private void permanentDenyDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Need Call Permissions");
        alertDialog.setMessage("Go To Setting For Enable Call Permission");
        alertDialog.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettingActivity(getActivity());
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens the system details page for the fixed package name "com.rs.freedeals".
     */
    private void openSettingActivity(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.rs.freedeals"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This is the fallback when the details page cannot be opened: the general
            // applications list. If that activity is also missing, its exception is not caught.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }


    }

    /**
     * Reached only after CALL_PHONE is granted, which ACTION_CALL needs because it dials without
     * further confirmation. "Yes" places the call to company_contact, and "Cancel" just closes the
     * dialog.
     */
    private void callDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("Call " + company_contact);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // ACTION_CALL dials straight away, unlike ACTION_DIAL, so this dialog is the only
                // confirmation the user sees.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + company_contact));
                startActivity(callIntent);
                dialog.cancel();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }

    /**
     * Opens the reviews list in the same way the write-review case does: added on top of
     * R.id.mframe with its own tag, and placed on the back stack so Back returns here.
     */
    private void userReviews() {
        UserReviewsFragment user_review_fragment = new UserReviewsFragment();
        Bundle mnBundle = new Bundle();
        mnBundle.putString(Constants.OFFER_ID, offer_id);
        mnBundle.putString("company_id", company_id);
        user_review_fragment.setArguments(mnBundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mframe, user_review_fragment, "userReviewFragment");
        fragmentTransaction.addToBackStack("userReviewFragment").commit();
    }
}
