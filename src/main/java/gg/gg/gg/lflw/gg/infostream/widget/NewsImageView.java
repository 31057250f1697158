/*
 * Draws the text "广告" in white outline strokes on top of the rounded image that the parent class
 * draws. The paint and the text's bounds are set up once in the constructor, and onDraw uses those
 * bounds to place the text at a fixed spot.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;

public class NewsImageView extends RoundImageView {

    private Paint mPaint;
    private Rect mRect = new Rect();
    static final String AD = "广告";
    private Drawable mAdDrawable;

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
        mPaint.setColor(Color.WHITE);//设置画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);//画笔属性是空心
        mPaint.setTextSize(DeviceUtils.dp2px(context, 12));
        // The bounds are measured relative to the text origin on its baseline; onDraw uses them to
        // center the text.
        mPaint.getTextBounds(AD, 0 , AD.length(), mRect);//确定文字的宽度

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Subtracting the bounds' midpoints puts the text center at (50, 50) px; e.g. left 0,
        // right 24, top -11, bottom 1 give x = 38 and y = 55.
        canvas.drawText(AD, 50 - (mRect.left+mRect.right)/2, 50 - (mRect.top+mRect.bottom)/2, mPaint);
    }
}
