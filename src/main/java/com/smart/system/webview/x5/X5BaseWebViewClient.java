/*
 * Runs an X5 WebView page: it forwards load, error and scale events to optional callbacks, sends
 * navigations through a UrlHandler, and injects configured JavaScript ad scripts into pages. On
 * each page start it clears the per-page ad statuses and reloads the ad entries for the ad
 * position from the stored config JSON, falling back to the "default" entry. Each progress update
 * runs every entry through channel and rule checks and injects a script tag for the ones that
 * pass. The outcome for each entry is uploaded as a stats event when the page finishes. Requests
 * for the configured script URLs are answered from a local file cache, which a background worker
 * refreshes. setUrlHandler must be called before the first navigation, because
 * shouldOverrideUrlLoading uses the handler without a null check.
 */
package com.smart.system.webview.x5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.bean.JsAdDataBean;
import com.smart.system.webview.callback.ClientCallBack;
import com.smart.system.webview.callback.UrlHandleCallback;
import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.thread.NotImmediateWorkerPool;
import com.smart.system.webview.common.thread.Worker;
import com.smart.system.infostream.common.util.AppOperateUtils;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.handler.UrlHandler;
import com.smart.system.webview.network.RtbAdDataGetService;
import com.smart.system.webview.stats.DataMap;
import com.smart.system.webview.stats.StatsAgent;
import com.smart.system.webview.stats.StatsUtils;
import com.smart.system.webview.utils.AdConfigParser;
import com.smart.system.webview.utils.MagicUtil;
import com.smart.system.webview.utils.NameUtil;
import com.smart.system.webview.utils.UrlWhitelistHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 通用的WebViewClient，可设置：WebView的加载状态回调、Activity的状态、处理url。
 */
public class X5BaseWebViewClient extends WebViewClient implements UrlHandleCallback {
    private static final String TAG = "X5BaseWebViewClient";
    /**
     * Status values stored in mJsStatus for an ad entry. Each one names the check that rejected
     * it, and onPageFinished reports it as the "result" field.
     */
    private static final String JS_STATUS_MISSED_BY_PROBABILITY = "missed_by_probability";
    private static final String JS_STATUS_MISSED_BY_CHANNEL = "missed_by_channel";
    private static final String JS_STATUS_MISSED_BY_SWITCH = "missed_by_switch";
    private static final String JS_STATUS_MISSED_BY_REGEX = "missed_by_regex";
    private static final String JS_STATUS_MISSED_BY_MAX_COUNT = "missed_by_max_count";
    private static final String JS_STATUS_MISSED_BY_BW_LIST = "missed_by_bw_list";
    private static final String JS_STATUS_MISSED_BY_BACK_STACK = "missed_by_back_stack";
    /**
     * Names of window properties that the injected snippet sets before it appends the script tag,
     * so the ad script can read them.
     */
    private static final String JS_MACRO_ADURL = "adurl";
    private static final String JS_MACRO_APPID = "appId";
    private static final String JS_MACRO_ADPOSITONID = "adPositionId";
    private static final String JS_MACRO_SDK_VERSIONNAME = "sdkVersionName";
    private static final String JS_MACRO_HOST_VERSIONNAME = "hostVersionName";
    private static final String JS_MACRO_BACK_STACK = "currentIndex";
    /**
     * Prefix keys that get the ad position id appended, so the daily load count and the day it
     * belongs to are kept separately for each position.
     */
    private static final String SP_KEY_JS_LOADED_COUNT_PREFIX = "sp_js_ad_loaded_count_";
    private static final String SP_KEY_JS_LOADED_DATE_PREFIX = "sp_js_ad_loaded_date_";

    /**
     * Passed as the ad type to RtbAdDataGetService in getADUrl.
     */
    private static final String AD_TYPE_JS = String.valueOf(2);

    private UrlHandler mUrlHandler;
    private String mAdPositionId;
    /**
     * Counts every shouldOverrideUrlLoading call, skipped ones included, because the increment
     * comes before any check.
     */
    private int mCountOfLoad = 0;
    /**
     * While true, every navigation is overridden and so blocked. It is set by onActivityStart or
     * setShouldSkipUrl.
     */
    private boolean mShouldSkipUrl = false;
    /**
     * When true, the next history update clears the back-forward history once and then resets the
     * flag.
     */
    private boolean clearFlag = false;
    private Context mContext;
    private WebViewCallBack webViewCallBack;
    private ClientCallBack mClientCallBack;
    private UrlHandleCallback mUrlHandleCallback;
    /**
     * Ad entries for the current page, replaced on every page start. It is null when the config is
     * missing or has no entry for this position or for "default".
     */
    private List<JsAdDataBean> mJsData;
    /**
     * Back-forward index captured in onPageFinished. It feeds isFirstPage, the gesture-forward
     * callback and the injected currentIndex value.
     */
    private int mBackForwardListCurrentIndex;
    private String mChannel;
    /**
     * Script URLs of mJsData, rebuilt in parseJsData. shouldInterceptRequest serves only these
     * URLs from the cache.
     */
    private final List<String> mJsUrls = new ArrayList<>();
    /**
     * Latest outcome for each ad entry on the current page. It is cleared on page start, written
     * by the checks and the inject callback, and read once in onPageFinished.
     */
    private final Map<JsAdDataBean, String> mJsStatus = new HashMap<>();

    public X5BaseWebViewClient(Context context) {
        mContext = context;
    }

    /**
     * A null handler is ignored and the previous one kept. Registering this client as the
     * handler's callback routes the handler's load and onActivityStart calls back here, where they
     * are relayed to mUrlHandleCallback.
     */
    public void setUrlHandler(UrlHandler urlHandler) {
        if (urlHandler == null) {
            DebugLogUtil.d(TAG, "setUrlHandler , urlHandler is null");
            return;
        }
        mUrlHandler = urlHandler;
        mUrlHandler.setUrlHandleCallback(this);
    }

    public void setAdPositionId(String sceneId) {
        mAdPositionId = sceneId;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // 设置了清理标记时，清理浏览历史
        if (clearFlag) {
            webView.clearHistory();
            clearFlag = false;
        }
    }

    protected String getAdPositionId() {
        return mAdPositionId;
    }

    /**
     * Checks run in a fixed order: count, skip flag, UrlHandler, then the default. The first one
     * that claims the URL returns true. The handler receives both the target URL and the page
     * currently shown.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        mCountOfLoad++;

        if (mShouldSkipUrl) {
            DebugLogUtil.d(TAG, "shouldOverrideUrlLoading result:true [ShouldSkipUrl] [%s]", url);
            return true;
        }

        if (mUrlHandler.handleShouldOverrideUrlLoading(url, view.getUrl())) {
            DebugLogUtil.d(TAG, "shouldOverrideUrlLoading result:true [UrlHandler] [%s]", url);
            return true;
        }

        boolean result = super.shouldOverrideUrlLoading(view, url);
        DebugLogUtil.d(TAG, "shouldOverrideUrlLoading result:%s [%s]", result, url);
        return result;
    }

    public int getCountOfLoad() {
        return mCountOfLoad;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DebugLogUtil.d(TAG, "onPageStarted [%s]", url);
        if (mClientCallBack != null) {
            mClientCallBack.onPageStart(url);
        }

        // After the callback and the superclass are notified, the per-page state is reset. A
        // failure while parsing is only logged, so it cannot break the page load.
        super.onPageStarted(view, url, favicon);

        try {
            // 解析js广告数据
            mJsStatus.clear();
            parseJsData();
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "onPageStarted loadJsAd Failed." + e.toString());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        int progress = view.getProgress();
        // The index comes from a copy of the history. Index 0 is the first entry, which
        // isFirstPage treats as the first page.
        WebBackForwardList webBackForwardList = view.copyBackForwardList();
        mBackForwardListCurrentIndex = webBackForwardList.getCurrentIndex();
        DebugLogUtil.d(TAG, "onPageFinished [%d/%d] progress[%d] [%s]", mBackForwardListCurrentIndex, webBackForwardList.getSize(), progress, url);
        if (null != webViewCallBack) {
            webViewCallBack.loadSuccess(url);
        }
        if (mClientCallBack != null) {
            mClientCallBack.onPageFinished(url, mBackForwardListCurrentIndex, webBackForwardList.getSize(), progress);
        }

        // 上传js注入结果日志
        for (JsAdDataBean jsAdDataBean : mJsStatus.keySet()) {
            StatsAgent2.onEvent(
                    mContext,
                    "smart_webplus_js_inject",
                    DataMap.get().append("js_url", jsAdDataBean.getJsUrl())
                            .append("result", mJsStatus.get(jsAdDataBean))
                            .append("x5", true)
                            .append("pid", mAdPositionId)
                            .append("url_main_part", StatsAgent.subUrl(url))
            );
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only logs. The load-failure callback is fired from the four-argument overload below.
        super.onReceivedError(view, request, error);
        DebugLogUtil.d(TAG, "onReceivedError isForMainFrame[%s] errorCode[%d], description[%s], [%s]",
                request.isForMainFrame(), error.getErrorCode(), error.getDescription(), request.getUrl().toString());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        Uri url = request.getUrl();
        DebugLogUtil.d(TAG, "onReceivedHttpError isForMainFrame[%s] StatusCode[%d] ReasonPhrase[%s] [%s]",
                request.isForMainFrame(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), url.toString());

        // Only main-frame failures go to stats; subresource errors are just logged.
        if (request.isForMainFrame()) {
            boolean isRedirect = false;
            // isRedirect is read only on API 24 and above. On older systems it is reported as
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isRedirect = request.isRedirect();
            }
            DebugLogUtil.d(TAG, "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s], isForMainFrame[%s], isRedirect[%s]}, errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}",
                    request.getMethod(), url, request.hasGesture(), request.isForMainFrame(), isRedirect,
                    errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), null
            );

            String host = url.getHost();
            StatsUtils.web_http_error(mContext, host,
                    errorResponse.getStatusCode(),
                    request.getMethod(),
                    request.hasGesture(),
                    isRedirect);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This overload is the one that notifies webViewCallBack of a failed load.
        DebugLogUtil.d(TAG, "onReceivedError errorCode[%d], description[%s], [%s]", errorCode, description, failingUrl);
        if (null != webViewCallBack) {
            webViewCallBack.loadFail(errorCode, description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A main-frame request with a user gesture is reported as a forward navigation, together
        // with the history index from the last finished page.
        if (request.hasGesture()) {
            DebugLogUtil.d(TAG, "shouldInterceptRequest isForMainFrame[%s] hasGesture[%s] [%s]",
                    request.isForMainFrame(), request.hasGesture(), request.getUrl().toString());

            if (request.isForMainFrame() && mClientCallBack != null) {
                mClientCallBack.onGestureForward(request.getUrl().toString(), mBackForwardListCurrentIndex);
            }
        }

        // support js cache
        String requestUrl = request.getUrl().toString();
        // Only URLs of the current page's ad entries are looked up in the cache. Every other
        // request goes to the default handling.
        if (mJsUrls.contains(requestUrl)) {
            try {
                File dir = new File(mContext.getCacheDir(), "smart_webplus_js_files");
                File file = new File(dir, NameUtil.constructValidFileNameByUrl(requestUrl));
                if (file.exists()) {
                    // 缓存超过一天时移入过期目录，并在后台更新
                    final boolean needUpdate = Math.abs(System.currentTimeMillis() - file.lastModified()) > 24 * 60 * 60 * 1000L;
                    if (needUpdate) {
                        File outdatedDir = new File(mContext.getCacheDir(), "smart_webplus_js_files_OOD");
                        File redundantFile = new File(outdatedDir, NameUtil.constructValidFileNameByUrl(requestUrl));
                        if (redundantFile.exists()) {
                            file.delete();
                        }
                        // The current file is moved into the outdated directory. The worker gets
                        // the original cache path to refresh, while this request is answered from
                        // the moved copy.
                        file.renameTo(redundantFile);
                        final File jsFile = file;
                        NotImmediateWorkerPool.getInstance().execute(new Worker() {
                            @Override
                            protected void runTask() {
                                AdConfigParser.updateJsFileIfNeed(mContext, requestUrl, jsFile);
                            }
                        });
                        file = redundantFile;
                    }
                } else {
                    File outdatedDir = new File(mContext.getCacheDir(), "smart_webplus_js_files_OOD");
                    File redundantFile = new File(outdatedDir, NameUtil.constructValidFileNameByUrl(requestUrl));
                    final File jsFile = file;
                    NotImmediateWorkerPool.getInstance().execute(new Worker() {
                        @Override
                        protected void runTask() {
                            AdConfigParser.updateJsFileIfNeed(mContext, requestUrl, jsFile);
                        }
                    });
                    file = redundantFile;
                }

                // The file is served with a JavaScript MIME type and UTF-8 encoding in place of
                // the network response.
                if (file.exists()) {
                    FileInputStream is = new FileInputStream(file);
                    WebResourceResponse response = new WebResourceResponse("application/javascript", "utf-8", is);
                    DebugLogUtil.d(TAG, "shouldInterceptRequest read local JsFile: " + requestUrl);
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void load(String url) {
        if (null != mUrlHandleCallback) {
            mUrlHandleCallback.load(url);
        }
        DebugLogUtil.d(TAG, "load url :" + url);
    }

    @Override
    public void onActivityStart() {
        if (null != mUrlHandleCallback) {
            mUrlHandleCallback.onActivityStart();
        }

        mShouldSkipUrl = true;
    }

    public void setUrlHandleCallback(UrlHandleCallback handleCallback) {
        mUrlHandleCallback = handleCallback;
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    public void setShouldSkipUrl(boolean shouldSkipUrl) {
        mShouldSkipUrl = shouldSkipUrl;
    }

    /**
     * Carries no override annotation and only forwards the scale change to the client callback.
     */
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        DebugLogUtil.d(TAG, "oldScale:" + oldScale + ", newScale:" + newScale);
        if (mClientCallBack != null) {
            mClientCallBack.onScaleChanged(oldScale, newScale);
        }
    }

    public void setClientCallBack(ClientCallBack callBack) {
        mClientCallBack = callBack;
    }

    public int getBackForwardListCurrentIndex() {
        return mBackForwardListCurrentIndex;
    }

    /**
     * True before any page has finished too, because the index starts at 0.
     */
    public boolean isFirstPage() {
        return getBackForwardListCurrentIndex() == 0;
    }

    /**
     * 设置当前频道，用于匹配js广告的频道
     */
    public void setChannel(String channel) {
        mChannel = channel;
    }

    /**
     * Runs on every progress update, so the checks are repeated for each one. The injected snippet
     * returns 0 when the script tag already exists, which stops double injection. An entry matches
     * when its channel equals mChannel or is empty. An exception is caught per entry, so one bad
     * entry does not stop the rest.
     */
    public void onProgressChanged(final WebView webView, final int newProgress) {
        DebugLogUtil.d(TAG, "onProgressChanged newProgress:%d", newProgress);

        if (mJsData == null) {
            return;
        }
        for (final JsAdDataBean jsAdDataBean : mJsData) {
            String channel = jsAdDataBean.getChannel();
            if (channel.equals(mChannel) || "".equals(channel)) {
                try {
                    loadJsAdWithConfig(webView, jsAdDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DebugLogUtil.d(TAG, "loadJsAd do not matching");
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_CHANNEL);
            }
        }
    }

    public void onProgressStart(WebView webView) {
    }

    /**
     * 加载js广告
     */
    private void loadJsAdWithConfig(WebView view, JsAdDataBean jsAdDataBean) throws Exception {
        if (jsAdDataBean == null) {
            MagicUtil.makeToast(mContext, "js 广告数据匹配失败");
            DebugLogUtil.d(TAG, "loadJsWithConfig : jsAdDataBean is null");
        } else if (JS_STATUS_MISSED_BY_PROBABILITY.equals(mJsStatus.get(jsAdDataBean))) {      // 本页已因概率未命中的广告不再重试
            DebugLogUtil.d(TAG, "loadJsAdWithConfig isInProbability hit failed(2). id=" + jsAdDataBean.getId());
        } else {
            if (isAdPositionSwitchOff(jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告位开关关闭");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig AdPositionSwitch is off. id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_SWITCH);
            } else if (!isBlackListOrWhiteListOk(view.getUrl(), jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告黑白名单验证失败");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig BlackOrWhiteList verification failed. id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_BW_LIST);
            } else if (!isRegexOk(view.getUrl(), jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告域名正则验证失败");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig regex verification failed. id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_REGEX);
            } else if (!isInProbability(jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告显示概率未命中");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig isInProbability hit failed(1). id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_PROBABILITY);
            } else if (isMaxCount(jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告已达当日最大显示次数");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig isMaxCount loadCount is full. id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_MAX_COUNT);
            } else if (!isConfigPageOk(jsAdDataBean)) {
                MagicUtil.makeToast(mContext, "Js广告 首页/非首页验证失败");
                DebugLogUtil.d(TAG, "loadJsAdWithConfig isConfigPageOk not current page. id=" + jsAdDataBean.getId());
                mJsStatus.put(jsAdDataBean, JS_STATUS_MISSED_BY_BACK_STACK);
            } else {
                loadJs(view, jsAdDataBean);
            }
        }
    }

    private void injectJs(WebView view, String javascript, JsAdDataBean jsAdDataBean, String jsId, String jsUrl) {
        // The snippet's return value is delivered to JsInjectCallback, which records the status
        // and may raise the daily count.
        view.evaluateJavascript(javascript, new JsInjectCallback(this, jsAdDataBean, jsId, jsUrl));
    }

    /**
     * 清除js内容
     */
    private void clearJs(WebView view) {
        // Removes script elements whose id starts with the prefix loadJs gives injected tags.
        // Failures are only logged.
        try {
            String javascript = "" +
                    "(function() {" +
                    "var scriptList = document.getElementsByTagName('script');" +
                    "for (let i = 0; i < scriptList.length; i++) {" +
                    "if (scriptList[i].id && scriptList[i].id.startsWith('webplus-inject-script-')) {" +
                    "scriptList[i].remove();" +
                    "}}})();";
            view.evaluateJavascript(javascript, null);
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "onProgressStart clearJs Failed." + e.toString());
        }
    }

    private long currentDay() {
        // Days since the epoch, cut at UTC midnight rather than local midnight. Example:
        // 86,400,000 ms gives day 1.
        return System.currentTimeMillis() / 1000 / 60 / 60 / 24;
    }


    /**
     * 广告位开关是否关闭
     */
    private boolean isAdPositionSwitchOff(JsAdDataBean jsAdDataBean) {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "isAdPositionSwitchOff jsAdDataBean is null");
            return false;
        }
        // Only 0 means off, and any other value counts as on. A null entry is reported as not off.
        return (jsAdDataBean.getAdPositionSwitch() == 0);
    }

    /**
     * 当日最大显示次数是否达到
     */
    private boolean isMaxCount(JsAdDataBean jsAdDataBean) {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "isMaxCount jsAdDataBean is null");
            return true;
        }
        long loadedDate = currentDay();
        // A stored day that differs from today resets the count. The default of 0 forces a reset
        // on first use. The count is kept per ad position, so all entries of one position share
        // it.
        if (WebPlusPrefs.getLongPrefs(SP_KEY_JS_LOADED_DATE_PREFIX + getAdPositionId(), 0L) != loadedDate) {
            DebugLogUtil.d(TAG, "day changed reset count! current day = " + loadedDate);
            WebPlusPrefs.setIntPrefs(SP_KEY_JS_LOADED_COUNT_PREFIX + getAdPositionId(), 0);
            WebPlusPrefs.setLongPrefs(SP_KEY_JS_LOADED_DATE_PREFIX + getAdPositionId(), loadedDate);
        }

        int maxCount = jsAdDataBean.getMaxCount();
        int loadCount = WebPlusPrefs.getIntPrefs(SP_KEY_JS_LOADED_COUNT_PREFIX + getAdPositionId(), 0);
        DebugLogUtil.d(TAG, "maxCount from server: " + maxCount + ", loadedCount: " + loadCount);
        // Example: maxCount 3 with 3 loads today returns true. A maxCount of 0 or less always
        // blocks.
        return loadCount >= maxCount;
    }

    /**
     * 黑白名单，判断当前页广告是否加载
     */
    private boolean isBlackListOrWhiteListOk(String url, JsAdDataBean jsAdDataBean) {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "isBlackListOrWhiteListOk jsAdDataBean is null");
            return false;
        }
        // The decision is delegated to UrlWhitelistHelper with the current page URL and the
        // entry's two lists.
        return UrlWhitelistHelper.checkListOfBlackAndWhite(url, jsAdDataBean.getBlackList(), jsAdDataBean.getWhiteList(), false);
    }

    /**
     * 检查是否应该加载js广告，是否是首页，非首页
     */
    private boolean isConfigPageOk(JsAdDataBean jsAdDataBean) {
        // 0 shows on every page, 1 only on the first history entry, and 2 only on later entries.
        // Any other value never shows. The argument is not null-checked, and loadJsAdWithConfig
        // only passes non-null entries.
        int showPage = jsAdDataBean.getShowPage();
        if (showPage == 0) {
            // showPage == 0，广告对首页和非首页都展示
            return true;
        } else if (showPage == 1) {
            if (isFirstPage()) {
                return true;
            }
        } else if (showPage == 2) {
            if (!isFirstPage()) {
                return true;
            }
        }
        return false;
    }

    private boolean isInProbability(JsAdDataBean jsAdDataBean) {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "isInProbability jsAdDataBean is null");
            return false;
        }

        // Example: with probability 0.25, draws up to 0.25 pass, about a quarter of attempts. A
        // probability of 1 or more always passes.
        float pro = new Random().nextFloat(); // 生成随机值[0-1)之间浮点数，下闭上开
        return jsAdDataBean.getProbability() >= pro;
    }

    private boolean isRegexOk(String url, JsAdDataBean jsAdDataBean) {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "isRegexOk jsAdDataBean is null");
            return false;
        }

        // 未命中
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 命中
        if (TextUtils.isEmpty(jsAdDataBean.getRegex())) {
            return true;
        }

        // 判断domain命中
        return url.matches(jsAdDataBean.getRegex());
    }

    private void loadJs(WebView view, JsAdDataBean jsAdDataBean) throws Exception {
        if (jsAdDataBean == null) {
            DebugLogUtil.d(TAG, "loadJs jsAdDataBean is null");
            return;
        }

        String jsId = jsAdDataBean.getId();
        String jsUrl = jsAdDataBean.getJsUrl();

        // 将广告请求地址等数据传递到js广告
        String jsAdUrl = getADUrl();
        DebugLogUtil.d(TAG, String.format("jsId:%s, jsUrl:%s, adUrl:%s", jsId, jsUrl, jsAdUrl));
        // The snippet returns -1 when there is no body yet and 0 when a script with this id is
        // already present. It returns 1 after setting the window values and appending the tag, and
        // JsInjectCallback branches on these values.
        String js = "(function() {" +
                "var scriptElement = document.getElementById('webplus-inject-script-" + jsId + "');" +
                "var parent = document.getElementsByTagName('body').item(0);" +
                "if (!parent) {return -1;}" +
                "if (scriptElement) {return 0;}" +
                "window." + JS_MACRO_ADURL + " = '" + jsAdUrl + "';" +
                "window." + JS_MACRO_APPID + " = '" + DataCache.getAppId() + "';" +
                "window." + JS_MACRO_ADPOSITONID + " = '" + getAdPositionId() + "';" +
                "window." + JS_MACRO_SDK_VERSIONNAME + " = '" + "1.18.1" + "';" +
                "window." + JS_MACRO_HOST_VERSIONNAME + " = '" + AppOperateUtils.getCurrentApkVersionName(mContext) + "';" +
                "window." + JS_MACRO_BACK_STACK + " = '" + mBackForwardListCurrentIndex + "';" +
                "var script = document.createElement('script');" +
                "script.type = 'text/javascript';" +
                "script.id = 'webplus-inject-script-" + jsId + "';" +
                "script.src = '" + jsUrl + "';" +
                "parent.appendChild(script);" +
                "return 1;})();";
        DebugLogUtil.d(TAG, "js:" + js);
        // Posted to the view's message queue, so evaluation runs on the thread that owns the
        // WebView.
        view.post(() -> injectJs(view, js, jsAdDataBean, jsId, jsUrl));
    }


    private String getADUrl() throws Exception {
        RtbAdDataGetService dataGetService = new RtbAdDataGetService(mContext, AD_TYPE_JS, 0, 0);
        return dataGetService.makeUrl();
    }

    /**
     * 解析包含多个js广告的数据集合
     */
    private void parseJsData() {
        DebugLogUtil.d(TAG, "onPageStarted parseJsData");
        // Cleared first, so a missing config or a position that matches nothing leaves no entries
        // from the previous page.
        mJsData = null;

        // 获取新的ad数据集合
        Map<String, List<JsAdDataBean>> jsDataMap = AdConfigParser.parseJsConfigJson(WebPlusPrefs.getStringPrefs("adConfigJson", ""));
        if (jsDataMap == null) {
            DebugLogUtil.d(TAG, "parseJsData JsDataMap is null");
            return;
        }

        // An entry for the exact ad position wins over the "default" entry.
        if (jsDataMap.containsKey(mAdPositionId)) {
            mJsData = jsDataMap.get(mAdPositionId);
        } else if (jsDataMap.containsKey("default")) {
            mJsData = jsDataMap.get("default");
        } else {
            DebugLogUtil.d(TAG, "data does not matched .");
            // 此时jsData为null，不读取老数据
        }

        // The cached-URL list is rebuilt from the chosen entries. With no entries it stays empty
        // and no script requests are intercepted.
        mJsUrls.clear();
        if (mJsData != null) {
            for (JsAdDataBean jsAdDataBean : mJsData) {
                mJsUrls.add(jsAdDataBean.getJsUrl());
            }
        }
    }

    /**
     * Read, increment and write of the position's count for the current day. The day reset itself
     * happens in isMaxCount.
     */
    private void setLoadedCount() {
        // 更新已加载次数
        int loadCount = WebPlusPrefs.getIntPrefs(SP_KEY_JS_LOADED_COUNT_PREFIX + getAdPositionId(), 0);
        loadCount++;
        WebPlusPrefs.setIntPrefs(SP_KEY_JS_LOADED_COUNT_PREFIX + getAdPositionId(), loadCount);
    }

    /**
     * Result of one js ad injection: the script's answer is kept as that ad's status for the page
     * ("injected" when the script gives none), and the day's load count of the position goes up
     * unless the script found no body yet or the script already present.
     */
    static final class JsInjectCallback implements android.webkit.ValueCallback<String> {
        /**
         * Holds the client so the result can be written into its mJsStatus and load count.
         */
        private final X5BaseWebViewClient client;
        private final JsAdDataBean jsAdDataBean;
        private final String jsId;
        private final String jsUrl;

        JsInjectCallback(X5BaseWebViewClient client, JsAdDataBean jsAdDataBean, String jsId, String jsUrl) {
            this.client = client;
            this.jsAdDataBean = jsAdDataBean;
            this.jsId = jsId;
            this.jsUrl = jsUrl;
        }

        @Override
        public void onReceiveValue(String value) {
            DebugLogUtil.d(TAG, "injectJs id[%s] url[%s] result[%s]", jsId, jsUrl, value);
            // evaluateJavascript delivers the result as a JSON string. For example, return 1
            // arrives as "1", and an undefined result arrives as "null" or empty.
            String status = TextUtils.isEmpty(value) || "null".equals(value) ? "injected" : value;
            client.mJsStatus.put(jsAdDataBean, status);
            // Example: "1" stores status "1" and raises the count. "0" or "-1" store that status
            // without counting. "null" stores "injected" and counts.
            if (!"-1".equals(value) && !"0".equals(value)) {
                client.setLoadedCount();
            }
        }
    }
}
