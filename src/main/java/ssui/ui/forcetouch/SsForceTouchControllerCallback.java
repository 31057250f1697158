package ssui.ui.forcetouch;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

public interface SsForceTouchControllerCallback {
    /**
     * 获得 ForceTouchView(ForceTouchView 指需要 ForceTouch 的 SubView)
     *
     */
    Bitmap getForceTouchView(View dropTarget, Point point, Point offset);

    /**
     * 返回模糊背景的 bitmap
     *
     */
    Bitmap getBlurBitmap();

}
