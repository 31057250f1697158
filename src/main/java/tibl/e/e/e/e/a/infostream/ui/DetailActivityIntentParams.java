/*
 * Parses the common launch parameters of a detail screen from an Intent and exposes them through
 * getters. The constructor first reads all typed extras. When a data Uri exists, it then fills pos
 * id and url from the query, but only where the extras left them empty.
 * CustomDetailActivityIntentParams extends this by calling the constructor before adding its own
 * fields. Values are not changed after construction.
 */
package tibl.e.e.e.e.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.FullscreenVideo;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;

@Keep
public class DetailActivityIntentParams {

    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    /**
     * Int constants for the startScene value; SOURCE retention means the annotation exists only at
     * compile time.
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        //常规列表页
        int listPage = 1;
        //收藏页
        int favPage = 2;
        //历史记录页
        int hisPage = 3;
    }

    @NonNull
    private Intent intent;
    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    private int cp;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private boolean relation;
    private int startScene;
    private boolean supportFav;
    /**
     * Three-state: null means the Intent had no slow_play extra, which keeps "not given" apart
     * from an explicit false.
     */
    private Boolean slowPlay = null;

    private FullscreenVideo fullV;

    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        this.posId = intent.getStringExtra(INTENT_POS_ID);
        this.url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        this.channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 marks a missing extra for both cp and startScene, since valid StartScene values start
        // at 1.
        this.cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        this.relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        this.startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // A missing extra gives null; an extra of a different Serializable type makes the cast
        // throw ClassCastException.
        this.baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        this.supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        this.fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // hasExtra is checked because getBooleanExtra alone cannot tell a missing extra from
        // false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            this.slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();

        if (uri != null) {
            if (TextUtils.isEmpty(this.posId)) {
                this.posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            // The query value is decoded only when it is non-empty, so an empty url parameter
            // leaves url as it came from the extras.
            if (TextUtils.isEmpty(this.url)) {
                String text = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(text)) {
                    this.url = CommonUtils.decodeUrl(text);
                }
            }
        }
    }

    /**
     * Null when the Intent had no fullscreen_video extra.
     */
    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    /**
     * 列表页入口id
     *
     * @return
     */
    @NonNull
    public String getPosId() {
        return posId;
    }

    /**
     * 入口栏目
     *
     * @return
     */
    @NonNull
    public String getChannelId() {
        return channelId;
    }

    /**
     * 启动来源
     *
     * @return
     */
    public int getCp() {
        return cp;
    }

    /**
     * 在详情页点击新闻卡片进入下一页详情页时，为true；其他起情况为false
     *
     * @return
     */
    public boolean isRelation() {
        return relation;
    }

    /**
     * 是否支持收藏
     *
     * @return
     */
    public boolean isSupportFav() {
        return supportFav;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * 起始场景
     */
    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    /**
     * Null when the Intent lacked slow_play; otherwise the boolean that was sent.
     */
    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }
}
