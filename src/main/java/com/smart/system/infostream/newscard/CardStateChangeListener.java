package com.smart.system.infostream.newscard;

/**
 * Receives the horizontal movement of the card container.
 */
public interface CardStateChangeListener {

    /**
     * invoked when the card container moves horizontally
     * @param percent horizontal move amount
     */
    void onCardContainerHorizontalMove(float percent);
}
