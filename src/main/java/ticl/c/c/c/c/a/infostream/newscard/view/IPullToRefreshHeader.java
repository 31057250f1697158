/*
 * The contract for a pull-to-refresh header: its view, visibility, status text and progress
 * indicator.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    View getView();
    void show();
    void hide();
    void setText(String text);
    void setProgressVisible(boolean visible);
}
