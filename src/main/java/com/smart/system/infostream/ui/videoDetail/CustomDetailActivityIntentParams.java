/*
 * Turns the Intent that opens the video detail screen into ready-to-read settings. All parsing
 * happens once, in the constructor. It reads the "onlyVideo" boolean extra. It fills the inherited
 * mNewsBean from query values fetched through the parent's getQueryParameter. It reads ad slot ids
 * and floating-ad behaviour straight from the Intent's data Uri. The getters then return the
 * stored values. getDeeplinkErrorMessage checks that a deeplink launch produced a bean with an id,
 * play url, title and positive duration.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.infostream.InfoGlobalSettings;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.List;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    /**
     * The auto hide/show flag becomes true only when the query value equals this exact string; any
     * other value, or no value, leaves it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    static final String FLOAT_AD_TYPE_FEED = "feed";
    static final String FLOAT_AD_TYPE_BANNER = "banner";

    public static final String EXTRA_KEY_ONLY_VIDEO = "onlyVideo";

    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_FULL_BOTTOM_AD_ID = "full_bottom_ad_Id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String KEY_DRAW_ID = "drawAdId";
    public static final String KEY_BARRAGE_AD_ID = "barrageAdId";
    /**
     * float ad show and hide automatically
     */
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    public static final String QUERY_KEY_ENCODED_TITLE = "encodedTitle";
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";


    /**
     * float ad auto hide and show
     *
     * 是否自动隐藏和显示悬浮广告
     */
    private boolean floatAdAutoHideAndShow = false;

    /**
     * v_bottom的广告id
     */
    private String vBottomAdId;
    /**
     * Set from the "size" query value with 10 passed to parseInt as the fallback; stays 0 when the
     * Intent carries no data Uri.
     */
    private int size;
    private String listAdId;
    private String floatAdId;
    private String floatAdType;
    private String floatBannerAdId;
    private String vMiddleAdId;
    /**
     * URL-decoded JSON array text turned into integers, for example "[3,8]" gives [3, 8]; stays
     * null when the Intent has no data Uri.
     */
    private List<Integer> listAdPos;
    /**
     * float ad delay time
     *
     * 广告的时延时间
     */
    private int floatAdDelay;
    private boolean mRelationOnlyVideo;
    private String mFullBottomAdId;
    private String mDrawAdId;
    private String mBarrageAdId;


    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        mRelationOnlyVideo = intent.getBooleanExtra(EXTRA_KEY_ONLY_VIDEO, false);

        // Only non-empty values overwrite the bean, so any field the parent constructor already
        // set survives when the query leaves it out.
        String videoId = getQueryParameter(QUERY_KEY_VIDEO_ID);
        if (!TextUtils.isEmpty(videoId)) {
            mNewsBean.setId(videoId);
        }
        String title = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_TITLE));
        if (!TextUtils.isEmpty(title)) {
            mNewsBean.setTitle(title);
        }

        String videoCover = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_THUMB));
        if (!TextUtils.isEmpty(videoCover)) {
            mNewsBean.setVThumbUrl(videoCover);
        }
        // Duration and play count are parsed with fallback 0 and written only when positive, so
        // missing, zero, negative or unparsable values keep whatever the bean already had.
        int duration = CommonUtils.parseInt(getQueryParameter(QUERY_KEY_V_DUR), 0);
        if (duration > 0) {
            mNewsBean.setvDuration(duration);
        }
        int playCounts = CommonUtils.parseInt(getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
        if (playCounts > 0) {
            mNewsBean.setPlayCounts(playCounts);
        }

        String videoUrl = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_V_PLAY_URL));
        // Only null is skipped here, so a present but empty play url still replaces the bean's
        // url.
        if (videoUrl != null) {
            LoginInfoBean loginInfo = DataManager.getInstance().getLoginInfo();
            String uid = loginInfo != null && loginInfo.getUserId() != null ? loginInfo.getUserId() : "";
            // "__CH__" becomes the channel from the PrireRaStream config and "__UID__" the
            // logged-in user id, or "" when there is no login or no id. For example
            // "play?c=__CH__&u=__UID__" with no login ends in "u=".
            videoUrl = videoUrl.replace("__CH__", PrireRaStream.getPrireRaConfig().getSmartLibsChannel()).replace("__UID__", uid);
            mNewsBean.setVideoUrl(videoUrl);
        }

        // Ad settings come from the Intent's Uri directly, not through getQueryParameter; with no
        // data Uri every one keeps its default of null, 0 or false.
        Uri data = intent.getData();
        if (data != null) {
            size = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_SIZE), 10);
            listAdId = data.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = data.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = data.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(data.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = data.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = data.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = data.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            String pos = data.getQueryParameter(QUERY_KEY_LIST_AD_POS);
            pos = CommonUtils.decodeUrl(pos);
            listAdPos = CommonUtils.parseJSONArray(pos);
            mFullBottomAdId = data.getQueryParameter(QUERY_KEY_FULL_BOTTOM_AD_ID);
            mBarrageAdId = data.getQueryParameter(KEY_BARRAGE_AD_ID);
            mDrawAdId = data.getQueryParameter(KEY_DRAW_ID);
        }
    }

    public String getBarrageAdId() {
        return mBarrageAdId;
    }

    @Override
    public String getDeeplinkErrorMessage() {
        // Reports only the first missing field, in the fixed order id, video url, title, duration.
        // A duration of 0 gives "videoDuration_value_null". Returns null when the launch is not a
        // deeplink or when all four are present.
        if (isFromDeeplink()) {
            if (TextUtils.isEmpty(mNewsBean.getId())) {
                return "newsId_value_null";
            } else if (TextUtils.isEmpty(mNewsBean.getVideoUrl())) {
                return "videoUrl_value_null";
            } else if (TextUtils.isEmpty(mNewsBean.getTitle())) {
                return "title_value_null";
            } else if (mNewsBean.getVDuration() <= 0) {
                return "videoDuration_value_null";
            }
        }
        return null;
    }

    public String getDrawAdId() {
        // A non-null InfoGlobalSettings.testDrawAdId always wins over the draw ad id read from the
        // Uri.
        if (InfoGlobalSettings.testDrawAdId != null) {
            return InfoGlobalSettings.testDrawAdId;
        }
        return mDrawAdId;
    }

    public int getFloatAdDelay() {
        return floatAdDelay;
    }

    public boolean isFloatAdAutoHideAndShow() {
        return floatAdAutoHideAndShow;
    }

    public String getFloatAdId() {
        return floatAdId;
    }

    public String getFloatAdType() {
        return floatAdType;
    }

    public String getFloatBannerAdId() {
        return floatBannerAdId;
    }

    public String getFullBottomAdId() {
        return mFullBottomAdId;
    }

    public String getListAdId() {
        return listAdId;
    }

    public List<Integer> getListAdPos() {
        return listAdPos;
    }

    /**
     * Returns the same v_middle_ad_id value as getvMiddleAdId.
     */
    public String getRollAdId() {
        return vMiddleAdId;
    }

    public int getSize() {
        return size;
    }

    public String getvBottomAdId() {
        return vBottomAdId;
    }

    @Deprecated
    public String getvMiddleAdId() {
        return vMiddleAdId;
    }

    public boolean isRelationOnlyVideo() {
        return mRelationOnlyVideo;
    }

    @Override
    public String toString() {
        return "CustomDetailActivityIntentParams{" +
                "vBottomAdId='" + vBottomAdId + '\'' +
                ", listAdId='" + listAdId + '\'' +
                ", floatAdId='" + floatAdId + '\'' +
                ", floatAdType='" + floatAdType + '\'' +
                ", floatBannerAdId='" + floatBannerAdId + '\'' +
                ", vMiddleAdId='" + vMiddleAdId + '\'' +
                ", listAdPos=" + listAdPos +
                ", size=" + size +
                ", floatAdDelay=" + floatAdDelay +
                ", floatAdAutoHideAndShow=" + floatAdAutoHideAndShow +
                ", mRelationOnlyVideo=" + mRelationOnlyVideo +
                "} " + super.toString();
    }
}
