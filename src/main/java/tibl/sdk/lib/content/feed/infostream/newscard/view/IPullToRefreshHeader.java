/*
 * Contract for a pull-to-refresh header: its message text, progress indicator, visibility and
 * backing View.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    void setText(String text);
    View getView();
    void setProgressVisible(boolean visible);
    void hide();
    void show();
}
