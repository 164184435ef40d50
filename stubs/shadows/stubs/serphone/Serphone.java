// Stand-in for the native library libserphone and the cloud behind it (connector and VoIP servers), for the
// SDK's JNI classes under Robolectric; the Shadow* classes here implement their natives. It keeps the callbacks
// given to set*CallBackParams and calls them back by reflection from its own thread, logs in an account that
// comes with a token, and puts calls through to callees it knows as online: the accounts logged in through it in
// this run and the ones a test declares online.
package stubs.serphone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class Serphone {
    /** Library version 5.1.9, media type 3 (voice). */
    static final String VERSION = "{\"version\":\"5.1.9\",\"type\":3}";
    /** VoIP event numbers (VoipManager): the call state's ordinal. */
    static final String[] STATES = {"PROCEEDING", "ALERTING", "ANSWERED", "PAUSED", "PAUSED_BY_REMOTE", "RELEASED", "FAILED"};
    private static final Map<String, Object[]> callbacks = new ConcurrentHashMap<>();
    static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "serphone");
        t.setDaemon(true);
        return t;
    });
    static final AtomicInteger serial = new AtomicInteger();
    static final Set<String> loggedIn = ConcurrentHashMap.newKeySet(), declared = ConcurrentHashMap.newKeySet();
    /** Call id to {state, caller, callee, media type}. */
    static final Map<String, String[]> calls = new ConcurrentHashMap<>();
    static volatile boolean initialized, loudspeaker;
    static volatile boolean reachable = true;
    private static volatile String account;
    private static final AtomicInteger connects = new AtomicInteger();

    private Serphone() {
    }

    /** The cloud knows the account as online, as another client logged in with it would be. */
    public static void online(String account) {
        declared.add(account);
    }

    /** While unreachable, requests go out and nothing comes back from the cloud. */
    public static void reachable(boolean value) {
        reachable = value;
    }

    /** The callee hangs up. */
    public static void hangUp(String callId) {
        event(callId, 5, 0);
    }

    public static String account() {
        return account;
    }

    public static int connects() {
        return connects.get();
    }

    public static boolean initialized() {
        return initialized;
    }

    public static boolean loudspeaker() {
        return loudspeaker;
    }

    /** Call id to the last state delivered (PROCEEDING ... FAILED; empty before the first). */
    public static Map<String, String> calls() {
        Map<String, String> states = new TreeMap<>();
        for (Map.Entry<String, String[]> e : calls.entrySet()) states.put(e.getKey(), e.getValue()[0]);
        return states;
    }

    public static String callee(String callId) {
        return calls.get(callId)[2];
    }

    /** A new test: the cloud forgets the declared callees and the calls; logins of this run stay. */
    public static void reset() {
        declared.clear();
        calls.clear();
        reachable = true;
        loudspeaker = false;
        connects.set(0);
        SerphoneCalls.reset();
        SerphoneDevice.reset();
    }

    /** Keeps the object and the method the descriptor names, as the library keeps a global ref and method id. */
    static void register(String kind, Object listener, String name, String descriptor) {
        try {
            List<Class<?>> types = new ArrayList<>();
            for (int i = 1; descriptor.charAt(i) != ')'; i++) {
                char c = descriptor.charAt(i);
                if (c == 'L') {
                    int end = descriptor.indexOf(';', i);
                    types.add(Class.forName(descriptor.substring(i + 1, end).replace('/', '.')));
                    i = end;
                } else {
                    types.add(c == 'I' ? int.class : c == 'Z' ? boolean.class : long.class);
                }
            }
            Class<?> k = listener.getClass();
            Method m = null;
            for (; m == null && k != null; k = k.getSuperclass()) {
                try {
                    m = k.getDeclaredMethod(name, types.toArray(new Class<?>[0]));
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            }
            m.setAccessible(true);
            callbacks.put(kind, new Object[] {listener, m});
        } catch (Exception e) {
            throw new IllegalArgumentException("no method " + name + descriptor, e);
        }
    }

    static void unInitialize() {
        initialized = false;
        callbacks.clear();
    }

    static void deliver(String kind, Object... args) {
        Object[] cb = callbacks.get(kind);
        if (cb == null) return;
        try {
            ((Method) cb[1]).invoke(cb[0], args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Answers the request; the login event (1) follows with its serial: 200 for an account with a token. */
    static String connect(final String user, final String token) {
        final int n = serial.incrementAndGet();
        connects.incrementAndGet();
        if (reachable) worker.execute(() -> {
            boolean ok = user != null && !user.isEmpty() && token != null && !token.isEmpty();
            if (ok) loggedIn.add(account = user);
            deliver("event", 1, "{\"connectorId\":\"c1\",\"version\":0,\"historyver\":0,\"collect\":0,\"authState\":"
                    + (ok ? 2 : user == null || user.isEmpty() ? 1 : 3) + ",\"softVersion\":\"5.1.9\",\"updateMode\":0}", ok ? 200 : 520016, n);
            if (ok) ImCloud.loggedIn(user);
        });
        return "retvalue:0, serialNum:" + n;
    }

    static int disconnect() {
        if (account != null) loggedIn.remove(account);
        account = null;
        return 0;
    }

    /** Returns the call id; the call proceeds, rings and is answered by an online callee, or fails (175404 offline, 170003 not logged in). */
    static String makeCall(int type, String callee) {
        String id = String.format("%08x", serial.incrementAndGet());
        calls.put(id, new String[] {"", account, callee, String.valueOf(type)});
        if (!reachable) return id;
        if (account == null) {
            event(id, 6, 170003);
        } else if (loggedIn.contains(callee) || declared.contains(callee)) {
            event(id, 0, 0);
            event(id, 1, 0);
            event(id, 2, 0);
        } else {
            event(id, 6, 175404);
        }
        return id;
    }

    static int releaseCall(String id) {
        if (ended(id == null ? null : calls.get(id))) return -1;
        event(id, 5, 0);
        return 0;
    }

    /** Delivers a call event unless the call has ended meanwhile. */
    private static void event(final String id, final int event, final int reason) {
        worker.execute(() -> {
            String[] c = calls.get(id);
            if (ended(c)) return;
            c[0] = STATES[event];
            if (event == 2) SerphoneCalls.answered(id);
            deliver("voip", event, "{\"callid\":" + JSONObject.quote(id) + ",\"caller\":" + JSONObject.quote(c[1])
                    + ",\"called\":" + JSONObject.quote(c[2]) + ",\"type\":" + c[3] + "}", reason, 0);
        });
    }

    static boolean ended(String[] call) {
        return call == null || call[0].equals("RELEASED") || call[0].equals("FAILED");
    }
}
