/*
 * Declares the lifecycle of the info-stream widget: set a position id, create it, then show, hide,
 * resume, pause, stop and destroy it, forwarding back presses and permission results.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.view.View;

import gg.gg.gg.lflw.gg.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * 代表 Smart Info View
 */
public interface IPrireRaWidget {

    void setPositionId(String positionId);

    /**
     * 创建 PrireRaView，在显示 PrireRaView 前，需要调用此方法进行创建
     */
    void create();

    void show();
    void hide();

    void resume();
    void pause();
    void stop();
    void destroy();
    /**
     * Receives whether a slide is in progress; what the returned boolean means is up to each
     * implementation.
     */
    boolean onBackPressed(boolean isSliding);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    View getView();

    NewsCardPagerPresenter getNewsCardPagerPresenter();
}
