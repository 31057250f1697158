/*
 * Draws a rounded rectangle border around a TextView's content. Stroke width, corner radius and
 * color come from XML attributes with dp defaults. The color falls back to the text color and,
 * when following is on, tracks it at each draw. The constructor gives padding dp defaults, but
 * every draw resets it from dimension resources chosen by text length.
 */
package tibl.e.e.e.e.a.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.sdk.lib.core.base.infostream.R$dimen;
import tibl.sdk.lib.core.base.infostream.R$styleable;

/**
 * 带圆角边框的文本
 */
@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    /**
     * This stroke width is in dp; the constructor converts it and DEFAULT_CORNER_RADIUS to pixels.
     */
    public static final float DEFAULT_STROKE_WIDTH = 1.0f;
    /**
     * 默认圆角半径dp
     */
    public static final float DEFAULT_CORNER_RADIUS = 5.0f;
    /**
     * 默认左右内间距
     */
    public static final float DEFAULT_LR_PADDING = 4.0f;
    /**
     * 默认上下内间距
     */
    public static final float DEFAULT_TB_PADDING = 1.5f;

    private Paint mPaint = new Paint();

    /**
     * These are pixel values truncated to int: at density 3.0 the defaults become a 3 px stroke
     * and a 15 px radius.
     */
    private int mStrokeWidth;
    private int mCornerRadius;
    private int mStrokeColor;
    private boolean mFollowTextColor; // 表示是不是跟随字体颜色
    private RectF mRectF;


    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, metrics);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, metrics);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.PrireRaBorderTextView);
        mStrokeWidth = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        mStrokeColor = typedArray.getColor(R$styleable.PrireRaBorderTextView_smart_info_strokeColor, 0);
        // Following the text color stays on unless the attribute turns it off.
        mFollowTextColor = typedArray.getBoolean(R$styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        typedArray.recycle();
        mRectF = new RectF();

        // A color attribute of 0 counts as unset, so a fully transparent color also falls back to
        // the text color.
        if (mStrokeColor == 0) {
            mStrokeColor = getCurrentTextColor();
        }
        // Each side keeps its own nonzero padding, and only a zero side gets a default. At density
        // 2.0 the defaults are 8 px left and right and 3 px top and bottom.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, metrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, metrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, metrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, metrics) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Stroke style outlines the rectangle without filling it, so the text stays visible.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the border paints on top of it.
        super.onDraw(canvas);

        // Picks up changes in the current text color, such as those from setTextColor or view
        // state, so the border matches on this draw.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }
        mPaint.setColor(mStrokeColor);

        // Padding depends on text length. Two or more characters use one dimension pair, exactly
        // one character uses another, and empty text keeps the current padding; this replaces the
        // constructor's padding once the view draws.
        if(getText().length()>1){

            this.setPadding((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight) ,
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom));

        }else if(getText().length()==1){

            this.setPadding((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight) ,
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom));

        }

        // The rect is inset by the full stroke width, and a stroke is centered on its path. A
        // 100×40 px view with a 3 px stroke gets a rect from 3,3 to 97,37, with the border's outer
        // edge 1.5 px inside the view.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
