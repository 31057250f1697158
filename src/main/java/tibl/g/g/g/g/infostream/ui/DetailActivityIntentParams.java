/*
 * Reads the common launch parameters of a news detail screen from an Intent once, in the
 * constructor, and exposes them through getters; subclasses add their own fields. Most values come
 * only from extras. The pos id and the ad web view url fall back to query parameters of the
 * Intent's data URI when the extra is null or empty.
 */
package tibl.g.g.g.g.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.FullscreenVideo;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

@Keep
public class DetailActivityIntentParams {
    // ==============================================Intent key===================================================================================
    public static final String INTENT_ACCESS_CP = "intent_access_cp"; // 进入应用的CP的标识
    public static final String INTENT_CHANNEL_ID = "intent_channel_id"; // 当前新闻所属的频道id
    public static final String INTENT_POS_ID = "intent_pos_id"; // 列表广告位ID或后台内容页posId
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";

    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";//来自收藏还是浏览记录
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    // ==============================================Query key===================================================================================
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    @NonNull
    private Intent intent;
    private String posId;

    @Nullable
    private String url;

    @NonNull
    private String channelId;
    /**
     * -1 when the launching Intent did not set the cp extra.
     */
    private int cp;
    private boolean relation;
    private int startScene;
    private boolean supportFav;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private FullscreenVideo fullV;
    /**
     * Three states: null when the slow_play extra is absent, otherwise the boolean the caller put.
     */
    private Boolean slowPlay = null;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);//未取到默认为-1
        // The cast throws ClassCastException if this extra holds another Serializable type.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);

        // hasExtra is checked first, so a missing key stays null instead of reading as false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if (uri != null) {
            // An empty pos id extra counts as missing and is replaced by the pos_id query value.
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }

            // The url query value is decoded only when it is present and non-empty, so an absent
            // parameter leaves url null.
            if (TextUtils.isEmpty(url)) {
                String encodeUrl = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(encodeUrl)) {
                    url = CommonUtils.decodeUrl(encodeUrl);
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

    public @Nullable Boolean getSlowPlay() {
        return slowPlay;
    }

    /**
     * Source-retained constants for startScene: list page 1, favorite page 2, history page 3. The
     * constructor's -1 default matches none of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        int listPage = 1;
        int favPage = listPage + 1;
        int hisPage = favPage + 1;
    }



}
