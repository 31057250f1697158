/*
 * Turns a custom-scheme link into a launch of a device app store's details page, using the target
 * package id and a comma-separated list of store tags from its query. startAppMarket checks the
 * prefix, reads the id and gets the tag list from getMarkets. It then uses RomUtils to pick at
 * most one device branch and passes formatted intent URIs to CommonUtils.startApp.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class AppMarketUtils {

    public static String URI_PREFIX = "smartapp://marketdetails?";

    public static boolean startAppMarket(Context context, String uri) {
        if (uri == null || !uri.startsWith(URI_PREFIX)) {
            return false;
        }
        Uri data = Uri.parse(uri);
        String  pkg = data.getQueryParameter("id");
        List<String> markets = getMarkets(data);
        if (pkg == null || markets == null) {
            return false;
        }

        String formatUri = "market://details?id=%s#Intent;package=%s;end";
        // This branch tries two store packages in order and returns true on the first successful
        // start. If both fail it returns false without trying the later branches.
        if (markets.contains("oppo") && (RomUtils.isOPPO() || RomUtils.isOnePlus() || RomUtils.isRealMe())) {
            String[] detailsUris = new String[] {
                    String.format(formatUri, pkg, "com.heytap.market"),
                    String.format(formatUri, pkg, "com.oppo.market"),
            };
            for (int i = 0; i < detailsUris.length; i++) {
                boolean isSuc = CommonUtils.startApp(context, detailsUris[i]);
                if (isSuc) {
                    return true;
                }
            }
            return false;
        } else if (RomUtils.isVIVO() && markets.contains("vivo")) {
            return CommonUtils.startApp(context, String.format(formatUri, pkg, "com.bbk.appstore"));
        } else if (RomUtils.isHuaWei() && markets.contains("huawei")) {
            return CommonUtils.startApp(context, String.format(formatUri, pkg, "com.huawei.appmarket"));
        } else if (RomUtils.isXiaoMi() && markets.contains("xiaomi")) {
            return CommonUtils.startApp(context, String.format(formatUri, pkg, "com.xiaomi.market"));
        }
        return false;
    }

    /**
     * The query value is URL-decoded once more and split on commas, so markets=a,b yields [a, b].
     * A missing value or a decode failure yields null, which makes the caller return false.
     */
    private static List<String> getMarkets(Uri data) {
        String markets = data.getQueryParameter("markets");
        String marketsDecode = null;
        if (markets != null) {
            try {
                marketsDecode = URLDecoder.decode(markets,"utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {

            }
        }
        if (marketsDecode != null) {
            String[] split = marketsDecode.split(",");
            return Arrays.asList(split);
        }
        return null;
    }
}
