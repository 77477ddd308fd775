/*
 * Shows one category's offers as a vertical list that loads more pages as the user scrolls, with
 * an optional horizontal banner strip that scrolls itself on a timer. The host seeds offers,
 * banners, forum data and the category id through setInitialData or setInitialSearchData before
 * the view is built. For ordinary categories, getCategoryListDetail asks for the next page, using
 * the current list size as the offset and the current search, sort, filter and location keys. The
 * flags scrollFlag, isListEnded and errorFlag decide when the adapter may ask for more and what
 * its footer row shows. For the near-by tag, LocationClass reports coordinates to location(), and
 * getLocationList loads a single list with paging off. Sorting and filtering clear the list and
 * reload it from offset zero, and the filter, map and merchant-detail screens are added on top
 * through the shared fragment manager.
 */
package com.rs.freedeals.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rs.freedeals.HomeMainActivity;
import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.adapters.BannerHomeAdapter;
import com.rs.freedeals.beans.NearByList;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.retrofit.model.listDataModel.Banner;
import com.rs.freedeals.retrofit.model.listDataModel.Forum;
import com.rs.freedeals.retrofit.model.listDataModel.ListDatum;
import com.rs.freedeals.retrofit.model.listDataModel.Offer;
import com.rs.freedeals.retrofit.rest.ApiClient;
import com.rs.freedeals.utils.LocationClass;
import com.rs.freedeals.utils.SpeedyLinearLayoutManager;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Catfragment extends Fragment implements View.OnClickListener, NearByFilterFragment.FilterInterface, LocationClass.LocationInterface {
    /**
     * Horizontal banner strip; it is hidden when no banners were seeded.
     */
    RecyclerView hot_offer_recycler_slider;
    /**
     * Taken from the host activity, so the filter, map and merchant-detail fragments are added to
     * the activity's R.id.mframe container, not nested inside this fragment.
     */
    private FragmentManager fragmentManager;
    /**
     * Kept across onCreateView calls, so coming back from the back stack reuses the same views,
     * listeners and adapter instead of inflating again.
     */
    View view;
    TextView error_text, error_retry;
    LinearLayout progressBar, error_layout;
    FloatingActionButton filter, shorting, map;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Footer text for a page that failed after some offers were already shown; errorMethod sets it
     * only when the list is not empty.
     */
    String bottomErrorMessage;
    /**
     * When true, the footer shows bottomErrorMessage and, except for near-by, a retry link.
     */
    boolean errorFlag;
    /**
     * List size at the moment a response arrives. It is the first index of the inserted range, and
     * on a 201 answer it is the footer's index.
     */
    int insertPosition;
    // The latest list request; only its answer is shown.
    Call<ListDatum> listCall;
    /**
     * When true, the footer shows "No More Offers"; it is set on a 201 answer and after a near-by
     * list loads.
     */
    boolean isListEnded;
    //VERICAL ADAPTER
    boolean scrollFlag = true;
    /**
     * Sent with every list request; sortingApiCall replaces it, and the sort dialog reads it to
     * pre-check an option.
     */
    public String SORT_KEY = Constants.SORT_KEY;
    //FILTER
    String filterkey = "";
    String locationkey = "";
    /**
     * Backing list for the adapter. Its size is both the offset of the next page request and the
     * index of the footer row.
     */
    List<Offer> offerList = new ArrayList<>();
    /**
     * Filled only by setinit. If it is still empty when the view is built, the strip is hidden and
     * onResume starts no timer.
     */
    List<Banner> bannerList = new ArrayList<>();
    String category_id;
    List<Forum> forum;
    BannerHomeAdapter bannerHomeAdapter;
    LocationClass locationClass;
    /**
     * Read from the shared session when the initial data is set, and sent with both the category
     * and near-by requests.
     */
    String cityId = "";
    String searchKey = "";
    /**
     * Index the banner timer scrolls to next; it is only ever increased.
     */
    private int currentPosition = 0;
    NearByFilterFragment nearByFilterFragment;
    TextView remove_filter;


    /**
     * Must be called before the view is created, because initView reads category_id and the seeded
     * lists.
     */
    public void setInitialSearchData(ListDatum offersData, List<Forum> forum, String category_id, String searchKey) {
        // setinit appends to offerList and bannerList, so seeding the same fragment twice would
        // show the offers twice.
        setinit(offersData, forum, category_id);
        cityId= MySharedData.getGeneralSaveSession(Constants.CITY_ID);
        this.searchKey = searchKey;
    }

    /**
     * Needs the view to exist, since it uses recyclerView. The list is cleared first so the new
     * request starts at offset 0, and any answer to an earlier request is dropped by the listCall
     * check.
     */
    public void searchChangeText(String searchKey) {
        this.searchKey = searchKey;
        offerList.clear();
        // After clearing, only the footer row remains, because the adapter's count is
        // offerList.size() + 1.
        recyclerView.getAdapter().notifyDataSetChanged();
        getCategoryListDetail();
    }

    public void setInitialData(ListDatum offersData, List<Forum> forum, String category_id) {
        setinit(offersData, forum, category_id);
        cityId= MySharedData.getGeneralSaveSession(Constants.CITY_ID);
    }

    /**
     * A null offersData leaves both lists as they are; only category_id and forum are always
     * replaced.
     */
    private void setinit(ListDatum offersData, List<Forum> forum, String category_id) {
        if (offersData != null) {
            offerList.addAll(offersData.getOffers());
            if (offersData.getBanners() != null) {
                bannerList.addAll(offersData.getBanners());
            }
        }
        this.category_id = category_id;
        this.forum = forum;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initView run only on the first call; later calls return the cached view
        // with its state.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_cat, container, false);
            fragmentManager = getActivity().getSupportFragmentManager();
            initView();
        }
        return view;
    }

    private void initView() {
        error_text = view.findViewById(R.id.error_text);
        error_retry = view.findViewById(R.id.error_retry);
        error_layout = view.findViewById(R.id.error_layout);
        remove_filter = view.findViewById(R.id.remove_filter);
        remove_filter.setVisibility(View.GONE);
        //RETRY BTN
        error_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For near-by, retry restarts the location flow, and its result arrives through
                // location(); other categories ask again for the page at the current offset.
                if (category_id.equals(Constants.NEAR_BY_TAG)) {
                    locationClass.locationPermissions();
                } else {
                    getCategoryListDetail();
                }
            }
        });
        hot_offer_recycler_slider = view.findViewById(R.id.hot_offer_recycler_slider);
        // RV
        recyclerView = view.findViewById(R.id.category_detail_recycler);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads offerList and the state flags straight from this fragment, so changing
        // those fields and calling notify is how the list is updated.
        recyclerView.setAdapter(new CategoryDetailPaginationAdapter());
        progressBar = view.findViewById(R.id.progressBar);
        filter = view.findViewById(R.id.filter);
        shorting = view.findViewById(R.id.shorting);
        map = view.findViewById(R.id.map);
        filter.setOnClickListener(this);
        remove_filter.setOnClickListener(this);
        shorting.setOnClickListener(this);
        map.setOnClickListener(this);

        if (bannerList.size() == 0) {
            hot_offer_recycler_slider.setVisibility(View.GONE);
        } else {
            // The strip scrolls horizontally, and PagerSnapHelper makes each fling settle on a
            // single banner, one page at a time.
            hot_offer_recycler_slider.setLayoutManager(new SpeedyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            bannerHomeAdapter = new BannerHomeAdapter(getActivity(), bannerList);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(hot_offer_recycler_slider);
            hot_offer_recycler_slider.setAdapter(bannerHomeAdapter);
            // Touching the strip stops the automatic scrolling.
            viewPagerTouchListener();
        }

        // Near-by lists are neither sorted nor filtered here; the map button opens them on a map,
        // and the list itself loads once LocationClass reports a position.
        if (category_id.equals(Constants.NEAR_BY_TAG)) {
            shorting.setVisibility(View.GONE);
            filter.setVisibility(View.GONE);
            map.setVisibility(View.VISIBLE);
            locationClass = new LocationClass(getActivity(), ((HomeMainActivity) (getActivity())), this);
            locationClass.locationPermissions();
        } else {
            // A fetch is made only when no offers were seeded. If the host passed offers, they are
            // shown at once and the next page comes from scrolling. scrollFlag is cleared first so
            // a bind cannot start a second request while this one runs.
            if (offerList.size() == 0) {
                scrollFlag = false;
                isListEnded = false;
                errorFlag = false;
                getCategoryListDetail();
            }
        }
    }

    private void getCategoryListDetail() {
        try {
            // The full-screen spinner is used only for the first page; later pages show the
            // footer's spinner.
            if (offerList.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
                error_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                shorting.setVisibility(View.GONE);
                filter.setVisibility(View.GONE);
            }
            // The offset is the number of offers already held, so with 20 loaded the server is
            // asked for items starting at 20. Keeping the Call in listCall marks it as the only
            // request whose answer counts.
            listCall = ApiClient.getClient().create(ApiInterface.class).getCategoryDetail(cityId,category_id, searchKey, SORT_KEY, locationkey, "", "",
                    offerList.size(), MySharedData.getGeneralSaveSession(Constants.USER_ID), filterkey
            );
            listCall.enqueue(new Callback<ListDatum>() {
                @Override
                public void onResponse(@NonNull Call<ListDatum> call, @NonNull Response<ListDatum> response) {
                    // The answer to a request made before the list was cleared for a new sort,
                    // filter or search belongs to the old list.
                    if (call != listCall) return;
                    // Example: with 20 offers held and 10 returned, rows 20 to 29 are inserted and
                    // the footer moves to index 30.
                    insertPosition = offerList.size();
                    try {
                        ListDatum offersData = response.body();
                        // Only two codes are handled: 200 brings a page of offers and 201 means
                        // there are none left. Any other status changes nothing but the spinner,
                        // and the flags stay as they were set before the request.
                        if (offersData.getStatus() == 200) {
                            offerList.addAll(offersData.getOffers());
                            recyclerView.getAdapter().notifyItemRangeInserted(insertPosition, offersData.getOffers().size());
                            error_layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (category_id.equals(Constants.NEAR_BY_TAG)) {
                                shorting.setVisibility(View.GONE);
                                filter.setVisibility(View.GONE);
                            } else {
                                shorting.setVisibility(View.VISIBLE);
                                filter.setVisibility(View.VISIBLE);
                            }
                            // Turns paging back on, so binding one of the last rows can ask for
                            // the following page.
                            scrollFlag = true;
                            isListEnded = false;
                            errorFlag = false;
                        } else if (offersData.getStatus() == 201) {
                            scrollFlag = false;
                            isListEnded = true;
                            errorFlag = false;
                            // insertPosition 0 means no offer was ever loaded, so an empty screen
                            // replaces the list.
                            if (insertPosition == 0) {
                                recyclerView.setVisibility(View.GONE);
                                error_retry.setVisibility(View.GONE);
                                error_layout.setVisibility(View.VISIBLE);
                                error_text.setText("Sorry, No List Is Available");
                                error_text.setVisibility(View.VISIBLE);
                                // When a filter or location key is active, the sort and filter
                                // buttons stay visible and remove_filter is shown, so the user can
                                // change or drop the filter.
                                if (!filterkey.equals("") || !locationkey.equals("")) {
                                    shorting.setVisibility(View.VISIBLE);
                                    filter.setVisibility(View.VISIBLE);
                                    error_text.setVisibility(View.GONE);
                                    error_retry.setVisibility(View.GONE);
                                    remove_filter.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                error_layout.setVisibility(View.GONE);
                                // Rebinds the footer row, now at index insertPosition, so it shows
                                // "No More Offers".
                                recyclerView.getAdapter().notifyItemChanged(insertPosition);
                            }
                        }
                    } catch (Exception e) {
                        errorMethod("No More Offers");
                    } finally {
                        // Runs on every handled answer, including the 201 and exception paths, so
                        // the first-page spinner never stays up.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ListDatum> call, @NonNull Throwable t) {
                    // An answer to a request that has been replaced is ignored here as well.
                    if (call != listCall) return;
                    // A ConnectException is told apart from other failures only to choose the
                    // message shown.
                    if (t instanceof ConnectException) {
                        errorMethod("Bad Internet Connection");
                    } else {
                        errorMethod("Sorry, Some Error Occurred, Please Try Again");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With no offers shown, the error fills the screen with a retry button. Otherwise the message
     * goes to the footer, at index offerList.size(), and that row is rebound. Clearing scrollFlag
     * stops automatic paging until the user retries.
     */
    private void errorMethod(String connection) {
        scrollFlag = false;
        isListEnded = false;
        errorFlag = true;
        if (offerList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            error_retry.setVisibility(View.VISIBLE);
            error_layout.setVisibility(View.VISIBLE);
            error_text.setText(connection);
            error_text.setVisibility(View.VISIBLE);
        } else {
            bottomErrorMessage = connection;
            recyclerView.getAdapter().notifyItemChanged(offerList.size());
        }
    }

    // Adapter for Offer List
    public class CategoryDetailPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The footer is always the last row, at index offerList.size(); every other index is an
         * offer.
         */
        private final int FOOTER_ITEM_TYPE = 0;
        private final int VIEW_ITEM_TYPE = 1;

        /**
         * Caches the views of one offer row so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout cashback_layout;
            public ImageView company_image;
            public TextView company_name, discount, company_address, price, offer_name, discountPrice, tag_price_value;
            public RelativeLayout product_rel_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                company_image = itemView.findViewById(R.id.company_image);
                company_name = itemView.findViewById(R.id.company_name);
                discount = itemView.findViewById(R.id.discount);
                company_address = itemView.findViewById(R.id.company_address);
                offer_name = itemView.findViewById(R.id.offer_name);
                price = itemView.findViewById(R.id.original_price);
                discountPrice = itemView.findViewById(R.id.offer_price);
                product_rel_layout = itemView.findViewById(R.id.product_rel_layout);
                tag_price_value = itemView.findViewById(R.id.tag_price_value);
            }
        }


        /**
         * Footer row shows one of three states: loading, end of list, or an error with retry.
         */
        public class MyFooterHolder extends RecyclerView.ViewHolder {
            TextView footer_txt, retry_txt;
            ProgressBar footer_progress;

            public MyFooterHolder(View itemView) {
                super(itemView);
                footer_txt = itemView.findViewById(R.id.footer_txt);
                retry_txt = itemView.findViewById(R.id.retry_txt);
                footer_progress = itemView.findViewById(R.id.footer_progress);
            }
        }

        public CategoryDetailPaginationAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_ITEM_TYPE:
                    View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.filtered_list_item, parent, false);
                    return new MyViewHolder(v1);
                case FOOTER_ITEM_TYPE:
                    View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_footer_progress, parent, false);
                    return new MyFooterHolder(v2);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            try {
                // The order of the checks sets priority: end of list comes first, then error, and
                // otherwise the next page is taken as still loading.
                if (holder instanceof MyFooterHolder) {
                    final MyFooterHolder footerHolder = (MyFooterHolder) holder;
                    if (isListEnded) {
                        footerHolder.footer_progress.setVisibility(View.GONE);
                        footerHolder.retry_txt.setVisibility(View.GONE);
                        footerHolder.footer_txt.setText("No More Offers");
                        footerHolder.footer_txt.setVisibility(View.VISIBLE);
                    } else if (errorFlag == true) {
                        footerHolder.footer_progress.setVisibility(View.GONE);
                        footerHolder.footer_txt.setText(bottomErrorMessage);
                        footerHolder.footer_txt.setVisibility(View.VISIBLE);
                        // Near-by lists are not loaded by getCategoryListDetail, so the footer
                        // offers no retry for them.
                        if (category_id.equals(Constants.NEAR_BY_TAG)) {
                            footerHolder.retry_txt.setVisibility(View.GONE);
                        } else {
                            footerHolder.retry_txt.setVisibility(View.VISIBLE);
                        }
                        // Retry shows the footer spinner, clears the flags and asks again for the
                        // page at the current offset.
                        footerHolder.retry_txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                footerHolder.footer_progress.setVisibility(View.VISIBLE);
                                footerHolder.footer_txt.setVisibility(View.GONE);
                                footerHolder.retry_txt.setVisibility(View.GONE);
                                scrollFlag = false;
                                isListEnded = false;
                                errorFlag = false;
                                getCategoryListDetail();
                            }
                        });
                    } else {
                        // Next page is still loading
                        footerHolder.footer_progress.setVisibility(View.VISIBLE);
                        footerHolder.footer_txt.setVisibility(View.GONE);
                        footerHolder.retry_txt.setVisibility(View.GONE);
                    }
                } else if (holder instanceof MyViewHolder) {
                    final MyViewHolder myViewHolder = (MyViewHolder) holder;
                    // For offer rows, position is also the index in offerList, because the footer
                    // is the only row after the offers.
                    final Offer offers = offerList.get(position);
                    myViewHolder.company_name.setText(offers.getCompanyName());

                    // A coloured "Offer : " prefix is set first, and the plain offer name is
                    // appended after it.
                    Spannable word = new SpannableString("Offer : ");
                    word.setSpan(new ForegroundColorSpan(Color.parseColor("#eb058c")), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    myViewHolder.offer_name.setText(word);
                    myViewHolder.offer_name.append(offers.getOffername());
                    String cashback = offers.getOffercashback();
                    // The cashback tag is hidden when the value is missing, empty or "0".
                    if (cashback != null && !cashback.equals("") && !cashback.equals("0")) {
                        myViewHolder.tag_price_value.setText("Cashback " + offers.getOffercashback());
                        myViewHolder.tag_price_value.setVisibility(View.VISIBLE);
                    } else {
                        myViewHolder.tag_price_value.setVisibility(View.GONE);
                    }

                    // The flag is OR-ed into the existing paint flags so the original price is
                    // drawn struck through. Every bind sets it again on recycled rows.
                    myViewHolder.price.setPaintFlags(myViewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    myViewHolder.price.setText(getActivity().getResources().getString(R.string.rupees_symbol) + offers.getPrice());
                    // A discount of "10" is shown as " 10% \n  off", split over two lines.
                    myViewHolder.discount.setText(" " + offers.getDiscount() + "% \n  off");
                    myViewHolder.discountPrice.setText(getActivity().getResources().getString(R.string.rupees_symbol) + offers.getDiscountPrice());
                    myViewHolder.company_address.setText("" + offers.getAddress());
                    // Opens the merchant detail fragment with every field it needs from this offer
                    // in its arguments. It also sets the host's static impSaveToBackStack flag,
                    // clears the first navigation item's check, and stores the user's balance in a
                    // static field of Constants.
                    myViewHolder.product_rel_layout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            HomeMainActivity.impSaveToBackStack = true;
                            NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                            navigationView.getMenu().getItem(0).setChecked(false);
                            Constants.USER_FDCASH = offers.getUserbalance();
                            MerchantDetailActivity merchantDetailActivity = new MerchantDetailActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.OFFER_ID, offers.getOfferid());
                            bundle.putString(Constants.LATTITUDE, offers.getLattitude());
                            bundle.putString(Constants.LONGITUDE, offers.getLongitude());
                            bundle.putString(Constants.MERCHANT_NAME, offers.getCompanyName());
                            bundle.putString(Constants.COMPANY_IMAGE, offers.getCompanyImage());
                            bundle.putString(Constants.FD_OFFER_CASH, offers.getFdoffercash());
                            bundle.putString(Constants.FD_CASHBACK, offers.getOffercashback());
                            bundle.putString(Constants.VALID_DATE, offers.getExpiryDate());
                            bundle.putString(Constants.MRP, offers.getPrice());
                            bundle.putString(Constants.FULL_OFFER, offers.getOffername());
                            bundle.putString(Constants.COMPANY_CONTACT, offers.getCompanyContact());
                            bundle.putString(Constants.DISCOUNT, offers.getDiscount());
                            bundle.putString(Constants.COMPANY_ID, offers.getCompanyId());
                            bundle.putString(Constants.DEALS_VIEWED, String.valueOf(offers.getTotalviews()));
                            bundle.putString(Constants.ADDRESS_VALUE, offers.getAddress());
                            bundle.putString(Constants.OFFER_DESCRIPTION, offers.getOfferdescription());
                            bundle.putString(Constants.TERM_CONDITION, offers.getDealTerms());
                            bundle.putString(Constants.DISCOUNT_PRICE, offers.getDiscountPrice());
                            bundle.putString("is_gateway_status", offers.getIs_gateway_status());
                            bundle.putString("service_charges", offers.getService_charges());
                            merchantDetailActivity.setArguments(bundle);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The detail is added on top instead of replacing this fragment, so
                            // this view stays in place and Back returns to it.
                            transaction.add(R.id.mframe, merchantDetailActivity, "MerchantDetailActivity");
                            transaction.addToBackStack("MerchantDetailActivity");
                            transaction.commit();
                        }
                    });
                    //PRODUCT IMAGE
                    Glide.with(getActivity())
                            .load(Constants.CAT_IMAGE_BASE_URL + offers.getCompanyImage())
                            .placeholder(R.drawable.preview_image)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .crossFade()
                            .into(myViewHolder.company_image);

                    // Triggers the next page while binding one of the last three offers: with 20
                    // offers, positions 17, 18 and 19 qualify. Clearing scrollFlag makes sure only
                    // the first such bind sends a request.
                    if (position >= offerList.size() - 3) {
                        if (scrollFlag && !category_id.equals(Constants.NEAR_BY_TAG)) {
                            scrollFlag = false;
                            isListEnded = false;
                            errorFlag = false;
                            getCategoryListDetail();
                        }
                    }
                }
            } catch (Exception exception) {
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so an empty list still shows one row.
            return offerList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == offerList.size()) ? FOOTER_ITEM_TYPE : VIEW_ITEM_TYPE;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The sort dialog is built fresh each time from sorting_layout.
            case R.id.shorting:
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // It cannot be dismissed from outside; it closes through SortCancel or by
                    // picking an option.
                    builder.setCancelable(false);
                    View sortDialogView = getLayoutInflater().inflate(R.layout.sorting_layout, null);
                    builder.setView(sortDialogView);
                    final AlertDialog alertDialog = builder.create();
                    RelativeLayout SortCancel = sortDialogView.findViewById(R.id.SortCancel);
                    SortCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                        }
                    });
                    final RadioButton MostViewedSort = sortDialogView.findViewById(R.id.MostViewedSort);
                    final RadioButton LowToHighSort = sortDialogView.findViewById(R.id.LowToHighSort);
                    final RadioButton HighToLowSort = sortDialogView.findViewById(R.id.HighToLowSort);
                    // The dialog opens with the radio button that matches the current SORT_KEY
                    // checked. Any key other than the two named ones maps to the third option.
                    if (SORT_KEY.equals("populardeal")) {
                        MostViewedSort.setChecked(true);
                    } else if (SORT_KEY.equals("superdiscount")) {
                        LowToHighSort.setChecked(true);
                    } else {
                        HighToLowSort.setChecked(true);
                    }
                    // Each option closes the dialog, unchecks the other buttons and reloads the
                    // list with its own sort key.
                    MostViewedSort.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                            if (LowToHighSort.isChecked()) {
                                LowToHighSort.setChecked(false);
                            }
                            if (HighToLowSort.isChecked()) {
                                HighToLowSort.setChecked(false);
                            }
                            sortingApiCall("populardeal");
                        }
                    });
                    LowToHighSort.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                            if (MostViewedSort.isChecked()) {
                                MostViewedSort.setChecked(false);
                            }
                            if (HighToLowSort.isChecked()) {
                                HighToLowSort.setChecked(false);
                            }
                            sortingApiCall("superdiscount");
                        }
                    });
                    HighToLowSort.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                            if (LowToHighSort.isChecked()) {
                                LowToHighSort.setChecked(false);
                            }
                            if (HighToLowSort.isChecked()) {
                                HighToLowSort.setChecked(false);
                            }
                            sortingApiCall("recentdeals");
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                }
                break;
            case R.id.filter:
                // The filter screen is given the current keys and this fragment as its callback,
                // and it is added over this fragment under the "filter" back stack name.
                // filterMethod pops it afterwards.
                nearByFilterFragment = new NearByFilterFragment();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                nearByFilterFragment.setInitialData(forum, locationkey, filterkey, this);
                ft.add(R.id.mframe, nearByFilterFragment);
                ft.addToBackStack("filter");
                ft.commit();
                break;
            case R.id.map:
                // Passes the list loaded so far to LocationFragment and adds it on top, so Back
                // returns to this list.
                HomeMainActivity.impSaveToBackStack = true;
                NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                navigationView.getMenu().getItem(0).setChecked(false);
                LocationFragment frag = new LocationFragment();
                frag.getOfferList(offerList);
                fragmentManager.beginTransaction()
                        .add(R.id.mframe, frag)
                        .addToBackStack("map")
                        .commit();
                break;
            case R.id.remove_filter:
                // Opens the same filter screen as the filter button, pre-filled with the active
                // keys, where they can be cleared.
                nearByFilterFragment = new NearByFilterFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (nearByFilterFragment != null) {
                    nearByFilterFragment.setInitialData(forum, locationkey, filterkey, this);
                    fragmentTransaction.add(R.id.mframe, nearByFilterFragment);
                    fragmentTransaction.addToBackStack("filter");
                    fragmentTransaction.commit();
                }
                break;
        }
    }

    /**
     * Clearing the list makes the new request start at offset 0. Replacing listCall then makes any
     * answer still pending for the old order get dropped.
     */
    private void sortingApiCall(String sort_key) {
        SORT_KEY = sort_key;
        scrollFlag = false;
        isListEnded = false;
        errorFlag = false;
        offerList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        getCategoryListDetail();
    }

    @Override
    public void filterMethod(String forumKey, String locationKey, boolean flag_filter) {
        if (flag_filter) {
            filterkey = forumKey;
            locationkey = locationKey;
            scrollFlag = false;
            isListEnded = false;
            errorFlag = false;
            offerList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            getCategoryListDetail();
        }
        // Pops the top back-stack entry, which is the filter screen added by onClick.
        fragmentManager.popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        locationClass.onActivityResult(requestCode);
    }

    @Override
    public void location(double latitude, double longitude) {
        if (latitude != 0 && longitude != 0) {
            getLocationList(String.valueOf(latitude), String.valueOf(longitude));
        } else {
            getLocationList("", "");
        }
    }

    /**
     * Loads the whole near-by list in one request, with no paging. Unlike getCategoryListDetail,
     * its answers are not checked against listCall.
     */
    private void getLocationList(String latitude, String longitude) {
        if (offerList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            error_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            shorting.setVisibility(View.GONE);
            filter.setVisibility(View.GONE);
            // The map button stays hidden until a list has loaded.
            map.setVisibility(View.GONE);
        }
        Call<NearByList> dataList = ApiClient.getClient().create(ApiInterface.class).getNearbyData(cityId, latitude, longitude);
        dataList.enqueue(new Callback<NearByList>() {
            @Override
            public void onResponse(@NonNull Call<NearByList> call, @NonNull Response<NearByList> response) {
                try {
                    NearByList offersData = response.body();
                    // Only status 200 is handled. Any other status leaves the list as it was and
                    // just hides the spinner in finally.
                    if (offersData.getStatus() == 200) {
                        // Marking the list as ended makes the footer show "No More Offers" and
                        // stops binds from asking for more pages.
                        scrollFlag = false;
                        isListEnded = true;
                        errorFlag = false;
                        offerList.addAll(offersData.getMapOffers());
                        // A new adapter is set instead of notifying the old one, so the offer rows
                        // and footer are all rebound from the new list.
                        recyclerView.setAdapter(new CategoryDetailPaginationAdapter());
                        error_layout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        map.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    errorMethod("No More Offers");
                } finally {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NearByList> call, @NonNull Throwable t) {
                if (t instanceof ConnectException) {
                    errorMethod("Bad Internet Connection");
                } else {
                    errorMethod("Sorry, Some Error Occurred, Please Try Again");
                }
            }
        });
    }

    /**
     * Timer for the banner strip. It runs its task on a background thread, so each step is posted
     * to the UI thread.
     */
    private Timer timer;

    /**
     * After a 2.5 s delay, the task moves the strip on by one banner every 2.5 s. The try catches
     * failures, such as getActivity() returning null once the fragment is detached, and prints
     * them.
     */
    private void setTimerOnPager() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentPosition++;
                            hot_offer_recycler_slider.smoothScrollToPosition(currentPosition);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.scheduleAtFixedRate(task, 2500, 2500);
    }

    /**
     * A cancelled Timer cannot run again, so after the first touch the strip stays still until
     * onResume builds a new timer.
     */
    private void viewPagerTouchListener() {
        hot_offer_recycler_slider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (timer != null) {
                    timer.cancel();
                }
                // Returning false leaves the touch to the RecyclerView, so swiping still works.
                return false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is made on every resume. The old one is cancelled first, here and in onStop,
        // so no two run together.
        if (timer != null) {
            timer.cancel();
        }
        // The timer runs only when there are banners to scroll.
        if (bannerList.size() != 0) {
            setTimerOnPager();
        }
    }

    @Override
    public void onStop() {
        // Stops the automatic scrolling while the fragment is not visible; onResume starts a fresh
        // timer.
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }
}
