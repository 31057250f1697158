/*
 * Decides whether full-screen tips may show in the video player and on the detail page. The
 * decision uses click dates and a click count persisted as JSON under the preference key
 * fullscreen_tips. The single instance loads that record once in its constructor; the allowShow
 * methods read the in-memory copy, and the setClickDate methods update it and write the whole
 * record back. mIsEndInVideoPlayer caches when the player tip is finished: once the player
 * full-screen button and a detail-page full-screen button have both been clicked, the player tip
 * is never allowed again and player clicks stop being recorded.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils;

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created eagerly at class load, so PrireRaStream.getAppCtx() must already be available
     * then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    /**
     * Never null after init. It holds dates as strings from DateUtils.currentDate, which the allow
     * methods compare by string equality.
     */
    private FullscreenTipsRecord mRecords;
    /**
     * Not persisted itself; init recomputes it from the saved dates, and the setClickDate methods
     * set it when the same condition becomes true.
     */
    private boolean mIsEndInVideoPlayer;

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private FullscreenTipsUtils() {
        init();
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord records = (FullscreenTipsRecord) GsonUtils.fromJsonSafe(json, FullscreenTipsRecord.class);
        // If parsing yields null, an empty record is used, so every date starts null and the count
        // starts at 0.
        mRecords = records != null ? records : new FullscreenTipsRecord();

        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);

        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {//缓存已达到条件直接返回false
            return false;
        }

        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);

        //全屏按钮或关闭按钮有一个在当天点击过，则当天不再显示
        return !(curDate.equals(mRecords.vpFullBtnClickDate) || curDate.equals(mRecords.vpCloseBtnClickDate));
    }

    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        // The FullscreenBtn area allows the tip while fewer than three full-screen clicks are
        // recorded: counts 0, 1 and 2 allow it, and 3 blocks it for good. Any other area is
        // blocked permanently once either its full or close date is set, since nothing in this
        // class clears those dates.
        if ("FullscreenBtn".equals(itemClickArea)) {
            return mRecords.detailVpFullBtnClickCount < 3;
        } else {
            return !(mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null);
        }
    }


    public void setClickDateInVideoPlayer(boolean clickFullBtn, boolean clickCloseBtn) {
        if (mIsEndInVideoPlayer) {
            return;
        }

        String curDate = DateUtils.currentDate();
        if (clickFullBtn) {
            mRecords.vpFullBtnClickDate = curDate;

            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;//缓存已达到条件
            }
        }
        if (clickCloseBtn) {
            mRecords.vpCloseBtnClickDate = curDate;
        }

        // The record is written back on every call that passes the early return, even when neither
        // flag is set.
        String json = GsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean clickFullBtn, boolean clickCloseBtn) {
        boolean dataChanged = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            // The count stops at three, matching the limit in allowShowInDetailPage. Each counted
            // click overwrites the date with today's.
            if (clickFullBtn && mRecords.detailVpFullBtnClickCount < 3) {
                String curDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = curDate;
                mRecords.detailVpFullBtnClickCount++;
                dataChanged = true;

                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;//缓存已达到条件
                }
            }
            // This close date and the two dates in the other branch are recorded only on the first
            // click, so later clicks leave dataChanged false.
            if (clickCloseBtn && mRecords.detailVpCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = curDate;
                dataChanged = true;
            }
        } else {
            if (clickFullBtn && mRecords.detailOthersFullBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                dataChanged = true;

                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;//缓存已达到条件
                }
            }
            if (clickCloseBtn && mRecords.detailOthersCloseBtnClickDate == null) {
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;
                dataChanged = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + clickFullBtn
                + ", closeBtnClick:" + clickCloseBtn + ", changed:" + dataChanged + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);

        // Writing only on change skips the preference write for clicks that hit the count limit or
        // a first-time-only date that is already set.
        if (dataChanged) {
            String json = GsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }


    @Keep
    private static class FullscreenTipsRecord {
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;
        /**
         * Counts recorded FullscreenBtn full-screen clicks on the detail page;
         * setClickDateInDetailPage never raises it past 3.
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
