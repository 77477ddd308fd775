package com.rs.freedeals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.apiserver.ApiServer;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.fragments.Catfragment;
import com.rs.freedeals.utils.HomePageDataClass;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests and the start share: the API stand-in (one per JVM, on the port the build gives),
 * the host's part (the sticky connectivity broadcast a device has, and starting each activity the
 * app starts), and running the app's clock while the server answers.
 */
public abstract class AppTestCase {
    static {
        // As on a device: Retrofit then answers on the main thread, as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
    }
    protected static ApiServer server;
    /** The activity on top, as the user sees it. */
    protected Activity current;
    /** Intents of other apps (dial, maps, share) that the app started. */
    protected final List<Intent> otherAppIntents = new ArrayList<>();

    @Before
    public void startServerAndConnect() throws Exception {
        // The server is null only before the first test in this JVM. Later tests reuse the running
        // server.
        if (server == null) {
            restartServer();
        }
        // This is sent for every test, not just the first, because each Robolectric test gets a
        // fresh application that has none of an earlier test's sticky broadcasts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts the server (again, after a test stopped it), with its seed data. */
    protected static void restartServer() throws Exception {
        // The port defaults to 18765. A non-numeric freedeals.port throws NumberFormatException.
        server = new ApiServer(Integer.parseInt(System.getProperty("freedeals.port", "18765")));
        server.start();
    }

    /** Opens a drawer item, the screen it opens made at once, before any answer comes. */
    protected View openAtOnce(int item) {
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        ((FragmentActivity) current).getSupportFragmentManager().executePendingTransactions();
        // The screen just opened is taken to be the last fragment in the manager's list. An empty
        // list throws IndexOutOfBoundsException.
        List<Fragment> fragments = ((FragmentActivity) current).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test reads them.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        current = activity;
        return activity;
    }

    /**
     * Runs the app for this much of its clock, letting the server answer on the way, and starts each
     * activity of the app that it starts.
     */
    @SuppressWarnings("unchecked")
    protected void run(long millis) {
        // The clock runs in 100 ms steps, so a length that is not a multiple of 100 rounds up. For
        // example, 250 runs three steps, which is 300 ms.
        for (long t = 0; t < millis; t += 100) {
            // This waits for answers before idling, so the callbacks OkHttp posts are already
            // queued when the looper runs.
            waitForServerAnswers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Every start of this step is drained, including starts made by activities set up in
            // this loop, before the clock moves on.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent without a component is meant for another app. It is only recorded and
                // never started.
                if (next.getComponent() == null) {
                    otherAppIntents.add(next);
                    continue;
                }
                try {
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity started = Robolectric.buildActivity(c, next).setup().get();
                    // Activities under com.karumi are set up but never become current, so the test
                    // keeps reading the app's own screen.
                    if (!started.getClass().getName().startsWith("com.karumi")) {
                        current = started;
                    }
                } catch (ClassNotFoundException e) {
                    // An activity class missing from the classpath fails the test here rather than
                    // being skipped.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Signed in as the seed user Asha (balance 200) with Indore chosen, on the home screen. */
    protected HomeMainActivity home() {
        // The session is written before the splash launches, so the splash routes as a signed-in
        // user with a city chosen.
        MySharedData.setGeneralSaveSession("mobile", "9876543210");
        MySharedData.setGeneralSaveSession(Constants.USER_ID, "1");
        MySharedData.setGeneralSaveSession(Constants.USER_NAME, "Asha Verma");
        MySharedData.setGeneralSaveSession(Constants.USER_EMAIL, "asha@example.com");
        MySharedData.setGeneralSaveSession(Constants.CITY_ID, "1");
        MySharedData.setGeneralSaveSession(Constants.CITY_NAME, "Indore");
        // This is cleared so the splash fetches the landing data again instead of reusing what an
        // earlier test left in the static field.
        HomePageDataClass.landingPageData = null;
        launch(SplashScreenActivity.class);
        // The cast throws ClassCastException if one second of clock does not end on the home
        // screen.
        run(1000);
        return (HomeMainActivity) current;
    }

    /** Selects a category's tab on the home screen and returns its Catfragment's view. */
    protected View tab(int position) {
        ((TabLayout) view(R.id.tabs)).getTabAt(position).select();
        // 500 ms lets the tab's request be answered and its list bound.
        run(500);
        return fragment(Catfragment.class).getView();
    }

    /** The fragment of this class in the host's manager, the last one added. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(Class<T> c) {
        // Every fragment is scanned, so the last match wins. The result is null when none matches.
        T found = null;
        for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                found = (T) f;
            }
        }
        return found;
    }

    /** Lays out a list so that all its rows are bound, as a long screen would. */
    protected RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // The 480 by 6000 pixel box is tall enough for every row the tests read to be bound. Rows
        // past it stay unbound, and row() then fails on them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    protected View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this line then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits (a few seconds at most) while a request of the app is on its way: OkHttp names the
     * thread of a call after its URL, and posts the answer to the main looper before it returns.
     */
    protected static void waitForServerAnswers() {
        // The deadline is five seconds of wall time, independent of the app's clock.
        long deadline = System.currentTimeMillis() + 5000;
        try {
            // The first sleep gives a call just enqueued time to get its named thread before the
            // check.
            Thread.sleep(15);
            while (System.currentTimeMillis() < deadline && callInFlight()) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the wait ends early.
            Thread.currentThread().interrupt();
        }
    }

    private static boolean callInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // This matches by name prefix, so any OkHttp call thread in the JVM counts as in
            // flight.
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    protected <T extends View> T view(int id) {
        return current.findViewById(id);
    }

    protected void click(int id) {
        current.findViewById(id).performClick();
    }

    protected void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen as a user reads it: the activity, its fragments and the texts shown. */
    protected String screen() {
        StringBuilder s = new StringBuilder("activity: " + current.getClass().getSimpleName() + "\n");
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                s.append("fragment: ").append(f.getClass().getSimpleName()).append("\n");
            }
        }
        texts(current.getWindow().getDecorView(), s);
        return s.toString();
    }

    private static void texts(View v, StringBuilder s) {
        // A hidden view is skipped together with all its children, so only visible text is listed.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append("text: ").append(((TextView) v).getText()).append("\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }
}
