/*
 * TextView that draws a rounded outline around its text. Stroke width and corner radius default to
 * 1dp and 5dp, and XML attributes can override both. The stroke color falls back to the text color
 * when it is transparent, and while followTextColor is true (its default) it tracks the text color
 * on each draw. At construction, sides with zero padding get defaults; in onDraw, padding is reset
 * by text length before the outline is drawn inside the view bounds.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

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

import gg.gg.gg.lflw.gg.infostream.R;

@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    public static final float DEFAULT_STROKE_WIDTH = 1.0f;
    public static final float DEFAULT_CORNER_RADIUS = 5.0f;
    public static final float DEFAULT_LR_PADDING = 4;
    public static final float DEFAULT_TB_PADDING = 1.5f;
    private Paint mPaint;
    private RectF mRectF;
    /**
     * Pixel sizes converted from the dp defaults, which the styled attributes can replace.
     */
    private int mStrokeWidth;
    private int mStrokeColor;
    private int mCornerRadius;
    /**
     * When true, onDraw keeps the stroke color in step with the current text color.
     */
    private boolean mFollowTextColor;

    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The int cast truncates, so 1dp at density 1.5 gives 1px.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_STROKE_WIDTH, metrics);

        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CORNER_RADIUS, metrics);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PrireRaBorderTextView);
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = array.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // Transparent is the default here, so an unset color can be detected below.
        mStrokeColor = array.getColor(R.styleable.PrireRaBorderTextView_smart_info_strokeColor, Color.TRANSPARENT);
        mFollowTextColor = array.getBoolean(R.styleable.PrireRaBorderTextView_smart_info_followTextColor, true);

        array.recycle();

        mRectF = new RectF();

        // Any transparent color, whether set or defaulted, becomes the text color at construction.
        if (mStrokeColor == Color.TRANSPARENT) {
            mStrokeColor = getCurrentTextColor();
        }

        // Only sides with zero padding get defaults, 4dp left and right and 1.5dp top and bottom,
        // which is 8px and 3px at density 2.
        int left = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, metrics) : getPaddingLeft();
        int right = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, metrics) : getPaddingRight();

        int top = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, metrics) : getPaddingTop();
        int bottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, metrics) : getPaddingBottom();

        setPadding(left, top, right, bottom);


        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With follow enabled, a text color change after construction also recolors the border.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }
        mPaint.setColor(mStrokeColor);

        // Padding is chosen by text length: one dimen pair for text longer than one character,
        // another for a single character; empty text keeps the current padding.
        if (getText().length() > 1) {
            setPadding((int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom));
        } else if (getText().length() == 1) {
            setPadding((int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom));
        }

        // The rect is inset by the full stroke width on each side, so a 100x40 view with a 2px
        // stroke draws from (2,2) to (98,38).
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
