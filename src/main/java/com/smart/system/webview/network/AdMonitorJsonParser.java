package com.smart.system.webview.network;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.smart.system.webview.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控解析工具，由于监控结构一致，统一解析，不同广告统一处理
 */
public class AdMonitorJsonParser {

    private static final String TAG = "AdMonitorJsonParser";

    public static List<String> parseClickPvMonitor(String clickPvUrls) {
        if (TextUtils.isEmpty(clickPvUrls)) {
            Log.e(TAG, "parseClickPvMonitor TextUtils.isEmpty(clickPvUrls) , return null;");
            return null;
        }
        DebugLogUtil.d(TAG, "TestMonitor parseClickPvMonitor clickPvUrls:" + clickPvUrls);
        if (clickPvUrls.startsWith("http://")) {
            return parseClickpvMonitorFromOld(clickPvUrls);
        }
        return parseClickPvMonitorFromJson(clickPvUrls);
    }

    private static List<String> parseClickPvMonitorFromJson(String clickPvUrls) {
        // urls stays null if the JSONArray constructor throws, so malformed JSON returns null
        // rather than an empty list.
        List<String> urls = null;
        try {
            JSONArray jsonArray = new JSONArray(clickPvUrls);
            if (jsonArray == null || jsonArray.length() <= 0) {
                Log.e(TAG,
                        "parseClickPvMonitorFromJson jsonArray == null || jsonArray.length() <= 0 , return null;");
                return null;
            }
            urls = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Non-string elements are converted with toString, so a number becomes its text
                // and a JSON null becomes the string "null", which is kept.
                String url = jsonArray.get(i).toString();
                if (TextUtils.isEmpty(url)) {
                    Log.e(TAG, "parseClickPvMonitorFromJson TextUtils.isEmpty(url) , continue;");
                    continue;
                }
                urls.add(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * @param clickPvUrls (多个url用','分割)
     */
    private static List<String> parseClickpvMonitorFromOld(String clickPvUrls) {
        if (TextUtils.isEmpty(clickPvUrls)) {
            Log.e(TAG, "parseClickpvMonitorFromOld TextUtils.isEmpty(clickPvUrls) , return null;");
            return null;
        }
        // split drops trailing empty pieces, and the isEmpty check below skips empty pieces in the
        // middle; "a,,b," yields [a, b]. Whitespace is not trimmed.
        String[] urls = clickPvUrls.split(",");
        if (urls == null || urls.length <= 0) {
            Log.e(TAG,
                    "parseClickpvMonitorFromOld urls == null || urls.length <= 0 , return null;");
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                Log.e(TAG, "parseClickpvMonitorFromOld TextUtils.isEmpty(url) , continue;");
                continue;
            }
            list.add(url);
        }
        return list;
    }

    /**
     * pv 格式 Json{ {} }
     */
    public static SparseArray<List<String>> parsePvMonitorFromJson(String pvJsonArray) {

        SparseArray<List<String>> adInfos = null;
        try {
            // Any exception, including one thrown part way through the loop, is caught below, so
            // entries added before the failure are still returned.
            JSONArray jArray = new JSONArray(pvJsonArray);
            if (jArray.length() <= 0) {
                return null;
            }
            adInfos = new SparseArray<List<String>>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject joData = jArray.optJSONObject(i);
                if (joData == null) {
                    Log.e(TAG, "parsePvMonitorFromJson joData == null , continue;");
                    continue;
                }
                // 获取内部含有tvmurl 监测曝光
                JSONArray urlArray = null;
                // "tvmurl" takes precedence. If it is present but not an array, optJSONArray
                // returns null, "vmurl" is not tried, and the object is skipped.
                if (joData.has("tvmurl")) {
                    urlArray = joData.optJSONArray("tvmurl");
                } else if (joData.has("vmurl")) {
                    urlArray = joData.optJSONArray("vmurl");
                } else {
                    urlArray = null;
                    Log.e(TAG, "parsePvMonitorFromJson 曝光检测url组中中没有“tvmurl”或“vmurl”字段");
                }

                if (urlArray == null || urlArray.length() <= 0) {
                    Log.e(TAG, "parsePvMonitorFromJson urlArray == null || urlArray.length() <= 0, continue;");
                    continue;
                }
                List<String> urls = new ArrayList<String>();
                int size = urlArray.length();
                for (int j = 0; j < size; j++) {
                    String url = urlArray.get(j).toString();
                    if (TextUtils.isEmpty(url)) {
                        Log.e(TAG, "parsePvMonitorFromJson TextUtils.isEmpty(url), continue;");
                        continue;
                    }
                    urls.add(url);
                }
                if (urls == null || urls.size() <= 0) {
                    Log.e(TAG, "parsePvMonitorFromJson urls == null || urls.size() <= 0, continue;");
                    continue;
                }
                // An object without "vd" is grouped under key 0.
                int vd = joData.optInt("vd", 0);
                // 添加到vd,urls集合中
                putAdInfos(urls, vd, adInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adInfos;
    }

    /**
     * 已有vd上报添加到之前的。
     */
    static void putAdInfos(List<String> urls, int vd, SparseArray<List<String>> adInfos) {
        // Mutates the passed urls list by appending the URLs already stored for the same vd after
        // the new ones. For example, if vd 1 holds [a] and the new list is [b], the result is [b,
        // a]. adInfos must be non-null.
        if (urls == null) {
            return;
        }
        List<String> oldUrls = adInfos.get(vd);
        if (oldUrls != null && oldUrls.size() > 0) {
            urls.addAll(oldUrls);
        }
        adInfos.put(vd, urls);
    }

}
