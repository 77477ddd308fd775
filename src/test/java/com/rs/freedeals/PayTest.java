/*
 * Reaches the pay screen through an offer row and its detail page. It then checks the prices
 * shown, the quantity limits from 1 to 10, the FD cash lines, an online payment that fails and one
 * that succeeds, paying at the merchant, and the My coupons list. Expected amounts are computed
 * from server.balanceOf for the user, so they hold for any seeded balance: FD cash used is the
 * offer's per-coupon amount times the quantity, cut down to the balance. Tests that need another
 * user call signInAs; the online and pay-at-merchant tests read user "1"'s balance without signing
 * in.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.paytm.pgsdk.PaytmPGService;
import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.fragments.MyCoupons;
import com.rs.freedeals.fragments.NewPayNow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay screen (quantity, FD cash, paying online or at the merchant) and My coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestCase {

    /** Opens the pay screen of an offer of a category tab as the signed-in user. */
    private View payScreen(int tab, String offerName) {
        // The loop stops before the last row, the footer, which has no offer_name. Each row whose
        // name ends with offerName is clicked, and run(500) lets the detail fragment open before
        // its get_free_coupon button is pressed.
        RecyclerView offers = list(tab(tab), R.id.category_detail_recycler);
        for (int i = 0; i < offers.getAdapter().getItemCount() - 1; i++) {
            if (text(row(offers, i), R.id.offer_name).endsWith(offerName)) {
                row(offers, i).findViewById(R.id.product_rel_layout).performClick();
            }
        }
        run(500);
        fragment(MerchantDetailActivity.class).getView().findViewById(R.id.get_free_coupon).performClick();
        run(300);
        return fragment(NewPayNow.class).getView();
    }

    /**
     * The session is written after home() has run, so only screens opened later in the test see
     * this user.
     */
    private void signInAs(String userId, String mobile) {
        home();
        MySharedData.setGeneralSaveSession(Constants.USER_ID, userId);
        MySharedData.setGeneralSaveSession("mobile", mobile);
    }

    /**
     * Worked numbers for the haircut offer, with a deal of ₹250, a service charge of ₹10 and ₹30
     * FD cash per coupon: with a balance of 100, used is 30, so online pay is ₹220 and pay at
     * merchant is ₹230; with a balance of 12, used is 12, giving ₹238 and ₹248.
     */
    @Test
    public void quantityStaysFromOneToTenAndFdCashIsTakenPerCoupon() {
        signInAs("2", "9123456780");
        int balance = server.balanceOf("2");
        View pay = payScreen(0, "Haircut and Styling");
        int used = Math.min(30, balance);
        assertEquals("₹ 250", text(pay, R.id.deal_price));
        assertEquals("₹ 10", text(pay.findViewById(R.id.offline_layout), R.id.service_charges));
        assertEquals("₹ " + (250 - used), text(pay, R.id.you_pay));
        assertEquals("₹ " + (260 - used), text(pay, R.id.merchant_you_pay));
        assertEquals("Use ₹ " + used + " Use", text(pay, R.id.online_fd_use));

        // Pressing decrease at quantity 1 keeps it at 1 and shows the minimum message. Nine
        // increases then take it from 1 to 10, where the online price is 10 times ₹250 less up to
        // ₹300 of FD cash, for example ₹2200 for a balance of 300 or more.
        pay.findViewById(R.id.decrease).performClick();
        run(100);
        assertTrue(screen().contains("Mininum 1 Quanity"));
        for (int i = 0; i < 9; i++) {
            pay.findViewById(R.id.increase).performClick();
        }
        assertEquals("10", text(pay, R.id.quantity));
        assertEquals("₹ " + (2500 - Math.min(300, balance)), text(pay, R.id.you_pay));
        // An eleventh increase leaves the quantity at 10 and shows the maximum message.
        pay.findViewById(R.id.increase).performClick();
        run(100);
        assertEquals("10", text(pay, R.id.quantity));
        assertTrue(screen().contains("Maximum 10 Quanity Add."));
    }

    /**
     * Kurti Festival allows no FD cash, so the notice shows and the full ₹1200 is due. User 404
     * gets the insufficient-cash notice instead, and nothing is taken from the haircut's ₹250.
     */
    @Test
    public void offerWithoutFdCashOrUserWithoutBalanceUsesNone() {
        home();
        View pay = payScreen(2, "Kurti Festival");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.has_not_fd_cash).getVisibility());
        assertEquals("FdCash use not available in this offer.", text(pay, R.id.has_not_fd_cash));
        assertEquals("₹ 1200", text(pay, R.id.you_pay));

        signInAs("404", "9000000404");
        pay = payScreen(0, "Haircut and Styling");
        assertEquals("Insufficient FdCash Cash", text(pay, R.id.has_not_fd_cash));
        assertEquals("₹ 250", text(pay, R.id.you_pay));
    }

    /**
     * Without payNextTransaction the payment answer is a failure, which shows as a toast.
     */
    @Test
    public void onlinePaymentUnpaidFailsAndPaidShowsTheCouponAndMovesTheBalance() {
        home();
        View pay = payScreen(0, "Haircut and Styling");
        pay.findViewById(R.id.pay_now).performClick();
        run(1000);
        assertTrue(lastToast().startsWith("Transaction Failure!"));

        int before = server.balanceOf("1");
        // payNextTransaction makes the next payment succeed. With the quantity raised to 2, the
        // coupon screen lists two codes joined by ", ", and the paid amount is ₹500 less up to ₹60
        // of FD cash, for example ₹455 for a balance of 45.
        PaytmPGService.payNextTransaction();
        pay.findViewById(R.id.increase).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        run(1500);
        View coupon = fragment(ProductCoupon.class).getView();
        assertTrue(text(coupon, R.id.coupan_text).startsWith("FD1001"));
        assertEquals(2, text(coupon, R.id.coupan_text).split(", ").length);
        int used = Math.min(60, before);
        assertEquals("Paid Amount : ₹" + (500 - used), text(coupon, R.id.pay_to_merchant));
        // FD cash used is taken; the cashback comes when the merchant redeems the coupons
        assertEquals(before - used, server.balanceOf("1"));
        // Constants.USER_FDCASH holds the balance as a string and must show the server's new
        // figure after the payment.
        assertEquals(String.valueOf(before - used), Constants.USER_FDCASH);
    }

    /**
     * Pay is pressed with the server stopped and the screen is left at once.
     * executePendingTransactions carries out the back navigation before run(500) lets the failed
     * order call return, and an unchanged toast count shows the failure reached no screen.
     */
    @Test
    public void payScreenLeftBeforeItsOrderFailsShowsNothing() throws Exception {
        home();
        View pay = payScreen(0, "Haircut and Styling");
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        try {
            pay.findViewById(R.id.pay_now).performClick();
            current.onBackPressed();
            ((HomeMainActivity) current).getSupportFragmentManager().executePendingTransactions();
            run(500);
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            restartServer();
        }
    }

    /**
     * Paying at the merchant skips the online payment; the coupon's code and amount are read from
     * the GenerateFreeCoupon screen.
     */
    @Test
    public void payAtMerchantGeneratesACouponThatMyCouponsLists() {
        home();
        int before = server.balanceOf("1");
        View pay = payScreen(1, "Family Thali");
        pay.findViewById(R.id.increase).performClick();
        pay.findViewById(R.id.pay_to_merchant).performClick();
        run(500);
        View coupon = fragment(GenerateFreeCoupon.class).getView();
        String code = text(coupon, R.id.coupan_text);
        assertTrue(code.startsWith("FD1101"));
        // for one coupon: deal 600 + service 10 - FD cash (50 at most)
        int used = Math.min(50, before);
        // With a balance of 20, used is 20 and the merchant is due ₹590; with a balance of 80,
        // used is 50 and ₹560 is due.
        assertEquals("Pay To Merchant : ₹" + (610 - used), text(coupon, R.id.pay_to_merchant));
        assertEquals(before - used, server.balanceOf("1"));
        assertEquals("Expiry Date :2027-06-30", text(coupon, R.id.expiry_date));

        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_coupons, 0);
        run(500);
        // My coupons is opened from the drawer menu. Row 0 must be the coupon just made, so the
        // list has to show the newest first, and tapping it must reopen the same coupon code.
        RecyclerView coupons = list(fragment(MyCoupons.class).getView(), R.id.my_coupons_list);
        View first = row(coupons, 0);
        assertNotNull(first);
        first.findViewById(R.id.coupon_layout).performClick();
        run(300);
        assertEquals(code, text(fragment(GenerateFreeCoupon.class).getView(), R.id.coupan_text));
    }
}
