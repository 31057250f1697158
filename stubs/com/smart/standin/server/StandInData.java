/*
 * Stand-in for the maker's HTTP servers: the data it serves, read from the data folder
 * (stubs/standin-data/ by default, or the folder named by the system property "standin.data"):
 * config.json, channels.json, articles.json, weather.json, push.json, ads.json, cps.json,
 * upgrade.json. Files are read once at start.
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class StandInData {

    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    final File dir;
    final JsonObject config;
    final List<JsonObject> channels = new ArrayList<>();
    /** Newest first. */
    final List<JsonObject> articles = new ArrayList<>();
    final JsonObject weather;
    final JsonObject push;
    final JsonObject ads;
    final JsonObject cps;
    final JsonObject upgrade;

    StandInData(File dir) throws IOException {
        this.dir = dir;
        this.config = readObject("config.json");
        for (JsonElement e : readArray("channels.json")) {
            channels.add(e.getAsJsonObject());
        }
        for (JsonElement e : readArray("articles.json")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("timeMillis", parseTime(a.get("time")));
            articles.add(a);
        }
        articles.sort((a, b) -> Long.compare(b.get("timeMillis").getAsLong(), a.get("timeMillis").getAsLong()));
        this.weather = readObject("weather.json");
        this.push = readObject("push.json");
        this.ads = readObject("ads.json");
        this.cps = readObject("cps.json");
        this.upgrade = readObject("upgrade.json");
    }

    static File defaultDir() {
        String prop = System.getProperty("standin.data");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        // Maven runs tests from the project root; look upwards as well, for runs from a sub folder.
        File cur = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        for (int i = 0; i < 4 && cur != null; i++) {
            File d = new File(cur, "stubs/standin-data");
            if (d.isDirectory()) {
                return d;
            }
            cur = cur.getParentFile();
        }
        return new File("stubs/standin-data");
    }

    JsonObject readObject(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray readArray(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A file of the data folder's files/ sub folder, or null when there is none. */
    File file(String name) {
        if (name == null || name.contains("..") || name.contains("/") || name.contains("\\")) {
            return null;
        }
        File f = new File(new File(dir, "files"), name);
        return f.isFile() ? f : null;
    }

    // ---- articles -------------------------------------------------------------------------------

    JsonObject article(String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject a : articles) {
            if (id.equals(str(a, "id"))) {
                return a;
            }
        }
        return null;
    }

    JsonObject channel(String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject c : channels) {
            if (id.equals(str(c, "id")) || id.equals(str(c, "sdkChannelId"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * The articles of a channel, newest first. A channel marked "all" (the recommend tab) holds
     * every article; a channel marked "videoOnly" holds only the articles with a video.
     */
    List<JsonObject> articlesOf(JsonObject channel) {
        List<JsonObject> out = new ArrayList<>();
        if (channel == null) {
            out.addAll(articles);
            return out;
        }
        boolean all = bool(channel, "all");
        boolean videoOnly = bool(channel, "videoOnly");
        String id = str(channel, "id");
        for (JsonObject a : articles) {
            if (videoOnly && !hasVideo(a)) {
                continue;
            }
            if (all || videoOnly || inArray(a.getAsJsonArray("channels"), id)) {
                out.add(a);
            }
        }
        return out;
    }

    List<JsonObject> videoArticles() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            if (hasVideo(a)) {
                out.add(a);
            }
        }
        return out;
    }

    static boolean hasVideo(JsonObject a) {
        String v = str(a, "video");
        return v != null && !v.isEmpty();
    }

    /**
     * Articles matching a keyword: each whitespace-separated term must occur in the title, the
     * summary, the source, the keywords or the body. Ranked by where the terms hit (title first),
     * then by clicks.
     */
    List<JsonObject> search(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return out;
        }
        String[] terms = keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        final java.util.Map<JsonObject, Integer> score = new java.util.HashMap<>();
        for (JsonObject a : articles) {
            String title = lower(str(a, "title"));
            String rest = lower(str(a, "summary")) + "\n" + lower(str(a, "source")) + "\n"
                    + lower(joined(a.getAsJsonArray("keywords"))) + "\n" + lower(joined(a.getAsJsonArray("body")));
            int s = 0;
            boolean all = true;
            for (String t : terms) {
                if (title.contains(t)) {
                    s += 10;
                } else if (rest.contains(t)) {
                    s += 1;
                } else {
                    all = false;
                    break;
                }
            }
            if (all) {
                score.put(a, s);
                out.add(a);
            }
        }
        out.sort((x, y) -> {
            int c = Integer.compare(score.get(y), score.get(x));
            return c != 0 ? c : Integer.compare(intVal(y, "clicks", 0), intVal(x, "clicks", 0));
        });
        return out;
    }

    /** Articles related to one: shared keywords or channels count, newest first among equals. */
    List<JsonObject> related(JsonObject article) {
        List<JsonObject> out = new ArrayList<>();
        if (article == null) {
            return out;
        }
        final java.util.Map<JsonObject, Integer> score = new java.util.HashMap<>();
        JsonArray kw = article.getAsJsonArray("keywords");
        JsonArray ch = article.getAsJsonArray("channels");
        for (JsonObject a : articles) {
            if (a == article) {
                continue;
            }
            int s = 0;
            JsonArray akw = a.getAsJsonArray("keywords");
            if (kw != null && akw != null) {
                for (JsonElement k : kw) {
                    if (inArray(akw, k.getAsString())) {
                        s += 3;
                    }
                }
            }
            JsonArray ach = a.getAsJsonArray("channels");
            if (ch != null && ach != null) {
                for (JsonElement c : ch) {
                    if (inArray(ach, c.getAsString())) {
                        s += 1;
                    }
                }
            }
            if (s > 0) {
                score.put(a, s);
                out.add(a);
            }
        }
        out.sort((x, y) -> Integer.compare(score.get(y), score.get(x)));
        return out;
    }

    /** Articles by clicks, most first (the hot board). */
    List<JsonObject> hottest() {
        List<JsonObject> out = new ArrayList<>(articles);
        out.sort((x, y) -> Integer.compare(intVal(y, "clicks", 0), intVal(x, "clicks", 0)));
        return out;
    }

    // ---- helpers --------------------------------------------------------------------------------

    static long parseTime(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return System.currentTimeMillis();
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        String s = e.getAsString();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return System.currentTimeMillis();
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return (e == null || e.isJsonNull()) ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static int intVal(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static long longVal(JsonObject o, String key, long def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        try {
            return e.getAsBoolean();
        } catch (RuntimeException ex) {
            return false;
        }
    }

    static boolean inArray(JsonArray arr, String value) {
        if (arr == null || value == null) {
            return false;
        }
        for (JsonElement e : arr) {
            if (e.isJsonPrimitive() && value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static List<String> strings(JsonArray arr) {
        if (arr == null) {
            return Collections.emptyList();
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String joined(JsonArray arr) {
        return String.join("\n", strings(arr));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
