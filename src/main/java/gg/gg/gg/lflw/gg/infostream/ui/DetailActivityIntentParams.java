/*
 * Holds the base launch parameters of a detail page, read once from an Intent in the constructor
 * and exposed through getters. Extras are read first. When the Intent also carries a data URI, its
 * pos_id and url query parameters fill posId and url only if the extras left them empty, and url
 * is URL-decoded. Subclasses call this constructor before reading their own fields. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package gg.gg.gg.lflw.gg.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.FullscreenVideo;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class DetailActivityIntentParams {

    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";

    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";

    private String posId; // 资讯id
    /** 详情页url */
    @Nullable
    private String url;
    /** 频道id */
    @NonNull
    private String channelId;
    /** 访问资讯参数 cp */
    private int cp;
    /** 是否是相关推荐 */
    private boolean relation;

    /** 启动场景 */
    private int startScene;
    /**
     * Source-retention constants for startScene (list 1, favorites 2, history 3); the field itself
     * is a plain int and is -1 when the extra is absent.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }

    /** 直接传入的baseNews */
    @Nullable
    protected InfoStreamNewsBean baseNews;
    /** 是否慢动作 */
    private Boolean slowPlay = null; // 是否慢动作，如果没有传参则为null

    @NonNull
    private Intent intent;

    /** 默认不支持收藏按钮绘制 */
    private boolean supportFav;
    /** 全屏视频 */
    private FullscreenVideo fullV;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(DetailActivityIntentParams.INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 when the extra is absent, which keeps "not passed" apart from a real cp of 0.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // Null when the extra is absent; a Serializable of another type would throw
        // ClassCastException here.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // Read only when present, so slowPlay stays null when the caller never passed it and can
        // be told apart from an explicit false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            String urlEncode;
            // The parameter is read once into urlEncode and decoded only when it is non-empty, so
            // an empty url parameter leaves url as it was.
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty((urlEncode = uri.getQueryParameter(QUERY_KEY_URL)))) {
                url = CommonUtils.decodeUrl(urlEncode);
            }
        }
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public int getCp() {
        return cp;
    }

    public boolean isRelation() {
        return relation;
    }

    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

}
