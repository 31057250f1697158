package com.smart.system.commonlib.util.message;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs scheduled messages when they fall due and tells listeners when the clock moves (minute
 * tick, time or time zone set). A message is checked on the main thread at its due time and again
 * on every clock broadcast, so one due while the process slept still runs at the next tick.
 * Scheduling a tag again replaces the earlier message of that tag.
 */
public class MessageCenter {
    private static final String TAG = "MessageCenter";

    /** Called on the main thread when the minute ticks or the time/time zone is changed. */
    public interface TimeChangeListener {
        void onTimeChanged();
    }

    private static final class Holder {
        private static final MessageCenter INSTANCE = new MessageCenter();
    }

    public static MessageCenter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Checks run on the main thread. postDelayed counts uptime, which stops in deep sleep, so
     * clock broadcasts check messages again.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One entry per tag, guarded by its own lock.
     */
    private final Map<String, Entry> mPending = new HashMap<>();
    private final List<TimeChangeListener> mTimeListeners = new ArrayList<>();
    private boolean mInitialized = false;

    private static final class Entry {
        final PendingMessage message;
        final ArgRunnable<PendingMessage> runnable;
        final Runnable check;

        Entry(PendingMessage message, ArgRunnable<PendingMessage> runnable, Runnable check) {
            this.message = message;
            this.runnable = runnable;
            this.check = check;
        }
    }

    private MessageCenter() {
    }

    /** Starts listening to clock broadcasts. Calling it again does nothing. */
    public synchronized void init(Application application) {
        if (mInitialized || application == null) {
            return;
        }
        // Set before registering, so a failed registration is not retried. ACTION_TIME_TICK
        // reaches only receivers registered at runtime.
        mInitialized = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        try {
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onClockChanged();
                }
            }, filter);
        } catch (Exception e) {
            LogUtils.e(TAG, "registerReceiver", e);
        }
    }

    public void addTimeChangeListener(TimeChangeListener listener) {
        synchronized (mTimeListeners) {
            if (listener != null && !mTimeListeners.contains(listener)) {
                mTimeListeners.add(listener);
            }
        }
    }

    public void removeTimeChangeListener(TimeChangeListener listener) {
        synchronized (mTimeListeners) {
            mTimeListeners.remove(listener);
        }
    }

    /** Runs runnable (with the message as its argument) once the message's time has come. */
    public void schedule(final PendingMessage message, ArgRunnable<PendingMessage> runnable) {
        if (message == null || runnable == null) {
            return;
        }
        // Removes the earlier check for this tag so it cannot fire the old message.
        cancel(message.getTag());
        Runnable check = new Runnable() {
            @Override
            public void run() {
                fireIfDue(message.getTag());
            }
        };
        synchronized (mPending) {
            mPending.put(message.getTag(), new Entry(message, runnable, check));
        }
        // Past trigger times are clamped to 0 and run on the next main-loop pass. Example: due at
        // now + 30000 gives a 30000 ms delay.
        long delay = Math.max(0L, message.getTriggerAtMillis() - System.currentTimeMillis());
        mHandler.postDelayed(check, delay);
        LogUtils.d(TAG, "schedule %s, delay:%d", message, delay);
    }

    /** Drops the pending message of this tag, if any. */
    public void cancel(String tag) {
        Entry removed;
        synchronized (mPending) {
            removed = mPending.remove(tag);
        }
        if (removed != null) {
            mHandler.removeCallbacks(removed.check);
        }
    }

    /**
     * True from schedule until the message starts running or is cancelled.
     */
    public boolean isPending(String tag) {
        synchronized (mPending) {
            return mPending.containsKey(tag);
        }
    }

    private void fireIfDue(String tag) {
        Entry entry;
        synchronized (mPending) {
            entry = mPending.get(tag);
            if (entry == null) {
                return;
            }
            long now = System.currentTimeMillis();
            if (entry.message.getTriggerAtMillis() > now) {
                // The clock was set back: wait again.
                mHandler.removeCallbacks(entry.check);
                // Waits again for only the remaining time.
                mHandler.postDelayed(entry.check, entry.message.getTriggerAtMillis() - now);
                return;
            }
            // The entry is removed before the runnable runs. The runnable can therefore schedule
            // the same tag again, and isPending is false inside it.
            mPending.remove(tag);
        }
        // Drops the posted check when a clock broadcast fired the message first.
        mHandler.removeCallbacks(entry.check);
        ArgRunnable.call(entry.runnable, entry.message);
    }

    private void onClockChanged() {
        List<String> tags;
        synchronized (mPending) {
            // Takes a snapshot, because fireIfDue removes entries during the loop.
            tags = new ArrayList<>(mPending.keySet());
        }
        for (String tag : tags) {
            fireIfDue(tag);
        }
        List<TimeChangeListener> listeners;
        synchronized (mTimeListeners) {
            listeners = new ArrayList<>(mTimeListeners);
        }
        // Listeners are told of the change only after due messages have run.
        for (TimeChangeListener l : listeners) {
            l.onTimeChanged();
        }
    }
}
