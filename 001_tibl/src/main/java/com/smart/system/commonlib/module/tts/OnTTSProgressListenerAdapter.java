package com.smart.system.commonlib.module.tts;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class OnTTSProgressListenerAdapter implements OnTTSProgressListener {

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
