/*
 * Contract for a pull-to-refresh header: its view, visibility, text and progress indicator.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    View getView();

    void show();

    void hide();

    void setText(String text);

    void setProgressVisible(boolean visible);
}
