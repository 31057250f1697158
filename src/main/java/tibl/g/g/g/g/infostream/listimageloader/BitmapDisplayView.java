/*
 * Contract a view implements to be driven by BitmapDisplayManager. It stores the bound path, which
 * the manager compares against finished loads, and shows the default, fail or loaded bitmap when
 * told to.
 */
package tibl.g.g.g.g.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片显示View接口类<br>
 * 下层组件负责实现自己的图片加载显示功能
 */
public interface BitmapDisplayView {

    /** 获取带显示图片的ImageView实现类 */
    ImageView getDisplayBitmapImageView();

    int getFixedHeight();

    int getFixedWidth();

    /** 获取绑定的图片路径 */
    String getImagePath();

    void loadImgComplete(String path);

    /** 显示默认图片 */
    void displayDefaultBitmap();
    /** 显示错误图片 */
    void displayFailBitmap();

    /**
     * 显示正确图片
     */
    void displayCorrectBitmap(Bitmap bmp);

    /** 设置要绑定的图片路径 */
    void setImagePath(String imagePath);
}
