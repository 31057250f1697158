/*
 * Progress callbacks for one load request, each receiving that request's holder; the display
 * manager turns them into main-thread messages.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

public interface BitmapLoadListener {
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
