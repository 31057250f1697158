// Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here:
// start() answers, on the main thread, with the location the run has set through
// setStandInLocation(), or else with a BDLocation of type TypeCriteriaException (no location).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile boolean sAgreePrivacy;
    private static volatile BDLocation sStandInLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        // Only stored: this constructor never throws, whereas the Baidu SDK's throws unless
        // privacy was agreed first.
        sAgreePrivacy = agree;
    }

    /** Sets the location every later start() answers with; null means no location. */
    public static void setStandInLocation(BDLocation location) {
        sStandInLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation answer = sStandInLocation;
                if (answer == null) {
                    answer = new BDLocation();
                    answer.setLocType(BDLocation.TypeCriteriaException);
                }
                List<BDAbstractLocationListener> listeners;
                synchronized (LocationClient.this) {
                    listeners = new ArrayList<>(mListeners);
                }
                for (BDAbstractLocationListener l : listeners) {
                    l.onReceiveLocation(answer);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
