/*
 * Records when the fullscreen and close buttons were clicked, and from that record decides whether
 * to show the fullscreen-position tip in the feed video player and in the detail page. The single
 * instance loads a JSON record from the "fullscreen_tips" preference on construction and keeps it
 * in mRecords; the setters change it and write the whole record back as JSON. mIsEndInVideoPlayer
 * becomes true once a player fullscreen click and any detail-page fullscreen click have both been
 * recorded, and from then on the player check returns false and player clicks are ignored. Dates
 * are strings from DateUtils.currentDate compared with equals.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DateUtils;

/**
 * 记录全屏按钮和叉号按钮的点击情况，用于控制信息流视频播放器和资讯详情页中全屏位置提示条的显示时机。
 *
 * 控制规则细节
 * 1. 在信息流视频播放器中点击全屏按钮或叉号按钮后，当天不再显示提示条；
 * 2. 在非全屏按钮入口的详情页中点击过全屏按钮或叉号按钮后，不再显示提示条；
 * 3. 在全屏按钮入口的详情页中点击3次全屏按钮后，不再显示提示条；
 * 4. 视频播放器和详情页中都点击过全屏按钮后，视频播放器中不再显示提示条。
 *
 */
@Keep
public class FullscreenTipsUtils
{
    static final String TAG = "FullscreenTipsUtils";

    /**
     * Created when the class is initialized, so init runs on the first access to the class, and
     * PrireRaStream.getAppCtx must already return a usable context at that point.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();

    public static FullscreenTipsUtils getInstance()
    {
        return INSTANCE;
    }

    @Keep
    private static class FullscreenTipsRecord
    {
        /**
         * A null date means that button has never been recorded. The SerializedName keys are what
         * is stored, so renaming them makes earlier saved records load with those fields empty.
         */
        @SerializedName("vp_full_btn") @Expose String vpFullBtnClickDate;
        @SerializedName("vp_close_btn") @Expose String vpCloseBtnClickDate;

        /**
         * Counts fullscreen clicks in detail pages opened from the fullscreen button.
         * setClickDateInDetailPage stops incrementing it at 3.
         */
        @SerializedName("detail_vp_full_btn_click_count") @Expose int detailVpFullBtnClickCount = 0;
        @SerializedName("detail_vp_full_btn") @Expose String  detailVpFullBtnClickDate;
        @SerializedName("detail_vp_close_btn") @Expose String  detailVpCloseBtnClickDate;

        @SerializedName("detail_others_full_btn") @Expose String  detailOthersFullBtnClickDate;
        @SerializedName("detail_others_close_btn") @Expose String  detailOthersCloseBtnClickDate;

        @Override
        public String toString()
        {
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


    /**
     * Never null after init, because a fresh record is substituted when parsing yields null.
     */
    private FullscreenTipsRecord mRecords;

    //结束VideoPlayer操作
    private boolean mIsEndInVideoPlayer;

    private FullscreenTipsUtils()
    {
        init();
    }

    private void init()
    {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord records = GsonUtils.fromJsonSafe(json, FullscreenTipsRecord.class);
        // When fromJsonSafe returns null, an empty record is used, for example when nothing has
        // been stored yet.
        mRecords = (records!=null) ? records : new FullscreenTipsRecord();

        // The flag is not stored, so it is rebuilt from the loaded dates with the same rule the
        // setters use.
        mIsEndInVideoPlayer = (records!=null)
                && records.vpFullBtnClickDate!=null
                &&(records.detailVpFullBtnClickDate!=null || records.detailOthersFullBtnClickDate!=null);

        DebugLogUtil.d(TAG, "init json:"+json+", mIsEndInVideoPlayer:"+mIsEndInVideoPlayer);
    }

    /**
     * 是否允许在信息流视频播放器中显示全屏位置引导提示
     * @return
     */
    public boolean allowShowInVideoPlayer()
    {
        if(mIsEndInVideoPlayer){return false;}

        String curDate = DateUtils.currentDate();

        DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:"+mRecords+", curDate:"+curDate);

        // Example: if vpFullBtnClickDate is today, the check returns false. On the next day
        // neither date matches, so it returns true again, unless mIsEndInVideoPlayer has been set.
        if(!curDate.equals(mRecords.vpFullBtnClickDate) && !curDate.equals(mRecords.vpCloseBtnClickDate))
        {
            //如果当天点击过全屏按钮 或 点击过叉号按钮 当天就不显示了
            return true;
        }

        return false;
    }

    /**
     * 是否允许在资讯详情页中显示全屏位置引导提示
     * @return
     */
    public boolean allowShowInDetailPage(String itemClickArea)
    {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:"+itemClickArea+", mRecords:"+mRecords);
        if("FullscreenBtn".equals(itemClickArea))
        {
            // With a count of 0, 1 or 2 the tip shows; after the third recorded click the count is
            // 3 and the tip stays hidden for good.
            return mRecords.detailVpFullBtnClickCount < 3;
        }
        else
        {
            // For other entry points, one recorded fullscreen or close click hides the tip
            // permanently, since these dates are set only once and never cleared.
            return mRecords.detailOthersFullBtnClickDate==null && mRecords.detailOthersCloseBtnClickDate==null;
        }
    }

    /**
     * 设置在信息流视频播放器中是否点击过全屏按钮或叉号按钮
     * @param fullBtnClick
     * @param closeBtnClick
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick)
    {
        // Once the flag is set, player clicks are neither recorded nor written.
        if(mIsEndInVideoPlayer){return;}

        String curDate = DateUtils.currentDate();
        if(fullBtnClick){
            mRecords.vpFullBtnClickDate = curDate;
            // Example: a player fullscreen click today, while detailOthersFullBtnClickDate is
            // already set, sets the flag, and allowShowInVideoPlayer then always returns false.
            if(mRecords.detailVpFullBtnClickDate!=null || mRecords.detailOthersFullBtnClickDate!=null)
            {
                mIsEndInVideoPlayer = true;
            }
        }

        if(closeBtnClick){
            mRecords.vpCloseBtnClickDate = curDate;
        }

        // Writes on every call that gets past the early return, even when both flags are false.
        String json = GsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    /**
     * 设置在资讯详情页中是否点击过全屏按钮或叉号按钮
     * @param itemClickArea
     * @param fullBtnClick
     * @param closeBtnClick
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick)
    {
        boolean isNeedWriteToDisk = false;
        if("FullscreenBtn".equals(itemClickArea))
        {
            // The count guard means a fourth click changes nothing and causes no write.
            if(fullBtnClick && mRecords.detailVpFullBtnClickCount < 3)
            {
                //点击全屏按钮的统计
                String curDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickDate = curDate;

                mRecords.detailVpFullBtnClickCount++;

                isNeedWriteToDisk = true;

                if(mRecords.vpFullBtnClickDate!=null){
                    mIsEndInVideoPlayer = true;
                }
            }

            // Only the first close click is kept; later ones leave the stored date as it is.
            if(closeBtnClick && mRecords.detailVpCloseBtnClickDate==null)
            {
                //点击叉号按钮的统计
                String curDate = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate= curDate;
                isNeedWriteToDisk = true;
            }

        }
        else
        {
            // Only the first fullscreen click from other entry points is recorded.
            if(fullBtnClick && mRecords.detailOthersFullBtnClickDate==null)
            {
                //点击全屏按钮的统计
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = curDate;
                isNeedWriteToDisk = true;

                if(mRecords.vpFullBtnClickDate!=null){
                    mIsEndInVideoPlayer = true;
                }
            }

            if(closeBtnClick && mRecords.detailOthersCloseBtnClickDate==null)
            {
                //点击叉号按钮的统计
                String curDate = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = curDate;
                isNeedWriteToDisk = true;
            }
        }

        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:"+itemClickArea+", fullBtnClick:"+fullBtnClick+", closeBtnClick:"+closeBtnClick+", changed:"+isNeedWriteToDisk+", mIsEndInVideoPlayer:"+ mIsEndInVideoPlayer);

        // Writes only when a field actually changed, so repeated clicks that hit the guards cause
        // no preference write.
        if(isNeedWriteToDisk)
        {
            String json = GsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

}
