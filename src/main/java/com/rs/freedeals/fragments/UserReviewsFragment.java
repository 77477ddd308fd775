/*
 * Lists the reviews for one offer, identified by the OFFER_ID argument, and opens WriteReviews so
 * the user can add one. initView reads the argument, binds the views and calls getUserReviews.
 * That method fetches the reviews and either fills the RecyclerView through ReviewRecyclerAdapter
 * or shows error_layout through error. The retry link reruns the same request. write_reviews adds
 * a WriteReviews fragment on the activity's back stack and passes it this fragment's own
 * arguments.
 */
package com.rs.freedeals.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.beans.Review;
import com.rs.freedeals.beans.UserReviews;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.utils.ConnectionDetector;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserReviewsFragment extends Fragment {
    View view;
    RecyclerView recyclerView;
    TextView write_reviews;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    LinearLayout error_layout,progressBar_layout;
    TextView error_message, error_retry;
    int coupon_list;
    ReviewRecyclerAdapter reviewRecyclerAdapter;
    /**
     * Retrofit client for the review list, built once per instance. apiInterface is created from
     * it in initView and must exist before getUserReviews runs.
     */
    private Retrofit user_reviews = new Retrofit.Builder()
            .baseUrl(Constants.VIEW_ALL_REVIEWS)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    ApiInterface apiInterface;
    ConnectionDetector connectionDetector;
    Context context;
    String offer_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_reiviews_dialog, container, false);
        initView();
        return view;
    }

    private void initView() {
        try {
            // The activity's manager is used, not the child one, so WriteReviews goes into the
            // activity's R.id.mframe.
            fragmentManager = getActivity().getSupportFragmentManager();
            Bundle bundle = getArguments();
            // The arguments must hold OFFER_ID; the catch below turns a missing bundle into a
            // toast.
            offer_id = bundle.getString(Constants.OFFER_ID);
            apiInterface = user_reviews.create(ApiInterface.class);
            connectionDetector = new ConnectionDetector(getActivity());
            context = getActivity();
            error_layout = view.findViewById(R.id.error_layout);
            error_message = view.findViewById(R.id.error_message);
            error_retry = view.findViewById(R.id.error_retry);
            error_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUserReviews();
                }
            });
            write_reviews = view.findViewById(R.id.write_reviews);
            progressBar_layout = view.findViewById(R.id.progressBar_layout);
            recyclerView = view.findViewById(R.id.user_reviews_recycler);
        } catch (NullPointerException ex) {
            Toast.makeText(getActivity(), "error @ user review fragment", Toast.LENGTH_SHORT).show();
        }
        // Runs after the try, so the first load starts once the views above are bound.
        getUserReviews();
        write_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WriteReviews writeReviews = new WriteReviews();
                // Passes on the same bundle, so WriteReviews reads the same OFFER_ID and, if
                // present, company_id.
                writeReviews.setArguments(getArguments());
                ft = fragmentManager.beginTransaction();
                // The back-stack entry lets WriteReviews pop itself after a successful submit.
                // Because add keeps this fragment in place underneath, coming back does not reload
                // the list.
                ft.addToBackStack("WriteReviews");
                ft.add(R.id.mframe, writeReviews);
                ft.commit();

            }
        });
    }

    /**
     * Shows the progress layout, then sorts the reply into three outcomes. Status 0, or a null or
     * empty list, gives a no-reviews message without retry. A non-2xx reply or any exception gives
     * a general error with retry. Otherwise the list is shown.
     */
    private void getUserReviews() {
        progressBar_layout.setVisibility(View.VISIBLE);
        apiInterface.getAllReviews(offer_id).enqueue(new Callback<UserReviews>() {
            @Override
            public void onResponse(Call<UserReviews> call, Response<UserReviews> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getStatus() == 0) {
                            error("No Review is Found For this Offer", View.GONE);
                        } else {

                            if (response.body().getReview() != null && response.body().getReview().size() > 0) {
                                // Hides an error left from an earlier attempt, for example when a
                                // retry succeeds.
                                error_layout.setVisibility(View.GONE);
                                reviewRecyclerAdapter = new ReviewRecyclerAdapter(response.body().getReview());
                                // A new adapter and layout manager are set on each successful
                                // load, replacing the earlier list.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(reviewRecyclerAdapter);
                            } else {
                                error("No Review is Found For this Offer", View.GONE);
                            }
                        }
                    } else {
                        error("Sorry, Some error occur, Please try again...", View.VISIBLE);
                    }
                } catch (Exception ex) {
                    error("Sorry, Some error occur, Please try again...", View.VISIBLE);
                }finally {
                    // Hides the progress layout on every onResponse path, including the catch.
                    progressBar_layout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<UserReviews> call, Throwable t) {
                progressBar_layout.setVisibility(View.GONE);
                error("Sorry, Some error occur, Please try again...", View.VISIBLE);
            }
        });
    }

    /**
     * visibility controls only the retry link. error_layout itself becomes visible on each call,
     * and message replaces any earlier text.
     */
    private void error(String message, int visibility) {
        error_retry.setVisibility(visibility);
        error_message.setText(message);
        error_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Keeps a reference to the list it is given. getUserReviews creates it only with a non-null,
     * non-empty list, so getItemCount has a list to count.
     */
    private class ReviewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Review> reviewList;

        ReviewRecyclerAdapter(List<Review> reviewList) {
            this.reviewList = reviewList;
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reviews_item_layout, parent, false);
            return new ReviewViewHolder(views);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A review with a null date shows none; one with a non-numeric rate shows no stars.
            try {
                Review review = reviewList.get(position);
                ReviewViewHolder reviewView = (ReviewViewHolder) holder;
                reviewView.title.setText(review.getTitle());
                reviewView.discription.setText(review.getDescription());
                // Each hyphen becomes a slash, so "a-b-c" shows as "a/b/c".
                String date = review.getDate() == null ? "" : review.getDate().replace("-", "/");
                reviewView.date.setText("Date :- " + date);
                reviewView.contact.setText("By :- " + review.getMobile());
                // Reset first so a recycled holder does not keep the previous review's stars when
                // the parse below throws. For example, a rate of "4.5" shows 4.5 stars, while ""
                // leaves 0.
                reviewView.rating_bar.setRating(0);
                float rating = Float.parseFloat(review.getRate());
                reviewView.rating_bar.setRating(rating);
            } catch (Exception ex) {
            }
        }

        @Override
        public int getItemCount() {
            return reviewList.size();
        }


        /**
         * Looks up the row's views once per inflated row, so binding does no further findViewById
         * calls.
         */
        class ReviewViewHolder extends RecyclerView.ViewHolder {
            TextView title, discription, contact, date;
            RatingBar rating_bar;

            ReviewViewHolder(View itemView) {
                super(itemView);
                rating_bar = itemView.findViewById(R.id.rating_bar);
                title = itemView.findViewById(R.id.title);
                discription = itemView.findViewById(R.id.discription);
                contact = itemView.findViewById(R.id.contact);
                date = itemView.findViewById(R.id.date);
            }
        }
    }
}
