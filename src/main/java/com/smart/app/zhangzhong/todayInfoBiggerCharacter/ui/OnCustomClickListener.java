/*
 * Debounces clicks using wall-clock time. onCustomClick runs only when more than 500 ms have
 * passed since the last accepted click. Rejected clicks do not restart the wait.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime > 500) {
            lastClickTime = curTime;
            onCustomClick(v);
        }
    }

    public void onCustomClick(View v) {
    }
}
