/*
 * Reads the video and ad settings for a custom detail page from an Intent, on top of the base
 * values the superclass constructor has already parsed. Video fields come from extras first. When
 * the Intent carries a data Uri, the ad ids, load size and list ad positions come from its query
 * parameters, and any video field still empty or zero is filled from the query. All values are
 * parsed once in the constructor and exposed as public fields.
 */
package tibl.f.f.f.f.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.f.f.f.f.infostream.common.util.CommonUtils;

/**
 * 自定义 url 的 intent 参数扩展类
 * <p>
 * 自定义数据和广告参数放到 Intent 的 data 即 {@link Intent#setData(Uri)}
 */
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    /**
     * Extras take priority for these three, and the encoded query values only fill them when the
     * extra is null or empty.
     */
    public String videoPlayUrl, videoTitle, videoThumbUrl;
    /**
     * A value of 0 from the extras counts as missing, so a nonzero v_dur or v_play_counts query
     * value replaces it.
     */
    public int videoDuration, videoPlayCounts;
    /**
     * Read only from extras; Intent.getStringArrayListExtra returns null when the extra is absent.
     */
    public List<String> reportUrlsVEnd;

    /**查询参数：视频id*/
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    /**查询参数：插屏广告位id*/
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    /**查询参数：插屏BANNER广告位id*/
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    /**查询参数：插屏广告延迟展示时间，0为立即展示*/
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    /**查询参数：开启广告自动隐藏和显示，为 1 时开启*/
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";

    /**查询参数：加载数量*/
    public static final String QUERY_KEY_SIZE = "size";
    /**查询参数：列表广告位ID*/
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    /**查询参数：列表广告位置*/
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    /**查询参数：浮层广告类型*/
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    /**查询参数：视频播放中间页广告位ID*/
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    /**查询参数：视频播放页底部广告位ID*/
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    /**查询参数：视频标题，url编码*/
    public static final String QUERY_KEY_V_TITLE = "v_title";
    /**查询参数：视频缩略图url，url编码*/
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    /**查询参数：视频播放url，url编码*/
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    /**查询参数：视频时长*/
    public static final String QUERY_KEY_V_DUR = "v_dur";
    /**查询参数：视频播放量*/
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";


    /**extra参数：视频播放url*/
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    /**extra参数：视频标题*/
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    /**extra参数：视频缩略图url*/
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    /**extra参数：视频时长*/
    public static final String EXTRA_KEY_V_Duration = "vDur";
    /**extra参数：视频播放量*/
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    /**extra参数：视频结束上报url数组*/
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";


    /**
     * 20 is passed as the parse fallback, but only when a data Uri exists; without one, size stays
     * at the Java default of 0.
     */
    public int size;
    public String videoId;
    public String listAdId;
    public String floatAdId;
    public String floatBannerAdId;
    public int floatAdDelay;
    /**
     * True only when the query value is exactly the string "1", so values such as "true" or "01"
     * leave it false.
     */
    public boolean floatAdAutoHideAndShow = false;
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;
    /**
     * Built by URL-decoding the list_ad_pos value and then parsing it as a JSON array; stays null
     * when the Intent has no data Uri.
     */
    public List<Integer> listAdPos;


    /**
     * super(intent) must run first, and extras are read before the Uri, because the fill-in checks
     * below test whether the extra values are empty or zero.
     */
    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);

        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);

        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        // With no data Uri, every query-derived field keeps its Java default: null, 0 or false.
        Uri u = intent.getData();
        if (u != null) {
            videoId = u.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(u.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = u.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = u.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = u.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(u.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            // Calling equals on the constant keeps a missing parameter, which is a null query
            // value, from throwing and simply yields false.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(u.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = u.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = u.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = u.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The position list arrives URL-encoded in the query, so it is decoded before JSON
            // parsing.
            String paramVAdPos = CommonUtils.decodeUrl(u.getQueryParameter(QUERY_KEY_LIST_AD_POS));
            listAdPos = CommonUtils.parseJSONArray(paramVAdPos);

            // Example: an extra title of "" with v_title present takes the decoded query title; a
            // non-empty extra title is kept and the query is ignored.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(u.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(u.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(u.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // Same rule for the numeric fields: only a 0 from the extras is replaced, with 0 as
            // the parse fallback.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(u.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(u.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
