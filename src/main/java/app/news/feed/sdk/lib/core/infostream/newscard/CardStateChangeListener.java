package app.news.feed.sdk.lib.core.infostream.newscard;

/**
 * Notified while the card container moves sideways.
 */
public interface CardStateChangeListener {
    /**
     * @param deltaX x 差值
     */
    void onCardContainerHorizontalMove(float deltaX);
}
