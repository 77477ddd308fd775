/*
 * Fetches the stored user's account data with Retrofit and shows the balance and a list of
 * transactions. onCreateView creates the ApiInterface and retitles the host toolbar, then initView
 * sets up the RecyclerView and calls getAccountData, so the interface has to exist before initView
 * runs. getAccountData shows a progress layout, enqueues the request and hides the progress in
 * both callbacks. On a body status of "200" it sets the balance text and a new
 * AccountRecyclerAdapter; otherwise the body's message is shown. The adapter turns each
 * transaction's point text, transfer status and point type into colours, a signed amount, a tag
 * and a description line.
 */
package com.rs.freedeals.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.AccountData;
import com.rs.freedeals.beans.Transactiondetail;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAccount extends Fragment {
    TextView fragment_title, total_fd_cash;
    ImageView second_logo, toolbarImage;
    RecyclerView account_detail_list;
    LinearLayoutManager linearLayoutManager;
    View view;
    Context context;
    LinearLayout progress_relative_layout;
    ProgressBar account_progress_bar;
    AccountRecyclerAdapter accountRecyclerAdapter;
    RecyclerView recyclerView;
    ApiInterface apiInterface;
    /**
     * Built per fragment instance on Constants.GET_ACCOUNT_DETAIL, with Gson turning the JSON
     * response into AccountData.
     */
    private Retrofit account_list_detail = new Retrofit.Builder().baseUrl(Constants.GET_ACCOUNT_DETAIL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.content_total_fdcash, container, false);
        context = getActivity();
        apiInterface = account_list_detail.create(ApiInterface.class);
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);
        fragment_title.setText("");
        fragment_title.setText("My Account");
        // The host's logo image is hidden only when it is showing; it is not restored on leaving
        // this screen.
        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }
        initView();
        return view;
    }

    private void initView() {
        progress_relative_layout = view.findViewById(R.id.progress_relative_layout);
        total_fd_cash = view.findViewById(R.id.textView11);
        account_detail_list = view.findViewById(R.id.account_detail_list);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        account_detail_list.setLayoutManager(linearLayoutManager);
        account_detail_list.setItemAnimator(new DefaultItemAnimator());
        // The list keeps its own size while adapters are replaced, since each successful response
        // installs a new adapter.
        account_detail_list.setHasFixedSize(true);
        account_progress_bar = view.findViewById(R.id.account_progress_bar);
        getAccountData();

    }

    private void getAccountData() {
        progress_relative_layout.setVisibility(View.VISIBLE);
        // The user id is read from MySharedData under Constants.USER_ID. The call is asynchronous,
        // and Retrofit runs the callbacks on the main thread, where the views may be changed.
        apiInterface.getAccountDetail(MySharedData.getGeneralSaveSession(Constants.USER_ID)).enqueue(new Callback<AccountData>() {
            @Override
            public void onResponse(@NonNull Call<AccountData> call, @NonNull Response<AccountData> response) {
                // Hidden before the body is checked, so every outcome, including an exception
                // below, clears the progress layout.
                progress_relative_layout.setVisibility(View.GONE);
                try {
                    // Success is judged by the status string "200" in the body, not by the HTTP
                    // code. A null body throws into the catch, which says so; the screen keeps its
                    // previous content.
                    if (response.body().getStatus().equals("200")) {
                        String bal = String.valueOf(response.body().getTotalfdcash());
                        // String.valueOf turns a null balance into the text "null", which is shown
                        // as 0. A balance of 150 shows the rupee symbol followed by 150.
                        if (bal.equals("null")) {
                            total_fd_cash.setText(context.getResources().getString(R.string.rupees_symbol) + "0");
                        } else {
                            total_fd_cash.setText(context.getResources().getString(R.string.rupees_symbol) + bal);
                        }
                        // A null transaction list is accepted here: getItemCount then reports 0
                        // rows.
                        accountRecyclerAdapter = new AccountRecyclerAdapter(context, response.body().getTransactiondetails());
                        account_detail_list.setAdapter(accountRecyclerAdapter);
                        accountRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountData> call, @NonNull Throwable t) {
                // A network failure only hides the progress layout; no message is shown, and the
                // screen keeps its previous content.
                progress_relative_layout.setVisibility(View.GONE);

            }
        });

    }

    /*account point transaction adapter*/
    private class AccountRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Transactiondetail> transactiondetailList;
        private Context context;

        AccountRecyclerAdapter(Context context, List<Transactiondetail> transactiondetailList) {
            this.context = context;
            this.transactiondetailList = transactiondetailList;
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_account_item_layout, parent, false);
            return new AccountViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only reached for positions below getItemCount, so the list is never null here.
            Transactiondetail transactiondetail = transactiondetailList.get(position);
            AccountViewHolder viewHolder = (AccountViewHolder) holder;
            try {
                viewHolder.gifts.setText(transactiondetail.getPointText());
                // Every row starts in the text colour; a gift is shown in green.
                viewHolder.points.setTextColor(getResources().getColor(R.color.app_text_color));
                viewHolder.gifts.setTextColor(getResources().getColor(R.color.app_text_color));
                if (transactiondetail.getPointText().equals("Your Paid Amount")) {
                    viewHolder.points.setTextColor(getResources().getColor(R.color.app_text_color));
                    viewHolder.gifts.setTextColor(getResources().getColor(R.color.app_text_color));
                }
                // Checked after the default colours are applied, so a "FDCash Gift" row ends up
                // green.
                if (transactiondetail.getPointText().equals("FDCash Gift")) {
                    viewHolder.points.setTextColor(getResources().getColor(R.color.app_green_text_color));
                    viewHolder.gifts.setTextColor(getResources().getColor(R.color.app_green_text_color));
                }
                // The sign comes only from the transfer status: "plus" with 50 points shows +50
                // after the rupee symbol, and any other status shows -50.
                if (transactiondetail.getTransferstatus().equals("plus"))
                    viewHolder.points.setText("+" + context.getResources().getString(R.string.rupees_symbol) + transactiondetail.getTransactionpoints());
                else {
                    viewHolder.points.setText("-" + context.getResources().getString(R.string.rupees_symbol) + transactiondetail.getTransactionpoints());
                }
                // Offers are tagged Used in blue with their coupon code, and fdcashback is tagged
                // Earned with its coupon code. Gifts, fdcashrefer and fdcashgift are Earned and
                // Promotional, and fdcashtransfer depends on the transfer status. A type not
                // listed sets none of the tag, description or date views, so they keep text from
                // the layout or an earlier bind of a recycled row.
                if (transactiondetail.getPointType().equals("offers")) {
                    viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_blue_color));
                    viewHolder.tags.setText("Used");
                    viewHolder.promotions.setText("Coupon Code : " + transactiondetail.getCouponcode());
                    viewHolder.date.setText(transactiondetail.getTransactiondate());
                } else if (transactiondetail.getPointType().equals("fdcashback")) {
                    viewHolder.tags.setText("Earned");
                    viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_text_color));
                    viewHolder.promotions.setText("Coupon Code : " + transactiondetail.getCouponcode());
                    viewHolder.date.setText(transactiondetail.getTransactiondate());
                } else if (transactiondetail.getPointType().equals("gifts")) {
                    viewHolder.tags.setText("Earned");
                    viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_text_color));
                    viewHolder.promotions.setText("Promotional");
                    viewHolder.date.setText(transactiondetail.getTransactiondate());
                } else if (transactiondetail.getPointType().equals("fdcashrefer")) {
                    viewHolder.tags.setText("Earned");
                    viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_text_color));
                    viewHolder.promotions.setText("Promotional");
                    viewHolder.date.setText(transactiondetail.getTransactiondate());
                } else if (transactiondetail.getPointType().equals("fdcashgift")) {
                    viewHolder.tags.setText("Earned");
                    viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_text_color));
                    viewHolder.promotions.setText("Promotional");
                    viewHolder.date.setText(transactiondetail.getTransactiondate());
                } else if (transactiondetail.getPointType().equals("fdcashtransfer")) {
                    // A "plus" transfer came in and names the sender's mobile number; the server
                    // value "zero" is shown as 0.
                    if (transactiondetail.getTransferstatus().equals("plus")) {
                        viewHolder.tags.setText("Earned");
                        viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_text_color));
                        if (transactiondetail.getMobile().equals("zero")) {
                            viewHolder.promotions.setText("FDCash transfer from : 0");
                        } else
                            viewHolder.promotions.setText("FDCash transfer from : " + transactiondetail.getMobile());
                        viewHolder.date.setText(transactiondetail.getTransactiondate());
                    } else {
                        viewHolder.tags.setText("Used");
                        viewHolder.tags.setBackgroundColor(getResources().getColor(R.color.app_blue_color));
                        // A transfer that is not "plus" went out: tagged Used and labelled with the
                        // mobile number it went to.
                        viewHolder.promotions.setText("FDCash transfer to :" + transactiondetail.getMobile());
                        viewHolder.date.setText(transactiondetail.getTransactiondate());
                    }
                }
            } catch (Exception e) {
                // A null field from the server throws here, leaving the row partly bound and
                // showing a toast for each such row.
                Toast.makeText(context, "Exception @ Account api list detail", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            try {
                // A null list throws here and is caught, so the count falls back to 0 and no rows
                // are shown.
                size = transactiondetailList.size();
            } catch (Exception e) {
                System.out.println("what is account detail size" + size);
            }
            return size;
        }

        /**
         * Looks up the five text views once per inflated row so onBindViewHolder can set them
         * directly.
         */
        class AccountViewHolder extends RecyclerView.ViewHolder {
            TextView gifts, promotions, date, points, tags;

            AccountViewHolder(View itemView) {
                super(itemView);
                gifts = itemView.findViewById(R.id.gifts);
                promotions = itemView.findViewById(R.id.promotions);
                date = itemView.findViewById(R.id.date);
                points = itemView.findViewById(R.id.points);
                tags = itemView.findViewById(R.id.tags);
            }
        }
    }
}
