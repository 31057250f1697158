/*
 * Turns the ad configuration JSON into placement beans and JS ad beans, saves its conf section to
 * preferences, and keeps JS files cached in the app cache folder "smart_webplus_js_files". Both
 * parsers walk the same "datas" array and group beans by each group's "pid". downloadJsFilesIfNeed
 * reuses parseJsConfigJson to collect URLs. It and updateJsFileIfNeed both download into a
 * temporary file through downloadFile, rename it into place, and report success, failure or
 * exception through StatsAgent2.
 */
package com.smart.system.webview.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.bean.AdPlacementDataBean;
import com.smart.system.webview.bean.JsAdDataBean;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.request.RequestApi;
import com.smart.system.webview.common.thread.NotImmediateWorkerPool;
import com.smart.system.webview.common.thread.Worker;
import com.smart.system.webview.common.util.CommonUtils;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.stats.DataMap;
import com.smart.system.webview.umeng.UmEventId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigParser {

    private static final String TAG = "AdConfigParser";
    /**
     * Prefix for temporary download files, with the current time in milliseconds appended to it.
     */
    private static final String JS_TEMP_FILE = "js_temp_file_";

    /**
     * 下载文件
     */
    private static boolean downloadFile(Context context, String url, File file) throws NetException {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Any old file at the target is removed first so createNewFile can succeed. A false
            // from createNewFile returns false without touching the network.
            if (file.exists()) {
                DebugLogUtil.d(TAG, "delete old file");
                file.delete();
            }

            if (!file.createNewFile()) {
                return false;
            }
            // The output file is opened before the request, so an empty file exists even if the
            // request fails. Both callers delete it in their own finally blocks.
            fileOutputStream = new FileOutputStream(file); // 文件流
            is = RequestApi.getInstance(context).requestGetInputStream(url);
            writeInputStreamToOutputStream(is, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // The input stream is closed in its own try, so a failure on close is printed and the
            // output stream is still closed.
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CommonUtils.close(fileOutputStream);
        }
        // True means the whole stream was copied; false comes only from createNewFile.
        return true;
    }


    /**
     * 下载js文件, 根据json文件中的url列表
     */
    public static void downloadJsFilesIfNeed(final Context context, final String jsonText) {
        // The work is queued on NotImmediateWorkerPool, so this returns at once and the caller
        // never sees the results. Outcomes are only logged and sent as statistics.
        NotImmediateWorkerPool.getInstance().execute(new Worker() {
            @Override
            protected void runTask() {

                // This is the same folder updateJsFileIfNeed uses, and mkdirs runs only when it is
                // missing.
                final File jsFolder = new File(context.getCacheDir(), "smart_webplus_js_files");
                if (!jsFolder.exists()) {
                    jsFolder.mkdirs();
                }

                Map<String, List<JsAdDataBean>> jsDataMap = parseJsConfigJson(jsonText);
                // parseJsConfigJson returns null only for empty text. Malformed JSON gives an
                // empty or partial map, which simply yields fewer URLs.
                if (jsDataMap == null) {
                    DebugLogUtil.d(TAG, "downloadJsFilesIfNeed JsDataMap is null");
                    return;
                }

                // 遍历所有的js url
                List<String> jsUrls = new ArrayList<>();
                // Collects each non-empty URL once across all placement groups, in first-seen
                // order. For example, two groups pointing at one script add it a single time.
                for (List<JsAdDataBean> gk : jsDataMap.values()) {
                    if (gk == null) {
                        continue;
                    }

                    for (JsAdDataBean bean : gk) {
                        if (bean == null) {
                            continue;
                        }

                        final String jsUrl = bean.getJsUrl();
                        if (!TextUtils.isEmpty(jsUrl) && !jsUrls.contains(jsUrl)) {
                            jsUrls.add(jsUrl);
                        }
                    }
                }

                // One temporary file, named from the current time, serves every URL in the loop.
                // The finally block deletes it after each attempt, and downloadFile also deletes
                // it before writing.
                File tempFile = new File(jsFolder, JS_TEMP_FILE + System.currentTimeMillis());
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                // download
                File jsFile;
                for (String jsUrl : jsUrls) {
                    // 检查文件是否已经下载过了，对于同名的文件，是否要做md5校验，暂时不做
                    jsFile = new File(jsFolder, NameUtil.constructValidFileNameByUrl(jsUrl));
                    // The cached name comes from NameUtil.constructValidFileNameByUrl, so a URL
                    // whose file already exists is skipped without any request.
                    if (jsFile.exists()) {
                        continue;
                    }

                    try {
                        // The rename runs only when downloadFile returned true. A failed rename is
                        // reported as "failed", the same as a failed download, under the
                        // predownload event.
                        if (downloadFile(context, jsUrl, tempFile) && tempFile.renameTo(jsFile)) {
                            DebugLogUtil.d(TAG, "downloadJsFilesIfNeed download success: " + jsUrl);
                            statsDownloadJsFile(context, UmEventId.EVENT_PRE_DOWNLOAD_JS_FILES, jsUrl, "success");
                        } else {
                            DebugLogUtil.d(TAG, "downloadJsFilesIfNeed download failed: " + jsUrl);
                            statsDownloadJsFile(context, UmEventId.EVENT_PRE_DOWNLOAD_JS_FILES, jsUrl, "failed");
                        }
                    } catch (NetException e) {
                        // A NetException ends only this URL's attempt, and the loop goes on with
                        // the next one.
                        DebugLogUtil.e(TAG, "downloadJsFilesIfNeed NetException: " + jsUrl, e);
                        statsDownloadJsFile(context, UmEventId.EVENT_PRE_DOWNLOAD_JS_FILES, jsUrl, "exception");
                    } finally {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                }
            }
        });
    }

    // 解析JSON数据,返回Map
    public static Map<String, List<AdPlacementDataBean>> parseAdPlacementConfigJson(String jsonText) {

        // Returns null only for empty text. Otherwise a map is always returned; if the JSON is
        // malformed, the catch below keeps whatever was built, which may be empty or partial.
        if (TextUtils.isEmpty(jsonText)) {
            DebugLogUtil.d(TAG, "JsonText is Null");
            return null;
        }
        DebugLogUtil.d(TAG, "Json : " + jsonText);
        Map<String, List<AdPlacementDataBean>> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            //广告数据部分
            JSONArray datas = (JSONArray) jsonObject.opt("datas");
            // A missing or empty "datas" array gives an empty map.
            if (datas != null && datas.length() > 0) {
                int length = datas.length();
                for (int i = 0; i < length; i++) {
                    JSONObject adGroup = datas.optJSONObject(i);
                    if (adGroup != null) {
                        // Groups are keyed by "pid", and a later group with the same pid replaces
                        // the earlier list in the map.
                        String pid = adGroup.optString("pid");
                        // 广告对象数组
                        JSONArray array = adGroup.optJSONArray("data");
                        if (array != null) {
                            List<AdPlacementDataBean> listAdData = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                // A non-object entry throws here, and the outer catch then stops
                                // all remaining parsing, not just this item.
                                JSONObject item = (JSONObject) array.get(j);
                                AdPlacementDataBean bean = new AdPlacementDataBean();
                                // Each field uses an opt getter, so a missing key gives 0 or an
                                // empty string unless a default is passed.
                                bean.setId(item.optInt("i"));
                                bean.setAdID(item.optString("aid"));
                                bean.setShowPage(item.optInt("sp"));
                                bean.setChannel(item.optString("ch"));
                                bean.setSwitch(item.optInt("s"));
                                bean.setDisappearTime(item.optInt("dt"));
                                bean.setActiveStartDay(item.optString("asd"));
                                bean.setActiveEndDay(item.optString("aed"));
                                bean.setTag(item.optString("tag"));
                                bean.setType(item.optInt("t"));
                                bean.setRawType(item.optInt("adt"));
                                bean.setBlackList(item.optString("bl"));
                                bean.setWhiteList(item.optString("wl"));
                                bean.setRegex(item.optString("pattern"));
                                bean.setDelay(item.optInt("delay"));
                                // Auto hide and show is on only when "sds" is exactly 1, and "sds"
                                // defaults to 0. "ra" and "sc" default to 1.
                                bean.setAutoHideAndShow(item.optInt("sds", 0) == 1);
                                bean.setSupportUserScrolled(item.optInt("ra",1));

                                bean.setAspectRatio((float)item.optDouble("whr"));
                                // A ratio below 0.0001, such as a zero or negative "whr", is
                                // stored as -1.
                                if (bean.getAspectRatio() < 0.0001f) {
                                    bean.setAspectRatio(-1.0f);
                                }

                                bean.setAdOpportunity(item.optInt("sc", 1));

                                JSONArray array1 = item.optJSONArray("at");
                                // A bean is added only when it has an "at" array. Entries without
                                // one are dropped, so a pid can map to an empty list.
                                if (array1 != null) {
                                    List<String> listTime = new ArrayList<>();
                                    for (int k = 0; k < array1.length(); k++) {
                                        // Each time entry is cast to String, so a non-string value
                                        // throws and the outer catch ends all parsing.
                                        listTime.add((String) array1.get(k));
                                    }
                                    bean.setActiveTime(listTime);
                                    listAdData.add(bean);
                                }
                            }
                            map.put(pid, listAdData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, e.toString());
        }
        return map;
    }

    /**
     * 解析配置文件conf字段
     */
    public static void parseConfigJson(String jsonText, Context context) {

        // Reads the "conf" object and writes the raw JSON plus each conf value to preferences in
        // one editor chain; empty text returns without writing anything.
        if (TextUtils.isEmpty(jsonText)) {
            DebugLogUtil.d(TAG, "JsonText is Null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            // If "conf" is absent, the cast yields null and the next line throws. The catch prints
            // the error and nothing is saved.
            JSONObject conf = (JSONObject) jsonObject.opt("conf");
            String jsMethodSecret = conf.optString("js_method_secret");
            int appJsSwitch = conf.optInt("ajs");
            // Missing keys fall back to the opt defaults (empty string, 0 or 0L), and those
            // defaults are saved as well.
            long logUploadInterval = conf.optLong("lui");
            String downloadWhiteList = conf.optString("dwl");
            String launchWhiteList = conf.optString("app_active_white_list");
            String launchBlackList = conf.optString("app_active_black_list");
            String launchAlertWhiteList = conf.optString("app_active_alert_white_list");
            String launchAlertBlackList = conf.optString("app_active_alert_black_list");
            String vlionInterAid = conf.optString("vlion_inter_aid");
            String vlionBannerAid = conf.optString("vlion_banner_aid");
            int compatibleBannerAspectRatio = conf.optInt("vlion_banner_aspect_ratio");
            String vlionRewardAid = conf.optString("vlion_reward_aid");
            String nanfengInterAid = conf.optString("nanfeng_inter_aid");
            String nanfengBannerAid = conf.optString("nanfeng_banner_aid");
            int compatibleBannerHeight = conf.optInt("nanfeng_banner_aspect_ratio");
            String nanfengRewardAid = conf.optString("nanfeng_reward_aid");

            // The raw text is kept under "adConfigJson" next to the extracted values. A single
            // apply ends the chain, so all keys are written in one batch.
            WebPlusPrefs.getPrefsEditor()
                    .putString("adConfigJson", jsonText)
                    .putString("downloadWhiteList", downloadWhiteList)
                    .putString("launchWhiteList", launchWhiteList)
                    .putString("launchBlackList", launchBlackList)
                    .putString("launchAlertWhiteList", launchAlertWhiteList)
                    .putString("launchAlertBlackList", launchAlertBlackList)
                    .putLong("logUploadInterval", logUploadInterval)
                    .putString("jsMethodSecret", jsMethodSecret)
                    .putInt("appJsSwitch", appJsSwitch)
                    .putString("vlion_inter_aid", vlionInterAid)
                    .putString("vlion_banner_aid", vlionBannerAid)
                    .putInt("vlion_banner_aspect_ratio", compatibleBannerAspectRatio)
                    .putString("vlion_reward_aid", vlionRewardAid)
                    .putString("nanfeng_inter_aid", nanfengInterAid)
                    .putString("nanfeng_banner_aid", nanfengBannerAid)
                    .putInt("nanfeng_banner_aspect_ratio", compatibleBannerHeight)
                    .putString("nanfeng_reward_aid", nanfengRewardAid)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析js广告数据
     */
    public static Map<String, List<JsAdDataBean>> parseJsConfigJson(String jsonText) {
        // Follows the same null and partial-map rules as parseAdPlacementConfigJson, but reads
        // each group's "jsdata" array and skips groups whose array is missing or empty.
        if (TextUtils.isEmpty(jsonText)) {
            DebugLogUtil.d(TAG, "JsonText is Null");
            return null;
        }
        DebugLogUtil.d(TAG, "Json : " + jsonText);

        // Android ArrayMap keyed by pid, where a repeated pid overwrites the earlier list.
        Map<String, List<JsAdDataBean>> map = new ArrayMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            //广告数据部分
            JSONArray datas = (JSONArray) jsonObject.opt("datas");
            if (datas != null && datas.length() > 0) {
                int length = datas.length();
                for (int i = 0; i < length; i++) {
                    JSONObject adGroup = datas.optJSONObject(i);
                    if (adGroup != null) {
                        String pid = adGroup.optString("pid");
                        // 广告对象数组
                        JSONArray jsArray = adGroup.optJSONArray("jsdata");
                        if (jsArray != null && jsArray.length() > 0) {
                            List<JsAdDataBean> jsBeans = new ArrayList<>();
                            for (int j = 0; j < jsArray.length(); j++) {
                                // Unlike placement beans, every JS entry is kept and no field is
                                // required. A non-object entry ends parsing through the catch.
                                JSONObject item = (JSONObject) jsArray.get(j);
                                JsAdDataBean bean = new JsAdDataBean();
                                bean.setId(item.optString("i"));
                                bean.setChannel(item.optString("ch"));
                                bean.setAdPositionSwitch(item.optInt("aps"));
                                bean.setShowPage(item.optInt("sp"));
                                bean.setMaxCount(item.optInt("mc"));
                                // A missing "p" gives NaN from optDouble, which is then narrowed
                                // to float.
                                bean.setProbability((float)item.optDouble("p"));
                                // An empty "ju" is kept here and later ignored by
                                // downloadJsFilesIfNeed.
                                bean.setJsUrl(item.optString("ju"));
                                {
                                    String whiteList = item.optString("wl");
                                    String blackList = item.optString("bl");
                                    bean.setWhiteList(whiteList);
                                    bean.setBlackList(blackList);
                                    bean.setRegex(item.optString("pattern"));
                                }

                                jsBeans.add(bean);
                            }
                            map.put(pid, jsBeans);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLogUtil.d(TAG, e.toString());
        }
        return map;
    }

    /**
     * Sends one event with two parameters: the URL, and one of "success", "failed" or "exception",
     * under the predownload or update event id the caller passes.
     */
    private static void statsDownloadJsFile(Context context, String eventId, String jsUrl, String downloadRet) {
        StatsAgent2.onEvent(context, eventId,
                DataMap.get()
                        .append("jsUrl", jsUrl)
                        .append("result", downloadRet)
        );
    }

    /**
     * Runs the download on the calling thread, unlike downloadJsFilesIfNeed, and replaces jsFile
     * by renaming the temporary file onto it. The outcome goes only to logs and statistics under
     * the update event and is not returned.
     */
    public static void updateJsFileIfNeed(final Context context, final String jsUrl, File jsFile) {
        // The folder is not created here. If it is missing, createNewFile inside downloadFile
        // throws and the attempt is reported as "exception".
        File jsFolder = new File(context.getCacheDir(), "smart_webplus_js_files");
        File tempFile = new File(jsFolder, JS_TEMP_FILE + System.currentTimeMillis());

        if (tempFile.exists()) {
            tempFile.delete();
        }

        // download
        try {
            // When the download fails the rename is skipped, so jsFile keeps its old contents.
            if (downloadFile(context, jsUrl, tempFile) && tempFile.renameTo(jsFile)) {
                DebugLogUtil.d(TAG, "downloadJsFilesIfNeed download success: " + jsUrl);
                statsDownloadJsFile(context, UmEventId.EVENT_UPDATE_JS_FILES, jsUrl, "success");
            } else {
                DebugLogUtil.d(TAG, "downloadJsFilesIfNeed download failed: " + jsUrl);
                statsDownloadJsFile(context, UmEventId.EVENT_UPDATE_JS_FILES, jsUrl, "failed");
            }

        } catch (NetException e) {
            DebugLogUtil.e(TAG, "downloadJsFilesIfNeed NetException: " + jsUrl, e);
            statsDownloadJsFile(context, UmEventId.EVENT_UPDATE_JS_FILES, jsUrl, "exception");
        } finally {
            // Deletes the temporary file whether or not the rename moved it, so a failed attempt
            // leaves nothing behind.
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * 将输入流写入到输出流
     */
    private static void writeInputStreamToOutputStream(InputStream in, OutputStream out) throws IOException {
        // Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte
        // stream read in full chunks is written as 1024, 1024 and 452 bytes. Neither stream is
        // flushed or closed here; downloadFile closes both.
        byte[] b = new byte[1024];
        int len;
        while ((len = in.read(b)) != -1) {
            out.write(b, 0, len);
        }
    }
}
