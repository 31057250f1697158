/*
 * Holds the four layout view ids of one widget news slot (container, title, image, play icon), set
 * once by the constructor and read by fillNewsView.
 */
package com.smart.system.infostream.ui.launchWidget;

import androidx.annotation.IdRes;

public class RemoteNewsView {
    @IdRes
    final int containerId;
    @IdRes
    final int titleTextViewId;
    @IdRes
    final int imageViewId;
    @IdRes
    final int playViewId;

    public RemoteNewsView(int containerId, int titleTextViewId, int imageViewId, int playViewId) {
        this.containerId = containerId;
        this.titleTextViewId = titleTextViewId;
        this.imageViewId = imageViewId;
        this.playViewId = playViewId;
    }
}
