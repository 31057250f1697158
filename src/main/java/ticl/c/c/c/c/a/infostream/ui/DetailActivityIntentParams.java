/*
 * Reads the launch parameters of a detail screen from an Intent once, in the constructor, and
 * exposes them through getters. Extras are read first. For the position id and the page url, query
 * parameters of the intent's data Uri fill in only when the extra is missing or empty, and the url
 * query value is passed through CommonUtils.decodeUrl. The constructor keeps the Intent it was
 * given. CustomDetailActivityIntentParams calls this constructor first and then reads its own
 * extras and query keys on top of these.
 */
package ticl.c.c.c.c.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.FullscreenVideo;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;

@Keep
public class DetailActivityIntentParams {

    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String EXTRA_KEY_RELATION = "relation"; // 是否相关推荐
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews"; // 基本的News数据
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn"; // 是否支持收藏按钮
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play"; // 是否播放慢动作视频
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video"; // 全屏视频

    /**
     * These query keys are private, so only this constructor reads them; the subclass uses its own
     * query keys.
     */
    private static final String QUERY_KEY_POS_ID = "pos_id"; // uri extra pos_id
    private static final String QUERY_KEY_URL = "url"; // uri extra url

    /**
     * 详情页的起始场景，通过Intent extras传入
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        /**
         * These values arrive through EXTRA_KEY_START_SCENE. SOURCE retention drops the annotation
         * at compile time, so only the int constants remain.
         */
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }

    public static final String EXTRA_KEY_START_SCENE = "start_scene";

    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    private int cp;
    private boolean relation;
    private boolean supportFav;
    private Boolean slowPlay = null;  // 是否播放慢动作标志，未传入时为null
    private int startScene;
    /** 上个页面传入的news数据 **/
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private FullscreenVideo fullV; // 全屏视频

    @NonNull
    private Intent intent;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;

        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // cp is -1 when the extra is absent.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        // startScene is -1 when the extra is absent, which matches no StartScene value.
        startScene = intent.getIntExtra(DetailActivityIntentParams.EXTRA_KEY_START_SCENE, -1);
        // getSerializableExtra gives null when the extra is absent, which is why baseNews and
        // fullV are nullable.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // hasExtra is checked first because getBooleanExtra alone cannot tell a missing extra from
        // false. This leaves slowPlay null when the caller never passed it.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        final Uri uri = intent.getData();
        if (uri != null) {
            // The Uri fills the value only when the extra is missing or empty. For example, an
            // empty pos id extra plus a data Uri with pos_id=12 gives posId "12".
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }

            if (TextUtils.isEmpty(url)) {
                String u = uri.getQueryParameter(QUERY_KEY_URL);
                // An empty url query value is not decoded, so url stays as it was (possibly null).
                if (!TextUtils.isEmpty(u)) {
                    url = CommonUtils.decodeUrl(u);
                }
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

    /**
     * Returns null when no slow-play extra was passed, true or false otherwise.
     */
    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    public int getCp() {
        return cp;
    }

    /**
     * 显示相关推荐
     */
    public boolean isRelation() {
        return relation;
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }
}
