/*
 * Drives the navigation screens against the server, then reads back toasts, view texts, launched
 * intents and the server's own records to check each flow from end to end. Most tests start at
 * home, open a nav item, wait, then act. One test stops the server to check that screens left
 * early show nothing.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.firebase.MyJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My account, FD cash transfer, refer and earn, the info pages, the two forms, and the job service.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestCase {

    /**
     * This is openAtOnce followed by run(500), for screens whose data must have arrived before the
     * checks. The failure test calls openAtOnce alone so that it leaves each screen straight away.
     */
    private View open(int item) {
        View screen = openAtOnce(item);
        run(500);
        return screen;
    }

    private void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Returns lastToast() after run(500), so each assertion sees the toast of that one click.
     */
    private String submit(View form, int button) {
        form.findViewById(button).performClick();
        run(500);
        return lastToast();
    }

    @Test
    public void transferMovesFdCashToARegisteredMobileAndTheAccountShowsIt() {
        home();
        // The user id is switched to "2" after home, so transfers come from that account. Both
        // balances are read from the server before the first click, for the later comparisons.
        MySharedData.setGeneralSaveSession(Constants.USER_ID, "2");
        int ravi = server.balanceOf("2"), asha = server.balanceOf("1");
        View transfer = open(R.id.nav_transfer);
        assertEquals(String.valueOf(ravi), text(transfer, R.id.balanceText));
        // The empty contact is reported before the amount is checked, so the order of these two
        // messages follows the order of the form's checks.
        assertEquals("Please Enter Your Contact Number", submit(transfer, R.id.transferBtn));
        fill(transfer, R.id.contact_edit, "9876543210");
        assertEquals("Please Enter Your Amount", submit(transfer, R.id.transferBtn));
        fill(transfer, R.id.amount_edit, "10");
        // 9876543210 is user "1"'s number, as the server check below shows: asha's balance goes up
        // by exactly 10.
        assertEquals(" FD Cash transferred successfully", submit(transfer, R.id.transferBtn));
        assertEquals(String.valueOf(ravi - 10), text(transfer, R.id.balanceText));
        assertEquals("", text(transfer, R.id.contact_edit));
        assertEquals(ravi - 10, server.balanceOf("2"));
        assertEquals(asha + 10, server.balanceOf("1"));

        fill(transfer, R.id.contact_edit, "9000000999");
        fill(transfer, R.id.amount_edit, "5");
        // Three refusals follow: an unregistered number, an amount above the balance, and an
        // amount too long for the form, which gets a form message. The server check after them
        // shows that none of the three moved any cash.
        assertEquals(" This mobile number is not registered", submit(transfer, R.id.transferBtn));
        fill(transfer, R.id.contact_edit, "9876543210");
        fill(transfer, R.id.amount_edit, "100000");
        assertEquals(" Insufficient FD Cash balance", submit(transfer, R.id.transferBtn));
        fill(transfer, R.id.contact_edit, "9876543210");
        fill(transfer, R.id.amount_edit, "99999999999");
        assertEquals("Please Enter Correct Contact Number And Amount", submit(transfer, R.id.transferBtn));
        assertEquals(ravi - 10, server.balanceOf("2"));

        View account = open(R.id.nav_account);
        // The account screen shows the balance after the transfer, and its first row is that
        // transfer as a debit of 10.
        assertEquals("₹" + (ravi - 10), text(account, R.id.textView11));
        RecyclerView transactions = list(account, R.id.account_detail_list);
        assertEquals("FDCash Transfer", text(row(transactions, 0), R.id.gifts));
        assertEquals("-₹10", text(row(transactions, 0), R.id.points));
        assertEquals("Used", text(row(transactions, 0), R.id.tags));
        assertEquals("FDCash transfer to :9876543210", text(row(transactions, 0), R.id.promotions));
    }

    @Test
    public void referAndEarnSharesTheUsersCode() {
        home();
        View refer = open(R.id.nav_refer);
        assertEquals("Referral Code: FDASHA", text(refer, R.id.referaltxt));
        assertEquals("Earn\n₹ 50\nFDcash", text(refer, R.id.usergetTxt));
        refer.findViewById(R.id.refer_button).performClick();
        run(100);
        // The share goes through a chooser, and the chooser's EXTRA_INTENT holds the intent
        // carrying the text.
        Intent chooser = otherAppIntents.get(otherAppIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sign up on FreeDeals with my code FDASHA"));
    }

    @Test
    public void infoPagesShowTheServersTextsAndTheirLinks() {
        home();
        assertTrue(text(open(R.id.nav_about), R.id.aboutusTxt).startsWith("About FreeDeals"));
        View contact = open(R.id.nav_contact);
        assertTrue(text(contact, R.id.contactusTxt).contains("Race Course Road"));
        contact.findViewById(R.id.map_image).performClick();
        run(100);
        // The map tap launches a URI whose daddr carries a fixed latitude and longitude.
        assertTrue(otherAppIntents.get(otherAppIntents.size() - 1).getDataString().endsWith("daddr=30.6812259,76.7447934"));
        open(R.id.nav_fdcash);
        assertTrue(screen().contains("FD Cash is the cashback"));
        View manager = open(R.id.nav_manager);
        WebView page = manager.findViewById(R.id.notification_web);
        assertEquals("https://www.merchantpanel.example/merchant", shadowOf(page).getLastLoadedUrl());
        // The progress layout stays visible while the page loads. It hides only once
        // onPageFinished is called by hand through the shadow's client.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.progressBar_layout).getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, manager.findViewById(R.id.progressBar_layout).getVisibility());
    }

    @Test
    public void screensLeftBeforeTheirRequestsFailShowNothing() throws Exception {
        home();
        // Toasts are counted before the server stops. The final check needs the count unchanged,
        // showing that no screen reported an error after it was left.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        // The finally block restarts the server even when an assertion fails, so later tests find
        // it running.
        try {
            openAtOnce(R.id.nav_about);
            openAtOnce(R.id.nav_contact);
            openAtOnce(R.id.nav_refer);
            View promote = openAtOnce(R.id.nav_promote);
            fill(promote, R.id.name_edit, "Kiran");
            fill(promote, R.id.business_edit, "Kiran Bakery");
            fill(promote, R.id.contact_edit, "9876500000");
            fill(promote, R.id.msg_edit, "List my bakery");
            // All fields are valid, so this submit reaches the network request before the next
            // screen replaces it.
            promote.findViewById(R.id.submitButton).performClick();
            openAtOnce(R.id.nav_home);
            run(500);
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            restartServer();
        }
    }

    @Test
    public void helpUsImproveChecksItsFieldsSendsAndClears() {
        home();
        View help = open(R.id.nav_help);
        // Five digits fail the contact check before the message is looked at, so the contact toast
        // comes first.
        fill(help, R.id.et_contactNumber, "12345");
        assertEquals("Please Enter Correct Contact Number", submit(help, R.id.submitBtn));
        fill(help, R.id.et_contactNumber, "9876543210");
        assertEquals("Please Enter Message", submit(help, R.id.submitBtn));
        fill(help, R.id.ed_message, "More salons please");
        assertEquals("Thank you for helping us improve", submit(help, R.id.submitBtn));
        assertEquals("", text(help, R.id.ed_message));
        // server.feedback collects the received forms, and its last entry is this submit.
        assertEquals("More salons please", server.feedback.get(server.feedback.size() - 1).get("message"));
    }

    @Test
    public void promoteYourBusinessChecksItsFieldsSendsAndClears() {
        home();
        View promote = open(R.id.nav_promote);
        assertEquals("Please Enter Name", submit(promote, R.id.submitButton));
        fill(promote, R.id.name_edit, "Kiran");
        assertEquals("Please Enter Business name", submit(promote, R.id.submitButton));
        fill(promote, R.id.business_edit, "Kiran Bakery");
        // 98765 is rejected as a contact, so the contact message comes before the message one.
        fill(promote, R.id.contact_edit, "98765");
        assertEquals("Please Enter Contact", submit(promote, R.id.submitButton));
        fill(promote, R.id.contact_edit, "9876500000");
        assertEquals("Please Enter Message", submit(promote, R.id.submitButton));
        fill(promote, R.id.msg_edit, "List my bakery");
        assertEquals("Thank you, our team will contact you soon", submit(promote, R.id.submitButton));
        assertEquals("", text(promote, R.id.name_edit));
        assertEquals("Kiran Bakery", server.feedback.get(server.feedback.size() - 1).get("business"));
    }

    @Test
    public void theJobServiceShowsItsToastWhenStarted() {
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // The test passes null as the job parameters and checks only the toast.
        service.onStartJob(null);
        assertEquals("long running task", lastToast());
    }
}
