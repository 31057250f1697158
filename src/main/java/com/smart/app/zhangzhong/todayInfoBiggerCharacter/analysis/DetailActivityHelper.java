/*
 * Per-activity helper for the info detail page. attach stores the activity, bumps a process-wide
 * launch counter, records it with the scene in a stats event and calls OceanEngineInit.init.
 * resume and pause then pass that stored activity to the page hooks. Font-scale changes it
 * receives as a listener go to an optional delegate, and destroy clears the main-thread handler's
 * queue.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.FontScaleSetting;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.OceanEngineInit;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.ui.DetailActivityIntentParams;

public class DetailActivityHelper implements FontScaleSetting.OnFontScaleChangedListener, View.OnClickListener {

    @Keep
    public static class FontTipsRecord {
        @Expose
        @SerializedName("dateOfShown")
        public String dateOfShown;
        @Expose
        @SerializedName("isEnded")
        public boolean isEnded = false;
        @Expose
        @SerializedName("isClicked")
        public boolean isClicked = false;

        @Override
        public String toString() {
            return "FontScaleSettingRecord{" +
                    "dateOfShown='" + dateOfShown + '\'' +
                    ", isEnded=" + isEnded +
                    ", isClicked=" + isClicked +
                    '}';
        }
    }

    /**
     * Static, so it counts attach calls across every helper instance and resets only when the
     * process restarts.
     */
    private static int launchCount = 0;

    private Activity activity;
    // The page is counted for the activation uploads once, by AppLifecycleCallbacks (whose
    // tracking.DetailPageActiveHelper sees every page), so this helper keeps no tracker of its own.

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Optional delegate; while it is null, font-scale changes are dropped.
     */
    @Nullable
    private FontScaleSetting.OnFontScaleChangedListener fontScaleListener;


    public DetailActivityHelper(String scene) {

    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        if (fontScaleListener != null) {
            fontScaleListener.onFontScaleChanged(fontScale);
        }
    }

    public void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * Must run before resume and pause, which pass the activity stored here; the counter is
     * incremented before the event, so the first attach in a process reports 1.
     */
    public void attach(Activity activity, DetailActivityIntentParams params, FrameLayout adContainer, String scene) {
        this.activity = activity;

        launchCount++;
        StatsAgent2.onEvent(activity.getApplicationContext(), "launch_smart_info_detail", DataMap.get()
                .append("scene", "onCreate")
                .append("posId", scene)
                .append("launchCount", launchCount)
        );

        setupLayout(adContainer, params);

        OceanEngineInit.init(MyApplication.getInstance(), activity);
    }

    private void setupLayout(FrameLayout parentView, DetailActivityIntentParams params) {

    }

    @Override
    public void onClick(View v) {
    }

    public void destroy() {
        // Passing null removes every pending callback and message on this handler, so nothing
        // queued runs after the page is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        OceanEngineInit.resumePage(activity);
    }

    public void pause() {
        OceanEngineInit.pausePage(activity);
    }

    public void setFontScaleListener(FontScaleSetting.OnFontScaleChangedListener fontScaleListener) {
        this.fontScaleListener = fontScaleListener;
    }
}
