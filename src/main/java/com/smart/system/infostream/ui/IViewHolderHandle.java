/*
 * Contract for view holders: grant or deny focus, report focus state and position, and intercept
 * focus.
 */
package com.smart.system.infostream.ui;

import com.smart.system.infostream.newscard.FnRunnable;

public interface IViewHolderHandle {

    boolean handleFocusGranted(FnRunnable<Void> runnable);

    void handleFocusDenied(boolean isPause);
    boolean isFocusRunning();

    int getPosition();

    boolean onInterceptFocus();
}
