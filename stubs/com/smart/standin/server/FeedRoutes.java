/*
 * Stand-in for the maker's HTTP servers: the news feed (infostream Service: config, channels,
 * list with paging, detail, relation, draw video, high-quality ids, report, feedback, ip2region,
 * user info, ad-free combos), its search (api/nav/2/search/*), the search suggestions and hot
 * board of so.toutiao.com, the pure-info list, article web pages and placeholder images.
 * Everything is computed from the articles and channels of the data folder.
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class FeedRoutes {

    /** Article pages' host: one the page-parse script reads (<article>'s <p>), through the JVM proxy as other fixed hosts. */
    static final String ARTICLE_BASE = "http://open.toutiao.com";

    private final StandInData data;
    /** Paging cursor per client and list ("client|list|channel" -> next index). */
    private final Map<String, Integer> cursors = new ConcurrentHashMap<>();
    /** Ids sent per client and list (same keys) since its refresh last started over. */
    private final Map<String, Set<String>> sent = new ConcurrentHashMap<>();
    /** Ad-free orders made through reward.do: tid -> combo id. */
    private final Map<String, Integer> orders = new ConcurrentHashMap<>();

    FeedRoutes(StandInData data) {
        this.data = data;
    }

    /** Returns true when the request was answered. */
    boolean handle(StandInRequest r) throws IOException {
        String p = r.path;
        if (r.host.endsWith("toutiao.com")) {
            if (p.contains("/search/suggest/m_sug")) {
                suggest(r);
                return true;
            }
            if (p.contains("/search/suggest/m_hotboard")) {
                hotBoard(r);
                return true;
            }
            if (p.equals("/search") || p.equals("/search/")) {
                searchPage(r);
                return true;
            }
        }
        if (p.endsWith("/feed/config.do")) {
            config(r);
        } else if (p.endsWith("/feed/2025/channel.do") || p.endsWith("/feed/channel.do")) {
            channels(r);
        } else if (p.endsWith("/feed/2025/list.do") || p.endsWith("/feed/list.do")) {
            list(r);
        } else if (p.endsWith("/feed/detail.do")) {
            detail(r);
        } else if (p.endsWith("/feed/2025/relation.do")) {
            relation(r);
        } else if (p.endsWith("/feed/2025/video.do")) {
            video(r);
        } else if (p.endsWith("/feed/high.do")) {
            high(r);
        } else if (p.endsWith("/feed/report.do")) {
            StandInServer.record("feed/report", r);
            r.sendJson(200, ok(null));
        } else if (p.endsWith("/feed/feedback.do")) {
            StandInServer.record("feed/feedback", r);
            r.sendJson(200, ok(null));
        } else if (p.endsWith("/api/nav/ip2region")) {
            r.sendJson(200, ok(region(r)));
        } else if (p.endsWith("/api/user/info.do")) {
            userInfo(r);
        } else if (p.endsWith("/api/nav/2/income/combo/list.do")) {
            r.sendJson(200, ok(adless().getAsJsonArray("combos")));
        } else if (p.endsWith("/api/nav/2/income/reward.do")) {
            reward(r);
        } else if (p.endsWith("/api/nav/2/income/order/info.do")) {
            orderInfo(r);
        } else if (p.endsWith("/api/nav/2/search/list")) {
            searchList(r);
        } else if (p.endsWith("/api/nav/2/search/relation")) {
            searchRelation(r);
        } else if (p.endsWith("/api/nav/2/search/top")) {
            searchTop(r);
        } else if (p.endsWith("/api/nav/2/search/detail")) {
            searchDetail(r);
        } else if (p.endsWith("/api/nav/app/feed/list")) {
            pureInfoList(r);
        } else if (p.startsWith("/article/")) {
            articlePage(r);
        } else if (p.startsWith("/img/")) {
            image(r);
        } else {
            return false;
        }
        return true;
    }

    // ---- feed -----------------------------------------------------------------------------------

    private JsonObject feedCfg() {
        JsonObject f = data.config.getAsJsonObject("feed");
        return f == null ? new JsonObject() : f;
    }

    private JsonObject ver() {
        JsonObject f = feedCfg();
        JsonObject v = new JsonObject();
        v.addProperty("cdv", StandInData.longVal(f, "configVersion", 1));
        v.addProperty("hdv", StandInData.longVal(f, "channelVersion", 1));
        v.addProperty("adv", StandInData.longVal(f, "activityAdVersion", 1));
        return v;
    }

    private void config(StandInRequest r) throws IOException {
        JsonObject cfg = feedCfg().getAsJsonObject("config");
        JsonObject res = ok(cfg == null ? new JsonObject() : cfg.deepCopy());
        res.add("ver", ver());
        r.sendJson(200, res);
    }

    private void channels(StandInRequest r) throws IOException {
        JsonArray out = new JsonArray();
        Set<String> positions = new LinkedHashSet<>(StandInData.strings(feedCfg().getAsJsonArray("positions")));
        String asked = r.param("pid", r.param("posId"));
        if (asked != null && !asked.isEmpty()) {
            positions.add(asked);
        }
        int cpId = StandInData.intVal(feedCfg(), "cpId", 1);
        for (String pos : positions) {
            for (JsonObject c : data.channels) {
                JsonArray only = c.getAsJsonArray("positions");
                if (only != null && !StandInData.inArray(only, pos)) {
                    continue;
                }
                JsonObject b = new JsonObject();
                String id = StandInData.str(c, "id");
                b.addProperty("i", id);
                b.addProperty("n", StandInData.str(c, "name", id));
                b.addProperty("s", StandInData.intVal(c, "sort", 0));
                b.addProperty("at", StandInData.intVal(c, "accessType", 0));
                b.addProperty("ac", StandInData.intVal(c, "cpId", cpId));
                b.addProperty("cp", StandInData.str(c, "cpKey", "jijia"));
                b.addProperty("sci", StandInData.str(c, "sdkChannelId", id));
                b.addProperty("pid", pos);
                b.addProperty("w", StandInData.intVal(c, "weight", 0));
                b.addProperty("vol", StandInData.bool(c, "videoOnly") ? 1 : 0);
                b.addProperty("loc", StandInData.bool(c, "local") ? 1 : 0);
                b.addProperty("cci", StandInData.str(c, "cpChannelId", id));
                b.addProperty("sf", StandInData.bool(c, "filterSensitiveWords") ? 1 : 0);
                b.addProperty("apv", StandInData.bool(c, "autoPlayVideo") ? 1 : 0);
                b.addProperty("la", StandInData.str(feedCfg(), "listAdId")); // the list ad spot of ads.json
                b.add("lar", feedCfg().get("listAdPositions"));
                out.add(b);
            }
        }
        JsonObject res = ok(out);
        res.addProperty("ver", StandInData.longVal(feedCfg(), "channelVersion", 1));
        r.sendJson(200, res);
    }

    /**
     * One page of a channel: each call (refresh or load more) returns the next items after the
     * ones this client already got; at the end "more" is false, a load more past it gets no items
     * and a refresh starts over.
     */
    private void list(StandInRequest r) throws IOException {
        String cid = r.param("cid");
        JsonObject channel = data.channel(cid);
        List<JsonObject> all = data.articlesOf(channel);
        int size = pageSize(r);
        String key = r.clientKey() + "|list|" + cid;
        r.sendJson(200, pageResponse(r, all, key, size, channel));
    }

    private void video(StandInRequest r) throws IOException {
        List<JsonObject> all = data.videoArticles();
        String key = r.clientKey() + "|video|" + r.param("cci", r.param("key", ""));
        r.sendJson(200, pageResponse(r, all, key, pageSize(r), null));
    }

    private int pageSize(StandInRequest r) {
        int size = r.paramInt("size", 0);
        if (size <= 0) {
            JsonObject cfg = feedCfg().getAsJsonObject("config");
            size = StandInData.intVal(cfg, "rn", 8);
        }
        return Math.max(1, Math.min(size, 50));
    }

    private JsonObject pageResponse(StandInRequest r, List<JsonObject> all, String key, int size, JsonObject channel) {
        JsonArray items = new JsonArray();
        boolean more;
        synchronized (cursors) {
            int from = cursors.getOrDefault(key, 0);
            if (from >= all.size() && r.paramInt("refresh", 0) != 2) { // 2: load more (bottom_load)
                from = 0;
            }
            if (from == 0) {
                sent.put(key, new LinkedHashSet<>());
            }
            Set<String> given = sent.get(key);
            // High-quality ids the client asks to be carried ("hids") go first; an id already sent
            // since the refresh started over is not sent again, carried or at its own place.
            String hids = r.param("hids");
            if (hids != null) {
                for (String id : hids.split(",")) {
                    JsonObject a = data.article(id.trim());
                    if (a != null && all.contains(a) && given.add(id.trim())) {
                        items.add(newsItem(r, a, channel));
                    }
                }
            }
            int to = Math.min(all.size(), from + size);
            for (int i = from; i < to; i++) {
                if (given.add(StandInData.str(all.get(i), "id"))) {
                    items.add(newsItem(r, all.get(i), channel));
                }
            }
            more = to < all.size();
            cursors.put(key, to);
        }
        JsonObject res = ok(items);
        res.addProperty("more", more);
        res.add("ver", ver());
        JsonObject high = new JsonObject();
        high.addProperty("s", StandInData.intVal(feedCfg(), "highQualitySwitch", 0));
        high.addProperty("v", StandInData.longVal(feedCfg(), "highQualityVersion", 1));
        high.addProperty("c", StandInData.intVal(feedCfg(), "highQualityCount", 0));
        res.add("high", high);
        return res;
    }

    /** One article as the list item the app parses (InfoNewsApiBean keys). */
    JsonObject newsItem(StandInRequest r, JsonObject a, JsonObject channel) {
        JsonObject o = new JsonObject();
        String id = StandInData.str(a, "id");
        List<String> images = imageUrls(r, a, 360, 240);
        boolean video = StandInData.hasVideo(a);
        o.addProperty("i", id);
        o.addProperty("t", StandInData.str(a, "title", ""));
        o.addProperty("s", summary(a));
        o.addProperty("o", StandInData.str(a, "source", ""));
        o.addProperty("pt", StandInData.longVal(a, "timeMillis", 0));
        o.add("img", toArray(images));
        o.addProperty("d", display(a, images.size()));
        o.addProperty("type", video ? 1 : StandInData.intVal(a, "newsType", 0));
        o.addProperty("cu", articleUrl(id));
        if (video) {
            o.addProperty("v", fileUrl(r, StandInData.str(a, "video")));
            o.addProperty("vd", StandInData.longVal(a, "duration", 0));
            o.addProperty("dp", 0);
            o.addProperty("it", "smartapp://prirera/customdetail?video_id=" + id);
        }
        o.addProperty("pc", StandInData.intVal(a, "clicks", 0));
        o.addProperty("flag", 0);
        o.addProperty("ac", channel == null ? StandInData.intVal(feedCfg(), "cpId", 1)
                : StandInData.intVal(channel, "cpId", StandInData.intVal(feedCfg(), "cpId", 1)));
        o.addProperty("tid", id);
        if (channel != null) {
            o.addProperty("tcid", StandInData.str(channel, "id"));
        }
        o.add("tag", toArray(StandInData.strings(a.getAsJsonArray("tags"))));
        o.add("correlations", toArray(StandInData.strings(a.getAsJsonArray("keywords"))));
        if (a.has("destination")) {
            o.addProperty("destination", StandInData.intVal(a, "destination", 0));
        }
        if (a.has("intent")) { // the app's own detail page for the item (InfoNewsApiBean "it")
            o.addProperty("it", StandInData.str(a, "intent"));
        }
        return o;
    }

    /** An article's web page (on ARTICLE_BASE). */
    static String articleUrl(String id) {
        return ARTICLE_BASE + "/article/" + id + ".html";
    }

    private static int display(JsonObject a, int images) {
        if (a.has("display")) {
            return StandInData.intVal(a, "display", 1);
        }
        if (StandInData.hasVideo(a)) {
            return 9;
        }
        if (images >= 3) {
            return 4;
        }
        if (images >= 1) {
            return 2;
        }
        return 1;
    }

    private static String summary(JsonObject a) {
        String s = StandInData.str(a, "summary");
        if (s != null) {
            return s;
        }
        List<String> body = StandInData.strings(a.getAsJsonArray("body"));
        for (String para : body) {
            if (!para.startsWith("[img:")) {
                return para.length() > 60 ? para.substring(0, 60) + "…" : para;
            }
        }
        return "";
    }

    private void detail(StandInRequest r) throws IOException {
        JsonObject a = data.article(r.param("articleid", r.param("id")));
        if (a == null) {
            r.sendJson(200, error(404, "article not found"));
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", StandInData.str(a, "id"));
        d.addProperty("title", StandInData.str(a, "title", ""));
        d.addProperty("publishTime", StandInData.longVal(a, "timeMillis", 0));
        d.addProperty("author", StandInData.str(a, "source", ""));
        JsonArray content = new JsonArray();
        StringBuilder html = new StringBuilder();
        for (String para : StandInData.strings(a.getAsJsonArray("body"))) {
            String piece = paragraphHtml(r, para);
            JsonObject c = new JsonObject();
            c.addProperty("cnt", piece);
            content.add(c);
            html.append(piece).append('\n');
        }
        d.add("content", content);
        d.addProperty("speakContent", speakText(a));
        d.addProperty("clickCount", StandInData.intVal(a, "clicks", 0));
        d.addProperty("cnt", html.toString());
        StandInServer.record("feed/detail", r);
        r.sendJson(200, ok(d));
    }

    private void relation(StandInRequest r) throws IOException {
        JsonObject a = data.article(r.param("id"));
        List<JsonObject> rel = a == null ? new ArrayList<>() : data.related(a);
        int size = Math.max(1, Math.min(r.paramInt("size", 6), 50));
        // Pages count from 0 (the detail pages start at 0 and add one after each success).
        int page = Math.max(0, r.paramInt("page", 0));
        int from = page * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(rel.size(), from + size); i++) {
            items.add(newsItem(r, rel.get(i), null));
        }
        JsonObject res = ok(items);
        res.addProperty("more", from + size < rel.size());
        r.sendJson(200, res);
    }

    /**
     * Ids of the articles marked "high" published from day st to day et (yyyyMMdd, as
     * HighQualityTask sends them; a missing bound is open).
     */
    private void high(StandInRequest r) throws IOException {
        long st = dayStart(r.param("st"), 0, Long.MIN_VALUE);
        long et = dayStart(r.param("et"), 1, Long.MAX_VALUE);
        JsonArray ids = new JsonArray();
        for (JsonObject a : data.articles) {
            long t = StandInData.longVal(a, "timeMillis", 0);
            if (StandInData.bool(a, "high") && t >= st && t <= et) {
                ids.add(StandInData.str(a, "id"));
            }
        }
        r.sendJson(200, ok(ids));
    }

    /** Start of day yyyyMMdd plus addDays, in ms; def when absent or not a date. */
    private static long dayStart(String yyyymmdd, int addDays, long def) {
        if (yyyymmdd == null || yyyymmdd.isEmpty()) {
            return def;
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        f.setTimeZone(StandInData.ZONE);
        f.setLenient(false);
        try {
            long t = f.parse(yyyymmdd).getTime() + addDays * 24L * 3600 * 1000;
            return addDays > 0 ? t - 1 : t;
        } catch (java.text.ParseException e) {
            return def;
        }
    }

    private JsonObject region(StandInRequest r) {
        JsonObject regions = data.config.getAsJsonObject("ip2region");
        JsonObject found = null;
        if (regions != null) {
            String ip = r.exchange.getRemoteAddress().getAddress().getHostAddress();
            JsonElement e = regions.get(ip);
            if (e == null) {
                e = regions.get("default");
            }
            if (e != null && e.isJsonObject()) {
                found = e.getAsJsonObject().deepCopy();
            }
        }
        if (found == null) {
            found = new JsonObject();
        }
        found.addProperty("lastReqTime", System.currentTimeMillis());
        return found;
    }

    private JsonObject adless() {
        JsonObject a = data.config.getAsJsonObject("adless");
        return a == null ? new JsonObject() : a;
    }

    private void userInfo(StandInRequest r) throws IOException {
        JsonObject u = new JsonObject();
        u.add("combos", new JsonArray());
        JsonObject v = new JsonObject();
        v.addProperty("comboListVersion", StandInData.longVal(adless(), "comboListVersion", 1));
        u.add("apiVersion", v);
        r.sendJson(200, ok(u));
    }

    /** An order for an ad-free combo. Payment can't be made here, so it stays unpaid. */
    private void reward(StandInRequest r) throws IOException {
        JsonObject body = r.jsonBody();
        int comboId = StandInData.intVal(body, "comboId", 0);
        String tid = "T" + System.currentTimeMillis() + Integer.toHexString(orders.size());
        orders.put(tid, comboId);
        JsonObject o = new JsonObject();
        o.addProperty("tid", tid);
        o.addProperty("mode", StandInData.intVal(body, "mode", 0));
        o.addProperty("orderStr", "");
        o.addProperty("nonceStr", md5(tid).substring(0, 16));
        o.addProperty("timestampStr", String.valueOf(System.currentTimeMillis() / 1000));
        StandInServer.record("income/reward", r);
        r.sendJson(200, ok(o));
    }

    private void orderInfo(StandInRequest r) throws IOException {
        String tid = r.param("tid");
        if (tid == null || !orders.containsKey(tid)) {
            r.sendJson(200, error(404, "order not found"));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        r.sendJson(200, ok(o));
    }

    // ---- search (infostream SDK) ---------------------------------------------------------------

    private void searchList(StandInRequest r) throws IOException {
        JsonObject body = r.jsonBody();
        String keyword = StandInData.str(body, "title", r.param("title", r.param("keyword", "")));
        List<JsonObject> hits = data.search(keyword);
        StandInServer.record("search/list", r);
        r.sendJson(200, ok(searchPage(r, hits, body, keyword)));
    }

    private void searchRelation(StandInRequest r) throws IOException {
        JsonObject body = r.jsonBody();
        JsonObject a = data.article(StandInData.str(body, "id", r.param("id")));
        List<JsonObject> hits;
        if (a != null) {
            hits = data.related(a);
        } else {
            hits = data.search(StandInData.str(body, "title", ""));
        }
        r.sendJson(200, ok(searchPage(r, hits, body, StandInData.str(body, "title", ""))));
    }

    private JsonObject searchPage(StandInRequest r, List<JsonObject> hits, JsonObject body, String keyword) {
        int size = Math.max(1, Math.min(StandInData.intVal(body, "size", 10), 50));
        int page = Math.max(0, StandInData.intVal(body, "page", 0));
        int from = page * size;
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            results.add(searchItem(r, hits.get(i)));
        }
        JsonObject res = new JsonObject();
        res.addProperty("more", from + size < hits.size());
        String searchId = StandInData.str(body, "searchId");
        res.addProperty("searchId", searchId == null || searchId.isEmpty() ? md5(keyword == null ? "" : keyword) : searchId);
        res.add("results", results);
        return res;
    }

    private JsonObject searchItem(StandInRequest r, JsonObject a) {
        JsonObject o = new JsonObject();
        String id = StandInData.str(a, "id");
        List<String> images = imageUrls(r, a, 360, 240);
        boolean video = StandInData.hasVideo(a);
        o.addProperty("id", id);
        o.addProperty("source", StandInData.str(a, "source", ""));
        o.addProperty("author", StandInData.str(a, "source", ""));
        o.addProperty("title", StandInData.str(a, "title", ""));
        o.addProperty("brief", summary(a));
        o.addProperty("url", articleUrl(id));
        o.addProperty("publishTime", StandInData.longVal(a, "timeMillis", 0));
        o.add("images", toArray(images));
        o.addProperty("type", video ? 10 : (images.isEmpty() ? 1 : 2));
        o.addProperty("newsType", video ? 1 : StandInData.intVal(a, "newsType", 0));
        o.addProperty("cpSrc", StandInData.str(feedCfg(), "cpSrc", "jijia"));
        if (!video) {
            // SearchUtils.startSearchDetail opens the native detail (api/nav/2/search/detail) for
            // this intent until the deadline, the web page (url) after it.
            o.addProperty("intent", "smartapp://prirera/searchdetail?id=" + id + "&size=10");
            o.addProperty("deadline", System.currentTimeMillis() + 24L * 3600 * 1000);
        }
        if (video) {
            o.addProperty("playUrl", fileUrl(r, StandInData.str(a, "video")));
            o.addProperty("duration", StandInData.intVal(a, "duration", 0));
            o.addProperty("playCount", StandInData.intVal(a, "clicks", 0));
        }
        return o;
    }

    private void searchTop(StandInRequest r) throws IOException {
        int count = Math.max(1, Math.min(r.paramInt("size", r.paramInt("count", 10)), 50));
        JsonArray out = new JsonArray();
        for (JsonObject a : data.hottest()) {
            if (out.size() >= count) {
                break;
            }
            JsonObject h = new JsonObject();
            h.addProperty("title", StandInData.str(a, "title", ""));
            out.add(h);
        }
        r.sendJson(200, ok(out));
    }

    private void searchDetail(StandInRequest r) throws IOException {
        JsonObject a = data.article(r.param("id"));
        if (a == null) {
            r.sendJson(200, error(404, "article not found"));
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", StandInData.str(a, "id"));
        d.addProperty("title", StandInData.str(a, "title", ""));
        d.addProperty("author", StandInData.str(a, "source", ""));
        d.addProperty("source", StandInData.str(a, "source", ""));
        d.addProperty("clickCount", StandInData.intVal(a, "clicks", 0));
        d.addProperty("publishTime", StandInData.longVal(a, "timeMillis", 0));
        JsonArray content = new JsonArray();
        for (String para : StandInData.strings(a.getAsJsonArray("body"))) {
            JsonObject c = new JsonObject();
            if (para.startsWith("[img:") && para.endsWith("]")) {
                c.addProperty("img", imageUrl(r, para.substring(5, para.length() - 1), 640, 360));
            } else {
                c.addProperty("cnt", para);
            }
            content.add(c);
        }
        d.add("contents", content); // SearchDetailBean reads "contents"
        d.addProperty("speakContent", speakText(a));
        r.sendJson(200, ok(d));
    }

    // ---- so.toutiao.com suggestions and hot board ----------------------------------------------

    private boolean checkAgwAuth(StandInRequest r) throws IOException {
        String auth = r.header("Agw-Auth");
        if (auth == null || auth.isEmpty()) {
            return true;
        }
        JsonObject t = data.config.getAsJsonObject("toutiao");
        String ak = StandInData.str(t, "accessKey", "YOUR_ACCESS_KEY");
        String sk = StandInData.str(t, "secretKey", "YOUR_SECRET_KEY");
        // auth-v2/{ak}/{timestamp}/{expire}/{hmac(hmac(sk, first four parts), query)}
        String[] parts = auth.split("/");
        boolean good = false;
        if (parts.length == 5 && ak.equals(parts[1])) {
            String prefix = parts[0] + "/" + parts[1] + "/" + parts[2] + "/" + parts[3];
            try {
                long ts = Long.parseLong(parts[2]);
                long expire = Long.parseLong(parts[3]);
                long now = System.currentTimeMillis() / 1000L;
                String key1 = hmacHex(sk, prefix.getBytes(StandardCharsets.UTF_8));
                for (String signed : new String[]{r.rawQuery, StandInRequest.decode(r.rawQuery)}) {
                    if (parts[4].equals(hmacHex(key1, signed.getBytes(StandardCharsets.UTF_8)))) {
                        good = now <= ts + expire;
                    }
                }
            } catch (Exception e) {
                good = false;
            }
        }
        if (!good) {
            JsonObject res = new JsonObject();
            res.addProperty("message", "auth failed");
            r.sendJson(401, res);
        }
        return good;
    }

    private void suggest(StandInRequest r) throws IOException {
        if (!checkAgwAuth(r)) {
            return;
        }
        String input = r.param("query", "");
        JsonArray words = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        String lower = input.toLowerCase(Locale.ROOT).trim();
        if (!lower.isEmpty()) {
            // Keywords of the articles that start with / contain the input, then matching titles.
            for (JsonObject a : data.hottest()) {
                for (String k : StandInData.strings(a.getAsJsonArray("keywords"))) {
                    if (k.toLowerCase(Locale.ROOT).contains(lower)) {
                        seen.add(k);
                    }
                }
            }
            for (JsonObject a : data.search(input)) {
                seen.add(StandInData.str(a, "title", ""));
            }
        }
        int n = 0;
        for (String w : seen) {
            if (n++ >= 10) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", md5(w).substring(0, 12));
            o.addProperty("text", w);
            o.addProperty("link", "https://so.toutiao.com/search?keyword=" + java.net.URLEncoder.encode(w, "UTF-8"));
            words.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("words", words);
        JsonObject res = new JsonObject();
        res.addProperty("message", "success");
        res.add("data", d);
        r.sendJson(200, res);
    }

    private void hotBoard(StandInRequest r) throws IOException {
        if (!checkAgwAuth(r)) {
            return;
        }
        int count = Math.max(1, Math.min(r.paramInt("count", 50), 50));
        JsonArray titles = new JsonArray();
        JsonObject info = new JsonObject();
        long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
        int rank = 0;
        for (JsonObject a : data.hottest()) {
            if (rank >= count) {
                break;
            }
            String title = StandInData.str(a, "title", "");
            titles.add(title);
            JsonObject i = new JsonObject();
            i.addProperty("click_cnt", StandInData.intVal(a, "clicks", 0));
            i.addProperty("label", rank < 3 ? "hot" : (StandInData.longVal(a, "timeMillis", 0) > dayAgo ? "new" : ""));
            i.addProperty("link", "https://so.toutiao.com/search?keyword=" + java.net.URLEncoder.encode(title, "UTF-8"));
            info.add(title, i);
            rank++;
        }
        JsonObject d = new JsonObject();
        d.add("data", titles);
        d.add("info", info);
        JsonObject res = new JsonObject();
        res.addProperty("message", "success");
        res.add("data", d);
        r.sendJson(200, res);
    }

    /** The search result page a suggestion or hot-board link opens. */
    private void searchPage(StandInRequest r) throws IOException {
        String keyword = r.param("keyword", "");
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(keyword)).append("</title></head><body><h3>").append(esc(keyword)).append("</h3><ul>");
        for (JsonObject a : data.search(keyword)) {
            sb.append("<li><a href=\"").append(articleUrl(esc(StandInData.str(a, "id"))))
                    .append("\">").append(esc(StandInData.str(a, "title", ""))).append("</a></li>");
        }
        sb.append("</ul></body></html>");
        r.sendText(200, "text/html; charset=utf-8", sb.toString());
    }

    // ---- pure info (simple mode) ----------------------------------------------------------------

    private void pureInfoList(StandInRequest r) throws IOException {
        int size = Math.max(1, Math.min(r.paramInt("size", 10), 50));
        // FeedPresenter asks page 0 first and the next page after each success.
        int page = Math.max(0, r.paramInt("page", 0));
        int from = page * size;
        JsonArray items = new JsonArray();
        List<JsonObject> all = data.articles;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject a = all.get(i);
            List<String> images = imageUrls(r, a, 360, 240);
            JsonObject o = new JsonObject();
            o.addProperty("id", StandInData.str(a, "id"));
            o.addProperty("title", StandInData.str(a, "title", ""));
            o.addProperty("author", StandInData.str(a, "source", ""));
            o.addProperty("avatarUrl", imageUrl(r, "#" + md5(StandInData.str(a, "source", "")).substring(0, 6), 64, 64));
            o.add("imageUrls", toArray(images));
            o.addProperty("clickUrl", articleUrl(StandInData.str(a, "id")));
            o.addProperty("type", StandInData.hasVideo(a) ? 3 : (images.size() >= 3 ? 2 : 1));
            o.addProperty("publishTime", StandInData.longVal(a, "timeMillis", 0));
            items.add(o);
        }
        JsonObject res = ok(items);
        res.addProperty("more", from + size < all.size());
        r.sendJson(200, res);
    }

    // ---- pages and images -----------------------------------------------------------------------

    private void articlePage(StandInRequest r) throws IOException {
        String name = r.path.substring("/article/".length());
        if (name.endsWith(".html")) {
            name = name.substring(0, name.length() - 5);
        }
        JsonObject a = data.article(name);
        if (a == null) {
            r.sendText(404, "text/plain; charset=utf-8", "not found");
            return;
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        f.setTimeZone(StandInData.ZONE);
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(StandInData.str(a, "title", ""))).append("</title></head><body><article><h1>")
                .append(esc(StandInData.str(a, "title", ""))).append("</h1><div class=\"meta\">")
                .append(esc(StandInData.str(a, "source", ""))).append(" ")
                .append(f.format(new java.util.Date(StandInData.longVal(a, "timeMillis", 0)))).append("</div>"); // read-aloud (the P children) starts with the body
        for (String para : StandInData.strings(a.getAsJsonArray("body"))) {
            sb.append(paragraphHtml(r, para));
        }
        sb.append("</article></body></html>");
        r.sendText(200, "text/html; charset=utf-8", sb.toString());
    }

    private void image(StandInRequest r) throws IOException {
        String name = r.path.substring("/img/".length());
        int w = r.paramInt("w", 360);
        int h = r.paramInt("h", 240);
        r.send(200, "image/png", PlaceholderPng.solid(w, h, PlaceholderPng.parseColour(name)));
    }

    // ---- shared helpers -------------------------------------------------------------------------

    private String paragraphHtml(StandInRequest r, String para) {
        if (para.startsWith("[img:") && para.endsWith("]")) {
            return "<p><img src=\"" + imageUrl(r, para.substring(5, para.length() - 1), 640, 360) + "\"/></p>";
        }
        return "<p>" + esc(para) + "</p>";
    }

    private static String speakText(JsonObject a) {
        StringBuilder sb = new StringBuilder(StandInData.str(a, "title", ""));
        for (String para : StandInData.strings(a.getAsJsonArray("body"))) {
            if (!para.startsWith("[img:")) {
                sb.append('\n').append(para);
            }
        }
        return sb.toString();
    }

    List<String> imageUrls(StandInRequest r, JsonObject a, int w, int h) {
        List<String> out = new ArrayList<>();
        for (String spec : StandInData.strings(a.getAsJsonArray("images"))) {
            out.add(imageUrl(r, spec, w, h));
        }
        return out;
    }

    /** "#rrggbb" becomes this server's placeholder PNG; full URLs stay as they are. */
    static String imageUrl(StandInRequest r, String spec, int w, int h) {
        if (spec == null) {
            return null;
        }
        if (spec.startsWith("http://") || spec.startsWith("https://")) {
            return spec;
        }
        String hex = spec.startsWith("#") ? spec.substring(1) : spec;
        return r.selfBase() + "/img/" + hex + ".png?w=" + w + "&h=" + h;
    }

    static String fileUrl(StandInRequest r, String name) {
        if (name == null || name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return r.selfBase() + "/files/" + name;
    }

    static JsonArray toArray(List<String> list) {
        JsonArray arr = new JsonArray();
        for (String s : list == null ? Collections.<String>emptyList() : list) {
            arr.add(s);
        }
        return arr;
    }

    /** The common envelope: {"code":0,"msg":"ok","message":"ok","data":...}. */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.addProperty("message", "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        o.addProperty("message", message);
        return o;
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacHex(String key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] d = mac.doFinal(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
