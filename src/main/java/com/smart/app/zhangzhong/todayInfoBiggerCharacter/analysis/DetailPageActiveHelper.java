/*
 * Counts detail-page openings or timed visible stays, and tells UploadActiveUtils to send the
 * custom activation and custom next-day uploads once a server-configured count is reached. In
 * onCreate the helper reads the duration and frequency settings. A zero duration counts the
 * opening at once. A positive duration only builds a runnable, which onResume posts with that
 * delay and onPause or onDestroy cancels. The callers must follow the Activity lifecycle in order:
 * onCreate first, then onResume/onPause pairs, then onDestroy.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SerCfgManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;

/**
 * 控制回传自定义激活/自定义次留
 */
public class DetailPageActiveHelper {
    /**
     * Static, so these counters add up over every helper instance in the process, that is, over
     * every detail page opened, not per page. They are never reset, so once a counter reaches its
     * frequency, each later trigger calls the upload again.
     */
    private static int nextDayActiveCount;
    private static int customActiveCount;
    /**
     * Shared by both kinds of upload and by all instances, so only the first threshold hit in the
     * process sends the condition stats event.
     */
    private static boolean reported;

    @Nullable
    private Runnable customActiveRunnable;
    @Nullable
    private Runnable nextDayActiveRunnable;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Example: the first call, with frequency 3 and duration 0, reports (3, 0) and sets the flag;
     * every later call from either kind does nothing.
     */
    private void reportOnce(int frequency, int duration) {
        if (!reported) {
            StatsEventReporter.reportCustomActiveCondition(frequency, duration);
            reported = true;
        }
    }

    /*
     * 在 onCreate() 时调用
     * */
    public void onCreate(Activity activity) {
        CfgGetResponse.Cfg cfgDTO = SerCfgManager.getInstance().getCfgDTO();
        int uploadDelayCustomActiveTime = cfgDTO.getUploadCustomActiveDuration();
        int uploadDelayActiveCount = cfgDTO.getUploadCustomActiveFrequency();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onCreate 自定义激活 frequency[%d], duration[%d]", uploadDelayActiveCount, uploadDelayCustomActiveTime);
        // Zero duration counts the page as soon as it is created. Example with frequency 3: the
        // 1st and 2nd onCreate only count, the 3rd uploads, and the 4th uploads again because the
        // check is >=.
        if (uploadDelayCustomActiveTime == 0) { // 不需要延时
            customActiveCount++;
            // A frequency of zero or less turns off the immediate upload, though the counter still
            // grows.
            if (uploadDelayActiveCount > 0 //支持自定义激活频次回传
                    && customActiveCount >= uploadDelayActiveCount
            ) {
                UploadActiveUtils.getInstance().uploadCustomActive();
                reportOnce(uploadDelayActiveCount, uploadDelayCustomActiveTime);
            }
        } else if (uploadDelayCustomActiveTime > 0) { // 自定义激活要延时上报
            customActiveRunnable = () -> {
                // Clearing the field after the runnable fires means later onResume calls post
                // nothing for this page, so one page adds at most one to the counter.
                customActiveRunnable = null;
                ++customActiveCount;
                DebugLogUtil.logFormat("DetailPageActiveHelper", "自定义激活，达到一定时间 [%d] frequency[%d]", customActiveCount, uploadDelayActiveCount);
                if (customActiveCount >= uploadDelayActiveCount) {
                    UploadActiveUtils.getInstance().uploadCustomActive();
                    reportOnce(uploadDelayActiveCount, uploadDelayCustomActiveTime);
                }
            };
        }


        // Next-day handling mirrors the custom-active branch, with its own config values and
        // static counter, but it shares the reportOnce flag.
        int uploadDelayNextDayActiveTime = cfgDTO.getUploadCustomActiveNextDayDuration();
        int uploadDelayNextDayActiveCount = cfgDTO.getUploadCustomActiveNextDayFrequency();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onCreate 自定义次留 frequency[%d], duration[%d]", uploadDelayNextDayActiveCount, uploadDelayNextDayActiveTime);
        if (uploadDelayNextDayActiveTime == 0) { // 不需要延时
            nextDayActiveCount++;
            if (uploadDelayNextDayActiveCount > 0 //支持自定义次留频次回传
                    && nextDayActiveCount >= uploadDelayNextDayActiveCount
            ) {
                UploadActiveUtils.getInstance().uploadCustomActiveWhenNextDay();
                reportOnce(uploadDelayNextDayActiveCount, uploadDelayNextDayActiveTime);
            }
        } else if (uploadDelayNextDayActiveTime > 0) { // 自定义次留要延时上报
            nextDayActiveRunnable = () -> {
                nextDayActiveRunnable = null;
                ++nextDayActiveCount;
                DebugLogUtil.logFormat("DetailPageActiveHelper", "自定义次留，达到一定时间 [%d] frequency[%d]", nextDayActiveCount, uploadDelayNextDayActiveCount);
                if (nextDayActiveCount >= uploadDelayNextDayActiveCount) {
                    UploadActiveUtils.getInstance().uploadCustomActiveWhenNextDay();
                    reportOnce(uploadDelayNextDayActiveCount, uploadDelayNextDayActiveTime);
                }
            };
        }
    }

    /*
     * 在 onDestroy() 时调用
     * */
    public void onDestroy() {
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onDestroy mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", customActiveRunnable, nextDayActiveRunnable);
        // Cancels any pending timed count, so a page destroyed before its delay ends is not
        // counted.
        AppUtils.removeCallbacks(handler, customActiveRunnable);
        AppUtils.removeCallbacks(handler, nextDayActiveRunnable);
        // Also drops any other callbacks or messages still queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /*
     *  onPause() 时调用
     * */
    public void onPause() {
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onPause mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", customActiveRunnable, nextDayActiveRunnable);
        // Cancelling on pause means the whole delay must pass in one unbroken resumed stretch.
        // Each onResume starts the full delay again rather than the remaining time.
        AppUtils.removeCallbacks(handler, customActiveRunnable);
        AppUtils.removeCallbacks(handler, nextDayActiveRunnable);
    }

    /*
     *  onResume()时调用
     * */
    public void onResume() {
        // The config is read again here, so the delay used is the current setting, not necessarily
        // the value onCreate saw.
        CfgGetResponse.Cfg cfgDTO = SerCfgManager.getInstance().getCfgDTO();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onResume mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", customActiveRunnable, nextDayActiveRunnable);
        // The field is null when no runnable was built (duration not positive) or when it has
        // already fired.
        AppUtils.postDelayed(handler, customActiveRunnable, cfgDTO.getUploadCustomActiveDuration());
        AppUtils.postDelayed(handler, nextDayActiveRunnable, cfgDTO.getUploadCustomActiveNextDayDuration());
    }

}
