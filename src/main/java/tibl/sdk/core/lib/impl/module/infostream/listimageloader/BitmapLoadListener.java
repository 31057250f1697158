/*
 * Stage callbacks a loader invokes with the request's holder. BitmapDisplayManager's
 * implementation posts each one to the main thread, where only completion and failure change the
 * view.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

public interface BitmapLoadListener {
    //加载位图开始
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
    //加载位图完成
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);
    //加载位图失败
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);
    //加载位图被取消
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
