/*
 * Holds mutable options for one speech request, built with obtain() and chained setters. The
 * statistics map is final and created with the object, so setStatsParams and appendStatsParams
 * both merge into it and never replace it.
 */
package com.smart.system.commonlib.module.tts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

/**
 * Options for one speech request. Setters return this so calls can be chained.
 */
public class SpeakParams {
    private boolean force = false; // default false
    private String scene; // 业务场景id
    /**
     * priority defaults to 0. scene and reqId default to null.
     */
    private int priority; // 优先级
    @Nullable
    private String reqId; // 请求ID
    /**
     * getStatsParams returns this same map, so entries changed through the getter also change this
     * request's stats.
     */
    @NonNull
    private final StatsParams statsParams = new StatsParams();
    private boolean goSettingsWhenError = false;

    private String speakStr; // 播报语音内容
    private List<String> segments; // 播报语音内容，已经拆分成list

    /**
     * Returns a new instance on each call; nothing is pooled or reused.
     */
    public static SpeakParams obtain() {
        return new SpeakParams();
    }

    /** Same as appendStatsParams. */
    public SpeakParams setStatsParams(@Nullable StatsParams params) {
        // Existing entries are not cleared first: setting {a=1} and then {b=2} leaves both a and b
        // in the map.
        return appendStatsParams(params);
    }

    public SpeakParams appendStatsParams(@Nullable StatsParams params) {
        if (params != null) {
            // putAll overwrites keys that are already present. A null argument changes nothing.
            this.statsParams.putAll(params);
        }
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    @Nullable
    public String getReqId() {
        return this.reqId;
    }

    public String getScene() {
        return this.scene;
    }

    public List<String> getSegments() {
        return this.segments;
    }

    public String getSpeakStr() {
        return this.speakStr;
    }

    @NonNull
    public StatsParams getStatsParams() {
        return this.statsParams;
    }

    public boolean isForce() {
        return this.force;
    }

    public boolean isGoSettingsWhenError() {
        return goSettingsWhenError;
    }

    /**
     * Each setter assigns the value and returns this, so when a chain sets the same option twice,
     * the last call wins.
     */
    public SpeakParams setForce(boolean force) {
        this.force = force;
        return this;
    }

    public SpeakParams setGoSettingsWhenError(boolean goSettingsWhenError) {
        this.goSettingsWhenError = goSettingsWhenError;
        return this;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public SpeakParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public SpeakParams setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public SpeakParams setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public SpeakParams setSpeakStr(String speakStr) {
        this.speakStr = speakStr;
        return this;
    }

    @Override
    public String toString() {
        // Prints the length of speakStr, not the text itself, and leaves segments out.
        return "SpeakParams{" +
                "scene='" + scene + '\'' +
                ", speakStr长度='" + CommonUtils.safeLength(speakStr) + '\'' +
                ", reqId='" + reqId + '\'' +
                ", force='" + force + '\'' +
                ", statsParams='" + statsParams + '\'' +
                ", goSettingsWhenError='" + goSettingsWhenError + '\'' +
                ", priority=" + priority +
                '}';
    }
}
