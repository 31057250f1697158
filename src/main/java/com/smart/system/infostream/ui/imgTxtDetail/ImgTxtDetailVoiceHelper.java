/*
 * Drives read-aloud of an image-text article: refresh builds the text to speak from the article's
 * paragraphs and shows the voice button, a click toggles speech through TextToSpeechManager, and a
 * shared TtsListener switches the button between its animated speaking look and its static icon.
 * The speaking state lives in the button's view tag, written by updateBtnReadText and onCreate and
 * read by onClick. onCreate has to run before clicks so the request id is set, and onDestroy
 * removes the listener that onCreate registered under that id.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.commonlib.module.tts.TtsListener;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgTxtDetailVoiceHelper implements View.OnClickListener {

    private Activity mActivity;
    private VoiceBtnView mVoiceBtnView;
    private final String TAG;
    private ImgTxtDetailBean mImgTxtDetailBean;

    /**
     * Request id for TTS; used as the speak request's id and, in onCreate and onDestroy, as the
     * scene key for the listener.
     */
    private String mReqIdTTS;

    public ImgTxtDetailVoiceHelper(Activity activity, String tag, FrameLayout mRootView, VoiceBtnView mVoiceBtnView){
        this.mActivity = activity;
        this.mVoiceBtnView = mVoiceBtnView;
        // Log tag is the host's tag plus a -Voice suffix.
        TAG=tag+"-Voice";
        this.mRootView = mRootView;
    }

    private FrameLayout mRootView;

    /**
     * Shared by speak requests and by the scene listener re-attached in onCreate. Done and error
     * both reset the button and start sets it to speaking, so the button follows the engine's
     * callbacks rather than the click itself.
     */
    private TtsListener mOnProgressListener = new OnTTSProgressListenerAdapter() {
        @Override
        public void onDone(@NonNull final TtsSession ttsSession, final boolean interrupted) {
            DebugLogUtil.d(TAG, "onDone interrupted[%s] %s", interrupted, ttsSession);

            updateBtnReadText(false);
        }

        @Override
        public void onError(@NonNull final TtsSession ttsSession, int errorCode) {
            DebugLogUtil.d(TAG, "onError errorCode[%d] %s", errorCode, ttsSession);

            updateBtnReadText(false);
        }

        @Override
        public void onStart(@NonNull final TtsSession ttsSession) {
            DebugLogUtil.d(TAG, "onStart %s", ttsSession);

            updateBtnReadText(true);
        }
    };

    private void updateBtnReadText(boolean isSpeaking) {
        DebugLogUtil.d(TAG, "updateBtnReadText isSpeaking[%s]", isSpeaking);
        // The Boolean tag is the only speaking flag; onClick reads it back to choose between stop
        // and speak.
        mVoiceBtnView.setTag(isSpeaking);
        if(isSpeaking){
            mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
            mVoiceBtnView.voiceAnim.playAnimation();
            mVoiceBtnView.voiceImg.setVisibility(View.GONE);
        }else {
            mVoiceBtnView.voiceAnim.setVisibility(View.GONE);
            mVoiceBtnView.voiceAnim.cancelAnimation();
            mVoiceBtnView.voiceImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {
        if(v == mVoiceBtnView){
            // The click listener is attached only in refresh, after the bean is stored; a click
            // with empty speak text does nothing.
            if(TextUtils.isEmpty(mImgTxtDetailBean.getSpeakContent())) {
                return;
            }

            // A missing tag counts as not speaking.
            boolean isSpeaking = CommonUtils2.booleanOrDefault((Boolean) v.getTag(), false);
            if (isSpeaking) {
                //在朗读，则停止朗读
                final TextToSpeechManager speechManager = TextToSpeechManager.getInstance();
                // Stopping works by scene, not by request id, so any speech in the news_detail
                // scene is stopped.
                List<String> scenes = CommonUtils2.listOf("news_detail");
                StatsParams statsParams = StatsParams.create();
                statsParams.setReason("clickCancel");
                speechManager.stopByScene(scenes, statsParams);
            } else { //如果未朗读，则朗读文本
                final TextToSpeechManager speechManager = TextToSpeechManager.getInstance();
                final TtsRequest request = TtsRequest.create();
                request.setReqId(mReqIdTTS);
                request.setScene("news_detail");
                request.setForce(true);
                request.setText(mImgTxtDetailBean.getSpeakContent());
                StatsParams statsParams = StatsParams.create();
                statsParams.setAutoPlay(false);
                request.setStatsParams(statsParams);

                // The button is not changed here; it switches only when the listener receives
                // onStart.
                speechManager.speak(request, mOnProgressListener);
            }
        }
    }

    public void onCreate(String reqIdTTS) {
        this.mReqIdTTS = reqIdTTS;

        // With voice disabled nothing is restored and the button keeps the visibility it already
        // had.
        final boolean b = InfoStreamManager.getInstance().isVoiceEnabled();
        DebugLogUtil.d(TAG, "onCreate isSupportReadText:%s", b);

        if(b) {
            final String scene = mReqIdTTS;
            // The request id is used as the scene name, so this checks whether speech under this
            // id is still the current scene.
            boolean isSpeaking = TextToSpeechManager.getInstance().isCurrentScene(scene);

            DebugLogUtil.d(TAG, "onCreate reqId:%s, isSpeaking[%s]", scene, isSpeaking);
            mVoiceBtnView.setTag(isSpeaking);
            if (isSpeaking) {
                mVoiceBtnView.setVisibility(View.VISIBLE);
                // Re-attaching the listener to the running scene lets a later onDone or onError
                // reset the button; the speaking look is set directly because this path does not
                // go through onStart.
                TextToSpeechManager.getInstance().addSceneListener(scene, mOnProgressListener);
                mVoiceBtnView.voiceAnim.setVisibility(View.VISIBLE);
                mVoiceBtnView.voiceAnim.playAnimation();
                mVoiceBtnView.voiceImg.setVisibility(View.GONE);
            }
        }
    }

    public void onDestroy(){
        // Pairs with addSceneListener in onCreate, using the same id and the same listener
        // instance.
        TextToSpeechManager.getInstance().removeSceneListener(mReqIdTTS, mOnProgressListener);
    }
    public void onPause(){

    }
    public void onResume(){
        // Attaches the TTS control view to the root layout on every resume; the value 100 is
        // passed through unchanged.
        TextToSpeechControlManager.getInstance().attachControlView(mActivity, mRootView, 100);
    }

    public void refresh(ImgTxtDetailBean imgTxtDetailBean) {
        // With voice disabled the bean is not stored and no click listener is attached, so the
        // button does nothing.
        if (!InfoStreamManager.getInstance().isVoiceEnabled())
            return;

        this.mImgTxtDetailBean = imgTxtDetailBean;
        // Speak text is built only when empty, and the result is written back into the bean, so
        // later refreshes with the same bean skip parsing.
        if (TextUtils.isEmpty(imgTxtDetailBean.getSpeakContent())){
            StringBuffer stringBuffer = new StringBuffer();
            List<ImgTxtDetailBean.NewsTextBean> newsTextBeans = imgTxtDetailBean.getContent();
            if (!CommonUtils2.isEmpty(newsTextBeans)) {
                for (int i = 0; i < newsTextBeans.size(); i++) {
                    String htmlText = newsTextBeans.get(i).getHtmlText();
                    if (!TextUtils.isEmpty(htmlText)) {
                        DebugLogUtil.d(TAG, "refresh[%d] HtmlText:%s", i, htmlText);
                        // The non-greedy match captures each paragraph on its own; since . does
                        // not match line breaks here, a paragraph that spans lines is skipped, and
                        // tags nested inside a paragraph stay in the text. Example:
                        // <p>A</p><p>B</p> yields A then B, appended as AB with no separator.
                        Pattern pattern = Pattern.compile("<p>(.*?)</p>");
                        Matcher matcher = pattern.matcher(htmlText);
                        while (matcher.find()) {
                            String strP = matcher.group(1);
                            stringBuffer.append(strP);
                            DebugLogUtil.d(TAG, "refresh[%d] <p> 标签内容:%s", i, strP);
                        }
                    }
                }
            }

            //解析 htmlText， 读取其中的文字内容
            String speakContent = stringBuffer.toString();

            DebugLogUtil.d(TAG, "refresh speakContent:%s", speakContent);

            // If no paragraph text is found, an empty string is stored, so the button stays hidden
            // below and the next refresh parses again.
            imgTxtDetailBean.setSpeakContent(speakContent);

        }

        DebugLogUtil.d(TAG, "refresh %s", imgTxtDetailBean.getSpeakContent());

        // This path only ever shows the button and never hides it, so when content is empty the
        // button keeps its earlier visibility.
        if (!TextUtils.isEmpty(imgTxtDetailBean.getSpeakContent())) {
            mVoiceBtnView.setVisibility(View.VISIBLE);
            mVoiceBtnView.setOnClickListener(this);
        }
    }
}
