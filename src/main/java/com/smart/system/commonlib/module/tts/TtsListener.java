package com.smart.system.commonlib.module.tts;

import androidx.annotation.NonNull;

/**
 * Callbacks of one speech session: session start/done/error, and the start/end of each
 * paragraph (paragraph callbacks reach only the request's own listener and scene listeners).
 * errorCode: 1 engine not ready, 2 start timeout, 3 no text, 4 lower priority, otherwise the
 * engine's error code.
 */
public interface TtsListener {

    void onStart(@NonNull TtsSession session);

    /**
     * index is the paragraph's 0-based position, as in TtsParagraph.getIndex().
     */
    void onStartParagraph(@NonNull TtsSession session, String text, int index);

    void onDoneParagraph(@NonNull TtsSession session, String text, int index, boolean interrupted);

    /**
     * Scene listeners such as the stop control rely on onDone and onError to hide UI.
     */
    void onDone(@NonNull TtsSession session, boolean interrupted);

    void onError(@NonNull TtsSession session, int errorCode);
}
