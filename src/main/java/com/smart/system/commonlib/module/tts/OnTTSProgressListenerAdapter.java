/*
 * Gives empty bodies for the SpeechTask callbacks of OnTTSProgressListener and the TtsSession
 * callbacks of TtsListener. A subclass overrides only the events it needs, and one instance can be
 * passed where either listener type is expected.
 */
package com.smart.system.commonlib.module.tts;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Keep stops code shrinking from removing or renaming this class, so subclasses keep working in
 * release builds.
 */
@Keep
/**
 * Empty implementation of both listener forms (the older SpeechTask one and TtsListener), so a
 * caller overrides only the callbacks it needs.
 */
public class OnTTSProgressListenerAdapter implements OnTTSProgressListener, TtsListener {

    @Override
    public void onStart(@NonNull TtsSession session) {
    }

    @Override
    public void onStartParagraph(@NonNull TtsSession session, String text, int index) {
    }

    @Override
    public void onDoneParagraph(@NonNull TtsSession session, String text, int index, boolean interrupted) {
    }

    @Override
    public void onDone(@NonNull TtsSession session, boolean interrupted) {
    }

    /**
     * Here the int is an error code, while the SpeechTask form of onError below receives a
     * paragraph index.
     */
    @Override
    public void onError(@NonNull TtsSession session, int errorCode) {
    }


    @Override
    public void onDone(@NonNull SpeechTask speechTask, boolean interrupted) {

    }

    @Override
    public void onDoneParagraph(@NonNull SpeechTask speechTask, int index, String utteranceId,
                                boolean interrupted) {

    }

    @Override
    public void onError(@NonNull SpeechTask speechTask, int index) {

    }

    @Override
    public void onStart(@NonNull SpeechTask speechTask) {

    }

    @Override
    public void onStartParagraph(@NonNull SpeechTask speechTask, int index, String utteranceId) {

    }
}
