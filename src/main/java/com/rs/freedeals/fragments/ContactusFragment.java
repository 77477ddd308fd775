/*
 * Contact Us screen: fetches contact text from the server and shows it rendered from HTML,
 * alongside a static map image of a fixed location that opens directions to it when tapped.
 * onCreateView finds views, wires the image click to getDirection, retitles the host activity's
 * header, hides its second logo, loads the map image with Glide from a URL built from lattitude
 * and longitude, then starts the contact request. The progress layout is shown before the request
 * and hidden on every callback; the text is filled only on a successful status, and exceptions or
 * network failures show a toast.
 */
package com.rs.freedeals.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.SupportMapFragment;
import com.rs.freedeals.R;
import com.rs.freedeals.client.Apiclient;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.AboutUsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactusFragment extends Fragment {
    View view;
    TextView contactusTxt;
    TextView fragment_title;
    ImageView second_logo,map_image;
    LinearLayout progress_relative_layout;
    SupportMapFragment mapFragment;
    /**
     * One fixed coordinate pair, used both for the static map marker and for the directions
     * destination, so changing it moves both.
     */
    double lattitude=30.6812259, longitude = 76.7447934;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.contact_us, container, false);
        contactusTxt=view.findViewById(R.id.contactusTxt);
        progress_relative_layout=view.findViewById(R.id.progress_relative_layout);

        mapFragment= (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        map_image = view.findViewById(R.id.map_image);

        map_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDirection();
            }
        });


        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        fragment_title.setText("Contact Us");

        // The marker is placed at the lattitude,longitude pair using Java's default double
        // formatting; with zoom 15 and size 300x300 the service returns a 300 by 300 pixel image.
        String url = "http://maps.google.com/maps/api/staticmap?markers=" + lattitude + "," + longitude + "&zoom=15&size=300x300&sensor=true"+ "&key=" + "YOUR_API_KEY";

        // Glide shows the placeholder until the image arrives, DiskCacheStrategy.ALL keeps both
        // the downloaded and the resized versions on disk, and centerCrop fills the view without
        // distortion.
        Glide.with(getActivity()).load(url).placeholder(R.drawable.preview_image).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(map_image);
        getContactUsApi();
        return view;
    }

    private void getContactUsApi() {
        progress_relative_layout.setVisibility(View.VISIBLE);
        Apiclient.getClient3().create(ApiInterface.class).getContactUsResponse("contactus").enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AboutUsResponse> call, @NonNull Response<AboutUsResponse> response) {
                try {
                    progress_relative_layout.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Html.fromHtml with a mode flag needs API 24; a null msg renders as
                            // the text "null", while a null body throws and ends in the error
                            // toast.
                            contactusTxt.setText(Html.fromHtml("" + response.body().getMsg(), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            contactusTxt.setText(Html.fromHtml("" + response.body().getMsg()));
                        }
                    }
                } catch (Exception e) {
                    progress_relative_layout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                } finally {
                    progress_relative_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AboutUsResponse> call, @NonNull Throwable t) {
                progress_relative_layout.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getDirection() {
        try {
            // daddr sets only the destination; if no installed app can handle the URL,
            // startActivity throws ActivityNotFoundException, which is caught and just printed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + lattitude + "," + longitude)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
