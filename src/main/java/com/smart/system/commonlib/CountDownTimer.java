/*
 * Runs a countdown on a Handler. start fixes an end time on the elapsedRealtime clock and posts a
 * delayed message; each handled message reports the time left through onTick and schedules the
 * next one. pause records the moment it stopped and drops queued messages, and resume moves the
 * end time back by the paused span and posts at once. The state methods and the message handler
 * lock the same instance, so a tick never sees a half-made change. When time runs out, onTick(0)
 * is called and the timer goes idle; cancel stops ticks until start is called again.
 */
package com.smart.system.commonlib;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停、恢复、取消的倒计时
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private static int STATE_IDLE = 0;
    private static int STATE_RUNNING = 1;
    private static int STATE_PAUSED = 2;
    private static int STATE_CANCELLED = 3;


    // 总的倒计时时间时间
    private long mMillisInFuture;
    // 每次倒计时间隔时间
    private long mCountdownInterval;
    // 倒计时结束的时间点
    private long mStopTimeInFuture;
    // 暂停时的时间点
    private long mMillisPaused;
    // 状态
    private int mState = STATE_IDLE;

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the timer,
     * so the timer must be created on a looper thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (mState != STATE_RUNNING) {
                    // 暂停或者终止之后，不再运行
                    return;
                }
                // The remaining time is measured against the clock each time, not counted down by
                // intervals, so late messages do not make the timer drift.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onTick(0);
                    mState = STATE_IDLE;
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // 计算出回调onTick花的时间
                    long delay;
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // Example: with an interval of 1000, 400 ms left and onTick taking 50 ms, the
                    // next message comes in 350 ms, right at the end time.
                    if (millisLeft < mCountdownInterval) {
                        // 剩余时间不足一个间隔，在剩余时间结束时再报一次
                        delay = millisLeft - lastTickDuration;

                        // 特殊情况：onTick 占用的时间超过了剩余时间，立即发送
                        if (delay < 0) delay = 0;
                    } else {
                        // Example: with an interval of 1000 and onTick taking 2300 ms, the delay
                        // is -1300, then -300, then 700, so missed ticks are skipped rather than
                        // fired back to back.
                        delay = mCountdownInterval - lastTickDuration;
                        // 特殊情况：onTick 调用占用了整个间隔的时间
                        // 订正延时计算下次消息的时间
                        while (delay < 0) delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * 取消倒计时
     */
    public synchronized final void cancel() {
        mState = STATE_CANCELLED;
        mHandler.removeMessages(MSG);
    }

    /**
     * 暂停倒计时
     */
    public synchronized void pause() {
        if (mState == STATE_RUNNING) {
            mState = STATE_PAUSED;
            // 记录暂停的时间点
            mMillisPaused = SystemClock.elapsedRealtime();
            mHandler.removeMessages(MSG);
        }
    }

    /**
     * 恢复倒计时
     */
    public synchronized void resume() {
        if (mState == STATE_PAUSED) {
            mState = STATE_RUNNING;
            // 恢复时，将结束时间顺延暂停的时长
            final long millisPaused = SystemClock.elapsedRealtime() - mMillisPaused;
            mStopTimeInFuture += millisPaused;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * The previous state is not checked, so calling start on a running timer resets the end time
     * and the interval.
     */
    public synchronized final CountDownTimer start(long millisInFuture, long countdownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countdownInterval;
        mState = STATE_RUNNING;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // A message that is already queued is reused instead of adding a second one, so the first
        // tick after a restart can arrive sooner than countdownInterval.
        if (!mHandler.hasMessages(MSG)) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), countdownInterval);
        }
        return this;
    }

    protected abstract void onTick(long millisUntilFinished);
}
