/*
 * Opens an app's detail page in the device maker's app store from a link that starts with the
 * prefix. startAppMarket reads the package id and a comma-separated market list, then picks the
 * store that matches both the device ROM and that list. It returns false when the link, id or
 * markets are missing, when no branch applies, or when the launch fails.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

/**
 * 跳转到应用市场的详情页面
 * <p>
 *     样例：smartapp://marketdetails?id=com.example.app&markets=huawei,xiaomi
 * </p>
 */
public class AppMarketUtils {
	public static String URI_PREFIX = "smartapp://marketdetails?";

	/**
	 * Splits the decoded markets value on commas, so markets=huawei,xiaomi gives [huawei, xiaomi].
	 * It returns null when the parameter is absent or decoding throws.
	 */
	private static List<String> getMarkets(Uri uri) {
		String encodeMarkets = uri.getQueryParameter("markets");

		String markets = null;
		if (encodeMarkets != null) {
			try {
				markets = URLDecoder.decode(encodeMarkets, "utf-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			}
		}

		if (markets != null) {
			return Arrays.asList(markets.split(","));
		} else {
			return null;
		}
	}

	public static boolean startAppMarket(Context context, String link) {
		if (link != null && link.startsWith(URI_PREFIX)) {
			Uri uri = Uri.parse(link);
			String packageName = uri.getQueryParameter("id");
			List<String> markets = getMarkets(uri);

			if (packageName != null && markets != null) {
				// Entries must match exactly, so " oppo" with a space fails. OPPO, OnePlus and
				// realme devices try two store packages in turn and fall through to false if
				// neither starts.
				if (markets.contains("oppo") && (RomUtils.isOPPO() || RomUtils.isOnePlus() || RomUtils.isRealMe())) {
					//OPPO
					String[] mkt = new String[]{
							String.format("market://details?id=%s#Intent;package=%s;end", packageName, "com.heytap.market"),
							String.format("market://details?id=%s#Intent;package=%s;end", packageName, "com.oppo.market")
					};

					for (int i = 0; i < mkt.length; i++) {
						if (CommonUtils.startApp(context, mkt[i])) {
							return true;
						}
					}
				} else if (RomUtils.isVIVO() && markets.contains("vivo")) {
					//Vivo
					String mkt = String.format("market://details?id=%s#Intent;package=%s;end", packageName, "com.bbk.appstore");
					// The other vendors get a single store attempt, and its result is returned
					// directly.
					return CommonUtils.startApp(context, mkt);
				} else if (RomUtils.isHuaWei() && markets.contains("huawei")) {
					//Huawei
					String mkt = String.format("market://details?id=%s#Intent;package=%s;end", packageName, "com.huawei.appmarket");
					return CommonUtils.startApp(context, mkt);
				} else if (RomUtils.isXiaoMi() && markets.contains("xiaomi")) {
					//小米应用商店
					String mkt = String.format("market://details?id=%s#Intent;package=%s;end", packageName, "com.xiaomi.market");
					return CommonUtils.startApp(context, mkt);
				}
			}
		}

		return false;
	}
}
