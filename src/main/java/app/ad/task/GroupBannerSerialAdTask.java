/*
 * Requests banner ads from a group sorted by priority, lets a slow request keep running while
 * onNewRound is called again, and delivers only the first success. startAd counts each outstanding
 * request in pendingCount and arms a delayed timeout message on the main looper. That message, or
 * the failure of the last pending request, calls onNewRound. All results arrive at one shared
 * SerialAdListener, which lowers the count; the first success sets adShown, so later results are
 * ignored. onError2 holds back the final error while requests are pending, and onFailed reports
 * failure to whichever outer listener the constructor received.
 */
package app.ad.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.BaseAdManager;
import log.AdLog;

public class GroupBannerSerialAdTask extends BaseSerialAdTask {

    private SerialAdListener serialListener;

    /**
     * Used as the what of this task's timeout messages; onError2 checks hasMessages with
     * hashCode(), which is the same value.
     */
    private int timeoutMessageId = hashCode();

    /**
     * Requests started but not yet answered: startAd adds one, and onAdLoaded, onAdReady and a
     * failed preLoadedAd each take one away, while a successful preLoadedAd does not.
     */
    private int pendingCount = 0;
    /**
     * Set by the first success, after which every result callback returns early; nothing in this
     * class clears it.
     */
    private boolean adShown = false;
    // Fires when the current ad takes longer than its priority time, so the next one gets requested.
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == timeoutMessageId) {
                AdLog.e(logTag, "超时，开始请求下一个 -> this= " + timeoutMessageId);
                // Worked case: ad A starts with priority time 500, so after 500 ms with no success
                // this calls onNewRound while A is still pending; if B then starts, pendingCount
                // is 2, A's later failure only lowers it to 1 and returns, and B's success is the
                // one shown.
                onNewRound("timeout");
            }
        }
    };

    public GroupBannerSerialAdTask(Context context, String scene, String key, final JJAdManager.PreLoadAdEventListener listener, AdPosition pos, boolean show) {
        super(context, scene, key, 1, false, pos, show, "banner");
        this.logTag = "GroupBannerSerialAdTask-" + key + "-" + Integer.toHexString(this.hashCode());
        serialListener = new SerialAdListener(listener);
    }

    public GroupBannerSerialAdTask(Context context, String scene, String key, final JJAdManager.AdEventListener listener, AdPosition pos) {
        super(context, scene, key, 1, false, pos, false, "banner");
        this.logTag = "GroupBannerSerialAdTask-" + key + "-" + Integer.toHexString(this.hashCode());
        serialListener = new SerialAdListener(listener);

    }

    @Override
    public boolean canDoNext() {
        return true;
    }

    @Override
    public void onError2(String errMsg) {
        AdLog.e(logTag, "没有下一个广告可请求 onError -> " + "当前正在请求的广告" + pendingCount);

        // Holds back the final error while any request is out, so a slower ad can still succeed;
        // the last failing callback calls onNewRound instead.
        if (pendingCount > 0) {
            return;
        }
        AdLog.e(logTag, "请求广告失败 ->" + this.hashCode());
        if (timeoutHandler.hasMessages(this.hashCode())) {
            AdLog.e(logTag, "请求广告失败 ->移除消息");

            // Drops the pending timeout so it cannot call onNewRound after the error has been
            // passed on.
            timeoutHandler.removeMessages(timeoutMessageId);
        }

        super.onError2(errMsg);
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        // Sorts the given list in place, lowest priority value first: priorities 3, 1, 2 become 1,
        // 2, 3.
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                return (o1.getPriority() - o2.getPriority());
            }
        });
    }

    @Override
    public void startAd(Context context, String adId, AdConfigData adConfigData, BaseAdManager adManager) {
        // Counted before the load starts, so a callback that arrives during the load call still
        // finds it counted.
        pendingCount += 1;
        AdLog.e(logTag, "当前正在请求广告数量->" + pendingCount + "hashcode" + this.hashCode() + "delaytime=" + adConfigData.getPriorityTime());
        // A priority time of zero or less arms no timeout, so only a failing result can lead to
        // onNewRound for this request.
        if (adConfigData.getPriorityTime() > 0) {
            timeoutHandler.sendEmptyMessageDelayed(timeoutMessageId, adConfigData.getPriorityTime());
        }
        AdRequest request = new AdRequest.Builder()
                .withConfig(adConfigData)
                .withKey(adId)
                .withPosition(adPosition)
                .withShowListener(serialListener)
                .build();
        // Both branches send callbacks to serialListener: in show-on-load mode as the request's
        // show listener, otherwise as the banner load listener.
        if (isShowOnLoad()) {
            adManager.preloadSplashAd(context, request, 1);
        } else {
            adManager.loadBannerAd(this.context, this.scene, adConfigData, this.serialListener, this.adPosition);
        }

    }

    @Override
    public void onFailed(String adSource) {
        AdLog.e(logTag, "整个分组广告请求结束，失败->");

        if (serialListener != null) {
            // Reaches only the outer listener the constructor set; the other one is null.
            serialListener.finishWithFailure();
        }
    }

    /**
     * Shared by every request in the group, so its callbacks cannot tell which request they belong
     * to; pendingCount and adShown coordinate them.
     */
    private class SerialAdListener implements JJAdManager.InterstitialAdEventListener {
        private JJAdManager.AdEventListener adListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        /**
         * Each constructor sets one of the two outer listeners; the other stays null and its calls
         * are skipped.
         */
        public SerialAdListener(JJAdManager.AdEventListener adListener) {
            this.adListener = adListener;
        }

        public SerialAdListener(JJAdManager.PreLoadAdEventListener adListener) {
            this.preLoadListener = adListener;
        }

        public void finishWithFailure() {
            AdLog.e(logTag, "整组广告请求结束，且失败" + timeoutMessageId);
            if (adListener != null) {
                adListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData adConfigData, String errCode, String message) {
            AdLog.e(logTag, "preLoadSuccess ->" + success);
            reportEvent(adConfigData, scene, success, errCode, message, false, "unsave_cache");

            // A successful preload does not lower pendingCount, unlike a failed one.
            if (success) {
                if (adShown) {
                    AdLog.e(logTag, "请求一个广告返回，已经有广告展示，不在展示其他广告" + timeoutMessageId);
                    return;
                }
                // Cancels the timeout so the winning ad is not followed by another round.
                if (timeoutHandler.hasMessages(timeoutMessageId)) {
                    timeoutHandler.removeMessages(timeoutMessageId);
                }
                adShown = true;
                if (this.preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onSuccess(adConfigData);
            } else {
                pendingCount -= 1;
                if (adShown) {
                    AdLog.e(logTag, "请求一个广告返回，已经有广告展示，不在展示其他广告" + timeoutMessageId);
                    return;
                }

                // Other requests are still out; the last of them to fail calls onNewRound.
                if (pendingCount > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(timeoutMessageId)) {
                    AdLog.e(logTag, "请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(timeoutMessageId);
                }
                // Posted rather than called directly, so onNewRound runs on the main looper after
                // this callback returns.
                timeoutHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNewRound("current ad failed");
                    }
                });
            }
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            if (adBaseView != null && adBaseView.getmAdConfigData() != null) {
                reportEvent(adBaseView.getmAdConfigData(), scene, true, "0", "success", adBaseView.getUseCache(), "unsave_cache");
            }
            pendingCount -= 1;
            AdLog.e(logTag, "请求一个广告返回，当前正在请求其他广告数" + pendingCount);

            // The count is lowered before this check, so results that arrive after a win still
            // bring pendingCount down.
            if (adShown) {
                AdLog.e(logTag, "请求一个广告返回，已经有广告展示，不在展示其他广告" + timeoutMessageId);
                return;
            }

            // A null view counts as a failure and takes the same path as onAdReady.
            if (adBaseView != null) {
                AdLog.e(logTag, "请求一个广告成功" + timeoutMessageId);
                if (timeoutHandler.hasMessages(timeoutMessageId)) {
                    timeoutHandler.removeMessages(timeoutMessageId);
                }

                // With only a PreLoadAdEventListener set, a loaded view neither sets adShown nor
                // calls onSuccess.
                if (adListener != null && !adShown) {
                    AdLog.e(logTag, "展示请求成功的广告" + timeoutMessageId);
                    if (adBaseView.getmAdConfigData() != null) {

                        // onSuccess is skipped when the view has no config, but the view is still
                        // delivered.
                        onSuccess(adBaseView.getmAdConfigData());
                    }
                    adShown = true;
                    adListener.onAdLoaded(adBaseView);
                }
            } else {
                if (pendingCount > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(timeoutMessageId)) {
                    AdLog.e(logTag, "请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(timeoutMessageId);
                }
                timeoutHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNewRound("current ad failed");
                    }
                });
            }
        }

        @Override
        public void onAdReady(AdConfigData adData, String errCode, String message) {
            // Failure callback: reported first, then handled like a failed preload.
            AdLog.e(logTag, "请求一个广告失败" + timeoutMessageId);
            reportEvent(adData, scene, false, errCode, message, false, "unsave_cache");
            pendingCount -= 1;

            if (adShown) {
                AdLog.e(logTag, "请求一个广告返回，已经有广告展示，不在展示其他广告" + timeoutMessageId);
                return;
            }

            if (pendingCount > 0) {
                return;
            }
            if (timeoutHandler.hasMessages(timeoutMessageId)) {
                AdLog.e(logTag, "请求一个广告失败 ->移除消息");
                timeoutHandler.removeMessages(timeoutMessageId);
            }
            timeoutHandler.post(new Runnable() {
                @Override
                public void run() {
                    onNewRound("current ad failed");
                }
            });
        }

        @Override
        public void onADDismissed() {
            // Display events go only to an AdEventListener, so a task built with a
            // PreLoadAdEventListener receives none of them.
            AdLog.e(logTag, "onADDismissed ->");
            if (this.adListener != null) {
                this.adListener.onADDismissed();
            }
        }

        @Override
        public void onADExposure(String adId) {
            AdLog.e(logTag, "onADExposure ->");
            if (this.adListener != null) {
                this.adListener.onADExposure(adId);
            }
            // An exposure also raises the JJAdManager-wide total and passes the new count to any
            // registered callback.
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onAdClick() {
            AdLog.e(logTag, "onAdClick ->");
            if (this.adListener != null) {
                this.adListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLog.e(logTag, "onAdClose ->");
            if (this.adListener != null) {
                this.adListener.onAdClose();
            }
        }
    }
}
