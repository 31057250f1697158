/*
 * Connects page JavaScript to native ads and helpers shown over a web view. Calls from the page
 * arrive through the @JavascriptInterface methods, which parse arguments or JSON and then hand the
 * real work to mWebView.post, so the ad maps and current-ad fields are changed only inside the
 * @MainThread methods and posted lambdas. Embedded ads are kept by id and loaded one at a time in
 * order of their top position: checkPositionsAndLoadEmbedAd starts one load and sets
 * isEmbedLoading, and each load result ends in finishLoadingEmbedAd, which clears the flag and
 * picks the next ad. Banner, feed and interstitial placements are kept by showType and passed to
 * AdPlacementListener. Every result is reported back to the page by evaluating a call on
 * webplusJsCallback, and the aids of closed or requested ads collect for getAidsToDestroy.
 */
package com.smart.system.webview.view;

import android.content.pm.PackageInfo;
import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdInterstitialView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.RewardVideoListener;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.bean.EmbedAdBean;
import com.smart.system.webview.callback.AdPlacementListener;
import com.smart.system.webview.callback.EmbedAdInterface;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.stats.DataMap;
import com.smart.system.webview.stats.StatsAgent;
import com.smart.system.webview.x5.X5BaseWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class WebplusJsBridge implements IWebplusJsBridge {
    private static final String TAG = "WebplusJsBridge";
    private static final boolean JS_DEBUG_MODE = false;
    private final Gson mGson = new Gson();
    /**
     * Aids of ads whose views were destroyed by one of the close paths. Nothing here removes
     * entries, and the same aid can appear more than once.
     */
    private final List<String> mClosedAds = new ArrayList<>();
    private int mAdFlag;
    /**
     * Used as the first half of the "position/channel" id for embedded ad requests and as the pid
     * field of every stats event.
     */
    private String mPositionId;
    private String mChannelId;
    /**
     * -1 means the page has not yet reported its CSS client width. While it is -1,
     * checkPositionsAndLoadEmbedAd asks the page for the width instead of loading anything.
     */
    private int mClientWidth = -1;
    /**
     * Subtracted from the visible bottom when deciding which embedded ad to load next, and read by
     * the embed layer through getEmbedAdMarginTop.
     */
    private int mEmbedAdMarginTop = 0;//js向自己传递页面距离顶部的距离，用于调整广告展示位置
    /**
     * Ratio of the web view's pixel width to the page's client width, used to turn page units into
     * pixels. For example, a 1080 px view with clientWidth 360 gives 3.0, so a 300-unit ad is 900
     * px wide.
     */
    private float mDevicePixelRatio = 1;
    IWebView<? extends View> mWebView;
    /**
     * Set to null by onDestroy. Every use checks for null first, because ad callbacks can still
     * arrive after that.
     */
    AdPlacementListener mAdPlacementListener;
    private EmbedAdInterface mEmbedAdInterface;

    /**
     * The listener and the embed interface may be null. Only mWebView is used without a null
     * check, so it must not be null.
     */
    public WebplusJsBridge(IWebView<? extends View> webView,
                           AdPlacementListener listener, EmbedAdInterface view) {
        mWebView = webView;
        mAdPlacementListener = listener;
        mEmbedAdInterface = view;
    }

    /**
     * Fixed number that the page can read to learn which bridge it is talking to.
     */
    @JavascriptInterface
    public int getWebplusVersionCode() {
        return 1016001;
    }

    /**
     * Returns 0 when the package is not installed or the lookup throws for any other reason. The
     * exception is only logged.
     */
    @Override
    @JavascriptInterface
    public int getCurrentApkVersionCode(String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = mWebView.getContext().getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            DebugLogUtil.e("getCurrentApkVersionCode", "getCurrentApkVersionCodeNotCache error:" + e);
        }
        return versionCode;
    }

    /**
     * Page-facing form that always passes isSystemApplication false, so the package list is
     * fetched with flags 0.
     */
    @Override
    @JavascriptInterface
    public boolean isAppInstall(String packageName) {
        return isAppInstall(packageName, false);
    }

    /**
     * Scans the full installed-package list and compares names exactly. A null or unknown
     * packageName, or an empty or null list, gives false. When isSystemApplication is true, 512 is
     * passed as the query flags instead of 0.
     */
    @Override
    public boolean isAppInstall(String packageName, boolean isSystemApplication) {
        int flags = 0;
        if (isSystemApplication) flags = 512;
        List<PackageInfo> pinfo = mWebView.getContext().getPackageManager().getInstalledPackages(flags);
        if (pinfo != null && pinfo.size() > 0) {
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo packageInfo = pinfo.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posted because this runs on the bridge thread. The null check covers a posted call that runs
     * after onDestroy.
     */
    @JavascriptInterface
    public void hideEmbedAdLayer() {
        DebugLogUtil.d(TAG, "hideEmbedAdLayer");
        mWebView.post(() -> {
            if (mEmbedAdInterface != null)
                mEmbedAdInterface.hideEmbedAdLayer();
        });
    }

    @Override
    @JavascriptInterface
    public void logD(String tag, String message) {
        DebugLogUtil.d(TAG + " --> " + tag, message);
    }

    /**
     * Only drops the two callbacks. mWebView and the ad maps stay as they are, so posted work that
     * is already queued still runs, with its callbacks skipped.
     */
    public void onDestroy() {
        mAdPlacementListener = null;
        mEmbedAdInterface = null;
    }

    public int getAdFlag() {
        return mAdFlag;
    }

    public void setAdFlag(int adFlag) {
        this.mAdFlag = adFlag;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public void setPositionId(String positionId) {
        this.mPositionId = positionId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public int getClientWidth() {
        return mClientWidth;
    }

    /**
     * Called by the page, and also by the script that checkPositionsAndLoadEmbedAd injects when
     * the width is unknown. The ratio is computed at once on the calling thread. A clientWidth of
     * 0 makes the float ratio infinite rather than throwing.
     */
    @JavascriptInterface
    public void setClientWidth(int clientWidth) {
        DebugLogUtil.d(TAG, "setClientWidth: " + clientWidth);
        mClientWidth = clientWidth;
        mDevicePixelRatio = (float) mWebView.getWebView().getWidth() / mClientWidth;

        // With the width now known, the layer is laid out again and the posted check can move past
        // its width guard and start loading.
        mWebView.post(() -> {
            if (mEmbedAdInterface != null)
                mEmbedAdInterface.onClientWidthChanged();
            checkPositionsAndLoadEmbedAd();
        });
    }

    public float getDevicePixelRatio() {
        return mDevicePixelRatio;
    }

    /**
     * Only stores the margin and lays out again. It starts no load. While the client width is
     * still -1, the layout is skipped, because the setClientWidth call later lays out anyway.
     */
    @Override
    @JavascriptInterface
    public void setEmbedAdMarginTop(int marginTop) {
        DebugLogUtil.d(TAG, "setEmbedAdMarginTop: marginTop:" + marginTop);
        this.mEmbedAdMarginTop = marginTop;
        if (mClientWidth != -1){
            mWebView.post(() -> {
                if (mEmbedAdInterface != null)
                    mEmbedAdInterface.onClientWidthChanged();
            });
        }
    }

    public int getEmbedAdMarginTop() {
        return mEmbedAdMarginTop;
    }

    @JavascriptInterface
    public void showEmbedAdLayer() {
        DebugLogUtil.d(TAG, "showEmbedAdLayer");
        mWebView.post(() -> {
            if (mEmbedAdInterface != null)
                mEmbedAdInterface.showEmbedAdLayer();
        });
    }

    /**
     * JSON is parsed on the bridge thread and the bean is posted. A null bean is ignored by
     * showEmbedAdInternal.
     */
    @Override
    @JavascriptInterface
    public void showEmbedAd(String data) {
        DebugLogUtil.d(TAG, "showEmbedAd: " + data);
        EmbedAdBean bean = EmbedAdBean.fromJson(mGson, data);
        mWebView.post(() -> showEmbedAdInternal(bean));
    }

    /**
     * Malformed JSON, or the literal null, ends the call without effect. Each bean is posted on
     * its own, so they are handled in list order, and null entries are skipped by the null check
     * inside.
     */
    @Override
    @JavascriptInterface
    public void showEmbedAds(String data) {
        DebugLogUtil.d(TAG, "showEmbedAds: " + data);
        List<EmbedAdBean> beanList;
        try {
            beanList = mGson.fromJson(data, new TypeToken<List<EmbedAdBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            beanList = null;
        }
        if (beanList == null) {
            return;
        }

        for (EmbedAdBean bean : beanList) {
            mWebView.post(() -> showEmbedAdInternal(bean));
        }
    }

    /**
     * Same flow as showEmbedAd, but an id that is not already stored is ignored instead of added.
     */
    @Override
    @JavascriptInterface
    public void updateEmbedAd(String data) {
        DebugLogUtil.d(TAG, "updateEmbedAd: " + data);
        EmbedAdBean bean = EmbedAdBean.fromJson(mGson, data);
        mWebView.post(() -> updateEmbedAdInternal(bean));
    }

    /**
     * List form of updateEmbedAd. Parse failures end the call without effect, and each bean is
     * posted separately.
     */
    @Override
    @JavascriptInterface
    public void updateEmbedAds(String data) {
        DebugLogUtil.d(TAG, "updateEmbedAds: " + data);
        List<EmbedAdBean> beanList;
        try {
            beanList = mGson.fromJson(data, new TypeToken<List<EmbedAdBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            beanList = null;
        }
        if (beanList == null) {
            return;
        }

        for (EmbedAdBean bean : beanList) {
            mWebView.post(() -> updateEmbedAdInternal(bean));
        }
    }

    /**
     * Only the id of the parsed bean matters. Other fields in the JSON are not read here.
     */
    @Override
    @JavascriptInterface
    public void closeEmbedAd(String data) {
        DebugLogUtil.d(TAG, "closeEmbedAd: " + data);
        EmbedAdBean bean = EmbedAdBean.fromJson(mGson, data);
        mWebView.post(() -> closeEmbedAdInternal(bean.getId()));
    }

    /**
     * Each id is closed in its own posted task, in list order. An id that is not stored still
     * reaches removeEmbedAdView, with a null view.
     */
    @Override
    @JavascriptInterface
    public void closeEmbedAds(String data) {
        DebugLogUtil.d(TAG, "closeEmbedAds: " + data);
        List<EmbedAdBean> beanList;
        try {
            beanList = mGson.fromJson(data, new TypeToken<List<EmbedAdBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            beanList = null;
        }
        if (beanList == null) {
            return;
        }

        for (EmbedAdBean bean : beanList) {
            mWebView.post(() -> closeEmbedAdInternal(bean.getId()));
        }
    }

    @Override
    @JavascriptInterface
    public void closeAllEmbedAds() {
        // The ids are copied first because closeEmbedAdInternal removes entries from embedAds,
        // which would shift the SparseArray indexes during a direct loop.
        mWebView.post(() -> {
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < embedAds.size(); i++) {
                idList.add(embedAds.keyAt(i));
            }
            for (Integer id : idList) {
                closeEmbedAdInternal(id);
            }
        });
    }

    /**
     * Works on a copy so the stored bean keeps its pixel sizes. The real pixel size is turned back
     * into page units for the page. For example, realWidth 900 with ratio 3.0 reports width 300.
     * It reuses the same onLoaded callback as a finished load.
     */
    public void callbackEmbedAdLayoutChanged(EmbedAdBean embedAd) {
        embedAd = EmbedAdBean.copy(embedAd);
        embedAd.setWidth(embedAd.getRealWidth() / mDevicePixelRatio);
        embedAd.setHeight(embedAd.getRealHeight() / mDevicePixelRatio);

        String json = embedAd.toJson(mGson);
        mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onLoaded('%s')", json), null);
        DebugLogUtil.d(TAG, "callbackEmbedAdLayoutChanged: " + json);
    }

    /**
     * Embedded ad beans by id, whether loaded, loading or waiting. embedAdViews holds the view
     * only for ids whose load succeeded. Both are changed only on the main thread.
     */
    private final SparseArray<EmbedAdBean> embedAds = new SparseArray<>();
    private final SparseArray<View> embedAdViews = new SparseArray<>();
    /**
     * Sorts ascending by top, so ads higher on the page are considered first.
     */
    private final Comparator<EmbedAdBean> comparatorByTop = (o1, o2) ->
            Float.compare(o1.getTop(), o2.getTop());
    /**
     * True while one embedded ad request is in flight. It makes loads run one after another, and
     * finishLoadingEmbedAd resets it.
     */
    private boolean isEmbedLoading;

    @MainThread
    public void checkPositionsAndLoadEmbedAd() {
        if (mWebView == null) {
            return;
        }
        View webView = mWebView.getWebView();
        float visibleBottom = (webView.getScrollY() + webView.getHeight()) / mWebView.getScale() - mEmbedAdMarginTop;

        checkPositionsAndLoadEmbedAd(visibleBottom);
    }

    /**
     * The guards run in order. An unknown width makes the page call setClientWidth, which posts
     * back here. A load already in flight returns, because its finish calls back here. When the
     * SDK may not request ads, nothing happens.
     */
    @MainThread
    public void checkPositionsAndLoadEmbedAd(float visibleBottom) {
        if (mClientWidth == -1) {
            mWebView.evaluateJavascript("webplusJsBridge.setClientWidth(document.documentElement.clientWidth)", null);
            return;
        }

        if (isEmbedLoading) {
            return;
        }

        if (!AdWebViewSdk.canLoadAdFromSDK())
            return;

        // A sorted snapshot is taken so the stored map keeps its id order.
        List<EmbedAdBean> adBeanList = new ArrayList<>();
        for (int i = 0; i < embedAds.size(); i++) {
            adBeanList.add(embedAds.valueAt(i));
        }
        Collections.sort(adBeanList, comparatorByTop);

        // The first unloaded bean is loaded once every bean above it is loaded and none of those
        // lies below visibleBottom. With loaded tops 100 and 600, an unloaded top 900 and
        // visibleBottom 500, the loop stops at 600. Without the 600 ad, the 900 ad would load. The
        // loaded mark is set before the request, so a bean is never requested twice.
        for (EmbedAdBean bean : adBeanList) {
            if (!bean.isLoaded()) {
                bean.setLoaded(true);
                isEmbedLoading = true;
                loadEmbedAdInternal(bean);
                break;
            } else if (bean.getTop() > visibleBottom) {
                break;
            }
        }
    }

    /**
     * A new id must pass three checks in turn, and each rejection records a stats event with its
     * reason and stores nothing. An id that is already stored merges the new fields and lays out
     * its view again. That view can be null while the ad is still loading.
     */
    @MainThread
    private void showEmbedAdInternal(EmbedAdBean embedAd) {
        if (!isSupportEmbedAd() || embedAd == null) {
            return;
        }

        DebugLogUtil.d(TAG, "showEmbedAdInternal: " + embedAd.toJson(mGson));
        EmbedAdBean lastEmbedAd = embedAds.get(embedAd.getId());

        if (lastEmbedAd == null) {
            // The black and white list check is given the current page URL.
            boolean showByBWList = embedAd.checkBWListByTag(mWebView.getUrl());
            if (!showByBWList) {
                StatsAgent2.onEvent(mWebView.getContext(), "smart_webplus_embed_ad",
                                    DataMap.get().append("type", embedAd.getType())
                                          .append("tag", embedAd.getTag())
                                          .append("aid", embedAd.getAid())
                                          .append("result", "missed_by_bw_list")
                                          .append("x5", AdWebViewSdk.isSupportX5() && mWebView instanceof X5BaseWebView)
                                          .append("pid", mPositionId)
                                          .append("url_main_part", StatsAgent.subUrl(mWebView.getUrl())));
                return;
            }
            boolean showByRegex = embedAd.checkRegexByTag(mWebView.getUrl());
            if (!showByRegex) {
                StatsAgent2.onEvent(mWebView.getContext(), "smart_webplus_embed_ad",
                                    DataMap.get().append("type", embedAd.getType())
                                          .append("tag", embedAd.getTag())
                                          .append("aid", embedAd.getAid())
                                          .append("result", "missed_by_regex")
                                          .append("x5", AdWebViewSdk.isSupportX5() && mWebView instanceof X5BaseWebView)
                                          .append("pid", mPositionId)
                                          .append("url_main_part", StatsAgent.subUrl(mWebView.getUrl())));
                return;
            }
            // After the tag-based setters run, the bean must have both an aid and a type. This
            // also guarantees a non-null type for the switch in loadEmbedAdInternal.
            embedAd.setTypeByTag();
            embedAd.setAidByTag();
            if (TextUtils.isEmpty(embedAd.getAid()) || TextUtils.isEmpty(embedAd.getType())) {
                StatsAgent2.onEvent(mWebView.getContext(), "smart_webplus_embed_ad",
                                    DataMap.get().append("type", embedAd.getType())
                                          .append("tag", embedAd.getTag())
                                          .append("aid", embedAd.getAid())
                                          .append("result", "missed_by_empty_aid_or_type")
                                          .append("x5", AdWebViewSdk.isSupportX5() && mWebView instanceof X5BaseWebView)
                                          .append("pid", mPositionId)
                                          .append("url_main_part", StatsAgent.subUrl(mWebView.getUrl())));
                return;
            }
            embedAds.put(embedAd.getId(), embedAd);
            // Storing the bean is not enough by itself. Loading only starts through this check,
            // which may also wait if another ad is in flight.
            checkPositionsAndLoadEmbedAd();//开始展示广告:走相同逻辑

        } else if (lastEmbedAd.getId() == embedAd.getId()) {
            lastEmbedAd.update(embedAd);
            if (mEmbedAdInterface != null)
                mEmbedAdInterface.updateEmbedAdView(embedAdViews.get(lastEmbedAd.getId()));
        }
    }

    /**
     * Builds the request id as "position/channel". A field that was never set becomes the text
     * null in that id. The bean's page-unit size is scaled by the pixel ratio, and
     * DeviceUtils.px2dp then converts it for AdPosition.
     */
    @MainThread
    private void loadEmbedAdInternal(EmbedAdBean embedAd) {
        DebugLogUtil.d(TAG, "loadEmbedAdInternal: id:" + embedAd.getId() + ", " + embedAd.toJson(mGson));

        String positionId = mPositionId + "/" + mChannelId;
        float realWidth = embedAd.getWidth() * mDevicePixelRatio;
        float realHeight = embedAd.getHeight() * mDevicePixelRatio;

        // A type other than "banner" or "feed" matches no case, so no request is made, though the
        // stats event below is still recorded.
        switch (embedAd.getType()) {
            case "banner":
                JJAdManager.getInstance().getBannerAdView(mWebView.getContext(), positionId, embedAd.getAid(), new JJAdManager.AdEventListener() {
                    @Override
                    public void onAdLoaded(AdBaseView adBaseView) {
                        // A null view is handled exactly like a failed load.
                        if (adBaseView == null) {
                            onError();
                            return;
                        }
                        mWebView.post(() -> {
                            // The view is attached only if this same bean is still stored under
                            // its id. If the ad was closed or replaced during loading, the view is
                            // dropped, but the page still gets onLoaded and the load chain
                            // continues.
                            if (embedAds.get(embedAd.getId()) == embedAd) {
                                adBaseView.setTag(embedAd);
                                embedAdViews.put(embedAd.getId(), adBaseView);
                                if (mEmbedAdInterface != null)
                                    mEmbedAdInterface.addEmbedAdView(adBaseView);
                            }
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onLoaded('%s')", embedAd.toJson(mGson)), null);
                            finishLoadingEmbedAd();
                        });
                    }

                    @Override
                    public void onAdClick() {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onAdClick('%s')", embedAd.toJson(mGson)), null);
                        });
                    }

                    @Override
                    public void onADExposure(String s) {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onADExposure('%s')", embedAd.toJson(mGson)), null);
                        });
                    }

                    @Override
                    public void onADDismissed() {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onADDismissed('%s')", embedAd.toJson(mGson)), null);
                        });
                    }

                    // Removing the bean keeps it from being picked again. Finishing lets the next
                    // ad in top order load.
                    @Override
                    public void onError() {
                        mWebView.post(() -> {
                            embedAds.remove(embedAd.getId());
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onError('%s')", embedAd.toJson(mGson)), null);
                            finishLoadingEmbedAd();
                        });
                    }

                    // Closing also destroys the view and records its aid before the page is told.
                    @Override
                    public void onAdClose() {
                        mWebView.post(() -> {
                            closeEmbedAdInternal(embedAd.getId());
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onAdClose('%s')", embedAd.toJson(mGson)), null);
                        });

                    }
                }, new AdPosition.Builder()
                        .setWidth(DeviceUtils.px2dp(mWebView.getContext(), realWidth))
                        .setHeight(DeviceUtils.px2dp(mWebView.getContext(), realHeight))
                        .build());
                break;
            case "feed":
                // One ad is requested. Other arguments are passed as given.
                JJAdManager.getInstance().getFeedAdView(mWebView.getContext(), positionId,
                        embedAd.getAid(), 1, false, new JJAdManager.ADUnifiedListener() {
                            @Override
                            public void loadAdSuccess(List<AdBaseView> viewList) {
                                DebugLogUtil.d(TAG, "id:" + embedAd.getId() + ", loadAdSuccess " + viewList);
                                // A missing or empty result is handled like an error: the bean is
                                // dropped and the chain moves on.
                                if (viewList == null || viewList.isEmpty() || viewList.get(0) == null) {
                                    mWebView.post(() -> {
                                        embedAds.remove(embedAd.getId());
                                        mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onError('%s')", embedAd.toJson(mGson)), null);
                                        finishLoadingEmbedAd();
                                    });
                                    return;
                                }
                                mWebView.post(() -> {
                                    if (embedAds.get(embedAd.getId()) == embedAd) {
                                        AdBaseView adBaseView = viewList.get(0);
                                        adBaseView.setTag(embedAd);
                                        embedAdViews.put(embedAd.getId(), adBaseView);
                                        if (mEmbedAdInterface != null)
                                            mEmbedAdInterface.addEmbedAdView(adBaseView);
                                    }
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onLoaded('%s')", embedAd.toJson(mGson)), null);
                                    finishLoadingEmbedAd();
                                });
                            }

                            @Override
                            public void removeView(AdBaseView view) {
                                mWebView.post(() -> {
                                    // Ignores removal of a view that is no longer the current one
                                    // for this id, for example after it was already closed.
                                    if (embedAdViews.get(embedAd.getId()) != view) {
                                        return;
                                    }
                                    closeEmbedAdInternal(embedAd.getId());
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showEmbedAd.onAdClose('%s')", embedAd.toJson(mGson)), null);
                                });
                            }
                        }, new AdPosition.Builder()
                                .setWidth(DeviceUtils.px2dp(mWebView.getContext(), realWidth))
                                .setHeight(DeviceUtils.px2dp(mWebView.getContext(), realHeight))
                                .build());
                break;
        }

        // Recorded as soon as the request is issued, before any result arrives.
        StatsAgent2.onEvent(mWebView.getContext(), "smart_webplus_embed_ad",
                DataMap.get().append("type", embedAd.getType())
                        .append("tag", embedAd.getTag())
                        .append("aid", embedAd.getAid())
                        .append("result", "hit_for_load")
                        .append("x5", AdWebViewSdk.isSupportX5() && mWebView instanceof X5BaseWebView)
                        .append("pid", mPositionId)
                        .append("url_main_part", StatsAgent.subUrl(mWebView.getUrl())));
    }

    /**
     * Every completion path of an embedded load ends here. Without it, isEmbedLoading would stay
     * true and no further embedded ad would load.
     */
    @MainThread
    private void finishLoadingEmbedAd() {
        isEmbedLoading = false;
        checkPositionsAndLoadEmbedAd();//继续展示广告
    }

    @MainThread
    private void updateEmbedAdInternal(EmbedAdBean embedAd) {
        if (!isSupportEmbedAd() || embedAd == null) {
            return;
        }

        DebugLogUtil.d(TAG, "updateEmbedAdInternal: " + embedAd.toJson(mGson));
        EmbedAdBean lastEmbedAd = embedAds.get(embedAd.getId());

        if (lastEmbedAd != null && lastEmbedAd.getId() == embedAd.getId()) {
            View adBaseView = embedAdViews.get(lastEmbedAd.getId());
            if (adBaseView != null) {
                DebugLogUtil.d(TAG, "updateEmbedAdInternal: id:" + lastEmbedAd.getId() + ", lastTop:" + lastEmbedAd.getTop() + ", curTop:" + embedAd.getTop() + ", adView:" + adBaseView);
            }

            lastEmbedAd.update(embedAd);
            if (mEmbedAdInterface != null)
                mEmbedAdInterface.updateEmbedAdView(adBaseView);
        }
    }

    @MainThread
    private void closeEmbedAdInternal(int id) {
        DebugLogUtil.d(TAG, "closeEmbedAdInternal: " + id);
        EmbedAdBean embedAd = embedAds.get(id);
        View adBaseView = embedAdViews.get(id);

        embedAds.remove(id);
        embedAdViews.remove(id);
        if (mEmbedAdInterface != null)
            mEmbedAdInterface.removeEmbedAdView(adBaseView);
        if (adBaseView != null) {
            if (adBaseView instanceof AdBaseView)
                ((AdBaseView) adBaseView).onDestroy();
            mClosedAds.add(embedAd.getAid());
        }
    }

    @Override
    @JavascriptInterface
    public void closeBannerOrFeedAd(int showType) {
        // Posted so the closing runs on the same thread that changed the placement maps.
        mWebView.post(() -> closeBannerOrFeedAdInternal(showType));
    }

    @Override
    @JavascriptInterface
    public void closeInterstitialAd() {
        mWebView.post(this::closeInterstitialAdInternal);
    }

    /**
     * Both entries are read before removal so the listener gets the old view. The listener is told
     * even when nothing was shown for that showType. The aid is recorded only when a view existed.
     */
    private void closeBannerOrFeedAdInternal(int showType) {
        String aid = type2AidArray.get(showType);
        AdBaseView adView = type2ViewArray.get(showType);
        type2AidArray.remove(showType);
        type2ViewArray.remove(showType);

        if (mAdPlacementListener != null)
            mAdPlacementListener.onAdClosed(adView, showType);
        if (adView != null) {
            adView.onDestroy();
            mClosedAds.add(aid);
        }
    }

    /**
     * Uses showType 16 for the interstitial in listener calls. Clearing both fields lets
     * onADLoaded accept the view of the next request.
     */
    final void closeInterstitialAdInternal() {
        if (mAdPlacementListener != null)
            mAdPlacementListener.onAdClosed(currentInterView, 16);
        if (currentInterView != null) {
            currentInterView.onDestroy();
            mClosedAds.add(currentInterId);
        }
        currentInterId = null;
        currentInterView = null;
    }

    private boolean isSupportEmbedAd() {
        return true;
    }

    /**
     * Both keyed by showType. The aid is put in at request time and the view only after a
     * successful load. A non-null aid means a request for that showType has not been closed.
     */
    private final SparseArray<AdBaseView> type2ViewArray = new SparseArray<>();
    private final SparseArray<String> type2AidArray = new SparseArray<>();

    /**
     * Collects the aids of active banner and feed placements, the current interstitial aid (null
     * is added when there is none), every reward aid ever requested, and all closed aids.
     * Duplicates are kept.
     */
    public List<String> getAidsToDestroy() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < type2AidArray.size(); i++) {
            list.add(type2AidArray.get(type2AidArray.keyAt(i)));
        }
        list.add(currentInterId);
        list.addAll(rewardAdIds);
        list.addAll(mClosedAds);
        return list;
    }

    /**
     * One timestamp is shared by all four banner and feed entry points. A call within 1000 ms of
     * the last accepted one is dropped without updating the time. For example, after one accepted
     * at 5000, a call at 5800 is dropped and one at 6001 is accepted. Math.abs also drops calls
     * when the clock has moved backwards by less than a second.
     */
    private long showBannerOrFeedAd_lastCalledTime;

    @Override
    @JavascriptInterface
    public void showBannerAd(final String callId, String positionId, String aid,
                             final int showType, int disappearTime, final int width, final int height) {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showBannerOrFeedAd_lastCalledTime) > 1000L) {
            showBannerOrFeedAd_lastCalledTime = curTime;
            mWebView.post(() -> {
                // The page size is scaled to pixels and converted to dp, and the width is capped
                // at the view's width in dp. With width 300, scale 3 and a 1080 px view on a
                // density-3 screen, this gives 900 px and 300 dp against a cap of 360 dp, or 340
                // dp for showType 32, so 300 dp is used.
                int realWidth = (int) (width * mWebView.getScale());
                int realHeight = (int) (height * mWebView.getScale());
                int maxWidth = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth());
                if (showType == 32) {
                    maxWidth -= 20;
                }
                maxWidth = Math.min(maxWidth, DeviceUtils.px2dp(mWebView.getContext(), realWidth));
                showBannerAdInternal(callId, positionId, aid, showType, disappearTime, maxWidth,
                        DeviceUtils.px2dp(mWebView.getContext(), realHeight));
            });
        }
    }

    /**
     * Any ad already held for this showType is closed first. Storing the aid before the request
     * marks it as still wanted, and a close during loading removes that mark so the loaded view is
     * not registered.
     */
    private void showBannerAdInternal(final String callId, String positionId, String aid,
                                      final int showType, int disappearTime, int width, int height) {
        closeBannerOrFeedAdInternal(showType);

        type2AidArray.put(showType, aid);
        JJAdManager.getInstance().getBannerAdView(
                mWebView.getContext(), positionId, aid, new JJAdManager.AdEventListener() {
                    @Override
                    public void onAdLoaded(AdBaseView adBaseView) {
                        if (adBaseView == null) {
                            onError();
                            return;
                        }
                        mWebView.post(() -> {
                            // If the placement was closed while loading, the view is not
                            // registered, but the page still receives onAdLoaded.
                            if (type2AidArray.get(showType) != null) {
                                type2ViewArray.put(showType, adBaseView);
                                if (mAdPlacementListener != null)
                                    mAdPlacementListener.onAdResponseSuccess(adBaseView, showType, disappearTime);
                            }
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onAdLoaded('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void onAdClick() {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onAdClick('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void onADExposure(String s) {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onADExposure('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void onADDismissed() {
                        mWebView.post(() -> {
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onADDismissed('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void onError() {
                        // Clearing the aid ends the pending state, so getAidsToDestroy no longer
                        // lists it.
                        mWebView.post(() -> {
                            type2AidArray.remove(showType);
                            if (mAdPlacementListener != null)
                                mAdPlacementListener.onAdResponseFailed(showType);
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onError('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void onAdClose() {
                        mWebView.post(() -> {
                            closeBannerOrFeedAdInternal(showType);
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showBannerAd.onAdClose('%s')", escapeJs(callId)), null);
                        });
                    }
                }, new AdPosition.Builder().setWidth(width).setHeight(height).build()
        );
    }

    /**
     * Size-free form: the width is the full view width in dp (20 less for showType 32) and the
     * height is passed as 0.
     */
    @Override
    @JavascriptInterface
    public void showBannerAd(final String callId, String positionId, String aid,
                             final int showType, int disappearTime) {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showBannerOrFeedAd_lastCalledTime) > 1000L) {
            showBannerOrFeedAd_lastCalledTime = curTime;
            mWebView.post(() -> {
                int maxWidth = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth());
                if (showType == 32) {
                    maxWidth -= 20;
                }
                showBannerAdInternal(callId, positionId, aid, showType, disappearTime, maxWidth, 0);
            });
        }
    }

    /**
     * Unlike showBannerAd, this first checks whether the SDK may request ads. A rejected call
     * returns before the shared throttle time is touched.
     */
    @Override
    @JavascriptInterface
    public void showFeedAd(final String callId, String positionId, String aid,
                           final int showType, int disappearTime, final int width, final int height) {
        if (!AdWebViewSdk.canLoadAdFromSDK())//判断该sdk是否可以请求广告数据
        {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showBannerOrFeedAd_lastCalledTime) > 1000L) {
            showBannerOrFeedAd_lastCalledTime = curTime;
            mWebView.post(() -> {
                int realWidth = (int) (width * mWebView.getScale());
                int realHeight = (int) (height * mWebView.getScale());
                int maxWidth = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth());
                if (showType == 32) {
                    maxWidth -= 20;
                }
                maxWidth = Math.min(maxWidth, DeviceUtils.px2dp(mWebView.getContext(), realWidth));
                showFeedAdInternal(callId, positionId, aid, showType, disappearTime, maxWidth,
                        DeviceUtils.px2dp(mWebView.getContext(), realHeight));
            });
        }
    }

    /**
     * Same pending-aid rules as showBannerAdInternal. The feed request asks for one ad.
     */
    private void showFeedAdInternal(final String callId, String positionId, String aid,
                                    final int showType, int disappearTime, int width, int height) {
        closeBannerOrFeedAdInternal(showType);

        type2AidArray.put(showType, aid);
        JJAdManager.getInstance().getFeedAdView(
                mWebView.getContext(), positionId, aid, 1, false, new JJAdManager.ADUnifiedListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> viewList) {
                        // An empty result clears the pending aid and reports a failure to the
                        // listener and the page.
                        if (viewList == null || viewList.isEmpty() || viewList.get(0) == null) {
                            mWebView.post(() -> {
                                type2AidArray.remove(showType);
                                if (mAdPlacementListener != null)
                                    mAdPlacementListener.onAdResponseFailed(showType);
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showFeedAd.onError('%s')", escapeJs(callId)), null);
                            });
                            return;
                        }
                        mWebView.post(() -> {
                            if (type2AidArray.get(showType) != null) {
                                type2ViewArray.put(showType, viewList.get(0));
                                if (mAdPlacementListener != null)
                                    mAdPlacementListener.onAdResponseSuccess(viewList.get(0), showType, disappearTime);
                            }
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showFeedAd.onAdLoaded('%s')", escapeJs(callId)), null);
                        });
                    }

                    @Override
                    public void removeView(AdBaseView view) {
                        mWebView.post(() -> {
                            // A removal for a view that has since been replaced or closed is
                            // ignored.
                            if (type2ViewArray.get(showType) != view) {
                                return;
                            }
                            closeBannerOrFeedAdInternal(showType);//广告关闭，触发js回调
                            mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showFeedAd.onAdClose('%s')", escapeJs(callId)), null);
                        });
                    }
                }, new AdPosition.Builder().setWidth(width).setHeight(height).build()
        );
    }

    @Override
    @JavascriptInterface
    public void showFeedAd(final String callId, String positionId, String aid,
                           final int showType, int disappearTime) {
        // Same SDK guard and shared throttle as the sized form. Height 0 is passed on.
        if (!AdWebViewSdk.canLoadAdFromSDK())//判断该sdk是否可以请求广告数据
        {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showBannerOrFeedAd_lastCalledTime) > 1000L) {
            showBannerOrFeedAd_lastCalledTime = curTime;
            mWebView.post(() -> {
                int maxWidth = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth());
                if (showType == 32) {
                    maxWidth -= 20;
                }
                showFeedAdInternal(callId, positionId, aid, showType, disappearTime, maxWidth, 0);
            });
        }
    }

    /**
     * Separate throttle, so an interstitial is not blocked by a recent banner or feed call.
     */
    private long showInterstitialAd_lastCalledTime;
    AdBaseView currentInterView;
    String currentInterId;

    /**
     * Closes the current interstitial before asking for a new one, and notes the requested aid.
     * The width is the view width in dp minus 120, and the height is 0.
     */
    @Override
    @JavascriptInterface
    public void showInterstitialAd(final String callId, String positionId, String aid) {
        if (!AdWebViewSdk.canLoadAdFromSDK())//判断该sdk是否可以请求广告数据
        {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showInterstitialAd_lastCalledTime) > 1000L) {
            showInterstitialAd_lastCalledTime = curTime;
            mWebView.post(() -> {
                closeInterstitialAdInternal();
                currentInterId = aid;

                int width = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth()) - 20 * 6;
                JJAdManager.getInstance().getInterstitialAd(
                        mWebView.getContext(), positionId, aid, asEventListener(new AdInterstitialView.AdInterstitialListener() {
                            @Override
                            public void onADLoaded(AdBaseView adBaseView) {
                                // A null view is reported as a close, which clears the current
                                // interstitial and sends onADClosed to the page.
                                if (adBaseView == null) {
                                    onADClosed();
                                    return;
                                }
                                mWebView.post(() -> {
                                    // The view is accepted only if this aid is still the current
                                    // request and no view is held yet, so a view from a stale
                                    // request is not kept.
                                    if (currentInterId != null && currentInterId.equals(aid) && currentInterView == null) {
                                        currentInterView = adBaseView;
                                        if (mAdPlacementListener != null) {
                                            mAdPlacementListener.onAdResponseSuccess(currentInterView, 16, 0);
                                        }
                                    }
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onADLoaded('%s')", escapeJs(callId)), null);
                                });
                            }

                            @Override
                            public void onADClicked() {
                                mWebView.post(() -> {
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onADClicked('%s')", escapeJs(callId)), null);
                                });
                            }

                            @Override
                            public void onADExposure(String s) {
                                mWebView.post(() -> {
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onADExposure('%s')", escapeJs(callId)), null);
                                });
                            }

                            @Override
                            public void onADDismissed() {
                                mWebView.post(() -> {
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onADDismissed('%s')", escapeJs(callId)), null);
                                });
                            }

                            @Override
                            public void onError() {
                                mWebView.post(() -> {
                                    if (mAdPlacementListener != null)
                                        mAdPlacementListener.onAdResponseFailed(16);
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onError('%s')", escapeJs(callId)), null);
                                });
                            }

                            @Override
                            public void onADClosed() {
                                mWebView.post(() -> {
                                    closeInterstitialAdInternal();//关闭该插屏广告
                                    mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showInterstitialAd.onADClosed('%s')", escapeJs(callId)), null);
                                });
                            }
                        }), new AdPosition.Builder().setWidth(width).setHeight(0).build()
                );
            });
        }
    }

    /**
     * Reward aids are added before the ad is shown and are never removed here, so every reward aid
     * requested stays listed by getAidsToDestroy.
     */
    private long showRewardAd_lastCalledTime;
    private final Set<String> rewardAdIds = new HashSet<>();

    @Override
    @JavascriptInterface
    public void showRewardAd(final String callId, String positionId, String aid) {
        // Throttled by its own timestamp. There is no SDK-permission check for reward ads here.
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showRewardAd_lastCalledTime) > 1000L) {
            showRewardAd_lastCalledTime = curTime;

            rewardAdIds.add(aid);

            mWebView.post(() -> JJAdManager.getInstance().showRewardAd(
                    mWebView.getContext(), positionId, aid, asRewardListener(new RewardVideoListener() {
                        @Override
                        public void onRewardSuccess() {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardSuccess('%s')", escapeJs(callId)), null);
                            });
                        }

                        @Override
                        public void onRewardFailure() {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardFailure('%s')", escapeJs(callId)), null);
                            });
                        }

                        @Override
                        public void onRewardError() {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardError('%s')", escapeJs(callId)), null);
                            });
                        }

                        @Override
                        public void onRewardClose() {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardClose('%s')", escapeJs(callId)), null);
                            });
                        }

                        @Override
                        public void onRewardExposure(String s) {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardExposure('%s')", escapeJs(callId)), null);
                            });
                        }

                        @Override
                        public void onRewardClick() {
                            mWebView.post(() -> {
                                mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.showRewardAd.onRewardClick('%s')", escapeJs(callId)), null);
                            });
                        }
                    }
            )));
        }
    }

    /**
     * Timestamp for the toast throttle, with the same 1000 ms rule as the ad entry points.
     */
    private long showToast_lastCalledTime;

    @Override
    @JavascriptInterface
    public void showToast(String message) {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - showToast_lastCalledTime) > 1000L) {
            showToast_lastCalledTime = curTime;
            mWebView.post(() -> {
                Toast.makeText(mWebView.getWebView().getContext(), message,
                        Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Sends an empty JSON object. It calls evaluateJavascript directly, without post, so it relies
     * on being called from the web view's thread.
     */
    public void notifyContentHeightChanged() {
        String params = "{}";
        mWebView.evaluateJavascript(String.format("if(webplusJsCallback) webplusJsCallback.notifyContentHeightChanged('%s')", params), null);
        DebugLogUtil.d(TAG, "notifyContentHeightChanged");
    }

    /** The old interstitial listener of the JS bridge, heard through the ad manager's event listener. */
    private static JJAdManager.AdEventListener asEventListener(final AdInterstitialView.AdInterstitialListener l) {
        return new JJAdManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                l.onADLoaded(adBaseView);
            }

            @Override
            public void onADDismissed() {
                l.onADDismissed();
            }

            @Override
            public void onAdClose() {
                l.onADClosed();
            }

            @Override
            public void onError() {
                l.onError();
            }

            @Override
            public void onADExposure(String adId) {
                l.onADExposure(adId);
            }

            @Override
            public void onAdClick() {
                l.onADClicked();
            }
        };
    }

    /**
     * The old reward listener of the JS bridge, heard through the ad manager's reward listener: an
     * arrived reward is a success when the ad says it is valid, else a failure.
     */
    private static JJAdManager.LoadRewardListener asRewardListener(final RewardVideoListener l) {
        // Load, video-complete, download and install events are not forwarded. The scene passed to
        // onShowed is forwarded as the exposure argument, and the reward count and bundle are not
        // used.
        return new JJAdManager.LoadRewardListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onShowed(String scene) {
                l.onRewardExposure(scene);
            }

            @Override
            public void onRewardedArrived(boolean valid, String redCount, RewardBundleModel rewardBundleModel) {
                if (valid) {
                    l.onRewardSuccess();
                } else {
                    l.onRewardFailure();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onClicked() {
                l.onRewardClick();
            }

            @Override
            public void onClosed() {
                l.onRewardClose();
            }

            @Override
            public void onDownloadStarted(String adName) {
            }

            @Override
            public void onDownloadFinished(String adName, String filename) {
            }

            @Override
            public void onInstalled(String adName, String csjVersionCode) {
            }

            @Override
            public void onError(String message) {
                l.onRewardError();
            }
        };
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'' || c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
