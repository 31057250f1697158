/*
 * Contract between a host screen and one news-feed widget. The host creates the widget's data,
 * embeds the View from getView, and forwards resume, pause, stop, show and hide along with
 * permission results and back presses. It calls destroy at the end. A position id can be set, and
 * the widget exposes its NewsCardPagerPresenter.
 */
package tibl.d.d.d.d.infostream;

import android.view.View;

import tibl.d.d.d.d.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * 负责单个信息流widget的处理，新闻列表
 *
 */
public interface IPrireRaWidget {

    /**
     * 创建widget数据
     *
     */
    void create();

    /**
     * 返回widget对应的view结构
     *
     * @return
     */
    View getView();

    void setPositionId(String positionId);

    public NewsCardPagerPresenter getNewsCardPagerPresenter();

    /**
     * 当widget被销毁时，该函数会被调用，调用该函数后，请不要再保留widget的引用，请及时将其置为null
     */
    void destroy();

    /**
     * 在界面onResume中需要调用该方法，在Activity，Broadcast等地方使用的时候必须保证该函数被正确调用。
     */
    void resume();

    /**
     * 在界面onStop中需要调用该方法，在Activity，Broadcast等地方使用的时候必须保证该函数被正确调用。
     */
    void stop();

    /**
     * 请求请求返回平台传递参数
     *
     * @param requestCode  请求返回码
     * @param permissions  请求权限列表
     * @param grantResults 请求权限结果列表
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 如果需要处理自定义的后退键（例如切换栏目等），则需要在返回时调用该函数，如果widget自己处理了栏目的切换，则返回true，不需要再处理后退键，反之则会返回false。
     * 如果希望widget返回false，可以将该标志传入
     *
     * @param consumeBackPressRequest
     * @return
     */
    boolean onBackPressed(boolean consumeBackPressRequest);

    void show();

    void hide();

    void pause();
}
