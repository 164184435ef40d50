/*
 * Drives ECDevice through the stubs.serphone library inside Robolectric. SdkSession logs in and
 * records listener events in its heard list; the tests shadow the network state, fire scheduled
 * alarms and inspect started and stopped services to check connection state, keep-alive re-arming
 * and the two logout modes. A second test gives the server configuration in three forms (encrypted
 * string, reset, local file) and reads back the connector the library got at the next login. The
 * last test checks argument validation and the order rules between initial and login.
 */
package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.selvonia.clearn.app.student.TestServer;
import com.yuntongxun.ecsdk.ECDevice.ECDeviceState;
import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.core.setup.NotifySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.serphone.Serphone;
import stubs.serphone.SerphoneDevice;

/** The SDK's device jobs over the stand-in of its native library (stubs.serphone). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceJobsTest {
    private static final String ME = "13800000001", LOCAL = "127.0.0.1:8085";
    /**
     * Started afresh before each test and stopped through SdkHost after it, so no login or heard
     * entry carries over.
     */
    private SdkSession s;

    @Before
    public void setUp() throws Exception {
        s = SdkSession.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkHost.stop();
    }

    /**
     * Runs every task posted to the main looper, so broadcasts and callbacks delivered there
     * finish before the next assertion.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs an active Wi-Fi network whose detailed state is looked up by the plain state's
     * name, then broadcasts CONNECTIVITY_ACTION so the SDK's receiver reacts; idling lets that
     * receiver run before the caller checks anything.
     */
    private void network(NetworkInfo.State state) {
        shadowOf(s.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
        s.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Returns the first scheduled alarm of the given type, or null if there is none, so with
     * several alarms of one type the first listed wins.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int type) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(s.app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (a.type == type) return a;
        }
        return null;
    }

    /**
     * Logs out in the given mode and blocks until the completion callback has added its marker, so
     * the next step sees a finished logout.
     */
    private void logout(ECDevice.NotifyMode mode) throws Exception {
        ECDevice.logout(mode, () -> s.heard.add("logout " + mode));
        s.awaitHeard("logout " + mode);
    }

    @Test
    public void theDeviceNotifiesStaysConnectedKeepsAliveAndLogsOutInEachMode() throws Exception {
        assertEquals(ECDeviceState.OFFLINE, ECDevice.getECDeviceOnlineState());
        s.login(ME, null);
        assertEquals(ECDeviceState.ONLINE, ECDevice.getECDeviceOnlineState());
        ECNotifyOptions options = new ECNotifyOptions();
        options.enableSound(true);
        options.setNewMsgNotify(true);
        options.setRingtoneUri(Uri.parse("content://media/ring/1"));
        ECDevice.setNotifyOptions(options);
        assertTrue(NotifySettings.isNewMessageNotify() && NotifySettings.isSoundAllowed());
        assertFalse(NotifySettings.isShakeAllowed());
        assertEquals("content://media/ring/1", NotifySettings.getRingtone());

        ECDevice.setOnDeviceConnectListener(s);
        s.heard.clear();
        // The library reports a lost link; the listener hears CONNECTING and the online state
        // drops to OFFLINE.
        SerphoneDevice.networkLost();
        s.awaitHeard("CONNECTING");
        assertEquals(ECDeviceState.OFFLINE, ECDevice.getECDeviceOnlineState());
        // A DISCONNECTED broadcast must not bring the connection back; only the CONNECTED one
        // below does.
        network(NetworkInfo.State.DISCONNECTED);
        assertFalse(s.heard.contains("CONNECT_SUCCESS"));
        network(NetworkInfo.State.CONNECTED);
        s.awaitHeard("CONNECT_SUCCESS");
        assertTrue(s.heard.contains("connect"));
        assertEquals(ECDeviceState.ONLINE, ECDevice.getECDeviceOnlineState());

        // the keep-alive alarm the library asked for after the login (event 35) re-arms itself when it goes off
        AlarmManager am = s.app.getSystemService(AlarmManager.class);
        // The alarm is set asynchronously after login, so the test waits for it before moving the
        // clock.
        TestServer.await(() -> alarm(AlarmManager.ELAPSED_REALTIME_WAKEUP) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SerphoneDevice.KEEP_ALIVE));
        shadowOf(am).fireAlarm(alarm(AlarmManager.ELAPSED_REALTIME_WAKEUP));
        idle();
        // KEEP_ALIVE is in seconds and the trigger time in milliseconds, hence the factor 1000L as
        // a long; the re-armed alarm is due exactly one interval after the current elapsed time.
        assertEquals(SystemClock.elapsedRealtime() + SerphoneDevice.KEEP_ALIVE * 1000L, alarm(AlarmManager.ELAPSED_REALTIME_WAKEUP).triggerAtTime);
        // the service's five-minute awaker (CCPReceivers$AlarmReceiver) keeps the service started
        shadowOf(s.app).clearStartedServices();
        shadowOf(am).fireAlarm(alarm(AlarmManager.RTC_WAKEUP));
        idle();
        assertEquals(ECClientService.class.getName(), shadowOf(s.app).getNextStartedService().getComponent().getClassName());

        logout(ECDevice.NotifyMode.IN_NOTIFY);
        assertNull(Serphone.account());
        assertEquals(ECDeviceState.OFFLINE, ECDevice.getECDeviceOnlineState());
        ECDevice.unInitial();
        // After an IN_NOTIFY logout, unInitial stops no service; after the NOT_NOTIFY logout below
        // it stops ECClientService.
        assertNull(shadowOf(s.app).getNextStoppedService());
        s.login(ME, null);
        logout(ECDevice.NotifyMode.NOT_NOTIFY);
        ECDevice.unInitial();
        assertEquals(ECClientService.class.getName(), shadowOf(s.app).getNextStoppedService().getComponent().getClassName());
    }

    /** The server configuration as ECDevice.initServer takes it: the XML encrypted with the SDK's config key, Base64. */
    private static String encrypted(String connector) throws Exception {
        String[] c = connector.split(":");
        String server = "<server><host>" + c[0] + "</host><port>" + c[1] + "</port></server>";
        String xml = "<ServerAddr version=\"1\"><Connector>" + server + "</Connector><LVS>" + server + "</LVS><FileServer>"
                + server + "</FileServer></ServerAddr>";
        // The key is the 16-byte MD5 digest of a fixed string, which makes this AES-128 in ECB
        // mode with PKCS5 padding.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
                .digest("CONFIG_DECRYPT_KEY_PLACEHOLDER".getBytes("UTF-8")), "AES"));
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(xml.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Test
    public void theServerConfigurationDecidesTheConnector() throws Exception {
        s.login(ME, null);
        // The connector of a login with no configuration given, kept to compare with the one after
        // resetServer.
        String builtIn = SerphoneDevice.server();
        assertNotEquals(LOCAL, builtIn);
        logout(ECDevice.NotifyMode.NOT_NOTIFY);
        // The configuration is given while logged out and shows only in the connector of the next
        // login.
        assertTrue(ECDevice.initServer(s.app, encrypted(LOCAL)));
        s.login(ME, null);
        assertEquals(LOCAL, SerphoneDevice.server());

        logout(ECDevice.NotifyMode.NOT_NOTIFY);
        ECDevice.resetServer(s.app);
        s.login(ME, null);
        assertEquals(builtIn, SerphoneDevice.server());

        logout(ECDevice.NotifyMode.NOT_NOTIFY);
        // The file in the cache directory holds the same Base64 text that initServer takes
        // directly.
        File local = new File(s.app.getCacheDir(), "server.cfg");
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(encrypted(LOCAL).getBytes("UTF-8"));
        }
        assertTrue(ECDevice.initServerFromLocal(s.app, local.getPath()));
        s.login(ME, null);
        assertEquals(LOCAL, SerphoneDevice.server());

        logout(ECDevice.NotifyMode.NOT_NOTIFY);
        // the private cloud goes to the library for the next login; the environment is kept by the SDK, a switch after login refused
        ECDevice.setPrivateCloud("127.0.0.1", "8086");
        ECDevice.switchServerEvn(true);
        s.login(ME, null);
        ECDevice.switchServerEvn(false);
        assertEquals("127.0.0.1:8086", SerphoneDevice.server());
    }

    @Test
    public void deviceCallsCheckTheirInput() throws Exception {
        // A logout with nobody logged in still calls back, and the callback has already run when
        // logout returns.
        ECDevice.logout(() -> s.heard.add("logout"));
        assertTrue(s.heard.contains("logout"));
        ECDevice.setNotifyOptions(new ECNotifyOptions());
        ECDevice.setPendingIntent(null);
        assertEquals(ECDeviceState.OFFLINE, ECDevice.getECDeviceOnlineState());
        // Each call with one null argument must throw IllegalArgumentException; a call that
        // returns instead reaches fail(), whose AssertionError the catch does not take.
        for (Runnable r : new Runnable[] {() -> ECDevice.initial(null, s.initListener()), () -> ECDevice.initial(s.app, null),
                () -> ECDevice.login(null)}) {
            try {
                r.run();
                fail();
            } catch (IllegalArgumentException expected) {
                // checked before anything starts
            }
        }
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(ME);
        params.setOnDeviceConnectListener(s);
        ECDevice.login(params);
        // Without a prior initial, login reports SDK_NOT_INIT through the connect listener in the
        // params, together with a disconnect event.
        assertTrue(s.heard.contains("failed " + SdkErrorCode.SDK_NOT_INIT) && s.heard.contains("disconnect null"));
        s.login(ME, null);
        // A second initial throws nothing; it reports the error through the init listener instead.
        ECDevice.initial(s.app, s.initListener());
        assertTrue(s.heard.contains("init error ECDevice.initialize() already called"));
        s.heard.clear();
        // Logging in again while online is refused with TYPES_WRONG, and the existing session
        // stays ONLINE.
        ECDevice.login(params);
        assertTrue(s.heard.contains("failed " + SdkErrorCode.TYPES_WRONG));
        assertEquals(ECDeviceState.ONLINE, ECDevice.getECDeviceOnlineState());
        // An empty configuration string and a path to a file that was never written both make the
        // set-up calls return false.
        assertFalse(ECDevice.initServer(s.app, ""));
        assertFalse(ECDevice.initServerFromLocal(s.app, new File(s.app.getCacheDir(), "none.cfg").getPath()));
    }
}
