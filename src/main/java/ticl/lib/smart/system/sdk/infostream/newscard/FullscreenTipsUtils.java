/*
 * Decides whether the fullscreen/rotate tip may be shown in the video player and on the detail
 * page, using dated click records kept in one FullscreenTipsRecord. On creation the singleton
 * loads that record as JSON from the "fullscreen_tips" preference; the allow methods read it, and
 * the setClickDate methods update it and write the whole record back as JSON. Dates come from
 * DateUtils.currentDate() and are compared as strings, so suppression in the video player lasts
 * for the rest of that date. mIsEndInVideoPlayer is derived from the record on load and kept in
 * step by both setters.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DateUtils;

/**
 * 横、竖屏切换提示
 *
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created eagerly on class load; init reads preferences, so PrireRaStream.getAppCtx must
     * already be usable.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * In-memory copy of the persisted record; every read and update goes through it, and init
     * leaves it non-null.
     */
    private FullscreenTipsRecord mRecords;
    /**
     * True once the video-player full button has a recorded click and so does a detail-page full
     * button in either area. Once it is true, allowShowInVideoPlayer returns false and
     * setClickDateInVideoPlayer ignores clicks. It is not stored itself but recomputed from the
     * record in init.
     */
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    private void init() {
        String fullscreenTipsRecordJson =
                InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord record = GsonUtils2.fromJson(fullscreenTipsRecordJson, FullscreenTipsRecord.class);
        // A null parse result starts a blank record, so every date reads as null and the count as
        // zero.
        if (record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        mIsEndInVideoPlayer = record.vpFullBtnClickDate != null && (record.detailVpFullBtnClickDate != null ||
                record.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + fullscreenTipsRecordJson + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * Example: a player full-button click stores that date, so later checks on the same date
     * return false. On the next date the current date differs from both stored dates, and the tip
     * is allowed again until a detail-page full click ends it.
     */
    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        }
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        return !curDate.equals(mRecords.vpFullBtnClickDate) && !curDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * The "FullscreenBtn" area allows the tip while fewer than 3 full-button clicks are counted:
     * counts 0, 1 and 2 allow it and 3 blocks it. Any other area allows it only until either its
     * full button or its close button has been clicked once.
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        if ("FullscreenBtn".equals(itemClickArea)) {
            return mRecords.detailVpFullBtnClickCount < 3;
        } else {
            return mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        // Each branch records a date only the first time, or up to the third full click for
        // "FullscreenBtn"; changed makes sure preferences are written only when a field actually
        // moved.
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            if (fullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                String curDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = curDate;
                // The count stops at 3 because the guard above blocks further increments, matching
                // the limit in allowShowInDetailPage.
                mRecords.detailVpFullBtnClickCount++;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = curDate;
                changed = true;
            }
        } else {
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;
                changed = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick
                + ", closeBtnClick:" + closeBtnClick
                + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if (changed) {
            String record = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", record);
        }
    }

    /**
     * Unlike the detail-page setter, this overwrites the dates on every click and always writes
     * the record, even when both flags are false.
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        if (mIsEndInVideoPlayer) {
            return;
        }
        String curDate = DateUtils.currentDate();
        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = curDate;
            // Ends the player tip only if a detail-page full click already exists; when the detail
            // click comes later, the detail-page setter sets the same flag instead.
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }
        String record = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", record);
    }

    @Keep
    private static class FullscreenTipsRecord {
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;//视频播放时，全屏按钮点击时间
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;//视频播放时，关闭按钮点击时间
        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;//详情页，视频播放时，全屏按钮点击次数
        @Expose
        @SerializedName("detail_vp_full_btn")
        String detailVpFullBtnClickDate;//详情页，视频播放时，全屏按钮点击时间
        @Expose
        @SerializedName("detail_vp_close_btn")
        String detailVpCloseBtnClickDate;//详情页，视频播放时，关闭按钮点击时间
        @Expose
        @SerializedName("detail_others_full_btn")
        String detailOthersFullBtnClickDate;//详情页，非视频播放时，全屏按钮点击时间
        @Expose
        @SerializedName("detail_others_close_btn")
        String detailOthersCloseBtnClickDate;//详情页，非视频播放时，关闭按钮点击时间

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
