package com.selvonia.clearn.app.student;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECClientService;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, as a device's activity manager would: starts the
 * app's process with its first activity (its service ready for binding), starts the activities the app asks
 * for, runs the main looper, closes the ones that finish and hands results back.
 */
public final class Host {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Activity anchor;

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Activity previous = front();
        if (anchor == null) bindServices();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        anchor = controller.get();
        controller.setup();
        if (previous != null && !previous.isFinishing()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 2);
            below.pause().stop();
        }
        return (T) controller.get();
    }

    /**
     * Where bindService creates no service: creates the manifest's ECClientService and hands its binder to
     * bindService, with the install-time permissions granted.
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // granted at install, as the manifest's normal permissions are on a device
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ECClientService service = Robolectric.buildService(ECClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ECClientService.class), service.onBind(null));
    }

    /** Recreates the front activity, as a rotation does. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        return front();
    }

    /** Launches the package's launcher activity. */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the main looper for the given time, following the app's own starts and finishes. */
    public Activity run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            Thread.sleep(10);
            // the clock moves on as a device's does (animations, fades, delayed posts)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (System.currentTimeMillis() < end);
        step();
        return front();
    }

    private void step() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult next;
        // the queue of starts is the whole app's: read it through any activity, even a finished one
        while (anchor != null && (next = shadowOf(anchor).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() == null
                    || !next.intent.getComponent().getPackageName().equals(app.getPackageName())) continue;
            Activity caller = front();
            Activity started = start(next.intent);
            if (next.requestCode >= 0 && caller != null) requests.add(new Object[] {started, caller, next.requestCode, next.intent});
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            stack.remove(i);
            deliverResult(c.get());
            c.pause().stop().destroy();
            if (i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) stack.get(i - 1).restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<Object[]> requests = new ArrayList<>();

    private void deliverResult(Activity finished) {
        for (Object[] r : new ArrayList<>(requests)) {
            if (r[0] != finished) continue;
            requests.remove(r);
            ShadowActivity s = shadowOf(finished);
            shadowOf((Activity) r[1]).receiveResult((Intent) r[3], s.getResultCode(), s.getResultIntent());
        }
    }
}
