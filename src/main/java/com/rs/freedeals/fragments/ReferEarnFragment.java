/*
 * Shows the user's referral code and rewards, fetched from the server for the saved user id, and
 * lets the user share a referral message through the system share sheet. When the view is created
 * it changes the host activity's title text and hides its image view. The share text uses the
 * message kept from the last successful response.
 */
package com.rs.freedeals.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.ReferEarnResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReferEarnFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView referaltxt, usergetTxt, inviteTxt,fragment_title;
    LinearLayout refer_button,layout_for_progress;
    /**
     * Set only by a successful response and read by onClick.
     */
    String referalMsg;
    ImageView second_logo;

    /**
     * Retrofit client with a Gson converter for the refer-and-earn endpoint.
     */
    private Retrofit refer_and_earn_api = new Retrofit.Builder()
            .baseUrl(Constants.REFER_AND_EARN_API)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.refer_earn, container, false);
        refer_button = view.findViewById(R.id.refer_button);
        refer_button.setOnClickListener(this);
        layout_for_progress = view.findViewById(R.id.layout_for_progress);
        referaltxt = view.findViewById(R.id.referaltxt);
        usergetTxt = view.findViewById(R.id.usergetTxt);
        inviteTxt = view.findViewById(R.id.textView10);
        // These views belong to the host activity, not this layout: the title is set and the extra
        // image hidden while this screen is open.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo=getActivity().findViewById(R.id.image);
        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }
        fragment_title.setText("Refer & Earn ");
        // The request starts on each view creation, so returning to this fragment fetches the data
        // again.
        getReferEarnApi();
        return view;
    }

    private void getReferEarnApi() {
        // The overlay is hidden again in every response path, including the finally block, and on
        // failure.
        layout_for_progress.setVisibility(View.VISIBLE);
        refer_and_earn_api.create(ApiInterface.class).getReferEarnResponse(MySharedData.getGeneralSaveSession(Constants.USER_ID)).enqueue(new Callback<ReferEarnResponse>() {
            @Override
            public void onResponse(Call<ReferEarnResponse> call, Response<ReferEarnResponse> response) {
                try {
                    layout_for_progress.setVisibility(View.GONE);
                    // The user has left the screen: nothing to show.
                    if (getActivity() == null) return;
                    if(response.isSuccessful()){
                        // The share button is made visible only here, after the data arrives.
                        refer_button.setVisibility(View.VISIBLE);

                        referalMsg=response.body().getRefermessage();
                        referaltxt.setText("Referral Code: "+response.body().getRefercode() );
                        // Example: a user reward of 50 gives three lines: "Earn", "₹ 50",
                        // "FDcash".
                        usergetTxt.setText("Earn\n₹ "+response.body().getUserget() + "\nFDcash");
                        inviteTxt.setText("Invite a Friend to the app, he will get ₹ " + response.body().getFriendget() + " FDcash and you will get ₹ "+ response.body().getUserget()+ " FDcash");
                    } else {
                        Toast.makeText(getActivity(), "Sorry, Some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body throws on its first getter and lands here.
                    Toast.makeText(getActivity(), "Sorry, Some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                } finally {
                    layout_for_progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ReferEarnResponse> call, Throwable t) {
                layout_for_progress.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refer_button) {
            try {
                String app_package_name = getActivity().getPackageName();
                Intent sharintent = new Intent(Intent.ACTION_SEND);
                sharintent.setType("text/plain");
                sharintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sharintent.putExtra(Intent.EXTRA_SUBJECT, "Welcome To Freedeals");
                // The text is the referral message followed by a Play Store link built from this
                // app's package name and an iTunes link.
                sharintent.putExtra(Intent.EXTRA_TEXT, referalMsg + "\n" + "Play Store Link : " + "https://play.google.com/store/apps/details?id=" + app_package_name + "\niTunes Link : " + "https://store.example/app/deals-app");
                // A chooser lets the user pick the sharing app; an exception here is ignored.
                startActivity(Intent.createChooser(sharintent, "Share link!"));
            } catch (Exception e) {
            }
        }
    }


}
