package com.smart.system.commonlib.module.tts;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One speech request: the text (or text list), its scene and request id, priority and whether it
 * may pre-empt what is playing, and the stats params reported with it. Setters return this so
 * calls can be chained; several setters have older aliases that callers still use.
 */
public class TtsRequest {
    /**
     * text and textList are independent fields; setting one does not clear the other.
     */
    private String text;
    private List<String> textList;
    private String scene;
    @Nullable
    private String reqId;
    /**
     * All options start at 0 or false, because create() and obtain() set nothing.
     */
    private int priority;
    private boolean force;
    private boolean interruptible;
    private boolean reportable;
    private boolean requestFocus;
    private boolean userInitiated;
    private boolean showEngineChooserOnError;
    /**
     * Never null. setStatsParams merges into it and never replaces it, so repeated calls
     * accumulate entries.
     */
    @NonNull
    private final StatsParams statsParams = new StatsParams();
    @Nullable
    private StatsParams stopParams;

    public static TtsRequest create() {
        return new TtsRequest();
    }

    /**
     * Returns a fresh instance, exactly like create(); nothing is pooled or reused.
     */
    public static TtsRequest obtain() {
        return new TtsRequest();
    }

    // ---- text ----

    public String getText() {
        return text;
    }

    public TtsRequest setText(String text) {
        this.text = text;
        return this;
    }

    /** Same as setText. */
    public TtsRequest setContent(String content) {
        return setText(content);
    }

    public List<String> getTextList() {
        return textList;
    }

    public TtsRequest setTextList(List<String> textList) {
        this.textList = textList;
        return this;
    }

    // ---- scene / id ----

    public String getScene() {
        return scene;
    }

    public TtsRequest setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /** Same as setScene. */
    public TtsRequest setSource(String source) {
        return setScene(source);
    }

    @Nullable
    public String getReqId() {
        return reqId;
    }

    public TtsRequest setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    /** Same as setReqId. */
    public TtsRequest setRequestId(String requestId) {
        return setReqId(requestId);
    }

    /** The request id, or the scene when no id was given (what isCurrentScene compares with). */
    public String getSceneKey() {
        // Both a null and an empty reqId fall back to the scene. For example, reqId "" with scene
        // "news_detail" gives "news_detail".
        return TextUtils.isEmpty(reqId) ? scene : reqId;
    }

    // ---- priority ----

    public int getPriority() {
        return priority;
    }

    public TtsRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** A forced request pre-empts what is playing whatever its priority. */
    public boolean isForce() {
        return force;
    }

    public TtsRequest setForce(boolean force) {
        this.force = force;
        return this;
    }

    /** Same as setForce. */
    public TtsRequest setForcePlay(boolean force) {
        return setForce(force);
    }

    public boolean isInterruptible() {
        return interruptible;
    }

    public TtsRequest setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
        return this;
    }

    /** Same as setInterruptible. */
    public TtsRequest setAllowInterrupt(boolean allow) {
        return setInterruptible(allow);
    }

    // ---- other options ----

    public boolean isReportable() {
        return reportable;
    }

    public TtsRequest setReportable(boolean reportable) {
        this.reportable = reportable;
        return this;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public TtsRequest setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
        return this;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }

    public TtsRequest setUserInitiated(boolean userInitiated) {
        this.userInitiated = userInitiated;
        return this;
    }

    public boolean isShowEngineChooserOnError() {
        return showEngineChooserOnError;
    }

    public TtsRequest setShowEngineChooserOnError(boolean show) {
        this.showEngineChooserOnError = show;
        return this;
    }

    // ---- stats ----

    public TtsRequest setStatsParams(@Nullable StatsParams params) {
        // A null argument is ignored and keeps what was merged before.
        if (params != null) {
            statsParams.putAll(params);
        }
        return this;
    }

    /** Stats recorded when this request is stopped (why it stopped). */
    public void setStopParams(@Nullable StatsParams params) {
        this.stopParams = params;
    }

    /** Stats params reported with this request: its own, plus the stop params if it was stopped. */
    @NonNull
    public StatsParams getExtra() {
        // Builds a new StatsParams on every call. Stop params are merged last, after the request's
        // own params.
        StatsParams extra = new StatsParams();
        extra.putAll(statsParams);
        if (stopParams != null) {
            extra.putAll(stopParams);
        }
        return extra;
    }

    @Override
    public String toString() {
        // Logs only the text length and list size, not the text itself.
        return "TtsRequest{scene='" + scene + "', reqId='" + reqId + "', textLength="
                + (text == null ? 0 : text.length()) + ", textList="
                + (textList == null ? 0 : textList.size()) + ", priority=" + priority
                + ", force=" + force + ", statsParams=" + statsParams + '}';
    }
}
