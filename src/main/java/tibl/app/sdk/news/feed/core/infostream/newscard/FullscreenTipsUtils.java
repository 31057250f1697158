/*
 * Tracks, across app restarts, when the user pressed the full-screen or close buttons of a
 * full-screen tip, and from those records decides whether the tip may show in a detail page or in
 * the full-screen video player. One eagerly built singleton loads the record as JSON from the
 * preferences key "fullscreen_tips". The allow methods read that record, and the set methods
 * update it and write it back as JSON. A cached flag ends player tips for good once the player
 * full button and any detail full button have both been clicked. Dates are compared as the strings
 * DateUtils.currentDate returns.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.content.Context;
import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {

    static final String TAG = "FullscreenTipsUtils";

    /**
     * Built when the class loads, so init reads preferences at that moment;
     * PrireRaStream.getAppCtx must already return a usable context by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    private FullscreenTipsRecord mRecords;

    /**
     * Derived from mRecords and never persisted itself; init computes it, and afterwards it is
     * only ever set to true.
     */
    private boolean mIsEndInVideoPlayer; // 视频播放中提示，不再提示

    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        Context context = PrireRaStream.getAppCtx();
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
        String records = preferences.getStringPreferences("fullscreen_tips", null);
        // When parsing yields null, a fresh record with all dates null and a count of 0 is used.
        FullscreenTipsRecord objRecords = GsonUtils2.fromJson(records, FullscreenTipsRecord.class);
        if (objRecords == null) {
            objRecords = new FullscreenTipsRecord();
        }
        mRecords = objRecords;
        // Example: a stored player full click plus a stored detail-others full click gives true,
        // so allowShowInVideoPlayer returns false from the start.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null &&
                (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + records + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        boolean result = false;
        // In the video area the tip stays allowed until detailVpFullBtnClickCount reaches 3; other
        // detail areas stop after the first full or close click, whichever comes first.
        if ("FullscreenBtn".equals(itemClickArea)) {
            if (mRecords.detailVpFullBtnClickCount < 3) {
                result = true;
            }
        } else { // 普通详情页
            if (mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null) {
                result = true;
            }
        }
        return result;
    }

    // 全屏播放界面，是否能够展示
    public boolean allowShowInVideoPlayer() {
        // Once player tips have ended, this returns false without reading any dates.
        if (mIsEndInVideoPlayer) {
            return false;
        }
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        boolean result = false;
        // Blocks only for the rest of the day of the last full or close click, since each click
        // overwrites its date. Example: a close click recorded today makes curDate equal
        // vpCloseBtnClickDate, so the result is false until tomorrow.
        if (!curDate.equals(mRecords.vpFullBtnClickDate)) {
            if (!curDate.equals(mRecords.vpCloseBtnClickDate)) {
                result = true;
            }
        }
        return result;
    }

    // 详情页面
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean isFullBtnClick, boolean isCloseBtnClick) {
        // itemClickArea "FullscreenBtn" marks the video area of the detail page; any other value
        // stands for the rest of the page.
        boolean needCommit = false;
        boolean isVideoPlayingView = "FullscreenBtn".equals(itemClickArea);
        // Video-area branch: each full click refreshes the date and raises the count 0 to 1 to 2
        // to 3, after which further clicks are ignored; only the first close click date is kept.
        if (isVideoPlayingView) {
            if (isFullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = currentDate;
                mRecords.detailVpFullBtnClickCount++;
                // A detail full click ends player tips only if the player full button was already
                // clicked; the reverse order is handled in setClickDateInVideoPlayer.
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                needCommit = true;
            }
            if (isCloseBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = currentDate;
                needCommit = true;
            }
        } else {
            // Keeps only the first full and the first close dates, which is what
            // allowShowInDetailPage checks for this area.
            if (isFullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = currentDate;
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                needCommit = true;
            }
            if (isCloseBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                String currentDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = currentDate;
                needCommit = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + isFullBtnClick + ", closeBtnClick:" + isCloseBtnClick
                + ", changed:" + needCommit + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        // Writes only when a field changed, so repeat clicks past the limits cost no preference
        // write.
        if (needCommit) {
            String data = GsonUtils2.toJson(mRecords);
            Context context = PrireRaStream.getAppCtx();
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
            preferences.setStringPreferences("fullscreen_tips", data);
        }
    }

    // 全屏播放界面
    public void setClickDateInVideoPlayer(boolean isFullBtnClick, boolean isCloseBtnClick) {
        // After the end flag is set, no dates are updated or saved.
        if (mIsEndInVideoPlayer) {
            return;
        }
        String currentDate = DateUtils.currentDate();
        if (isFullBtnClick) {
            mRecords.vpFullBtnClickDate = currentDate;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (isCloseBtnClick) {
            mRecords.vpCloseBtnClickDate = currentDate;
        }
        // Unlike the detail-page method, this saves on every call, even when neither button flag
        // is true.
        String data = GsonUtils2.toJson(mRecords);
        Context context = PrireRaStream.getAppCtx();
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(context);
        preferences.setStringPreferences("fullscreen_tips", data);
    }

    /**
     * Gson model of the stored JSON; the serialized names are the persisted keys, so records saved
     * earlier only map back while those names stay the same.
     */
    @Keep
    private static class FullscreenTipsRecord {
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate; // 视频播放界面，全屏按钮点击时的日期
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate; // 视频播放界面，关闭按钮点击时的日期
        /**
         * Count of full-button clicks in the detail video area, held at 3 or below by
         * setClickDateInDetailPage.
         */
        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;
        @Expose
        @SerializedName("detail_vp_full_btn")
        String detailVpFullBtnClickDate; // 详情页，点击视频画面，全屏按钮
        @Expose
        @SerializedName("detail_vp_close_btn")
        String detailVpCloseBtnClickDate; // 详情页，点击视频画面，关闭按钮
        @Expose
        @SerializedName("detail_others_full_btn")
        String detailOthersFullBtnClickDate; // 详情页，非视频区域，全屏按钮
        @Expose
        @SerializedName("detail_others_close_btn")
        String detailOthersCloseBtnClickDate; // 详情页，非视频区域，关闭按钮

        /**
         * Feeds the debug logs in allowShowInDetailPage and allowShowInVideoPlayer.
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
