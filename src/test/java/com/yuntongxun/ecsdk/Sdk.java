package com.yuntongxun.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yuntongxun.ecsdk.core.SdkHost;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The SDK initialised and logged in as its caller does it, and the replies its listeners get, by name. */
final class Sdk {
    private final List<Object[]> replies = new CopyOnWriteArrayList<>();

    /** Starts the service and initialises the SDK. */
    Sdk() throws Exception {
        SdkHost.start();
        ECDevice.initial(RuntimeEnvironment.getApplication(), new ECDevice.InitListener() {
            @Override public void onInitialized() { add("init"); }
            @Override public void onError(Exception e) { add("init", e); }
        });
        assertEquals(1, take("init").length);
    }

    /** Reports "sent" (error, message) and "progress" (count, total); a desk's listener is a chat one too. */
    ECDeskManager.OnSendDeskMessageListener sent() {
        return new ECDeskManager.OnSendDeskMessageListener() {
            @Override public void onSendMessageComplete(ECError e, ECMessage m) { add("sent", e, m); }
            @Override public void onProgress(String id, int total, int count) { add("progress", total, count); }
        };
    }

    static ECMessage message(ECMessage.Type type, String to, ECMessageBody body) {
        ECMessage m = ECMessage.createECMessage(type);
        m.setTo(to);
        m.setBody(body);
        return m;
    }

    void add(Object... reply) {
        replies.add(reply);
    }

    /** Waits for the first reply of that name and takes it. */
    Object[] take(String name) throws Exception {
        return take(r -> r[0].equals(name));
    }

    /** Waits for the first group notice of that kind (others stay) and takes it. */
    <T> T notice(Class<T> kind) throws Exception {
        return kind.cast(take(r -> r[0].equals("notice") && kind.isInstance(r[1]))[1]);
    }

    /** Runs the main looper, its clock going on, until such a reply comes (10 s at most). */
    private Object[] take(Predicate<Object[]> which) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; replies.stream().noneMatch(which); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Object[] r = replies.stream().filter(which).findFirst().get();
        replies.remove(r);
        return r;
    }

    /** The error code of the reply's ECError (its second item). */
    int code(String name) throws Exception {
        return ((ECError) take(name)[1]).errorCode;
    }

    /** Logs in (after logging out whoever was in) and receives messages and notices as "msg", "desk", "notice", "notify". */
    void login(String account) throws Exception {
        if (ECDevice.getECDeviceOnlineState() == ECDevice.ECDeviceState.ONLINE) {
            ECDevice.logout(() -> add("logout"));
            take("logout");
        }
        ECInitParams p = ECInitParams.createParams();
        p.setUserid(account);
        p.setAppKey("app");
        p.setToken("token");
        p.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        p.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
        p.setOnDeviceConnectListener(new ECDevice.OnECDeviceConnectListener() {
            @Override public void onConnect() { add("connect"); }
            @Override public void onDisconnect(ECError e) { }
            @Override public void onConnectState(ECDevice.ECConnectState s, ECError e) { }
        });
        p.setOnChatReceiveListener(new OnChatReceiveListener() {
            @Override public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage m) { add("notice", m); }
            @Override public void OnReceivedMessage(ECMessage m) { add("msg", m); }
            @Override public int onGetOfflineMessage() { return 0; }
            @Override public void onOfflineMessageCount(int n) { }
            @Override public void onReceiveDeskMessage(ECMessage m) { add("desk", m); }
            @Override public void onReceiveMessageNotify(ECMessageNotify n) { add("notify", n); }
            @Override public void onReceiveOfflineMessage(List<ECMessage> l) { }
            @Override public void onReceiveOfflineMessageCompletion() { }
            @Override public void onServicePersonVersion(int v) { }
            @Override public void onSoftVersion(String s, int v) { }
        });
        ECDevice.login(p);
        take("connect");
    }
}
