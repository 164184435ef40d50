// Stand-in for libserphone's IM, group, customer-service (desk), person-info and presence natives and the cloud
// behind them, for the Shadow* classes here. It keeps what it was told in this run (person info with versions,
// presence, messages and their files, groups with owner, members, cards, options and pending requests, desk
// consultations) and answers each request from that state through the callbacks the SDK registered, a moment after
// the request has returned its serial. Pushes to an account that is not logged in wait for its next login. Files
// go up into memory and come down over HTTP from a server of its own on the loopback address only.
package stubs.serphone;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImCloud {
    /** Answers: SdkErrorCode's values; NO_CONSULTATION is the cloud's own. */
    static final int OK = 200, NOT_LOGGED_IN = 170003, NOT_FOUND = 170011, NOT_MEMBER = 560072, MUTED = 580010,
            NO_GROUP = 590010, ALREADY = 590017, NO_CONSULTATION = 580001;
    /** IM events besides the push (0) and message event (21): send result, transfer progress, download, delete. */
    static final int SENT = 1, PROGRESS = 2, DOWNLOADED = 3, DELETED = 4;
    private static final AtomicInteger serial = new AtomicInteger(1000000);
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "serphone-im");
        t.setDaemon(true);
        return t;
    });
    /** Account to {nickName, sex, birth, sign, version, presence}. */
    private static final Map<String, Object[]> people = new HashMap<>();
    private static final Map<String, Group> groups = new TreeMap<>();
    /** Message version to {sender, receiver}. */
    private static final Map<Integer, String[]> messages = new HashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final Map<String, List<Object[]>> waiting = new HashMap<>();
    /** "user|desk" to the messages of an open consultation. */
    private static final Map<String, List<String>> consultations = new HashMap<>();
    private static HttpServer server;

    private static final class Group {
        String id, owner, name, province, city, declared, domain;
        int type, scope, permission;
        boolean discuss;
        long created = System.currentTimeMillis();
        final Map<String, JSONObject> members = new TreeMap<>();
        final Map<String, String> invited = new HashMap<>();
        final TreeSet<String> requests = new TreeSet<>();
    }

    private ImCloud() {
    }

    static int serial() {
        return serial.incrementAndGet();
    }

    private static String me() {
        return Serphone.account();
    }

    private static String refuse(int code) {
        return "retvalue:" + code + ", serialNum:0";
    }

    /** Answers the request now with its serial and delivers the result shortly after. */
    private static String answer(String kind, int event, String message, int state) {
        int n = serial();
        later(kind, event, message, state, n);
        return "retvalue:0, serialNum:" + n;
    }

    private static void later(String kind, Object... args) {
        worker.schedule(() -> Serphone.deliver(kind, args), 20, TimeUnit.MILLISECONDS);
    }

    static JSONObject obj(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Delivers an IM event to the account (its receiver, unless it names one) if logged in here, else at its next login. */
    private static void push(String to, int event, JSONObject message) {
        String m;
        try {
            m = new JSONObject(message.toString()).put("msgReceiver", message.optString("msgReceiver", to)).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (to.equals(me())) later("im", event, m, OK, 0);
        else waiting.computeIfAbsent(to, k -> new ArrayList<>()).add(new Object[] {event, m});
    }

    /** The account has logged in: what waited for it is delivered. */
    static synchronized void loggedIn(String account) {
        List<Object[]> list = waiting.remove(account);
        if (list != null) for (Object[] m : list) later("im", m[0], m[1], OK, 0);
    }

    private static JSONObject message(int version, Object type, String from, String text, String domain) {
        JSONObject m = obj("version", version, "msgId", String.valueOf(version), "msgDateCreated",
                String.valueOf(System.currentTimeMillis()), "msgSender", from);
        if (type != null) m = put(m, "msgType", type);
        if (text != null) m = put(m, "msgContent", b64(text));
        return domain == null || domain.isEmpty() ? m : put(m, "msgDomain", b64(domain));
    }

    private static JSONObject put(JSONObject o, String k, Object v) {
        try {
            return o.put(k, v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a message to its receiver, or to each other member of the receiving group, the group kept as receiver. */
    private static int route(int version, String from, String to, JSONObject m) {
        Group g = groups.get(to);
        if (to.startsWith("g") && g == null) return NO_GROUP;
        if (g != null && !g.members.containsKey(from)) return NOT_MEMBER;
        if (g != null && g.members.get(from).optInt("speakState") == 1) return MUTED;
        messages.put(version, new String[] {from, to});
        put(m, "msgReceiver", to);
        for (String r : g == null ? Arrays.asList(to) : g.members.keySet()) if (g == null || !r.equals(from)) push(r, 0, m);
        return OK;
    }

    // ---- messages

    static synchronized String sendMessage(String to, String userData, String text) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        int n = serial();
        later("im", SENT, "", route(n, me(), to, message(n, 1, me(), text, userData)), n);
        return "retvalue:0, serialNum:" + n;
    }

    /** Takes the file up; an image gets a thumbnail. The receiver gets the message with the file's address. */
    static synchronized String uploadFile(String to, String name, String path, int fileType, String userData) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return refuse(NOT_FOUND);
        }
        int n = serial();
        String url = serve(n + "/" + name, data);
        byte[] thumb = fileType == 4 ? thumbnail(data) : null;
        if (thumb != null) files.put(url + "_thum", thumb);
        for (int done = 0; done < data.length; ) {
            done = Math.min(data.length, done + Math.max(1, data.length / 4));
            later("im", PROGRESS, String.valueOf(data.length), done, n);
        }
        JSONObject m = message(n, fileType == 2 || fileType == 3 || fileType == 4 ? fileType : 7, me(), null, userData);
        m = put(put(put(m, "msgFileName", name), "msgFileUrl", thumb != null ? url + "_thum" : url), "msgFileSize", String.valueOf(data.length));
        later("im", SENT, "", route(n, me(), to, m), n);
        return "retvalue:0, serialNum:" + n;
    }

    /** Fetches the file over HTTP, from this machine only, into the path. */
    static String downloadFile(String url, String path) {
        int n = serial();
        worker.schedule(() -> {
            int code = NOT_FOUND;
            try {
                URL u = new URL(url);
                if (InetAddress.getByName(u.getHost()).isLoopbackAddress() && !path.isEmpty()) {
                    HttpURLConnection c = (HttpURLConnection) u.openConnection();
                    if (c.getResponseCode() == 200) {
                        int total = c.getContentLength(), done = 0;
                        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                            byte[] buf = new byte[Math.max(1, total / 4)];
                            for (int r; (r = in.read(buf)) > 0; ) {
                                out.write(buf, 0, r);
                                Serphone.deliver("im", PROGRESS, String.valueOf(total), done += r, n);
                            }
                        }
                        code = OK;
                    }
                    c.disconnect();
                }
            } catch (Exception e) {
                code = NOT_FOUND;
            }
            Serphone.deliver("im", DOWNLOADED, "", code, n);
        }, 20, TimeUnit.MILLISECONDS);
        return "retvalue:0, serialNum:" + n;
    }

    /** Deletes a message its sender or receiver has; the sender is told (message event 21). */
    static synchronized String deleteMessage(String version) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        int v = Integer.parseInt(version);
        String[] m = messages.get(v);
        Group g = m == null ? null : groups.get(m[1]);
        boolean mine = m != null && (me().equals(m[0]) || me().equals(m[1]) || g != null && g.members.containsKey(me()));
        if (mine) {
            messages.remove(v);
            int n = serial();
            push(m[0], 21, message(n, null, me(), null, obj("msgid", version).toString()));
        }
        return answer("im", DELETED, "", mine ? OK : NOT_FOUND);
    }

    private static synchronized String serve(String name, byte[] data) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/files/", x -> {
                    byte[] b = files.get("http://" + x.getRequestHeaders().getFirst("Host") + x.getRequestURI().getPath());
                    x.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                    if (b != null) try (OutputStream o = x.getResponseBody()) {
                        o.write(b);
                    }
                    x.close();
                });
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "serphone-files");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
        files.put(url, data);
        return url;
    }

    /** An image at most 64 px on its longer side, as PNG; null if the data is no image. */
    private static byte[] thumbnail(byte[] data) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) return null;
            float k = Math.min(1f, 64f / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, Math.round(img.getWidth() * k)), h = Math.max(1, Math.round(img.getHeight() * k));
            BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            t.getGraphics().drawImage(img.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(t, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- person info and presence (NativeInterface; results as eventCallBack 22/23, 34, 30)

    private static Object[] person(String account) {
        return people.computeIfAbsent(account, k -> new Object[] {"", 1, "", "", 0, -1});
    }

    static synchronized String setPersonInfo(String nickName, int sex, String birth, String sign) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        Object[] p = person(me());
        int version = (Integer) p[4] + 1;
        System.arraycopy(new Object[] {nickName, sex, birth, sign, version}, 0, p, 0, 5);
        return answer("event", 22, String.valueOf(version), OK);
    }

    static synchronized String getPersonInfo(String account) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        Object[] p = person(account);
        return answer("event", 23, obj("userId", account, "nickName", p[0], "sex", p[1], "birth", p[2], "sign", p[3],
                "version", p[4]).toString(), OK);
    }

    static synchronized String publishPresence(int state) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        person(me())[5] = state;
        return answer("event", 34, "", OK);
    }

    /** Online: logged in and not stealth (ECPresenceType's last, 3). */
    static synchronized String getUserState(String account) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        boolean online = account.equals(me()) && !Integer.valueOf(3).equals(person(account)[5]);
        return answer("event", 30, obj("userId", account, "online", online).toString(), OK);
    }

    // ---- groups (IGroupNative; results as onGroupServiceCallback(cmd, json, state, serial))

    private static String group(int cmd, int state, String json) {
        return answer("group", cmd, json, state);
    }

    private static JSONObject json(Group g) {
        return obj("groupId", g.id, "name", g.name, "owner", g.owner, "province", g.province, "city", g.city,
                "declared", g.declared, "remark", b64(g.domain), "permission", g.permission, "scope", g.scope,
                "type", g.type, "numbers", g.members.size(), "createdate", String.valueOf(g.created), "isDiscuss", g.discuss);
    }

    private static void join(Group g, String account, int role) {
        g.members.put(account, obj("member", account, "display", person(account)[0], "role", role, "speakState", 0,
                "sex", person(account)[1]));
    }

    /** A group notice (auditType as MessageParser.toGroupNotice reads it) pushed to each account. */
    private static void notice(Group g, int audit, String member, Collection<String> to, Object... extra) {
        JSONObject d = obj("groupId", g.id, "groupName", g.name, "auditType", audit, "member", member,
                "nickName", person(member)[0], "target", g.discuss ? 1 : 0);
        for (int i = 0; i < extra.length; i += 2) put(d, (String) extra[i], extra[i + 1]);
        JSONObject m = message(serial(), null, g.id, null, d.toString());
        for (String a : new ArrayList<>(to)) push(a, 0, m);
    }

    private static List<String> others(Group g, String but) {
        List<String> l = new ArrayList<>(g.members.keySet());
        l.remove(but);
        return l;
    }

    /** The group if the logged-in account may act on it (as owner if asked), else null with the refusal in code[0]. */
    private static Group check(String id, boolean owner, int[] code) {
        Group g = groups.get(id);
        code[0] = me() == null ? NOT_LOGGED_IN : g == null ? NO_GROUP
                : !g.members.containsKey(me()) || owner && !me().equals(g.owner) ? NOT_MEMBER : OK;
        return code[0] == OK ? g : null;
    }

    static synchronized String createGroup(String name, int type, String province, String city, int scope,
            String declared, int permission, String domain, boolean discuss) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        Group g = new Group();
        g.id = "g" + serial();
        g.owner = me();
        modify(g, name, type, province, city, scope, declared, permission, domain);
        g.discuss = discuss;
        join(g, me(), 1);
        groups.put(g.id, g);
        return group(0, OK, g.id);
    }

    private static void modify(Group g, String name, int type, String province, String city, int scope,
            String declared, int permission, String domain) {
        g.name = name;
        g.type = type;
        g.province = province;
        g.city = city;
        g.scope = scope;
        g.declared = declared;
        g.permission = permission;
        g.domain = domain;
    }

    static synchronized String modifyGroup(String id, String name, int type, String province, String city, int scope,
            String declared, int permission, String domain) {
        int[] c = new int[1];
        Group g = check(id, true, c);
        if (g != null) modify(g, name, type, province, city, scope, declared, permission, domain);
        return group(1, c[0], "");
    }

    static synchronized String dismissGroup(String id) {
        int[] c = new int[1];
        Group g = check(id, true, c);
        if (g != null) {
            groups.remove(id);
            notice(g, 4, me(), others(g, me()));
        }
        return group(2, c[0], "");
    }

    static synchronized String quitGroup(String id) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        if (g != null && me().equals(g.owner)) c[0] = NOT_MEMBER;
        else if (g != null) {
            g.members.remove(me());
            notice(g, 5, me(), g.members.keySet());
        }
        return group(4, c[0], "");
    }

    /** Joins an open group, asks the owner of one that needs consent, is refused by a private one. */
    static synchronized String joinGroup(String id, String declared) {
        Group g = groups.get(id);
        int code = me() == null ? NOT_LOGGED_IN : g == null ? NO_GROUP : g.members.containsKey(me()) ? ALREADY
                : g.permission == 3 ? NOT_MEMBER : OK;
        if (code == OK && g.permission == 2) {
            g.requests.add(me());
            notice(g, 1, me(), Arrays.asList(g.owner), "declared", declared);
        } else if (code == OK) {
            join(g, me(), 3);
            notice(g, 3, me(), others(g, me()), "declared", declared);
        }
        return group(3, code, "");
    }

    static synchronized String replyRequestJoinGroup(String id, String member, int confirm) {
        int[] c = new int[1];
        Group g = check(id, true, c);
        if (g != null && !g.requests.remove(member)) c[0] = NOT_MEMBER;
        else if (g != null) {
            if (confirm == 1) join(g, member, 3);
            notice(g, 7, member, Arrays.asList(member), "admin", me(), "confirm", confirm);
        }
        return group(9, c[0], "");
    }

    /** confirm 1: the members are pulled in; 2: each is asked and joins on agreeing. */
    static synchronized String inviteJoinGroup(String id, String declared, String[] members, int confirm) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        if (g != null) {
            List<String> asked = new ArrayList<>();
            for (String m : members) {
                if (g.members.containsKey(m)) continue;
                asked.add(m);
                if (confirm == 1) join(g, m, 3);
                else g.invited.put(m, me());
            }
            notice(g, 2, me(), asked, "confirm", confirm, "declared", declared);
        }
        return group(14, c[0], "");
    }

    static synchronized String replyInviteJoinGroup(String id, String inviter, int confirm) {
        Group g = groups.get(id);
        int code = me() == null ? NOT_LOGGED_IN : g == null ? NO_GROUP : g.invited.remove(me()) == null ? NOT_MEMBER : OK;
        if (code == OK) {
            if (confirm == 1) join(g, me(), 3);
            notice(g, 8, me(), Arrays.asList(inviter), "admin", inviter, "confirm", confirm);
        }
        return group(18, code, "");
    }

    static synchronized String deleteGroupMember(String id, String member) {
        int[] c = new int[1];
        Group g = check(id, true, c);
        if (g != null && (!g.members.containsKey(member) || member.equals(g.owner))) c[0] = NOT_MEMBER;
        else if (g != null) {
            notice(g, 6, member, others(g, me()));
            g.members.remove(member);
        }
        return group(5, c[0], "");
    }

    static synchronized String queryGroupDetail(String id) {
        Group g = groups.get(id);
        return g == null ? group(8, me() == null ? NOT_LOGGED_IN : NO_GROUP, "") : group(8, OK, json(g).toString());
    }

    /** A page of members after the key, by account. */
    static synchronized String queryGroupMember(String id, String key, int pageSize) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        JSONArray page = new JSONArray();
        if (g != null) for (Map.Entry<String, JSONObject> e : g.members.entrySet()) {
            if (page.length() < pageSize && e.getKey().compareTo(key) > 0) page.put(e.getValue());
        }
        return group(12, c[0], obj("members", page).toString());
    }

    static synchronized String queryGroupMemberCard(String id, String member) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        JSONObject card = g == null ? null : g.members.get(member);
        return group(15, card == null && c[0] == OK ? NOT_MEMBER : c[0], card == null ? "" : card.toString());
    }

    static synchronized String modifyMemberCard(String id, String member, String display, String phone, String mail, String remark) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        JSONObject card = g == null ? null : g.members.get(member);
        if (card == null || !me().equals(member) && !me().equals(g.owner)) c[0] = c[0] == OK ? NOT_MEMBER : c[0];
        else put(put(put(put(card, "display", display), "phone", phone), "mail", mail), "remark", remark);
        return group(6, c[0], "");
    }

    /** A page of the account's groups after the key: target 1 discussions, 2 groups, else both. */
    static synchronized String queryOwnGroup(String key, int pageSize, int target) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        JSONArray page = new JSONArray();
        for (Group g : groups.values()) {
            if (page.length() < pageSize && g.id.compareTo(key) > 0 && g.members.containsKey(me())
                    && (target != 1 && target != 2 || g.discuss == (target == 1))) page.put(json(g));
        }
        return group(7, OK, obj("groups", page, "total", page.length()).toString());
    }

    /** Groups others may find: not discussions, not private; type 1 by id, 2 by a part of the name. */
    static synchronized String searchPublicGroups(int type, String keywords) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        JSONArray found = new JSONArray();
        for (Group g : groups.values()) {
            if (!g.discuss && g.permission != 3 && (type == 1 ? g.id.equals(keywords) : g.name.contains(keywords))) found.put(json(g));
        }
        return group(10, OK, obj("groups", found).toString());
    }

    static synchronized String setGroupMessageRule(String id, int rule, int push) {
        int[] c = new int[1];
        Group g = check(id, false, c);
        if (g != null) put(put(g.members.get(me()), "rule", rule), "push", push);
        return group(16, c[0], "");
    }

    /** sign 2 forbids the member's speaking, 1 allows it. */
    static synchronized String forbidMemberSpeak(String id, String member, int sign) {
        int[] c = new int[1];
        Group g = check(id, true, c);
        JSONObject card = g == null ? null : g.members.get(member);
        if (card != null) put(card, "speakState", sign == 2 ? 1 : 0);
        return group(17, card == null && c[0] == OK ? NOT_MEMBER : c[0], "");
    }

    // ---- desk (IMCMMessageNative; results as onMCMMessageServiceCallback(1, "", state, serial))

    /** Event 1 opens a consultation with the desk, 2 closes it, 3 sends a message in the open one. */
    static synchronized String sendMcmMessage(int event, String desk, String content) {
        if (me() == null) return refuse(NOT_LOGGED_IN);
        String key = me() + "|" + desk;
        List<String> open = consultations.get(key);
        int code = event == 1 ? OK : open == null ? NO_CONSULTATION : OK;
        if (event == 1) consultations.put(key, new ArrayList<>());
        else if (event == 2 && open != null) consultations.remove(key);
        else if (open != null) open.add(content);
        return answer("mcm", 1, "", code);
    }

    /** A desk's agent answers in the account's open consultation; it reaches the account as desk event 2 if logged in here. */
    public static synchronized void answerConsultation(String account, String desk, String text) {
        if (!consultations.containsKey(account + "|" + desk) || !account.equals(me())) return;
        int n = serial();
        later("mcm", 2, put(message(n, 1, desk, text, null), "msgReceiver", account).toString(), OK, n);
    }

    /** The messages of the account's open consultation with the desk, as the desk's agents see them. */
    public static synchronized List<String> consultation(String account, String desk) {
        List<String> l = consultations.get(account + "|" + desk);
        return l == null ? null : new ArrayList<>(l);
    }
}
