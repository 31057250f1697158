/*
 * Callback reporting horizontal movement of the card container as a factor.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

public interface CardStateChangeListener {
    void onCardContainerHorizontalMove(float factor);
}
