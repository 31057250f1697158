/*
 * Contract a host uses to drive an embeddable widget through its lifecycle and visibility changes,
 * pass it back presses and permission results, and reach its view and news pager presenter.
 */
package ticl.h.h.h.h.infostream;

import android.view.View;

import ticl.h.h.h.h.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget {
    void create();

    void destroy();

    NewsCardPagerPresenter getNewsCardPagerPresenter();

    View getView();

    void hide();

    boolean onBackPressed(boolean result);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void pause();

    void resume();

    void setPositionId(String positionId);

    void show();

    void stop();
}
