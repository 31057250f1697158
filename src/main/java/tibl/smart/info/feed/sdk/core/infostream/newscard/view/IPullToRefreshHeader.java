/*
 * Contract for a pull-to-refresh header: its view, progress visibility, text and show/hide
 * control.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.view.View;

public interface IPullToRefreshHeader {
    View getView();

    void setProgressVisible(boolean visible);

    void setText(String text);

    void show();

    void hide();
}
