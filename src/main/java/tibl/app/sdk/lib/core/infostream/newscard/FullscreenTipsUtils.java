/*
 * Decides whether fullscreen tips appear in a video player and on a detail page, based on the
 * dates and counts of earlier fullscreen and close clicks. The eager singleton loads one JSON
 * record from preferences under "fullscreen_tips" and keeps it in memory. The allow methods read
 * that record. The set methods update it and write the whole record back as JSON.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
    /**
     * In-memory copy of the stored record; every read and write goes through it after init.
     */
    private FullscreenTipsRecord mRecords;
    /**
     * Cached flag set once the video player fullscreen click and a detail-page fullscreen click
     * are both recorded; it blocks further video-player tips and video-player click recording.
     */
    private boolean mIsEndInVideoPlayer;
    private FullscreenTipsUtils() {
        init();
    }
    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A missing or unparsed preference gives a null record, which is replaced by an empty one, so
     * mRecords is never null afterwards.
     */
    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord records = GsonUtils2.fromJson(json, FullscreenTipsRecord.class);
        if (records == null) {
            records = new FullscreenTipsRecord();
        }
        mRecords = records;
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 全屏按钮区域点击放全屏满3次后不显示，其它区域点过放全屏或叉号后不显示
     * @return true 显示
     */
    public boolean allowShowInDetailPage(String clickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + clickArea + ", mRecords:" + mRecords);
        boolean allowShow;
        // The FullscreenBtn area keeps showing while the count is below 3, so counts 0, 1 and 2
        // show and 3 hides. Any other area hides for good after one recorded fullscreen or close
        // click there.
        if ("FullscreenBtn".equals(clickArea)) {
            allowShow = mRecords.detailVpFullBtnClickCount < 3;
        } else {
            allowShow = mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
        return allowShow;
    }

    /**
     * VideoPlayer与详情页都点过放全屏则不显示，VideoPlayer中同一天点过也不显示
     * @return true 显示
     */
    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        }
        // Dates are compared as strings from DateUtils.currentDate(), so a click recorded today
        // hides the tip until the returned date string changes.
        String currentDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + currentDate);
        return !currentDate.equals(mRecords.vpFullBtnClickDate) && !currentDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * 记录详情页中放全屏和叉号的点击，全屏按钮区域的放全屏点击最多计3次，有变化时保存
     */
    @Keep
    public void setClickDateInDetailPage(String clickArea, boolean isClickFullscreen, boolean isClickClose) {
        boolean changed = false;
        if ("FullscreenBtn".equals(clickArea)) {
            // The count is capped at 3 and the date is overwritten on each counted click; the
            // close date is only written the first time.
            if (isClickFullscreen && mRecords.detailVpFullBtnClickCount < 3) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = currentDate;
                mRecords.detailVpFullBtnClickCount += 1;
                // A detail-page fullscreen click ends video-player tips only if the player
                // fullscreen click was already recorded; the reverse order is handled in
                // setClickDateInVideoPlayer.
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            if (isClickClose && mRecords.detailVpCloseBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = currentDate;
                changed = true;
            }
        } else {
            if (isClickFullscreen && mRecords.detailOthersFullBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = currentDate;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            if (isClickClose && mRecords.detailOthersCloseBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = currentDate;
                changed = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + clickArea + ", fullBtnClick:" + isClickFullscreen
                + ", closeBtnClick:" + isClickClose + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        // Preferences are written only when a field actually changed, so repeated clicks past the
        // cap cost no write.
        if (changed) {
            String newJson = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", newJson);
        }
    }

    /**
     * 记录VideoPlayer中放全屏和关闭的点击日期
     */
    public void setClickDateInVideoPlayer(boolean isClickFullscreen, boolean isClickClose) {
        // Once the end flag is set, clicks here are no longer recorded.
        if (mIsEndInVideoPlayer) {
            return;
        }
        String currentDate = DateUtils.currentDate();
        if (isClickFullscreen) {
            mRecords.vpFullBtnClickDate = currentDate;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (isClickClose) {
            mRecords.vpCloseBtnClickDate = currentDate;
        }

        // Unlike the detail-page method, this saves the record on every call, even when both flags
        // are false.
        String newJson = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", newJson);
    }

    /**
     * Gson-mapped record; the SerializedName values are the JSON keys stored under
     * "fullscreen_tips", so renaming them would orphan saved data.
     */
    @Keep
    private static class FullscreenTipsRecord {
        /**
         * Date of the last fullscreen click in the video player.
         */
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;
        /**
         * Date of the last close click in the video player.
         */
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;
        /**
         * Counted fullscreen clicks in the detail page's FullscreenBtn area, capped at 3.
         */
        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;
        @Expose
        @SerializedName("detail_vp_full_btn")
        String detailVpFullBtnClickDate;
        @Expose
        @SerializedName("detail_vp_close_btn")
        String detailVpCloseBtnClickDate;
        /**
         * Date of the first fullscreen click from any detail-page area other than FullscreenBtn.
         */
        @Expose
        @SerializedName("detail_others_full_btn")
        String detailOthersFullBtnClickDate;
        @Expose
        @SerializedName("detail_others_close_btn")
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
