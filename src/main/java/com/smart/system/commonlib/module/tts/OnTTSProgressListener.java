/*
 * Callback contract for speech progress: whole-task start, done and error, plus per-paragraph
 * start and done, each carrying the SpeechTask it concerns.
 */
package com.smart.system.commonlib.module.tts;

import androidx.annotation.NonNull;

public interface OnTTSProgressListener {

    void onDone(@NonNull SpeechTask speechTask, boolean interrupted);

    void onDoneParagraph(@NonNull SpeechTask speechTask, int index, String utteranceId, boolean interrupted);

    void onError(@NonNull SpeechTask speechTask, int index);

    void onStart(@NonNull SpeechTask speechTask);

    void onStartParagraph(@NonNull SpeechTask speechTask, int index, String utteranceId);
}
