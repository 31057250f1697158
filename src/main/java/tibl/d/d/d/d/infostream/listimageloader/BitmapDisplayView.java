/*
 * The view side the display manager drives. It records the requested path through setImagePath and
 * reads it back with getImagePath to discard stale results. It is told to show the default, fail
 * or loaded bitmap.
 */
package tibl.d.d.d.d.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {

    /**
     * @return 展示Bitmap的ImageView
     */
    ImageView getDisplayBitmapImageView();

    /**
     * 展示正确的Bitmap
     */
    void displayCorrectBitmap(Bitmap bitmap);

    /**
     * 展示fail的Bitmap
     */
    void displayFailBitmap();

    /**
     * 展示默认的Bitmap
     */
    void displayDefaultBitmap();

    /**
     * 图片加载完成时回调
     */
    void loadImgComplete(String imagePath);

    void setImagePath(String imagePath);

    /**
     *
     * @return 当前imageView正在显示的imagePath
     */
    String getImagePath();

    /**
     *
     * @return 固定宽度
     */
    public int getFixedWidth();

    /**
     *
     * @return 固定高度
     */
    public int getFixedHeight();
}
