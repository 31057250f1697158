package tibl.e.e.e.e.infostream.newscard;

/**
 * 卡片状态变化监听器
 */
public interface CardStateChangeListener {
    /**
     * 卡片容器被水平移动时触发
     */
    void onCardContainerHorizontalMove(float offset);
}
