/*
 * Builds requests from a URL, adds the stored access token where the method asks for it, and
 * enqueues them on one shared okhttp client. Callbacks therefore run on okhttp's worker threads,
 * not on the main thread. The token is static state: whatever setAccessToken stored last is read
 * by every request built after that.
 */
package com.selvonia.clearn.app.student.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.concurrent.TimeUnit;

/** One okhttp client; requests run async and the access token goes in the "accessToken" header. */
public final class OkHttpUtils {

    /**
     * One client is shared by every request, so its connection pool and threads are shared too.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Null until set; while it is null, no header is sent.
     */
    private static String accessToken;

    static {
        // Set in the static initializer, so it is in place before any request can use the client.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
    }

    private OkHttpUtils() {
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    private static Request.Builder request(String url, boolean withToken) {
        Request.Builder builder = new Request.Builder().url(url);
        // A request meant to carry the token still goes out when the token is null, just without
        // the header.
        if (withToken && accessToken != null) builder.header("accessToken", accessToken);
        return builder;
    }

    public static void get(String url, Callback callback) {
        client.newCall(request(url, true).build()).enqueue(callback);
    }

    public static void post2(String url, RequestBody body, Callback callback) {
        // Never adds the token header, even when a token is set.
        client.newCall(request(url, false).post(body).build()).enqueue(callback);
    }

    public static void postWithToken(String url, RequestBody body, Callback callback) {
        // okhttp refuses a POST with no body, so a null body is replaced by an empty one.
        if (body == null) body = RequestBody.create(null, new byte[0]);
        client.newCall(request(url, true).post(body).build()).enqueue(callback);
    }

    public static void delete2(String url, Callback callback) {
        client.newCall(request(url, true).delete().build()).enqueue(callback);
    }
}
