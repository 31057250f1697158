/*
 * Contract for a news widget that a host drives through its own lifecycle: create, show, hide,
 * pause, resume, stop and destroy. It also covers back-press and permission-result forwarding,
 * access to its View and presenter, and setting its position id.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.view.View;

import tibl.sdk.lib.module.core.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * 新闻插屏 对外接口
 */
public interface IPrireRaWidget {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    View getView();

    /**
     * 新闻插屏 创建
     */
    void create();

    /**
     * 新闻插屏 显示
     */
    void show();

    /**
     * 新闻插屏 隐藏
     */
    void hide();

    /**
     * 新闻插屏 销毁
     */
    void destroy();

    void pause();

    void stop();

    void resume();

    boolean onBackPressed(boolean fromKey);

    NewsCardPagerPresenter getNewsCardPagerPresenter();

    /**
     * 设置 positionId
     *
     * @param positionId
     */
    void setPositionId(String positionId);
}
