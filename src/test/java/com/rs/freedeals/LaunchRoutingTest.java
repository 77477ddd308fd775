/*
 * Checks where the splash sends the user, chosen from the saved session values, the network state
 * and a notification bundle passed as the "bundle" extra. Each test launches SplashScreenActivity
 * and runs the app's clock long enough for its timed move, so current ends on the screen the user
 * lands on.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.utils.HomePageDataClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest extends AppTestCase {

    @Test
    public void newInstallGoesFromTheSplashToLogin() {
        // Nothing saved in the session: the splash ends on the login screen.
        launch(SplashScreenActivity.class);
        run(4000);
        assertEquals(MainActivity.class, current.getClass());
        assertTrue(screen().contains("Login"));
    }

    @Test
    public void signedInUserWithoutCityGoesToTheCityPicker() {
        // A saved mobile number but no city leads to the city picker.
        MySharedData.setGeneralSaveSession("mobile", "9876543210");
        launch(SplashScreenActivity.class);
        run(4000);
        assertEquals(SelectCity.class, current.getClass());
    }

    @Test
    public void signedInUserWithCityLoadsTheLandingDataThenHome() {
        home();
        assertEquals(HomeMainActivity.class, current.getClass());
        // home() clears this static landing data before the launch, so the value comes from this
        // run's server answer; category index 1 of the seed city is Food.
        assertEquals("Food", HomePageDataClass.landingPageData.getCategories().get(1).getCategory());
    }

    @Test
    public void withoutNetworkTheSplashWaitsForIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash stays put and shows the app's message.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        launch(SplashScreenActivity.class);
        run(4000);
        assertEquals(SplashScreenActivity.class, current.getClass());
        assertTrue(screen().contains("Internet is not Avaialble"));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Restoring the network and sending the sticky connectivity broadcast, as a device does,
        // lets the splash go on to login.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(4000);
        assertEquals(MainActivity.class, current.getClass());
    }

    @Test
    public void notificationBundleGoesToLoginWithoutUserAndToHomeWithOne() {
        Bundle bundle = new Bundle();
        bundle.putString("offerid", "1101");
        bundle.putString("companyname", "Spice Route");
        bundle.putBoolean("isNotification", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtra("bundle", bundle);
        launch(SplashScreenActivity.class, intent);
        run(1500);
        assertEquals(MainActivity.class, current.getClass());
        // The login screen carries the same bundle the splash was launched with.
        assertEquals("1101", current.getIntent().getBundleExtra("bundle").getString("offerid"));

        // With a user id saved, the same intent goes to home instead.
        MySharedData.setGeneralSaveSession(Constants.USER_ID, "1");
        launch(SplashScreenActivity.class, intent);
        run(1500);
        assertEquals(HomeMainActivity.class, current.getClass());
    }
}
