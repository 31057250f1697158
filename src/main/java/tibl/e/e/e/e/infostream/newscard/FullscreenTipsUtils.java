/*
 * Decides whether the fullscreen hint view may be shown in the news detail page and in the video
 * player, based on which fullscreen and close buttons were clicked and on which day. One instance
 * loads a FullscreenTipsRecord from the "fullscreen_tips" preference as JSON when the class loads
 * and keeps it in memory. The two setClickDate methods update that record and write it back as
 * JSON, so the state survives restarts. The allowShow methods read only the in-memory record and
 * the cached mIsEndInVideoPlayer flag. That flag turns true once a fullscreen click is recorded
 * both in the player and in the detail page; from then on the player hint stays hidden and player
 * clicks are no longer recorded.
 */
package tibl.e.e.e.e.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.DateUtils;

/**
 * 自定义成全屏 提示工具类
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Eager singleton: loading this class reads preferences, so PrireRaStream.getAppCtx() must
     * already be usable the first time getInstance() is called.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private FullscreenTipsRecord mRecords;
    /**
     * Cached result of "player fullscreen clicked and some detail-page fullscreen clicked", set in
     * init and whenever a click completes that pair; nothing in this class sets it back to false.
     */
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        // Any null result from the parser is replaced by an empty record, with all dates null and
        // the count 0, so mRecords is never null after construction.
        FullscreenTipsRecord record = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        if (record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null
                || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 详情页中，是否允许显示提示view
     *
     * @param itemClickArea "FullscreenBtn" 或 其它
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea
                + ", mRecords:" + mRecords);

        // The string comparison is case-sensitive and null-safe, so a null itemClickArea takes the
        // other-windows branch. Example: with a count of 2 the hint still shows, and after the
        // third recorded click (count 3) it no longer does.
        if ("FullscreenBtn".equals(itemClickArea)) {
            // 详情页中，vp_full大于或等于3次后，都不在显示
            return mRecords.detailVpFullBtnClickCount < 3;
        } else {
            // 详情页中，其它小窗口，点击 全屏或关闭按钮后，都不在显示
            return mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
    }

    /**
     * 视频播放器中，是否允许显示提示view
     */
    public boolean allowShowInVideoPlayer() {
        // Once ended, the hint stays hidden on every later day, whatever the stored dates are.
        if (mIsEndInVideoPlayer) {
            return false;
        }

        // Dates are compared as the strings DateUtils.currentDate returns, and a null stored date
        // never equals curDate. Example: a close click stored today hides the hint for the rest of
        // today, and the hint shows again once currentDate returns a different string.
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        // 视频播放器中，非当天就显示
        return !curDate.equals(mRecords.vpFullBtnClickDate) && !curDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * 详情页中，点击 item中的 全屏按钮 或 关闭按钮
     *
     * @param itemClickArea "FullscreenBtn" 或 其它
     * @param fullBtnClick  true表示点击了 全屏按钮
     * @param closeBtnClick true表示点击了 关闭按钮
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        boolean inVpNewsItemView = "FullscreenBtn".equals(itemClickArea);
        boolean changed = false;
        String curDate;

        if (inVpNewsItemView) {
            // The count is capped at 3, the same threshold allowShowInDetailPage uses. Once it
            // reaches 3, further clicks change nothing and trigger no save.
            if (fullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                curDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = curDate;
                mRecords.detailVpFullBtnClickCount++;
                // 视频播放器中也已点过全屏按钮，播放器中不再显示
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            // Only the first close click is recorded; later clicks keep the original date.
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = curDate;
                changed = true;
            }
        } else {
            // Other small windows record only their first fullscreen click, and that date alone is
            // enough to hide their hint for good.
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                // 视频播放器中也已点过全屏按钮，播放器中不再显示
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }
            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;
                changed = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea
                + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick
                + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);

        // Preferences are written only when some field actually changed, so clicks past the limits
        // cause no write.
        if (changed) {
            String json = JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }


    /**
     * 视频播放器中，点击 全屏按钮 或 关闭按钮
     *
     * @param fullBtnClick  true表示点击了 全屏按钮
     * @param closeBtnClick true表示点击了 关闭按钮
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        // After the end state is reached, player clicks are ignored and nothing is saved.
        if (mIsEndInVideoPlayer) {
            return;
        }

        String curDate = DateUtils.currentDate();

        // Unlike the detail page, player dates are overwritten on every click, so the stored value
        // is the latest click day, which allowShowInVideoPlayer compares with today.
        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = curDate;
            // 视频播放器中，点击全屏按钮，且 新闻详情页中已点过全屏按钮后，不再显示
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }

        // Saved on every call that passes the early return, even when both flags are false.
        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    /**
     * Persisted state. The SerializedName keys are the JSON keys stored under "fullscreen_tips",
     * so changing a key stops previously saved values for that field from matching it.
     */
    @Keep
    private static class FullscreenTipsRecord {
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;
        /**
         * Counts recorded fullscreen clicks in the "FullscreenBtn" area of the detail page, from 0
         * up to 3.
         */
        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount;

        @Expose
        @SerializedName("detail_vp_full_btn")
        String detailVpFullBtnClickDate;
        @Expose
        @SerializedName("detail_vp_close_btn")
        String detailVpCloseBtnClickDate;
        @Expose
        @SerializedName("detail_others_full_btn")
        String detailOthersFullBtnClickDate;
        @Expose
        @SerializedName("detail_others_close_btn")
        String detailOthersCloseBtnClickDate;


        FullscreenTipsRecord() {
            detailVpFullBtnClickCount = 0;
        }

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
