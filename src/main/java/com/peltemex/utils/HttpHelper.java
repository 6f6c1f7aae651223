package com.peltemex.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.w;
import okhttp3.z;

public class HttpHelper {

    /**
     * Any exception is printed and yields an empty string, so callers see a failure and an empty
     * body the same way.
     */
    public static String fetch(String URL, aa body) {
        w client = new w.a_2()
                .a(7000L, TimeUnit.MILLISECONDS)
                .b(7000L, TimeUnit.MILLISECONDS)
                .a();
        z request = new z.a_2()
                .a(URL)
                .a(body)
                .a();
        try {
            return client.a(request).a().h().d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
