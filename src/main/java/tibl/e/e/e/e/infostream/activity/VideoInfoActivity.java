/*
 * Shows a debug screen for one video item and builds a push payload from it. start packs the
 * title, URLs, play count, duration and a custom deeplink into one DebugIntentParams extra and
 * launches the activity. onCreate reads that extra back, fills the views, and sets tap handlers
 * that copy values to the clipboard or open the web URL. It then strips chosen query parameters
 * with removeParams, appends the video fields to the custom deeplink, and wraps the stripped web
 * URL and that deeplink in a JSON string. That string is shown with its length and can be copied.
 */
package tibl.e.e.e.e.infostream.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.DebugIntentParams;
import tibl.sdk.lib.app.core.infostream.widget.ViewUtils;

public class VideoInfoActivity extends AppCompatActivity
{
    /**
     * Extra key shared by start, which writes the params, and onCreate, which reads them; both
     * must use this same key.
     */
    private static final String EXTRA_KEY_INTENT_PARAMS = "params";
    private TextView mTvTitle;
    private ImageView mIvThumb;
    private TextView mTvPlayUrl;
    private TextView mTvCopyPlayUrl;
    private TextView mTvPlayCount;
    private TextView mTvVDur;
    private TextView tvDeviceToken;
    private TextView mTvCopyThumbUrl;
    private TextView mTvThumbUrl;
    private TextView mTvWebUrl;
    private TextView mTvStartBrowser;
    private TextView mTvPushJsonLen;
    private TextView mTvCopyPushJson;
    private TextView mTvPushJson;

    /**
     * Strips each named query parameter and its value, together with a leading '&' if present.
     * Each name goes into a regex unescaped, so names holding regex metacharacters match more than
     * their text. A leading '?' is kept: "a?udid=1&x=2" with "udid" gives "a?&x=2". A name
     * matches only when it starts the string or follows '?' or '&', so "a" leaves "data=5" alone.
     * A null url throws.
     */
    public static String removeParams(String url, String... params)
    {
        for (String param : params)
        {
            url = url.replaceAll("&?(?<![^?&])" + param + "=[^&]*", "");
        }
        return url;
    }

    /**
     * Logs each value, packs them into one DebugIntentParams and launches this activity; it
     * returns false once startActivity has returned.
     */
    public static boolean start(Context context, String title, String thumbUrl, String playUrl, String webUrl, int playCount, long videoDur, String customDeeplink)
    {
        DebugLogUtil.d("VideoInfo", "title:" + title);
        DebugLogUtil.d("VideoInfo", "thumb_url:" + thumbUrl);
        DebugLogUtil.d("VideoInfo", "v_play_url:" + playUrl);
        DebugLogUtil.d("VideoInfo", "v_web_url:" + webUrl);
        DebugLogUtil.d("VideoInfo", "playCount:" + playCount);
        DebugLogUtil.d("VideoInfo", "v_dur:" + videoDur);
        Intent intent = new Intent();
        DebugIntentParams params = new DebugIntentParams();
        params.title = title;
        params.thumb_url = thumbUrl;
        params.v_play_url = playUrl;
        params.v_web_url = webUrl;
        params.playCount = playCount;
        params.v_dur = videoDur;
        params.custom_detail_deeplink = customDeeplink;
        intent.setClass(context, VideoInfoActivity.class);
        intent.putExtra(EXTRA_KEY_INTENT_PARAMS, params);
        // A non-Activity context, such as the application context, has no task to start the
        // activity into, so Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The jump-to-other-page flag is set under this page's key before startActivity runs.
        InfoStreamManager.getInstance().setIsJumpOtherPage("video_info_activity", true);
        context.startActivity(intent);
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.smart_info_activity_video_info);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvPlayUrl = (TextView) findViewById(R.id.tvPlayUrl);
        mIvThumb = (ImageView) findViewById(R.id.ivThumb);
        mTvCopyPlayUrl = (TextView) findViewById(R.id.tvCopyPlayUrl);
        mTvPlayCount = (TextView) findViewById(R.id.tvPlayCount);
        mTvVDur = (TextView) findViewById(R.id.tvVDur);
        mTvCopyThumbUrl = (TextView) findViewById(R.id.tvCopyThumbUrl);
        mTvThumbUrl = (TextView) findViewById(R.id.tvThumbUrl);
        mTvWebUrl = (TextView) findViewById(R.id.tvWebUrl);
        mTvStartBrowser = (TextView) findViewById(R.id.tvStartBrowser);
        mTvPushJsonLen = (TextView) findViewById(R.id.tvPushJsonLen);
        mTvCopyPushJson = (TextView) findViewById(R.id.tvCopyPushJson);
        mTvPushJson = (TextView) findViewById(R.id.tvPushJson);
        tvDeviceToken = (TextView) findViewById(R.id.tvDeviceToken);

        // Gets back the object that start stored under the same key; the code below reads its
        // fields directly.
        final DebugIntentParams intentParams = (DebugIntentParams) getIntent().getSerializableExtra(EXTRA_KEY_INTENT_PARAMS);
        DebugLogUtil.d("ActivityVideoInfo", "intentParams:" + intentParams);

        // The token is read once here; the click handler copies this captured value, not a fresh
        // one.
        final String deviceToken = PrireRaStream.getInstance().getUmengDeviceToken();
        tvDeviceToken.setText(deviceToken);
        tvDeviceToken.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "Token已复制:" + deviceToken, Toast.LENGTH_LONG).show();
                CommonUtils.copyStr(VideoInfoActivity.this.getApplicationContext(), deviceToken);
            }
        });

        mTvWebUrl.setText(intentParams.v_web_url);
        mTvPlayCount.setText("播放量：" + String.valueOf(intentParams.playCount));
        mTvVDur.setText("视频时长：" + String.valueOf(intentParams.v_dur));
        mTvTitle.setText(intentParams.title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the image and both thumb
        // views. Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than this activity's.
        if (!TextUtils.isEmpty(intentParams.thumb_url))
        {
            mIvThumb.setVisibility(View.VISIBLE);
            mTvCopyThumbUrl.setVisibility(View.VISIBLE);
            mTvThumbUrl.setVisibility(View.VISIBLE);
            mTvThumbUrl.setText(intentParams.thumb_url);
            Glide.with(getApplicationContext()).load(intentParams.thumb_url).into(mIvThumb);
            mTvCopyThumbUrl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "图片链接已复制:" + intentParams.thumb_url, Toast.LENGTH_LONG).show();
                    CommonUtils.copyStr(VideoInfoActivity.this.getApplicationContext(), intentParams.thumb_url);
                }
            });
        }
        else
        {
            mIvThumb.setVisibility(View.GONE);
            mTvCopyThumbUrl.setVisibility(View.GONE);
            mTvThumbUrl.setVisibility(View.GONE);
        }
        // Same rule for the play URL: null or empty hides the URL and its copy button, and no
        // click handler is set.
        if (!TextUtils.isEmpty(intentParams.v_play_url))
        {
            mTvPlayUrl.setVisibility(View.VISIBLE);
            mTvCopyPlayUrl.setVisibility(View.VISIBLE);
            mTvPlayUrl.setText(intentParams.v_play_url);
            mTvCopyPlayUrl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "下载地址已复制:" + intentParams.v_play_url, Toast.LENGTH_LONG).show();
                    CommonUtils.copyStr(VideoInfoActivity.this.getApplicationContext(), intentParams.v_play_url);
                }
            });
        }
        else
        {
            mTvPlayUrl.setVisibility(View.GONE);
            mTvCopyPlayUrl.setVisibility(View.GONE);
        }

        // Opens v_web_url with the VIEW action and lets the system pick the app that handles it,
        // such as a browser.
        mTvStartBrowser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(intentParams.v_web_url));
                startActivity(intent);
            }
        });

        // From here the deeplink is built: each field is appended onto custom_detail_deeplink with
        // a leading '&', never '?'.
        String deeplink = "";
        String webUrl = intentParams.v_web_url;
        // Strips udid and pkg_name. This stripped value becomes the JSON "url" field, while the
        // views and the browser handler above keep the unstripped URL.
        webUrl = removeParams(webUrl, "udid", "pkg_name");

        String playUrl = intentParams.v_play_url;
        playUrl = playUrl == null ? "" : removeParams(playUrl, "pkg");

        deeplink = intentParams.custom_detail_deeplink;

        deeplink = deeplink + "&v_play_url=" + CommonUtils.encodeUrl(playUrl);
        // The title is encoded like the play and thumb URLs, so an '&' or '=' in the title stays
        // inside the parameter.
        deeplink = deeplink + "&v_title=" + Uri.encode(intentParams.title);
        // Play count and duration are numbers, so they are appended as plain text without
        // encoding.
        deeplink = deeplink + "&v_play_counts=" + intentParams.playCount;
        deeplink = deeplink + "&v_dur=" + intentParams.v_dur;

        String thumbUrl = intentParams.thumb_url;
        thumbUrl = thumbUrl == null ? "" : removeParams(thumbUrl, "v", "a", "d", "t");
        deeplink = deeplink + "&v_thumb=" + CommonUtils.encodeUrl(thumbUrl);
        // Runs after every append, so these names are stripped wherever they occur, including
        // inside the encoded values. A name is only found there if encodeUrl leaves the '=' after
        // it and the '?' or '&' before it unencoded.
        deeplink = removeParams(deeplink, "ad_auto_hide_show", "size");

        {
            // The catch stays empty: put only rejects a null name or a non-finite number, and
            // neither occurs with these literal keys and values.
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("type", 1);
                jsonObject.put("url", webUrl);
                jsonObject.put("deeplink", deeplink);
            }
            catch (JSONException ignored)
            {
            }
            String json = jsonObject.toString();
            // toString already prints without indentation. This regex also deletes every
            // whitespace character inside string values, such as a space in the web URL, so the
            // copied and displayed text can differ from the json that is logged.
            final String pushJson = json.replaceAll("\\s*", "");
            DebugLogUtil.d("ActivityVideoInfo", "json:" + json);

            mTvCopyPushJson.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Toast.makeText(VideoInfoActivity.this.getApplicationContext(), "push json已复制", Toast.LENGTH_LONG).show();
                    CommonUtils.copyStr(VideoInfoActivity.this.getApplicationContext(), pushJson);
                }
            });
            // The length shown is that of the whitespace-free string, which is the same text the
            // copy button puts on the clipboard.
            mTvPushJsonLen.setText("长度：" + pushJson.length());
            mTvPushJson.setText(pushJson);
        }

        {
            // Hands the same DebugIntentParams to CustomDetailToolsActivity.
            Button tvCustomDetailTools = (Button) findViewById(R.id.tvCustomDetailTools);
            tvCustomDetailTools.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CustomDetailToolsActivity.start(VideoInfoActivity.this, intentParams);
                }
            });
        }

    }
}
