/*
 * Keeps one JSON record, stored under the "fullscreen_tips" preference, of the dates when the
 * fullscreen and close buttons of the video fullscreen tip were pressed, both in the video player
 * and on detail pages, and answers whether the tip may still appear. The single instance loads the
 * record once when it is built. After that, the setters update it in memory and write the whole
 * record back, while the allow methods read only the in-memory copy. A flag derived from the
 * record stops the player tip for good once fullscreen has been pressed both in the player and on
 * a detail page.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.lib.news.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DateUtils;

/**
 * 记录视频全屏提示相关按钮的点击日期，并保存到偏好设置中
 */

@Keep
public class FullscreenTipsUtils {

    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created eagerly when the class loads, so preferences are read on first use of the class, and
     * PrireRaStream.getAppCtx() has to be ready by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    @Keep
    private static class FullscreenTipsRecord {
        /**
         * The SerializedName keys are the JSON names in the stored preference. Renaming a field is
         * harmless, but changing a key leaves earlier stored values unread.
         */
        @Expose @SerializedName("vp_full_btn")                      String vpFullBtnClickDate;
        @Expose @SerializedName("vp_close_btn")                     String vpCloseBtnClickDate;
        /**
         * Counts fullscreen presses in the detail-page video area; setClickDateInDetailPage caps
         * it at 3, and a new record starts at 0.
         */
        @Expose @SerializedName("detail_vp_full_btn_click_count")   int detailVpFullBtnClickCount = 0;
        @Expose @SerializedName("detail_vp_full_btn")               String detailVpFullBtnClickDate;
        @Expose @SerializedName("detail_vp_close_btn")              String detailVpCloseBtnClickDate;
        @Expose @SerializedName("detail_others_full_btn")           String detailOthersFullBtnClickDate;
        @Expose @SerializedName("detail_others_close_btn")          String detailOthersCloseBtnClickDate;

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
    /**
     * True once vpFullBtnClickDate and either detail fullscreen date are set; it blocks both
     * allowShowInVideoPlayer and setClickDateInVideoPlayer.
     */
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils() {
        init();
    }

    private void init() {
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        String fullscreenTipsJson = preferences.getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord record = GsonUtils2.fromJson(fullscreenTipsJson, FullscreenTipsRecord.class);
        // When fromJson gives null, an empty record is used, so later field reads never meet a
        // null mRecords.
        if(record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        // The flag is not stored itself, so it is rebuilt here from the stored dates.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null
                && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + fullscreenTipsJson + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * For the "FullscreenBtn" area the tip shows until the third recorded fullscreen press: a
     * count of 2 allows it, a count of 3 does not. For any other area, null included, it shows
     * only until a fullscreen or a close press has been recorded there once.
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        boolean ret = false;
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        boolean clickVideoFullBtn = "FullscreenBtn".equals(itemClickArea);
        if(clickVideoFullBtn) {
            ret = mRecords.detailVpFullBtnClickCount < 3;
        } else {
            ret = mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
        return ret;
    }

    public boolean allowShowInVideoPlayer() {
        if(mIsEndInVideoPlayer) {
            return false;
        }
        boolean ret = true;
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        // Compares the stored date strings with today's by string equality, so a press on either
        // button hides the tip for the rest of the day that DateUtils.currentDate() reports; it
        // returns the next day unless the end flag is set.
        if(curDate.equals(mRecords.vpFullBtnClickDate) || curDate.equals(mRecords.vpCloseBtnClickDate)) {
            ret = false;
        }
        return ret;
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        boolean changed = false;
        boolean clickVideoFullBtn = "FullscreenBtn".equals(itemClickArea);
        if(clickVideoFullBtn) {
            if(fullBtnClick) {
                // Starting from a count of 2, a press stores today's date and raises the count to
                // 3; later presses leave the record as it is, and nothing is written.
                if(mRecords.detailVpFullBtnClickCount < 3) {
                    String curDate = DateUtils.currentDate();
                    mRecords.detailVpFullBtnClickDate = curDate;
                    mRecords.detailVpFullBtnClickCount++;
                    // A player fullscreen press recorded earlier, plus this detail press, ends the
                    // player tip for good.
                    if(mRecords.vpFullBtnClickDate != null) {
                        mIsEndInVideoPlayer = true;
                    }
                    changed = true;
                }
            }
            if(closeBtnClick) {
                // A close press is recorded only the first time; later ones keep the original
                // date.
                if(mRecords.detailVpCloseBtnClickDate == null) {
                    String curDate = DateUtils.currentDate();
                    mRecords.detailVpCloseBtnClickDate = curDate;
                    changed = true;
                }
            }
        } else {
            if(fullBtnClick) {
                if(mRecords.detailOthersFullBtnClickDate == null) {
                    String curDate = DateUtils.currentDate();
                    mRecords.detailOthersFullBtnClickDate = curDate;
                    if(mRecords.vpFullBtnClickDate != null) {
                        mIsEndInVideoPlayer = true;
                    }
                    changed = true;
                }
            }
            if(closeBtnClick) {
                if(mRecords.detailOthersCloseBtnClickDate == null) {
                    String curDate = DateUtils.currentDate();
                    mRecords.detailOthersCloseBtnClickDate = curDate;
                    changed = true;
                }
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea
                + ", fullBtnClick:" + fullBtnClick
                + ", closeBtnClick:" + closeBtnClick
                + ", changed:" + changed
                + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if(changed) {
            String newJson = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
            preferences.setStringPreferences("fullscreen_tips", newJson);
        }
    }

    /**
     * Unlike the detail method, player dates are overwritten with today's date on every press, and
     * the record is written even when both flags are false.
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        if(mIsEndInVideoPlayer) {
            return;
        }
        String curDate = DateUtils.currentDate();
        if(fullBtnClick) {
            mRecords.vpFullBtnClickDate = curDate;
            // Ends the player tip when a detail-page fullscreen press already exists, the same
            // check setClickDateInDetailPage makes from the other side.
            if(mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if(closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }
        String newJson = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences preferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
        preferences.setStringPreferences("fullscreen_tips", newJson);
    }
}
