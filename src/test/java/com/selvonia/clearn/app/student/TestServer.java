package com.selvonia.clearn.app.student;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/** Starts the replacement API server in-process on a free port and points the app's setting at it. */
public final class TestServer {

    private TestServer() {
    }

    public static ApiServer start() throws Exception {
        ApiServer server = new ApiServer(0, ApiServer.load(new File("stubs/data/server.json"))).start();
        System.setProperty("clearn.api.base", server.base());
        return server;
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
