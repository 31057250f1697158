package com.smart.system.videoplayer.videoplayer.player;

import android.os.SystemClock;

/**
 * Play-time record of one data source: total duration, the furthest position reached, the
 * position of the current run and the wall time actually spent playing (ms).
 */
public class PlayerBehaviorAnalysis {
    private long mTotalDuration;
    private long mMaxPlayDuration;
    private long mCurrentPlayDuration;
    private long mRealPlayDuration;
    /**
     * -1 means no span is running. Any value from 0 up is a start time on the elapsedRealtime
     * clock, which keeps counting in deep sleep.
     */
    private long mPlayStartAt = -1;

    public void onProgress(long duration, long position) {
        // A duration of 0 or less keeps the last known total.
        if (duration > 0) {
            mTotalDuration = duration;
        }
        mCurrentPlayDuration = position;
        // Only grows: seeking back lowers the current position but not the maximum.
        if (position > mMaxPlayDuration) {
            mMaxPlayDuration = position;
        }
    }

    /** Playback (re)started: real play time counts from now. */
    public void onPlayStart() {
        // A second start while running keeps the first start time, so no time is counted twice.
        if (mPlayStartAt < 0) {
            mPlayStartAt = SystemClock.elapsedRealtime();
        }
    }

    /** Playback paused, completed, failed or released: the running span is added up. */
    public void onPlayStop() {
        if (mPlayStartAt >= 0) {
            mRealPlayDuration += SystemClock.elapsedRealtime() - mPlayStartAt;
            mPlayStartAt = -1;
        }
    }

    public long getTotalDuration() {
        return mTotalDuration;
    }

    public long getMaxPlayDuration() {
        return mMaxPlayDuration;
    }

    public long getCurrentPlayDuration() {
        return mCurrentPlayDuration;
    }

    public long getRealPlayDuration() {
        // Includes the span still running, without ending it: 10 s stopped plus 5 s running gives
        // 15000.
        long running = mPlayStartAt >= 0 ? SystemClock.elapsedRealtime() - mPlayStartAt : 0;
        return mRealPlayDuration + running;
    }
}
