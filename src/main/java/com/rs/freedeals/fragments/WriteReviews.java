/*
 * Collects a review for an offer, made of a message, the WriteReviewContact text and a star
 * rating, and submits it for the logged-in user. The fragment arguments supply company_id and
 * OFFER_ID. The submit button checks the fields in order, checks connectivity and then calls
 * sendReviews. A reply with status 1 thanks the user and pops the activity back stack, returning
 * to the screen that added this fragment. Any other status is reported as a review already given.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.WriteReviwsResponse;
import com.rs.freedeals.utils.ConnectionDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WriteReviews extends Fragment {
    View view;
    ProgressBar progressBar;
    String company_id, offer_id;
    EditText WriteReviewMessage;
    EditText WriteReviewContact;
    RatingBar WriteReviewRating;
    Button WriteReviewSubmit;
    /**
     * Built once per instance. apiInterface is created from it in onCreateView before initView, so
     * the submit handler can use it.
     */
    private Retrofit write_reviews = new Retrofit.Builder()
            .baseUrl(Constants.WRITE_REVIEWS)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    ApiInterface apiInterface;
    ConnectionDetector connectionDetector;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.write_reivews, container, false);
        connectionDetector = new ConnectionDetector(getActivity());
        apiInterface = write_reviews.create(ApiInterface.class);
        initView();
        return view;
    }

    private void initView() {
        try {
            Bundle bundle = getArguments();
            // company_id goes into the request made in sendReviews.
            company_id = bundle.getString("company_id");
            offer_id = bundle.getString(Constants.OFFER_ID);
            WriteReviewContact = view.findViewById(R.id.WriteReviewContact);
            WriteReviewMessage = view.findViewById(R.id.WriteReviewMessage);
            progressBar = view.findViewById(R.id.progress_bar);
            WriteReviewRating = view.findViewById(R.id.WriteReviewRating);
            // Starting at 1 star means the under-1 check below trips only if the user drags the
            // bar down to 0.
            WriteReviewRating.setRating(1);
            WriteReviewSubmit = view.findViewById(R.id.WriteReviewSubmit);
            WriteReviewSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks stop at the first failure, in this order: empty message, then empty
                    // WriteReviewContact (whose toast asks for a title), then a rating under 1,
                    // then connectivity.
                    if (WriteReviewMessage.getText().toString().trim().equals(""))
                        Toast.makeText(getActivity(), "Please Type Your Experience", Toast.LENGTH_SHORT).show();
                    else if (WriteReviewContact.getText().toString().trim().equals(""))
                        Toast.makeText(getActivity(), "Please Type Title", Toast.LENGTH_SHORT).show();
                    else if (WriteReviewRating.getRating() < 1)
                        Toast.makeText(getActivity(), "Please give a rate...", Toast.LENGTH_SHORT).show();
                    else if (connectionDetector.isInternetConnection()) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        sendReviews();
                    } else {
                        connectionDetector.getNetAvailabilityWithDialog();
                    }
                }
            });
        } catch (NullPointerException e) {

        }
    }

    private void sendReviews() {
        progressBar.setVisibility(View.VISIBLE);
        // The rating is sent as the float's string form, so 4 stars goes as "4.0". The message and
        // WriteReviewContact are sent trimmed.
        apiInterface.getWriteReviewResponse(MySharedData.getGeneralSaveSession(Constants.USER_ID), company_id, WriteReviewMessage.getText().toString().trim(), String.valueOf(WriteReviewRating.getRating()), WriteReviewContact.getText().toString().trim()).enqueue(new Callback<WriteReviwsResponse>() {
            @Override
            public void onResponse(@NonNull Call<WriteReviwsResponse> call, @NonNull Response<WriteReviwsResponse> response) {
                progressBar.setVisibility(View.GONE);
                // The user has left the screen: nothing to show or close.
                if (getActivity() == null) return;
                try {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    // Success is a status whose string form is exactly "1"; any other value shows
                    // the already-given toast.
                    if (String.valueOf(response.body().getStatus()).equals("1")) {
                        Toast.makeText(getActivity(), "Thanks for your Feedback...", Toast.LENGTH_SHORT).show();
                        // Popping returns to UserReviewsFragment, which added this fragment with a
                        // back-stack entry.
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Review already given", Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException ex) {
                    // A reply with no body lands here, and the toast shows the exception's
                    // message.
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(@NonNull Call<WriteReviwsResponse> call, @NonNull Throwable t) {
                // A failed request only hides the progress bar; the entered text stays in place
                // for another submit.
                progressBar.setVisibility(View.GONE);


            }
        });


    }
}
