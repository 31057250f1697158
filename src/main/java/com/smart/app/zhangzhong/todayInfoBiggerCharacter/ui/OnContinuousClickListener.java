/*
 * Calls onContinuousClick when five clicks land within 3000 ms. It keeps a sliding window of the
 * last five uptime timestamps. A click fires only if the oldest timestamp is still inside the
 * window.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class OnContinuousClickListener implements View.OnClickListener {
    private long[] clickTimestamps = new long[5];

    @Override
    public void onClick(View v) {
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 3000)) {
            onContinuousClick(v);
            // Clearing the window means a sixth click cannot fire again at once; five new clicks
            // are needed. The zeroed entries fail the check unless uptime itself is under 3000 ms.
            clickTimestamps = new long[5];
        }
    }

    protected abstract void onContinuousClick(View v);
}
