/*
 * Contract a list image view implements so the display manager can drive it. The view stores the
 * path it currently wants, and the manager compares that path with finished loads to skip results
 * for rows that have been reused. The view shows a correct, default or fail image when asked.
 */
package tibl.f.f.f.f.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * @Description:抽象的图片view的一些interface接口
 */
public interface BitmapDisplayView {

    /**
     * @Description: 获取正在显示的图片view
     */
    ImageView getDisplayBitmapImageView();

    /**
     * @Description:显示内存缓存或者文件已有的bitmap,其他地方进行实现
     */
    void displayCorrectBitmap(Bitmap b);

    /**
     * @Description: 获取image路径（可也用于判断bitmapdisplayview是否被回收）
     */
    String getImagePath();

    /**
     * @Description:设置image路径（可也用于判断bitmapdisplayview是否被回收）
     */
    void setImagePath(String imagePath);

    /**
     * @Description:缓存中没有图片、需要加载时，显示一个默认的图片供view显示
     */
    void displayDefaultBitmap();

    /**
     * @Description:由于图片加载失败，显示一个失败的图片供view显示
     */
    void displayFailBitmap();

    void loadImgComplete(String viewWidth);

    int getFixedWidth();

    int getFixedHeight();
}
