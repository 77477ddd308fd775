/*
 * Opens offers from the home tabs and checks what the detail screen shows and does: near-by
 * ordering and the map's markers, prices and other offers of a merchant, intents to the maps and
 * phone apps, and writing and listing reviews. Each test starts with home(), opens an offer
 * through openOffer and waits with run() for the server's answers; intents other apps would handle
 * are read from otherAppIntents.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.fragments.LocationFragment;
import com.rs.freedeals.fragments.UserReviewsFragment;
import com.rs.freedeals.fragments.WriteReviews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Near by with its map, an offer's detail screen, and reviews.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailTest extends AppTestCase {

    /**
     * Selects a home tab, lays its category list out so every row is bound, taps the row at
     * position and waits 500 ms for the detail fragment; home() must have run first. openOffer(0,
     * 0) opens the first offer of the first category.
     */
    private View openOffer(int tab, int position) {
        View catView = tab(tab);
        row(list(catView, R.id.category_detail_recycler), position).findViewById(R.id.product_rel_layout).performClick();
        run(500);
        return fragment(MerchantDetailActivity.class).getView();
    }

    private String title() {
        return text(current.getWindow().getDecorView(), R.id.fragment_title);
    }

    @Test
    public void nearByListsOffersByDistanceAndTheMapHasOneMarkerPerMerchant() {
        // The permission and a GPS fix are set before home(), so the near-by tab has a location
        // when it loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location rajwada = new Location(LocationManager.GPS_PROVIDER);
        rajwada.setLatitude(22.7190);
        rajwada.setLongitude(75.8555);
        rajwada.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, rajwada);
        home();
        View nearBy = tab(4);
        run(500);
        RecyclerView list = list(nearBy, R.id.category_detail_recycler);
        assertEquals("Tandoor House", text(row(list, 0), R.id.company_name));
        // The nearest merchant comes first; the farther one is read from the row before the last
        // adapter position.
        assertEquals("Glow Salon", text(row(list, list.getAdapter().getItemCount() - 2), R.id.company_name));

        // Opens LocationFragment; 1.5 s lets it show under the Near By title.
        nearBy.findViewById(R.id.map).performClick();
        run(1500);
        assertEquals("Near By", title());
        // A one-element array, because the anonymous callback can only write through an
        // effectively final variable.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) fragment(LocationFragment.class).getView().findViewById(R.id.mapview)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // the markers come one by one from a background task
        for (int i = 0; i < 50 && (map[0] == null || map[0].markers.size() < 4); i++) {
            // Each pass runs 100 ms of app clock, at most 50 passes or 5 s, stopping once four
            // markers exist.
            run(100);
        }
        // A further 500 ms, so a late marker would still be counted against the four.
        run(500);
        Set<String> merchants = new HashSet<>();
        Marker glow = null;
        for (Marker marker : map[0].markers) {
            merchants.add(marker.getTitle());
            if (marker.getTitle().equals("Glow Salon")) {
                glow = marker;
            }
        }
        assertEquals(4, map[0].markers.size());
        // As many distinct titles as markers: one marker for each of the four merchants.
        assertEquals(4, merchants.size());
        // Calls the listener as a tap on that merchant's info window would; its detail opens.
        map[0].onInfoWindowClickListener.onInfoWindowClick(glow);
        run(500);
        assertEquals("Glow Salon", title());
    }

    @Test
    public void offerDetailShowsTheOfferAndReloadsForAnotherOfTheMerchant() {
        home();
        View detail = openOffer(0, 0);
        assertEquals("Glow Salon", title());
        // The header image is hidden while a detail screen is open.
        assertEquals(View.GONE, view(R.id.image).getVisibility());
        assertEquals("₹250", text(detail, R.id.offer_price_rate));
        assertEquals("₹500", text(detail, R.id.actual_price));
        // The shown discount follows the two prices: 250 off 500 is 50%.
        assertEquals("50%", text(detail, R.id.discount));
        assertTrue(text(detail, R.id.term_condition).startsWith("» Valid once per coupon"));
        RecyclerView more = list(detail, R.id.more_item_recycler);
        assertEquals(2, more.getAdapter().getItemCount());
        assertEquals("Gold Facial", text(row(more, 0), R.id.service_name));

        // Tapping another offer reloads the same detail view in place, so detail, found before the
        // tap, shows the new price.
        row(more, 0).findViewById(R.id.more_offer_deals).performClick();
        run(500);
        assertEquals("₹700", text(detail, R.id.offer_price_rate));
        assertTrue(text(detail, R.id.offer_description).contains("Gold Facial"));

        current.onBackPressed();
        run(300);
        assertEquals(View.VISIBLE, view(R.id.image).getVisibility());
        assertEquals("", title());
    }

    @Test
    public void directionsAndCallLeaveForTheMapsAndPhoneApps() {
        // CALL_PHONE is granted up front so the call can go out once confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home();
        View detail = openOffer(0, 0);
        detail.findViewById(R.id.get_direction).performClick();
        run(100);
        // Intents with no component are kept in otherAppIntents; the last one is the maps request,
        // whose data ends with the merchant's coordinates.
        Intent directions = otherAppIntents.get(otherAppIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertTrue(directions.getDataString().endsWith("daddr=22.7533,75.8937"));

        detail.findViewById(R.id.call_now).performClick();
        run(300);
        // Call asks for confirmation first; the dialog's positive button starts ACTION_CALL with
        // the merchant's number.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        Intent call = otherAppIntents.get(otherAppIntents.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000101", call.getDataString());
    }

    @Test
    public void merchantWithoutContactSaysSoAndABannerOpensItsOffer() {
        home();
        View detail = openOffer(2, 0);
        assertEquals("Urban Threads", title());
        detail.findViewById(R.id.call_now).performClick();
        // This merchant has no phone number; the toast is checked with no run() between, so it
        // shows at once.
        assertTrue(lastToast().startsWith("This Merchant Have No Contact Detail"));

        current.onBackPressed();
        run(300);
        View food = tab(1);
        // The food tab's banner slider; its first banner opens a merchant's offer straight from
        // home.
        RecyclerView banners = list(food, R.id.hot_offer_recycler_slider);
        row(banners, 0).findViewById(R.id.banner_image).performClick();
        run(500);
        assertEquals("Spice Route", title());
        assertEquals("₹600", text(fragment(MerchantDetailActivity.class).getView(), R.id.offer_price_rate));
        fragment(MerchantDetailActivity.class).getView().findViewById(R.id.get_direction).performClick();
        run(100);
        assertTrue(otherAppIntents.get(otherAppIntents.size() - 1).getDataString().endsWith("daddr=22.7244,75.8839"));
    }

    @Test
    public void reviewsAreWrittenOncePerMerchantAndListed() {
        home();
        View detail = openOffer(1, 0);
        detail.findViewById(R.id.rating_user_layout).performClick();
        run(500);
        assertEquals("No Review is Found For this Offer", text(fragment(UserReviewsFragment.class).getView(), R.id.error_message));
        current.onBackPressed();
        run(300);

        detail.findViewById(R.id.write_reviews_ll).performClick();
        run(300);
        View write = fragment(WriteReviews.class).getView();
        // The form is checked before any request: the message is required first, then the title,
        // each toast shown at once.
        write.findViewById(R.id.WriteReviewSubmit).performClick();
        assertEquals("Please Type Your Experience", lastToast());
        ((EditText) write.findViewById(R.id.WriteReviewMessage)).setText("Great platter");
        write.findViewById(R.id.WriteReviewSubmit).performClick();
        assertEquals("Please Type Title", lastToast());
        ((EditText) write.findViewById(R.id.WriteReviewContact)).setText("Tasty");
        write.findViewById(R.id.WriteReviewSubmit).performClick();
        // A full form goes to the server; its toast comes within 500 ms.
        run(500);
        assertEquals("Thanks for your Feedback...", lastToast());

        detail.findViewById(R.id.write_reviews_ll).performClick();
        run(300);
        write = fragment(WriteReviews.class).getView();
        ((EditText) write.findViewById(R.id.WriteReviewMessage)).setText("Again");
        ((EditText) write.findViewById(R.id.WriteReviewContact)).setText("Again");
        // A second review of the same merchant is refused.
        write.findViewById(R.id.WriteReviewSubmit).performClick();
        run(500);
        assertEquals("Review already given", lastToast());
        current.onBackPressed();
        run(300);

        View reopened = openOffer(1, 0);
        // With a review written, the ratings entry is shown and lists it first.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.rating_user_layout).getVisibility());
        reopened.findViewById(R.id.rating_user_layout).performClick();
        run(500);
        RecyclerView reviews = list(fragment(UserReviewsFragment.class).getView(), R.id.user_reviews_recycler);
        assertEquals("Tasty", text(row(reviews, 0), R.id.title));

        // Left before the answer comes: the review is kept and the app goes on.
        current.onBackPressed();
        // Two presses leave the reviews list and then the detail, back to the home tabs.
        current.onBackPressed();
        run(300);
        openOffer(0, 0).findViewById(R.id.write_reviews_ll).performClick();
        run(300);
        write = fragment(WriteReviews.class).getView();
        ((EditText) write.findViewById(R.id.WriteReviewMessage)).setText("Relaxing");
        ((EditText) write.findViewById(R.id.WriteReviewContact)).setText("Calm");
        write.findViewById(R.id.WriteReviewSubmit).performClick();
        // Back at once after submitting, before run() lets the answer arrive.
        current.onBackPressed();
        ((HomeMainActivity) current).getSupportFragmentManager().executePendingTransactions();
        // The pop was forced just above, so the answer arrives after the write screen has gone.
        run(500);
        // The review was still stored: reopening the offer shows the ratings entry.
        assertEquals(View.VISIBLE, openOffer(0, 0).findViewById(R.id.rating_user_layout).getVisibility());
    }
}
