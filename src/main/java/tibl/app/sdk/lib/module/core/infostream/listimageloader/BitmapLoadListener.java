package tibl.app.sdk.lib.module.core.infostream.listimageloader;

/**
 * 图片下载监听器
 */

public interface BitmapLoadListener {
    /**
     * 取消加载
     */
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载成功
     *
     * @param bitmapLoadHolder
     */
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载失败
     */
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 开始加载
     */
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
}
