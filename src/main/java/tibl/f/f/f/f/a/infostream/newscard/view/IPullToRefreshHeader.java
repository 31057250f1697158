package tibl.f.f.f.f.a.infostream.newscard.view;

import android.view.View;

/**
 * Contract for the pull-to-refresh header: show or hide it, expose its view, and set its text and
 * progress bar.
 */
public interface IPullToRefreshHeader {
    /**
     *  显示刷新的头部
     */
    void show();

    /**
     *  隐藏刷新的头部
     */
    void hide();

    /**
     *  获取刷新view
     * @return 头部刷新的view
     */
    View getView();

    /**
     *  设置显示文案
     * @param text 显示文案的text
     */
    void setText(String text);

    /**
     *  设置显示进度条
     * @param visible 是否显示进度条
     */
    void setProgressVisible(boolean visible);
}
