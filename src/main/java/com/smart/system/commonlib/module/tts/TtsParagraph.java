package com.smart.system.commonlib.module.tts;

/**
 * One piece of a session's text, spoken as one engine utterance. Its state flags are set by
 * {@link TtsSession} as the engine reports progress.
 */
public class TtsParagraph {
    private final String utteranceId;
    private final String text;
    private final int index;

    /**
     * Package-private flags, set by TtsSession.onUtteranceStart, onUtteranceDone and
     * onUtteranceStop.
     */
    boolean started = false;
    boolean done = false;
    boolean stopped = false;
    /**
     * Written only together with stopped.
     */
    boolean interrupted = false;

    public TtsParagraph(String utteranceId, String text, int index) {
        this.utteranceId = utteranceId;
        this.text = text;
        this.index = index;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public String getText() {
        return text;
    }

    /** 0-based position of this paragraph within its session. */
    public int getIndex() {
        return index;
    }

    /** Done or stopped. */
    public boolean isFinished() {
        // A stopped paragraph counts as finished even if it was never spoken, so isAllFinished()
        // can be true after a stop.
        return done || stopped;
    }

    @Override
    public String toString() {
        return "TtsParagraph{id=" + utteranceId + ", index=" + index + ", started=" + started
                + ", done=" + done + ", stopped=" + stopped + ", interrupted=" + interrupted + '}';
    }
}
