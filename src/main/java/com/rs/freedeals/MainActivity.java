/*
 * Logs in by mobile number. onClick checks the trimmed number against Constants.MobilePattern and
 * only then calls getLogin, which shows a progress layout and enqueues the request on a shared
 * static client. Both callbacks hide the progress layout first. On a valid answer the status picks
 * OTPScreen or Signup; either one gets the number, plus any "bundle" extra this screen was started
 * with.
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
import android.widget.Toast;

import com.rs.freedeals.beans.UserLoginDetail;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Login by mobile number: a registered number goes on to the OTP screen, an unknown one to sign up
 * with the number filled in.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public and static, so a single client at Constants.LOGIN serves every instance.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.LOGIN)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    EditText et_mobile;
    Button login;
    LinearLayout login_progress_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        et_mobile = findViewById(R.id.mobile);
        login = findViewById(R.id.login);
        login_progress_layout = findViewById(R.id.login_progress_layout);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before matching, so spaces typed around the number do not cause a rejection.
        String mobile = et_mobile.getText().toString().trim();
        // A number that fails the pattern is never sent, and the user sees only the toast.
        if (!mobile.matches(Constants.MobilePattern)) {
            Toast.makeText(this, "please type correct Phone number", Toast.LENGTH_SHORT).show();
        } else {
            getLogin(mobile);
        }
    }

    private void getLogin(final String mobile) {
        // Stays visible until one of the two callbacks hides it.
        login_progress_layout.setVisibility(View.VISIBLE);
        retrofit.create(ApiInterface.class).getLogin(mobile).enqueue(new Callback<UserLoginDetail>() {
            @Override
            public void onResponse(@NonNull Call<UserLoginDetail> call, @NonNull Response<UserLoginDetail> response) {
                login_progress_layout.setVisibility(View.GONE);
                // An HTTP error and an empty body are treated alike: no screen change, only a
                // snackbar.
                if (!response.isSuccessful() || response.body() == null) {
                    Snackbar.make(login_progress_layout, "Login Failed", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Status 1: the number is registered and an OTP was sent to it.
                Intent intent = new Intent(MainActivity.this, response.body().getStatus() == 1 ? OTPScreen.class : Signup.class);
                intent.putExtra("mobile", mobile);
                // Passing the bundle along keeps a pending merchant through the login and OTP
                // screens until the home screen can open it.
                if (getIntent().getBundleExtra("bundle") != null) {
                    intent.putExtra("bundle", getIntent().getBundleExtra("bundle"));
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(@NonNull Call<UserLoginDetail> call, @NonNull Throwable t) {
                login_progress_layout.setVisibility(View.GONE);
                // The progress layout is hidden first so the user can try again after a failed
                // call.
                Snackbar.make(login_progress_layout, "Please Check Network Connection", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
