/*
 * Decides whether the fullscreen-viewing tip may show in the small video player and on the detail
 * page, and records clicks on the tip's fullscreen and close buttons. One eagerly created
 * singleton loads a FullscreenTipsRecord from the "fullscreen_tips" preference, keeps it in
 * memory, and writes it back as JSON after a recorded click. The allowShow methods only read the
 * in-memory record. mIsEndInVideoPlayer retires the video-player tip for good once a video-player
 * fullscreen click and any detail fullscreen click have both been recorded, in either order.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import app.news.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DateUtils;

/**
 * 全屏浏览提示
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Built during class initialization, so the preference read in init runs on whichever thread
     * first touches the class and reads PrireRaStream.getAppCtx() at that moment.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    private FullscreenTipsRecord mRecords;
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord record = GsonUtils2.fromJson(json, FullscreenTipsRecord.class);
        // When fromJson yields null, a fresh record is used with every date null and the count at
        // 0, so later field reads never meet a null record.
        if (record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        // Recomputes the retirement flag from the persisted dates, because the flag itself is
        // never stored.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * In the FullscreenBtn area the tip stays allowed until three fullscreen clicks are recorded.
     * In any other area, including a null one, it is blocked for good after the first recorded
     * fullscreen or close click there. Close clicks in the FullscreenBtn area do not change the
     * answer.
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        boolean allow = true;
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        if ("FullscreenBtn".equals(itemClickArea)) {
            if (mRecords.detailVpFullBtnClickCount < 3) {    // 详情视频点击全屏按钮未超过3次
                allow = true;
            } else {
                allow = false;
            }
        } else {
            if (mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null) {    // ”详情其他“尝试点击过全屏或者关闭按钮
                allow = false;
            } else {
                allow = true;
            }
        }
        return allow;
    }

    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        }
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        boolean allow = true;
        // Dates are compared as strings with DateUtils.currentDate(). A close click blocks the tip
        // only while currentDate returns the same value, and allows it again once that value
        // changes.
        if (curDate.equals(mRecords.vpFullBtnClickDate) || curDate.equals(mRecords.vpCloseBtnClickDate)) {    // 视频小窗口当日点击过全屏或关闭按钮
            allow = false;
        }
        return allow;
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        // The preference is written only when this is true, so clicks past the recorded limits
        // cause no write.
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            if (fullBtnClick) {
                // Example: with the count at 2, one more click stores the current date and raises
                // the count to 3. Later clicks are ignored, and allowShowInDetailPage then returns
                // false for this area.
                if (mRecords.detailVpFullBtnClickCount < 3) {    // 记录3次“详情视频”全屏按钮点击
                    mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                    mRecords.detailVpFullBtnClickCount ++;
                    if (mRecords.vpFullBtnClickDate != null) {
                        mIsEndInVideoPlayer = true;
                    }
                    changed = true;
                }
            }
            if (closeBtnClick) {
                if (mRecords.detailVpCloseBtnClickDate == null) {   // 关闭按钮只记录一次
                    mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
                    changed = true;
                }
            }
        } else {
            if (fullBtnClick) {     // “详情”其他地方只记录一次
                if (mRecords.detailOthersFullBtnClickDate == null) {
                    mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
                    if (mRecords.vpFullBtnClickDate != null) {
                        mIsEndInVideoPlayer = true;
                    }
                    changed = true;
                }
            }
            if (closeBtnClick) {
                if (mRecords.detailOthersCloseBtnClickDate == null) {   // “详情”其他地方只记录一次
                    mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
                    changed = true;
                }
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if (changed) {
            String json = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    /**
     * Records nothing once the tip is retired. Otherwise it overwrites the dates on each click and
     * persists on every call, even when both flags are false.
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        if (mIsEndInVideoPlayer) {
            return;
        }
        String curDate = DateUtils.currentDate();
        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = curDate;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }
        String json = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    /**
     * The SerializedName keys define the stored JSON, so renaming a key stops earlier saved values
     * from loading into that field. A null date means the button was never clicked.
     */
    @Keep
    private static class FullscreenTipsRecord {
        @SerializedName("vp_full_btn")
        @Expose
        String vpFullBtnClickDate;
        @SerializedName("vp_close_btn")
        @Expose
        String vpCloseBtnClickDate;
        @SerializedName("detail_vp_full_btn_click_count")
        @Expose
        int detailVpFullBtnClickCount = 0;
        @SerializedName("detail_vp_full_btn")
        @Expose
        String detailVpFullBtnClickDate;
        @SerializedName("detail_vp_close_btn")
        @Expose
        String detailVpCloseBtnClickDate;
        @SerializedName("detail_others_full_btn")
        @Expose
        String detailOthersFullBtnClickDate;
        @SerializedName("detail_others_close_btn")
        @Expose
        String detailOthersCloseBtnClickDate;

        @Override
        public String toString() {
            return "FullscreenTipsRecord{" +
                    "vpFullBtnClickDate='" + vpFullBtnClickDate + '\'' +
                    ", vpCloseBtnClickDate='" + vpCloseBtnClickDate + '\'' +
                    ", detailVpFullBtnClickCount=" + detailVpFullBtnClickCount +
                    ", detailVpFullBtnClickDate='" + detailVpFullBtnClickDate + '\'' +
                    ", detailVpCloseBtnClickDate='" + detailVpCloseBtnClickDate + '\'' +
                    ", detailOthersFullBtnClickDate='" + detailOthersFullBtnClickDate + '\'' +
                    ", detailOthersCloseBtnClickDate='" + detailOthersCloseBtnClickDate + '\'' +
                    '}';
        }
    }
}
