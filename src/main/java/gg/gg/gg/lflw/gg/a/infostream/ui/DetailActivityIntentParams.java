/*
 * Parses a detail page's launch Intent once, in the constructor, and exposes the results through
 * read-only getters. Extras are the primary source for every field. When the intent has a data
 * Uri, the pos_id and url query parameters fill posId and url, but only where the extras left them
 * empty. Subclasses call this constructor first and then read their own fields from the same
 * intent.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.FullscreenVideo;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class DetailActivityIntentParams {
    /**
     * The values are checked only at compile time, because of SOURCE retention; startScene holds
     * one of them, or -1 when the start_scene extra is absent.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        int listPage = 1;       // 图文、视频列表页启动
        int favPage = 2;        // 收藏入口启动
        int hisPage = 3;        // 历史入口启动
    }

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

    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    /**
     * Defaults to -1 when the INTENT_ACCESS_CP extra is missing.
     */
    private int cp;
    private boolean relation;
    private int startScene;

    /**
     * 是否慢播
     */
    private Boolean slowPlay = null;
    /**
     * 传进来的新闻数据
     */
    @Nullable
    protected InfoStreamNewsBean baseNews;
    /**
     * 是否需要支持收藏功能
     */
    private boolean supportFav;
    /**
     * 全屏页需要的数据
     */
    private FullscreenVideo fullV;

    @NonNull
    private Intent intent;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;

        // Every extra is read once here; changing the intent's extras afterwards has no effect on
        // this object.
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The cast throws ClassCastException if the extra holds a different Serializable type, and
        // yields null when the extra is absent.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);

        // slowPlay has three states: null means the extra was never set, which callers can tell
        // apart from an explicit false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri intentUri = intent.getData();
        if (intentUri != null) {
            if (TextUtils.isEmpty(posId)) {
                posId = intentUri.getQueryParameter(QUERY_KEY_POS_ID);
            }

            // Because && short-circuits, urlEncode is assigned only when the url extra is empty,
            // and the value is decoded only if the query parameter is non-empty.
            String urlEncode = null;
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlEncode = intentUri.getQueryParameter(QUERY_KEY_URL))) {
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
