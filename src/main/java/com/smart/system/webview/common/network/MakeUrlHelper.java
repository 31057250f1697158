/*
 * Builds request URLs from a domain, a path and URL-encoded query pairs. The context-based makeUrl
 * picks the test or production domain depending on whether the test environment marker exists on
 * storage. It then appends the path, the shared parameters (device name, language, mcc and request
 * source) and any caller pairs joined by '&'. The other makeUrl takes its domain from the caller,
 * adds no shared parameters and trims the trailing '&'.
 */
package com.smart.system.webview.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.webview.common.data.AppConstants;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.debug.EnvironmentConfig;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MakeUrlHelper {
    private static final String TAG = "MakeUrlHelper";
    // 设备的名字
    public static final String DEVICE_NAME = "dn";
    public static final String MCC = "mcc";
    // 语言
    public static final String LANGUAGE = "lan";
    // 请求来源
    private static final String REQUEST_FROM = "f";

    private static final String TEST_VERSION = "edit_version_1.0";

    /**
     * URLEncodedUtils joins the pairs with '&' and encodes names and values as UTF-8, giving
     * "dn=...&lan=en&mcc=...&f=8000000" with no leading '?' or '&'.
     */
    private static String getBaseParamsUrl(Context context) {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair(DEVICE_NAME, getDeviceName()));
        pairList.add(new BasicNameValuePair(LANGUAGE,  Locale.getDefault().getLanguage()));
        pairList.add(new BasicNameValuePair(MCC, DeviceUtils.getMcc(context)));
        pairList.add(new BasicNameValuePair(REQUEST_FROM, "8000000"));
        return URLEncodedUtils.format(pairList, "utf-8");
    }

    private static String getDeviceName() {
        return com.smart.system.webview.common.util.DeviceUtils.getDeviceName();
    }

    private static String getDomainUrl(Context context) {
        // url starts empty, so this branch always runs and the domain depends only on the
        // test-environment check.
        String url = "";
        if (TextUtils.isEmpty(url)) {
            if (EnvironmentConfig.testEnvironmentPathOnSDisExist()) {
                url = AppConstants.TEST_DOMAIN_URL;
            } else {
                url = AppConstants.DOMAIN_URL;
            }
        }
        return url;
    }

    /**
     * Returns the fixed test version string when the immediate-wallpaper test switch is on,
     * otherwise the cached APK version name.
     */
    public static String getVersionName(Context context) {
        boolean isImmediately = EnvironmentConfig.testGetWallpaperImmediately();
        DebugLogUtil.d(TAG, "selectionVersion isImmediately:" + isImmediately);
        return isImmediately ? TEST_VERSION : DataCache.getVersionName(context);
    }

    /**
     * No separator is inserted between url and the shared parameters, so url must end with '?' or
     * '&', e.g. domain + "list?" + "dn=..." and then "&" + the caller's pairs.
     */
    public static String makeUrl(Context context, String url, List<NameValuePair> params) {
        String domainUrl = getDomainUrl(context);
        domainUrl += url;
        // 基本的公共参数
        domainUrl += getBaseParamsUrl(context);

        if (null != params && params.size() > 0) {
            domainUrl = domainUrl + "&" + URLEncodedUtils.format(params, "utf-8");
        }
        return domainUrl;
    }

    public static String makeUrl(String url, String domainUrl, List<NameValuePair> params) {
        domainUrl += url;
        if (null != params && params.size() > 0) {
            domainUrl += URLEncodedUtils.format(params, "utf-8") + "&";
        }
        // Cuts at the last '&'. With pairs this drops the '&' added above, e.g. "h/a?" + "x=1&"
        // gives "h/a?x=1". Without pairs it removes everything from the last '&' already in
        // domainUrl + url, and if there is none, lastIndexOf returns -1 and substring throws.
        domainUrl = domainUrl.substring(0, domainUrl.lastIndexOf("&"));
        DebugLogUtil.d(TAG, "MakeUrl : url is " + domainUrl);
        return domainUrl;
    }
}
