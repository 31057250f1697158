/*
 * Four callbacks a loader uses to report a holder's progress; the display manager's implementation
 * forwards each one to its UI handler.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

public interface BitmapLoadListener {

    public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
