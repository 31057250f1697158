/*
 * Contract for a widget driven by its host through lifecycle calls, visibility changes and
 * forwarded back-key and permission results, plus a position id setter and access to its
 * NewsCardPagerPresenter.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.view.View;

import ticl.module.sdk.lib.core.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;

public interface IPrireRaWidget {
    void create();

    View getView();

    void destroy();

    void show();

    void hide();

    void resume();

    void pause();

    void stop();

    boolean onBackPressed(boolean backkey);

    void onRequestPermissionsResult(int requestCode,
                                    String permissions[], int[] grantResults);

    void setPositionId(String positionId);

    NewsCardPagerPresenter getNewsCardPagerPresenter();
}
