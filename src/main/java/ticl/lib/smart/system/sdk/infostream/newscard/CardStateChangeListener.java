/*
 * Callback reporting how far a card container moved horizontally.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

public interface CardStateChangeListener {
    void onCardContainerHorizontalMove(float deltaX);
}
