/*
 * The home screen: a toolbar, a drawer, and one container, mframe, shared by the category tabs and
 * every drawer screen. onCreate wires the drawer, starts the notification fetch, and then either
 * loads the landing data through HomePageDataClass, which reports back to saveDataMethod, or calls
 * saveDataMethod itself when the data is already loaded. saveDataMethod builds one Catfragment per
 * category in tab order and then calls showHome, which clears the back stack and shows the
 * selected tab's fragment. Drawer items replace mframe with another screen and hide the tabs.
 * onBackPressed steps back through the drawer, the back stack, a drawer screen and finally the
 * activity, using the static impSaveToBackStack flag shared with the screens opened from lists.
 */
package com.rs.freedeals;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.beans.Notification;
import com.rs.freedeals.beans.NotificationDatum;
import com.rs.freedeals.category_activities.MerchantDetailActivity;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.firebase.NotificationFragment;
import com.rs.freedeals.fragments.Aboutusfragment;
import com.rs.freedeals.fragments.BusinessPromptfragment;
import com.rs.freedeals.fragments.Catfragment;
import com.rs.freedeals.fragments.ContactusFragment;
import com.rs.freedeals.fragments.FdCashFragment;
import com.rs.freedeals.fragments.HelpUseFragment;
import com.rs.freedeals.fragments.ManagerFragment;
import com.rs.freedeals.fragments.MyAccount;
import com.rs.freedeals.fragments.MyCoupons;
import com.rs.freedeals.fragments.ReferEarnFragment;
import com.rs.freedeals.fragments.SearchFragment;
import com.rs.freedeals.fragments.TransferFdCaseFragment;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.response.MyAccountResponse;
import com.rs.freedeals.retrofit.model.listDataModel.LandingPageData;
import com.rs.freedeals.retrofit.model.listDataModel.ListDatum;
import com.rs.freedeals.utils.HomePageDataClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The home screen: the city's categories as tabs, each a Catfragment, under a toolbar with the logo
 * and a title; the drawer opens every other screen into mframe.
 */
public class HomeMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        TabLayout.OnTabSelectedListener, HomePageDataClass.SaveDataInterface {
    /**
     * True while a screen opened from a list (an offer, the map) is on the back stack.
     */
    public static boolean impSaveToBackStack;
    /**
     * Static so other screens can read it; getNotificationList replaces the whole list on a good
     * answer, and otherwise the previous list, initially empty, stays.
     */
    public static List<NotificationDatum> notificationDatumList = new ArrayList<>();
    /**
     * Used only by getMyAccountApi; a separate client exists because each Retrofit instance has a
     * single base URL.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.GET_ACCOUNT_DETAIL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    /**
     * The notification endpoint has its own base URL, so it gets its own client.
     */
    private static Retrofit notification_retrofit = new Retrofit.Builder()
            .baseUrl(Constants.NOTIFICATION_DETAILS)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    DrawerLayout drawer;
    NavigationView navigationView;
    TabLayout tabs;
    ImageView image;
    TextView fragment_title;
    FragmentManager fragmentManager;
    /**
     * Index i holds the fragment for tab i; onTabSelected looks fragments up by tab position, so
     * both lists must be filled together and in the same order.
     */
    List<Catfragment> catfragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title stays hidden because fragment_title and the logo image take its
        // place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        image = findViewById(R.id.image);
        fragment_title = findViewById(R.id.fragment_title);
        tabs = findViewById(R.id.tabs);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        // Started before the landing data and independent of it; its answer only fills the static
        // list.
        getNotificationList();
        // A start from a notification comes without the landing data the splash loads.
        if (HomePageDataClass.landingPageData == null) {
            // The activity passes itself as the SaveDataInterface, so HomePageDataClass reports
            // the result through saveDataMethod.
            new HomePageDataClass(this, MySharedData.getGeneralSaveSession(Constants.CITY_ID)).getData();
        } else {
            saveDataMethod(true);
        }
    }

    @Override
    public void saveDataMethod(boolean success) {
        if (!success) {
            Snackbar.make(drawer, "Something went wrong", Snackbar.LENGTH_SHORT).show();
            return;
        }
        LandingPageData landingPageData = HomePageDataClass.landingPageData;
        // Tabs are added with setSelected false, and the listener is attached only after the loop,
        // so no fragment transaction runs while the tabs are being built.
        for (ListDatum listDatum : landingPageData.getCategories()) {
            Catfragment catfragment = new Catfragment();
            catfragment.setInitialData(listDatum, landingPageData.getForum(), listDatum.getCatId());
            catfragments.add(catfragment);
            tabs.addTab(tabs.newTab().setText(listDatum.getCategory()), false);
        }
        tabs.addOnTabSelectedListener(this);
        // No tab is selected yet, so showHome selects tab 0; that fires onTabSelected and places
        // the first category's fragment in mframe.
        showHome();
        // A start that carries a merchant bundle, as from login or a notification, opens that
        // merchant over the list, on the back stack, so Back returns to the categories.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            MerchantDetailActivity merchantDetailActivity = new MerchantDetailActivity();
            merchantDetailActivity.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.mframe, merchantDetailActivity, "MerchantDetailActivity")
                    .addToBackStack("MerchantDetailActivity")
                    .commit();
        }
    }

    /**
     * Returns to the category list from any state: an empty back stack, the logo shown instead of
     * a title, the tabs visible and the first drawer item checked.
     */
    private void showHome() {
        // Popping with a null name and INCLUSIVE removes every entry; doing it immediately ensures
        // the replace below runs on an already empty stack.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        impSaveToBackStack = false;
        image.setVisibility(View.VISIBLE);
        fragment_title.setText("");
        tabs.setVisibility(View.VISIBLE);
        navigationView.getMenu().getItem(0).setChecked(true);
        // With no selection (-1), select() fires onTabSelected. When a tab is already selected,
        // selecting it again would only reach the empty onTabReselected, so the handler is called
        // directly to put its fragment back. With no tabs, nothing is shown.
        if (tabs.getSelectedTabPosition() == -1 && tabs.getTabCount() > 0) {
            tabs.getTabAt(0).select();
        } else if (tabs.getTabCount() > 0) {
            onTabSelected(tabs.getTabAt(tabs.getSelectedTabPosition()));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Replace without addToBackStack, so Back never steps through earlier tabs.
        fragmentManager.beginTransaction().replace(R.id.mframe, catfragments.get(tab.getPosition())).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including the city item, which leaves the screen.
        drawer.closeDrawer(GravityCompat.START);
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_city:
                // The picker returns to this screen, as it was or with the chosen city's data.
                startActivity(new Intent(this, SelectCity.class));
                // Returning false leaves the city item unchecked in the drawer, since another
                // activity takes over.
                return false;
            case R.id.nav_search:
                SearchFragment searchFragment = new SearchFragment();
                // Search reads the forum data from the landing data, so the landing data must
                // already be loaded when this item is picked.
                searchFragment.setInitialData(HomePageDataClass.landingPageData.getForum());
                fragment = searchFragment;
                // The menu item's title goes into the toolbar text for search.
                fragment_title.setText(item.getTitle());
                break;
            case R.id.nav_coupons:
                fragment = new MyCoupons();
                break;
            case R.id.nav_account:
                fragment = new MyAccount();
                break;
            case R.id.nav_transfer:
                fragment = new TransferFdCaseFragment();
                break;
            case R.id.nav_refer:
                fragment = new ReferEarnFragment();
                break;
            case R.id.nav_notification:
                fragment = new NotificationFragment();
                break;
            case R.id.nav_fdcash:
                fragment = new FdCashFragment();
                break;
            case R.id.nav_help:
                fragment = new HelpUseFragment();
                break;
            case R.id.nav_promote:
                fragment = new BusinessPromptfragment();
                break;
            case R.id.nav_manager:
                fragment = new ManagerFragment();
                break;
            case R.id.nav_about:
                fragment = new Aboutusfragment();
                break;
            case R.id.nav_contact:
                fragment = new ContactusFragment();
                break;
            // The home item and any other id not listed fall through to showHome.
            default:
                showHome();
                return true;
        }
        // Each drawer screen starts from an empty back stack, so Back from it goes to the
        // tabs-hidden branch of onBackPressed and then home.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        impSaveToBackStack = false;
        tabs.setVisibility(View.GONE);
        fragmentManager.beginTransaction().replace(R.id.mframe, fragment).commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back order: close an open drawer, then pop the back stack, then leave a drawer screen
        // for home, and only then exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            // Back from the last offer or map opened on the home list: the list's toolbar again.
            if (impSaveToBackStack && fragmentManager.getBackStackEntryCount() == 1 && tabs.getVisibility() == View.VISIBLE) {
                impSaveToBackStack = false;
                image.setVisibility(View.VISIBLE);
                fragment_title.setText("");
            }
            // popBackStack is asynchronous; the toolbar reset above happens first, so the logo is
            // already back when the list reappears.
            fragmentManager.popBackStack();
        } else if (tabs.getVisibility() != View.VISIBLE) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Refreshes the user's FD cash balance after it has changed (as after a payment).
     */
    public void getMyAccountApi() {
        // Stores the new balance in the static Constants.USER_FDCASH for other screens to read; a
        // failed call or a bad answer leaves the old value in place.
        retrofit.create(ApiInterface.class).getMyAccountResponse(MySharedData.getGeneralSaveSession(Constants.USER_ID))
                .enqueue(new Callback<MyAccountResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MyAccountResponse> call, @NonNull Response<MyAccountResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Constants.USER_FDCASH = response.body().getFdbalance();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MyAccountResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Fetches the notification list once for each onCreate; failures are ignored and the previous
     * list is kept.
     */
    private void getNotificationList() {
        notification_retrofit.create(ApiInterface.class).getNotificationDetail().enqueue(new Callback<Notification>() {
            @Override
            public void onResponse(@NonNull Call<Notification> call, @NonNull Response<Notification> response) {
                // A null data array is skipped, so the static list never becomes null.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    notificationDatumList = response.body().getData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Notification> call, @NonNull Throwable t) {
            }
        });
    }
}
