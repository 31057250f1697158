/*
 * Decides whether to show a fullscreen (forced landscape) tip on a detail page or in a video
 * player, using button-click dates stored as JSON under the preference key "fullscreen_tips". The
 * single instance loads that record once, when it is built. The allow methods then read the
 * record, and the setClickDate methods change it and write the whole record back. A derived flag,
 * mIsEndInVideoPlayer, stops the video-player tip for good. It becomes true once a player
 * full-button click and a detail-page full-button click have both been recorded.
 */
package ticl.h.h.h.h.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.DateUtils;

@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created eagerly, so init() reads preferences as soon as the class is first used.
     * PrireRaStream.getAppCtx() must already be usable by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    private FullscreenTipsUtils(){
        init();
    }

    /**
     * Returns the instance built when the class loads, so there is no lazy creation and no locking
     * here.
     */
    public static FullscreenTipsUtils getInstance(){
        return INSTANCE;
    }

    /**
     * If the preference is absent or JsonUtils returns null, the record starts empty, with all
     * dates null and the count at 0.
     */
    private void init(){
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord records = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        if(records==null){
            records = new FullscreenTipsRecord();
        }
        mRecords = records;
        // The end flag is not stored itself; it is rebuilt here from the stored dates. For
        // example, a player full date plus a detail "others" full date gives true.
        mIsEndInVideoPlayer = (mRecords.vpFullBtnClickDate!=null && (mRecords.detailVpFullBtnClickDate!=null || mRecords.detailOthersFullBtnClickDate!=null));
        DebugLogUtil.d(TAG, "init json:"+json+", mIsEndInVideoPlayer:"+ mIsEndInVideoPlayer);
    }

    /**
     * 详情页是否提示强制横屏
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:"+itemClickArea
                +", mRecords:"+mRecords);
        boolean allow = true;
        // In the "FullscreenBtn" area the tip shows until the full-button count reaches 3: counts
        // 0, 1 and 2 allow it, and 3 blocks it. Close clicks in that area never block it. Other
        // areas are blocked by the first recorded full or close click.
        if("FullscreenBtn".equals(itemClickArea)){
            if(mRecords.detailVpFullBtnClickCount>=3) {
                allow = false;
            }
        }else{
            if(mRecords.detailOthersFullBtnClickDate!=null || mRecords.detailOthersCloseBtnClickDate!=null){
                allow = false;
            }
        }
        return allow;
    }

    /**
     * 视频播放器中是否提示强制横屏
     */
    public boolean allowShowInVideoPlayer() {
        // Once the end flag is set, the tip never shows. Otherwise a player click hides it only
        // for the rest of the day it was clicked.
        boolean allow = false;
        if(mIsEndInVideoPlayer){
            return false;
        }
        String curDate = DateUtils.currentDate();
        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:"+mRecords+", curDate:"+curDate);
        // equals(null) is false, so a date that was never recorded does not count as today.
        if(!curDate.equals(mRecords.vpFullBtnClickDate) && !curDate.equals(mRecords.vpCloseBtnClickDate)){
            allow = true;
        }
        return allow;
    }


    /**
     * 设置详情页点击日期, 停用本组件的判断
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickAreaType, boolean fullBtnClick, boolean closeBtnClick) {
        // Set only when a field really changes, so repeated clicks that change nothing do not
        // rewrite preferences.
        boolean changed = false;
        if("FullscreenBtn".equals(itemClickAreaType)){
            if(fullBtnClick){
                // The count stops at 3, the same limit allowShowInDetailPage checks. A fourth
                // click leaves both the date and the count as they are.
                if(mRecords.detailVpFullBtnClickCount<3){
                    changed = true;
                    mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                    mRecords.detailVpFullBtnClickCount++;

                    // With a player full date already present, both halves of the formula in init
                    // now hold. Setting the flag here keeps memory in step with what the next load
                    // would compute.
                    if(mRecords.vpFullBtnClickDate!=null){
                        mIsEndInVideoPlayer = true;
                    }
                }
            }
            if(closeBtnClick){
                // Only the first close click's date is kept.
                if(mRecords.detailVpCloseBtnClickDate==null){
                    changed = true;
                    mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
                }
            }
        }else{
            // 详情页其它区域，停用
            if(fullBtnClick){
                // Recorded once only; this date alone is enough to stop the detail-page tip for
                // non-"FullscreenBtn" areas.
                if(mRecords.detailOthersFullBtnClickDate==null){
                    changed = true;
                    mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();

                    if(mRecords.vpFullBtnClickDate!=null){
                        mIsEndInVideoPlayer = true;
                    }
                }
            }
            if(closeBtnClick){
                if(mRecords.detailOthersCloseBtnClickDate==null){
                    changed = true;
                    mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
                }
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:"+itemClickAreaType
                +", fullBtnClick:"+fullBtnClick
                +", closeBtnClick:"+closeBtnClick
                +", changed:"+changed
                +", mIsEndInVideoPlayer:"+ mIsEndInVideoPlayer);
        // Serializes the whole record and replaces the stored JSON.
        if(changed) {
            String json =JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    /**
     * 设置视频播放器中的按钮点击日期
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        // Once the flag is set, player clicks are neither recorded nor written.
        if(mIsEndInVideoPlayer){
            return;
        }
        String curDate = DateUtils.currentDate();
        if (fullBtnClick) {
            // Player dates are overwritten with today's date on every click.
            // allowShowInVideoPlayer compares against exactly this date.
            mRecords.vpFullBtnClickDate = curDate;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = curDate;
        }
        // Written on every call that gets past the end check, including calls where both arguments
        // are false.
        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }


    /**
     * The JSON shape kept in preferences. The SerializedName keys are what is stored, so a changed
     * key would no longer match existing data. Each date is a DateUtils.currentDate string, and
     * null means never clicked.
     */
    @Keep
    private static class FullscreenTipsRecord{
        @Expose
        @SerializedName(value = "vp_full_btn")
        String vpFullBtnClickDate;
        @Expose
        @SerializedName(value = "vp_close_btn")
        String vpCloseBtnClickDate;

        //点击次数限制
        @Expose
        @SerializedName(value = "detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;

        @Expose
        @SerializedName(value = "detail_vp_full_btn")
        String detailVpFullBtnClickDate;
        @Expose
        @SerializedName(value = "detail_vp_close_btn")
        String detailVpCloseBtnClickDate;

        @Expose
        @SerializedName(value = "detail_others_full_btn")
        String detailOthersFullBtnClickDate;

        @Expose
        @SerializedName(value = "detail_others_close_btn")
        String detailOthersCloseBtnClickDate;

        /**
         * Used in the debug log lines above.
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

    private FullscreenTipsRecord mRecords;
    /**
     * Lives in memory only; init derives it and the setters raise it.
     */
    private boolean mIsEndInVideoPlayer;
}
