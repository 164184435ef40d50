/*
 * Tests the app's launch path, each against a fresh stub server. The intro pager shows while no
 * matching version is stored, launch goes straight to login once the stored version matches, and
 * an update dialog appears when the server advertises a newer version. updateDialog() stores
 * version 1.0.0, sets the server to 1.0.1, launches, and returns the dialog, which cannot be
 * cancelled. The update tests then cancel it, confirm a download served by the stub server or by a
 * socket that cuts off early, or ask to install a file that was never downloaded.
 */
package com.selvonia.clearn.app.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.R;
import com.selvonia.clearn.app.student.TestServer;
import com.selvonia.clearn.app.student.net.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/** The start: launcher → intro → version check → login. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private ApiServer server;
    private final Host host = new Host();
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The app stays on LaunchActivity for the 1 s run while the update dialog is showing, and the
     * dialog cannot be cancelled.
     */
    private AlertDialog updateDialog() throws Exception {
        PrefsHelper.putSetting(app, "app.auth.version", "1.0.0");
        server.version = "1.0.1";
        host.launch();
        assertTrue(host.run(1000) instanceof LaunchActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        return (AlertDialog) dialog;
    }

    @Test
    public void introPagesThenGoSavesTheVersionAndTheSameVersionOpensLogin() throws Exception {
        // With no stored version, launch shows the intro.
        IntroduceActivity intro = (IntroduceActivity) host.launch();
        ViewPager pager = intro.findViewById(R.id.introduce_vp);
        // The go button appears only on the last of the four pages, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, intro.findViewById(R.id.go).getVisibility());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.go).getVisibility());
        intro.findViewById(R.id.go).performClick();
        // Going on stores version 1.0.0, the same value that updateDialog treats as installed.
        assertEquals("1.0.0", PrefsHelper.getSetting(app, "app.auth.version", "0"));
        assertTrue(host.run(1000) instanceof LoginActivity);
    }

    @Test
    public void aLaterStartWithTheSameVersionSkipsTheIntro() throws Exception {
        PrefsHelper.putSetting(app, "app.auth.version", "1.0.0");
        // Launch still creates the intro, which finishes itself at once because the stored version
        // matches.
        IntroduceActivity intro = (IntroduceActivity) host.launch();
        assertTrue(intro.isFinishing());
        assertTrue(host.run(1000) instanceof LoginActivity);
    }

    @Test
    public void aNewerVersionAsksToUpdateAndCancelFinishes() throws Exception {
        AlertDialog dialog = updateDialog();
        Activity launch = host.front();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void confirmDownloadsTheApkAndStartsTheInstall() throws Exception {
        File apk = File.createTempFile("student", ".apk");
        // A 64 KiB file of zeros, whose size is compared with the downloaded file's size.
        Files.write(apk.toPath(), new byte[64 * 1024]);
        server.apk = apk;
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<Intent> installs = new ArrayList<>();
        // Drains started activities every 50 ms for up to 5 s. Once an install intent appears, the
        // deadline shrinks to 200 ms later, long enough for a duplicate install intent to break
        // the size-1 assertion.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            host.run(50);
            for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) installs.add(i);
            }
            if (!installs.isEmpty()) end = Math.min(end, System.currentTimeMillis() + 200);
        }
        assertEquals(1, installs.size());
        assertEquals("application/vnd.android.package-archive", installs.get(0).getType());
        assertEquals(64 * 1024, new File(installs.get(0).getData().getPath()).length());
    }

    @Test
    public void aDownloadCutOffKeepsNoFileAndShowsItsToast() throws Exception {
        // A local socket promises 65,536 bytes but sends only 1,024 before closing, so the
        // download ends short.
        try (ServerSocket cut = new ServerSocket(0)) {
            String url = "http://127.0.0.1:" + cut.getLocalPort() + "/cut.apk";
            // The version route points the update at the cut-off server instead of the stub
            // server.
            server.route("GET /app/version.json", r -> ApiServer.o("zhx-student", ApiServer.o("version", "1.0.1", "url", url)));
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 65536\r\n\r\n" + "x".repeat(1024)).getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestServer.await(() -> "抱歉，下载失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
            // No partial file is left in the apk directory.
            assertFalse(new File(LaunchActivity.apkDir, "cut.apk").exists());
        }
    }

    @Test
    public void aVersionCheckWithoutNetworkGoesOnToLogin() throws Exception {
        PrefsHelper.putSetting(app, "app.auth.version", "1.0.0");
        // With no active network, launch goes on to login without the update dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.launch();
        assertTrue(host.run(1000) instanceof LoginActivity);
    }

    @Test
    public void aMissingDownloadShowsItsToast() throws Exception {
        // Installing a file that was never downloaded shows the same toast as a cut-off download.
        updateDialog();
        ((LaunchActivity) host.front()).installApk("missing.apk");
        assertEquals("抱歉，下载失败,请重试！", ShadowToast.getTextOfLatestToast());
    }
}
