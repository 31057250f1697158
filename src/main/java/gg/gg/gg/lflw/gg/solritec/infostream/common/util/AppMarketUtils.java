package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class AppMarketUtils {
    /**
     * The prefix check is a plain startsWith match, so the scheme and host must match this text
     * exactly, case included.
     */
    public static String URI_PREFIX = "smartapp://marketdetails?";

    /**
     * Opens the vendor app store detail page for a URI such as
     * smartapp://marketdetails?id=xx&markets=oppo,vivo
     *
     * @return true if a store activity was started
     */
    public static boolean startAppMarket(Context context, String mUri) {
        if (mUri == null || !mUri.startsWith(URI_PREFIX)) {
            return false;
        }

        Uri data = Uri.parse(mUri);
        final String id = data.getQueryParameter("id");
        List<String> markets = getMarkets(data);

        // A missing id, or a markets value that is absent or fails to decode, returns false before
        // any ROM check.
        if (id == null || markets == null) {
            return false;
        }

        String formatUri = "market://details?id=%s#Intent;package=%s;end";

        if (markets.contains("oppo") &&
                (RomUtils.isOPPO() || RomUtils.isOnePlus() || RomUtils.isRealMe())) {
            String[] pkgNames = new String[]{"com.heytap.market", "com.oppo.market"};

            // The two packages are tried in order and the first that starts wins; if neither
            // starts, control falls through to the final return false.
            for (int i = 0; i < pkgNames.length; i++) {
                String uri = String.format(formatUri, id, pkgNames[i]);

                if (CommonUtils.startApp(context, uri)) {
                    return true;
                }
            }
        } else if (RomUtils.isVIVO() && markets.contains("vivo")) {
            String pkg = "com.bbk.appstore";
            String uri = String.format(formatUri, id, pkg);

            return CommonUtils.startApp(context, uri);
        } else if (RomUtils.isHuaWei() && markets.contains("huawei")) {
            String pkg = "com.huawei.appmarket";
            String uri = String.format(formatUri, id, pkg);

            return CommonUtils.startApp(context, uri);
        } else if (RomUtils.isXiaoMi() && markets.contains("xiaomi")) {
            String pkg = "com.xiaomi.market";
            String uri = String.format(formatUri, id, pkg);

            return CommonUtils.startApp(context, uri);
        }

        return false;
    }

    private static List<String> getMarkets(Uri data) {
        String markets = data.getQueryParameter("markets");
        String src = null;

        if (markets != null) {
            try {
                // getQueryParameter has already percent-decoded once, so this is a second decode:
                // a raw oppo%252Cvivo becomes oppo,vivo. A decode error leaves src null and the
                // method returns null.
                src = URLDecoder.decode(markets, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            }
        }

        if (src != null) {
            // Entries are not trimmed, so "a, b" yields " b", which contains() will not match;
            // Arrays.asList gives a fixed-size list.
            String[] splits = src.split(",");
            return Arrays.asList(splits);
        }

        return null;
    }
}
