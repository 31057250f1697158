/*
 * Header contract: exposes its View and lets callers toggle progress, set its text, and show or
 * hide it.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    public View getView();
    public void setProgressVisible(boolean show);
    public void setText(String text);
    public void hide();
    public void show();
}
