/*
 * Shows one video item's fields on a debug screen and builds a push JSON from them that can be
 * copied. start() packs its arguments into a DebugIntentParams extra and launches the screen.
 * onCreate() reads that extra back, fills the views, and hides the thumbnail and play-URL rows
 * when those URLs are empty. It then assembles a deeplink from the base deeplink and the video
 * fields, cleans each piece with removeParams, and wraps it with the stripped web URL into a JSON
 * object. The device token, the URLs and the JSON are each copied to the clipboard on tap.
 */
package tibl.g.g.g.g.infostream.activity;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.DebugIntentParams;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

public class VideoInfoActivity extends AppCompatActivity
{
	/**
	 * Extra key shared by start(), which writes the params, and onCreate(), which reads them back.
	 */
	private static final String EXTRA_KEY_INTENT_PARAMS = "params";
	
	private TextView mTvTitle;
	private ImageView mIvThumb;
	private TextView mTvPlayUrl;
	private TextView mTvCopyPlayUrl;
	private TextView mTvPlayCount;
	private TextView mTvVDur;
	private TextView mTvCopyThumbUrl;
	private TextView mTvThumbUrl;
	private TextView mTvWebUrl;
	private TextView mTvStartBrowser;
	private TextView mTvCopyPushJson;
	private TextView mTvPushJson;
	private TextView mTvPushJsonLen;
	private TextView tvDeviceToken;
	
	
	/**
	 * Logs each field except the deeplink and always returns false, whether or not the launch
	 * happens.
	 */
	public static boolean start(Context context, String title, String thumb_url, String v_play_url, String v_web_url, int playCount, long v_dur, String custom_detail_deeplink)
	{
		DebugLogUtil.d("VideoInfo", "title:" + title);
		DebugLogUtil.d("VideoInfo", "thumb_url:" + thumb_url);
		DebugLogUtil.d("VideoInfo", "v_play_url:" + v_play_url);
		DebugLogUtil.d("VideoInfo", "v_web_url:" + v_web_url);
		DebugLogUtil.d("VideoInfo", "playCount:" + playCount);
		DebugLogUtil.d("VideoInfo", "v_dur:" + v_dur);
		Intent intent = new Intent();
		DebugIntentParams params = new DebugIntentParams();
		params.title = title;
		params.thumb_url = thumb_url;
		params.v_play_url = v_play_url;
		params.v_web_url = v_web_url;
		params.playCount = playCount;
		params.v_dur = v_dur;
		params.custom_detail_deeplink = custom_detail_deeplink;
		intent.setClass(context, VideoInfoActivity.class);
		intent.putExtra(EXTRA_KEY_INTENT_PARAMS, params);

		// Starting an activity from a non-Activity context, such as the application context, needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// Recorded before startActivity, under the "video_info_activity" key.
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
		mTvTitle = (TextView) this.findViewById(R.id.tvTitle);
		
		mTvPlayUrl = (TextView) this.findViewById(R.id.tvPlayUrl);
		mIvThumb = (ImageView) this.findViewById(R.id.ivThumb);
		mTvCopyPlayUrl = (TextView)findViewById(R.id.tvCopyPlayUrl);
		mTvPlayCount = (TextView)findViewById(R.id.tvPlayCount);
		mTvVDur = (TextView)findViewById(R.id.tvVDur);
		mTvCopyThumbUrl = (TextView)findViewById(R.id.tvCopyThumbUrl);
		mTvThumbUrl = (TextView)findViewById(R.id.tvThumbUrl);
		mTvWebUrl = (TextView)findViewById(R.id.tvWebUrl);
		mTvStartBrowser = (TextView)findViewById(R.id.tvStartBrowser);
		mTvPushJsonLen = (TextView)findViewById(R.id.tvPushJsonLen);
		mTvCopyPushJson = (TextView)findViewById(R.id.tvCopyPushJson);
		mTvPushJson = (TextView)findViewById(R.id.tvPushJson);
		tvDeviceToken = (TextView)findViewById(R.id.tvDeviceToken);
		
		
		// The screen must be opened through start(), which sets this extra; every field read below
		// dereferences intentParams without a null check.
		final DebugIntentParams intentParams = (DebugIntentParams) getIntent().getSerializableExtra(EXTRA_KEY_INTENT_PARAMS);
		DebugLogUtil.d("ActivityVideoInfo", "intentParams:" + intentParams);
		
		// The token is read once here, so the click handler copies this value even if the token
		// changes later.
		final String deviceToken = PrireRaStream.getInstance().getUmengDeviceToken();
		tvDeviceToken.setText(deviceToken);
		tvDeviceToken.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Toast.makeText(getApplicationContext(), "Token已复制:" + deviceToken, Toast.LENGTH_LONG).show();
				CommonUtils.copyStr(getApplicationContext(), deviceToken);
			}
		});
		
		mTvWebUrl.setText(intentParams.v_web_url);
		mTvPlayCount.setText("播放量：" + String.valueOf(intentParams.playCount));
		mTvVDur.setText("视频时长：" + String.valueOf(intentParams.v_dur));
		mTvTitle.setText(intentParams.title);
		// TextUtils.isEmpty is true for both null and "", so either hides the image and both
		// thumbnail text rows with GONE, and the layout collapses around them.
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
				public void onClick(View view)
				{
					Toast.makeText(getApplicationContext(), "图片链接已复制:" + intentParams.thumb_url, Toast.LENGTH_LONG).show();
					CommonUtils.copyStr(getApplicationContext(), intentParams.thumb_url);
				}
			});
		}
		else
		{
			mIvThumb.setVisibility(View.GONE);
			mTvCopyThumbUrl.setVisibility(View.GONE);
			mTvThumbUrl.setVisibility(View.GONE);
		}
		// Same rule as the thumbnail: the play URL row and its copy button show only for a
		// non-empty URL.
		if (!TextUtils.isEmpty(intentParams.v_play_url))
		{
			mTvPlayUrl.setVisibility(View.VISIBLE);
			mTvCopyPlayUrl.setVisibility(View.VISIBLE);
			mTvPlayUrl.setText(intentParams.v_play_url);
			mTvCopyPlayUrl.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Toast.makeText(getApplicationContext(), "下载地址已复制:" + intentParams.v_play_url, Toast.LENGTH_LONG).show();
					CommonUtils.copyStr(getApplicationContext(), intentParams.v_play_url);
				}
			});
		}
		else
		{
			mTvPlayUrl.setVisibility(View.GONE);
			mTvCopyPlayUrl.setVisibility(View.GONE);
		}
		// The browser receives the raw v_web_url, not the stripped webUrl used in the JSON.
		mTvStartBrowser.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri webUri = Uri.parse(intentParams.v_web_url);
				intent.setData(webUri);
				startActivity(intent);
			}
		});
		// Tracking parameters are stripped before they go into the push JSON; removeParams turns
		// a null URL into an empty string.
		final String webUrl =   removeParams(intentParams.v_web_url, "udid", "pkg_name");
		final String v_play_url = removeParams(intentParams.v_play_url, "pkg");
		// A null base deeplink becomes the text "null" under string concatenation, and the
		// appended parameters follow it.
		String deeplink = intentParams.custom_detail_deeplink;
		deeplink += "&v_play_url=" + CommonUtils.encodeUrl(v_play_url);
		// The title is encoded, so an '&' or '=' in it stays inside the parameter.
		deeplink += "&v_title=" + Uri.encode(intentParams.title);
		// Both numbers are appended as plain decimals, with no encoding.
		deeplink += "&v_play_counts=" + intentParams.playCount;
		deeplink += "&v_dur=" + intentParams.v_dur;
		// Strips the keys v, a, d and t from the thumbnail URL before encoding it, so only the
		// remaining query reaches the deeplink.
		String thumbUrl = removeParams(intentParams.thumb_url, "v", "a", "d", "t");
		thumbUrl = CommonUtils.encodeUrl(thumbUrl);
		deeplink += "&v_thumb=" + thumbUrl;
		// This pass runs over the whole assembled deeplink, so it also strips these keys from
		// appended values where their '&' and '=' are left unencoded.
		deeplink = removeParams(deeplink, "ad_auto_hide_show", "size");
		JSONObject jsonObject = new JSONObject();
		try
		{
			// If any put threw, the empty catch would leave only the keys added before it.
			jsonObject.put("type", 1);
			jsonObject.put("url", webUrl);
			jsonObject.put("deeplink", deeplink);
		}
		catch (JSONException e)
		{

		}
		// "\s*" removes every whitespace character, including any inside the url or deeplink
		// values. The length shown and the copied text both use this stripped form, while the log
		// line uses the unstripped json.
		final String pushJson = jsonObject.toString().replaceAll("\\s*", "");
		final String json = jsonObject.toString();
		DebugLogUtil.d("ActivityVideoInfo", "json:" + json);
		mTvCopyPushJson.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Toast.makeText(getApplicationContext(), "push json已复制", Toast.LENGTH_LONG).show();
				CommonUtils.copyStr(getApplicationContext(), pushJson);
			}
		});
		mTvPushJsonLen.setText("长度：" + pushJson.length());
		mTvPushJson.setText( pushJson);
		
		Button btnShowCustomDetailTools = (Button)this.findViewById(R.id.tvCustomDetailTools);
		btnShowCustomDetailTools.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Passes the same params object on, so the tools screen sees the unstripped
				// fields.
				CustomDetailToolsActivity.start(VideoInfoActivity.this, intentParams);
			}
		});
	}
	
	/**
	 * Removes each key=value pair with its leading '&' if present. The key is used as a regex and
	 * matches only at the start or after '?' or '&': removing "a" from "?x=1&data=2" leaves it
	 * whole. A pair right after '?' leaves the next '&', e.g. "?udid=1&b=2" becomes "?&b=2".
	 */
	public static String removeParams(String s, String ...keys)
	{
		if (s == null)
		{
			return "";
		}
		for (String key : keys)
		{
			// The key goes into the pattern unquoted, so regex metacharacters in it change the
			// match. The value runs up to the next '&' or the end. For example, "a=1&b=2&c=3" with
			// key "b" loses "&b=2" and becomes "a=1&c=3".
			s = s.replaceAll("&?(?<![^?&])" + key + "=[^&]*", "");
		}
		return s;
	}

}
