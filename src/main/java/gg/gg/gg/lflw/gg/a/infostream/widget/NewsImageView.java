/*
 * A rounded image view that draws a white 12 dp text label over the image after the image itself
 * has been painted. The label's bounds are measured once in the constructor and reused on every
 * draw to centre the text.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.R;

public class NewsImageView extends RoundImageView {
    static final String AD = "广告";


    private Drawable mAdDrawable;
    private Paint mPaint;
    private Rect mRect = new Rect();

    public NewsImageView(Context context) {
        this(context, null);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewsImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAdDrawable = context.getDrawable(R.drawable.smart_info_ic_adlogo_fe);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // STROKE style makes the glyphs draw as outlines rather than filled shapes.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(DeviceUtils.dp2px(context, 12));
        // mRect holds the text bounds relative to the baseline origin, so its top is negative; if
        // the text size changes later, the rect must be measured again.
        mPaint.getTextBounds(AD, 0, AD.length(), mRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After super draws the image, the label is shifted by the midpoints of its bounds using
        // integer division. For example, bounds with left 1 and right 49 give x = 50 - 25 = 25.
        super.onDraw(canvas);
        // Draws the label centred on the point (50, 50).
        canvas.drawText(AD, 50 - (mRect.left + mRect.right) / 2, 50 - (mRect.top + mRect.bottom) / 2, mPaint);
    }
}
