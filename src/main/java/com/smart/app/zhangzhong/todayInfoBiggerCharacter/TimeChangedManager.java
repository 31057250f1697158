/*
 * Relays the system's once-a-minute ACTION_TIME_TICK broadcast to registered listeners. register
 * installs one receiver on the application, and its flag stops repeated calls from adding a second
 * receiver. notifyTimeChanged walks the listener list from its end, so a listener that removes
 * itself in onTimeTick does not cause another to be skipped.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeChangedManager {

    private static TimeChangedManager sInstance = new TimeChangedManager();
    private boolean mIsRegistered = false;
    private List<OnTimeChangedListener> mListeners = new ArrayList<>();

    private TimeChangedManager() {

    }

    public static TimeChangedManager getInstance() {
        return sInstance;
    }

    private void notifyTimeChanged() {
        if (!AppUtils.isEmpty(mListeners)) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                OnTimeChangedListener listener = mListeners.get(i);
                listener.onTimeTick();
            }
        }
    }

    public void addOnTimeChangedListener(OnTimeChangedListener listener) {
        AppUtils.addIfAbsent(mListeners, listener);
    }

    public void register(Application app) {
        if (mIsRegistered) {
            return;
        }
        mIsRegistered = true;
        // ACTION_TIME_TICK reaches only receivers registered at runtime, which is why this uses
        // registerReceiver rather than the manifest.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    DebugLogUtil.d("TimeChangedManager", "onReceive ACTION_TIME_TICK");
                    notifyTimeChanged();
                }
            }
        }, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public void removeOnTimeChangedListener(OnTimeChangedListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public interface OnTimeChangedListener {

        void onTimeTick();
    }

}
