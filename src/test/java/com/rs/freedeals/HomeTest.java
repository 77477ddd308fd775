/*
 * Drives the signed-in app from home(): the home tabs and each drawer screen, choosing another
 * city, the notification list, and a push message handed to the messaging service. After each
 * action run() advances the main looper while the local server answers and makes any activity the
 * app starts the current one, so the assertions read the screen the user would see next.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.firebase.MyFirebaseMessagingService;
import com.rs.freedeals.firebase.NotificationFragment;
import com.rs.freedeals.fragments.Catfragment;
import com.rs.freedeals.utils.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen and its drawer, the notifications list, and a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsTheCityCategoriesAndTheDrawerOpensEachScreen() {
        // Seeds the session, launches the splash and runs one second, so the test starts on
        // HomeMainActivity with the landing data loaded.
        home();
        TabLayout tabs = view(R.id.tabs);
        // The seed city has five categories, one tab each; the first and the last are checked by
        // title.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Salon & Spa", tabs.getTabAt(0).getText());
        assertEquals("Near By", tabs.getTabAt(4).getText());
        assertEquals(View.VISIBLE, view(R.id.image).getVisibility());
        assertTrue(screen().contains("Haircut and Styling"));
        assertNotNull(fragment(Catfragment.class));
        // A static list the home load fills from the server; the seed data has two notifications.
        assertEquals(2, HomeMainActivity.notificationDatumList.size());

        NavigationView nav = view(R.id.nav_view);
        // items and titles are parallel: tapping items[i] must open a screen titled titles[i],
        // matched exactly, including the trailing space of the refer entry.
        int[] items = {R.id.nav_coupons, R.id.nav_account, R.id.nav_transfer, R.id.nav_refer, R.id.nav_notification, R.id.nav_fdcash,
                R.id.nav_help, R.id.nav_promote, R.id.nav_manager, R.id.nav_about, R.id.nav_contact, R.id.nav_search};
        String[] titles = {"My Coupons", "My Account", "Transfer FD Cash", "Refer & Earn ", "Notification", "How To Use FD Cash",
                "Help Us Improve", "Promote Your Business", "Merchant Panel", "About Us", "Contact Us", "Search"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            run(300);
            assertEquals(titles[i], text(current.getWindow().getDecorView(), R.id.fragment_title));
            // The tabs stay hidden on every drawer screen, checked after each item and not only
            // the last.
            assertEquals(View.GONE, tabs.getVisibility());
        }
        // One back press after all twelve screens must bring home back, with the tabs shown and an
        // empty title, so the drawer screens are expected not to pile up on the back stack.
        current.onBackPressed();
        run(300);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("", text(current.getWindow().getDecorView(), R.id.fragment_title));
    }

    @Test
    public void drawerChangesTheCityAndHomeShowsItsOffers() {
        home();
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_city, 0);
        run(500);
        assertEquals(SelectCity.class, current.getClass());
        // list() lays the city list out so its rows are bound; tapping the second row picks that
        // city and leads back to home.
        row(list(current.getWindow().getDecorView(), R.id.city_list), 1).findViewById(R.id.city_list_ll).performClick();
        run(1000);
        assertEquals(HomeMainActivity.class, current.getClass());
        // The new city's first category has no offers, while its second tab shows its own offer
        // and none of the first city's.
        assertTrue(screen().contains("Sorry, No List Is Available"));
        tab(1);
        assertTrue(screen().contains("Lakeside Brunch"));
        assertFalse(screen().contains("Family Thali"));
    }

    @Test
    public void notificationOpensItsLinkInTheWebView() {
        home();
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        run(300);
        RecyclerView list = list(fragment(NotificationFragment.class).getView(), R.id.notification_recycler);
        assertEquals("Weekend Thali Offer", text(row(list, 0), R.id.title));
        assertEquals("2026-12-10", text(row(list, 0), R.id.expiry_date));
        // Tapping the row's layout starts WebViewActivity, which takes the notification's title as
        // its bar title and loads a URL ending in that offer's path.
        row(list, 0).findViewById(R.id.notification_layout).performClick();
        run(300);
        assertEquals(WebViewActivity.class, current.getClass());
        assertEquals("Weekend Thali Offer", ((WebViewActivity) current).getSupportActionBar().getTitle());
        assertTrue(shadowOf((android.webkit.WebView) view(R.id.web_view)).getLastLoadedUrl().endsWith("/new/offers/1101"));
    }

    @Test
    public void pushMessagePostsANotificationThatLeadsToTheOffer() {
        home();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("offerid", "1103").putExtra("title", "Platter at half price").putExtra("text", "Today only")
                .putExtra("cityid", "1").putExtra("cityname", "Indore").putExtra("companyname", "Tandoor House");
        // create() then startCommand() hands the intent to the service as a delivered message; the
        // notification is already posted when read back below with id 0.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Platter at half price", shadowOf(notification).getContentTitle());

        // The intent saved in the notification's PendingIntent; launching the splash with it acts
        // as a tap on the notification.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        launch(SplashScreenActivity.class, tap);
        // 2.5 s covers the splash and the home load; home then opens the offer's detail fragment
        // directly.
        run(2500);
        assertEquals(HomeMainActivity.class, current.getClass());
        assertNotNull(fragment(MerchantDetailActivity.class));
        run(500);
        assertEquals("Tandoor House", text(current.getWindow().getDecorView(), R.id.fragment_title));
        assertTrue(screen().contains("Tandoori Platter"));

        // A message of an offer since taken down: the screen says so instead of loading for ever.
        android.os.Bundle gone = new android.os.Bundle(tap.getBundleExtra("bundle"));
        // A copy of the tapped bundle, with an offer id the server has no offer for.
        gone.putString("offerid", "1999");
        launch(SplashScreenActivity.class, new Intent(tap).putExtra("bundle", gone));
        run(3000);
        View detail = fragment(MerchantDetailActivity.class).getView();
        // Once the empty answer comes, the progress layout must be hidden and a toast shown.
        assertEquals(View.GONE, detail.findViewById(R.id.main_relative_layout_for_progress).getVisibility());
        assertEquals("No Offer Available on This Merchant", lastToast());
    }
}
