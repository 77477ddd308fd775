/*
 * Launch screen that decides where the app goes next, once connectivity is known. onCreate goes
 * fullscreen, saves the device ANDROID_ID, and sets this activity as the static receiver listener.
 * onStart registers the receiver, and onNetworkConnectionChanged then either routes through
 * getData or shows a no-internet snackbar. A notification "bundle" extra sends the user on after
 * one second. Otherwise the saved mobile number and city decide between MainActivity, SelectCity,
 * or loading landing data through HomePageDataClass. That loader reports back through
 * saveDataMethod, which opens the home screen or offers a retry.
 */
package com.rs.freedeals;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.utils.ConnectionDetector;
import com.rs.freedeals.utils.ConnectivityReceiver;
import com.rs.freedeals.utils.HomePageDataClass;

public class SplashScreenActivity extends AppCompatActivity implements HomePageDataClass.SaveDataInterface, ConnectivityReceiver.ConnectivityReceiverListener {
    ProgressBar splash_progressBar;
    HomePageDataClass homePageDataClass;
    ConnectionDetector connectionDetector;
    Snackbar snackbar;
    IntentFilter intentFilter;
    ConnectivityReceiver connectivityReceiver;

    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        splash_progressBar = findViewById(R.id.splash_progressBar);
        connectionDetector = new ConnectionDetector(SplashScreenActivity.this);
        // Saves the device's Settings.Secure.ANDROID_ID under UNIQUE_ID on every launch.
        MySharedData.setGeneralSaveSession(Constants.UNIQUE_ID, Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        connectivityReceiver = new ConnectivityReceiver();
        // Set before onStart registers the receiver, so the first connectivity report already
        // reaches this activity.
        ConnectivityReceiver.connectivityReceiverListener = this;
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Routing does not start here; it waits for the receiver to report connectivity after
        // registration in onStart.
        intentFilter.setPriority(28);
    }

    private void noInternetMethod() {
        // The snackbar stays up until dismissed. Its action opens the system settings so the user
        // can turn on a connection.
        showSnack("Internet is not Avaialble", "Connect", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(viewIntent, 0);
            }
        });

    }

    private void getData() {

        // Whether a "bundle" extra is present picks notification routing over the normal flow.
        if (getIntent().getBundleExtra("bundle") == null) {
            normalCase();
        } else {
            notificationCase();
        }

    }

    private void normalCase() {
        final Handler handler = new Handler();

        // No saved mobile leads to MainActivity. A mobile but no city leads to SelectCity. Both
        // saved means the landing data is loaded first. The two direct routes wait 3500 ms and
        // then finish, so the splash screen leaves the back stack.
        if (MySharedData.getGeneralSaveSession("mobile").equals("")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 3500);
        } else if (MySharedData.getGeneralSaveSession(Constants.CITY_ID).equals("")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashScreenActivity.this, SelectCity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 3500);
        } else {
            getLandingPageData();
        }

    }

    private void notificationCase() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent;
                // No saved user id opens MainActivity, otherwise HomeMainActivity. Both routes
                // receive the notification bundle.
                if (MySharedData.getGeneralSaveSession(Constants.USER_ID).equals("")) {
                    intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(SplashScreenActivity.this, HomeMainActivity.class);

                }
                intent.putExtra("bundle", getIntent().getBundleExtra("bundle"));
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    public void getLandingPageData() {
        // The null check allows only one loader per activity, even though each connectivity report
        // reaches here. Retry clears the field so that a fresh loader can be built.
        if (homePageDataClass == null) {
            homePageDataClass = new HomePageDataClass(this, MySharedData.getGeneralSaveSession(Constants.CITY_ID));
            splash_progressBar.setVisibility(View.VISIBLE);
            homePageDataClass.getData();
        }
    }

    @Override
    public void saveDataMethod(boolean a) {
        // Callback from HomePageDataClass, where true means the landing data was loaded. The
        // progress bar is hidden in both cases.
        splash_progressBar.setVisibility(View.GONE);
        if (a) {
            Intent homeIntent = new Intent(SplashScreenActivity.this, HomeMainActivity.class);
            startActivity(homeIntent);
            final Handler handler = new Handler();
            // The home screen starts first, and the splash screen finishes 1500 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashScreenActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            finish();
                        }
                    });
                }
            }, 1500);

        } else {
            showSnack("Something went wrong ", "Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    // Retries only when both connection checks pass. Otherwise it falls back to
                    // the no-internet snackbar.
                    if (connectionDetector.isInternetConnection()) {
                        if (connectionDetector.isNetworkAvailable()) {

                            homePageDataClass = null;
                            getLandingPageData();
                        } else {
                            noInternetMethod();
                        }
                    } else {
                        noInternetMethod();
                    }
                }
            });
        }
    }

    private void showSnack(String message, String actionName, View.OnClickListener onClickListener) {
        // Kept in a field so the retry action and a later connectivity report can dismiss it.
        // LENGTH_INDEFINITE keeps it up until then.
        snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), message, Snackbar.LENGTH_INDEFINITE);
        View sbView = snackbar.getView();
        // snackbar_text is the design library's id for the message view, used here to color the
        // message red.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.setAction(actionName, onClickListener);
        snackbar.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers the current connectivity state, which triggers getData; each start
        // can therefore route again.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart so the receiver is never registered twice.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static listener would otherwise keep this finished screen reachable.
        if (ConnectivityReceiver.connectivityReceiverListener == this) {
            ConnectivityReceiver.connectivityReceiverListener = null;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // On reconnect, any snackbar showing is dismissed before routing starts again through
        // getData.
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            getData();
        } else {
            noInternetMethod();
        }

    }
}
