// Stand-in for libserphone's call engine beyond dialling (see Serphone): incoming calls, answering and rejecting,
// DTMF both ways, mute, media-type switches (the far end accepts), call statistics counted from the answer on the
// device clock, call-back through the cloud, and the engine settings the SDK hands down, kept for reading back.
package stubs.serphone;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SerphoneCalls {
    /** Media bytes per second and direction: voice, video. */
    private static final int[] RATE = {1000, 32000};
    /** Settings the engine was given: codec.N, audio.N, audioMode.N, mute, ringback, user, bitrate. */
    private static final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Call id to the device time (ms) its statistics count from: the answer, or the last clearing; digits sent per call. */
    private static final Map<String, Long> media = new ConcurrentHashMap<>();
    private static final Map<String, StringBuilder> digits = new ConcurrentHashMap<>();

    private SerphoneCalls() {
    }

    static void reset() {
        settings.clear();
        media.clear();
        digits.clear();
    }

    public static Map<String, Object> settings() {
        return settings;
    }

    /** A call from caller reaches the logged-in account (event 7); returns its id. */
    public static String incoming(String caller, int type) {
        String id = String.format("%08x", Serphone.serial.incrementAndGet());
        Serphone.calls.put(id, new String[] {"", caller, Serphone.account(), String.valueOf(type)});
        send(id, 7, 0, null, -1);
        return id;
    }

    /** The far end presses a key (event 9). */
    public static void remoteDtmf(String id, char dtmf) {
        send(id, 9, 0, "\"dtmf\":\"" + dtmf + "\"", -1);
    }

    /** The far end asks to switch the call to the media type (event 10). */
    public static void remoteSwitch(String id, int type) {
        send(id, 10, 0, null, type);
    }

    /** Digits the far end received on the call. */
    public static String dtmf(String id) {
        StringBuilder b = digits.get(id);
        return b == null ? "" : b.toString();
    }

    private static String[] live(String id, boolean answered) {
        String[] c = id == null ? null : Serphone.calls.get(id);
        return c == null || Serphone.ended(c) || answered != c[0].equals("ANSWERED") ? null : c;
    }

    static int accept(String id, int type) {
        String[] c = live(id, false);
        if (c == null || !c[2].equals(Serphone.account())) return 170015;
        c[3] = String.valueOf(type);
        send(id, 2, 0, null, -1);
        return 0;
    }

    static int reject(String id, int reason) {
        if (live(id, false) == null) return 170015;
        send(id, 5, reason, null, -1);
        return 0;
    }

    static int sendDtmf(String id, char dtmf) {
        if (live(id, true) == null) return 170015;
        digits.computeIfAbsent(id, k -> new StringBuilder()).append(dtmf);
        return 0;
    }

    /** The far end accepts the switch (event 11). */
    static int requestSwitch(String id, int type) {
        if (live(id, true) == null) return 170015;
        send(id, 11, 0, null, type);
        return 0;
    }

    static int responseSwitch(String id, int type) {
        String[] c = live(id, true);
        if (c == null) return 170015;
        c[3] = String.valueOf(type);
        return 0;
    }

    /** Duration and media of the answered call since the statistics were last cleared. */
    private static JSONObject counted(String id, boolean clear) throws Exception {
        String[] c = Serphone.calls.get(id);
        Long since = id == null ? null : media.get(id);
        if (c == null || since == null) return null;
        long now = SystemClock.elapsedRealtime(), seconds = (now - since) / 1000;
        if (clear) media.put(id, now);
        int rate = RATE[c[3].equals("1") ? 1 : 0];
        return new JSONObject().put("callid", id).put("type", Integer.parseInt(c[3])).put("duration", seconds)
                .put("rtpSent", seconds * rate).put("rtpReceived", seconds * rate).put("packetsLost", 0);
    }

    static String statistics(String id, boolean clear) {
        try {
            JSONObject o = counted(id, clear);
            return o == null ? null : o.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The call's bytes, on WiFi or mobile as the SDK last reported the network (setNetworkType). */
    static String network(String id) {
        try {
            JSONObject o = counted(id, false);
            if (o == null) return null;
            String on = SerphoneDevice.network == 1 ? "wifi" : "mobile";
            return new JSONObject().put("duration", o.getLong("duration")).put(on + "TxBytes", o.getLong("rtpSent"))
                    .put(on + "RxBytes", o.getLong("rtpReceived")).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The cloud calls caller and then called; the result (event 12) is 200 when both are online, else 175404. */
    static String callBack(String caller, String called) {
        if (Serphone.account() == null) return "retvalue:170003, serialNum:0";
        final int n = Serphone.serial.incrementAndGet();
        if (!Serphone.reachable) return "retvalue:0, serialNum:" + n;
        Serphone.worker.execute(() -> Serphone.deliver("voip", 12, "{\"caller\":" + JSONObject.quote(caller)
                + ",\"called\":" + JSONObject.quote(called) + "}", online(caller) && online(called) ? 200 : 175404, n));
        return "retvalue:0, serialNum:" + n;
    }

    private static boolean online(String account) {
        return account != null && (Serphone.loggedIn.contains(account) || Serphone.declared.contains(account));
    }

    static int set(String key, Object value) {
        if (value == null) settings.remove(key);
        else settings.put(key, value);
        return 0;
    }

    static boolean flag(String key, boolean byDefault) {
        Object v = settings.get(key);
        return v == null ? byDefault : (Boolean) v;
    }

    static void answered(String id) {
        media.put(id, SystemClock.elapsedRealtime());
    }

    /** Delivers a call event with the call's parties, its type (or the one asked for) and extra JSON fields, unless the call has ended. */
    static void send(final String id, final int event, final int reason, final String extra, final int type) {
        Serphone.worker.execute(() -> {
            String[] c = Serphone.calls.get(id);
            if (Serphone.ended(c)) return;
            if (event < Serphone.STATES.length) c[0] = Serphone.STATES[event];
            if (event == 2) answered(id);
            Serphone.deliver("voip", event, "{\"callid\":" + JSONObject.quote(id) + ",\"caller\":" + JSONObject.quote(c[1])
                    + ",\"called\":" + JSONObject.quote(c[2]) + ",\"type\":" + (type < 0 ? c[3] : String.valueOf(type)) + (extra == null ? "" : "," + extra) + "}",
                    reason, 0);
        });
    }
}
