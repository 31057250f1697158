/*
 * Wraps one Android TextToSpeech engine as a process-wide singleton that queues spoken sessions,
 * splits their text into numbered utterances and relays engine progress to listeners. init creates
 * the engine, and onTtsInit records the outcome in initStatus. speakWithContext, and the older
 * speak and start entry points, either start a session through startSpeech or first rebuild the
 * engine and start the session once it has initialized. startSpeech assigns consecutive integer
 * utterance ids, records a TtsSession in sessions and queues the text; engine callbacks are moved
 * to the main thread, matched to a session by utterance id, and passed to the session's adapter,
 * the global listeners and the listeners registered under the request id or scene. Audio focus is
 * requested for each session and abandoned when a session ends, fails or times out, and losing
 * focus stops playback.
 */
package com.smart.system.commonlib.module.tts;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 管理TextToSpeech引擎
 */
public class TextToSpeechManager {

    private static final String TAG = "TextToSpeechManager";
    /**
     * Start timeouts in milliseconds: FIRST_TIMEOUT_DURATION applies until any utterance has
     * reached onStart (hasStarted), and TIMEOUT_DURATION applies after that.
     */
    private static final int TIMEOUT_DURATION = 4000;
    private static final int FIRST_TIMEOUT_DURATION = 2000;
    /**
     * TTS倍率
     */
    private static final float TTS_SPEECH_RATE = 0.75f;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * guarantees that happens once.
     */
    private static final class InstanceHolder {
        private static final TextToSpeechManager INSTANCE = new TextToSpeechManager();
    }

    /**
     * 合成所有语言文本
     */
    private TextToSpeech tts;
    /**
     * Set by init and used as the Context for the engine, the audio service, toasts and stats
     * reports; it stays null until init runs.
     */
    private Application application;
    /**
     * Last utterance id handed out; startSpeech only ever increases it, so each session gets its
     * own run of consecutive ids.
     */
    private int utteranceCounter = 0;
    /**
     * Engine and audio-focus callbacks are funneled through this handler, so session lookup and
     * listener calls for them run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until the audio service is fetched; every focus and volume helper checks it before use.
     */
    @Nullable
    private AudioManager audioManager;

    /**
     * 待合成的队列，相当于 TextToSpeech 内部队列的镜像（每个句子找到对应的 session、paragraph）
     */
    private ArrayList<TtsSession> sessions = new ArrayList<>(); // 会话队列
    /**
     * Listeners that hear start, done and error for every session, but never paragraph callbacks.
     */
    private List<TtsListener> globalListeners = new ArrayList<>();
    /**
     * Keyed by request id or by scene name; a session's listeners under either key hear it.
     * These also receive paragraph callbacks.
     */
    private HashMap<String, List<TtsListener>> listenersByScene = new HashMap<>();

    /**
     * 初始化结果
     * 0-初始化中，1-成功，-1-初始化失败，-2-不支持中文
     */
    private int initStatus = 0;
    /**
     * 是否已经有语音回调过 onStart，决定启动超时的时长
     */
    private boolean hasStarted = false;

    /**
     * Engine callbacks may arrive off the main thread, so each override only logs and hands the
     * work to the matching handle method through runOnMainThread.
     */
    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(final String utteranceId) {
            LogUtils.debug(TAG, "回调函数==onStart== utteranceId[%s] ", utteranceId);
            runOnMainThread(() -> handleOnStart(utteranceId));
        }

        @Override
        public void onDone(final String utteranceId) {
            LogUtils.debug(TAG, "回调函数==onDone== utteranceId[%s] ", utteranceId);
            runOnMainThread(() -> handleOnDone(utteranceId));
        }

        // Left empty; the engine's errors are handled by the two-argument overload below.
        @Override
        @Deprecated
        public void onError(final String utteranceId) {
        }

        @Override
        public void onError(final String utteranceId, int errorCode) {
            // The framework's default forwards to the one-argument onError, which is empty here,
            // so the real handling is the posted handleOnError.
            super.onError(utteranceId, errorCode);
            LogUtils.debug(TAG, "回调函数==onError== utteranceId[%s], interrupted[%d]", utteranceId, errorCode);
            runOnMainThread(() -> handleOnError(utteranceId, errorCode));
        }

        // The engine reports onStop for utterances removed by tts.stop() or by a QUEUE_FLUSH
        // speak; interrupted tells whether the utterance was already playing.
        @Override
        public void onStop(final String utteranceId, final boolean interrupted) {
            super.onStop(utteranceId, interrupted);
            LogUtils.debug(TAG, "回调函数==onStop== utteranceId[%s], interrupted[%s]", utteranceId, interrupted);
            runOnMainThread(() -> handleOnStop(utteranceId, interrupted));
        }

    };


    /**
     * 音频焦点改变监听
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =  new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(final int focusChange) {
            LogUtils.debug(TAG, "onAudioFocusChange %s", CommonUtils2.audioFocusName(focusChange));
            // Moved to the main thread because handleAudioFocusChange ends in stopAll, which reads
            // sessions.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handleAudioFocusChange(focusChange);
                }
            });
        }
    };

    /**
     * TTS初始化
     */
    private void onTtsInit(final int status) {
        LogUtils.debug(TAG, "initTextToSpeech status[%d]", status);
        // initStatus becomes -1 on engine failure, -2 when Chinese is neither language- nor
        // country-available, and 1 on success; startSpeech checks this value before queuing
        // anything.
        if (status != TextToSpeech.SUCCESS) {
            initStatus = -1;
            return ;
        }
        int languageResult = tts.setLanguage(Locale.CHINESE);
        LogUtils.debug(TAG, "initTextToSpeech setLanguage result[%d]", languageResult);
        if (languageResult != TextToSpeech.LANG_AVAILABLE &&
                languageResult != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
            initStatus = -2;
            return ;
        }
        // Rate and progress listener are set only after the language check passes, so
        // progressListener is attached only to an engine that reached status 1.
        tts.setSpeechRate(TTS_SPEECH_RATE);
        initStatus = 1;
        tts.setOnUtteranceProgressListener(progressListener);
    }

    /**
     * 启动会话
     */
    public synchronized String startSpeech(
            final Context context,
            @NonNull final TtsRequest ttsRequest,
            @Nullable final TtsListener ttsListener) {
        LogUtils.debug(TAG,"==start== 参数：%s,  初始化结果[%s]",
                ttsRequest, initStatus);

        if (LogUtils.isDebugEnabled()) {
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.start")));
        }

        // A null engine means init was never called; the listener gets error code 1 on a
        // placeholder session with an empty id and no paragraphs, and null tells the caller
        // nothing was queued.
        if (tts == null) {
            LogUtils.info(TAG,"==start== 初始化异常, 回调[onError], 确认是否忘了在 Application 里初始化 TextToSpeechManager!");
            if (ttsListener != null) {
                ttsListener.onError(new TtsSession(ttsRequest, "", 0, 0, null, null), 1);
            }
            StatsUtils2.reportTtsStartWithError(application, ttsRequest.getScene(), 0, ttsRequest.getExtra(), ErrorCodes
                    .TTS_NOT_INITIALIZED);
            return null;
        }

        if (initStatus != 1) {
            LogUtils.info(TAG,"==start== 初始化异常, 回调[onError], 可能是引擎不支持");
            if (ttsListener != null) {
                ttsListener.onError(new TtsSession(ttsRequest, "", 0, 0, null, null), 1);
            }
            // Status 0 means the engine has not answered yet and maps to
            // TTS_INITIALIZATION_NO_REPLY, while -1 and -2 get their own error infos; the listener
            // gets code 1 in every case.
            ErrorInfo errorInfo;
            if (initStatus == -1) {
                errorInfo = ErrorCodes.TTS_INITIALIZATION_FAILED;
            } else if (initStatus == -2) {
                errorInfo = ErrorCodes.TTS_NOT_SUPPORT_CHINESE;
            } else {
                errorInfo = ErrorCodes.TTS_INITIALIZATION_NO_REPLY;
            }
            StatsUtils2.reportTtsStartWithError(application, ttsRequest.getScene(), 0, ttsRequest.getExtra(), errorInfo);

            // The chooser is posted to the main handler and only appears when the context is an
            // Activity.
            if (ttsRequest.isShowEngineChooserOnError()) {
                mainHandler.post(()-> showEngineChooserOnInitFailure(context));
            }
            return null;
        }

        final List<String> textList;
        // Non-empty text wins over the text list: a request carrying both speaks only the split
        // text.
        if (!TextUtils.isEmpty(ttsRequest.getText())) {
            /* 本次播报的内容为文本，拆分为多段 */
            textList = splitText(ttsRequest.getText());
        } else {
            /* 本次播报的内容为文本数组 */
            textList = ttsRequest.getTextList();
        }
        // Error code 3 when neither source yields any text; this happens before the counter or
        // sessions change.
        if (CommonUtils2.isEmpty(textList)) {
            LogUtils.info(TAG,"==start== 本次要播报的文本无效, 回调[onError]");
            if (ttsListener != null) {
                ttsListener.onError(new TtsSession(ttsRequest, "", 0, 0, null, null), 3);
            }
            return null;
        }

        // 判断当前是否能播 (先确定接下来的内容能否播出，再执行Stop和OnStop回调)
        final TtsSession currentSession = getCurrentSession();
        // The preemption check runs before anything is stopped, so a refused request leaves
        // current playback untouched.
        if (currentSession != null) {
            // Equal priority may preempt; only a strictly lower priority without force is refused
            // with code 4. Example: current priority 5, a new priority 5 plays, and a new priority
            // 4 fails unless force is set.
            if (!ttsRequest.isForce() &&
                    ttsRequest.getPriority() < currentSession.getRequest().getPriority()) {
                // 不能抢占
                LogUtils.debug(TAG,"==start== 本次要播报的优先级低于正在播报的，因此不能播报, 回调[onError], 正在播报的... %s",
                        currentSession);
                if (ttsListener != null) {
                    ttsListener.onError(new TtsSession(ttsRequest, "", 0, 0, null, null), 4);
                }
                return null;
            }

            // 统计 正在播的终止了
            TtsRequest currentRequest = currentSession.getRequest();
            // Only the stop reason is recorded here; the old session stays in sessions, and the
            // QUEUE_FLUSH speak below interrupts it so that the engine's stop callbacks end it.
            StatsParams statsParams = StatsParams.create();
            statsParams.setReason("startNewContent");
            currentRequest.setStopParams(statsParams);
        }

        // 计算 UtteranceId
        int firstUtteranceId = utteranceCounter + 1;
        int lastUtteranceId = firstUtteranceId;
        HashMap<Integer, TtsParagraph> paragraphList = new HashMap<>();
        final String firstText = textList.get(0);
        paragraphList.put(firstUtteranceId, new TtsParagraph(String.valueOf(firstUtteranceId), firstText, 0));

        for (int i = 1; i < textList.size(); i++) {
            final int utteranceId = ++lastUtteranceId;
            final String text = textList.get(i);
            paragraphList.put(utteranceId, new TtsParagraph(String.valueOf(utteranceId), text, i));
        }
        utteranceCounter = lastUtteranceId;
        String lastUtteranceStr = String.valueOf(lastUtteranceId);

        // The adapter wraps the caller's listener; handleStartTimeout reads its isStarted flag to
        // decide whether the engine ever began.
        TtsCallbackAdapter adapter = new TtsCallbackAdapter(ttsListener);
        TtsSession session = new TtsSession(ttsRequest, lastUtteranceStr, firstUtteranceId, lastUtteranceId, paragraphList, adapter);
        // Added before speak, so callbacks looked up by utterance id can find the session;
        // appending keeps the newest session last, which getCurrentSession relies on.
        sessions.add(session);
        // 设置新的队列
        tts.speak(firstText, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(firstUtteranceId));
        // The remaining pieces are appended with ids first + i, the same ids built in the
        // paragraph loop above.
        for (int i = 1; i < textList.size(); i++) {
            final String text = textList.get(i);
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(firstUtteranceId + i));
        }
        LogUtils.debug(TAG,"==start== scene[%s] UtteranceId[%s], isSpeaking[%s], speakStr:%s, 分组：%d",
                ttsRequest.getScene(), lastUtteranceStr, tts.isSpeaking(), ttsRequest.getText(), textList.size());

        // Transient focus is requested for every new session; each end path abandons it again.
        requestAudioFocus();

        // The start timeout is armed only when a listener was given, using the longer delay once
        // any utterance has ever started.
        if (ttsListener != null) {
            mainHandler.postDelayed(()-> {
                handleStartTimeout(adapter, session, ttsListener, ttsRequest, lastUtteranceStr, context);
            }, hasStarted ? TIMEOUT_DURATION : FIRST_TIMEOUT_DURATION);
        }
        return lastUtteranceStr;
    }

    private void handleStartTimeout(TtsCallbackAdapter adapter, TtsSession session,
            TtsListener ttsListener, TtsRequest ttsRequest, String lastUtteranceStr, Context context) {
        // A session counts as failed only if its adapter never saw onStart; a session that
        // started, even one that already ended, is left alone.
        if (!adapter.isStarted()) {
            LogUtils.info(TAG,"==start== 过了1秒钟还没有回调[onStart]方法, 因此认为无法播放, 回调[onError]");
            // Once removed, later engine callbacks for this session's ids find no session and are
            // dropped.
            session.release();
            sessions.remove(session);
            abandonAudioFocus();
            // Code 2 goes out on a new placeholder that carries the id the caller received, not on
            // the removed session.
            ttsListener.onError(new TtsSession(ttsRequest, lastUtteranceStr, 0, 0, null, null), 2);
            StatsUtils2.reportTtsStartWithError(application, ttsRequest.getScene(), 0, ttsRequest.getExtra(), ErrorCodes
                    .TTS_START_NO_REPLY);

            if (ttsRequest.isShowEngineChooserOnError()) {
                mainHandler.post(()-> showEngineChooserOnStartTimeout(context));
            }
        }
    }

    private void showEngineChooserOnInitFailure(final Context context) {
        showEngineChooser(context);
    }

    private void showEngineChooserOnStartTimeout(final Context context) {
        showEngineChooser(context);
    }

    private void showEngineChooser(final Context context) {
        LogUtils.debug(TAG, "showChooseTextToSpeechEngineDialog %s", context);
        // Only an Activity can host the chooser; other contexts, including null, are logged and
        // ignored.
        if (context instanceof Activity) {
            TtsEngineChooser.show((Activity)context);
        }
    }


    /**
     * 拆分长文本，每段最多 200 个字符
     */
    private List<String> splitText(final String speakStr) {
        // Empty input gives an empty list, which startSpeech turns into error code 3.
        final List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(speakStr)) {
            return result;
        }
        String trimmed = speakStr.trim();
        // Fixed 200-character windows over the trimmed text: 450 characters give pieces [0,200),
        // [200,400) and [400,450).
        for (int i = 0; i < trimmed.length(); i+= 200) {
            final String subText;
            if (trimmed.length() > i + 200) {
                subText = trimmed.substring(i, i + 200);
            } else {
                subText = trimmed.substring(i);
            }
            // Each piece is trimmed again and dropped if only whitespace remains, so pieces can be
            // shorter than 200 and there can be fewer pieces than windows.
            final String piece = subText.trim();
            if (!TextUtils.isEmpty(piece)) {
                result.add(piece);
            }
        }
        return result;
    }

    private void requestAudioFocus() {
        if (audioManager != null) {
            // Transient focus on the music stream, the same stream checkStreamVolume inspects.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }


    private void abandonAudioFocus() {
        if (audioManager != null) {
            // Uses the same listener that requestAudioFocus registered, so the focus taken there
            // is the one released.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Called when a session's first utterance starts: a music volume of exactly 0 shows a short
     * toast and reports its exposure, while any other volume does nothing.
     */
    private void checkStreamVolume() {
        if (audioManager != null) {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                ToastUtils.show(application,"音量过小，请调大到合适的音量", Toast.LENGTH_SHORT);
                StatsUtils2.reportVoiceToastExposure(application);
            }
        }
    }


    public static TextToSpeechManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * @return 队列中最后一个会话，没有时返回null
     */
    @Nullable
    private TtsSession getCurrentSession() {
        // The last element of sessions is the newest request; preemption, the stop methods and the
        // scene queries all act on it.
        return CommonUtils2.getListItem(sessions, sessions.size() - 1);
    }

    /**
     * Scene listeners of a request: those under its request id, then those under its scene.
     */
    private List<TtsListener> getSceneListeners(TtsRequest request) {
        List<TtsListener> listeners = new ArrayList<>();
        // The LinkedHashSet keeps the request id before the scene and merges them when they are
        // equal, so listeners stored under a key used for both are not called twice; a null key
        // finds nothing because addSceneListener never stores one.
        for (String key : new LinkedHashSet<>(Arrays.asList(request.getReqId(), request.getScene()))) {
            List<TtsListener> byKey = listenersByScene.get(key);
            if (byKey != null) {
                listeners.addAll(byKey);
            }
        }
        return listeners;
    }

    @Nullable
    private TtsSession getSessionByUtteranceId(String utteranceId) {
        // Ids that are not integers parse to -1 and match no session.
        int utteranceIdInt = CommonUtils2.parseIntOrDefault(utteranceId, -1);
        if (utteranceIdInt == -1) {
            return null;
        }
        if (CommonUtils2.isEmpty(sessions)) {
            return null;
        }
        // Linear scan in queue order; the first session whose containsUtteranceId accepts the id
        // wins.
        for (int i = 0; i < sessions.size(); i++) {
            TtsSession session = sessions.get(i);
            if (session.containsUtteranceId(utteranceIdInt)) {
                return session;
            }
        }
        return null;
    }


    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Both permanent and transient loss stop all playback with reason audioFocusLoss; any
            // other focus change, such as ducking or a gain, is ignored.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                StatsParams params = StatsParams.create();
                params.setReason("audioFocusLoss");
                stopAll(params);
                break;
        }
    }

    @MainThread
    private void handleOnStart(String utteranceId) {
        // Set before the lookup, so even an unmatched utterance switches later start timeouts to
        // the longer duration.
        hasStarted = true;
        TtsSession session = getSessionByUtteranceId(utteranceId);
        LogUtils.debug(TAG, "==handleOnStart== [%s], key:%s, %s", utteranceId, session, sessions);
        if (session == null) {
            return;
        }
        TtsParagraph paragraph = session.getParagraph(utteranceId);
        LogUtils.debug(TAG,"==handleOnStart== paragraph: %s", paragraph);
        TtsRequest request = session.getRequest();
        List<TtsListener> sceneListener = getSceneListeners(session.getRequest());
        TtsCallbackAdapter adapter = session.adapter;
        // Session state is updated before any listener is called.
        session.onUtteranceStart(utteranceId);

        // Session-level onStart, the start report and the volume check happen once, on the first
        // utterance; every matched utterance then gets a paragraph start. Order is adapter, then
        // global listeners, then scene listeners.
        if (session.isFirstUtterance(utteranceId)){
            /*首个语音*/
            LogUtils.debug(TAG,"==handleOnStart== 是首个语音 adapter:%s, mListenerByScenes[%d]", adapter, globalListeners.size());
            if (adapter != null){
                adapter.onStart(session);
            }
            for (int i = 0; i < globalListeners.size(); i++) {
                TtsListener globalListener = globalListeners.get(i);
                globalListener.onStart(session);
            }
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onStart(session);
                }
            }
            StatsUtils2.reportTtsStart(application, request.getScene(), session.getTextLength(), request.getExtra());
            checkStreamVolume();
        }
        // Paragraph callbacks go only to the adapter and the scene listeners.
        if (paragraph != null){
            if (adapter != null){
                adapter.onStartParagraph(session, paragraph.getText(), paragraph.getIndex());
            }
            // 分段播报开始
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onStartParagraph(session, paragraph.getText(), paragraph.getIndex());
                }
            }
        }
    }


    @MainThread
    private void handleOnDone(String utteranceId) {
        TtsSession session = getSessionByUtteranceId(utteranceId);
        LogUtils.debug(TAG, "==handleOnDone== [%s] key:%s", utteranceId, session);
        if (session == null) {
            return;
        }
        TtsParagraph paragraph = session.getParagraph(utteranceId);
        TtsRequest request = session.getRequest();
        TtsCallbackAdapter adapter = session.adapter;
        List<TtsListener> sceneListener = getSceneListeners(session.getRequest());
        // Paragraph done with interrupted false is sent before onUtteranceDone and the
        // session-level onDone, so listeners see the last paragraph finish before the session
        // does.
        if (paragraph != null){
            // 分段播报结束
            if (adapter != null){
                adapter.onDoneParagraph(session, paragraph.getText(), paragraph.getIndex(), false);
            }
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onDoneParagraph(session, paragraph.getText(), paragraph.getIndex(), false);
                }
            }
        }
        session.onUtteranceDone(utteranceId);

        // Only the last utterance closes the session: listeners get onDone(false), the time since
        // the session's start is reported, and the session is removed, released and its focus
        // abandoned.
        if (session.isLastUtterance(utteranceId)){
            if (adapter != null){
                adapter.onDone(session,false);
            }
            for (int i = 0; i < globalListeners.size(); i++) {
                TtsListener globalListener = globalListeners.get(i);
                globalListener.onDone(session, false);
            }
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onDone(session, false);
                }
            }
            long duration = SystemClock.elapsedRealtime() - session.getStartTime();
            StatsUtils2.reportTtsEnd(application, request.getScene(), false, duration, session.getTextLength(), request.getExtra());
            // After removal, further engine callbacks for this session's ids are dropped by the
            // lookup.
            sessions.remove(session);
            session.release();
            abandonAudioFocus();
        }
    }

    @MainThread
    private void handleOnError(String utteranceId, int interrupted) {
        TtsSession session = getSessionByUtteranceId(utteranceId);
        LogUtils.debug(TAG, "==handleOnError== [%s], %s errorCode[%d]", utteranceId, session, interrupted);
        if (session == null) {
            return;
        }
        // A single engine error ends the whole session: the code is forwarded to adapter, global
        // and scene listeners with no paragraph or done callbacks, and then the session is removed
        // and focus released.
        TtsCallbackAdapter adapter = session.adapter;
        List<TtsListener> sceneListener = getSceneListeners(session.getRequest());
        if (adapter != null){
            adapter.onError(session, interrupted);
        }
        for (int i = 0; i < globalListeners.size(); i++) {
            TtsListener globalListener = globalListeners.get(i);
            globalListener.onError(session, interrupted);
        }
        if (!CommonUtils2.isEmpty(sceneListener)){
            for (int i = 0; i < sceneListener.size(); i++) {
                sceneListener.get(i).onError(session, interrupted);
            }
        }
        sessions.remove(session);
        session.release();
        abandonAudioFocus();
    }

    @MainThread
    private void handleOnStop(String utteranceId, boolean interrupted) {
        TtsSession session = getSessionByUtteranceId(utteranceId);
        LogUtils.debug(TAG, "==handleOnStop== [%s], %s interrupted[%s]", utteranceId, session, interrupted);
        if (session == null) {
            return;
        }
        TtsParagraph paragraph = session.getParagraph(utteranceId);
        TtsRequest request = session.getRequest();
        TtsCallbackAdapter adapter = session.adapter;
        List<TtsListener> sceneListener = getSceneListeners(session.getRequest());
        // A stopped utterance is reported as a paragraph done with interrupted true, whatever the
        // engine's own flag says.
        if (paragraph != null){
            // 分段播报结束
            if (adapter != null){
                adapter.onDoneParagraph(session, paragraph.getText(), paragraph.getIndex(), true);
            }
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onDoneParagraph(session, paragraph.getText(), paragraph.getIndex(), true);
                }
            }
        }
        // The engine's interrupted flag goes only to the session, and isAllFinished then decides
        // whether this stop closes the session.
        session.onUtteranceStop(utteranceId, interrupted);
        // When it does, listeners get onDone(true) rather than an error, and the end is reported
        // as interrupted.
        if (session.isAllFinished()){
            LogUtils.info(TAG,"==handleOnStop== 分段播报全部结束");
            if (adapter != null){
                adapter.onDone(session,true);
            }
            for (int i = 0; i < globalListeners.size(); i++) {
                TtsListener globalListener = globalListeners.get(i);
                globalListener.onDone(session, true);
            }
            if (!CommonUtils2.isEmpty(sceneListener)){
                for (int i = 0; i < sceneListener.size(); i++) {
                    sceneListener.get(i).onDone(session, true);
                }
            }
            long duration = SystemClock.elapsedRealtime() - session.getStartTime();
            StatsUtils2.reportTtsEnd(application, request.getScene(), true, duration, session.getTextLength(), request.getExtra());
            sessions.remove(session);
            session.release();
            abandonAudioFocus();
        }
    }

    public void init(Application application) {
        // Repeat calls are ignored once an engine exists; the Application is kept for the engine,
        // the audio service and reports.
        if (tts != null) {
            return;
        }
        this.application = application;
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // Initialization is asynchronous: initStatus stays 0 until onTtsInit runs, and startSpeech
        // refuses requests until it becomes 1.
        tts = new TextToSpeech(application,
                new TextToSpeech.OnInitListener() {
                    @Override

                    public void onInit(final int status) {
                        onTtsInit(status);
                    }
                });
    }


    /**
     * 是否是正在播放的场景
     */
    public boolean isCurrentScene(String sceneName) {
        if (sceneName == null) {
            return false;
        }
        // Compares against the newest session's scene key, whereas getCurrentSceneName returns its
        // scene; a null name never matches.
        TtsSession session = CommonUtils2.getListItem(sessions, sessions.size() - 1);
        if (session != null) {
            return sceneName.equals(session.getRequest().getSceneKey());
        }
        return false;
    }


    public void removeGlobalListener(TtsListener globalListener) {
        CommonUtils2.removeItem(globalListeners, globalListener);
    }

    /**
     * 添加固定场景的监听器
     */
    public void addSceneListener(String sceneName,TtsListener listener){
        // Null names or listeners are ignored. The key may be a scene or a request id, since
        // getSceneListeners looks up both, and adding the same listener twice makes it fire twice.
        if (sceneName != null && listener != null){
            List<TtsListener> ttsListeners = listenersByScene.get(sceneName);
            if (ttsListeners == null) {
                ttsListeners = new ArrayList<>();
                listenersByScene.put(sceneName, ttsListeners);
            }
            ttsListeners.add(listener);
        }
    }

    /**
     * 移除固定场景的监听器
     */
    public void removeSceneListener(String sceneName,TtsListener listener){
        if (sceneName != null && listener != null) {
            List<TtsListener> ttsListeners = listenersByScene.get(sceneName);
            if (ttsListeners != null) {
                // Removes one occurrence; a list that becomes empty stays in the map.
                ttsListeners.remove(listener);
            }
        }
    }


    /**
     * 返回正在播的场景名
     * @return 没有返回为空，否则返回 正在播放的 [SceneName]
     */
    @Nullable
    public String getCurrentSceneName() {
        // Scene of the newest session, or null when no session is queued.
        TtsSession session = getCurrentSession();
        String scene = null;
        if (session != null) {
            return session.getRequest().getScene();
        }
        return scene;
    }


    private void runOnMainThread(final Runnable runnable) {
        // Runs inline when already on the main thread, otherwise posts to mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private TextToSpeechManager() {
    }

    /**
     * 停止当前正在播放的语音
     */
    public void stopAll(@Nullable StatsParams statsParams) {
        // No-op before init. Only the newest session receives the stop params, while tts.stop()
        // halts everything the engine holds, and the resulting onStop callbacks end the sessions.
        if (tts == null) {
            return;
        }
        TtsSession currentSession = getCurrentSession();
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG,"==stopAll==  正在进行的 %s", currentSession);
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stopAll")));
        }
        if (currentSession != null) {
            currentSession.getRequest().setStopParams(statsParams);
            tts.stop();
        }

    }


    /**
     * 如果是 scene 场景，停止当前正在播放的文本
     *
     * @param scenes 取消哪个场景的语音播报
     */
    public void stopByScene(List<String> scenes, @Nullable StatsParams statsParams) {
        TtsSession currentSession = getCurrentSession();
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug(TAG,"==stopByScene== scene:%s, 正在进行的 %s", scenes, currentSession);
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stopByScene")));
        }
        // The stop params are set on the newest session before the scene match; stop then runs
        // only if one of the given scenes equals that session's scene, and null entries are
        // skipped.
        if (currentSession != null) {
            currentSession.getRequest().setStopParams(statsParams);
            for (String scene : scenes) {
                if (scene != null && scene.equals(currentSession.getRequest().getScene())) {
                    tts.stop();
                    break;
                }
            }
        }
    }

    /**
     * 停止特定 session
     */
    public void stopUtterance(String sessionId, @Nullable StatsParams statsParams) {
        TtsSession currentSession = getCurrentSession();
        LogUtils.debug(TAG, "==stop== utteranceId[%s] 正在进行的... %s", sessionId, currentSession);

        if (LogUtils.isDebugEnabled()) {
            Log.d("CommonLib", Log.getStackTraceString(new Throwable("TextToSpeechManager.stop")));
        }
        if (sessionId == null) {
            return;
        }
        if (currentSession == null) {
            return;
        }
        // Stops only when the id equals the newest session's utterance id; ids of older or
        // finished sessions do nothing.
        if (sessionId.equals(currentSession.getUtteranceId())) {
            currentSession.getRequest().setStopParams(statsParams);
            tts.stop();
        }

    }

    /**
     * 播放语音，使用文本合成
     *
     * @param ttsRequest 调用处场景统计
     */
    @Deprecated
    public synchronized String speak(@NonNull final TtsRequest ttsRequest,
                                            @Nullable final TtsListener ttsListener) {
        // Passes a null context, so the engine chooser can never be shown for these requests.
        return speakWithContext(null,ttsRequest, ttsListener);
    }

    /**
     * 播放语音，使用文本合成
     *
     * @param ttsRequest 调用处场景统计
     */
    @MainThread
    @Nullable
    public synchronized String speakWithContext(Context context,
                                                @NonNull final TtsRequest ttsRequest,
                                                @Nullable final TtsListener ttsListener) {
        // Any status other than 1, including 0 while the first engine is still starting, rebuilds
        // the engine and returns null; the request is replayed by onTtsInitialized once the new
        // engine answers.
        if (initStatus != 1) {
            if (audioManager == null) {
                // Relies on the Application saved by init.
                audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
            }
            // The old engine is shut down before its replacement is built.
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(application,
                    new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(final int status) {
                            onTtsInitialized(context, ttsRequest, ttsListener, status);
                        }
                    });
            return null;
        }
        // startSpeech receives the context argument.
        return startSpeech(context, ttsRequest, ttsListener);
    }

    private void onTtsInitialized(Context context, TtsRequest ttsRequest, TtsListener ttsListener, int status) {
        LogUtils.debug(TAG, "initTextToSpeech status[%d]", status);
        // Mirrors onTtsInit but always finishes with startSpeech, so a failed init or missing
        // Chinese reaches the caller as error code 1 plus a stats report, and success plays the
        // request.
        if (status != TextToSpeech.SUCCESS) {
            initStatus = -1;
            startSpeech(context,ttsRequest, ttsListener);
            return ;
        }
        int languageResult = tts.setLanguage(Locale.CHINESE);
        LogUtils.debug(TAG, "initTextToSpeech setLanguage result[%d]", languageResult);
        if (languageResult != TextToSpeech.LANG_AVAILABLE &&
                languageResult != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
            initStatus = -2;
            startSpeech(context,ttsRequest, ttsListener);
            return ;
        }
        tts.setSpeechRate(TTS_SPEECH_RATE);
        initStatus = 1;
        tts.setOnUtteranceProgressListener(progressListener);
        startSpeech(context,ttsRequest, ttsListener);
    }




    /**
     * Older entry point: speaks SpeakParams and reports to an OnTTSProgressListener. The request
     * and listener are translated to TtsRequest/TtsListener; each callback gets a SpeechTask that
     * carries the request's params and the session id.
     */
    @Nullable
    public synchronized String start(Context context, @NonNull final SpeakParams speakParams,
            @Nullable final OnTTSProgressListener listener) {
        // Both the text and the segments are copied, and startSpeech prefers the text when it is
        // non-empty.
        TtsRequest request = TtsRequest.create()
                .setText(speakParams.getSpeakStr())
                .setTextList(speakParams.getSegments())
                .setScene(speakParams.getScene())
                .setReqId(speakParams.getReqId())
                .setPriority(speakParams.getPriority())
                .setForce(speakParams.isForce())
                .setShowEngineChooserOnError(speakParams.isGoSettingsWhenError())
                .setStatsParams(speakParams.getStatsParams());
        TtsListener bridge = null;
        if (listener != null) {
            bridge = new TtsListener() {
                // Each callback builds a new SpeechTask from the original params and the session's
                // utterance id, with zero ids and no paragraphs, so listeners get a different task
                // object on every call.
                private SpeechTask task(TtsSession session) {
                    return new SpeechTask(speakParams, session.getUtteranceId(), 0, 0, null, null);
                }

                @Override
                public void onStart(@NonNull TtsSession session) {
                    listener.onStart(task(session));
                }

                @Override
                public void onStartParagraph(@NonNull TtsSession session, String text, int index) {
                    // The paragraph text is dropped; the old listener receives the index and the
                    // session's utterance id instead.
                    listener.onStartParagraph(task(session), index, session.getUtteranceId());
                }

                @Override
                public void onDoneParagraph(@NonNull TtsSession session, String text, int index, boolean interrupted) {
                    listener.onDoneParagraph(task(session), index, session.getUtteranceId(), interrupted);
                }

                @Override
                public void onDone(@NonNull TtsSession session, boolean interrupted) {
                    listener.onDone(task(session), interrupted);
                }

                @Override
                public void onError(@NonNull TtsSession session, int errorCode) {
                    listener.onError(task(session), errorCode);
                }
            };
        }
        // Goes through speakWithContext, so these requests get the same engine rebuild and start
        // timeout as new callers.
        return speakWithContext(context, request, bridge);
    }
}
