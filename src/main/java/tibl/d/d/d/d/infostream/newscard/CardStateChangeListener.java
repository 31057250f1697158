package tibl.d.d.d.d.infostream.newscard;

/**
 * Receives horizontal movement of the card container.
 */
public interface CardStateChangeListener {
    /**
     * 卡片容器水平滑动事件
     *
     * @param offset 滑动偏移量
     */
    void onCardContainerHorizontalMove(float offset);
}
