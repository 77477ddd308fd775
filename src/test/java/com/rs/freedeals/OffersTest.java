/*
 * Drives a category tab's offer list and the search screen under Robolectric against the test
 * server, checking paging, the three sort choices, the filter panel, the empty and failure states,
 * and the search field's checks. Every test first calls home(). It then reaches a tab by position
 * through tab(), or the search screen through the navigation menu, and the private helpers wrap
 * the lookups on the offers RecyclerView. That list ends in a footer row, so item counts are
 * written as offers plus one. Each step that makes the app load is followed by run(ms) before the
 * screen is read. Both tests that stop the server restart it in a finally block, so a failed
 * assertion cannot leave it down for later tests.
 */
package com.rs.freedeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rs.freedeals.fragments.Catfragment;
import com.rs.freedeals.fragments.NearByFilterFragment;
import com.rs.freedeals.fragments.SearchFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A category's offers (paging, sort, filter, empty and error states) and search.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersTest extends AppTestCase {

    /** Opens a category's tab and lets it load every page, as scrolling to its end would. */
    private View loadedTab(int position) {
        // Each round fetches the list again and then gives a requested page 300 ms to arrive.
        // Three rounds cover the seven offers the food tab shows in the paging test, whose first
        // page fills rows 0 to 4, as the footer at row 5 in the failing-page test shows.
        View catView = tab(position);
        for (int i = 0; i < 3; i++) {
            offers(catView);
            run(300);
        }
        return catView;
    }

    /**
     * A category tab and the search results share this id, which is why the search tests can read
     * their list with offers(results.getView()).
     */
    private RecyclerView offers(View catView) {
        return list(catView, R.id.category_detail_recycler);
    }

    /**
     * Offer rows show their name as "Offer : " plus the name, so expected values in the tests
     * carry that prefix.
     */
    private String offerName(View catView, int position) {
        return text(row(offers(catView), position), R.id.offer_name);
    }

    /**
     * Seven offers plus the footer make eight rows, and the footer at index 7 says nothing is left
     * to load.
     */
    @Test
    public void theNextPageLoadsAtTheEndUntilNoneIsLeft() {
        home();
        View food = loadedTab(1);
        RecyclerView list = offers(food);
        assertEquals(7 + 1, list.getAdapter().getItemCount());
        assertEquals("No More Offers", text(row(list, 7), R.id.footer_txt));
    }

    /**
     * Opens the sort dialog from the tab's shorting button and clicks the option by id in the
     * latest dialog Robolectric has seen, so no other dialog may open in between. run(500) lets
     * the sorted first page arrive, and the extra offers() and run(300) round lets the next page
     * come, as in loadedTab.
     */
    private void sortBy(View catView, int option) {
        catView.findViewById(R.id.shorting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        run(500);
        offers(catView);
        run(300);
    }

    /**
     * Each option is checked by the offer it puts at row 0. Tandoori Platter heads both the tab's
     * opening order and LowToHighSort, so the last step also shows the list is reloaded after
     * HighToLowSort rather than left as it was.
     */
    @Test
    public void theSortDialogOrdersByViewsDiscountOrDate() {
        home();
        View food = loadedTab(1);
        assertEquals("Offer : Tandoori Platter", offerName(food, 0));
        sortBy(food, R.id.MostViewedSort);
        assertEquals("Offer : Family Thali", offerName(food, 0));
        sortBy(food, R.id.HighToLowSort);
        assertEquals("Offer : Breakfast Combo", offerName(food, 0));
        sortBy(food, R.id.LowToHighSort);
        assertEquals("Offer : Tandoori Platter", offerName(food, 0));
    }

    /**
     * Only tab(1) and one offers() call run before the wait, so the first page is shown and the
     * second is requested. If that late page were still added after the sort, the count would
     * exceed seven offers plus the footer; the sorted first row shows the new order is the one
     * kept.
     */
    @Test
    public void aSortChosenWhileAPageLoadsDropsThatPage() {
        home();
        View food = tab(1);
        offers(food);
        // the next page, asked for at the end of the first, has come but is not shown yet
        waitForServerAnswers();
        sortBy(food, R.id.MostViewedSort);
        assertEquals("Offer : Family Thali", offerName(food, 0));
        assertEquals(7 + 1, offers(food).getAdapter().getItemCount());
    }

    /**
     * The Timer lives in a private field, so it is read by reflection before and after the
     * activity is paused and resumed. run(100) lets the resumed fragment set its new timer before
     * the second read.
     */
    @Test
    public void theBannerSliderKeepsOneTimerWhenTheScreenPausesAndResumes() throws Exception {
        home();
        tab(1);
        Catfragment food = fragment(Catfragment.class);
        Field timer = Catfragment.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer first = (Timer) timer.get(food);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(current);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(current);
        run(100);
        assertNotSame(first, timer.get(food));
        // A cancelled java.util.Timer throws IllegalStateException from schedule, so scheduling an
        // empty task on the first timer tells whether the pause cancelled it. The 60-second delay
        // keeps that task from running during the test.
        try {
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            fail("the first timer still runs beside the new one");
        } catch (IllegalStateException cancelled) {
            // as it should be
        }
    }

    /**
     * Row 2 of tab 2 is read from the first page without loading more. With no cashback, its
     * tag_price_value view is GONE and only the price, ₹900, is shown.
     */
    @Test
    public void anOfferWithoutCashbackShowsItsPrices() {
        home();
        View saree = row(offers(tab(2)), 2);
        assertEquals("Offer : Saree Week", text(saree, R.id.offer_name));
        assertEquals(View.GONE, saree.findViewById(R.id.tag_price_value).getVisibility());
        assertEquals("₹900", text(saree, R.id.offer_price));
    }

    /**
     * Ticks only the box whose label equals location, case included, and unticks the rest, so a
     * second call replaces the earlier choice instead of adding to it.
     */
    private void checkFilter(String location) {
        RecyclerView subcats = list(fragment(NearByFilterFragment.class).getView(), R.id.subcategoryRecycler);
        for (int i = 0; i < subcats.getAdapter().getItemCount(); i++) {
            CheckBox box = row(subcats, i).findViewById(R.id.sub_category_checkbox);
            box.setChecked(box.getText().toString().equals(location));
        }
    }

    @Test
    public void filterAppliesResetsClosesAndIsRemoved() {
        home();
        View food = loadedTab(1);
        food.findViewById(R.id.filter).performClick();
        run(300);
        // Palasia leaves four offers, checked here only through row 0's address. Sapna Sangeeta
        // below matches none, which hides the list and shows remove_filter instead.
        checkFilter("Palasia");
        fragment(NearByFilterFragment.class).getView().findViewById(R.id.apply_filter).performClick();
        run(500);
        assertEquals(4 + 1, offers(food).getAdapter().getItemCount());
        assertTrue(text(row(offers(food), 0), R.id.company_address).contains("Palasia"));

        food.findViewById(R.id.filter).performClick();
        run(300);
        checkFilter("Sapna Sangeeta");
        fragment(NearByFilterFragment.class).getView().findViewById(R.id.apply_filter).performClick();
        run(500);
        assertEquals(View.VISIBLE, food.findViewById(R.id.remove_filter).getVisibility());
        assertEquals(View.GONE, food.findViewById(R.id.category_detail_recycler).getVisibility());

        // remove_filter opens the filter panel again. Closing it with filter_close must drop the
        // fragment, which the null lookup checks, before remove_filter is tried a second time.
        food.findViewById(R.id.remove_filter).performClick();
        run(300);
        View panel = fragment(NearByFilterFragment.class).getView();
        panel.findViewById(R.id.filter_close).performClick();
        run(300);
        assertEquals(null, fragment(NearByFilterFragment.class));
        food.findViewById(R.id.remove_filter).performClick();
        run(300);
        panel = fragment(NearByFilterFragment.class).getView();
        // Reset clears the ticks and apply loads the unfiltered list, which must hold more rows
        // than the Palasia result's four offers and footer.
        panel.findViewById(R.id.reset_filter).performClick();
        panel.findViewById(R.id.apply_filter).performClick();
        run(800);
        assertEquals(View.VISIBLE, food.findViewById(R.id.category_detail_recycler).getVisibility());
        assertTrue(offers(food).getAdapter().getItemCount() > 5);
    }

    /**
     * An empty category shows the error layout and its message in place of a list. loadedTab makes
     * sure every load round has run before the check.
     */
    @Test
    public void anEmptyCategorySaysSo() {
        home();
        View fun = loadedTab(3);
        assertEquals(View.VISIBLE, fun.findViewById(R.id.error_layout).getVisibility());
        assertEquals("Sorry, No List Is Available", text(fun, R.id.error_text));
    }

    /**
     * Fires the drawer's search item straight through its menu, with no opening of the drawer and
     * no tap, and returns the SearchFragment present after 300 ms.
     */
    private SearchFragment openSearch() {
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search, 0);
        run(300);
        return fragment(SearchFragment.class);
    }

    /**
     * IME_ACTION_GO sent through onEditorAction acts as the keyboard's Go key, so the search
     * starts from the field's editor listener and not from search_button.
     */
    private void search(SearchFragment search, String text) {
        EditText field = search.getView().findViewById(R.id.search_text);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        run(500);
    }

    /**
     * Results are a child fragment of SearchFragment under the tag "SearchFragment"; the lookup
     * gives null if none is there.
     */
    private Fragment searchResults(SearchFragment search) {
        return search.getChildFragmentManager().findFragmentByTag("SearchFragment");
    }

    /**
     * The Go key and the search button each have their own blank-query toast, so both paths are
     * tried before any real search. The second search must reuse the same results fragment,
     * compared by identity because Fragment.equals is Object equality, and reload its list from
     * one offer to three.
     */
    @Test
    public void searchRefusesAnEmptyQueryAndReusesItsListForTheNext() {
        home();
        SearchFragment search = openSearch();
        search(search, "  ");
        assertEquals("Enter a key word to search", lastToast());
        search.getView().findViewById(R.id.search_button).performClick();
        assertEquals("Please Type Search Key Word", lastToast());

        search(search, "thali");
        Fragment results = searchResults(search);
        assertNotNull(results);
        RecyclerView list = offers(results.getView());
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertEquals("Offer : Family Thali", text(row(list, 0), R.id.offer_name));

        search(search, "glow");
        assertEquals(results, searchResults(search));
        list = offers(results.getView());
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        // The query matches this merchant's name, so the row is checked through company_name
        // rather than the offer name.
        assertEquals("Glow Salon", text(row(list, 0), R.id.company_name));
    }

    /**
     * tab(1) shows the first page while the server is up. The next page is asked for after the
     * server has stopped, and its failure shows in the footer at row 5, just after the five offers
     * of the first page.
     */
    @Test
    public void aPageThatFailsShowsRetryInTheFooter() throws Exception {
        home();
        View food = tab(1);
        server.stop();
        try {
            offers(food);
            run(500);
            RecyclerView list = offers(food);
            assertEquals("Bad Internet Connection", text(row(list, 5), R.id.footer_txt));
            assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.retry_txt).getVisibility());
        } finally {
            restartServer();
        }
        // After the restart, retry in that footer loads the missing page, bringing the list to
        // seven offers and the footer.
        row(offers(food), 5).findViewById(R.id.retry_txt).performClick();
        run(500);
        assertEquals(7 + 1, offers(food).getAdapter().getItemCount());
    }

    /**
     * The search runs while the server is down, so the results fragment shows the connection error
     * and its retry button instead of a list. Retry after the restart fetches again and fills the
     * list.
     */
    @Test
    public void serverDownShowsTheErrorAndRetryLoadsTheList() throws Exception {
        home();
        SearchFragment search = openSearch();
        server.stop();
        try {
            search(search, "kebab");
            View results = searchResults(search).getView();
            assertEquals("Bad Internet Connection", text(results, R.id.error_text));
            assertEquals(View.VISIBLE, results.findViewById(R.id.error_retry).getVisibility());
        } finally {
            restartServer();
        }
        View results = searchResults(search).getView();
        results.findViewById(R.id.error_retry).performClick();
        run(500);
        assertEquals("Offer : Kebab Combo", offerName(results, 0));
    }
}
