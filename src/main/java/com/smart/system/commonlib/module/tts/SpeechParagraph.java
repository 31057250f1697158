/*
 * Holds one paragraph's text and index plus package-visible status flags that SpeechTask sets as
 * progress is reported; those flags decide whether the whole task counts as finished.
 */
package com.smart.system.commonlib.module.tts;

public class SpeechParagraph {
    private String text; // sentence/paragraph
    private int paragraphIndex; // 段落序号

    boolean started = false;
    boolean done = false;
    /**
     * Like done, stopped alone makes SpeechTask.isAllFinished treat the paragraph as finished;
     * interrupted is only written together with stopped.
     */
    boolean stopped = false;
    boolean interrupted = false;
    boolean errorOccurred = false;

    public SpeechParagraph(String id, String text, int paragraphIndex) {
        this.text = text;
        this.paragraphIndex = paragraphIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "{" +
                "start=" + started +
                ", done=" + done +
                ", stopped=" + stopped +
                ", interrupted=" + interrupted +
                ", errorOccurred=" + errorOccurred +
                '}';
    }
}
