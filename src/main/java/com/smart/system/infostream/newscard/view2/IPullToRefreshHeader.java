/*
 * Contract for a pull-to-refresh header: visibility, status text, progress indicator, backing
 * view.
 */
package com.smart.system.infostream.newscard.view2;

import android.view.View;

public interface IPullToRefreshHeader {
    void hide();
    void show();
    void setText(String text);
    View getView();
    void setProgressVisible(boolean visible);
}
