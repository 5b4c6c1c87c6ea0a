/*
 * Stand-in for the shop's API server, which can't be had: a small working replacement for the
 * tests and the start (AppLauncher). It listens on 127.0.0.1 at a free port, reads the multipart
 * fields HttpHelper sends, checks the token, and hands each call to the method registered under
 * the name after the base URL. Each area registers its methods from its own AREAApi file (named
 * in AREAS below). All state is kept in memory, in public fields the tests may read.
 */
package com.brivavik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
    /** The salt HttpHelper appends to ct before hashing it into the token. */
    public String salt = "YOUR_TOKEN_SALT";
    public static final int SESSION_LOST = -16;

    /** One API method: fills c.reply (or returns data for its "data" key), or throws ApiError. */
    public interface Api {
        Object call(Call c) throws Exception;
    }

    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One received call: its multipart fields, the parsed "param" JSON, file parts, the reply. */
    public class Call {
        public final String method;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JSONObject param = new JSONObject();
        public final JSONObject reply = new JSONObject();

        Call(String method) {
            this.method = method;
        }

        public String sid() {
            String sid = fields.get("sid");
            return sid == null ? "" : sid;
        }

        /** The logged-in user's name, or null. */
        public String userOrNull() {
            return sessions.get(sid());
        }

        /** The logged-in user's name; a call without a live session gets -16. */
        public String user() throws ApiError {
            String user = userOrNull();
            if (user == null) throw new ApiError(SESSION_LOST, "登录已失效，请重新登录");
            return user;
        }

        public String str(String key) {
            return param.isNull(key) ? null : param.optString(key);
        }
    }

    public final Map<String, JSONObject> users = new ConcurrentHashMap<>(); // name -> {password, head_ico, is_receive_app_message}
    public final Map<String, String> sessions = new ConcurrentHashMap<>(); // sid -> user name
    public final Map<String, JSONArray> carts = new ConcurrentHashMap<>(); // per user name
    public final Map<String, JSONArray> orders = new ConcurrentHashMap<>();
    public final Map<String, JSONArray> addresses = new ConcurrentHashMap<>();
    public final Map<String, JSONArray> favourites = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> favouritePrices = new ConcurrentHashMap<>(); // per user: {sku id: price when favourited}
    public final Map<String, JSONArray> coupons = new ConcurrentHashMap<>();
    public final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>(); // served under img/
    /** Method names of the calls received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** The "param" JSON of the last call of each method. */
    public final Map<String, JSONObject> lastParam = new ConcurrentHashMap<>();
    /** Categories, goods, ads and floors from catalog.json, "{host}" replaced by this server. */
    public JSONObject catalog;

    private final Map<String, Api> apis = new HashMap<>();
    public final AccountApi2 account2 = new AccountApi2(this);
    private HttpServer server;

    /** The areas' method files; each has a static register(ShopServer). */
    private static final String[] AREAS = {"AccountApi", "SettingApi", "HomeApi", "CartApi", "DetailApi",
            "OrderListApi", "BrowseApi", "OrderApi", "MeApi", "DiscoverApi"};

    public ShopServer() {
        for (String area : AREAS) {
            try {
                Class.forName("com.brivavik.server." + area).getDeclaredMethod("register", ShopServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area's methods have not landed yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area, e);
            }
        }
    }

    public void register(String method, Api api) {
        apis.put(method, api);
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            catalog = new JSONObject(read(ShopServer.class.getResourceAsStream("catalog.json"))
                    .replace("{host}", host()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api/v1/", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/", this::page); // H5 pages, also when asked as the http proxy (by path)
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return host() + "/api/v1/";
    }

    /** The list kept for a user in one of the per-user maps, created empty on first use. */
    public static JSONArray listOf(Map<String, JSONArray> map, String user) {
        return map.computeIfAbsent(user, k -> new JSONArray());
    }

    /** Opens a session for the user and returns its sid. */
    public String openSession(String user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        return sid;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Call c = new Call(ex.getRequestURI().getPath().substring("/api/v1/".length()));
        received.add(c.method);
        JSONObject reply;
        try {
            readMultipart(ex, c);
            if (c.fields.containsKey("param")) c.param = new JSONObject(c.fields.get("param"));
            lastParam.put(c.method, c.param);
            String ct = c.fields.get("ct");
            if (ct == null || !md5(ct + salt).equals(c.fields.get("token")))
                throw new ApiError(-1, "非法请求");
            Api api = apis.get(c.method);
            if (api == null) throw new ApiError(-1, "未知的接口: " + c.method);
            // A sid the server no longer knows means the session expired; logging in needs none.
            if (!c.sid().isEmpty() && c.userOrNull() == null && !c.method.equals(AccountApi.LOGIN))
                throw new ApiError(SESSION_LOST, "登录已失效，请重新登录");
            c.reply.put("code", 0).put("msg", "成功");
            Object data = api.call(c);
            if (data != null) c.reply.put("data", data);
            reply = c.reply;
        } catch (ApiError e) {
            reply = new JSONObject(Map.of("code", e.code, "msg", String.valueOf(e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new JSONObject(Map.of("code", -1, "msg", String.valueOf(e)));
        }
        send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] png = uploads.get(name);
        InputStream in = png != null ? null : ShopServer.class.getResourceAsStream("img/" + name);
        if (png == null && in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "image/png", png != null ? png : in.readAllBytes());
    }

    private void page(HttpExchange ex) throws IOException {
        String html;
        try {
            html = Pages.page(this, ex.getRequestURI().getPath());
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (html == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts (those with a filename). */
    private static void readMultipart(HttpExchange ex, Call c) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) return;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream part = new ByteArrayOutputStream();
            part.write(body, headEnd + 4, Math.max(0, next - 2 - (headEnd + 4)));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) c.files.put(name, part.toByteArray());
                else c.fields.put(name, part.toString(StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
