/*
 * Four load events; the display manager forwards each to the main thread, acting only on completed
 * and failed.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

public interface BitmapLoadListener {
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
