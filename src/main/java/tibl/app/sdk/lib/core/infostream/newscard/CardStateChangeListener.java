/*
 * Callback that reports a card container's horizontal movement by moveX.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

public interface CardStateChangeListener {
	void onCardContainerHorizontalMove(float moveX);
}
