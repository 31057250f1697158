package ticl.h.h.h.h.infostream.listimageloader;

/**
 * Load events may be fired from worker threads; the implementation in the display manager only
 * forwards each one to the main thread.
 */
public interface BitmapLoadListener {
    /**
     * load bitmap开始
     * @param bitmapLoadHolder bitmap holder
     */
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载bitmap完成
     * @param bitmapLoadHolder bitmap holder
     */
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载bitmap失败
     * @param bitmapLoadHolder  bitmap holder
     */
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

    /**
     * 加载bitmap取消
     * @param bitmapLoadHolder  bitmap holder
     */
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
