/*
 * Tests how ApiCallback turns a response into onSuccess, onError, toasts and EventBus posts.
 * answer builds an OkHttp Response around a JSON body and hands it straight to onResponse, so the
 * parsing rules run with no request; the version and no-network tests instead go through
 * StudentApi to the TestServer. The anonymous callback records onSuccess data in success and any
 * onError call in error. The test registers on the default EventBus so onLogin catches answers
 * posted with the "login" tag.
 */
package com.selvonia.clearn.app.student.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.TestServer;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiCallbackTest {

    private Activity activity;
    private ApiServer server;
    private JSONObject success;
    private boolean error;
    private JSONObject loginEvent;

    /**
     * Created with null because field initializers run before setUp, where the Robolectric
     * activity is built and assigned.
     */
    private final ApiCallback callback = newCallback();

    private ApiCallback newCallback() {
        return new ApiCallback(null) {
            @Override
            public void onError() {
                error = true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                success = data;
            }
        };
    }

    @Subscriber(tag = "login")
    public void onLogin(JSONObject json) {
        loginEvent = json;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        callback.activity = activity;
        server = TestServer.start();
        // Unregistered in tearDown, so the default bus does not keep earlier test instances
        // receiving "login" posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private void answer(String json) throws Exception {
        // Response.Builder requires a request; every answer has status 200 and a JSON media type,
        // so only the body decides the outcome.
        Request request = new Request.Builder().url(server.base()).build();
        callback.onResponse(new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build());
    }

    @Test
    public void versionCheckReachesTheCallbackWithTheServersVersion() throws Exception {
        // The server answers version requests with the version set here and an apk url under its
        // own base.
        server.version = "2.0.1";
        StudentApi.getAppVersion(activity, callback);
        TestServer.await(() -> success != null);
        assertEquals("2.0.1", success.getJSONObject("zhx-student").getString("version"));
        assertEquals(server.base() + "/app/student.apk", success.getJSONObject("zhx-student").getString("url"));
    }

    @Test
    public void errorsReachOnErrorAndShowTheFirstActionOrFieldError() throws Exception {
        // The first action error is shown as a toast; in the next answer the first error of field
        // mobile is shown instead.
        answer("{\"hasErrors\":true,\"hasActionErrors\":true,\"actionErrors\":[\"密码错误\"]}");
        assertTrue(error);
        assertNull(success);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        answer("{\"hasErrors\":true,\"hasFieldErrors\":true,\"fieldErrors\":{\"mobile\":[\"手机号码不正确\"]}}");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionCodesPostTheAnswerOnLoginAndCallNeither() throws Exception {
        // Each of these seven codes posts the whole answer under the "login" tag and reaches
        // neither onSuccess nor onError.
        for (int code : new int[] {901, 902, 903, 904, 905, 907, 1103}) {
            loginEvent = null;
            answer("{\"code\":" + code + ",\"message\":\"登录已失效\"}");
            assertEquals(code, loginEvent.getIntValue("code"));
        }
        assertNull(success);
        assertTrue(!error);
    }

    @Test
    public void dataGoesToOnSuccessAndActionMessagesAreShown() throws Exception {
        // The "data" object goes to onSuccess while the action message is toasted; an answer
        // without "data" reaches onSuccess as the whole object, for example balance 3.5.
        answer("{\"hasActionMessages\":true,\"actionMessages\":[\"已保存\"],\"data\":{\"id\":\"7\"}}");
        assertEquals("7", success.getString("id"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        answer("{\"balance\":3.5}");
        assertEquals(3.5, success.getDoubleValue("balance"), 0);
    }

    @Test
    public void anErrorPageAnEmptyBodyOrALostConnectionReachOnError() throws Exception {
        // An HTML error page and an empty body both end in onError.
        answer("<html>502 Bad Gateway</html>");
        assertTrue(error);
        error = false;
        answer("");
        assertTrue(error);
        error = false;
        // Port 1 on localhost refuses the connection, so the failure comes from the transport
        // rather than from parsing.
        OkHttpUtils.get("http://127.0.0.1:1/app/version.json", callback);
        TestServer.await(() -> error);
        assertNull(success);
    }

    @Test
    public void noNetworkSendsNoRequestAndReachesOnError() throws Exception {
        // An array so the route lambda can count hits.
        int[] hits = {0};
        server.route("GET /app/version.json", r -> {
            hits[0]++;
            return ApiServer.ok(null);
        });
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: getAppVersion must report onError without sending anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        StudentApi.getAppVersion(activity, callback);
        // The pause gives a request that was sent time to reach the server before hits is checked.
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertEquals(0, hits[0]);
        assertNull(success);
        assertTrue(error);
    }
}
