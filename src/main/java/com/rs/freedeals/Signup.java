/*
 * Collects name, email, mobile, referral code, gender and terms acceptance, then registers the
 * user through the sign-up API. Tapping sign up first asks for the SMS permissions through Dexter.
 * Whatever the user answers, Dexter's callback runs validation, which checks the fields in a fixed
 * order and shows a toast at the first failure. When everything passes, sendUserData posts the
 * form and, on a status of 1, opens OTPScreen with the mobile number, the referral code and any
 * incoming "bundle" extra. Skip jumps straight to SelectCity. The progress overlay stays visible
 * from the request until its callback ends.
 */
package com.rs.freedeals;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rs.freedeals.beans.SignUpDetail;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Signup extends AppCompatActivity implements View.OnClickListener {
    EditText et_name, et_email, et_mobile, et_referral_code;
    static final int SMS_CONSTANT = 8555;
    RadioGroup gender_radiogroup;
    /**
     * Static, so it is built once per process with SIGN_UP as its base URL, and each sign-up
     * creates its API proxy from it.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.SIGN_UP)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    /**
     * An empty gender means none has been chosen yet, and validation refuses to continue until the
     * radio group sets "m" or "f". send and applicationtype are fixed values passed unchanged to
     * the API.
     */
    String gender = "", applicationtype = "android",
            send = "ok";
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    CheckBox accept_tc;
    boolean isAcceptTC;
    TextView ctc,skip;
    Button sign_up;
    RelativeLayout login_progress_layout;
    SignUpDetail otpDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        initView();

        sign_up = findViewById(R.id.sign_up);
        sign_up.setOnClickListener(this);

        // Only the male and female button ids change the gender. Any other checked id leaves the
        // previous value in place.
        gender_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.male_radiobutton) {
                    gender = "m";
                } else if (checkedId == R.id.female_radiobutton) {
                    gender = "f";
                }
            }
        });
        // The box is checked before its listener is attached, so the listener never sees this
        // change. That is why the flag is also set to true by hand here.
        accept_tc.setChecked(true);
        isAcceptTC = true;
        accept_tc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAcceptTC = isChecked;
            }
        });

    }

    private void initView() {
        login_progress_layout = findViewById(R.id.login_progress_layout);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Captured once when the screen opens. validation tests this snapshot and does not query
        // the network again.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        et_name = findViewById(R.id.name);
        et_email = findViewById(R.id.email);
        et_mobile = findViewById(R.id.mobile);
        et_referral_code = findViewById(R.id.reffrel_code);
        gender_radiogroup = findViewById(R.id.radio_group);
        accept_tc = findViewById(R.id.accept_tc);
        ctc = findViewById(R.id.clicktc);
        skip=findViewById(R.id.skip);
        skip.setOnClickListener(this);
        ctc.setClickable(true);
        String tc = this.getResources().getString(R.string.tc);
        // LinkMovementMethod makes the anchors in the HTML terms string clickable. The links are
        // drawn in white to match the label.
        ctc.setMovementMethod(LinkMovementMethod.getInstance());
        ctc.setText(Html.fromHtml(tc));
        ctc.setTextColor(Color.WHITE);
        ctc.setLinkTextColor(Color.WHITE);

        // Prefills the mobile field when the launching intent carries a "mobile" extra.
        if (getIntent().getStringExtra("mobile") != null) {
            et_mobile.setText(getIntent().getStringExtra("mobile"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_up:
                getRunTimePermission();
                break;
            case R.id.skip:
                startActivity(new Intent(Signup.this,SelectCity.class));
        }
    }

    private void getRunTimePermission() {
        // Asks for RECEIVE_SMS and READ_SMS together. onPermissionsChecked calls validation
        // without looking at the report, so sign-up goes ahead whether or not the permissions were
        // granted.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        validation();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system permission dialog without showing a
                        // custom rationale first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * Checks run in this order: name not empty, email matches emailPattern, mobile matches
     * MobilePattern, gender chosen, network usable, terms accepted. Only the first failing check
     * shows its message.
     */
    private void validation() {
        if (et_name.getText().toString().isEmpty()) {
            Toast.makeText(this, "please type name", Toast.LENGTH_SHORT).show();
        } else if (!et_email.getText().toString().matches(Constants.emailPattern)) {
            Toast.makeText(this, "please type correct email", Toast.LENGTH_SHORT).show();
        } else if (!et_mobile.getText().toString().matches(Constants.MobilePattern)) {
            Toast.makeText(this, "please type correct Phone number", Toast.LENGTH_SHORT).show();
        } else if (gender.length() == 0) {
            Toast.makeText(this, "Select Gender", Toast.LENGTH_LONG).show();
        } else if (networkInfo == null || (!networkInfo.isConnected() && !networkInfo.isAvailable())) {
            Toast.makeText(this, "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
        } else if (!isAcceptTC) {
            Toast.makeText(this, "Accept Terms And Conditions", Toast.LENGTH_LONG).show();
        } else {
            // Hides the keyboard before the request so the progress overlay and snackbars are not
            // covered.
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
            sendUserData(et_name.getText().toString().trim(), et_email.getText().toString().trim(),
                    "password", et_mobile.getText().toString().trim(), et_referral_code.getText().toString().trim(),
                    gender, send, applicationtype);
        }
    }

    private void sendUserData(String name, String email, String password, String mobile, String referal,
                              String gender, String send, String applicationType) {
        // The overlay is hidden again either in the finally block of onResponse or in onFailure.
        login_progress_layout.setVisibility(View.VISIBLE);
        retrofit.create(ApiInterface.class).userSignUp(name, email, password, mobile, referal, gender, send, applicationType)
                .enqueue(new Callback<SignUpDetail>() {
                    @Override
                    public void onResponse(@NonNull Call<SignUpDetail> call, @NonNull Response<SignUpDetail> response) {
                        try {
                            if (response.isSuccessful()) {
                                // A null body throws into the catch below, which shows the same
                                // failure message. Any status other than 1 is treated as a failed
                                // registration.
                                if (response.body().getStatus() == 1 ) {
                                    Toast.makeText(Signup.this, "Successfully Registered", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Signup.this, OTPScreen.class);
                                    intent.putExtra("mobile", mobile);
                                    intent.putExtra("referral_code", referal);
                                    // Forwards the "bundle" extra this screen was started with, if
                                    // any, so it travels on to the OTP screen.
                                    if (getIntent().getBundleExtra("bundle") != null) {
                                        intent.putExtra("bundle", getIntent().getBundleExtra("bundle"));
                                    }
                                    startActivity(intent);
                                }else {
                                    Snackbar.make(login_progress_layout, "Registration Failed", Snackbar.LENGTH_SHORT).show();
                                }
                            }else {
                                Snackbar.make(login_progress_layout, "Registration Failed", Snackbar.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Snackbar.make(login_progress_layout, "Registration Failed", Snackbar.LENGTH_SHORT).show();
                        } finally {
                            login_progress_layout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SignUpDetail> call, @NonNull Throwable t) {
                        // Reached on transport failures. The overlay is hidden and the same
                        // failure snackbar is shown.
                        login_progress_layout.setVisibility(View.GONE);
                        Snackbar.make(login_progress_layout, "Registration Failed", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }
}
