/*
 * Keeps the favourites list in memory, loading it lazily from preferences as JSON and writing it
 * back on request. It also builds server calls that return a ResultModel of radios. Each call is a
 * cold Observable: nothing is fetched until someone subscribes, and each subscription opens the
 * URL again.
 */
package com.talrevio.radio.dataMng;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrevio.radio.R;
import com.talrevio.radio.model.RadioModel;
import com.talrevio.radio.ypylibs.model.ResultModel;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import io.reactivex.Observable;
import unnamed.UserUtils;

public class RadioRepository {
    private static final Gson GSON = new Gson();
    /**
     * One list per process; callers edit this same instance, so saveFavorites stores whatever they
     * changed.
     */
    private static ArrayList<RadioModel> favorites;

    public static ArrayList<RadioModel> getFavorites(Context context) {
        if (favorites == null) {
            String json = UserUtils.getPreferences(context).getString("favorites", "[]");
            // Parsed only on first use; with no stored value it parses "[]", so the list starts
            // empty.
            favorites = GSON.fromJson(json, new TypeToken<ArrayList<RadioModel>>() {}.getType());
        }
        return favorites;
    }

    public static void saveFavorites(Context context) {
        UserUtils.getPreferences(context).edit().putString("favorites", GSON.toJson(getFavorites(context))).apply();
    }

    public static Observable<ResultModel<RadioModel>> deleteAccount(Context context) {
        return request(context, "delete_account?");
    }

    public static Observable<ResultModel<RadioModel>> uploadRadio(Context context, long id, String type, int value) {
        // Each query ends in & so that request can append user_id; id 7, type fav and value 1 give
        // upload?id=7&type=fav&value=1&user_id=...
        return request(context, "upload?id=" + id + "&type=" + type + "&value=" + value + "&");
    }

    public static Observable<ResultModel<RadioModel>> getCloudFavorites(Context context) {
        return request(context, "favorites?");
    }

    private static Observable<ResultModel<RadioModel>> request(Context context, String query) {
        // A stored api_url takes precedence over the built-in base URL.
        String apiUrl = UserUtils.getPreferences(context).getString("api_url", context.getString(R.string.url_api));
        // The URL is fixed when request is called, so later changes to api_url or to the user id
        // do not reach an Observable already built.
        String url = apiUrl + query + "user_id=" + Uri.encode(UserUtils.getUserId(context));
        return Observable.fromCallable(() -> {
            // try-with-resources closes the stream even when parsing fails; I/O and parse errors
            // go to the subscriber's error path.
            try (InputStreamReader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                return GSON.fromJson(reader, new TypeToken<ResultModel<RadioModel>>() {}.getType());
            }
        });
    }
}
