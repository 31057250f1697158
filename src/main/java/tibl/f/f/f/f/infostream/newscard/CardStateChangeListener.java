package tibl.f.f.f.f.infostream.newscard;

/**
 * Callback given a float percent as the card container moves horizontally.
 */
public interface CardStateChangeListener {

    void onCardContainerHorizontalMove(float percent);
}
