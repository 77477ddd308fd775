/*
 * Builds a landing-data request from the city id and the saved session values, then sends it
 * asynchronously. On a usable answer it stores the data in the static landingPageData and calls
 * back with true; any other outcome calls back with false. The static field is shared by every
 * instance and by any code that reads it.
 */
package com.rs.freedeals.utils;

import android.support.annotation.NonNull;

import com.rs.freedeals.ShareData.MySharedData;
import com.rs.freedeals.constants.Constants;
import com.rs.freedeals.interfaces.ApiInterface;
import com.rs.freedeals.retrofit.model.listDataModel.LandingPageData;
import com.rs.freedeals.retrofit.rest.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a city's landing data for the signed-in user, keeps it for the home screen and reports
 * whether the load worked.
 */
public class HomePageDataClass {
    /**
     * Replaced only by a successful load. After a failure it keeps the previously loaded data, or
     * stays null if nothing has loaded yet.
     */
    public static LandingPageData landingPageData;
    private SaveDataInterface saveDataInterface;
    private String cityId;

    public HomePageDataClass(SaveDataInterface saveDataInterface, String cityId) {
        this.saveDataInterface = saveDataInterface;
        this.cityId = cityId;
    }

    /**
     * Each call enqueues a new request. Overlapping calls can finish in any order, and the last
     * one to succeed is the one kept.
     */
    public void getData() {
        ApiClient.getClient().create(ApiInterface.class).getLandingPageData(cityId, Constants.SORT_KEY, Constants.DEVICE_TYPE,
                MySharedData.getGeneralSaveSession(Constants.UNIQUE_ID), MySharedData.getGeneralSaveSession(Constants.USER_ID), "",
                MySharedData.getGeneralSaveSession(Constants.USER_NAME), "", "", "")
                .enqueue(new Callback<LandingPageData>() {
                    @Override
                    public void onResponse(@NonNull Call<LandingPageData> call, @NonNull Response<LandingPageData> response) {
                        // An answer with no categories counts as failed even when the HTTP call
                        // succeeded, so readers of landingPageData can rely on getCategories being
                        // non-null.
                        if (response.isSuccessful() && response.body() != null && response.body().getCategories() != null) {
                            landingPageData = response.body();
                            saveDataInterface.saveDataMethod(true);
                        } else {
                            saveDataInterface.saveDataMethod(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LandingPageData> call, @NonNull Throwable t) {
                        // Network errors and conversion failures also end in false.
                        saveDataInterface.saveDataMethod(false);
                    }
                });
    }

    public interface SaveDataInterface {
        void saveDataMethod(boolean success);
    }
}
