/*
 * Stand-in for the maker's HTTP servers (nav/login/config, news feed, search, weather, stats,
 * push, ads config, CPS, upgrade, pure-info), which can't be had. One small HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1 only, answering from the data folder stubs/standin-data/
 * (channels, articles, weather by city, push messages, ad spots, CPS products, upgrade, config).
 *
 * Start/stop: StandInServer.start() / StandInServer.stop(), called by the launcher test and by
 * the tests that need it. Port: system property "standin.port" (default 18086; "0" = any free
 * port), read back with getPort(). The app reaches it through the base-URL settings it already
 * has (resource strings and setters, set to getBaseUrl()) and, for hosts fixed in the code,
 * through the JVM proxy settings that applyProxySettings() sets (http.proxyHost/http.proxyPort);
 * the stand-in then answers by the request's Host. The README's "Stand-ins" part lists what it serves.
 *
 * Records (stats uploads, reports, logins...) and the running server live in the copy of this
 * class that started it; another copy (Robolectric's class loader loads its own) reaches them
 * over loopback HTTP (/__standin/records, /__standin/stop), and finds the port in the system
 * property "standin.server.boundPort".
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final int DEFAULT_PORT = 18086;

    /** Record kinds of the two stats uploads. */
    public static final String KIND_LOG = "log/upload/log";
    public static final String KIND_ACTIVE = "log/upload/active";

    private static final String PROP_BOUND_PORT = "standin.server.boundPort";
    private static final String CONTROL = "/__standin/";

    /** Set only in the copy of this class that started the server. */
    private static HttpServer server;
    private static ExecutorService executor;
    private static final List<Map<String, String>> RECORDS = new CopyOnWriteArrayList<>();

    private StandInServer() {
    }

    /** Starts on the configured port with the default data folder; does nothing when running. */
    public static int start() {
        return start(Integer.getInteger("standin.port", DEFAULT_PORT), StandInData.defaultDir());
    }

    /** Starts on a given port (0 = any free port) with the given data folder. Returns the port. */
    public static int start(int port, File dataDir) {
        synchronized (System.getProperties()) {
            if (isRunning()) {
                return getPort();
            }
            final StandInData data;
            try {
                data = new StandInData(dataDir);
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("stand-in server: can't read data folder " + dataDir.getAbsolutePath(), e);
            }
            final FeedRoutes feed = new FeedRoutes(data);
            final ServiceRoutes services = new ServiceRoutes(data);
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: can't listen on 127.0.0.1:" + port, e);
            }
            s.createContext("/", exchange -> {
                try {
                    StandInRequest r = new StandInRequest(exchange);
                    if (r.path.startsWith(CONTROL)) {
                        control(r);
                    } else if (!feed.handle(r) && !services.handle(r)) {
                        record("unhandled", r);
                        r.sendJson(404, FeedRoutes.error(404, "no such call: " + r.host + r.path));
                    }
                } catch (Throwable t) {
                    try {
                        byte[] msg = ("{\"code\":500,\"msg\":\"" + t.getClass().getSimpleName() + "\"}")
                                .getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                        exchange.sendResponseHeaders(500, msg.length);
                        exchange.getResponseBody().write(msg);
                    } catch (IOException | RuntimeException ignored) {
                        // headers already sent
                    } finally {
                        exchange.close();
                    }
                }
            });
            ExecutorService ex = Executors.newFixedThreadPool(8, runnable -> {
                Thread t = new Thread(runnable, "standin-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(ex);
            s.start();
            server = s;
            executor = ex;
            System.setProperty(PROP_BOUND_PORT, String.valueOf(s.getAddress().getPort()));
            return s.getAddress().getPort();
        }
    }

    /** Stops the server (the records stay readable in this copy until clearRecords()). */
    public static void stop() {
        int port = -1; // another copy's
        synchronized (System.getProperties()) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                server = null;
                executor = null;
            } else if (getPort() > 0) {
                port = getPort();
                call("stop", null);
            }
            System.clearProperty(PROP_BOUND_PORT);
        }
        // that copy lets go of the port on a thread of its own (once this lock is free): wait (at
        // most 5 s) until it has, so that a start() right after can listen there
        for (int i = 0; port > 0 && i < 50; i++) {
            try (ServerSocket probe = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
                break;
            } catch (IOException taken) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    public static boolean isRunning() {
        if (server != null) {
            return true;
        }
        return getPort() > 0 && call("ping", null) != null;
    }

    /** The port it listens on, or -1 when not running. */
    public static int getPort() {
        String p = System.getProperty(PROP_BOUND_PORT);
        return p == null ? -1 : Integer.parseInt(p);
    }

    /** "http://127.0.0.1:PORT/", the value for the base-URL settings. */
    public static String getBaseUrl() {
        int port = getPort() > 0 ? getPort() : Integer.getInteger("standin.port", DEFAULT_PORT);
        return "http://127.0.0.1:" + port + "/";
    }

    /**
     * Points the JVM's HTTP proxy at the stand-in, so that calls to hosts fixed in the code
     * (nav.service.example, api.example, api.stats.example, so.toutiao.com, open.toutiao.com, ...) reach it.
     * Loopback stays direct (http.nonProxyHosts keeps its default "localhost|127.*|[::1]").
     */
    public static void applyProxySettings() {
        int port = getPort() > 0 ? getPort() : Integer.getInteger("standin.port", DEFAULT_PORT);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    // ---- what was sent to it ------------------------------------------------------------------

    /** Everything the app uploaded to /api/log/upload/log (each: path, query, body, ...). */
    public static List<Map<String, String>> getUploadedLogs() {
        return getRecords(KIND_LOG);
    }

    /** Everything the app uploaded to /api/log/upload/active. */
    public static List<Map<String, String>> getUploadedActive() {
        return getRecords(KIND_ACTIVE);
    }

    /**
     * Recorded requests of one kind ("log/upload/log", "log/upload/active", "feed/report",
     * "feed/feedback", "feed/check", "feed/detail", "user/login", "push/bind_token",
     * "push/action", "push/update_noti", "push/bind_area", "push/fetch", "search/list",
     * "weather/current", "ads/config", "upgrade/check", "income/reward", "nav/transform",
     * "app/feedback", "unhandled"), or all when kind is null. Each record: kind, method, host, path, query, body,
     * time.
     */
    public static List<Map<String, String>> getRecords(String kind) {
        if (server == null && getPort() > 0) {
            String json = call("records", kind);
            List<Map<String, String>> out = new ArrayList<>();
            if (json != null) {
                for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                    Map<String, String> m = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        m.put(en.getKey(), en.getValue().isJsonNull() ? null : en.getValue().getAsString());
                    }
                    out.add(Collections.unmodifiableMap(m));
                }
            }
            return out;
        }
        return localRecords(kind);
    }

    public static void clearRecords() {
        if (server == null && getPort() > 0) {
            call("clear", null);
        }
        RECORDS.clear();
    }

    private static List<Map<String, String>> localRecords(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : RECORDS) {
            if (kind == null || kind.equals(m.get("kind"))) {
                out.add(Collections.unmodifiableMap(m));
            }
        }
        return out;
    }

    static void record(String kind, StandInRequest r) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("method", r.method);
        m.put("host", r.host);
        m.put("path", r.path);
        m.put("query", r.rawQuery);
        m.put("body", r.body);
        m.put("time", String.valueOf(System.currentTimeMillis()));
        RECORDS.add(m);
    }

    /** Control calls from other class-loader copies; loopback only, never through the proxy. */
    private static void control(StandInRequest r) throws IOException {
        if (!"127.0.0.1".equals(r.host) && !"localhost".equals(r.host)) {
            r.sendJson(404, FeedRoutes.error(404, "not found"));
            return;
        }
        String what = r.path.substring(CONTROL.length());
        if ("ping".equals(what)) {
            r.sendJson(200, FeedRoutes.ok(null));
        } else if ("records".equals(what)) {
            JsonArray arr = new JsonArray();
            for (Map<String, String> m : localRecords(r.param("kind"))) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, String> en : m.entrySet()) {
                    o.addProperty(en.getKey(), en.getValue());
                }
                arr.add(o);
            }
            r.sendJson(200, arr);
        } else if ("clear".equals(what)) {
            RECORDS.clear();
            r.sendJson(200, FeedRoutes.ok(null));
        } else if ("stop".equals(what)) {
            r.sendJson(200, FeedRoutes.ok(null));
            final HttpServer s = server;
            final ExecutorService ex = executor;
            server = null;
            executor = null;
            System.clearProperty(PROP_BOUND_PORT);
            if (s != null) {
                Thread t = new Thread(() -> {
                    s.stop(0);
                    ex.shutdownNow();
                }, "standin-server-stop");
                t.setDaemon(true);
                t.start();
            }
        } else {
            r.sendJson(404, FeedRoutes.error(404, "not found"));
        }
    }

    /** One control call to the running server; the body, or null when it can't be reached. */
    private static String call(String what, String kind) {
        int port = getPort();
        if (port <= 0) {
            return null;
        }
        HttpURLConnection c = null;
        try {
            String url = "http://127.0.0.1:" + port + CONTROL + what
                    + (kind == null ? "" : "?kind=" + URLEncoder.encode(kind, "UTF-8"));
            c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
