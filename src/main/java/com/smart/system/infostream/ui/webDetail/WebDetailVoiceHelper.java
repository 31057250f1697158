/*
 * Reads a web article aloud through the shared text-to-speech manager and keeps the voice button
 * in step with playback. refreshTextContentIfNeed runs a configured JavaScript function in the
 * WebView, parses the JSON it returns into a WebParseBean, strips all whitespace from its content
 * and shows the button only when text remains. A click reads a Boolean kept in the button's tag to
 * choose between stopping the "news_detail" scene and starting a new request with that content.
 * One listener, used both for new requests and for reattaching in onCreate, switches the button
 * between its animation and its static image. onCreate must run first, since it derives the
 * request id from the URL that speak, listener registration and onDestroy all use.
 */
package com.smart.system.infostream.ui.webDetail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.module.tts.TtsListener;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.widget.VoiceBtnView;
import com.smart.system.webview.view.AdWebView;

public class WebDetailVoiceHelper implements View.OnClickListener {

    final static String TAG = "WebDetailVoiceHelper";

    private VoiceBtnView mVoiceBtnView;
    private AdWebView mWebView;

    /**
     * Only one JavaScript evaluation runs at a time; set before evaluateJavascript and cleared in
     * its callback.
     */
    private boolean mIsGettingTextContent = false;

    /**
     * Latest parse result, stamped with the URL it came from; null until the first callback, or
     * when parsing yields nothing.
     */
    private WebParseBean mWebParseBean;
    /**
     * Derived from the page URL, so reopening the same URL gives the same id and can reattach to
     * playback that is still running.
     */
    private String mReqIdTTS;

    private String mUrl;

    public WebDetailVoiceHelper(AdWebView webView, VoiceBtnView voiceBtnView, String url) {
        this.mWebView = webView;
        this.mVoiceBtnView = voiceBtnView;
        this.mUrl = url;
        mVoiceBtnView.setOnClickListener(this);
    }

    private boolean isSupportReadTxtNews() {
        return InfoStreamManager.getInstance().isVoiceEnabled();
    }

    /**
     * Each callback only logs and calls updateBtnReadText, so the button shows the animation from
     * start until done or error.
     */
    private TtsListener mOnProgressListener = new OnTTSProgressListenerAdapter() {
        @Override
        public void onDone(@NonNull TtsSession session, boolean interrupted) {
            DebugLogUtil.d(TAG, "onDone interrupted[%s] %s" , interrupted, session);
            updateBtnReadText(false);
        }

        @Override
        public void onError(@NonNull TtsSession session, int errorCode) {
            DebugLogUtil.d(TAG, "onError errorCode[%d] %s" , errorCode, session);
            updateBtnReadText(false);
        }

        @Override
        public void onStart(@NonNull TtsSession session) {
            DebugLogUtil.d(TAG, "onStart %s", session);
            updateBtnReadText(true);
        }
    };

    private void updateBtnReadText(boolean speaking) {
        DebugLogUtil.d(TAG, "updateBtnReadText isSpeaking[%s]", speaking);
        // onClick reads this tag to decide whether a click stops or starts speech, so it must
        // change together with the visuals.
        mVoiceBtnView.setTag(speaking);
        if (speaking) {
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
    public void onClick(View v) {
        if (mVoiceBtnView == v) {
            // Clicks do nothing until a parse has produced non-empty text.
            if(mWebParseBean == null || TextUtils.isEmpty(mWebParseBean.getContent())){
                return;
            }

            // The tag is null if onCreate never set it, for example when voice is disabled, and is
            // then treated as not speaking.
            boolean isSpeaking = CommonUtils2.booleanOrDefault((Boolean) v.getTag(), false);
            if (isSpeaking) {
                TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
                StatsParams statsParams = StatsParams.create();
                statsParams.setEndReason("clickCancel");
                // Stops by the same scene name that new requests use, so any speech started from
                // this screen ends.
                ttsManager.stopByScene(CommonUtils2.listOf(new String[]{"news_detail"}), statsParams);
            } else {
                TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
                TtsRequest ttsRequest = TtsRequest.create();
                ttsRequest.setReqId(mReqIdTTS);
                ttsRequest.setScene("news_detail");

                ttsRequest.setAllowInterrupt(true);
                ttsRequest.setContent(mWebParseBean.getContent());

                StatsParams statsParams = StatsParams.create();
                statsParams.setAutoPlay(false) ;
                ttsRequest.setStatsParams(statsParams);

                ttsManager.speak(ttsRequest, mOnProgressListener);
            }
        }
    }

    public void onCreate() {
        // Computed even when voice is off, so onDestroy removes the listener under the same id.
        mReqIdTTS = DigestUtils.digest(mUrl);
        if (isSupportReadTxtNews()) {
            boolean isSpeaking = TextToSpeechManager.getInstance().isCurrentScene(mReqIdTTS);
            DebugLogUtil.d(TAG, "onCreate reqId:%s, isSpeaking[%s]", mReqIdTTS, isSpeaking);
            mVoiceBtnView.setTag(isSpeaking);
            // Playback is already running for this URL, so the button is shown before any parse
            // and the listener is reattached to get its later callbacks.
            if (isSpeaking) {
                mVoiceBtnView.setVisibility(View.VISIBLE);
                TextToSpeechManager.getInstance().addSceneListener(mReqIdTTS, mOnProgressListener);
                mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
                mVoiceBtnView.voiceAnim.playAnimation();
                mVoiceBtnView.voiceImg.setVisibility(View.GONE);
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        TextToSpeechManager.getInstance().removeSceneListener(mReqIdTTS, mOnProgressListener);
    }

    public void refreshTextContentIfNeed(String scene, String url) {
        // True only when the stored result belongs to this URL: after a parse of URL A, a call
        // with A returns early and a call with B parses again.
        boolean hasParsed = mWebParseBean != null
                && mWebParseBean.getUrl() != null
                && mWebParseBean.getUrl().equals(url);

        DebugLogUtil.d(TAG, "refreshTextContentIfNeed 调用场景 %s, 是否正在解析[%s], 文本内容是否已经获取成功[%s], 资讯内容是否支持播报[%s] Url:%s"
                , scene, mIsGettingTextContent, hasParsed, isSupportReadTxtNews(), url);

        if (TextUtils.isEmpty(url) || !isSupportReadTxtNews() || hasParsed || mIsGettingTextContent) {
            return;
        }

        mIsGettingTextContent = true;
        String jsContentParseFunction = InfoStreamManager.getConfig().getWebParseJsFunction();
        DebugLogUtil.d(TAG, "JsFunction %s", jsContentParseFunction);
        // Wraps the configured function source in parentheses and calls it, turning
        // "function(){...}" into "(function(){...})()".
        String javascript = "(" + jsContentParseFunction + ")()";
        mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String json) {
                DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 %s, %s", scene, json);

                WebParseBean webParseBean = JsonUtils.fromJsonSafe(json, WebParseBean.class);
                DebugLogUtil.d(TAG, "refreshTextContentIfNeed 解析完成 WebParseBean %s ", webParseBean);

                // Cleared before anything else so a later call can retry; a null result is stored
                // too, so hasParsed stays false and the same URL is parsed again.
                mIsGettingTextContent = false;

                mWebParseBean = webParseBean;

                if (webParseBean != null && webParseBean.getContent() != null) {
                    // The pattern \s* removes every whitespace character, so "Hello world\n"
                    // becomes "Helloworld".
                    String textNoBlank = webParseBean.getContent().replaceAll("\\s*", "");
                    webParseBean.setContent(textNoBlank);
                }

                if (webParseBean != null) {
                    // Stamping the URL is what lets hasParsed match on the next call.
                    webParseBean.setUrl(url);

                    if (TextUtils.isEmpty(webParseBean.getContent())) {
                        mVoiceBtnView.setVisibility(View.GONE);
                    } else {
                        mVoiceBtnView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mVoiceBtnView.setVisibility(View.GONE);
                }
            }
        });
    }

}
