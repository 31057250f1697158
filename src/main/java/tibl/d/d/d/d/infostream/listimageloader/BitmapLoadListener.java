package tibl.d.d.d.d.infostream.listimageloader;

/**
 * 加载Bitmap时监听,通知使用者，不涉及缓存
 */
public interface BitmapLoadListener {

    /**
     * 任务被取消
     */
    void loadBitmapCanceled(final BitmapLoadHolder bitmapLoadHolder);

    /**
     * 任务成功
     */
    void loadBitmapCompleted(final BitmapLoadHolder bitmapLoadHolder);

    /**
     * 任务失败
     */
    void loadBitmapFailed(final BitmapLoadHolder bitmapLoadHolder);

    /**
     * 开始执行任务
     */
    void loadBitmapStart(final BitmapLoadHolder bitmapLoadHolder);
}
