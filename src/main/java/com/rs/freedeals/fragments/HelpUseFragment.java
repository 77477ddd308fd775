/*
 * Shows a feedback form asking for a contact number and a message, and posts them to a server
 * through Retrofit. onCreateView inflates the form, retitles the host activity's header, hides its
 * second logo, takes a snapshot of the network state and wires the submit button. A tap runs
 * validation, which calls addHelpUseApi only when both fields pass and the snapshot shows a
 * network. The asynchronous callback then reports the result and clears the fields on success.
 */
package com.rs.freedeals.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.client.Apiclient;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.WriteReviwsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpUseFragment extends Fragment {

    View view;

    TextView fragment_title;

    ImageView second_logo;

    EditText et_contactNumber, ed_message, et_username, et_emailAdress;

    TextView submitBtn;

    /**
     * Network state is read once in onCreateView. validation uses that snapshot, not the state at
     * the moment of the tap.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    public HelpUseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.helpuse_layout, container, false);

        // getActiveNetworkInfo returns null when there is no active network, and validation treats
        // that as offline.
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // Both views are looked up in the host activity rather than in this fragment's layout, so
        // the activity's layout must contain these ids.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        fragment_title.setText("Help Us Improve");

        et_contactNumber = view.findViewById(R.id.et_contactNumber);
        ed_message = view.findViewById(R.id.ed_message);
        submitBtn = view.findViewById(R.id.submitBtn);

        addSubmitButtonListenter();
        return view;
    }

    private void addSubmitButtonListenter() {

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });

    }

    private void validation() {
        // Checks run in order and stop at the first failure, each with its own toast. First, the
        // trimmed number must match Constants.MobilePattern in full, since String.matches tests
        // the whole string. Next, the message must be non-blank. Last, a network must be present.
        if (!et_contactNumber.getText().toString().trim().matches(Constants.MobilePattern)) {
            Toast.makeText(getActivity(), "Please Enter Correct Contact Number", Toast.LENGTH_SHORT).show();
        } else if (ed_message.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
        } else if (networkInfo != null && (networkInfo.isConnected() == true || networkInfo.isAvailable() == true)) {
            addHelpUseApi();
        } else {
            Toast toast = Toast.makeText(getActivity(), "Please Check Internet Connection . . . .", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public void addHelpUseApi() {
        // The dialog cannot be cancelled, so it stays up until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();


        final ApiInterface apiInterface = Apiclient.getClient3().create(ApiInterface.class);
        // The first two arguments are sent as empty strings; only the trimmed number and message
        // come from the form.
        Call<WriteReviwsResponse> apiResult = apiInterface.getHelpUsResponse("", "", et_contactNumber.getText().toString().trim(),
                ed_message.getText().toString().trim());
        apiResult.enqueue(new Callback<WriteReviwsResponse>() {
            @Override
            public void onResponse(Call<WriteReviwsResponse> call, Response<WriteReviwsResponse> response) {
                try {
                    // The user has left the screen: nothing to show or clear.
                    if (getActivity() == null) return;
                    // Only status 1 counts as success: it shows the server's message and clears
                    // both fields. Any other status closes the dialog with no toast and keeps the
                    // input. A null body throws, and the catch below shows the error toast.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        et_contactNumber.setText("");
                        ed_message.setText("");
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Sorry, Some Error Occurred, Please Try Again.", Toast.LENGTH_SHORT).show();
                } finally {
                    // finally runs on every path, including the early return above, so each
                    // response ends with the dialog dismissed.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<WriteReviwsResponse> call, Throwable t) {
                progressDialog.dismiss();
                // getActivity is null once the fragment is detached, and the toast is skipped in
                // that case.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, Some Error Occurred, Please Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
   }
}
