/*
 * Contract for an embeddable widget that a host drives through lifecycle calls and to which it
 * forwards back presses and permission results. The host also sets a position id and reads back
 * the widget's view and its news pager presenter.
 */
package ticl.c.c.c.c.infostream;

import android.view.View;

import ticl.c.c.c.c.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public abstract interface IPrireRaWidget
{
    public abstract void create();

    public abstract void destroy();

    public abstract NewsCardPagerPresenter getNewsCardPagerPresenter();

    public abstract View getView();

    public abstract void hide();

    public abstract boolean onBackPressed(boolean force);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void pause();

    public abstract void resume();

    public abstract void setPositionId(String positionId);

    public abstract void show();

    public abstract void stop();
}
