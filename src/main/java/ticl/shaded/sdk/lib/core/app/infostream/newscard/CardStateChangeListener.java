/*
 * Callback reporting a card container's horizontal movement as a rate.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

public interface CardStateChangeListener {
    void onCardContainerHorizontalMove(float rate);
}
