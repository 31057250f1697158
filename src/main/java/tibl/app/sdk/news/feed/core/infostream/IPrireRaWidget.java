/*
 * Declares the public contract of an embeddable feed widget: the host gets its View, sets a
 * position id, shows or hides it, forwards Activity-style lifecycle calls (create, resume, pause,
 * stop, destroy), permission results and back presses, and can reach its NewsCardPagerPresenter.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.view.View;

import tibl.e.e.e.e.a.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * 信息流Widget对外Api接口定义
 */
public interface IPrireRaWidget {
    /**
     * 获取view
     */
    View getView();

    void setPositionId(String positionId);

    /**
     * 显示该view
     */
    void show();

    /**
     * 隐藏该view
     */
    void hide();

    /**
     * 恢复界面
     */
    void resume();

    /**
     * 暂停界面
     */
    void pause();

    /**
     * 销毁界面
     */
    void destroy();

    /**
     * 界面创建
     */
    void create();

    /**
     * 停止界面
     */
    void stop();

    /**
     * 可以通过此方法来获取{@link NewsCardPagerPresenter}
     */
    NewsCardPagerPresenter getNewsCardPagerPresenter();

    /**
     * 有权限申请时需要调用
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 返回键被按下
     *
     * @param fromUser 是否由用户操作
     * @return 是否消费了事件
     */
    boolean onBackPressed(boolean fromUser);
}
