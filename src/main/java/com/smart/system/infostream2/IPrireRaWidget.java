package com.smart.system.infostream2;

import android.view.View;

import gg.gg.gg.lflw.gg.a.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * Lifecycle of an info-stream widget; callers drive create, show/hide, resume/pause, stop and
 * destroy.
 */
public interface IPrireRaWidget {


    void setPositionId(String positionId);

    void create();


    void show();

    void hide();

    void resume();

    void pause();

    void stop();

    void destroy();

    boolean onBackPressed(boolean isTriggeredByKeyDown);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    View getView();

    NewsCardPagerPresenter getNewsCardPagerPresenter();
}
