/*
 * Stage callbacks for one load task, each passing back that task's holder. The display manager
 * turns each one into a main-thread message.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

public interface BitmapLoadListener {
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
