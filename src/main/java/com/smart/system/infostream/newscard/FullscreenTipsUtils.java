/*
 * Stores, per install, when the user clicked the fullscreen and close buttons of the fullscreen
 * prompts, and decides whether each prompt may show. The singleton loads the record once from
 * preferences key "fullscreen_tips", the allow methods only read it, and the setClickDate methods
 * update it and write it back. Detail-page clicks are split into the "FullscreenBtn" click area
 * and all other areas. The video-player prompt uses a daily rule until mIsEndInVideoPlayer turns
 * true, after which it never shows again.
 */
package com.smart.system.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DateUtils;
import com.smart.system.infostream.data.PrireRaPrefs;

@Keep
public class FullscreenTipsUtils {
    /*package*/ static final String TAG = "FullscreenTipsUtils";

    /**
     * Created when the class is first loaded, so the saved record is read at that moment through
     * PrireRaStream.getAppCtx().
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    /**
     * Derived, never saved: true once a video-player fullscreen click and any detail-page
     * fullscreen click are both recorded; init recomputes it from the stored dates.
     */
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsRecord mRecords;

    private FullscreenTipsUtils() {
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        FullscreenTipsRecord json = PrireRaPrefs.get().getObject(
                PrireRaStream.getAppCtx(),
                "fullscreen_tips", FullscreenTipsRecord.class);
        // When nothing is returned, start from an empty record: every date null and the count 0.
        mRecords = (json != null) ? json : new FullscreenTipsRecord();
        // Same end rule that both setClickDate methods apply when they record the second of the
        // two fullscreen clicks.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null &&
                (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    public boolean allowShowInDetailPage(String itemClickArea) {
        boolean allow = true;
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);

        // FullscreenBtn area allows the prompt until its fullscreen button has been clicked 3
        // times, e.g. count 2 gives true, 3 gives false; its close date is not checked.
        if("FullscreenBtn".equals(itemClickArea)) {
            allow = mRecords.detailVpFullBtnClickCount < 3;
        } else {
            // In other areas, one recorded click on either button hides the prompt for good.
            if(mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null) {
                allow = false;
            }
        }
        return allow;
    }

    public boolean allowShowInVideoPlayer() {
        boolean allow = false;
        if (!mIsEndInVideoPlayer) {
            String today = DateUtils.currentDate();
            DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + today);
            // Dates are compared as DateUtils.currentDate strings, so a click on either button
            // today hides the prompt until that string changes; a null stored date never equals
            // today.
            allow = !today.equals(mRecords.vpFullBtnClickDate) && !today.equals(mRecords.vpCloseBtnClickDate);
        }
        return allow;
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean vpFullBtnClick, boolean vpCloseBtnClick) {
        // Here allow means the record changed and has to be saved.
        boolean allow = false;
        if("FullscreenBtn".equals(itemClickArea)) {
            // The cap of 3 matches allowShowInDetailPage, so later clicks neither increase the
            // count nor trigger a save.
            if (vpFullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                String today = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = today;
                mRecords.detailVpFullBtnClickCount += 1;

                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                allow = true;
            }
            // Only the first close click is recorded; later ones keep the original date.
            if (vpCloseBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                String today = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = today;
                allow = true;
            }
        } else {
            if (vpFullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                String today = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = today;

                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                allow = true;
            }
            if (vpCloseBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                String today = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = today;
                allow = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + vpFullBtnClick +
                ", closeBtnClick:" + vpCloseBtnClick + ", changed:" + allow + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        // Writes the whole record back only when a field changed.
        if (allow) {
            PrireRaPrefs.get().putObject(
                    PrireRaStream.getAppCtx(),
                    "fullscreen_tips",
                    mRecords);
        }
    }

    /**
     * Unlike the detail page, dates here are overwritten on every call and the record is saved
     * even when both flags are false; after the end flag is set, nothing changes.
     */
    public void setClickDateInVideoPlayer(boolean vpFullBtnClick, boolean vpCloseBtnClick) {
        if (!mIsEndInVideoPlayer) {
            String today = DateUtils.currentDate();
            if (vpFullBtnClick) {
                mRecords.vpFullBtnClickDate = today;

                if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
            }

            if (vpCloseBtnClick) {
                mRecords.vpCloseBtnClickDate = today;
            }

            PrireRaPrefs.get().putObject(
                    PrireRaStream.getAppCtx(),
                    "fullscreen_tips",
                    mRecords);
        }
    }

    /**
     * Gson-mapped record; each date is a DateUtils.currentDate string and null means that button
     * was never clicked.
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
            final StringBuilder sb = new StringBuilder("FullscreenTipsRecord{");
            sb.append("vpFullBtnClickDate='").append(vpFullBtnClickDate).append('\'');
            sb.append(", vpCloseBtnClickDate='").append(vpCloseBtnClickDate).append('\'');
            sb.append(", detailVpFullBtnClickCount=").append(detailVpFullBtnClickCount);
            sb.append(", detailVpFullBtnClickDate='").append(detailVpFullBtnClickDate).append('\'');
            sb.append(", detailVpCloseBtnClickDate='").append(detailVpCloseBtnClickDate).append('\'');
            sb.append(", detailOthersFullBtnClickDate='").append(detailOthersFullBtnClickDate).append('\'');
            sb.append(", detailOthersCloseBtnClickDate='").append(detailOthersCloseBtnClickDate).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
