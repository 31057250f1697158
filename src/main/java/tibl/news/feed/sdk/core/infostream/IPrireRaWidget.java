/*
 * Contract for an embeddable feed widget: the host creates it, forwards lifecycle calls,
 * permission results and back presses to it, and reads its view and card pager presenter.
 */
package tibl.news.feed.sdk.core.infostream;

import android.view.View;

import tibl.g.g.g.g.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget
{
    View getView();
    void create();

    void destroy();
    void hide();
    void show();
    void stop();
    void resume();
    void pause();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void setPositionId(String positionId);
    NewsCardPagerPresenter getNewsCardPagerPresenter();
    boolean onBackPressed(boolean hasSideSlidePrireRaSDK);
}
