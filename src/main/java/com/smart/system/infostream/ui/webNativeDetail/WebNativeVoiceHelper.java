/*
 * Adds read-aloud of a detail page's article text. The text is pulled out of the WebView by a
 * configured JavaScript function, and the voice button is shown only when that text is non-empty.
 * Clicks start or stop speech through TextToSpeechManager in the news_detail scene. The button's
 * tag holds the speaking state as a Boolean: the playback listener writes it and onClick reads it
 * to choose between stopping and speaking. onCreate must run first, because it derives the request
 * id used by speak requests, the scene lookup and listener removal.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.module.tts.TtsListener;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.webDetail.WebParseBean;
import com.smart.system.infostream.ui.webNativeDetail.view.PrireRaCustomWebView;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

public class WebNativeVoiceHelper implements View.OnClickListener {

	final static String TAG = "WebDetailVoiceHelper";
	private String mUrl;
	private PrireRaCustomWebView mWebView;
	private WebParseBean mWebParseBean;
	private WebNativeDetailActivity mActivity;
	private FrameLayout mRootView;
	// 是否正在读取内容,用于控制解析内容避免重复调用多次
	private boolean mIsGettingTextContent = false;
	private VoiceBtnView mVoiceBtnView;
	/**
	 * Stays null until onCreate derives it from the page URL.
	 */
	private String mReqIdTTS;

	public WebNativeVoiceHelper(WebNativeDetailActivity activity,
							FrameLayout rootView,
							PrireRaCustomWebView webView,
							VoiceBtnView voiceBtnView,
							String url) {
		mWebView = webView;
		mActivity = activity;
		mRootView = rootView;
		mVoiceBtnView = voiceBtnView;
		mUrl = url;
		voiceBtnView.setOnClickListener(this);
	}

	/**
	 * 资讯内容是否支持播报功能
	 */
	private boolean isSupportReadTxtNews() {
		return InfoStreamManager.getInstance().isVoiceEnabled();
	}

	/**
	 * 更新播音按钮状态
	 *
	 * @param isSpeaking 播报是否开始进行
	 */
	private void updateBtnReadText(final boolean isSpeaking) {
		DebugLogUtil.d(TAG, "updateBtnReadText isSpeaking[%s]", isSpeaking);
		// The tag is the only record of playback state that onClick consults.
		mVoiceBtnView.setTag(isSpeaking);
		if (isSpeaking) {
			mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
			mVoiceBtnView.voiceAnim.playAnimation();
			mVoiceBtnView.voiceImg.setVisibility(View.GONE);
		} else {
			mVoiceBtnView.voiceAnim.setVisibility(View.GONE);
			mVoiceBtnView.voiceAnim.cancelAnimation();
			mVoiceBtnView.voiceImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if (mVoiceBtnView == view && mWebParseBean != null && !TextUtils.isEmpty(mWebParseBean.getContent())) {
			// A missing tag counts as not speaking, so the first click starts playback.
			boolean isVoiceOpen = CommonUtils2.booleanOrDefault((Boolean) view.getTag(), false);
			if (isVoiceOpen) {
				StatsParams statsParams = StatsParams.create();
				statsParams.setEndReason("clickCancel");
				// Stops by the news_detail scene rather than by this page's request id.
				TextToSpeechManager.getInstance().stopByScene(CommonUtils2.listOf("news_detail"), statsParams);
			} else {
				TtsRequest request = TtsRequest.create();
				// Tagging the request with the URL-derived id lets a reopened page recognise its
				// own ongoing playback in onCreate.
				request.setReqId(mReqIdTTS);
				request.setScene("news_detail");
				request.setInterruptible(true);
				request.setContent(mWebParseBean.getContent());//正文
				StatsParams statsParams = StatsParams.create();
				statsParams.setAutoPlay(false);
				request.setStatsParams(statsParams);
				TextToSpeechManager.getInstance().speak(request, mOnProgressListener);
			}
		}
	}

	/**
	 * Every callback sets or resets the button, so its look follows the engine's progress rather
	 * than the click.
	 */
	private TtsListener mOnProgressListener = new OnTTSProgressListenerAdapter() {
		@Override
		public void onStart(@NonNull TtsSession session) {
			DebugLogUtil.d(TAG, "onStart %s", session);
			updateBtnReadText(true);
		}

		@Override
		public void onError(@NonNull TtsSession session, int errorCode) {
			DebugLogUtil.d(TAG, "onError errorCode[%d] %s", errorCode, session);
			updateBtnReadText(false);
		}

		@Override
		public void onDone(@NonNull TtsSession session, boolean interrupted) {
			DebugLogUtil.d(TAG, "onDone interrupted[%s] %s", interrupted, session);
			updateBtnReadText(false);
		}
	};

	public void onCreate() {
		mReqIdTTS = DigestUtils.getReqIdFromUrl(mUrl);
		// 是否支持资讯播报
		if (isSupportReadTxtNews()) {
			String reqId = mReqIdTTS;
			// When this page's request id is already current, the button is restored in the
			// speaking state and the listener is registered again, so a later done or error
			// callback can reset it.
			boolean isSpeaking = TextToSpeechManager.getInstance().isCurrentScene(reqId);

			DebugLogUtil.d(TAG, "onCreate reqId:%s, isSpeaking[%s]", reqId, isSpeaking);
			mVoiceBtnView.setTag(isSpeaking);
			if (isSpeaking) {
				// 正在播放中的处理
				mVoiceBtnView.setVisibility(View.VISIBLE);
				TextToSpeechManager.getInstance().addSceneListener(reqId, mOnProgressListener);

				mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
				mVoiceBtnView.voiceAnim.playAnimation();
				mVoiceBtnView.voiceImg.setVisibility(View.GONE);
			}
		}
	}

	public void onDestroy() {
		// Without this, the manager would keep calling back into this helper's button after the
		// page is gone.
		TextToSpeechManager.getInstance().removeSceneListener(mReqIdTTS, mOnProgressListener);
	}

	public void onResume(){
		TextToSpeechControlManager.getInstance().attach(mActivity, mRootView, 100);

	}

	public void onPause(){
	}

	/**
	 * 若有必要时刷新解析内容与播音参数数据
	 */
	public void refreshTextContentIfNeed(final String scene, final String url) {
		// Content counts as loaded only when it was parsed for this exact url, so a different url
		// triggers a fresh parse.
		boolean isLoaded = this.mWebParseBean != null && this.mWebParseBean.getUrl() != null && this.mWebParseBean.getUrl().equals(url);
		DebugLogUtil.d(TAG, "refreshTextContentIfNeed 调用场景 %s, 是否正在解析[%s], 文本内容是否已经获取成功[%s], 资讯内容是否支持播报[%s] Url:%s",
				scene, mIsGettingTextContent, isLoaded, isSupportReadTxtNews(), url);
		//判断是否需要进行Web解析, 则输出解析后的正文部分文本
		// 1.资讯链接不为空
		// 2.资讯内容支持播音
		// 3.尚未获取过资讯内容
		// 4.当前并未处于加载网访解析的过程中
		if (!TextUtils.isEmpty(url) && isSupportReadTxtNews() && !isLoaded && !mIsGettingTextContent) {
			// Set before the asynchronous call, so repeated calls made while parsing is still
			// running are ignored until the callback clears the flag.
			mIsGettingTextContent = true;
			final String parse = InfoStreamManager.getConfig().getWebParseJsFunction();
			DebugLogUtil.d(TAG, "refreshTextContentIfNeed JsFunction %s", parse);
			// The configured source is wrapped as "(fn)()", so it must be a function expression
			// that runs at once. Its return value reaches the callback as a JSON string.
			mWebView.evaluateJavascript("(" + parse + ")()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String jsonStr) {
					DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 %s, %s", scene, jsonStr);
					WebParseBean webParseBean = JsonUtils.fromJsonSafe(jsonStr, WebParseBean.class);
					DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 WebParseBean %s ", webParseBean);
					// The flag is cleared and the bean is replaced even when parsing fails. A null
					// bean leaves isLoaded false, so a later call retries.
					mIsGettingTextContent = false;
					mWebParseBean = webParseBean;
					if (webParseBean != null && webParseBean.getContent() != null) {
						// All whitespace is removed, not just trimmed: "a b" followed by a newline
						// and "c" becomes "abc".
						webParseBean.setContent(webParseBean.getContent().replaceAll("\\s*", ""));
					}
					if (webParseBean != null) {
						// Stamping the url is what makes isLoaded true for this url on the next
						// call.
						webParseBean.setUrl(url);
						if (!TextUtils.isEmpty(webParseBean.getContent())) {
							mVoiceBtnView.setVisibility(View.VISIBLE);
						} else {
							mVoiceBtnView.setVisibility(View.GONE);
						}
					} else {
						mVoiceBtnView.setVisibility(View.GONE);
					}
				}
			});
		}
	}
}
