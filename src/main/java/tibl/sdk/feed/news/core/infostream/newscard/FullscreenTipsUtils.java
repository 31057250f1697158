/*
 * Decides whether the fullscreen-button tip may show in the custom video player and on the detail
 * page. It keeps click dates and a click count as JSON under the preference key "fullscreen_tips".
 * The single instance loads that record once. Callers ask allowShowInVideoPlayer or
 * allowShowInDetailPage before showing a tip, then report clicks through the two setClickDate
 * methods, which update the record in memory and write it back. Dates are strings from
 * DateUtils.currentDate() and are only compared for equality or checked for null.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.DateUtils;

/**
 * 全屏按钮提示TIPS
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";
    /**
     * Created eagerly when the class loads, so the saved record is read from preferences on first
     * use and PrireRaStream.getAppCtx() must already work by then.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    /**
     * The in-memory copy of the saved record; every check reads it, and each setter saves it whole
     * after changing it.
     */
    private FullscreenTipsRecord mRecords;
    //自定义播放器结束tips展示
    private boolean mIsEndInVideoPlayer;

    public static FullscreenTipsUtils getInstance(){
        return INSTANCE;
    }

    /**
     * Gson model of the saved state; a null date means that button was never recorded in that
     * place.
     */
    @Keep
    private static class FullscreenTipsRecord {
        //自定义播放器点击全屏日期
        @Expose
        @SerializedName("vp_full_btn")
        String vpFullBtnClickDate;
        //自定义播放器关闭日期
        @Expose
        @SerializedName("vp_close_btn")
        String vpCloseBtnClickDate;

        //详情页视频点击全屏次数及日期
        @Expose
        @SerializedName("detail_vp_full_btn_click_count")
        int detailVpFullBtnClickCount = 0;
        /**
         * Date of the latest counted fullscreen click in the detail-page video; each counted click
         * overwrites it until the count reaches 3.
         */
        @Expose
        @SerializedName("detail_vp_full_btn")
        String detailVpFullBtnClickDate;
        //详情页视频关闭日期
        @Expose
        @SerializedName("detail_vp_close_btn")
        String detailVpCloseBtnClickDate;

        //详情页其他地方点击日期（不包括视频viewpager）
        @Expose
        @SerializedName("detail_others_full_btn")
        String detailOthersFullBtnClickDate;
        //详情页其他地方关闭日期（不包括视频viewpager）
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

    private FullscreenTipsUtils(){
        init();
    }

    private void init(){
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord fullscreenTipsRecord = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        // Falls back to an empty record when nothing is stored or parsing yields null, so later
        // code never null-checks mRecords. The end flag is rebuilt with the same rule the setters
        // use: a player fullscreen date plus any detail fullscreen date.
        mRecords = fullscreenTipsRecord != null ? fullscreenTipsRecord : new FullscreenTipsRecord();
        //只要点击全屏按钮，立即结束
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * For "FullscreenBtn" the tip is allowed until three fullscreen clicks are counted. For any
     * other area, including null, it is allowed only while neither an other-area fullscreen date
     * nor a close date is saved, so one recorded click of either hides it for good.
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        if("FullscreenBtn".equals(itemClickArea)){
            return mRecords.detailVpFullBtnClickCount < 3;
        }else{
            if(mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null){
                return false;
            }
        }
        return true;
    }

    /**
     * Once mIsEndInVideoPlayer is set this returns false for good; otherwise the tip is hidden
     * only on the day of the last saved player fullscreen or close click.
     */
    public boolean allowShowInVideoPlayer() {
        if(mIsEndInVideoPlayer){
            return false;
        }
        //同一天内全屏或关闭后，下次视频起播不显示Tips
        String curDate = DateUtils.currentDate();

        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
        // curDate is on the left, so a null saved date simply compares unequal.
        if(curDate.equals(mRecords.vpFullBtnClickDate) || curDate.equals(mRecords.vpCloseBtnClickDate)){
            return false;
        }
        return true;
    }

    /**
     * Each date here is written at most once, except the video fullscreen date, which is refreshed
     * on each of the first three clicks. Preferences are written only when something changed.
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullscreenBtnClicked, boolean closeBtnClicked) {
        boolean changed = false;
        if("FullscreenBtn".equals(itemClickArea)){
            // E.g. with count 2, this click makes it 3; after that, FullscreenBtn clicks are
            // ignored and allowShowInDetailPage returns false.
            if(fullscreenBtnClicked && mRecords.detailVpFullBtnClickCount < 3){
                String curDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = curDate;
                mRecords.detailVpFullBtnClickCount++;

                if(mRecords.vpFullBtnClickDate != null){
                    mIsEndInVideoPlayer = true;
                }

                changed = true;
            }
            if (closeBtnClicked && mRecords.detailVpCloseBtnClickDate == null){
                String curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = curDate;

                changed = true;
            }
        }else{
            if(fullscreenBtnClicked && mRecords.detailOthersFullBtnClickDate == null){
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                if(mRecords.vpFullBtnClickDate != null){
                    mIsEndInVideoPlayer = true;
                }

                changed = true;
            }
            if (closeBtnClicked && mRecords.detailOthersCloseBtnClickDate == null){
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;

                changed = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullscreenBtnClicked + ", closeBtnClick:" + closeBtnClicked +
                ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if(changed){
            String json = JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    /**
     * Overwrites each clicked button's date with today, so the same-day check follows the latest
     * click. Once past the end check, it saves on every call, even when both flags are false.
     */
    public void setClickDateInVideoPlayer(boolean fullscreenBtnClicked, boolean closeBtnClicked) {
        if(mIsEndInVideoPlayer){
            return;
        }
        String curDate = DateUtils.currentDate();
        // Player tips end once fullscreen has been clicked both here and on the detail page, in
        // either order.
        if(fullscreenBtnClicked) {
            mRecords.vpFullBtnClickDate = curDate;
            //只要点击全屏按钮，立即结束
            if(mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null){
                mIsEndInVideoPlayer = true;
            }
        }
        if(closeBtnClicked) {
            mRecords.vpCloseBtnClickDate = curDate;
        }

        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }
}
