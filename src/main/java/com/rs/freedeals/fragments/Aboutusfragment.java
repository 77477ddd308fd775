/*
 * Fetches the About Us text from the server and shows it rendered from HTML. onCreateView finds
 * the views, retitles the host activity's header, hides its second logo and starts the request.
 * The progress layout is shown before the call and hidden on every callback path. A non-success
 * HTTP status leaves the text blank without any message, while a network failure or an exception
 * while rendering shows a toast.
 */
package com.rs.freedeals.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.client.Apiclient;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.AboutUsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Aboutusfragment extends Fragment {

    View view;
    TextView aboutusTxt;
    TextView fragment_title;
    ImageView second_logo;
    LinearLayout progress_relative_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.aboutus_layout, container, false);

        aboutusTxt=view.findViewById(R.id.aboutusTxt);

        progress_relative_layout=view.findViewById(R.id.progress_relative_layout);
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        fragment_title.setText("About Us");

        getAboutUsApi();

        return view;
    }

    private void getAboutUsApi() {

        progress_relative_layout.setVisibility(View.VISIBLE);
        // The callback touches views and getActivity(); if the fragment is gone by then, no
        // message is shown.
        Apiclient.getClient3().create(ApiInterface.class).getAboutUsResponse("aboutus").enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
                try {
                    progress_relative_layout.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Html.fromHtml with a mode flag exists from API 24 (N); older versions
                        // fall back to the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Concatenating with "" turns a null msg into the literal text "null"
                            // instead of throwing; a null body still throws and lands in the
                            // catch.
                            aboutusTxt.setText(Html.fromHtml("" + response.body().getMsg(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            aboutusTxt.setText(Html.fromHtml("" + response.body().getMsg()));
                        }
                    }
                } catch (Exception e) {
                    progress_relative_layout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs on both the success and the exception paths, so the progress layout
                    // ends hidden whatever happened in the try.
                    progress_relative_layout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {
                progress_relative_layout.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
