/*
 * Reads the launch parameters of a news detail screen from an Intent once, in the constructor, and
 * exposes them through getters. Intent extras are the main source. The data URI only fills the
 * position id and the web URL when their extras are empty.
 */
package tibl.sdk.lib.feed.module.core.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.FullscreenVideo;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;

@Keep
public class DetailActivityIntentParams
{
    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";

    /**
     * Private query keys used only for the URI fallback in the constructor.
     */
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    private @NonNull Intent intent;
    private String posId;
    private @Nullable String url;
    private int cp;
    private @NonNull String channelId;
    private boolean relation;
    private int startScene;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private boolean supportFav;
    /**
     * Null means the intent did not set slow play, which is different from an explicit false.
     */
    private Boolean slowPlay = null;
    private FullscreenVideo fullV;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 marks that no cp extra was given.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        // -1 when absent, which is none of the StartScene values.
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The casts throw ClassCastException if the extra holds another Serializable type; an
        // absent extra gives null.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);

        // hasExtra separates a missing flag from an explicit false, so slowPlay can stay null.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if (TextUtils.isEmpty(url)) {
                // The URL is decoded once more after getQueryParameter's own decoding; an empty
                // parameter leaves url null.
                String urlEncode = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(urlEncode)) {
                    url = CommonUtils.decodeUrl(urlEncode);
                }
            }
        }
    }

    public @Nullable InfoStreamNewsBean getBaseNews()
    {
        return baseNews;
    }


    /**
     * 获取频道ID
     */
    public @NonNull String getChannelId()
    {
        return channelId;
    }

    /**
     * 获取接入的cp
     */
    public int getCp()
    {
        return cp;
    }

    public @Nullable
    FullscreenVideo getFullV() {
        return fullV;
    }
    /**
     * 获取广告位ID
     */
    public @NonNull String getPosId()
    {
        return posId;
    }

    public @Nullable Boolean getSlowPlay() {
        return slowPlay;
    }

    /**
     * Source-only IntDef, so lint checks the values at compile time and no annotation remains at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ StartScene.listPage, StartScene.favPage, StartScene.hisPage})
    @Keep
    public @interface StartScene {
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }

    /**
     * 获取新闻正文页打开场景
     *
     * @return {@link StartScene#listPage}: 该正文页由新闻列表页打开
     *         {@link StartScene#favPage}:  该正文页由收藏页打开
     *         {@link StartScene#hisPage}: 该正文页由浏览历史页打开
     */
    public int getStartScene() {
        return startScene;
    }

    /**
     * 获取网址
     */
    public @Nullable String getUrl()
    {
        return url;
    }

    /**
     * 是否是打开相关资讯
     */
    public boolean isRelation()
    {
        return relation;
    }

    /**
     * 是否支持收藏按钮
     */
    public boolean isSupportFav() {
        return supportFav;
    }
}
