// Stand-in for the app's backend (which can't be had): a small working replacement that listens on a
// loopback port and answers in the envelope net/ApiCallback reads. State is held in memory, seeded
// from stubs/data/server.json. Run: see README.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** One request: method, path, query and form parameters, and the access token header. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final String token;
        public final byte[] body;
        public final String contentType;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            token = ex.getRequestHeaders().getFirst("accessToken");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = readAll(ex.getRequestBody());
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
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

    /** What a route answers: a JSON object, or raw bytes. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final JSONObject state;
    public String version;
    public File apk;

    public ApiServer(int port, JSONObject state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        version = state.getString("version");
        route("GET /app/version.json", r -> {
            JSONObject v = new JSONObject();
            v.put("version", version);
            v.put("url", base() + "/app/student.apk");
            JSONObject o = new JSONObject();
            o.put("zhx-student", v);
            return o;
        });
        route("GET /app/student.apk", r -> apk != null && apk.isFile() ? Files.readAllBytes(apk.toPath()) : null);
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
        JSONObject o = new JSONObject();
        o.put("data", data == null ? new JSONObject() : data);
        return o;
    }

    /** The envelope of a refusal: hasErrors with one action error. */
    public static JSONObject error(String message) {
        JSONObject o = new JSONObject();
        o.put("hasErrors", true);
        o.put("hasActionErrors", true);
        JSONArray errors = new JSONArray();
        errors.add(message);
        o.put("actionErrors", errors);
        return o;
    }

    private Route find(String method, String path) {
        Route r = routes.get(method + " " + path);
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if (r == null && k.endsWith("/") && (method + " " + path).startsWith(k)) r = e.getValue();
        }
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(ex);
            Route route = find(req.method, req.path);
            Object result = route == null ? null : route.handle(req);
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
