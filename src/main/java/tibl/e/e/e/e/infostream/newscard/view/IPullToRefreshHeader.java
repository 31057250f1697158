/*
 * Contract for the pull-to-refresh header: exposes its view and controls visibility, text and
 * progress.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.view.View;

/**
 * 滑动过程中头部信息展示区域
 */
public interface IPullToRefreshHeader {
    View getView();

    void hide();

    void show();

    void setText(String text);

    void setProgressVisible(boolean visible);
}
