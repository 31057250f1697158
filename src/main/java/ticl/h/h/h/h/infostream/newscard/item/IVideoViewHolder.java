package ticl.h.h.h.h.infostream.newscard.item;

/**
 * Operations a list holder offers for inline video playback, clickable tips and its bottom ad.
 */
public interface IVideoViewHolder {
    void playIfNeed();

    boolean isVideoPlaying();

    void releaseVideoIfPlaying();

    int getPosition();

    boolean canPlayDirectly();

    void removeBottomAd(boolean notifyRefresh, boolean callFromUser);

    void hideClickableTips();

    void showClickableTips();

    boolean isClickableTipsShowing();

    /**
     * return true if a smart video view has focus, false otherwise
     */
    boolean hasSmartVideoViewFocus();
}
