package ticl.c.c.c.c.infostream.listimageloader;

/**
 * 加载图片的回调接口
 */

public interface BitmapLoadListener {
    /*加载开始，加载这张图片前的一些操作*/
    void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
    /*图片加载完成了，取出图片进行相关的显示*/
    void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);
    /*加载失败了*/
    void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);
    /*图片加载被取消了*/
    void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
}
