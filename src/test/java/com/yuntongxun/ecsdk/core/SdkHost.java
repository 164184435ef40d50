package com.yuntongxun.ecsdk.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvonia.clearn.app.student.Host;
import com.selvonia.clearn.app.student.net.VoipAccountManager;
import com.selvonia.clearn.app.student.net.VoipCallManager;
import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.ECDevice;

import java.lang.reflect.Field;

import stubs.serphone.Serphone;

/**
 * The SDK's process under Robolectric for tests that use it without the app's screens: the service ready for
 * binding as the host makes it (Host.bindServices), and destroyed once the app has stopped it. Each start is a
 * new process: what an earlier test left of the SDK is torn down first.
 */
public final class SdkHost {

    private SdkHost() {
    }

    public static void start() throws Exception {
        stop();
        Serphone.reset();
        Host.bindServices();
    }

    /** Logs out and uninitialises as the app does, then destroys the service as the system does once it is stopped. */
    public static void stop() throws Exception {
        if (ECDevice.isInitialized()) {
            VoipAccountManager.logout();
            ECDevice.unInitial();
        }
        if (ECClientService.getCoreService() != null) ECClientService.getCoreService().onDestroy();
        // the service's cores are one-shot, as in a service process that ends with the service
        if (CoreManager.instance == null) CoreManager.instance = new CoreManager();
        if (VoipCore.instance == null) VoipCore.instance = new VoipCore();
        if (MeetingCore.instance == null) MeetingCore.instance = new MeetingCore();
        VoipCallManager.setListener(null);
        for (String f : new String[] {"connectState", "callAnswered"}) {
            Field field = (f.equals("connectState") ? VoipAccountManager.class : VoipCallManager.class).getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, f.equals("connectState") ? null : (Object) false);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
