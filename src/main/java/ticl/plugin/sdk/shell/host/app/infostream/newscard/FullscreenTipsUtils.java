/*
 * Decides whether fullscreen tip bubbles may show in the video player and in detail pages, and
 * records taps on their fullscreen and close buttons. A single eager instance loads the record
 * JSON from preferences under "fullscreen_tips", and the record methods update the in-memory
 * record and write it back as JSON. mIsEndInVideoPlayer is derived from the record on load and set
 * again by the record methods. Once the player and a detail page have both had a fullscreen tap,
 * allowShowInVideoPlayer answers false without checking dates. Dates come from
 * DateUtils.currentDate and are compared as strings.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.plugin.sdk.shell.host.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DateUtils;

/**
 * @description:全屏气泡点击记录,只在视频播放器和资讯详情页有
 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";
    /**
     * Created when the class is initialized, so the preference read happens on first use of the
     * class.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
    private FullscreenTipsRecord mRecords;
    private boolean mIsEndInVideoPlayer; //在视频播放器是否已完成气泡度量,不用每次进视频播放器都去读记录

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private FullscreenTipsUtils() {
        init();
    }

    private void init() {
        String fullTipsRecord = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        // When no record is returned, a fresh record with null dates and a zero count stands in.
        FullscreenTipsRecord record = GsonUtils2.fromJson(fullTipsRecord, FullscreenTipsRecord.class);
        if (record == null) {
            record = new FullscreenTipsRecord();
        }
        mRecords = record;
        //视频播放器结束气泡度量的条件：视频播放器按过全屏，且详情页（视频或图文）也按过全屏
        mIsEndInVideoPlayer = record.vpFullBtnClickDate != null
                && (record.detailVpFullBtnClickDate != null || record.detailOthersFullBtnClickDate != null);

        DebugLogUtil.d(TAG, "init json:" + fullTipsRecord + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 是否在详情页显示
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        // Video bubbles stay allowed until three detail-page fullscreen taps are counted: a count
        // of 0, 1 or 2 gives true, and 3 gives false.
        if ("FullscreenBtn".equals(itemClickArea)) {//点击的是视频，最多显示3次
            return mRecords.detailVpFullBtnClickCount >= 3? false : true;
        } else {//点击的是图文,如果记录了就不显示
            // For any other area, one recorded fullscreen or close tap on the image-text bubble
            // hides it from then on.
            return !(mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null);
        }
    }

    /**
     * 是否在视频播放器显示
     */
    public boolean allowShowInVideoPlayer() {
        if (mIsEndInVideoPlayer) {
            return false;
        } else {
            String curDate = DateUtils.currentDate();
            DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + curDate);
            // Shows unless the player's fullscreen or close button was tapped today. For example,
            // a tap stored with yesterday's date no longer matches, so the bubble shows again.
            return (!curDate.equals(mRecords.vpFullBtnClickDate)) && (!curDate.equals(mRecords.vpCloseBtnClickDate));
        }
    }

    /**
     * 记录详情页全屏和关闭量度
     * @param itemClickArea 视频气泡还是图文气泡
     * @param fullBtnClick  按下全屏
     * @param closeBtnClick 按下关闭按钮
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        // Guards the preference write, so taps that change nothing cause no write.
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {//是视频层级，最多统计3次
            if (fullBtnClick) {
                // Caps the count at 3 to match allowShowInDetailPage, so a fourth tap changes
                // neither the date nor the stored record.
                if (mRecords.detailVpFullBtnClickCount < 3) {
                    String date = DateUtils.currentDate();
                    mRecords.detailVpFullBtnClickDate = date;
                    mRecords.detailVpFullBtnClickCount += 1;
                    changed = true;
                    if (mRecords.vpFullBtnClickDate != null) {//视频播放器也按过全屏，在视频播放器就不用再统计气泡
                        mIsEndInVideoPlayer = true;
                    }
                }
            }
            // Only the first close tap is stored; later ones keep the original date.
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                String date = DateUtils.currentDate();
                mRecords.detailVpCloseBtnClickDate = date;
                changed = true;
            }
        } else {//不属于视频的，就是图文层级
            // Only the first image-text fullscreen tap is stored.
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                String date = DateUtils.currentDate();
                mRecords.detailOthersFullBtnClickDate = date;
                changed = true;
                if (mRecords.vpFullBtnClickDate != null) {//视频播放器也按过全屏，在视频播放器就不用再统计气泡
                    mIsEndInVideoPlayer = true;
                }
            }
            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                String date = DateUtils.currentDate();
                mRecords.detailOthersCloseBtnClickDate = date;
                changed = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
        if (changed) {
            String json = GsonUtils2.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }


    /**
     * 记录视频播放器全屏和关闭量度
     * 因为播放器只有一个全屏按钮--FullscreenBtn，所以没单独的参数传
     *
     * @param fullBtnClick  按下全屏
     * @param closeBtnClick 按下关闭按钮
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        if (mIsEndInVideoPlayer) {//已经累积过了，不用再记录了，视频气泡度量结束
            return;
        }
        // Unlike the detail-page method, player taps overwrite the stored date each time, so the
        // same-day check compares against the latest tap.
        String date = DateUtils.currentDate();
        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = date;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }
        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = date;
        }

        // The record is saved on every call that passes the early return, even when both flags are
        // false.
        String json = GsonUtils2.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }

    /**
     * Gson model of the stored JSON. The serialized names are the stored keys, so renaming them
     * would leave values saved earlier unread.
     */
    @Keep
    private static class FullscreenTipsRecord {
        @SerializedName("vp_full_btn")
        @Expose
        String vpFullBtnClickDate;//视频播放器 全屏按钮 点击时间
        @SerializedName("vp_close_btn")
        @Expose
        String vpCloseBtnClickDate;//视频播放器 关闭按钮 点击时间
        /**
         * Counts detail-page video fullscreen taps; setClickDateInDetailPage stops at 3.
         */
        @SerializedName("detail_vp_full_btn_click_count")
        @Expose
        int detailVpFullBtnClickCount = 0;//资讯视频详情页 全屏按钮 点击次数
        @SerializedName("detail_vp_full_btn")
        @Expose
        String detailVpFullBtnClickDate;//资讯视频详情页 全屏按钮 点击时间
        @SerializedName("detail_vp_close_btn")
        @Expose
        String detailVpCloseBtnClickDate;//资讯视频详情页 关闭按钮 点击时间
        @SerializedName("detail_others_full_btn")
        @Expose
        String detailOthersFullBtnClickDate;//资讯图文详情页 全屏按钮 点击时间
        @SerializedName("detail_others_close_btn")
        @Expose
        String detailOthersCloseBtnClickDate;//资讯图文详情页 关闭按钮 点击时间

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
