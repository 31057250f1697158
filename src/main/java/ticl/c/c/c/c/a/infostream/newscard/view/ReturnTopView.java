/*
 * An image view used as a return-to-top control that fades in or out over 120ms and switches its
 * clickability to match, plus a release that drops its background.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import ticl.sdk.core.lib.feed.module.infostream.common.debug.DebugLogUtil;

/**
 * Description：返回顶部控制器
 */
@SuppressLint("AppCompatCustomView")
public class ReturnTopView extends ImageView {
    private static final String TAG = "InfoStream_ReturnTopView";

    public ReturnTopView(Context context) {
        super(context);
    }

    public ReturnTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReturnTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 出现动画
     */
    public void appearAnima() {
        // The fade starts from the current alpha, so calling this while a fade-out runs reverses
        // it smoothly.
        animate().alpha(1)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Clickability changes at once, not when the animation ends.
        setClickable(true);

    }

    /**
     * 消失动画
     */
    public void disappearAnima() {
        animate().alpha(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Made unclickable as the fade-out starts, so the view ignores taps while it becomes
        // transparent.
        setClickable(false);
    }

    /**
     * 退出后及时释放图片资源
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only the background is cleared; any image set as the drawable stays.
        setBackground(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }
}
