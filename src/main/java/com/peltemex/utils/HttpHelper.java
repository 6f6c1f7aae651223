/*
 * Sends a blocking POST of the given body to a URL with 7-second connect and read limits, and
 * returns the response text or an empty string on any failure.
 */
package com.peltemex.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {

    public static String fetch(String url, RequestBody body) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(7000L, TimeUnit.MILLISECONDS)
                .readTimeout(7000L, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {
            // execute() blocks the calling thread, and a non-2xx response still returns its body
            // text.
            return client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
