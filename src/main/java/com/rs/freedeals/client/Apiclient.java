/*
 * Supplies lazily built Retrofit instances using a Gson converter, each cached in its own static
 * field so later calls reuse the same object.
 */
package com.rs.freedeals.client;

import com.rs.freedeals.constants.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Apiclient {

    private static Retrofit retrofit = null;
    private static Retrofit retrofit2 = null;
    private static Retrofit retrofit3 = null;

    public static final String BASE_URL = Constants.SERVER + "/api/";

    /**
     * baseUrl counts only on the first call: after getClient("a/"), getClient("b/") still returns
     * the client for a/. getClient2 keeps a separate cache under the same rule.
     */
    public static Retrofit getClient(String baseUrl) {

        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
    public static Retrofit getClient2(String baseUrl) {

        if (retrofit2 == null) {
            retrofit2 = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit2;
    }

    /**
     * Takes no argument; BASE_URL already ends in the slash Retrofit requires.
     */
    public static Retrofit getClient3() {

        if (retrofit3 == null) {
            retrofit3 = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit3;
    }

}
