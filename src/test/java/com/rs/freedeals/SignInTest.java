/*
 * Walks the sign-in flow: login by mobile number leading to the OTP screen or to sign-up,
 * sign-up's field checks in order, OTP verify and resend, the referral credit, and choosing a
 * city. OTPs are read from server.otpOf(mobile) rather than from an SMS. The saved session is
 * checked through MySharedData once a step has finished. Each step that calls the server is
 * followed by run(ms) before current is checked for the screen reached.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login by mobile number, sign up, OTP, and the city picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestCase {

    /**
     * Grants RECEIVE_SMS and READ_SMS before each test through the shadow application, so the
     * permissions are already held whenever the OTP screen opens.
     */
    @Before
    public void grantSmsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
    }

    /**
     * Launches MainActivity afresh on each call, so one test can try several numbers in turn.
     */
    private void login(String mobile) {
        launch(MainActivity.class);
        type(R.id.mobile, mobile);
        click(R.id.login);
        run(500);
    }

    /**
     * A registered number is passed to the OTP screen as the "mobile" extra; an unknown one opens
     * Signup with the number already filled in.
     */
    @Test
    public void registeredNumberGoesToOtpAndUnknownOneToSignUp() {
        login("9876543210");
        assertEquals(OTPScreen.class, current.getClass());
        assertEquals("9876543210", current.getIntent().getStringExtra("mobile"));

        login("9000011111");
        assertEquals(Signup.class, current.getClass());
        assertEquals("9000011111", ((EditText) view(R.id.mobile)).getText().toString());
    }

    /**
     * Five digits keep the user on the login screen with the phone-number toast.
     */
    @Test
    public void numberThatIsNotTenDigitsIsRefused() {
        login("98765");
        assertEquals(MainActivity.class, current.getClass());
        assertEquals("please type correct Phone number", lastToast());
    }

    /**
     * gender is the id of the radio button to click, or 0 to leave gender unchosen. Every call
     * types all three text fields again.
     */
    private void fillSignup(String name, String email, String mobile, int gender) {
        type(R.id.name, name);
        type(R.id.email, email);
        type(R.id.mobile, mobile);
        if (gender != 0) {
            click(gender);
        }
    }

    private void submitSignup() {
        click(R.id.sign_up);
        run(500);
    }

    /**
     * Each submit shows only the first failing check, so fields are filled one step at a time. A
     * capital letter in the email is refused, the phone check comes before gender, and the terms
     * check comes last and still keeps the user on Signup.
     */
    @Test
    public void signUpChecksItsFieldsInOrder() {
        launch(Signup.class);
        submitSignup();
        assertEquals("please type name", lastToast());
        fillSignup("Neha", "neha@Example.com", "", 0);
        submitSignup();
        assertEquals("please type correct email", lastToast());
        fillSignup("Neha", "neha@example.com", "12345", 0);
        submitSignup();
        assertEquals("please type correct Phone number", lastToast());
        fillSignup("Neha", "neha@example.com", "9000022222", 0);
        submitSignup();
        assertEquals("Select Gender", lastToast());
        click(R.id.female_radiobutton);
        click(R.id.accept_tc);
        submitSignup();
        assertEquals("Accept Terms And Conditions", lastToast());
        assertEquals(Signup.class, current.getClass());
    }

    /**
     * Sign-up with the referral code FDRAVI goes straight to the OTP screen. A wrong OTP is
     * refused with a toast, and after resend the test verifies with whatever OTP the server now
     * holds for the number.
     */
    @Test
    public void signUpRegistersThenVerifiesTheOtpAndOpensTheCityPicker() {
        launch(Signup.class);
        fillSignup("Neha Shah", "neha@example.com", "9000033333", R.id.female_radiobutton);
        type(R.id.reffrel_code, "FDRAVI");
        submitSignup();
        assertEquals(OTPScreen.class, current.getClass());

        type(R.id.otp, "wrong");
        click(R.id.verify);
        run(500);
        assertEquals("Wrong OTP", lastToast());

        String first = server.otpOf("9000033333");
        click(R.id.resend);
        run(500);
        assertTrue(lastToast().startsWith("OTP sent"));
        type(R.id.otp, server.otpOf("9000033333"));
        click(R.id.verify);
        run(500);
        assertEquals(SelectCity.class, current.getClass());
        // Verification saves the new user's id, mobile, name and email in the session and opens
        // the city picker.
        String userId = MySharedData.getGeneralSaveSession(Constants.USER_ID);
        assertNotEquals("", userId);
        assertEquals("9000033333", MySharedData.getGeneralSaveSession("mobile"));
        assertEquals("Neha Shah", MySharedData.getGeneralSaveSession(Constants.USER_NAME));
        assertEquals("neha@example.com", MySharedData.getGeneralSaveSession(Constants.USER_EMAIL));
        // the referral code credits the new user
        assertEquals(25, server.balanceOf(userId));

        // the form goes in the request's body, not in its URL, which servers and proxies log
        Request form = Signup.retrofit.create(ApiInterface.class).userSignUp("Neha Shah", "neha@example.com", "password", "9000033333", "FDRAVI", "Female", "1", "android").request();
        // Building the Retrofit call without running it is enough to read its method and URL.
        assertEquals("POST", form.method());
        assertFalse(form.url().toString().contains("password"));
    }

    /**
     * 9876543210 is already registered, so sign-up fails and stays on Signup; skip still leads to
     * the city picker.
     */
    @Test
    public void takenMobileFailsToRegisterAndSkipOpensTheCityPicker() {
        launch(Signup.class);
        fillSignup("Asha", "asha@example.com", "9876543210", R.id.female_radiobutton);
        submitSignup();
        assertEquals(Signup.class, current.getClass());
        assertTrue(screen().contains("Registration Failed"));

        click(R.id.skip);
        run(300);
        assertEquals(SelectCity.class, current.getClass());
    }

    /**
     * With a city already saved, a verified login skips the city picker and opens home, and the
     * saved user id is the one the server gives this number.
     */
    @Test
    public void otpOfASavedCityGoesHome() {
        MySharedData.setGeneralSaveSession(Constants.CITY_ID, "1");
        login("9123456780");
        type(R.id.otp, server.otpOf("9123456780"));
        click(R.id.verify);
        run(1000);
        assertEquals(HomeMainActivity.class, current.getClass());
        assertEquals("2", MySharedData.getGeneralSaveSession(Constants.USER_ID));
    }

    /**
     * The session is filled before launch, so the picker runs as a signed-in user.
     * findViewHolderForAdapterPosition returns null for rows not laid out, so the list is first
     * measured and laid out at 480 by 800. Clicking row 1, Bhopal, saves city id "2" and its name
     * and opens home.
     */
    @Test
    public void choosingACityLoadsItAndOpensHome() {
        MySharedData.setGeneralSaveSession("mobile", "9876543210");
        MySharedData.setGeneralSaveSession(Constants.USER_ID, "1");
        launch(SelectCity.class);
        run(500);
        RecyclerView list = view(R.id.city_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(screen().contains("Indore"));
        assertTrue(screen().contains("Bhopal"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.city_list_ll).performClick();
        run(1000);
        assertEquals(HomeMainActivity.class, current.getClass());
        assertEquals("2", MySharedData.getGeneralSaveSession(Constants.CITY_ID));
        assertEquals("Bhopal", MySharedData.getGeneralSaveSession(Constants.CITY_NAME));
    }
}
