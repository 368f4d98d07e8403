package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server (www.app-server.example and the other hosts in the app's URLs),
 * which can't be had here. It listens on loopback, takes the form posts (url-encoded or
 * multipart) that APIClient sends, keeps its state in memory, seeded from the JSON files in
 * data/, and answers the envelope that APICallback and APICallback2 parse:
 * {"res":1,"session":...,"code":0,"data":...} on success and {"res":0,"code":N} on refusal.
 * Stored files (uploads, e-books, the upgrade package) are served back by GET under /files/.
 * The endpoints live in one class per part of the app, each registering its routes here.
 */
public class AppServer {
    /** Sent in every envelope; the app keeps it but never sends it back. */
    public static final String SESSION = "stub-session";

    /** A request: its form fields and uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A missing or non-numeric value gives def. */
        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A refusal with one of the codes that the app's NetErrorProcessor knows. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    /** One endpoint: returns the data of the envelope (a List, a Map or null). */
    public interface Route {
        Object handle(Req req) throws Refusal;
    }

    /** The endpoints, one object per part of the app, each with its own state. */
    public final HomeApi home;
    public final AccountApi account;
    public final AskApi ask;
    public final FindApi find;
    public final BoardApi board;
    public final ContentApi content;
    public final InfoApi info;
    public final HabitApi habit;

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        home = new HomeApi(this);
        account = new AccountApi(this);
        ask = new AskApi(this);
        find = new FindApi(this);
        board = new BoardApi(this);
        content = new ContentApi(this);
        info = new InfoApi(this);
        habit = new HabitApi(this);
    }

    /**
     * Starts a server on a free loopback port and points the app at it (the system property
     * guoxue.server that APIClient reads).
     */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.http.start();
        System.setProperty("guoxue.server", server.baseUrl());
        return server;
    }

    /** Stops listening; the app stays pointed at the address, where nothing answers now. */
    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps a file and returns the URL that serves it. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl() + "/files/" + name;
    }

    /** Page "page" (from 1) of the list, size items long; past the end it is empty. */
    public static <T> List<T> page(List<T> list, Req req, int size) {
        int from = Math.min(list.size(), (Math.max(req.intParam("page", 1), 1) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Reads data/NAME.json, the seed of one part of the app. */
    public static JSONObject data(String name) {
        try (InputStream in = AppServer.class.getResourceAsStream("data/" + name + ".json")) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes = files.get(path.substring("/files/".length()));
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            Req req = new Req(path);
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            parseBody(ex, req);
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = route.handle(req);
                envelope.put("res", 1);
                envelope.put("session", SESSION);
                envelope.put("code", 0);
                if (data != null) envelope.put("data", data);
            } catch (Refusal refusal) {
                envelope.put("res", 0);
                envelope.put("session", SESSION);
                envelope.put("code", refusal.code);
            }
            send(ex, 200, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // one request per connection: a kept-alive connection could outlive its server and meet
        // the next one started on the same port
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Req req) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.params.put(key, value);
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    /** Splits a multipart body into its fields: a part with a filename is a file. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) req.files.put(name, content);
                else req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
