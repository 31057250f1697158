/*
 * Callback receiving a float value whenever the card container moves horizontally.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

public interface CardStateChangeListener {

    void onCardContainerHorizontalMove(float carivewTop);
}
