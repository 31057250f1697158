/*
 * Stand-in for the maker's HTTP servers: one parsed request (host, path, query, body, headers)
 * and the ways to answer it. Requests reach the stand-in either directly (base URLs set to
 * http://127.0.0.1:PORT/) or through the JVM HTTP proxy setting (absolute request URI, the
 * original host in the URI and in the Host header).
 */
package com.smart.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class StandInRequest {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final HttpExchange exchange;
    final String method;
    /** Host the app meant to reach, lower case, without port ("127.0.0.1" for direct calls). */
    final String host;
    /** Decoded path, always starting with "/". */
    final String path;
    /** Raw (still encoded) query string, or "" when none. */
    final String rawQuery;
    final Map<String, String> query = new LinkedHashMap<>();
    final String body;

    StandInRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        URI uri = exchange.getRequestURI();
        String h = uri.getHost();
        if (h == null) {
            h = exchange.getRequestHeaders().getFirst("Host");
        }
        if (h == null) {
            h = "127.0.0.1";
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        this.host = h.toLowerCase(Locale.ROOT);
        String p = uri.getPath();
        this.path = (p == null || p.isEmpty()) ? "/" : p.replaceAll("/{2,}", "/");
        this.rawQuery = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        parseForm(rawQuery, query);
        this.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, query);
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
        return query.get(name);
    }

    String param(String name, String def) {
        String v = query.get(name);
        return (v == null || v.isEmpty()) ? def : v;
    }

    int paramInt(String name, int def) {
        String v = query.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long paramLong(String name, long def) {
        String v = query.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The body parsed as JSON object, or an empty object when it is not one. */
    JsonObject jsonBody() {
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(body);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return new JsonObject();
    }

    /**
     * Who is asking: the user id or device id the common query carries, so that paging state is
     * kept per client.
     */
    String clientKey() {
        for (String k : new String[]{"uid", "u", "nser", "sedd", "lety"}) {
            String v = query.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return exchange.getRemoteAddress() == null ? "anon" : exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** Base for URLs the stand-in hands out (images, article pages, downloads). */
    String selfBase() {
        return "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    void sendJson(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    void sendText(int status, String contentType, String text) throws IOException {
        send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] data) throws IOException {
        Headers h = exchange.getResponseHeaders();
        h.set("Content-Type", contentType);
        h.set("Date", httpDate(System.currentTimeMillis()));
        h.set("Connection", "close");
        if ("HEAD".equals(method)) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(data);
            }
        }
        exchange.close();
    }

    static String httpDate(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return f.format(new java.util.Date(millis));
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
