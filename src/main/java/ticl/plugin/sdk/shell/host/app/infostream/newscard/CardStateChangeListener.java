package ticl.plugin.sdk.shell.host.app.infostream.newscard;

/**
 * 资讯卡片页面滑动事件
 */

public interface CardStateChangeListener {
    /**
     * 门户页滑动事件
     * @param dx 页面位移比率
     */
    void onCardContainerHorizontalMove(float dx);
}
