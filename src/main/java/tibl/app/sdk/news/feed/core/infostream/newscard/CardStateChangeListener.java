/*
 * Callback reporting a card container's horizontal movement as a float percent.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

public interface CardStateChangeListener {
    void onCardContainerHorizontalMove(float percent);

}
