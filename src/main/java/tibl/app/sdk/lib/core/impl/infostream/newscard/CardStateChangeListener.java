/*
 * Callback for a horizontal move of a card container.
 */
package tibl.app.sdk.lib.core.impl.infostream.newscard;

public interface CardStateChangeListener {

    void onCardContainerHorizontalMove(float realDx);
}
