/*
 * Implemented by the component that owns the ImageView. The display manager stores the requested
 * path here and compares getImagePath with a finished load's path before calling
 * displayCorrectBitmap or displayFailBitmap.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {
    /**
     * 获得位图的实际显示组件
     * @return ImageView
     */
    ImageView getDisplayBitmapImageView();

    /**
     * 获取显示位图的宽度
     */
    int getFixedWidth();

    /**
     * 获取显示位图的高度
     */
    int getFixedHeight();

    /**
     * 获取显示的图片路径
     */
    String getImagePath();

    /**
     * 设置需要显示的图片路径
     */
    void setImagePath(String path);

    /**
     * 正确文件路径图片文件显示
     */
    void loadImgComplete(String filePath);

    /**
     * 默认图片文件显示
     */
    void displayDefaultBitmap();

    /**
     * 失败图片文件显示
     */
    void displayFailBitmap();

    /**
     * 显示与url对应的正确位图,一般用来提供给handler回调
     */
    void displayCorrectBitmap(Bitmap bitmap);

}
