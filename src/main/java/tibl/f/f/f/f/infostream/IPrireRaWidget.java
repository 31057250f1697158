package tibl.f.f.f.f.infostream;

import android.view.View;

import tibl.f.f.f.f.infostream.newspagercard.presenter.NewsCardPagerPresenter;

/**
 * 资讯流SDK库主页面接口
 */
public interface IPrireRaWidget {

    /**
     * 创建时的回调，执行初始化
     */
    void create();

    /**
     * 资讯页所属activity onResume()回调的时候调用
     */
    void resume();

    /**
     * 资讯页所属activity onPause()回调的时候调用
     */
    void pause();

    /**
     * 资讯页所属activity onStop()回调的时候调用
     */
    void stop();

    /**
     * 该资讯页不再使用时调用
     * 例如：资讯页所属activity onDestroy()回调的时候调用
     */
    void destroy();

    /**
     * 资讯页显示
     */
    void show();

    /**
     * 资讯页隐藏
     */
    void hide();

    /**
     * 设置广告位
     *
     * @param positionId 广告位id
     */
    void setPositionId(String positionId);

    /**
     * 资讯页所在宿主拦截返回键事件在此处触发
     *  @param needKillYourself true 需要杀死自身
     *  @return 返回键事件是否已被处理
     */
    boolean onBackPressed(boolean needKillYourself);

    /**
     * 宿主activity回调了onRequestPermissionsResult()时需要调用
     *
     * @param requestCode  请求权限时的标示码，用于区分多个不同的请求
     * @param permissions  请求的权限
     * @param grantResults 结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    
    /**
     * 获取实现类的view，将此view添加到资讯页所在页面的具体操作
     * @return 根视图
     */
    View getView();

    /**
     * Presenter behind the card pager shown on this page.
     */
    NewsCardPagerPresenter getNewsCardPagerPresenter();
}
