/*
 * Tracks one speech request: its parameters, utterance id, a paragraph map keyed by index, the
 * first and last paragraph index, and an optional callback dispatcher. Utterance ids from progress
 * reports are parsed as integers and looked up in the map, so markStarted, markDone and
 * markStopped flip the flags on the matching paragraph. isAllFinished then reports whether every
 * paragraph is done or stopped. Ids that map to -1 and a null map are ignored without error.
 */
package com.smart.system.commonlib.module.tts;

import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 播报单
 */
public class SpeechTask {
    /**
     * Read from SystemClock.elapsedRealtime when the task is built, so it is monotonic and
     * unaffected by wall-clock changes; compare it only with other elapsedRealtime values.
     */
    private final long startTime;
    @NonNull
    private final String utteranceId;
    @Nullable
    private final HashMap<Integer, SpeechParagraph> paragraphStates;
    /**
     * firstId and lastId are paragraph indexes that matchesFirstId and matchesLastId compare with
     * parsed utterance ids.
     */
    private final int firstId;
    private final int lastId;
    @Nullable
    final TtsCallbackDispatcher listener;
    @NonNull
    private final SpeakParams speakParams;

    public SpeechTask(@NonNull SpeakParams speakParams, @NonNull String utteranceId, int firstId,
                      int lastId, @Nullable HashMap<Integer, SpeechParagraph> paragraphStates,
                      @Nullable TtsCallbackDispatcher listener) {
        this.speakParams = speakParams;
        this.utteranceId = utteranceId;
        this.firstId = firstId;
        this.lastId = lastId;
        this.paragraphStates = paragraphStates;
        this.listener = listener;
        startTime = SystemClock.elapsedRealtime();
    }

    void markDone(String id) {
        SpeechParagraph paragraph = findParagraph(id);
        if (paragraph != null) {
            paragraph.done = true;
        }
    }

    void markStarted(String id) {
        SpeechParagraph paragraph = findParagraph(id);
        if (paragraph != null) {
            paragraph.started = true;
        }
    }

    /**
     * Each call overwrites interrupted, so the last report for a paragraph decides it.
     */
    void markStopped(String id, boolean isInterrupt) {
        SpeechParagraph paragraph = findParagraph(id);
        if (paragraph != null) {
            paragraph.stopped = true;
            paragraph.interrupted = isInterrupt;
        }
    }

    boolean hasParagraph(Integer paragraphIndex) {
        if (paragraphStates != null) {
            return paragraphStates.containsKey(paragraphIndex);
        }
        return false;
    }

    /**
     * Empties the dispatcher's listener list so later notifications reach no one; the dispatcher
     * itself stays attached to the task.
     */
    void clearListener() {
        if (listener != null) {
            listener.clearListeners();
        }
    }

    public int getParagraphCount() {
        return paragraphStates != null ? paragraphStates.size() : 0;
    }

    @NonNull
    public final SpeakParams getSpeakParams() {
        return speakParams;
    }

    public long getStartTime() {
        return startTime;
    }

    @NonNull
    public final String getUtteranceId() {
        return utteranceId;
    }

    SpeechParagraph findParagraph(String id) {
        if (paragraphStates != null) {
            // The value -1, passed as the default, is treated as not found, so only ids that
            // produce another integer reach the map; for id "3" the entry under key 3 is returned,
            // or null if absent.
            int paragraphIndex = CommonUtils.parseIntOrDefault(id, -1);
            if (paragraphIndex != -1) {
                return paragraphStates.get(paragraphIndex);
            }
        }
        return null;
    }

    public boolean matchesFirstId(String utteranceId) {
        int paragraphIndex = CommonUtils.parseIntOrDefault(utteranceId, -1);
        // The comparison is on ints, so an id that produces -1 matches only when firstId itself is
        // -1.
        return paragraphIndex == firstId;
    }

    public boolean matchesLastId(String utteranceId) {
        int paragraphIndex = CommonUtils.parseIntOrDefault(utteranceId, -1);
        return paragraphIndex == lastId;
    }

    /**
     * A null or empty map returns true, because no paragraph is found unfinished.
     */
    boolean isAllFinished() {
        if (paragraphStates != null) {
            Set<Map.Entry<Integer, SpeechParagraph>> set = paragraphStates.entrySet();
            for (Map.Entry<Integer, SpeechParagraph> entry : set) {
                SpeechParagraph paragraph = entry.getValue();
                // a paragraph counts as finished once it is stopped or done
                if (!paragraph.stopped && !paragraph.done) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "SpeakItem{" +
                "utteranceId='" + utteranceId + '\'' +
                ", firstId=" + firstId +
                ", lastId=" + lastId +
                ", rangeId分段=" + (paragraphStates != null ? paragraphStates.size() : 0) +
                ", speakParams=" + speakParams +
                ", listener=" + listener +
                '}';
    }
}
