/*
 * Draws a rounded rectangle outline around a TextView's text, so the text appears as a small
 * bordered tag. The constructor converts dp defaults to pixels, lets XML attributes override the
 * stroke width, corner radius and color, and replaces any zero padding with defaults. Each onDraw
 * draws the text first, may sync the stroke color to the current text color, resets the padding by
 * text length and then strokes the border, inset by the stroke width.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import ticl.h.h.h.h.infostream.R;

@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    /**
     * These defaults are in dp and are converted to pixels with the display density.
     */
    public static final float DEFAULT_CORNER_RADIUS = 5f;
    public static final float DEFAULT_STROKE_WIDTH = 1f;
    public static final float DEFAULT_TB_PADDING = 1.5f;
    public static final float DEFAULT_LR_PADDING = 4F;

    /**
     * Configured once in the constructor as an anti-aliased stroke; only its color changes on each
     * draw.
     */
    private Paint mPaint = new Paint();
    private int mStrokeWidth;
    private int mStrokeColor;
    private int mCornerRadius;
    private RectF mRectF;
    private boolean mFollowTextColor;

    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converted values are truncated to int: at density 3, 1 dp gives 3 px and 5 dp gives 15
        // px.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, displayMetrics);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, displayMetrics);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PrireRaBorderTextView);
        mStrokeWidth = arr.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = arr.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // Transparent is the fallback here and means that no stroke color was given.
        mStrokeColor = arr.getColor(R.styleable.PrireRaBorderTextView_smart_info_strokeColor, Color.TRANSPARENT);
        // Unless the attribute is set to false, the border keeps tracking the text color at draw
        // time.
        mFollowTextColor = arr.getBoolean(R.styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        arr.recycle();

        mRectF = new RectF();

        // default use current color
        if (mStrokeColor == Color.TRANSPARENT) {
            // An explicitly transparent stroke color is treated the same as an unset one and is
            // replaced by the text color.
            mStrokeColor = getCurrentTextColor();
        }

        // A padding of zero on any side counts as unset and is replaced by a default: 4 dp left
        // and right, 1.5 dp top and bottom, truncated, so 1.5 dp at density 3 becomes 4 px.
        int lPadding = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, displayMetrics) : getPaddingLeft();
        int tPadding = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, displayMetrics) : getPaddingTop();
        int rPadding = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, displayMetrics) : getPaddingRight();
        int bPadding = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, displayMetrics) : getPaddingBottom();
        setPadding(lPadding, tPadding, rPadding, bPadding);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the border is painted over it.
        super.onDraw(canvas);
        // This is checked on every draw, so a later setTextColor also recolors the border.
        if (mFollowTextColor) {
            if (mStrokeColor != getCurrentTextColor()) {
                mStrokeColor = getCurrentTextColor();
            }
        }
        mPaint.setColor(mStrokeColor);

        // Padding is reset from dimension resources on each draw, with separate values for a
        // single character and for longer text; empty text keeps whatever padding it already has,
        // including the constructor defaults.
        if (getText().length() > 1) {
            setPadding(
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),//left
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom),//top
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),//right
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom));//bottom
        } else if (getText().length() == 1) {
            setPadding(
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),//left
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom),//top
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),//right
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom));//bottom
        }

        // The rectangle is inset by the full stroke width on each side: a 60 x 30 view with a 3 px
        // stroke gives left 3, top 3, right 57 and bottom 27.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
