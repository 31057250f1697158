/*
 * Lets the display manager drive a view that may be recycled without knowing its type. It switches
 * among default, failure and loaded images and stores the path the view currently wants. The
 * manager compares that path with finished loads before applying them.
 */
package tibl.app.sdk.lib.module.core.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 展示位图的View的接口
 */

public interface BitmapDisplayView {
    /**
     * 展示默认的图片
     */
    void displayDefaultBitmap();


    /**
     * 展示自定义的失败的图片
     */
    void displayFailBitmap();

    /**
     * 展示位图
     *
     * @param bitmap
     */
    void displayCorrectBitmap(Bitmap bitmap);

    /**
     * 加载成功，
     *
     * @param imageFileName
     */
    void loadImgComplete(String imageFileName);

    /**
     * 获取需要显示的图片的路径
     * 在加载成功还会再判断一次；如果这个的值已经更改，则表明该View加载的图片发生了变化，不进行展示
     */
    String getImagePath();

    /**
     * 设置需要显示的图片的路径
     *
     * @param imagePath
     */
    void setImagePath(String imagePath);

    /**
     * The ImageView and fixed sizes are not read by BitmapDisplayManager.
     */
    ImageView getDisplayBitmapImageView();

    int getFixedWidth();

    int getFixedHeight();
}
