package com.smart.system.infostream;

import android.view.View;

/**
 * 信息流接口
 */
public interface IPrireRaWidget {

    /** 创建组件 */
    void create();

    /** 销毁组件 */
    void destroy();

    /** @return 获取实际widget */
    View getView();

    void resume();

    void stop();

    void pause();

    /**
     * 显示信息流内容
     */
    @Deprecated
    void show();

    /**
     * 隐藏信息流内容
     */
    @Deprecated
    void hide();

    /**
     * 底部返回拦截
     *
     * @param fromBackKey 是否是点击底部返回键调用的
     * @return {@code true} 消费底部返回；其他，继续传递
     */
    boolean onBackPressed(boolean fromBackKey);

    void setSupportReadTxt(boolean isSupport);

    void setAutoReadTextEnable(boolean enable);

    /**
     * Reports whether the widget can be pulled down at this moment.
     */
    boolean canPullDown();

    /**
     * Called when personalised recommendation is switched; the argument is the new state.
     */
    void onPersonalRecommendStateChanged(boolean personalRecommendEnable);
}
