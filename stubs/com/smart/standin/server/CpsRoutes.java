/*
 * Stand-in for the maker's CPS (shopping) server: the calls of app.cps.network.CpsApi on the
 * CPS base url (ServiceGenerator: CommonParams.navBaseUrl unless set). Categories, product
 * lists, search, details, promotion links, live rooms, activities and link parsing are computed
 * from stubs/standin-data/cps.json. Sign-in, user info and platform binding are not rebuilt: they
 * answer "not logged in" / "not available". Also serves the plain pages the links it hands out
 * point at (/cps/item/ID.html, /cps/live/ID.html, /cps/act/ID.html).
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CpsRoutes {

    /** Code of the answers to calls this stand-in does not serve (sign-in, binding). */
    static final int NOT_AVAILABLE = 1;
    private static final int PLATFORM_ALL = 9;
    private static final Pattern CALL = Pattern.compile(".*/cps/((user|category|activity|product|live|link)/[a-z]+)$");
    private static final Pattern PAGE = Pattern.compile(".*/cps/(item|live|act)/([^/]+)\\.html$");
    private static final Pattern URL = Pattern.compile("https?://[^\\s，。；、]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern COMMAND = Pattern.compile("￥([0-9A-Za-z]{6,16})￥");

    private final StandInData data;
    private final StandInRequest r;

    private CpsRoutes(StandInData data, StandInRequest r) {
        this.data = data;
        this.r = r;
    }

    /** Answers the request when it is a CPS call or page; false when it is none. */
    static boolean handle(StandInData data, StandInRequest r) throws IOException {
        Matcher call = CALL.matcher(r.path);
        if (call.matches()) {
            new CpsRoutes(data, r).call(call.group(1));
            return true;
        }
        Matcher page = PAGE.matcher(r.path);
        if (page.matches()) {
            new CpsRoutes(data, r).page(page.group(1), page.group(2));
            return true;
        }
        return false;
    }

    private void call(String name) throws IOException {
        switch (name) {
            case "user/login":
                StandInServer.record("cps/login", r);
                r.sendJson(200, FeedRoutes.error(NOT_AVAILABLE, "未登录：登录服务不可用"));
                break;
            case "user/info":
                r.sendJson(200, FeedRoutes.error(NOT_AVAILABLE, "未登录"));
                break;
            case "user/bind":
                StandInServer.record("cps/bind", r);
                r.sendJson(200, FeedRoutes.error(NOT_AVAILABLE, "授权绑定不可用"));
                break;
            case "category/list":
                r.sendJson(200, FeedRoutes.ok(categories(r.paramInt("platform", PLATFORM_ALL))));
                break;
            case "product/list":
                productList();
                break;
            case "product/search":
                search();
                break;
            case "product/detail":
                detail();
                break;
            case "product/link":
                productLink();
                break;
            case "live/list":
                liveList();
                break;
            case "live/link":
                liveLink();
                break;
            case "link/parse":
                parse();
                break;
            case "activity/list":
                r.sendJson(200, FeedRoutes.ok(activityGroups(r.paramInt("categoryId", PLATFORM_ALL))));
                break;
            case "activity/fetch":
                fetchActivity();
                break;
            case "activity/transition":
                transition();
                break;
            case "activity/products":
                activityProducts();
                break;
            default:
                r.sendJson(404, FeedRoutes.error(404, "unknown cps call " + name));
        }
    }

    // ---- categories and products ------------------------------------------------------------------

    /** The categories holding products of the platform (all of them for 9 or an unknown one). */
    private JsonArray categories(int platform) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("categories")) {
            int id = StandInData.intVal(e.getAsJsonObject(), "categoryId", -1);
            for (JsonObject p : products()) {
                if (onPlatform(p, platform) && StandInData.intVal(p, "categoryId", -1) == id) {
                    out.add(e.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    /** One page of a category's products, each as {"product": ...}. */
    private void productList() throws IOException {
        int platform = r.paramInt("platform", PLATFORM_ALL);
        int category = r.paramInt("categoryId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products()) {
            if (onPlatform(p, platform) && (category == 0 || StandInData.intVal(p, "categoryId", -1) == category)) {
                list.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(sorted(list), r.paramInt("page", 1), r.paramInt("pageSize", 10))) {
            JsonObject wrap = new JsonObject();
            wrap.add("product", product(p));
            out.add(wrap);
        }
        r.sendJson(200, FeedRoutes.ok(out));
    }

    /** Products whose title, shop or category holds every term of the keyword. */
    private void search() throws IOException {
        String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        int platform = r.paramInt("platform", PLATFORM_ALL);
        List<JsonObject> list = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject p : products()) {
                String text = (StandInData.str(p, "title", "") + " " + StandInData.str(p, "shopName", "") + " "
                        + StandInData.str(p, "categoryName", "")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String term : keyword.split("\\s+")) {
                    all &= text.contains(term);
                }
                if (all && onPlatform(p, platform)) {
                    list.add(p);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(sorted(list), r.paramInt("page", 1), r.paramInt("pageSize", 10))) {
            out.add(product(p));
        }
        r.sendJson(200, FeedRoutes.ok(out));
    }

    /**
     * The order the sort buttons ask for (SortRadioGroup): searchType 1 price (orderType 0
     * ascending, 1 descending), 2 high rebate, 3 sales, 4 rebate percent; else as listed.
     */
    private List<JsonObject> sorted(List<JsonObject> list) {
        int searchType = r.paramInt("searchType", 0);
        int orderType = r.paramInt("orderType", 0);
        Comparator<JsonObject> c = null;
        if (searchType == 1) {
            c = Comparator.comparingInt(CpsRoutes::realPrice);
            if (orderType == 1) {
                c = c.reversed();
            }
        } else if (searchType == 2) {
            c = Comparator.comparingInt((JsonObject p) -> StandInData.intVal(p, "backFee", 0)).reversed();
        } else if (searchType == 3) {
            c = Comparator.comparingInt((JsonObject p) -> StandInData.intVal(p, "sales", 0)).reversed();
        } else if (searchType == 4) {
            c = Comparator.comparingDouble((JsonObject p) -> StandInData.intVal(p, "backFee", 0) / (double) Math.max(1, realPrice(p))).reversed();
        }
        List<JsonObject> out = new ArrayList<>(list);
        if (c != null) {
            out.sort(c);
        }
        return out;
    }

    private void detail() throws IOException {
        JsonObject p = findProduct(r.param("productId", ""));
        if (p == null) {
            r.sendJson(200, FeedRoutes.error(404, "商品不存在"));
            return;
        }
        JsonObject d = product(p);
        JsonArray imgs = new JsonArray();
        imgs.add(d.get("cover"));
        for (String spec : StandInData.strings(p.getAsJsonArray("images"))) {
            imgs.add(FeedRoutes.imageUrl(r, spec, 750, 750));
        }
        d.add("imgs", imgs);
        d.remove("images");
        d.addProperty("detailUrl", r.selfBase() + "/cps/item/" + StandInData.str(p, "productId") + ".html");
        d.addProperty("shopLogo", FeedRoutes.imageUrl(r, StandInData.str(p, "cover"), 96, 96));
        JsonObject score = p.getAsJsonObject("shopScore");
        if (score != null) {
            d.add("shopScore", score.deepCopy());
        }
        r.sendJson(200, FeedRoutes.ok(d));
    }

    /** The promotion link of the product named in the body (listProduct, else detailProduct). */
    private void productLink() throws IOException {
        JsonObject body = r.jsonBody();
        String id = null;
        for (String key : new String[]{"listProduct", "detailProduct"}) {
            JsonObject o = body.getAsJsonObject(key);
            if (o != null && StandInData.str(o, "productId") != null) {
                id = StandInData.str(o, "productId");
                break;
            }
        }
        JsonObject p = id == null ? null : findProduct(id);
        if (p == null) {
            r.sendJson(200, FeedRoutes.error(404, "商品不存在"));
            return;
        }
        r.sendJson(200, FeedRoutes.ok(link(p, null)));
    }

    // ---- live rooms ------------------------------------------------------------------------------

    private void liveList() throws IOException {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : arr("lives")) {
            rooms.add(e.getAsJsonObject());
        }
        JsonArray out = new JsonArray();
        for (JsonObject room : page(rooms, r.paramInt("page", 1), r.paramInt("pageSize", 10))) {
            JsonObject o = room.deepCopy();
            o.addProperty("authorPic", FeedRoutes.imageUrl(r, StandInData.str(room, "authorPic"), 120, 120));
            JsonArray items = new JsonArray();
            for (String id : StandInData.strings(room.getAsJsonArray("productIds"))) {
                JsonObject p = findProduct(id);
                if (p != null) {
                    items.add(product(p));
                }
            }
            o.remove("productIds");
            o.add("productInfos", items);
            if (!o.has("lotteryInfos")) {
                o.add("lotteryInfos", new JsonArray());
            }
            out.add(o);
        }
        r.sendJson(200, FeedRoutes.ok(out));
    }

    /** The link of a live room, or of one of its products when productId is given. */
    private void liveLink() throws IOException {
        String liveId = r.param("liveId", "");
        JsonObject room = null;
        for (JsonElement e : arr("lives")) {
            if (liveId.equals(StandInData.str(e.getAsJsonObject(), "liveId"))) {
                room = e.getAsJsonObject();
            }
        }
        if (room == null) {
            r.sendJson(200, FeedRoutes.error(3102, "直播已结束"));
            return;
        }
        String productId = r.param("productId");
        if (productId != null && !productId.isEmpty()) {
            JsonObject p = StandInData.inArray(room.getAsJsonArray("productIds"), productId) ? findProduct(productId) : null;
            if (p == null) {
                r.sendJson(200, FeedRoutes.error(404, "商品不在该直播间"));
                return;
            }
            r.sendJson(200, FeedRoutes.ok(link(p, liveId)));
            return;
        }
        JsonObject link = new JsonObject();
        link.addProperty("shortUrl", r.selfBase() + "/cps/live/" + liveId + ".html");
        link.addProperty("shareText", "【直播】" + StandInData.str(room, "authorName", "") + "\n观看直播：" + r.selfBase() + "/cps/live/" + liveId + ".html");
        r.sendJson(200, FeedRoutes.ok(link));
    }

    // ---- link parse ------------------------------------------------------------------------------

    /**
     * Finds the product a pasted text names: by the command (￥code￥) of one of its links, by a
     * link to its page or with its id in the query / path, else by the longest run of its title
     * found in the text (at least 4 characters). Answers {product, link}, or code 1 when none.
     */
    private void parse() throws IOException {
        String text = StandInData.str(r.jsonBody(), "link", "");
        JsonObject found = null;
        Matcher m = COMMAND.matcher(text);
        while (found == null && m.find()) {
            for (JsonObject p : products()) {
                if (m.group(1).equals(commandCode(p))) {
                    found = p;
                    break;
                }
            }
        }
        Matcher u = URL.matcher(text);
        while (found == null && u.find()) {
            found = productOfUrl(u.group());
        }
        if (found == null) {
            String plain = text.replaceAll("\\s+", "");
            int best = 3;
            for (JsonObject p : products()) {
                int run = longestCommonRun(plain, StandInData.str(p, "title", "").replaceAll("\\s+", ""));
                if (run > best) {
                    best = run;
                    found = p;
                }
            }
        }
        StandInServer.record("cps/link_parse", r);
        if (found == null) {
            r.sendJson(200, FeedRoutes.error(NOT_AVAILABLE, "未识别到商品"));
            return;
        }
        JsonObject out = new JsonObject();
        out.add("product", product(found));
        out.add("link", link(found, null));
        r.sendJson(200, FeedRoutes.ok(out));
    }

    private JsonObject productOfUrl(String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Map<String, String> query = new LinkedHashMap<>();
        StandInRequest.parseForm(uri.getRawQuery(), query);
        for (String key : new String[]{"productId", "id", "itemId", "item_id", "goods_id", "goodsId", "skuId", "sku"}) {
            JsonObject p = query.containsKey(key) ? findProduct(query.get(key)) : null;
            if (p != null) {
                return p;
            }
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        for (String segment : path.split("/")) {
            JsonObject p = segment.isEmpty() ? null : findProduct(segment.replaceAll("\\.[a-z]+$", ""));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static int longestCommonRun(String a, String b) {
        int best = 0;
        int[] prev = new int[b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            int[] cur = new int[b.length() + 1];
            for (int j = 1; j <= b.length(); j++) {
                if (a.charAt(i - 1) == b.charAt(j - 1)) {
                    cur[j] = prev[j - 1] + 1;
                    best = Math.max(best, cur[j]);
                }
            }
            prev = cur;
        }
        return best;
    }

    // ---- activities ------------------------------------------------------------------------------

    /** The home's activity groups; for a platform (1-4) only that platform's activities. */
    private JsonArray activityGroups(int platform) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("activityGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray infos = new JsonArray();
            for (String id : StandInData.strings(g.getAsJsonArray("activityIds"))) {
                JsonObject a = findActivity(id);
                if (a != null && onPlatform(a, platform)) {
                    infos.add(activity(a));
                }
            }
            if (infos.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("plateType", StandInData.intVal(g, "plateType", 1));
                o.add("activityInfos", infos);
                out.add(o);
            }
        }
        return out;
    }

    /** The interstitial activity of the day's index, going round the list. */
    private void fetchActivity() throws IOException {
        List<String> ids = StandInData.strings(data.cps.getAsJsonArray("interstitial"));
        JsonObject a = ids.isEmpty() ? null : findActivity(ids.get(Math.floorMod(r.paramInt("index", 0), ids.size())));
        if (a == null) {
            r.sendJson(200, FeedRoutes.error(404, "暂无活动"));
        } else {
            r.sendJson(200, FeedRoutes.ok(activity(a)));
        }
    }

    private void transition() throws IOException {
        JsonObject a = findActivity(r.param("activityId", ""));
        if (a == null || StandInData.intVal(a, "type", 0) != 1) {
            r.sendJson(200, FeedRoutes.error(404, "活动不存在"));
            return;
        }
        String id = StandInData.str(a, "activityId");
        JsonObject o = new JsonObject();
        o.addProperty("desc", StandInData.str(a, "desc", StandInData.str(a, "title")));
        o.addProperty("img", FeedRoutes.imageUrl(r, StandInData.str(a, "cover"), 750, 1000));
        o.addProperty("shortUrl", r.selfBase() + "/cps/act/" + id + ".html");
        o.addProperty("command", "￥" + code("act:" + id) + "￥");
        r.sendJson(200, FeedRoutes.ok(o));
    }

    private void activityProducts() throws IOException {
        JsonObject a = findActivity(r.param("activityId", ""));
        if (a == null) {
            r.sendJson(200, FeedRoutes.error(404, "活动不存在"));
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : StandInData.strings(a.getAsJsonArray("productIds"))) {
            JsonObject p = findProduct(id);
            if (p != null) {
                list.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(list, r.paramInt("page", 1), r.paramInt("pageSize", 10))) {
            out.add(product(p));
        }
        r.sendJson(200, FeedRoutes.ok(out));
    }

    private JsonObject activity(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("productIds");
        o.remove("desc");
        o.addProperty("cover", FeedRoutes.imageUrl(r, StandInData.str(a, "cover"), 750, 300));
        if (StandInData.intVal(a, "type", 0) == 3) {
            o.addProperty("h5Url", r.selfBase() + "/cps/act/" + StandInData.str(a, "activityId") + ".html");
        }
        return o;
    }

    // ---- pages -----------------------------------------------------------------------------------

    private void page(String kind, String id) throws IOException {
        String title = null;
        if ("item".equals(kind)) {
            JsonObject p = findProduct(id);
            title = p == null ? null : StandInData.str(p, "title");
        } else if ("act".equals(kind)) {
            JsonObject a = findActivity(id);
            title = a == null ? null : StandInData.str(a, "title");
        } else {
            for (JsonElement e : arr("lives")) {
                if (id.equals(StandInData.str(e.getAsJsonObject(), "liveId"))) {
                    title = StandInData.str(e.getAsJsonObject(), "authorName");
                }
            }
        }
        if (title == null) {
            r.sendText(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
            return;
        }
        r.sendText(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + FeedRoutes.esc(title) + "</title></head><body><h1>" + FeedRoutes.esc(title) + "</h1></body></html>");
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private List<JsonObject> products() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr("products")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject findProduct(String id) {
        for (JsonObject p : products()) {
            if (id.equals(StandInData.str(p, "productId")) || id.equals(StandInData.str(p, "uniqueId"))) {
                return p;
            }
        }
        return null;
    }

    private JsonObject findActivity(String id) {
        for (JsonElement e : arr("activities")) {
            if (id.equals(StandInData.str(e.getAsJsonObject(), "activityId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as ProductBean reads it: the cover colour becomes a placeholder image url. */
    private JsonObject product(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("cover", FeedRoutes.imageUrl(r, StandInData.str(p, "cover"), 300, 300));
        o.remove("images");
        o.remove("shopScore");
        return o;
    }

    /** The promotion link of a product (in a live room when liveId is set). */
    private JsonObject link(JsonObject p, String liveId) {
        String id = StandInData.str(p, "productId");
        String url = r.selfBase() + "/cps/item/" + id + ".html" + (liveId == null ? "" : "?live=" + liveId);
        JsonObject o = new JsonObject();
        o.addProperty("shortUrl", url);
        o.addProperty("command", "￥" + commandCode(p) + "￥");
        return o;
    }

    private static String commandCode(JsonObject p) {
        return code("item:" + StandInData.str(p, "productId"));
    }

    /** An 11-character code of letters and digits derived from the key. */
    private static String code(String key) {
        String md5 = FeedRoutes.md5(key);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            int v = Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16) % 36;
            sb.append(v < 10 ? (char) ('0' + v) : (char) ('A' + v - 10));
        }
        return sb.toString();
    }

    private static int realPrice(JsonObject p) {
        int coupon = StandInData.intVal(p, "couponPrice", 0);
        return coupon > 0 ? coupon : StandInData.intVal(p, "price", 0);
    }

    private static boolean onPlatform(JsonObject o, int platform) {
        return platform < 1 || platform > 4 || StandInData.intVal(o, "platform", 0) == platform;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int s = Math.max(1, Math.min(size, 50));
        int from = (Math.max(1, page) - 1) * s;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + s));
    }

    private JsonArray arr(String key) {
        JsonArray a = data.cps == null ? null : data.cps.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }
}
