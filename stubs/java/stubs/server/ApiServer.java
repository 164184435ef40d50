// Stand-in for the app's backend (which can't be had): a small working replacement that listens on a
// loopback port and answers in the envelope net/ApiCallback reads. State is held in memory, seeded
// from stubs/data/server.json (times there that are small numbers are days from now). Endpoints by area in
// AccountRoutes, OrderRoutes, CardRoutes. Run: see README.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvonia.clearn.app.student.net.ApiUrls;
import com.selvonia.clearn.app.student.net.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class ApiServer {

    /** One request: method, path, query and form parameters, and the access token header. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final String token;
        public final byte[] body;
        public final String contentType;
        /** The file parts of a multipart body (its text parts go to params). */
        public final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            token = ex.getRequestHeaders().getFirst("accessToken");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = readAll(ex.getRequestBody());
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (contentType.startsWith("multipart/") && b.find()) multipart("--" + b.group(1));
        }

        private void multipart(String d) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (int i = s.indexOf(d); i >= 0 && !s.startsWith("--", i + d.length()); ) {
                int h = s.indexOf("\r\n\r\n", i), next = s.indexOf("\r\n" + d, h);
                if (h < 0 || next < 0) return;
                String head = s.substring(i, h), name = attr(head, "name"), file = attr(head, "filename");
                byte[] data = Arrays.copyOfRange(body, h + 4, next);
                if (file != null) parts.add(new Part(name, file, data));
                else params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                i = next + 2;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private void parse(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                List<String> list = params.get(k);
                if (list == null) params.put(k, list = new ArrayList<>());
                list.add(v);
            }
        }

        public String get(String name) {
            List<String> v = params.get(name);
            return v == null ? null : v.get(0);
        }
    }

    /** One uploaded file of a multipart body. */
    public static class Part {
        public final String name, filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** What a route answers: a JSON object, a String (an HTML page), or raw bytes. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A route for a signed-in user (the account of the request's access token). */
    public interface UserRoute {
        Object handle(Req req, JSONObject user) throws Exception;
    }

    static final long DAY = 86400000L;
    static final List<String> TIMES = Arrays.asList("creationTime", "buyTime", "solveTime", "finishTime", "expectTime",
            "modifyTime", "beginTime", "endTime", "chargeTime");

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final JSONObject state;
    public String version;
    public File apk;
    /** Stored files by URL path (uploads under /upload/, the default avatar under /static/). */
    public final Map<String, byte[]> files = new HashMap<>();

    public ApiServer(int port, JSONObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        version = state.getString("version");
        route("GET /app/version.json", r -> o("zhx-student", o("version", version, "url", base() + "/app/student.apk")));
        route("GET /app/student.apk", r -> apk != null && apk.isFile() ? Files.readAllBytes(apk.toPath()) : null);
        days(state);
        byte[] image = Base64.getDecoder().decode(state.getString("image"));
        for (Object f : arr("files")) files.put((String) f, image);
        for (Object c : arr("cards")) CardRoutes.fill(this, (JSONObject) c);
        Route file = r -> files.get(r.path);
        route("GET /upload/", file).route("GET /static/", file);
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        CardRoutes.register(this);
    }

    /** Seed times given as small numbers are days from now. */
    private static void days(Object o) {
        if (o instanceof JSONArray) for (Object e : (JSONArray) o) days(e);
        if (!(o instanceof JSONObject)) return;
        for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
            Object v = e.getValue();
            if (TIMES.contains(e.getKey()) && v instanceof Number && v.toString().length() < 8 && ((Number) v).doubleValue() != 0)
                e.setValue(now() + (long) (((Number) v).doubleValue() * DAY));
            else days(v);
        }
    }

    /** The seed state from a JSON file. */
    public static JSONObject load(File file) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Adds a route, keyed "METHOD /path"; a key ending in "/" also takes every path below it. */
    public ApiServer route(String key, Route route) {
        routes.put(key, route);
        return this;
    }

    /** Adds a route that needs a valid access token; without one it answers code 901. */
    public ApiServer auth(String key, UserRoute route) {
        return route(key, r -> {
            JSONObject u = r.token == null ? null : find("users", "id", obj("tokens").getString(r.token));
            return u == null ? o("code", 901, "message", "登录已失效，请重新登录") : route.handle(r, u);
        });
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** The envelope of a success: {"data": data}. */
    public static JSONObject ok(Object data) {
        return o("data", data == null ? new JSONObject() : data);
    }

    /** The envelope of a refusal: hasErrors with one action error. */
    public static JSONObject error(String message) {
        return o("hasErrors", true, "hasActionErrors", true, "actionErrors", new JSONArray(Arrays.asList((Object) message)));
    }

    /** The envelope of a refused field: hasErrors with fieldErrors {field: [message]}. */
    public static JSONObject fieldError(String field, String message) {
        return o("hasErrors", true, "hasFieldErrors", true, "fieldErrors", o(field, new JSONArray(Arrays.asList((Object) message))));
    }

    /** A JSON object of key, value pairs. */
    public static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The state's list (or map) under key, made when missing. */
    public JSONArray arr(String key) {
        if (!(state.get(key) instanceof JSONArray)) state.put(key, new JSONArray());
        return state.getJSONArray(key);
    }

    public JSONObject obj(String key) {
        if (!(state.get(key) instanceof JSONObject)) state.put(key, new JSONObject(true));
        return state.getJSONObject(key);
    }

    /** The first entry of a state list whose field equals value (compared as text), or null. */
    public JSONObject find(String list, String field, Object value) {
        for (Object e : arr(list))
            if (value != null && String.valueOf(value).equals(((JSONObject) e).getString(field))) return (JSONObject) e;
        return null;
    }

    /** A new id: prefix and a running number. */
    public String id(String prefix) {
        state.put("seq", state.getIntValue("seq") + 1);
        return prefix + state.getIntValue("seq");
    }

    /** An absolute address for a server path ("/upload/..", "/static/.."); null for null. */
    public String url(String path) {
        return path == null || path.startsWith("http") ? path : base() + path;
    }

    /** One page (pageNum, state's pageSize) of a list, under key, with "page": {pageNum, pageCount}. */
    public JSONObject page(List<?> all, Req r, String key) {
        int size = Math.max(1, state.getIntValue("pageSize")), n = r.get("pageNum") == null ? 1 : Math.max(1, Integer.parseInt(r.get("pageNum")));
        int count = Math.max(1, (all.size() + size - 1) / size);
        JSONArray items = new JSONArray();
        items.addAll(all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size)));
        return o(key, items, "page", o("pageNum", n, "pageCount", count, "total", all.size()));
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String date(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An amount as the app shows it: 20, 12.5. */
    public static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Whether the request's sig is the app's: SHA-1 hex of signKey + data + signSuffix. */
    public static boolean sigOk(Req r, String data) {
        return CryptoUtils.sha1(ApiUrls.signKey() + data + ApiUrls.signSuffix()).equals(r.get("sig"));
    }

    /** A password the app sent 3DES-encrypted (key signKey(), Base64); null when it does not decrypt. */
    public static String decrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
                    new DESedeKeySpec(ApiUrls.signKey().getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(s)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Route find(String method, String path) {
        String key = method + " " + path, best = null;
        for (String k : routes.keySet())
            if (k.endsWith("/") && key.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        Route r = routes.get(key);
        return r != null ? r : best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(ex);
            Route route = find(req.method, req.path);
            Object result;
            synchronized (this) {
                result = route == null ? null : route.handle(req);
            }
            if (result == null) {
                status = 404;
                out = error("not found").toJSONString().getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = error(String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server: args are [port [data file [apk file]]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(port, load(new File(args.length > 1 ? args[1] : "stubs/data/server.json")));
        if (args.length > 2) server.apk = new File(args[2]);
        server.start();
        System.out.println("API server on " + server.base() + " (set -Dclearn.api.base=" + server.base() + ")");
    }
}
