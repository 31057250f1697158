/*
 * Declares the lifecycle and visibility contract of an embeddable info stream widget, including
 * back-press and permission-result forwarding, its view and its news card pager presenter.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.view.View;

import tibl.g.g.g.g.a.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget {

    void create();

    void destroy();

    NewsCardPagerPresenter getNewsCardPagerPresenter();

    View getView();

    void hide();

    boolean onBackPressed(boolean isFullScreenMode);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void pause();

    void resume();

    void setPositionId(String positionId);

    void show();

    void stop();
}
