/*
 * Lifecycle contract for an embeddable feed widget: the host creates and destroys it and forwards
 * pause, resume, stop, back presses and permission results, plus hide and show calls as it leaves
 * or returns to screen.
 */
package tibl.f.f.f.f.a.infostream;

import android.view.View;

import tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget {
    void create();

    void destroy();

    View getView();

    boolean onBackPressed(boolean fromPrivacy);

    void pause();

    void resume();

    void hide();//从屏幕上移除了

    void show();//再次显示在屏幕上

    void stop();

    NewsCardPagerPresenter getNewsCardPagerPresenter();
    void setPositionId(String positionId);

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);
}
