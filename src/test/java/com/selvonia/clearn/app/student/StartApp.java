package com.selvonia.clearn.app.student;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonia.clearn.app.student.net.AppContextUtil;
import com.selvonia.clearn.app.student.net.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import stubs.server.ApiServer;

/**
 * The start: runs the app in its host, Robolectric, against the replacement API server, and prints the
 * screen in front with a PNG screenshot in target/start.png. Run by `mvn -B test -Dtest=StartApp`
 * (not part of the default test run). -Dstart.firstRun=true starts as a new install (the intro);
 * otherwise as a later start of the same version, which skips the intro as the app's own rule says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = TestServer.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (!Boolean.getBoolean("start.firstRun")) {
            PrefsHelper.putSetting(app, "app.auth.version", AppContextUtil.getVersionName(app));
        }
        Host host = new Host();
        host.launch();
        Activity front = host.run(Long.getLong("start.millis", 3000));
        System.out.println("Front: " + front.getClass().getName() + " \"" + front.getTitle() + "\"");
        View root = front.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        host.run(500); // as on a device, a first frame starts the images' fade-in and later frames finish it
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
