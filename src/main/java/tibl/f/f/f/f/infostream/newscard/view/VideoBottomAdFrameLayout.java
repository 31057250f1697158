/*
 * A FrameLayout that draws a 1-pixel light-gray line along its bottom edge, in the same color as
 * the fixed divider in RecyclerViewDecoration. The paint is built once in init, which is called by
 * every constructor through the chained calls.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xfff0f0f0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the line on top of the children, so a child that reaches the
        // bottom edge cannot hide it.
        super.dispatchDraw(canvas);
        // For a height of 300, the line fills y 299 to 300 across the full width.
        canvas.drawRect(0,getHeight()-1,getWidth(),getHeight(),mPaint);
    }
}
