/*
 * Parses the detail screen's launch Intent into read-only values that getters expose. Each field
 * comes from an extra, and posId and url fall back to the data URI's query when their extras are
 * empty. Unset extras map to sentinels: -1 for the cp and start scene, false for the flags, null
 * for the serialized objects and null for slowPlay.
 */
package tibl.d.d.d.d.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.FullscreenVideo;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;

/**
 * 详情页参数
 */

@Keep
public class DetailActivityIntentParams {
    /** 资讯位id **/
    public static final String INTENT_POS_ID = "intent_pos_id";
    /** 网页url **/
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    /** 频道id **/
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    /** cp code **/
    public static final String INTENT_ACCESS_CP = "intent_access_cp";

    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    /**
     * These query keys serve only as fallbacks when the matching extras are empty.
     */
    private static final String QUERY_KEY_URL = "url";
    private static final String QUERY_KEY_POS_ID = "pos_id";
    @NonNull private String posId;
    @Nullable private String url;
    @NonNull private String channelId;
    private int cp;
    private boolean supportFav;
    private boolean relation;
    private int startScene;
    private FullscreenVideo fullV;
    /**
     * Boxed so that null can mean the extra was never supplied, separate from an explicit false.
     */
    private Boolean slowPlay = null;
    /** 直接使用原有的javabean对象传递数据  **/
    @Nullable protected InfoStreamNewsBean baseNews;
    @NonNull private Intent intent;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 is the default when the cp or start-scene extra is absent, which lies outside the
        // StartScene values 1 to 3.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // getSerializableExtra gives null when the key is absent, and the cast throws
        // ClassCastException if another Serializable type was stored under it.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // The hasExtra guard keeps slowPlay null when the key is absent, since getBooleanExtra
        // alone would turn that into false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri data = intent.getData();
        if (data != null) {
            if (TextUtils.isEmpty(posId)) {
                posId = data.getQueryParameter(QUERY_KEY_POS_ID);
            }
            // A query url is decoded only when it is non-empty, so an empty parameter leaves url
            // as it was after reading the extra.
            if (TextUtils.isEmpty(url)) {
                String urlString = data.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(urlString)) {
                    url = CommonUtils.decodeUrl(urlString);
                }
            }
        }
    }

    @Nullable public String getUrl() {
        return url;
    }

    @Nullable public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    @NonNull public String getChannelId() {
        return channelId;
    }

    public int getCp() {
        return cp;
    }

    @NonNull public String getPosId() {
        return posId;
    }

    public boolean isRelation() {
        return relation;
    }

    public int getStartScene() {
        return startScene;
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    @Nullable public FullscreenVideo getFullV() {
        return fullV;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    /** 启动场景 **/
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        /**
         * These are the values passed in the start_scene extra; -1 from the constructor means none
         * was given.
         */
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }
}
