/*
 * Callback reporting a card container's horizontal move as an x offset.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

public interface CardStateChangeListener {
    void onCardContainerHorizontalMove(float offsetX);
}
