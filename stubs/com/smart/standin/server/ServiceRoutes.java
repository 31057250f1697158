/*
 * Stand-in for the maker's HTTP servers: everything besides the feed. Nav service (login,
 * config, OAID cert, push-token bind, event check, transform), the app's server config, weather
 * (config and forecast by city, with the weather SDK's request signature), stats uploads (kept in
 * memory, see StandInServer.getUploadedLogs), the self-hosted push API, the ads spot config, CPS
 * lists, the upgrade check and file downloads. Answers come from the data folder.
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ServiceRoutes {

    private final StandInData data;
    /** Device key -> user id, and user id -> day of registration (MMdd). */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> userDays = new ConcurrentHashMap<>();

    ServiceRoutes(StandInData data) {
        this.data = data;
    }

    boolean handle(StandInRequest r) throws IOException {
        String p = r.path;
        if (p.endsWith("/api/user/login.do")) {
            login(r);
        } else if (p.matches(".*/api/nav/[^/]+/config") && !p.endsWith("/api/nav/common/config")) {
            r.sendJson(200, FeedRoutes.ok(section("nav")));
        } else if (p.endsWith("/api/nav/common/cert")) {
            cert(r);
        } else if (p.endsWith("/api/app/cfg.do")) {
            appCfg(r);
        } else if (p.endsWith("/api/app/feedback.do")) { // the form of files/feedback.html
            recordOk("app/feedback", r);
        } else if (p.endsWith("/api/push/user/bind_token.do")) {
            recordOk("push/bind_token", r);
        } else if (p.endsWith("/feed/check.do")) {
            recordOk("feed/check", r);
        } else if (p.endsWith("/api/nav/transform/data")) {
            recordOk("nav/transform", r);
        } else if (p.endsWith("/api/log/upload/log")) {
            recordOk(StandInServer.KIND_LOG, r);
        } else if (p.endsWith("/api/log/upload/active")) {
            recordOk(StandInServer.KIND_ACTIVE, r);
        } else if (p.endsWith("/api/weather/config/base.do")) {
            r.sendJson(200, FeedRoutes.ok(section("weather")));
        } else if (p.endsWith("/api/weather/forecast/current.do")) {
            weather(r);
        } else if (p.endsWith("/api/push/content/fetch.do")) {
            pushFetch(r);
        } else if (p.endsWith("/api/push/upload/action.do")) {
            recordOk("push/action", r);
        } else if (p.endsWith("/api/push/user/update_noti.do")) {
            recordOk("push/update_noti", r);
        } else if (p.endsWith("/api/push/user/bind_area.do")) {
            recordOk("push/bind_area", r);
        } else if (p.endsWith("/api/ad/spot/list.do")) {
            adsConfig(r);
        } else if (CpsRoutes.handle(data, r)) { // CPS calls and pages: CpsRoutes
            return true;
        } else if (EdgeRoutes.handle(data, r)) { // web ad config, RTB, zhitou app list: EdgeRoutes
            return true;
        } else if (p.endsWith("/api/upgrade/check.do")) {
            upgrade(r);
        } else if (p.startsWith("/files/")) {
            file(r);
        } else {
            return false;
        }
        return true;
    }

    private JsonObject section(String name) {
        JsonObject o = data.config.getAsJsonObject(name);
        return o == null ? new JsonObject() : o.deepCopy();
    }

    private void recordOk(String kind, StandInRequest r) throws IOException {
        StandInServer.record(kind, r);
        r.sendJson(200, FeedRoutes.ok(null));
    }

    // ---- nav ------------------------------------------------------------------------------------

    /**
     * Registers the device (by its md5 OAID / Android id / IMEI, or the common query's device
     * fields) and hands back the same user id for the same device.
     */
    private void login(StandInRequest r) throws IOException {
        String device = null;
        for (String k : new String[]{"omd", "amd", "imd", "sedd", "nser", "uid"}) {
            String v = r.param(k);
            if (v != null && !v.isEmpty()) {
                device = k + ":" + v;
                break;
            }
        }
        if (device == null) {
            device = "anon:" + r.clientKey();
        }
        // A user id handed out before (sent back as "uid" by a logged-in client) stays that user's.
        String given = r.param("uid");
        String uid = given != null && userDays.containsKey(given) ? given
                : users.computeIfAbsent(device, d -> "u" + FeedRoutes.md5(d).substring(0, 15));
        SimpleDateFormat f = new SimpleDateFormat("MMdd", Locale.ROOT);
        f.setTimeZone(StandInData.ZONE);
        String day = userDays.computeIfAbsent(uid, u -> f.format(new java.util.Date()));
        JsonObject o = new JsonObject();
        o.addProperty("userid", uid);
        o.addProperty("bindOaid", r.param("omd") != null && !r.param("omd").isEmpty());
        o.addProperty("tst", StandInData.intVal(section("nav"), "trafficSourceType", 0));
        o.addProperty("fetchSuccess", true);
        o.addProperty("uidMonthDay", day);
        o.addProperty("uidLastTwoChars", uid.substring(uid.length() - 2));
        StandInServer.record("user/login", r);
        r.sendJson(200, FeedRoutes.ok(o));
    }

    private void cert(StandInRequest r) throws IOException {
        JsonObject c = section("oaidCert");
        String cert = StandInData.str(c, "cert", "");
        JsonObject o = new JsonObject();
        o.addProperty("cert", cert);
        o.addProperty("cert_md5", FeedRoutes.md5(cert));
        r.sendJson(200, FeedRoutes.ok(o));
    }

    /**
     * The app's own server config (SerCfgManager), at top level and under "data"; a feedback url
     * or a ball's link url given as a path is this server's page (an article's on FeedRoutes.ARTICLE_BASE).
     */
    private void appCfg(StandInRequest r) throws IOException {
        JsonObject app = section("app");
        if (StandInData.str(app, "feedbackUrl", "").startsWith("/")) {
            app.addProperty("feedbackUrl", r.selfBase() + StandInData.str(app, "feedbackUrl"));
        }
        for (JsonElement b : app.has("balls") ? app.getAsJsonArray("balls") : new JsonArray()) {
            String link = StandInData.str(b.getAsJsonObject(), "deeplink");
            if (link != null) {
                b.getAsJsonObject().addProperty("deeplink", link.replace("url=/article/", "url=" + FeedRoutes.ARTICLE_BASE + "/article/")
                        .replace("url=/", "url=" + r.selfBase() + "/"));
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("cfg", app);
        JsonObject res = FeedRoutes.ok(inner);
        res.add("cfg", app.deepCopy());
        res.addProperty("isDefault", false);
        r.sendJson(200, res);
    }

    // ---- weather --------------------------------------------------------------------------------

    /**
     * The weather SDK signs with header "signature" = md5(query + timestamp + secret), the secret
     * coming from config/base.do. A wrong signature answers 1004 (signature expired), which makes
     * the SDK fetch the config again.
     */
    private boolean checkWeatherSignature(StandInRequest r) throws IOException {
        String sig = r.header("signature");
        if (sig == null || sig.isEmpty()) {
            return true;
        }
        String ts = r.header("timestamp");
        if (ts == null) {
            ts = r.param("t", "");
        }
        String secret = StandInData.str(section("weather"), "secret", "");
        String expected = FeedRoutes.md5(r.rawQuery + ts + secret);
        if (expected.equalsIgnoreCase(sig)) {
            return true;
        }
        r.sendJson(200, FeedRoutes.error(1004, "signature expired"));
        return false;
    }

    private void weather(StandInRequest r) throws IOException {
        if (!checkWeatherSignature(r)) {
            return;
        }
        JsonObject city = findCity(r);
        if (city == null) {
            r.sendJson(200, FeedRoutes.error(404, "no weather for this area"));
            return;
        }
        StandInServer.record("weather/current", r);
        r.sendJson(200, FeedRoutes.ok(weatherBean(city, r.paramInt("needHour24", 1) == 1, r.paramInt("needDay15", 1) == 1)));
    }

    /** By area code, then by district / city / province name, else (ip search) the default city. */
    private JsonObject findCity(StandInRequest r) {
        JsonArray cities = data.weather.getAsJsonArray("cities");
        if (cities == null || cities.size() == 0) {
            return null;
        }
        String code = r.param("areaCode", r.param("area_code", ""));
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            if (!code.isEmpty() && (code.equals(StandInData.str(c, "areaCode")) || StandInData.inArray(c.getAsJsonArray("codes"), code))) {
                return c;
            }
        }
        for (String key : new String[]{"area", "district", "town", "city", "province"}) {
            String name = r.param(key, "");
            if (name.isEmpty()) {
                continue;
            }
            for (JsonElement e : cities) {
                JsonObject c = e.getAsJsonObject();
                for (String field : new String[]{"district", "city", "province"}) {
                    String v = StandInData.str(c, field, "");
                    if (!v.isEmpty() && (v.equals(name) || v.startsWith(name) || name.startsWith(v))) {
                        return c;
                    }
                }
            }
        }
        String def = StandInData.str(data.weather, "default", "");
        for (JsonElement e : cities) {
            if (def.equals(StandInData.str(e.getAsJsonObject(), "areaCode"))) {
                return e.getAsJsonObject();
            }
        }
        return cities.get(0).getAsJsonObject();
    }

    /** A WeatherBean: current, aqi, today/tomorrow, 24 hours from now, 15 days from today. */
    private JsonObject weatherBean(JsonObject city, boolean hours, boolean days15) {
        JsonArray days = city.getAsJsonArray("days");
        int nDays = days == null ? 0 : days.size();
        JsonObject w = new JsonObject();
        w.add("current", objOr(city, "current"));
        w.add("aqiInfo", objOr(city, "aqiInfo"));
        String[] dayKeys = {"dayTemperature", "dayWeather", "dayWeatherCode", "dayWindDirection", "dayWindPower",
                "nightTemperature", "nightWeather", "nightWeatherCode", "rainProb", "sunset", "sunup"};
        if (nDays > 0) {
            w.add("today", pick(days.get(0).getAsJsonObject(), dayKeys));
            w.add("tomorrow", pick(days.get(Math.min(1, nDays - 1)).getAsJsonObject(), dayKeys));
        }
        JsonArray alarms = city.getAsJsonArray("alarms");
        w.add("alarmList", alarms == null ? new JsonArray() : alarms.deepCopy());
        w.add("lifeIndex", objOr(city, "lifeIndex"));
        Calendar cal = Calendar.getInstance(StandInData.ZONE, Locale.ROOT);
        if (hours) {
            JsonArray temps = city.getAsJsonArray("hourlyTemps");
            JsonObject cur = objOr(city, "current");
            JsonObject today = nDays > 0 ? days.get(0).getAsJsonObject() : new JsonObject();
            JsonArray list = new JsonArray();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            for (int i = 0; i < 24; i++) {
                int hh = (hour + i) % 24;
                boolean day = hh >= 6 && hh < 18;
                JsonObject h = new JsonObject();
                h.addProperty("temperature", temps != null && temps.size() == 24 ? temps.get(hh).getAsString()
                        : StandInData.str(cur, "temperature", ""));
                h.addProperty("time", String.format(Locale.ROOT, "%02d:00", hh));
                h.addProperty("weather", StandInData.str(today, day ? "dayWeather" : "nightWeather", ""));
                h.addProperty("weatherCode", StandInData.str(today, day ? "dayWeatherCode" : "nightWeatherCode", ""));
                h.addProperty("windDirection", StandInData.str(cur, "windDirection", ""));
                h.addProperty("windPower", StandInData.str(cur, "windPower", ""));
                list.add(h);
            }
            w.add("hour24List", list);
        }
        JsonObject area = new JsonObject();
        for (String k : new String[]{"altitude", "city", "district", "latitude", "longitude", "province"}) {
            area.addProperty(k, StandInData.str(city, k, ""));
        }
        w.add("areaInfo", area);
        if (days15 && nDays > 0) {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            f.setTimeZone(StandInData.ZONE);
            JsonArray list = new JsonArray();
            Calendar d = (Calendar) cal.clone();
            for (int i = 0; i < 15; i++) {
                JsonObject day = days.get(i % nDays).getAsJsonObject().deepCopy();
                day.addProperty("date", f.format(d.getTime()));
                if (!day.has("lifeIndex") && city.has("lifeIndex")) {
                    day.add("lifeIndex", objOr(city, "lifeIndex"));
                }
                list.add(day);
                d.add(Calendar.DAY_OF_MONTH, 1);
            }
            w.add("day15List", list);
        }
        w.addProperty("createTime", System.currentTimeMillis());
        return w;
    }

    private static JsonObject objOr(JsonObject o, String key) {
        JsonObject v = o.getAsJsonObject(key);
        return v == null ? new JsonObject() : v.deepCopy();
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    // ---- push -----------------------------------------------------------------------------------

    /**
     * The messages of push.json for the asked time range ("rtid"; messages without a range go to
     * every range), with show times counted from now.
     */
    private void pushFetch(StandInRequest r) throws IOException {
        String rtid = r.param("rtid", "");
        JsonArray list = new JsonArray();
        JsonArray msgs = data.push.getAsJsonArray("messages");
        long now = System.currentTimeMillis();
        if (msgs != null) {
            for (JsonElement e : msgs) {
                JsonObject m = e.getAsJsonObject();
                String range = StandInData.str(m, "timeRangeId");
                if (range != null && !range.equals(rtid)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("pushId", StandInData.str(m, "pushId", StandInData.str(data.push, "pushId", "")));
                o.addProperty("title", StandInData.str(m, "title", ""));
                o.addProperty("content", StandInData.str(m, "content", ""));
                long start = now + StandInData.longVal(m, "startOffsetMinutes", 0) * 60000L;
                long duration = StandInData.longVal(m, "durationMinutes", 60) * 60000L;
                o.addProperty("showStartTime", start);
                o.addProperty("showEndTime", start + duration);
                o.addProperty("showDuration", duration);
                o.addProperty("intent", pushAction(r, m.getAsJsonObject("intent")));
                o.addProperty("timeRangeId", rtid);
                list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("pushId", StandInData.str(data.push, "pushId", ""));
        StandInServer.record("push/fetch", r);
        r.sendJson(200, FeedRoutes.ok(d));
    }

    /**
     * The click action as the app parses it (CustomAction JSON in a string); a url given as a
     * path is one of this server's pages (an article's on FeedRoutes.ARTICLE_BASE).
     */
    private static String pushAction(StandInRequest r, JsonObject action) {
        if (action == null) {
            return "";
        }
        JsonObject a = action.deepCopy();
        String url = StandInData.str(a, "url", "");
        if (url.startsWith("/")) {
            a.addProperty("url", (url.startsWith("/article/") ? FeedRoutes.ARTICLE_BASE : r.selfBase()) + url);
        }
        return a.toString();
    }

    // ---- ads ------------------------------------------------------------------------------------

    /** The spot list, filtered to the SDKs the client says it has ("sdks"). */
    private void adsConfig(StandInRequest r) throws IOException {
        JsonObject res = data.ads.deepCopy();
        String sdks = r.param("sdks");
        JsonArray spots = res.getAsJsonArray("data");
        if (sdks != null && spots != null) {
            List<String> have = java.util.Arrays.asList(sdks.split(","));
            for (JsonElement e : spots) {
                JsonArray src = e.getAsJsonObject().getAsJsonArray("sourceArr");
                if (src == null) {
                    continue;
                }
                JsonArray kept = new JsonArray();
                for (JsonElement s : src) {
                    String name = StandInData.str(s.getAsJsonObject(), "i"); // partner name, as AdConfigManager reads it
                    if (name == null || have.contains(name)) {
                        kept.add(s);
                    }
                }
                e.getAsJsonObject().add("sourceArr", kept);
            }
        }
        if (!res.has("code")) {
            res.addProperty("code", 0);
        }
        StandInServer.record("ads/config", r);
        r.sendJson(200, res);
    }

    // ---- upgrade --------------------------------------------------------------------------------

    /**
     * A newer version when upgrade.json's versionCode is above the client's "vcode", else 1005
     * (no update). The download size and md5 are those of the file in files/ when it is there.
     */
    private void upgrade(StandInRequest r) throws IOException {
        JsonObject u = data.upgrade;
        long clientCode = r.paramLong("vcode", 0);
        long latest = StandInData.longVal(u, "versionCode", 0);
        if (latest <= clientCode || !u.has("versionName")) {
            JsonObject res = FeedRoutes.error(1005, "no update");
            StandInServer.record("upgrade/check", r);
            r.sendJson(200, res);
            return;
        }
        String fileName = StandInData.str(u, "file", "");
        File f = data.file(fileName);
        JsonObject d = new JsonObject();
        d.addProperty("id", StandInData.intVal(u, "id", (int) latest));
        d.addProperty("ver", StandInData.str(u, "versionName", ""));
        d.addProperty("note", StandInData.str(u, "note", ""));
        d.addProperty("force", StandInData.bool(u, "force") ? 1 : 0);
        d.addProperty("source", StandInData.intVal(u, "source", 0));
        d.addProperty("url", f == null ? "" : FeedRoutes.fileUrl(r, fileName));
        d.addProperty("times", StandInData.intVal(u, "times", 1));
        d.addProperty("fsize", f == null ? 0 : f.length());
        d.addProperty("fmd5", f == null ? "" : md5File(f));
        JsonArray stores = new JsonArray();
        JsonArray given = u.getAsJsonArray("appstore");
        if (given != null) {
            for (JsonElement e : given) {
                JsonObject s = new JsonObject();
                s.addProperty("name", StandInData.str(e.getAsJsonObject(), "name", ""));
                // The client reads "pkgs" as a JSON array written in a string.
                JsonArray pk = e.getAsJsonObject().getAsJsonArray("pkgs");
                s.addProperty("pkgs", pk == null ? "[]" : pk.toString());
                stores.add(s);
            }
        }
        d.add("appstore", stores);
        JsonObject res = FeedRoutes.ok(d);
        StandInServer.record("upgrade/check", r);
        r.sendJson(200, res);
    }

    private static String md5File(File f) throws IOException {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] d = md.digest(Files.readAllBytes(f.toPath()));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** A file of the data folder's files/, honouring "Range: bytes=N-". */
    private void file(StandInRequest r) throws IOException {
        File f = data.file(r.path.substring("/files/".length()));
        if (f == null) {
            r.sendText(404, "text/plain; charset=utf-8", "not found");
            return;
        }
        byte[] all = Files.readAllBytes(f.toPath());
        String range = r.header("Range");
        String type = f.getName().endsWith(".apk") ? "application/vnd.android.package-archive"
                : f.getName().endsWith(".mp4") ? "video/mp4"
                : f.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            try {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                if (from > 0 && from < all.length) {
                    r.exchange.getResponseHeaders().set("Content-Range",
                            "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
                    r.send(206, type, java.util.Arrays.copyOfRange(all, from, all.length));
                    return;
                }
            } catch (NumberFormatException ignored) {
                // whole file below
            }
        }
        r.send(200, type, all);
    }
}
