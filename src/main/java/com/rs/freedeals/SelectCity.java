/*
 * Lets the user pick a city from a list fetched from the city search endpoint. onCreate sets up
 * the toolbar and calls initView, which wires the list and search field and then starts
 * getCityList. getCityList shows the progress bar and enqueues the request on the static retrofit.
 * When the response has cities, they are added to cityList and handed, with the progress bar and
 * search field, to a new CityAdapter. The Up button, and any menu item, just finishes the
 * activity.
 */
package com.rs.freedeals;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.adapters.CityAdapter;
import com.rs.freedeals.beans.City;
import com.rs.freedeals.beans.CityList;
import com.rs.freedeals.client.Apiclient;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectCity extends AppCompatActivity {
    EditText searchView;
    RecyclerView recyclerView;

    CityAdapter cityAdapter;
    ProgressBar progressBar;
    Context context;
    /**
     * Static, so it is built once when the class loads and shared by every instance, with
     * SEARCH_CITY as its base URL. getCityList uses it for the city request.
     */
    public static Retrofit retrofit = Apiclient.getClient2(Constants.SEARCH_CITY);
    /**
     * The same list object is given to the adapter. addAll appends, so cities accumulate if a
     * response is processed more than once.
     */
    List<City> cityList = new ArrayList<>();
    ApiInterface apiInterface, apiInterface_select_city;
    /**
     * Timeouts: connect 1 minute, read 30 seconds, write 15 seconds. They apply only to
     * retrofit_landing, which is built with this client.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    Retrofit retrofit_landing = new Retrofit.Builder()
            .baseUrl(Constants.LANDING_PAGE_DATA_API)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select City");
        // The Up arrow appears only when a city id is already saved. On first selection the screen
        // offers no back navigation through the action bar.
        if (!MySharedData.getGeneralSaveSession(Constants.CITY_ID).equals("")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();


    }

    public void initView() {
        apiInterface = retrofit_landing.create(ApiInterface.class);
        context = getApplicationContext();
        progressBar = findViewById(R.id.home_progress_bar);
        recyclerView = findViewById(R.id.city_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView its own size does not depend on the adapter contents, so content
        // changes do not trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        searchView = findViewById(R.id.search_text);
        getCityList();
    }

    private void getCityList() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface_select_city = retrofit.create(ApiInterface.class);
        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // change views and show toasts directly.
        apiInterface_select_city.getcity().enqueue(new Callback<CityList>() {
            @Override
            public void onResponse(@NonNull Call<CityList> call, @NonNull Response<CityList> response) {

                try {
                    progressBar.setVisibility(View.GONE);
                    // An empty list leaves no adapter set; a null body (an error status) throws
                    // into the catch, which says so, with the progress bar already hidden.
                    if (!response.body().getCities().isEmpty()) {
                        cityList.addAll(response.body().getCities());
                        // A new adapter is built for each non-empty response and given the
                        // progress bar and the search field alongside the list.
                        cityAdapter = new CityAdapter(SelectCity.this, cityList, progressBar, searchView);
                        recyclerView.setAdapter(cityAdapter);
                    }

                } catch (Exception ex) {
                    Toast.makeText(SelectCity.this, "Sorry, some error occurred, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CityList> call, @NonNull Throwable t) {
                // Reached on transport failures such as no connection or a timeout, as opposed to
                // an HTTP error status.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SelectCity.this, "Please Check Network Connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is never checked, so selecting any menu item, including Up, closes the
        // screen.
        finish();
        return true;
    }
}
