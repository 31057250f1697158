/*
 * Decides whether the full-screen play tip may be shown in the video player or on the detail page,
 * using click dates and a click count kept as JSON in the preference "fullscreen_tips". The single
 * instance loads that JSON once, when the class is first initialised, and derives a cached end
 * flag from it. The allow methods read only the in-memory record. The setClickDate methods update
 * that record and write the whole record back. Once both a video-player and a detail-page
 * full-screen click are recorded, the video-player tip is never allowed again and later
 * video-player clicks are ignored.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import ticl.h.h.h.h.a.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.DateUtils;

/**
 * 全屏播放功能提示（使用方法）
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";
    /**
     * Created eagerly during class initialisation, so the preference read in init happens at that
     * moment and needs PrireRaStream.getAppCtx() to be ready by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    // 记录信息
    private FullscreenTipsRecord mRecords;

    // 是否已在VideoPlayer和详情界面都点击过全屏按钮，是则VideoPlayer中不再提示
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the stored JSON, with null as the default when nothing is stored yet. If parsing
     * yields no record, a fresh one with all dates null and a count of 0 is used, so the allow
     * methods then permit every tip.
     */
    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences(
                        "fullscreen_tips",
                        null);

        FullscreenTipsRecord record = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        if (record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        // The end flag needs a video-player full-screen date plus either detail full-screen date.
        // Close-button dates never take part in it.
        mIsEndInVideoPlayer = record.vpFullBtnClickDate != null && (record.detailVpFullBtnClickDate != null
                || record.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 允许在详情界面展示
     *
     * @param itemClickArea FullscreenBtn（来自视频），其他值（来自其他）
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        // Taps from the video's full-screen button limit the tip to 3 full-screen clicks in total,
        // and closing it does not stop it. Any other area hides the tip for good after either one
        // full-screen click or one close click.
        if ("FullscreenBtn".equals(itemClickArea)) {
            return mRecords.detailVpFullBtnClickCount < 3;
        } else {
            return mRecords.detailOthersFullBtnClickDate == null &&
                    mRecords.detailOthersCloseBtnClickDate == null;
        }
    }

    /**
     * 允许在VideoPlayer界面展示
     */
    public boolean allowShowInVideoPlayer() {
        // 已在VideoPlayer和详情界面都点击过全屏按钮
        if (mIsEndInVideoPlayer) {
            return false;
        }

        // 今天点击过，则不显示
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);

        // The stored dates are compared as strings with today's DateUtils.currentDate(). A
        // full-screen or close click on a different day does not block the tip, so it can reappear
        // the next day.
        return !curDate.equals(mRecords.vpFullBtnClickDate) &&
                !curDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * 设置是否在详情界面点击了全屏按钮，关闭按钮
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        // Set only when a record field actually changes, so repeated clicks that change nothing
        // cause no preference write.
        boolean changed = false;

        // For the "FullscreenBtn" area each full-screen click overwrites the date and adds one to
        // the count, up to 3. The close date is set only on the first close click and is never
        // overwritten afterwards.
        if ("FullscreenBtn".equals(itemClickArea)) {
            if (fullBtnClick) {
                // 点击次数不到3次
                if (mRecords.detailVpFullBtnClickCount < 3) {
                    String curDate = DateUtils.currentDate();
                    mRecords.detailVpFullBtnClickDate = curDate;
                    mRecords.detailVpFullBtnClickCount++;
                    changed = true;

                    // 已在VideoPlayer中点击过全屏
                    if (mRecords.vpFullBtnClickDate != null) {
                        mIsEndInVideoPlayer = true;
                    }
                }
            }

            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = curDate;
                changed = true;
            }
        } else {
            // Other areas keep only the first full-screen click and the first close click. Either
            // one then makes allowShowInDetailPage return false for these areas.
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                changed = true;

                // 已在VideoPlayer中点击过全屏
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
            }

            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;
                changed = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);

        // Writes the whole record as JSON, so every field, including the video-player dates, is
        // saved together.
        if (changed) {
            String json = JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                    "fullscreen_tips",
                    json);
        }
    }

    /**
     * 设置是否在VideoPlayer界面点击了全屏按钮，关闭按钮
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        // After the end flag is set, video-player clicks are neither recorded nor saved.
        if (mIsEndInVideoPlayer) {
            return;
        }

        // Unlike the detail-page method, these dates are overwritten on every click. This keeps
        // the latest day, which is what allowShowInVideoPlayer compares against.
        String curDate = DateUtils.currentDate();

        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = curDate;

            // 已在Detail中点击过全屏
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }

        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }

        // The record is written on every call that passes the end check, even when both flags are
        // false.
        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences(
                "fullscreen_tips",
                json);
    }


    /**
     * 点击记录
     */
    @Keep
    private static class FullscreenTipsRecord {
        /**
         * Each date field holds a DateUtils.currentDate() string, or null when that click has not
         * happened yet. The JSON keys come from the SerializedName values, so renaming a field
         * does not change the stored format.
         */
        @Expose
        @SerializedName("vp_full_btn")  // VideoPlayer页面：点击全屏按钮（来自视频）
        String vpFullBtnClickDate;
        @Expose
        @SerializedName("vp_close_btn") // VideoPlayer页面：点击关闭按钮（来自视频）
        String vpCloseBtnClickDate;

        /**
         * Only the detail-page method changes this count, and its limit check keeps it between 0
         * and 3.
         */
        @Expose
        @SerializedName("detail_vp_full_btn_click_count") // Detail页面，来自视频全屏按钮，点击次数，最多3次
        int detailVpFullBtnClickCount = 0;
        @Expose
        @SerializedName("detail_vp_full_btn") // Detail页面：点击全屏按钮（来自视频）
        String detailVpFullBtnClickDate;
        @Expose
        @SerializedName("detail_vp_close_btn") // Detail页面：点击关闭按钮（来自视频）
        String detailVpCloseBtnClickDate;
        @Expose
        @SerializedName("detail_others_full_btn") // Detail页面：点击全屏按钮（来自其他）
        String detailOthersFullBtnClickDate;
        @Expose
        @SerializedName("detail_others_close_btn") // Detail页面：点击关闭按钮（来自其他）
        String detailOthersCloseBtnClickDate;

        /**
         * Used only in debug logs, to dump the whole record.
         */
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
