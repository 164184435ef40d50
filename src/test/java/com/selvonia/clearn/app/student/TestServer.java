package com.selvonia.clearn.app.student;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.AppContextUtil;
import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;
import com.yuntongxun.ecsdk.core.SdkHost;

import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.serphone.Serphone;
import stubs.server.ApiServer;

/** Starts the replacement API server in-process on a free port and points the app's setting at it. */
public final class TestServer {

    private TestServer() {
    }

    public static ApiServer start() throws Exception {
        ApiServer server = new ApiServer(0, ApiServer.load(new File("stubs/data/server.json"))).start();
        System.setProperty("clearn.api.base", server.base());
        // a new process: no session or subscribers left over from an earlier test in this class loader
        StudentApi.clearSession();
        SdkHost.stop();
        Serphone.reset();
        StudentApi.isTestMode = false;
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        Field subjects = StudentApi.class.getDeclaredField("subjects");
        subjects.setAccessible(true);
        subjects.set(null, null);
        // ButterKnife's tap guard is static: a test that ends right after a tap leaves it off
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        // AppCompat 23's TintResources load the progress drawable's class through the JVM's class loader
        // under Robolectric; a first ProgressBar on the application's resources caches the sandbox's class
        new ProgressBar(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Leaves the app signed in as a seeded account, with the settings a login through LoginActivity saves. */
    public static JSONObject signIn(ApiServer server, String username) {
        JSONObject user = server.find("users", "username", username);
        String token = ApiServer.token();
        server.obj("tokens").put(token, user.getString("id"));
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putSetting(app, "app.auth.version", AppContextUtil.getVersionName(app));
        PrefsHelper.putSetting(app, "app.auth.userid", user.getString("id"));
        PrefsHelper.putSetting(app, "app.auth.token", token);
        PrefsHelper.putSetting(app, "app.auth.mobile", user.getString("mobile"));
        PrefsHelper.putSetting(app, "app.auth.name", user.getString("realName"));
        PrefsHelper.putSetting(app, "app.login.name", username);
        return user;
    }

    /** Runs the main looper, as a device would, until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
