/*
 * Contract for a pull-to-refresh header: message text, progress visibility, showing, hiding, and
 * exposing its view.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.view.View;

public interface IPullToRefreshHeader {
    void setText(String text);

    void setProgressVisible(boolean isVisible);

    void hide();

    void show();

    View getView();

}
