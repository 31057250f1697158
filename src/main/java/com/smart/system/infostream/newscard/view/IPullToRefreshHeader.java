/*
 * Contract for a pull-to-refresh header: visibility, status text, progress indicator, and its
 * height and release distance.
 */
package com.smart.system.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {

    void show();
    void hide();

    void setText(String text);
    void setProgressVisible(boolean visible);

    View getView();
    int getReleaseRefreshDistance();
    int getHeadHeight();
}
