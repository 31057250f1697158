/*
 * Requests feed ads one configuration at a time: startAd counts a pending request, arms a
 * main-thread timeout of the config's priority time, and then either preloads through an AdRequest
 * or loads a feed ad, with every result going to one shared GroupFeedListener. A timeout, or a
 * failure when no other request is still counted, calls onNewRound. A success cancels the timeout,
 * sets hasShownAd and calls onSuccess. Loaded items first pass a sensitive-word filter on title
 * and description. When the whole group fails, the caller gets a null list or a false preload
 * result.
 */
package app.ad.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;

import ad.stat.AdReporter;
import adapter.BaseAdManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SerialFeedAdTask extends BaseSerialAdTask {
    /**
     * Message code for this task's timeouts; the hasMessages checks pass hashCode() directly,
     * which yields this same value.
     */
    private int timeoutWhat = hashCode();
    /**
     * Incremented in startAd and decremented in onAdsLoaded and on a failed preload; while it is
     * above zero, a failure does not start a new round, so the last outstanding response decides.
     */
    private int pendingRequests = 0;
    private GroupFeedListener mixListener;
    /**
     * Set after the first successful result reaches the unified or preload listener; later results
     * are then dropped without being reported.
     */
    private boolean hasShownAd = false;
    // When the current ad takes longer than its priority time, move on to the next one
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only this task's message code counts; the handler runs on the main looper, so
            // onNewRound on timeout also runs on the main thread.
            if (msg.what == timeoutWhat) {
                AdLog.e(logTag, "超时，开始请求下一个 -> this= " + timeoutWhat);
                onNewRound("timeout");
            }
        }
    };

    /**
     * Preload variant: the shared listener gets only the preload listener, and its unified
     * listener stays null.
     */
    public SerialFeedAdTask(Context context, String scene, String adId, int requestMode, boolean autoRetry, JJAdManager.PreLoadAdEventListener listener, AdPosition adPosition, boolean autoDestroy) {
        super(context, scene, adId, requestMode, autoRetry, adPosition, autoDestroy, "feed");
        // Adding the ad id and the hex hash code keeps log lines from concurrent tasks apart.
        logTag = "GroupFeedAdSerialMixTask-" + adId + "-" + Integer.toHexString(hashCode());
        mixListener = new GroupFeedListener(listener);
    }

    /**
     * Unified variant: autoDestroy is fixed to false, and the shared listener gets only the
     * unified listener.
     */
    public SerialFeedAdTask(Context context, String scene, String adId, int requestMode, boolean autoRetry, JJAdManager.ADUnifiedListener listener, AdPosition adPosition) {
        super(context, scene, adId, requestMode, autoRetry, adPosition, false, "feed");
        logTag = "GroupFeedAdSerialMixTask-" + adId + "-" + Integer.toHexString(hashCode());
        mixListener = new GroupFeedListener(listener);
    }

    @Override
    public boolean canDoNext() {
        return true;
    }

    /**
     * Returns true only for a non-null, non-empty list; null or empty means no usable views.
     */
    private boolean checkViewResult(List<AdBaseView> ads) {
        boolean ret = false;
        if (ads != null && !ads.isEmpty()) {
            AdLog.e(logTag, "checkResult ad size= " + ads.size());
            ret = true;
        }
        return ret;
    }

    private boolean checkDataResult(List<AdBaseData> ads) {
        boolean ret = false;
        if (ads != null && !ads.isEmpty()) {
            AdLog.e(logTag, "checkDataResult ad size= " + ads.size());
            ret = true;
        }
        return ret;
    }

    /**
     * Runs after onAdsLoaded has already decremented the count, so it only decides whether this
     * failure ends the current attempt or waits for the other outstanding responses.
     */
    private void onCurrentAdFailed() {
        AdLog.e(logTag, "请求一个广告失败"+timeoutWhat);
        if (pendingRequests > 0) {
            return;
        }
        if (timeoutHandler.hasMessages(hashCode())) {
            AdLog.e(logTag, "请求一个广告失败 ->移除消息");
            timeoutHandler.removeMessages(timeoutWhat);
        }
        onNewRound("current ad failed");
    }

    @Override
    public void startAd(Context context, String scene, AdConfigData adConfig, BaseAdManager manager) {
        // Counted before the load is issued, so even a callback that arrives during the load call
        // decrements a count that already includes this request.
        pendingRequests++;
        AdLog.e(logTag, "当前正在请求广告数量->" + pendingRequests+"hashcode"+hashCode()+"time"+adConfig.getPriorityTime());
        // A priority time of 0 or less arms no timeout, so only a failure moves on; with 3000,
        // onNewRound("timeout") fires after 3000 ms unless a result removes the message first.
        if (adConfig.getPriorityTime() > 0) {
            timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, adConfig.getPriorityTime());
        }
        AdRequest request = new AdRequest.Builder()
                .withConfig(adConfig).withKey(scene)
                .withPosition(adPosition)
                .withLoadListener(mixListener)
                .build();
        // Both paths report to the same mixListener; the preload path wraps the config, scene and
        // position in an AdRequest.
        if (isShowOnLoad()) {
            manager.preloadInterstitialAd(context, request, requestMode);
        } else {
            manager.loadFeedAd(context, scene, adConfig, requestMode, autoRetry, mixListener, adPosition);
        }
    }

    @Override
    public void onError2(String message) {
        // While any request is still counted, the error is ignored so that an outstanding response
        // can still succeed; only with none pending is the timeout cancelled and the error passed
        // up.
        AdLog.e(logTag, "没有下一个广告可请求 onError -> 当前正在请求的广告" + pendingRequests);
        if (pendingRequests > 0) {
            return;
        }
        AdLog.e(logTag, "请求广告失败 ->"+hashCode());
        if (timeoutHandler.hasMessages(hashCode())) {
            AdLog.e(logTag, "请求广告失败 ->移除消息");
            timeoutHandler.removeMessages(timeoutWhat);
        }
        super.onError2(message);
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> configs) {
        // Sorts the caller's list in place, ascending by priority, so a lower number is tried
        // first: priorities 3, 1, 2 become 1, 2, 3.
        Collections.sort(configs, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    @Override
    public void onFailed(String message) {
        // Reports the group's failure to the listener; onGroupFinished has an empty body, so only
        // notifyAllFailed has an effect.
        AdLog.e(logTag, "整个分组广告请求结束，失败->");
        if (mixListener != null) {
            mixListener.onGroupFinished(true);
            mixListener.notifyAllFailed();
        }
    }

    /**
     * Receives every load and preload callback for this task and forwards results to whichever
     * caller listener was supplied.
     */
    private class GroupFeedListener implements JJAdManager.AdViewEventListener {
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private JJAdManager.ADUnifiedListener unifiedListener;

        public GroupFeedListener(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        public GroupFeedListener(JJAdManager.ADUnifiedListener listener) {
            this.unifiedListener = listener;
        }

        /**
         * Failure is signalled through the success callbacks: the unified listener gets a null
         * list and the preload listener gets false.
         */
        public void notifyAllFailed() {
            AdLog.e(logTag, "整组广告请求结束，且失败"+timeoutWhat);
            if (unifiedListener != null) {
                unifiedListener.loadAdSuccess(null);
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        /**
         * A failed preload releases its pending count and starts a new round only when no other
         * request is counted as outstanding.
         */
        @Override
        public void preLoadedAd(boolean success, AdConfigData adConfig, String code, String message) {
            AdLog.e(logTag, "preLoadSuccess ->" + success);
            // Each preload result is reported before any check, including results that arrive
            // after an ad has already been delivered.
            reportEvent(adConfig, scene, success, code, message,false, "unsave_cache");
            if (success) {
                if (hasShownAd) {
                    return;
                }
                // Cancelling the timeout stops a later onNewRound from starting another round
                // after this success.
                if (timeoutHandler.hasMessages(SerialFeedAdTask.this.hashCode())) {
                    timeoutHandler.removeMessages(timeoutWhat);
                }
                hasShownAd = true;
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onSuccess(adConfig);
            } else {
                // Only a failed preload decrements the count here; a successful preload leaves it
                // unchanged.
                pendingRequests--;
                AdLog.e(logTag, "请求一个广告失败"+timeoutWhat);
                if (pendingRequests > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(SerialFeedAdTask.this.hashCode())) {
                    AdLog.e(logTag, "请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(timeoutWhat);
                }
                onNewRound("current ad failed");
            }

        }

        @Override
        public void removeView(AdBaseView view) {
            // Only the unified listener is told; a preload listener has no removeView hook here.
            if (unifiedListener != null) {
                unifiedListener.removeView(view);
            }
            AdLog.e(logTag, "removeView end ->");
        }

        @Override
        public void onAdsLoaded(List<AdBaseView> ads, List<AdBaseData> mDatas, AdConfigData adConfig, String code, String message, int renderType) {
            // Decremented before the hasShownAd check, so late responses still release their
            // count.
            pendingRequests--;
            AdLog.e(logTag, "请求一个广告返回，当前正在请求其他广告数" + pendingRequests);
            if (hasShownAd) {
                AdLog.e(logTag, "请求一个广告返回，已经有广告展示，不在展示其他广告" + timeoutWhat);
                return;
            }
            // sensitiveWord and place hold only the last item's result; a clean last item clears
            // sensitiveWord.
            String sensitiveWord = null;
            String place = "";
            List<AdBaseData> adBaseDataList = new ArrayList<>();
            // Drop ads whose title or description contains a sensitive word
            if (mDatas != null && mDatas.size() > 0) {
                // For data [A with a title hit, B clean], adBaseDataList holds only B,
                // sensitiveWord ends null and place stays adTitle.
                for (AdBaseData data : mDatas) {
                    // The description is checked only when the title is clean, and an item is kept
                    // only if both are clean.
                    sensitiveWord = NativeAdStyleUtils.findSensitiveWord(data.getTitle());
                    if (!TextUtils.isEmpty(sensitiveWord)) {
                        place = "adTitle";
                    } else {
                        sensitiveWord = NativeAdStyleUtils.findSensitiveWord(data.getDesc());
                        if (!TextUtils.isEmpty(sensitiveWord)) {
                            place = "adDescription";
                        } else {
                            adBaseDataList.add(data);
                        }
                    }
                }
            }
            // Fails when there are no views and no data survived the filter; code -102 is reported
            // only if the last item had a hit, otherwise the manager's own code and message are
            // reported.
            if (!checkViewResult(ads) && !checkDataResult(adBaseDataList)) {
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    AdReporter.reportSensitiveWords(context, adId, adConfig, scene, sensitiveWord, place);
                    reportEvent(adConfig, scene, false, "-102", "blocking sensitiveWord", false, "unsave_cache");
                } else {
                    reportEvent(adConfig, scene, false, code, message, false, "unsave_cache");
                }
                // The count was already decremented above, so this only checks for other
                // outstanding requests before cancelling the timeout and starting a new round.
                onCurrentAdFailed();

            } else {
                AdLog.e(logTag, "请求一个广告成功" + timeoutWhat);
                if (timeoutHandler.hasMessages(SerialFeedAdTask.this.hashCode())) {
                    timeoutHandler.removeMessages(timeoutWhat);
                }
                // Here hasShownAd is set only with a unified listener; when only a preload listener
                // is present, every later success still passes through here.
                if (unifiedListener != null && !hasShownAd) {
                    AdLog.e(logTag, "展示请求成功的广告" + timeoutWhat);
                    // For a native listener, the first clean data item is preferred over the first
                    // view for reporting and onSuccess, and both lists are forwarded.
                    if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                        JJAdManager.ADNativeUnifiedListener nativeListener = (JJAdManager.ADNativeUnifiedListener) unifiedListener;
                        if (checkDataResult(adBaseDataList) && adBaseDataList.get(0).getmAdConfigData() != null) {
                            reportEvent(adConfig, scene, true, code, message, adBaseDataList.get(0).useCache, "unsave_cache");
                            onSuccess(adBaseDataList.get(0).getmAdConfigData());
                        } else if (checkViewResult(ads) && ads.get(0).getmAdConfigData() != null) {
                            reportEvent(adConfig, scene, true, code, message, ads.get(0).getUseCache(), "unsave_cache");
                            onSuccess(ads.get(0).getmAdConfigData());
                        }
                        AdLog.e(logTag, "展示请求成功的广告");
                         // Called even when neither first item carries a config and so nothing was
                         // reported; the data list may be empty here.
                         nativeListener.loadAdSuccess(adBaseDataList, ads);
                     } else {
                        // Other unified listeners receive views only; the filtered data list is
                        // not passed on.
                        if (checkViewResult(ads) && ads.get(0).getmAdConfigData() != null) {
                            reportEvent(adConfig, scene, true, code, message, ads.get(0).getUseCache(), "unsave_cache");
                            onSuccess(ads.get(0).getmAdConfigData());
                        }
                        unifiedListener.loadAdSuccess(ads);
                    }
                    // Set only after forwarding, so this branch delivers at most once to a unified
                    // listener.
                    hasShownAd = true;
                }
            }
        }

        /**
         * Empty body; the call from onFailed has no effect.
         */
        public void onGroupFinished(boolean isFailed) {

        }
    }
}
