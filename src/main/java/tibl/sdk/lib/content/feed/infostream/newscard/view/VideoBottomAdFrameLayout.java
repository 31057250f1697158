/*
 * A FrameLayout that paints a one-pixel rule along its bottom edge, over its children. The paint
 * is built once in init. This happens in the four-argument constructor, which every other
 * constructor chains to, and the paint is reused on every draw pass.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoBottomAdFrameLayout extends FrameLayout {
    private Paint mPaint;

    public VideoBottomAdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoBottomAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Created once, so dispatchDraw does not allocate a Paint on each frame.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xfff0f0f0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the rule is painted on top of them rather than hidden
        // beneath.
        super.dispatchDraw(canvas);
        // Band from y = height-1 to y = height, e.g. height 200 fills (0,199) to (width,200):
        // a light grey rule at the bottom edge.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
    }
}
