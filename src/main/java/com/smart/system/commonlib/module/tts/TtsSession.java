package com.smart.system.commonlib.module.tts;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * One speech request being played: its paragraphs are engine utterances with consecutive ids
 * firstId..lastId; the session id (getUtteranceId) is the last utterance id, as returned by
 * TextToSpeechManager.startSpeech.
 */
public class TtsSession {
    /**
     * paragraphs may be null; the session then has 0 paragraphs, isAllFinished() returns true, and
     * every lookup misses.
     */
    @NonNull
    private final TtsRequest request;
    @NonNull
    private final String utteranceId;
    /**
     * Utterance ids run consecutively from firstId to lastId. For example, ids 5..7 make three
     * paragraphs, and the session id is "7".
     */
    private final int firstId;
    private final int lastId;
    @Nullable
    private final HashMap<Integer, TtsParagraph> paragraphs;
    @Nullable
    final TtsCallbackAdapter adapter;
    private final long startTime;

    public TtsSession(@NonNull TtsRequest request, @NonNull String utteranceId, int firstId,
            int lastId, @Nullable HashMap<Integer, TtsParagraph> paragraphs,
            @Nullable TtsCallbackAdapter adapter) {
        this.request = request;
        this.utteranceId = utteranceId;
        this.firstId = firstId;
        this.lastId = lastId;
        this.paragraphs = paragraphs;
        this.adapter = adapter;
        // elapsedRealtime is monotonic, so durations from getStartTime() are unaffected by
        // wall-clock changes.
        this.startTime = SystemClock.elapsedRealtime();
    }

    @NonNull
    public TtsRequest getRequest() {
        return request;
    }

    @NonNull
    public String getUtteranceId() {
        return utteranceId;
    }

    /** The request id given by the caller (TtsRequest.setReqId). */
    public String getReqId() {
        return request.getReqId();
    }

    public String getScene() {
        return request.getScene();
    }

    /** SystemClock.elapsedRealtime() at creation. */
    public long getStartTime() {
        return startTime;
    }

    /** Number of paragraphs (utterances) in this session. */
    public int getTextLength() {
        return paragraphs == null ? 0 : paragraphs.size();
    }

    public boolean containsUtteranceId(int id) {
        return paragraphs != null && paragraphs.containsKey(id);
    }

    @Nullable
    public TtsParagraph getParagraph(String utteranceId) {
        if (paragraphs == null || utteranceId == null) {
            return null;
        }
        try {
            return paragraphs.get(Integer.parseInt(utteranceId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isFirstUtterance(String utteranceId) {
        // Exact string match: "07" does not equal id 7, and a null id is never first or last.
        return String.valueOf(firstId).equals(utteranceId);
    }

    public boolean isLastUtterance(String utteranceId) {
        return String.valueOf(lastId).equals(utteranceId);
    }

    void onUtteranceStart(String utteranceId) {
        TtsParagraph p = getParagraph(utteranceId);
        if (p != null) {
            p.started = true;
        }
    }

    void onUtteranceDone(String utteranceId) {
        TtsParagraph p = getParagraph(utteranceId);
        if (p != null) {
            p.done = true;
        }
    }

    void onUtteranceStop(String utteranceId, boolean interrupted) {
        TtsParagraph p = getParagraph(utteranceId);
        if (p != null) {
            p.stopped = true;
            p.interrupted = interrupted;
        }
    }

    /** True when every paragraph is done or stopped (also when there are none). */
    boolean isAllFinished() {
        if (paragraphs != null) {
            for (TtsParagraph p : paragraphs.values()) {
                if (!p.isFinished()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Drops the request's listener; later events for this session reach nobody. */
    void release() {
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public String toString() {
        // HashMap order, so paragraphs may not print in index order.
        StringBuilder sb = new StringBuilder("TtsSession{utteranceId='").append(utteranceId)
                .append("', firstId=").append(firstId).append(", lastId=").append(lastId)
                .append(", request=").append(request).append(", paragraphs=[");
        if (paragraphs != null) {
            for (Map.Entry<Integer, TtsParagraph> e : paragraphs.entrySet()) {
                sb.append(e.getValue()).append(' ');
            }
        }
        return sb.append("]}").toString();
    }
}
