/*
 * Shared setup for the "me" tab tests. Before each test it starts the server, signs student1 in,
 * launches the app through Host, waits for MainActivity, opens the third tab and waits for the
 * name to load. After each test it runs the host once and stops the server. Subclasses move
 * between screens with tap, front and back, which keep running the host until the wanted activity
 * is in front, and they read views with the static helpers.
 */
package com.selvonia.clearn.app.student.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;


import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubs.server.ApiServer;

/** Where the jobs of the "me" tab start: student1 signed in, the app launched, the "me" tab open with the profile loaded. */
abstract class MeTab {
    ApiServer server;
    final Host host = new Host();
    Context app;
    MainActivity main;

    @Before
    public void openMeTab() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        TestServer.signIn(server, "student1");
        host.launch();
        TestServer.await(() -> host.run(10) instanceof MainActivity);
        main = (MainActivity) host.front();
        click(main.findViewById(R.id.img3));
        TestServer.await(() -> "李明".equals(text(main, R.id.name)));
    }

    @After
    public void stopServer() throws Exception {
        host.run(10); // lets ButterKnife turn taps back on for the next test
        server.stop();
    }

    <T extends Activity> T tap(int id, Class<T> screen) throws Exception {
        click(host.front().findViewById(id));
        return front(screen);
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T front(Class<T> screen) throws Exception {
        // Runs host.run(10) on each check so queued activity starts can happen; the unchecked cast
        // holds because of the isInstance test.
        TestServer.await(() -> screen.isInstance(host.run(10)));
        return (T) host.front();
    }

    void back() throws Exception {
        host.front().onBackPressed();
        host.run(50);
    }

    /** A tap once the last one has settled (ButterKnife drops taps within one frame). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static Dialog dialog() {
        // Idles first so the work a click queued can show the dialog before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the text of each TextView under v, depth-first, each followed by "|"; any other view
     * that is not a ViewGroup gives an empty string.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
