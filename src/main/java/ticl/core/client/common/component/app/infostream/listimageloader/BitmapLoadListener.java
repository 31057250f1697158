/*
 * Lifecycle callbacks for one load request; the display manager forwards each to the main thread
 * but acts only on completion and failure.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

public interface BitmapLoadListener {
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
}
