/*
 * Decides whether fullscreen tips may be shown on a detail page and in the video player, using
 * dated click records kept in one FullscreenTipsRecord. The record is read once from the
 * "fullscreen_tips" string preference when the singleton is built. The allowShow methods read it,
 * and the setClickDate methods change it and write it back as JSON. Dates come from
 * DateUtils.currentDate() and are compared as strings, so a player-side click hides player tips
 * only while today's date string matches. A cached flag, mIsEndInVideoPlayer, turns player tips
 * off for good once both a player full-button click and a detail-page full-button click are
 * recorded.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {
    /**
     * Derived from mRecords rather than stored: it is rebuilt in init, set to true by either
     * setClickDate method, and never reset to false.
     */
    private boolean mIsEndInVideoPlayer;
    private FullscreenTipsRecord mRecords;
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created eagerly when the class loads, so init's preference read runs on first use of the
     * class and relies on PrireRaStream.getAppCtx() being usable by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    private FullscreenTipsUtils(){
        init();
    }

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord records = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        // When parsing returns null, an empty record is used, with all dates null and the count at
        // 0.
        if (records == null) {
            records = new FullscreenTipsRecord();
        }
        mRecords = records;
        // Recomputed from persisted dates so the flag survives restarts; for example, vp_full_btn
        // set together with detail_others_full_btn set gives true.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:"+json+", mIsEndInVideoPlayer:"+mIsEndInVideoPlayer);
    }

    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:"+itemClickArea+", mRecords:"+ mRecords);
        boolean result = true;
        // The "FullscreenBtn" area is limited by count: counts 0, 1 and 2 allow a tip and 3 blocks
        // it. Any other area, including a null one, is blocked after the first recorded full or
        // close click there.
        if ("FullscreenBtn".equals(itemClickArea)){
            if(mRecords.detailVpFullBtnClickCount >= 3){
                result = false;
            }
        } else {
            if (mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null) {
                result = false;
            }
        }
        return result;
    }
    public boolean allowShowInVideoPlayer() {
        // Once the end flag is set, player tips stay off whatever the date.
        if(mIsEndInVideoPlayer){
            return false;
        }
        String curDate = DateUtils.currentDate();
        boolean result = true;
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:"+ mRecords+", curDate:"+curDate);
        // Same-day suppression: a click on either player button dated today blocks the tip, while
        // a click from an earlier date allows it again.
        if(curDate.equals(mRecords.vpFullBtnClickDate) || curDate.equals(mRecords.vpCloseBtnClickDate)){
            result = false;
        }
        return result;
    }

    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick){
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            // The count stops at 3, the same limit checked in allowShowInDetailPage, and each
            // counted click overwrites the date with today's.
            if(fullBtnClick && mRecords.detailVpFullBtnClickCount < 3){
                changed = true;
                mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickCount++;
                // A detail full-button click that follows a player full-button click ends player
                // tips, mirroring the check in setClickDateInVideoPlayer.
                if(mRecords.vpFullBtnClickDate != null){
                    mIsEndInVideoPlayer = true;
                }
            }
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                changed = true;
                mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
            }
        } else {
            // Outside the FullscreenBtn area, each date is written only once, so the first click
            // date is kept.
            if(fullBtnClick && mRecords.detailOthersFullBtnClickDate == null){
                changed = true;
                mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
                if(mRecords.vpFullBtnClickDate != null){
                    mIsEndInVideoPlayer = true;
                }
            }
            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                changed = true;
                mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:"+itemClickArea+", fullBtnClick:"+fullBtnClick+", closeBtnClick:"+closeBtnClick+", changed:"+changed+", mIsEndInVideoPlayer:"+mIsEndInVideoPlayer);
        // The record is written back only when something changed, so clicks past the cap cause no
        // preference write.
        if(changed){
            String json = JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick){
        // After the end flag is set, player clicks are neither recorded nor persisted.
        if(mIsEndInVideoPlayer) {return;}
        String curDate = DateUtils.currentDate();
        if(fullBtnClick){
            // Player dates are overwritten on every click, so they hold the latest day, which
            // allowShowInVideoPlayer compares with today.
            mRecords.vpFullBtnClickDate = curDate;
            if(mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null){
                mIsEndInVideoPlayer = true;
            }
        }
        if(closeBtnClick){
            mRecords.vpCloseBtnClickDate = curDate;
        }
        // Persists on every call that gets past the flag, even when both arguments are false.
        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    @Keep //混淆时不处理
    private static class FullscreenTipsRecord {
        @Expose
        @SerializedName(value = "vp_full_btn")
        String vpFullBtnClickDate;
        @Expose
        @SerializedName(value = "vp_close_btn")
        String vpCloseBtnClickDate;

        @Expose
        @SerializedName(value = "detail_vp_full_btn")
        String detailVpFullBtnClickDate;
        /**
         * Starts at 0 in a new record; only setClickDateInDetailPage raises it, and only up to 3.
         */
        @Expose
        @SerializedName(value = "detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;
        @Expose
        @SerializedName(value = "detail_vp_close_btn")
        String detailVpCloseBtnClickDate;
        @Expose
        @SerializedName(value = "detail_others_full_btn")
        String detailOthersFullBtnClickDate;
        @Expose
        @SerializedName(value = "detail_others_close_btn")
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
