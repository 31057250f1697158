/*
 * Parses the common detail-screen Intent into fields exposed through getters. Every value comes
 * from an extra with a fixed default when it is absent, and the data URI is consulted afterwards
 * only to fill posId and the web URL when their extras were empty. The object keeps a reference to
 * the Intent it was built from. Subclasses read the same Intent after this constructor has run,
 * and can reach baseNews directly because it is protected.
 */
package tibl.f.f.f.f.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.FullscreenVideo;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;

/**
 * Kept by the keep annotation so the class and its members survive code shrinking.
 */
@Keep
public class DetailActivityIntentParams {
    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";

    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    /**
     * Stored in the constructor but not read by any method shown here.
     */
    @NonNull
    private Intent intent;

    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    /**
     * Defaults to -1 when the access-cp extra is absent.
     */
    private int cp;
    private boolean relation;
    private int startScene;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private boolean supportFav;
    private FullscreenVideo fullV;
    /**
     * Three states: null when the slow-play extra is absent, otherwise the boolean that was sent,
     * so callers can tell "not specified" apart from false.
     */
    private Boolean slowPlay = null;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 for both cp and startScene marks a missing extra; StartScene's constants start at 1,
        // so -1 never matches one of them.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The serializable extras are cast directly, so an extra stored under this key with
        // another type throws ClassCastException here.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);

        // hasExtra is checked first because getBooleanExtra alone would turn a missing key into
        // false and lose the null state.
        if(intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
           slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if(uri != null) {
            // The pos_id query parameter is used only when the extra was null or empty.
            if(TextUtils.isEmpty(posId)){
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if(TextUtils.isEmpty(url)) {
                String urlStr = uri.getQueryParameter(QUERY_KEY_URL);
                // An empty url query value is skipped, so url stays as the extra left it instead
                // of becoming an empty decoded string.
                if(!TextUtils.isEmpty(urlStr)) {
                    url = CommonUtils.decodeUrl(urlStr);
                }
            }
        }
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public int getCp() {
        return cp;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isRelation() {
        return relation;
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    /**
     * Source-retention marker that groups the startScene values; the constants are implicitly
     * static final ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }
}
