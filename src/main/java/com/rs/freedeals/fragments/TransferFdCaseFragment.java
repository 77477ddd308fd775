/*
 * Shows the user's FD cash balance and sends a transfer of an amount to a contact number.
 * onCreateView binds the views, retitles the host activity's header and hides its R.id.image logo,
 * then calls getFdCashApi to load the balance. A click on transferBtn runs validation, which
 * stores the trimmed fields in contact and amount. It then calls transferFdCashApi, which parses
 * those values and posts the transfer. Both requests send the logged-in user id from MySharedData
 * and use progress_relative_layout as a loading overlay, shown before each call and hidden in each
 * callback.
 */
package com.rs.freedeals.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.R;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.TransferFdCashOtherResponse;
import com.rs.freedeals.response.TransferFdCashResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransferFdCaseFragment extends Fragment {

    View view;
    TextView fragment_title;
    ImageView second_logo;
    TextView transferBtn;
    TextView balanceText;
    EditText contact_edit;
    EditText amount_edit;
    String contact;
    String amount;
    LinearLayout progress_relative_layout;
    /**
     * Retrofit client for the transfer request. get_fd_cash below is built the same way with the
     * same base URL and serves the balance lookup; both are created once per fragment instance.
     */
    private Retrofit transfer_fd_cash = new Retrofit.Builder()
            .baseUrl(Constants.TRANSFER_FD_CASH)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    private Retrofit get_fd_cash = new Retrofit.Builder().baseUrl(Constants.TRANSFER_FD_CASH)
            .addConverterFactory(GsonConverterFactory.create())
            .build();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.transferfdcase_layout, container, false);
        transferBtn = view.findViewById(R.id.transferBtn);
        balanceText = view.findViewById(R.id.balanceText);
        contact_edit = view.findViewById(R.id.contact_edit);
        amount_edit = view.findViewById(R.id.amount_edit);
        progress_relative_layout = view.findViewById(R.id.progress_relative_layout);
        addTransferButton();


        // Title and logo belong to the host activity's layout, so the host must hold
        // R.id.fragment_title and R.id.image, or these calls fail.
        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);
        if (second_logo.getVisibility()== View.VISIBLE){
            second_logo.setVisibility(View.GONE);
        }
        fragment_title.setText("Transfer FD Cash");
        // Makes the system call onCreateOptionsMenu and onOptionsItemSelected below, which only
        // defer to the default behaviour.
        setHasOptionsMenu(true);
        // Loading starts as soon as the view is built, and balanceText fills in when the response
        // arrives.
        getFdCashApi();
        return view;
    }

    private void getFdCashApi() {
        progress_relative_layout.setVisibility(View.VISIBLE);
        // Asks for the balance of the stored user id with the flag "yes". Retrofit delivers the
        // callback on the main thread, so it can touch views directly.
        get_fd_cash.create(ApiInterface.class).getTransferfdCashResponse(MySharedData.getGeneralSaveSession(Constants.USER_ID), "yes").enqueue(new Callback<TransferFdCashResponse>() {
            @Override
            public void onResponse(@NonNull Call<TransferFdCashResponse> call, @NonNull Response<TransferFdCashResponse> response) {
                try {
                    progress_relative_layout.setVisibility(View.GONE);
                    // A null body throws here and lands in the catch, which shows the error toast.
                    // A body with a null balance only shows the "balance is 0" toast and leaves
                    // balanceText as it was.
                    if (response.body().getBalance() != null) {
                        balanceText.setText(response.body().getBalance());
                    } else {
                        Toast.makeText(getActivity(), "Your FD Balance is 0", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    progress_relative_layout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }finally {
                    // The finally block hides the overlay whichever branch ran.
                    progress_relative_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TransferFdCashResponse> call, Throwable t) {
                progress_relative_layout.setVisibility(View.GONE);
                // The fragment may be detached before the failure arrives, so the toast needs a
                // live activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void addTransferButton() {
        transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }

    /**
     * Contact is checked before amount, so with both fields empty only the contact toast shows.
     * Neither value is parsed here.
     */
    private void validation() {

            contact = contact_edit.getText().toString().trim();
            amount = amount_edit.getText().toString().trim();

            if (contact.isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Your Contact Number", Toast.LENGTH_SHORT).show();
            } else if (amount.isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Your Amount", Toast.LENGTH_SHORT).show();
            } else {

                transferFdCashApi();
            }

    }

    private void transferFdCashApi() {

            // contact must fit a long and amount an int; text such as "12.5" or a number above
            // 2147483647 is refused on the click, before any request goes out.
            long contact_convert;
            int amount_convert;
            try {
                contact_convert = Long.parseLong(contact);
                amount_convert = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "Please Enter Correct Contact Number And Amount", Toast.LENGTH_SHORT).show();
                return;
            }

            // Parsing happens before this line, so a refused value never leaves the loading
            // overlay on screen.
            progress_relative_layout.setVisibility(View.VISIBLE);

            // Posts the user id, the parsed contact and the parsed amount. The balance in the
            // reply replaces the one loaded by getFdCashApi.
            transfer_fd_cash.create(ApiInterface.class).getTransferfdCashOtherResponse(MySharedData.getGeneralSaveSession(Constants.USER_ID), contact_convert, amount_convert).enqueue(new Callback<TransferFdCashOtherResponse>() {
                @Override
                public void onResponse(@NonNull Call<TransferFdCashOtherResponse> call, @NonNull Response<TransferFdCashOtherResponse> response) {
                    try {
                        progress_relative_layout.setVisibility(View.GONE);
                        // The user has left the screen: nothing to show or clear.
                        if (getActivity() == null) return;
                        // A non-2xx reply only hides the overlay: no toast is shown, and both
                        // fields keep their text for another try.
                        if (response.isSuccessful()) {
                            Toast.makeText(getActivity(), " " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            balanceText.setText("" + response.body().getBalance());
                            // Clearing both fields after a success means a second click gets the
                            // empty-contact toast instead of sending the same transfer again.
                            contact_edit.setText("");
                            amount_edit.setText("");
                        }
                    } catch (Exception ex) {
                        progress_relative_layout.setVisibility(View.GONE);
                        // Reached, for example, when a 2xx reply carries no body.
                        Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                    }finally {
                        progress_relative_layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<TransferFdCashOtherResponse> call, Throwable t) {
                    progress_relative_layout.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });



    }
    /**
     * Nothing is added to the menu; setHasOptionsMenu only makes this fragment take part in the
     * menu callbacks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
