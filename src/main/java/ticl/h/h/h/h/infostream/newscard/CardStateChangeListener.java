/*
 * Callback for reporting a card container's horizontal move distance.
 */
package ticl.h.h.h.h.infostream.newscard;

public interface CardStateChangeListener {

	void onCardContainerHorizontalMove(float distance);
}
