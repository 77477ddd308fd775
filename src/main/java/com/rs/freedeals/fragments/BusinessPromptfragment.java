/*
 * Form that lets a user send a business promotion request. The submit button goes through onClick
 * to validationOfEditTxt, which checks the four fields in order and toasts the first one that
 * fails; only when all pass does getBusinessPromptApi send them. The request holds up a
 * non-cancelable progress dialog that is dismissed on each response and failure path. On a
 * successful HTTP status the server's message is toasted and all four fields are cleared.
 */
package com.rs.freedeals.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class BusinessPromptfragment extends Fragment implements View.OnClickListener {
    View view;
    TextView fragment_title;
    ImageView second_logo;
    EditText name_edit,business_edit,contact_edit,msg_edit;
    TextView submitButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bussiness_promot, container, false);
        name_edit=view.findViewById(R.id.name_edit);
        business_edit=view.findViewById(R.id.business_edit);
        contact_edit=view.findViewById(R.id.contact_edit);
        msg_edit=view.findViewById(R.id.msg_edit);

        submitButton=view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

        fragment_title = getActivity().findViewById(R.id.fragment_title);
        second_logo = getActivity().findViewById(R.id.image);

        if (second_logo.getVisibility() == View.VISIBLE) {
            second_logo.setVisibility(View.GONE);
        }

        fragment_title.setText("Promote Your Business");

        return view;
    }

    private void validationOfEditTxt(){
        // Values are trimmed before the check, so a field of only spaces counts as empty.
        if (name_edit.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(),"Please Enter Name",Toast.LENGTH_SHORT).show();
        }else if (business_edit.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(),"Please Enter Business name",Toast.LENGTH_SHORT).show();

        }
        else if (!contact_edit.getText().toString().trim().matches(Constants.MobilePattern)){
            Toast.makeText(getActivity(),"Please Enter Contact",Toast.LENGTH_SHORT).show();

        }else if (msg_edit.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(),"Please Enter Message",Toast.LENGTH_SHORT).show();

        }else {
            getBusinessPromptApi();
        }
    }

    private void getBusinessPromptApi(){
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setIndeterminate(true);
        // Not cancelable, so back presses cannot close the dialog; it closes only when a callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The four user values are sent trimmed, as in validation, with two empty strings passed
        // between the business name and the contact number.
        Apiclient.getClient3().create(ApiInterface.class).getBusinessPromotResponse(name_edit.getText().toString().trim(),business_edit.getText().toString().trim(),"","",contact_edit.getText().toString().trim(),msg_edit.getText().toString().trim()).enqueue(new Callback<WriteReviwsResponse>() {
            @Override
            public void onResponse(Call<WriteReviwsResponse> call, Response<WriteReviwsResponse> response) {

                try {
                    // The user has left the screen: nothing to show or clear.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()){
                        // A null body throws here; the catch shows the error toast and the fields
                        // stay as typed.
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        name_edit.setText("");
                        business_edit.setText("");
                        contact_edit.setText("");
                        msg_edit.setText("");
                    }
                }catch (Exception e){
                    Toast.makeText(getActivity(),"Sorry, some error occured, please try again.",Toast.LENGTH_SHORT).show();
                }finally {
                    // Also runs after the early return above, so the dialog is dismissed even when
                    // the screen is gone.
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<WriteReviwsResponse> call, Throwable t) {
                progressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"Sorry, some error occured, please try again.",Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so that is the single case
        // handled.
        switch (view.getId()){
            case R.id.submitButton :
            validationOfEditTxt();
            break;
        }
    }
}
