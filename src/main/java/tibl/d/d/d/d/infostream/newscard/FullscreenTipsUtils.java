/*
 * Decides whether the full-screen guide tips may appear in the video player and in the detail
 * page, and records clicks on their full-screen and close buttons. One eagerly built instance
 * loads a JSON record from the fullscreen_tips preference, keeps it in memory, and writes the
 * whole record back after changes. The allow checks read only the in-memory copy, so they reflect
 * the setters' clicks at once. The player tips end for good once both a player full-screen click
 * and any detail-page full-screen click have been recorded.
 */
package tibl.d.d.d.d.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {

    static final String TAG = "FullscreenTipsUtils";

    /**
     * Built at class initialisation, so the preference read in init runs on first use of this
     * class and needs PrireRaStream's application context to be available by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    /**
     * The SerializedName values are the stored keys. Keys missing from the stored JSON leave the
     * defaults of null dates and a zero count.
     */
    @Keep
    private static class FullscreenTipsRecord {

        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;

        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;

        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;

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

    private FullscreenTipsRecord mRecords;
    private boolean mIsEndInVideoPlayer;


    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord item = GsonUtils2.fromJson(json, FullscreenTipsRecord.class);
        // When parsing yields null, an empty record with null dates and a zero count is used
        // instead.
        if (item == null) {
            item = new FullscreenTipsRecord();
        }
        mRecords = item;
        // A derived flag that is not stored itself but rebuilt from the saved dates. It is true
        // only when the player full-screen button and at least one detail-page full-screen button
        // have both been clicked at some time.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);

        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 是否可以在详情页面显示引导气泡
     *
     * @param itemClickArea 进入详情页时的点击区域
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        // Tips reached through the full-screen button may show until that area's full-screen
        // button has been clicked three times, whatever the close clicks. For any other area,
        // including null, a single click on either button stops them. Example: a count of 2 allows
        // the tip, a third click raises it to 3, and the next check returns false.
        if ("FullscreenBtn".equals(itemClickArea)) {
            return mRecords.detailVpFullBtnClickCount < 3;
        } else {
            return mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
    }

    /**
     * 是否可以在视频播放界面显示引导按钮
     */
    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        }
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        // Hidden only on the day of a recorded player click. A full-screen or close click today
        // hides the tip until the string from DateUtils.currentDate changes, after which it shows
        // again.
        return !curDate.equals(mRecords.vpFullBtnClickDate)
                && !curDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * @param itemClickArea 进入详情页时的点击区域
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            // The count caps at 3, matching the limit in allowShowInDetailPage, and the date is
            // overwritten on each counted click. The close date for this area is kept only from
            // the first click.
            if (fullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickCount += 1;
                changed = true;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
            }
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
                changed = true;
            }
        } else {
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
                changed = true;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
            }
            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
                changed = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        // Writes the preference only when a field changed, so repeated clicks past the limits
        // cause no write.
        if (changed) {
            String json = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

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
        // Unlike the detail-page setter, this saves on every call that passes the ended check,
        // even when both flags are false and nothing changed.
        String json = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }
}
