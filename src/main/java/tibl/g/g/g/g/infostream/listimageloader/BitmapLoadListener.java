/*
 * Progress callbacks for one holder. BitmapDisplayManager forwards each one to its main-thread
 * handler, which acts only on completed and failed.
 */
package tibl.g.g.g.g.infostream.listimageloader;

/**
 * 图片加载状态回调接口
 */
public interface BitmapLoadListener {
    /**
     * 加载被撤销时会调用
     */
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载成功完成时调用
     */
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载失败时会调用
     */
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
}
