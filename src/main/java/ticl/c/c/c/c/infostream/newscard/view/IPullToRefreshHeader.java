/*
 * Contract for a pull-to-refresh header view exposing its text, progress and visibility.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {

    View getView();

    void setText(String text);

    void setProgressVisible(boolean visible);

    void show();

    void hide();
}
