package ticl.h.h.h.h.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A list item that shows one image per path; its path is the key used to tell current results from
 * stale ones.
 */
public interface BitmapDisplayView {
    /**
     * 获取显示bitmap的ImageView
     * @return bitmap ImageView
     */
    ImageView getDisplayBitmapImageView();

    /**
     * @return BitmapDisplayView固定宽度
     */
    int getFixedWidth();

    /**
     * @return BitmapDisplayView固定高度
     */
    int getFixedHeight();

    /**
     * imgePath加载完成
     * @param imagePath file path
     */
    void loadImgComplete(String imagePath);

    /**
     * 获取显示文件的名称
     * @return 文件名称
     */
    String getImagePath();

    /**
     * 显示默认的bitmap
     */
    void displayDefaultBitmap();

    /**
     * 显示正确的bitmap
     */
    void displayCorrectBitmap(Bitmap bitmap);

    /**
     * 显示加载失败后的bitmap
     */
    void displayFailBitmap();

    /**
     * 设置显示文件的名称
     * @param imagePath file path
     */
    void setImagePath(String imagePath);
}
