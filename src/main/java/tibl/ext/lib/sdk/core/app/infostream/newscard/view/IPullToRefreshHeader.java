/*
 * Defines the header a pull-to-refresh view drives: its text, progress indicator, visibility and
 * backing View.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    void setText(String text);
    void setProgressVisible(boolean visible);
    void hide();
    void show();
    View getView();
}
