/*
 * Builds each Retrofit client on first use and then returns that same instance. Both clients
 * convert JSON with a default Gson.
 */
package com.rs.freedeals.retrofit.rest;

import com.rs.freedeals.constants.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Clients of the list and offer endpoints: getClient on LANDING_PAGE_DATA_API, getClient2 on the
 * server's /new/ path.
 */
public class ApiClient {
    private static Retrofit retrofit = null;
    private static Retrofit retrofit2 = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit requires a base URL ending in "/", so LANDING_PAGE_DATA_API must end with
            // one. The interface's relative paths are resolved against it.
            retrofit = new Retrofit.Builder().baseUrl(Constants.LANDING_PAGE_DATA_API).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    public static Retrofit getClient2() {
        if (retrofit2 == null) {
            // SERVER must not end with "/", or the URL gets a double slash before new.
            retrofit2 = new Retrofit.Builder().baseUrl(Constants.SERVER + "/new/").addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit2;
    }
}
