/*
 * A process-wide record of clicks on the fullscreen and close buttons of a tip. It is stored as
 * JSON under the preference key "fullscreen_tips" and decides whether the tip may show in the
 * video player or on the detail page. The single instance loads the record once when the class is
 * first used. The two setClickDate methods update the in-memory record and write it back.
 * mIsEndInVideoPlayer caches the condition that ends player tips for good: a player fullscreen
 * click plus any detail-page fullscreen click.
 */
package tibl.f.f.f.f.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";
    /**
     * Created eagerly, so the preferences are read and parsed on first access to the class, not on
     * the first call to getInstance.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
    private FullscreenTipsRecord mRecords;
    /**
     * Once true, allowShowInVideoPlayer always returns false and setClickDateInVideoPlayer writes
     * nothing.
     */
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord r = GsonUtils2.fromJson(json, FullscreenTipsRecord.class);
        // Missing or unparsable JSON falls back to an empty record: all dates null and the count
        // 0.
        r = r == null ? new FullscreenTipsRecord() : r;
        mRecords = r;
        mIsEndInVideoPlayer = r.vpFullBtnClickDate != null && (r.detailVpFullBtnClickDate != null || r.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        if ("FullscreenBtn".equals(itemClickArea)) {
            // The "FullscreenBtn" area allows the tip until three fullscreen clicks have been
            // counted. For example, a count of 2 allows it, and after one more counted click the
            // count is 3 and every later call returns false.
            return mRecords.detailVpFullBtnClickCount < 3;
        }

        // Every other area shows the tip only while neither its fullscreen date nor its close date
        // has ever been set.
        return mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
    }

    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        }

        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        // The stored values are dates from DateUtils.currentDate, so a click hides the tip only
        // while the current date string equals the stored one. On a later day the tip is allowed
        // again.
        return !curDate.equals(mRecords.vpFullBtnClickDate) && !curDate.equals(mRecords.vpCloseBtnClickDate);
    }

    /**
     * @see #setClickDateInVideoPlayer(boolean, boolean)
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean clickFullBtn, boolean clickCloseBtn) {
        // Set only when the record actually changes, so repeat clicks cause no preference write.
        boolean toUpload = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            // Once the count reaches 3, further fullscreen clicks change neither the date nor the
            // count.
            if (clickFullBtn && mRecords.detailVpFullBtnClickCount < 3) {
                mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                ++mRecords.detailVpFullBtnClickCount;
                // A detail fullscreen click after a player fullscreen click completes the
                // permanent stop for player tips.
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                toUpload = true;
            }
            // The detail close date is written once and then kept. allowShowInDetailPage does not
            // read it.
            if (clickCloseBtn && mRecords.detailVpCloseBtnClickDate == null) {
                mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
                toUpload = true;
            }
        } else {
            // In the other areas, each date is written only on the first click.
            if (clickFullBtn && mRecords.detailOthersFullBtnClickDate == null) {
                mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                toUpload = true;
            }
            if (clickCloseBtn && mRecords.detailOthersCloseBtnClickDate == null) {
                mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
                toUpload = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea +
                ", fullBtnClick:" + clickFullBtn +
                ", closeBtnClick:" + clickCloseBtn +
                ", changed:" + toUpload +
                ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if (toUpload) {
            String json = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    /**
     * 在 VideoPlayer 中，点击全屏后，或者点击过 X 后，<strong>当天在 VideoPlayer 中不再显示</strong>。
     *
     * @see #setClickDateInDetailPage(String, boolean, boolean)
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        // After the permanent stop nothing is recorded, including close clicks.
        if (mIsEndInVideoPlayer) {
            return;
        }

        String today = DateUtils.currentDate();
        if (fullBtnClick) {
            // These dates are overwritten on every click, so they hold the latest day. That is
            // what limits the hiding to the current day in allowShowInVideoPlayer.
            mRecords.vpFullBtnClickDate = today;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = today;
        }

        // Unlike setClickDateInDetailPage, this writes the record even when neither flag is true.
        String json = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    @Keep
    private static class FullscreenTipsRecord {
        @SerializedName("vp_full_btn")
        @Expose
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
}
