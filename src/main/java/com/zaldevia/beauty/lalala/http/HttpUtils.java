/*
 * Builds one OkHttpClient and shares it, and sends every result, from its own downloads and from
 * HttpUtil's GETs, through succeed and fail so that callbacks run on the main thread. The client
 * carries SERVER_SETTING, so any request it sends may go to another base. download streams the
 * body into a file and turns the bytes written into percentages.
 */
package com.zaldevia.beauty.lalala.http;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * OkHttp helpers: headers, query strings, a client that checks certificates as usual, and file
 * downloads that report their progress (0 to 100) through the callback's onReqSuccess.
 */
public class HttpUtils {

    /**
     * When the system property beauty.server is set (for example http://127.0.0.1:8866), every
     * request goes to that base instead, its path and query kept; unset, URLs go out as written.
     */
    static final Interceptor SERVER_SETTING = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on each request, so a change takes effect on the next call
            // without rebuilding the client. A value that does not parse as an http or https URL
            // leaves the request unchanged.
            HttpUrl base = HttpUrl.parse(System.getProperty("beauty.server", ""));
            if (base == null) {
                return chain.proceed(request);
            }
            // Only the scheme, host and port are swapped. A request for path /v1/vertical/jinxuan
            // with query limit=10 keeps both and takes the base's scheme, host and port, and any
            // path on the base is ignored.
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    /**
     * Created on first use by getOkHttpClient and reused after that, so all requests share its
     * connection pool and its interceptor. The synchronized getter makes concurrent first calls
     * build only one client.
     */
    private static OkHttpClient okHttpClient;

    public static Headers SetHeaders(Map<String, String> headersParams) {
        return Headers.of(headersParams);
    }

    /**
     * Appends the parameters to the url as an encoded query string.
     */
    public static String urlJoint(String url, Map<String, String> params) {
        // HttpUrl.parse returns null for anything that is not an absolute http or https URL, so
        // such a url throws a NullPointerException here.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Values are appended and HttpUrl encodes them. A key already in the url's query
            // stays, and the new value is added after it. A value of a b comes out as a%20b.
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().addInterceptor(SERVER_SETTING).build();
        }
        return okHttpClient;
    }

    /**
     * Downloads url to filedir/fileName on external storage.
     */
    public static void downFileprogress(String url, String filedir, String fileName, ReqCallback callback) {
        download(url, new File(Environment.getExternalStorageDirectory() + "/" + filedir, fileName), callback);
    }

    /**
     * Downloads url to the file at filePath.
     */
    public static void downFileprogressvvv(String url, String filePath, ReqCallback callback) {
        download(url, new File(filePath), callback);
    }

    private static void download(String url, final File file, final ReqCallback callback) {
        Request request = new Request.Builder().url(url).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body, and with it the response, on every path.
                // This includes the status error, which the catch below turns into onReqFail.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. In that case every
                    // progress value is 0 until the final 100.
                    long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // If each read fills the 8192-byte buffer and total is 20000, done
                            // goes 8192, 16384, 20000 and progress goes 40, 81, 100. Only 40 and
                            // 81 are sent from here. Comparing with last stops small reads from
                            // sending the same percent twice.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // 100 is reported once, after the file is closed.
                            if (progress != last && progress < 100) {
                                last = progress;
                                succeed(callback, progress);
                            }
                        }
                    }
                    // Reached only after the copy finished and both streams closed, so 100 means
                    // the file is complete. A write error skips this line.
                    succeed(callback, 100);
                } catch (IOException e) {
                    fail(callback, e.toString());
                }
            }
        });
    }

    /**
     * Hands the result to onReqSuccess on the main thread; a JSONException goes to onReqFail.
     */
    static void succeed(final ReqCallback callback, final Object result) {
        // Each call makes its own Handler on the main looper. Posts to one looper run in order, so
        // progress updates arrive before the final 100.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onReqSuccess(result);
                } catch (JSONException e) {
                    callback.onReqFail(e.toString());
                }
            }
        });
    }

    /**
     * Covers network errors, non-success statuses and write errors. The message is the exception
     * text, or HTTP followed by the code.
     */
    static void fail(final ReqCallback callback, final String errormsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onReqFail(errormsg);
            }
        });
    }
}
