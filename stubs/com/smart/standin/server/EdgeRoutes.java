/*
 * Stand-in for the maker's servers, the calls of the web view SDK and of the zhitou ad SDK:
 * the web ad config (WebViewAdDataGetService, path R.string.smart_webp_api_ad_list_path on
 * smart_webp_host_domain; from webplus.json), the RTB ad of the web page scripts
 * (RtbAdDataGetService, smart_webp_api_rtb_ad_path: no ad, as the ad SDK stand-ins) and the
 * zhitou installed-apps report (UrlBuilder "ad/applist?" on sdk-host, reached through the proxy;
 * recorded as "zhitou/applist").
 */
package com.smart.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class EdgeRoutes {

    private EdgeRoutes() {
    }

    /** Answers the request when it is one of these calls; false when it is none. */
    static boolean handle(StandInData data, StandInRequest r) throws IOException {
        String p = r.path;
        if (p.endsWith("/api/webp/ad/list.do")) {
            // AdConfigParser reads "conf" and "datas" at the top level.
            JsonObject res = data.readObject("webplus.json");
            res.remove("rtb");
            for (JsonElement d : res.getAsJsonArray("datas")) { // a script given as a path is this server's file
                JsonArray js = d.getAsJsonObject().getAsJsonArray("jsdata");
                for (JsonElement j : js == null ? new JsonArray() : js) {
                    String ju = StandInData.str(j.getAsJsonObject(), "ju", "");
                    if (ju.startsWith("/")) {
                        j.getAsJsonObject().addProperty("ju", r.selfBase() + ju);
                    }
                }
            }
            res.addProperty("code", 0);
            StandInServer.record("webp/adlist", r);
            r.sendJson(200, res);
        } else if (p.endsWith("/api/webp/rtb/ad.do")) {
            // RtbAdDataGetService.parseAdData: data {aid, error_code, expiration_time, adms[]}.
            JsonObject rtb = data.readObject("webplus.json").getAsJsonObject("rtb");
            JsonObject d = new JsonObject();
            d.addProperty("aid", r.param("at", ""));
            d.addProperty("error_code", rtb == null ? 1 : StandInData.intVal(rtb, "error_code", 1));
            d.addProperty("expiration_time", rtb == null ? 0 : StandInData.intVal(rtb, "expiration_time", 0));
            d.add("adms", new JsonArray());
            StandInServer.record("webp/rtb", r);
            r.sendJson(200, FeedRoutes.ok(d));
        } else if (p.endsWith("/ad/applist")) {
            StandInServer.record("zhitou/applist", r);
            r.sendJson(200, FeedRoutes.ok(null));
        } else {
            return false;
        }
        return true;
    }
}
