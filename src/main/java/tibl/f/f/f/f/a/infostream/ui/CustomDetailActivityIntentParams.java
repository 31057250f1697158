/*
 * Turns a detail-screen Intent into typed fields by extending the base parser with video and ad
 * settings. The base constructor runs first, then video fields are read from Intent extras, and
 * then the Intent's data URI is parsed. Ad ids, list size, float-ad options and list ad positions
 * come only from URI query parameters. Title, thumbnail, play URL, duration and play count take
 * the URI value only when the extra left them empty or zero. When the Intent has no data URI, all
 * URI-only fields keep their Java defaults (null, 0, false).
 */
package tibl.f.f.f.f.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_VIDEO_ID = "video_id";

    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type"; // 悬浮广告
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id"; //  长视频中间插入广告
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";

    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    /**
     * The auto hide-and-show flag turns on only when the query value is exactly this string; any
     * other value, or a missing one, leaves it off.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    /**
     * Extra keys are camelCase and differ from the snake_case query keys above, so the same value
     * must be sent under different names depending on whether it goes in extras or in the URI.
     */
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    public String videoId;
    public int size;
    public String listAdId;
    public String floatAdId;
    public String floatBannerAdId;
    /**
     * Parsed from the decoded list_ad_pos query value; stays null when there is no data URI.
     */
    public List<Integer> listAdPos;


    public int floatAdDelay;
    public String videoPlayUrl;
    public String videoTitle;
    public String videoThumbUrl;
    public List<String> reportUrlsVEnd;
    public int videoDuration;
    public int videoPlayCounts;
    /**
     * Set only in the URI branch, so without a data URI it stays false.
     */
    public boolean floatAdAutoHideAndShow = false; // 悬浮广告 （点击关闭自动沉底图标图标点击悬浮）
    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;


    /**
     * Reads the extras first so that an explicit extra wins over the matching URI value in the
     * fallback checks below.
     */
    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);

        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // A missing extra yields 0, which is the same value the fallback below treats as "not
        // provided"; an extra that is really 0 is also replaced by the URI value.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        if(uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // The query value is parsed with 20 given to CommonUtils.parseInt as the fallback,
            // while a missing URI leaves size at 0.
            size = CommonUtils.parseInt( uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt( uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            // Comparing with the constant on the left means a missing parameter simply compares
            // unequal to the constant and leaves the flag off.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The value is URL-decoded by CommonUtils before CommonUtils.parseJSONArray turns it
            // into the list of positions.
            String listAdPosStr = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS));
            listAdPos = CommonUtils.parseJSONArray(listAdPosStr);

            // Fallback only: for example, with a vTitle extra present, the v_title query parameter
            // is ignored.
            if(TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if(TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }

            if(TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }

            // For example, an Intent with no vDur extra and a query of v_dur=120 ends with
            // videoDuration 120, while a vDur extra of 90 keeps 90.
            if(videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR),0);
            }

            if(videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS),0);
            }

        }
    }

}
