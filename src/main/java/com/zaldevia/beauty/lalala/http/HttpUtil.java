/*
 * Sends GET requests through the shared client from HttpUtils and routes each outcome to
 * HttpUtils.succeed or HttpUtils.fail, which post it to the main thread. doGet is doGetheader with
 * an empty header set, and SetHeaders only delegates to HttpUtils.
 */
package com.zaldevia.beauty.lalala.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests whose body, as a String, is handed to the callback on the main thread. A failed
 * call or an unsuccessful status goes to onReqFail.
 */
public class HttpUtil {

    public static Headers SetHeaders(Map<String, String> headersParams) {
        return HttpUtils.SetHeaders(headersParams);
    }

    public static void doGet(Context context, String url, ReqCallback<Object> callback) {
        // Passing empty headers sends every plain GET down the same path as a request with custom
        // headers.
        doGetheader(context, url, new Headers.Builder().build(), callback);
    }

    public static void doGetheader(Context context, String url, Headers headers, final ReqCallback<Object> callback) {
        Request request = new Request.Builder().url(url).headers(headers).build();
        HttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.fail(callback, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    HttpUtils.succeed(callback, response.body().string());
                } else {
                    // The body is closed unread because no result is taken from it. The status
                    // code alone becomes the failure message, for example HTTP 404.
                    response.close();
                    HttpUtils.fail(callback, "HTTP " + response.code());
                }
            }
        });
    }
}
