/*
 * Decides whether the fullscreen tip may show on the news detail page and in the video player, and
 * records the user's clicks on its fullscreen and close buttons. All state lives in one record
 * object, which the constructor loads from the "fullscreen_tips" preference as JSON and each
 * setter writes back whole under the same key. The detail-page and player setters both update a
 * shared flag: once a player fullscreen click and any detail-page fullscreen click have both been
 * recorded, the player tip is permanently off. Reads and writes go through one eager singleton, so
 * every caller sees the same record.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import sdk.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.DateUtils;

/** 全屏提示工具类 */
@Keep
public class FullscreenTipsUtils {
    static final String TAG = "FullscreenTipsUtils";

    /**
     * In-memory copy of the persisted record. Setters mutate it first and then serialize the whole
     * object, so it and the stored JSON stay in step.
     */
    private FullscreenTipsRecord mRecords;
    /**
     * Eager singleton. The constructor reads preferences, so PrireRaStream.getAppCtx() must
     * already be usable when this class loads.
     */
    private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
    /**
     * Not stored in the JSON. It is rebuilt in init from the record's dates, using the same
     * condition the setters apply when they set it.
     */
    private boolean mIsEndInVideoPlayer;

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }


    private FullscreenTipsUtils() {
        init();
    }

    /**
     * If no JSON is stored, or parsing yields null, the record starts with all dates null and a
     * count of 0.
     */
    private void init() {
        String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
        FullscreenTipsRecord fullscreenTipsRecord = JsonUtils.fromJsonLegacy(json, FullscreenTipsRecord.class);
        if (fullscreenTipsRecord == null) {
            fullscreenTipsRecord = new FullscreenTipsRecord();
        }

        mRecords = fullscreenTipsRecord;
        // Example: a stored player fullscreen date plus a stored date for either detail-page
        // fullscreen button gives true. A player date alone gives false.
        mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
        DebugLogUtil.d(TAG, "init json:" + json + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);
    }

    /**
     * 资讯详情页，是否允许展示
     *
     * @param itemClickArea 这个点击 item 的那个位置
     */
    public boolean allowShowInDetailPage(String itemClickArea) {
        DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:" + itemClickArea + ", mRecords:" + mRecords);
        boolean allow = false;
        // The fullscreen-button area may show the tip until three fullscreen clicks have been
        // counted. Close clicks in this area do not block it here.
        if ("FullscreenBtn".equals(itemClickArea)) {
            allow = mRecords.detailVpFullBtnClickCount < 3;
        } else {
            // In any other area, a single recorded fullscreen or close click blocks the tip for
            // good, because those dates are set only once.
            allow = mRecords.detailOthersFullBtnClickDate == null && mRecords.detailOthersCloseBtnClickDate == null;
        }
        return allow;
    }


    /**
     * 视频播放界面，是否允许展示
     */
    public boolean allowShowInVideoPlayer() {
        boolean allow = false;
        if (mIsEndInVideoPlayer) {
            allow = false;
        } else {
            String currentDate = DateUtils.currentDate();
            DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:" + mRecords + ", curDate:" + currentDate);
            // Suppression is per day. If either button was clicked on the date string
            // DateUtils.currentDate() returns now, the tip is hidden. On a later date the strings
            // differ and it shows again.
            allow = !currentDate.equals(mRecords.vpFullBtnClickDate) && !currentDate.equals(mRecords.vpCloseBtnClickDate);
        }
        return allow;
    }


    /**
     * 资讯详情页，置 点击全屏、点击关闭按钮 状态
     *
     * @param itemClickArea 这个点击 item 的那个位置
     * @param fullBtnClick  全屏按钮点击状态
     * @param closeBtnClick 点击关闭按钮状态
     */
    @Keep
    public void setClickDateInDetailPage(String itemClickArea, boolean fullBtnClick, boolean closeBtnClick) {
        boolean changed = false;
        if ("FullscreenBtn".equals(itemClickArea)) {
            // At a count of 3 this branch is skipped, so both the count and the last date stay
            // frozen from then on.
            if (fullBtnClick && mRecords.detailVpFullBtnClickCount < 3) {
                mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
                mRecords.detailVpFullBtnClickCount++;
                // A player fullscreen click was already recorded, so this detail-page click
                // completes the condition that ends the player tip.
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }

            // Only the first close click is kept. Later ones leave the date unchanged and do not
            // trigger a write.
            if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null) {
                mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
                changed = true;
            }
        } else {
            if (fullBtnClick && mRecords.detailOthersFullBtnClickDate == null) {
                mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
                if (mRecords.vpFullBtnClickDate != null) {
                    mIsEndInVideoPlayer = true;
                }
                changed = true;
            }

            if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null) {
                mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
                changed = true;
            }
        }
        DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:" + itemClickArea + ", fullBtnClick:" + fullBtnClick + ", closeBtnClick:" + closeBtnClick + ", changed:" + changed + ", mIsEndInVideoPlayer:" + mIsEndInVideoPlayer);

        // Writes to preferences only when some field actually changed. Repeated clicks that are
        // ignored above cost no write.
        if (changed) {
            String json = JsonUtils.toJson(mRecords);
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
        }
    }

    /**
     * 视频播放界面，置 点击全屏、点击关闭按钮 状态
     *
     * @param fullBtnClick  全屏按钮点击状态
     * @param closeBtnClick 点击关闭按钮状态
     */
    public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick) {
        // Once the player tip is ended, player clicks are neither recorded nor written.
        if (mIsEndInVideoPlayer) {
            return;
        }

        String currentDate = DateUtils.currentDate();
        // Unlike the detail-page dates, the player dates are overwritten on every click. This
        // keeps them pointing at the latest day, which is what allowShowInVideoPlayer compares
        // against.
        if (fullBtnClick) {
            mRecords.vpFullBtnClickDate = currentDate;
            if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null) {
                mIsEndInVideoPlayer = true;
            }
        }

        if (closeBtnClick) {
            mRecords.vpCloseBtnClickDate = currentDate;
        }
        // Every call that passes the early return writes the record, even when both flags are
        // false.
        String json = JsonUtils.toJson(mRecords);
        InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
    }


    /**
     * Persisted shape of the click history. The serialized names are the JSON keys already saved
     * on devices, so renaming them would make stored history unreadable. Each date field holds a
     * DateUtils.currentDate() string, and null means that button was never clicked.
     */
    @Keep
    private static class FullscreenTipsRecord {
        @SerializedName("vp_full_btn")
        @Expose
        String vpFullBtnClickDate;

        @SerializedName("vp_close_btn")
        @Expose
        String vpCloseBtnClickDate;

        /**
         * Grows by one per counted fullscreen-button click on the detail page. The setter stops it
         * at 3.
         */
        @SerializedName("detail_vp_full_btn_click_count")
        @Expose
        int detailVpFullBtnClickCount = 0;


        @SerializedName("detail_vp_full_btn")
        @Expose
        String detailVpFullBtnClickDate;

        @SerializedName("detail_vp_close_btn")
        @Expose
        String detailVpCloseBtnClickDate;

        @SerializedName("detail_others_full_btn")
        @Expose
        String detailOthersFullBtnClickDate;

        @SerializedName("detail_others_close_btn")
        @Expose
        String detailOthersCloseBtnClickDate;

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
