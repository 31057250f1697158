/*
 * Counts detail page views toward two thresholds from the server config: a custom activation and a
 * next-day return. For each one, onCreate either records a view at once when the required stay is
 * 0, or prepares a runnable that records it after the stay. onResume hands those runnables and the
 * configured durations to ListUtils.postDelayed on a main-thread handler, and onPause and
 * onDestroy hand them to ListUtils.removeCallbacks. When a count reaches its frequency, the helper
 * asks UploadActiveUtils to upload it and sends a meet_custom_active_cond stats event. The
 * lifecycle methods must be called in activity order, onCreate first, because only onCreate builds
 * the runnables.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;

/**
 * 详情页活跃帮助类
 */
public class DetailPageActiveHelper {

    private static final String TAG = "DetailPageActiveHelper";

    /**
     * Static, so it is shared by all instances: the meet_custom_active_cond event is sent at most
     * once per process, whichever threshold is met first.
     */
    private static boolean uploaded = false;

    /**
     * Bound to the main looper, so the delayed checks run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Null until onCreate needs a timed check, and set back to null when the check runs, so each
     * helper counts the timed view at most once.
     */
    @Nullable
    private Runnable mRunnableUploadActive;
    @Nullable
    private Runnable mRunnableUploadActiveNextDay;

    public DetailPageActiveHelper() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs after the configured stay. It records one view and uploads once the stored count
     * reaches detailCount; for example, with a frequency of 3 the third qualifying stay triggers
     * the upload.
     */
    private void checkCustomActive(int detailCount, int detailTime) {
        // Clearing the field first means later onResume calls hand null to ListUtils.postDelayed
        // instead of repeating the count.
        mRunnableUploadActive = null;

        // 添加一次自定义活跃次数
        UploadActiveUtils.getInstance().recordCustomActiveMeets();

        int customActiveMeetsCount = UploadActiveUtils.getInstance().getCustomActiveMeetsCount();
        if (AppLogger.DEBUG) {
            AppLogger.printf(TAG, "自定义激活，达到一定时间 [%d] frequency[%d]", customActiveMeetsCount, detailCount);
        }

        // 达到一定次数
        if (customActiveMeetsCount >= detailCount) {
            // 上报自定义激活
            UploadActiveUtils.getInstance().uploadCustomActive();
            // Shares the static flag with the next-day path, so only the first threshold met sends
            // the stats event.
            uploadCustomActive(detailCount, detailTime);
        }
    }

    /**
     * The same flow as checkCustomActive, but it uses the next-day counter and upload and receives
     * the next-day frequency and duration.
     */
    private void checkCustomActiveNextDay(int detailCount, int detailTime) {
        mRunnableUploadActiveNextDay = null;

        // 添加一次自定义次留次数
        UploadActiveUtils.getInstance().recordNextDayMeets();

        int nextDayMeetsCount = UploadActiveUtils.getInstance().getNextDayMeetsCount();
        if (AppLogger.DEBUG) {
            AppLogger.printf(TAG, "自定义次留，达到一定时间 [%d] frequency[%d]", nextDayMeetsCount, detailCount);
        }

        // 达到一定次数
        if (nextDayMeetsCount >= detailCount) {
            // 上报次日活跃
            UploadActiveUtils.getInstance().uploadCustomActiveWhenNextDay();
            uploadCustomActive(detailCount, detailTime);
        }
    }

    /**
     * Guards only the stats event; the uploads through UploadActiveUtils are requested by the
     * callers before this runs.
     */
    private void uploadCustomActive(int detailCount, int detailTime) {
        if (!uploaded) {
            StatsUtils2.reportMeetCustomActiveCond(detailCount, detailTime);
            uploaded = true;
        }
    }

    /**
     * Reads the config once per creation. A duration of 0 counts the view right away, a positive
     * duration defers it to a runnable, and a negative duration does neither, so nothing is
     * counted.
     */
    public void onCreate(Activity activity) {
        CfgGetResponse.Cfg cfg = AppConfig.getInstance().getCfg();

        boolean customActiveUploaded = UploadActiveUtils.getInstance().isCustomActiveUploaded();
        int detailTime = cfg.getUploadCustomActiveDuration();
        int detailCount = cfg.getUploadCustomActiveFrequency();
        boolean canUploadNextDayActive = UploadActiveUtils.getInstance().canUploadNextDayActive();

        if (AppLogger.DEBUG) {
            AppLogger.printf(TAG, "onCreate 自定义激活 frequency[%d], duration[%d], 自定义激活是否回传成功：%s， canUploadNextDayActive[%s]", detailCount, detailTime, customActiveUploaded, canUploadNextDayActive);
        }

        // 自定义激活未回传
        if (!customActiveUploaded) {
            // 未要求停留时长时直接计数
            if (detailTime == 0) {
                // 添加一次自定义活跃次数
                UploadActiveUtils.getInstance().recordCustomActiveMeets();
                // With frequency 2 and duration 0, the first page open gives a count of 1 and
                // nothing is uploaded; the second gives 2 and the upload is requested.
                int customActiveMeetsCount = UploadActiveUtils.getInstance().getCustomActiveMeetsCount();
                if (AppLogger.DEBUG) {
                    AppLogger.printf(TAG, "自定义激活，达到一定次数 [%d] frequency[%d]", customActiveMeetsCount, detailCount);
                }

                // 达到一定次数
                if (detailCount > 0 && customActiveMeetsCount >= detailCount) {
                    // 上报自定义激活
                    UploadActiveUtils.getInstance().uploadCustomActive();
                    // Requires detailCount above 0 here, so a frequency of 0 never triggers an
                    // upload on the immediate path.
                    uploadCustomActive(detailCount, detailTime);
                }

            } else if (detailTime > 0) {
                // Captures the durations read now, but onResume reads the duration again from the
                // current config for the delay.
                mRunnableUploadActive = () -> checkCustomActive(detailCount, detailTime);
            }
        }

        // 满足次留回传
        if (canUploadNextDayActive) {
            // Checked even when the custom activation was already uploaded, so both thresholds can
            // be counted on the same page view.
            int detailNextDayTime = cfg.getUploadCustomActiveNextDayDuration();
            int detailNextDayCount = cfg.getUploadCustomActiveNextDayFrequency();
            if (AppLogger.DEBUG) {
                AppLogger.printf(TAG, "onCreate 自定义次留 frequency[%d], duration[%d]", detailNextDayCount, detailNextDayTime);
            }

            // 未要求停留时长时直接计数
            if (detailNextDayTime == 0) {
                // 添加一次自定义次留次数
                UploadActiveUtils.getInstance().recordNextDayMeets();

                int nextDayMeetsCount = UploadActiveUtils.getInstance().getNextDayMeetsCount();
                if (AppLogger.DEBUG) {
                    AppLogger.printf(TAG, "自定义次留，达到一定时间 [%d] frequency[%d]", nextDayMeetsCount, detailNextDayCount);
                }

                // 达到一定次数
                if (detailNextDayCount > 0 && nextDayMeetsCount >= detailNextDayCount) {
                    // 上报次日活跃
                    UploadActiveUtils.getInstance().uploadCustomActiveWhenNextDay();

                    uploadCustomActive(detailNextDayCount, detailNextDayTime);
                }

            } else if (detailNextDayTime > 0) {
                // Prepared here but only handed to the handler in onResume.
                mRunnableUploadActiveNextDay = () -> checkCustomActiveNextDay(detailNextDayCount, detailNextDayTime);
            }
        }
    }

    /**
     * After passing each runnable to ListUtils.removeCallbacks, it also clears every callback and
     * message still queued on the handler.
     */
    public void onDestroy() {
        AppLogger.printf(TAG, "onDestroy mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", mRunnableUploadActive, mRunnableUploadActiveNextDay);
        ListUtils.removeCallbacks(mHandler, mRunnableUploadActive);
        ListUtils.removeCallbacks(mHandler, mRunnableUploadActiveNextDay);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The runnable fields are not cleared, so the next onResume hands them over again with the
     * full delay and the stay has to restart.
     */
    public void onPause() {
        AppLogger.printf(TAG, "onPause mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", mRunnableUploadActive, mRunnableUploadActiveNextDay);
        ListUtils.removeCallbacks(mHandler, mRunnableUploadActive);
        ListUtils.removeCallbacks(mHandler, mRunnableUploadActiveNextDay);
    }

    /**
     * The delays come from the config current at resume time, not from the values captured in
     * onCreate.
     */
    public void onResume() {
        CfgGetResponse.Cfg cfg = AppConfig.getInstance().getCfg();

        AppLogger.printf(TAG, "onResume mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", mRunnableUploadActive, mRunnableUploadActiveNextDay);

        ListUtils.postDelayed(mHandler, mRunnableUploadActive, cfg.getUploadCustomActiveDuration());
        ListUtils.postDelayed(mHandler, mRunnableUploadActiveNextDay, cfg.getUploadCustomActiveNextDayDuration());
    }

}
