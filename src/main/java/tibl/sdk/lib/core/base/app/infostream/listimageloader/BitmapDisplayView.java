/*
 * Lets the display manager draw the success, placeholder and failure images on a view and keep the
 * path the view currently wants. That path decides whether a late result still applies.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {

    /**
     * 显示加载成功的Bitmap
     */
    void displayCorrectBitmap(Bitmap bitmap);

    /**
     * 显示默认Bitmap
     */
    void displayDefaultBitmap();

    /**
     * 显示加载失败时的默认图
     */
    void displayFailBitmap();

    void loadImgComplete(String variableName);

    ImageView getDisplayBitmapImageView();

    /**
     * 当前想要展示的图片的url
     */
    String getImagePath();

    void setImagePath(String imagePath);

    int getFixedWidth();

    int getFixedHeight();
}
