/*
 * Fans progress events out to a list of listeners. The notify methods guard task-level start, done
 * and error with one-shot flags, so each fires at most once per dispatcher. The dispatch methods,
 * including the per-paragraph ones, call every listener in list order with no guard. SpeechTask
 * holds the dispatcher and can clear its listeners.
 */
package com.smart.system.commonlib.module.tts;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TtsCallbackDispatcher {
    private boolean mIsStarted = false;
    private boolean mIsDone = false;
    private boolean mIsErrorOccurred = false;
    private List<OnTTSProgressListener> mListeners = new ArrayList<>();

    /**
     * A null listener is skipped, leaving an empty list, so every dispatch does nothing.
     */
    public TtsCallbackDispatcher(OnTTSProgressListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    final void notifyDone(@NonNull SpeechTask speechTask, boolean interrupted) {
        // The flag is set before dispatching, so a listener that calls notifyDone again from
        // inside onDone gets no second callback.
        if (!mIsDone) {
            mIsDone = true;
            dispatchDone(speechTask, interrupted);
        }
    }

    final void notifyError(@NonNull SpeechTask speechTask, int index) {
        if (!mIsErrorOccurred) {
            mIsErrorOccurred = true;
            dispatchError(speechTask, index);
        }
    }

    final void notifyStart(@NonNull SpeechTask speechTask) {
        if (!mIsStarted) {
            mIsStarted = true;
            dispatchStart(speechTask);
        }
    }

    final void clearListeners() {
        mListeners.clear();
    }

    /**
     * Only notifyStart sets this flag; calling dispatchStart directly leaves it false.
     */
    final boolean isStarted() {
        return mIsStarted;
    }

    public void dispatchDone(@NonNull SpeechTask speechTask, boolean interrupted) {
        // size is read on each pass, so clearListeners called from inside a callback empties the
        // list and ends the loop early.
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onDone(speechTask, interrupted);
        }
    }

    public void dispatchDoneParagraph(@NonNull SpeechTask speechTask, int index,
                                      String utteranceId, boolean interrupted) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onDoneParagraph(speechTask, index, utteranceId, interrupted);
        }
    }

    public void dispatchError(@NonNull SpeechTask speechTask, int index) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onError(speechTask, index);
        }
    }

    public void dispatchStart(@NonNull SpeechTask speechTask) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onStart(speechTask);
        }
    }

    public void dispatchStartParagraph(@NonNull SpeechTask speechTask, int index,
                                       String utteranceId) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onStartParagraph(speechTask, index, utteranceId);
        }
    }

    @Override
    public String toString() {
        return "{" +
                "mIsStarted=" + mIsStarted +
                ", mIsDone=" + mIsDone +
                ", mIsErrorOccurred=" + mIsErrorOccurred +
                ", mListeners=" + CommonUtils.sizeOf(mListeners) +
                '}';
    }
}
