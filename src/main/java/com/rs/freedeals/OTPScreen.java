/*
 * Checks the OTP for the number passed in by the previous screen. Verify sends the number, the
 * trimmed OTP and the referral code; resend asks for a new OTP. Both go through OtpCallback, whose
 * flag decides whether a status 1 logs the user in or only shows the server's message. After a
 * successful check, saveSessionAndGoOn writes the user values to the session store and starts
 * either the city picker or the home screen as a fresh task, finishing this one.
 */
package com.rs.freedeals;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.OTPModel;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Checks the OTP sent to the mobile number, saves the session and goes on where the splash would:
 * the city picker without a city, else home.
 */
public class OTPScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public and static: one client at Constants.OTP_API, shared by the verify and resend calls.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.OTP_API)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    EditText et_otp;
    Button verify;
    TextView resend;
    LinearLayout otp_progress_layout;
    String mobile, referral_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);
        mobile = getIntent().getStringExtra("mobile");
        // A missing referral code becomes an empty string, so the verify request always carries a
        // value.
        referral_code = getIntent().getStringExtra("referral_code") == null ? "" : getIntent().getStringExtra("referral_code");
        et_otp = findViewById(R.id.otp);
        verify = findViewById(R.id.verify);
        resend = findViewById(R.id.resend);
        otp_progress_layout = findViewById(R.id.otp_progress_layout);
        verify.setOnClickListener(this);
        resend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Resend is handled first because it does not need an OTP to be typed.
        if (v.getId() == R.id.resend) {
            otp_progress_layout.setVisibility(View.VISIBLE);
            retrofit.create(ApiInterface.class).setOtpAgain(mobile).enqueue(new OtpCallback(false));
        } else if (et_otp.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "please type OTP", Toast.LENGTH_SHORT).show();
        } else {
            otp_progress_layout.setVisibility(View.VISIBLE);
            retrofit.create(ApiInterface.class).setOtp(mobile, et_otp.getText().toString().trim(), referral_code).enqueue(new OtpCallback(true));
        }
    }

    /**
     * Runs only after a verified OTP; the session values are written before the next screen
     * starts, since that screen reads them, such as the user id and city id.
     */
    private void saveSessionAndGoOn(OTPModel otpModel) {
        MySharedData.setGeneralSaveSession("mobile", mobile);
        MySharedData.setGeneralSaveSession(Constants.USER_ID, otpModel.getUserId());
        MySharedData.setGeneralSaveSession(Constants.USER_NAME, otpModel.getUserName());
        MySharedData.setGeneralSaveSession(Constants.USER_EMAIL, otpModel.getEmailId());
        Intent intent;
        // No saved city sends the user to the picker first; only the home path gets the bundle.
        if (MySharedData.getGeneralSaveSession(Constants.CITY_ID).equals("")) {
            intent = new Intent(this, SelectCity.class);
        } else {
            intent = new Intent(this, HomeMainActivity.class);
            // The bundle may be null; the home screen then opens no merchant.
            intent.putExtra("bundle", getIntent().getBundleExtra("bundle"));
        }
        // NEW_TASK together with CLEAR_TASK drops the login and OTP screens, so Back from the next
        // screen cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private class OtpCallback implements Callback<OTPModel> {
        /**
         * True for verify and false for resend, so status 1 on a resend shows only its message and
         * logs nobody in.
         */
        private final boolean verifying;

        OtpCallback(boolean verifying) {
            this.verifying = verifying;
        }

        @Override
        public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
            otp_progress_layout.setVisibility(View.GONE);
            // An HTTP error or an empty body gets a generic snackbar in both modes.
            if (!response.isSuccessful() || response.body() == null) {
                Snackbar.make(otp_progress_layout, "Something went wrong", Snackbar.LENGTH_SHORT).show();
            } else if (verifying && response.body().getStatus() == 1) {
                saveSessionAndGoOn(response.body());
            } else {
                // Reached on a failed check or on any resend answer; the toast shows the server's
                // message.
                Toast.makeText(OTPScreen.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
            otp_progress_layout.setVisibility(View.GONE);
            // The progress layout is hidden first so the user can try again.
            Snackbar.make(otp_progress_layout, "Please Check Network Connection", Snackbar.LENGTH_SHORT).show();
        }
    }
}
