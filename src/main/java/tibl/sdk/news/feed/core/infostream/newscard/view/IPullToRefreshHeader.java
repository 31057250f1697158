/*
 * Describes a pull-to-refresh header: its view, visibility, progress indicator and status text.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    View getView();

    void hide();

    void show();

    void setProgressVisible(boolean visible);

    void setText(String text);
}
