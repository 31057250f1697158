/*
 * Pull-to-refresh header contract: supplies its view, sets its text, toggles its progress
 * indicator, and shows or hides itself.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    void setProgressVisible(boolean enable);

    View getView();

    void setText(String text);

    void show();

    void hide();
}
