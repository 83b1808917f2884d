/*
 * Stand-in for the app's content server, which can't be had here, for local runs and Robolectric tests.
 * The app keeps its own URLs and reaches this server through the standard proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()); the request host is ignored.
 * Serves, from a data folder:
 *   GET /api/g/cat/?g=GAME&id=CATEGORY[&order=asc][&list=video][&page=N]
 *       -> {"status":"ok","page":N,"pages":P,"total":T,"articles":[...]} from cat/GAME.json
 *          (newest first by posttime then id unless order=asc; list=video changes nothing;
 *          10 per page; the file is re-read on every request)
 *   GET any other path -> the file files/PATH (404 when missing).
 */
package com.jalnorix.jl.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContentServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final Path dataDir;

    private ContentServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        this.dataDir = dataDir.getCanonicalFile().toPath();
    }

    public static ContentServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer cs = new ContentServer(http, dataDir);
        http.createContext("/", cs::handle);
        http.start();
        return cs;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = ex.getRequestURI().getPath();
            if (path == null || path.isEmpty()) path = "/";
            if (path.equals("/api/g/cat/") || path.equals("/api/g/cat")) {
                byte[] body = category(query(ex.getRequestURI().getRawQuery()));
                send(ex, 200, "application/json; charset=utf-8", body);
            } else {
                serveFile(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private byte[] category(Map<String, String> q) throws IOException {
        List<JsonObject> articles = new ArrayList<>();
        String game = q.getOrDefault("g", ""), cat = q.getOrDefault("id", "");
        Path file = dataDir.resolve("cat").resolve(game + ".json").normalize();
        if (!game.isEmpty() && !game.contains("/") && file.startsWith(dataDir) && Files.isRegularFile(file)) {
            JsonElement root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
            JsonElement list = root.isJsonObject() ? root.getAsJsonObject().get(cat) : null;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) articles.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject a) -> str(a, "posttime"))
                .thenComparingLong(a -> a.has("id") ? a.get("id").getAsLong() : 0L);
        articles.sort("asc".equals(q.get("order")) ? byTime : byTime.reversed());
        int page = 1;
        try { page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1").trim())); } catch (NumberFormatException ignored) { }
        int total = articles.size(), pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(total, page * PAGE_SIZE); i++) out.add(articles.get(i));
        JsonObject resp = new JsonObject();
        resp.addProperty("status", "ok");
        resp.addProperty("page", page);
        resp.addProperty("pages", pages);
        resp.addProperty("total", total);
        resp.add("articles", out);
        return new Gson().toJson(resp).getBytes(StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Path root = dataDir.resolve("files");
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".html") || name.endsWith(".htm") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        ContentServer cs = start(port, dir);
        System.out.println("ContentServer on 127.0.0.1:" + cs.port() + " serving " + dir.getAbsolutePath());
    }
}
