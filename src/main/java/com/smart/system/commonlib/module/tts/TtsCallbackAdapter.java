package com.smart.system.commonlib.module.tts;

import androidx.annotation.NonNull;

/**
 * Wraps the listener given with one request. Remembers whether the session ever started (the
 * start timeout checks it); release() drops the listener so later events reach nobody.
 */
public class TtsCallbackAdapter implements TtsListener {
    /**
     * Not final, so release() can drop the listener. Events after release are swallowed.
     */
    private TtsListener mListener;
    private boolean mStarted = false;

    public TtsCallbackAdapter(TtsListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Package-private; TtsSession.release() calls it.
     */
    void release() {
        mListener = null;
    }

    @Override
    public void onStart(@NonNull TtsSession session) {
        // Set before the null check, so isStarted() still reports the start after release().
        mStarted = true;
        if (mListener != null) {
            mListener.onStart(session);
        }
    }

    @Override
    public void onStartParagraph(@NonNull TtsSession session, String text, int index) {
        if (mListener != null) {
            mListener.onStartParagraph(session, text, index);
        }
    }

    @Override
    public void onDoneParagraph(@NonNull TtsSession session, String text, int index, boolean interrupted) {
        if (mListener != null) {
            mListener.onDoneParagraph(session, text, index, interrupted);
        }
    }

    @Override
    public void onDone(@NonNull TtsSession session, boolean interrupted) {
        if (mListener != null) {
            mListener.onDone(session, interrupted);
        }
    }

    @Override
    public void onError(@NonNull TtsSession session, int errorCode) {
        if (mListener != null) {
            mListener.onError(session, errorCode);
        }
    }

    @Override
    public String toString() {
        return "TtsCallbackAdapter{started=" + mStarted + ", listener=" + mListener + '}';
    }
}
