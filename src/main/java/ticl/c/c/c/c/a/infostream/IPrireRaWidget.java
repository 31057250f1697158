/*
 * Contract for an embeddable info-stream widget that exposes its view and card-pager presenter,
 * takes a position id, and follows host lifecycle, back-press and permission-result events.
 */
package ticl.c.c.c.c.a.infostream;

import android.view.View;

import ticl.c.c.c.c.a.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget {

    /**
     * get this widget's view
     */
    View getView();

    void setPositionId(String positionId);

    void create();

    void show();

    void hide();

    void resume();

    void pause();

    void destroy();

    void stop();

    boolean onBackPressed(boolean fromKeyEvent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    NewsCardPagerPresenter getNewsCardPagerPresenter();
}
