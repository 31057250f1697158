/*
 * Frame layout that paints a 1-pixel light-gray line across its bottom edge over its content.
 * Every constructor chains to the four-argument one, so init always creates the paint before the
 * first draw. The paint is built once and reused on every draw instead of being allocated each
 * frame.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

public class VideoBottomAdFrameLayout extends FrameLayout {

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
        // This four-argument FrameLayout constructor needs API level 21 or higher.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private Paint mPaint;

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // The colour is fully opaque, so the line completely hides the pixels of any child beneath
        // it.
        mPaint.setColor(0xfff0f0f0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line is drawn after the children, so it sits on top of them at the bottom edge.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
    }
}
