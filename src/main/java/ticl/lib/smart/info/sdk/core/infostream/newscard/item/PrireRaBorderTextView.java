/*
 * A text view that draws a rounded stroke border around its text. Stroke width, corner radius,
 * stroke color and whether the border follows the text color come from XML attributes, with dp
 * defaults, and padding sides left at zero get small dp defaults. On each draw the text is drawn
 * first. The stroke color may then be resynced to the text color and the padding is reset by text
 * length. Finally the border is drawn inset by the stroke width.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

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
     * Default sizes in dp, converted to pixels with the display density in the constructor.
     */
    public final static float DEFAULT_CORNER_RADIUS = 5;
    public final static float DEFAULT_LR_PADDING = 4;
    public final static float DEFAULT_TB_PADDING = 1.5f;
    public final static float DEFAULT_STROKE_WIDTH = 1;
    private Paint mPaint = new Paint();
    private RectF mRectF;
    private int mCornerRadius;
    private int mStrokeWidth;
    private int mStrokeColor;
    /**
     * When true, the border color is reset to the current text color at each draw.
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
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dp defaults are converted to pixels first so that the styled attributes below can
        // override them. At density 3, a 1 dp stroke gives 3 px and a 5 dp radius gives 15 px.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, dm);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrireRaBorderTextView);
        mStrokeWidth = ta.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = ta.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // A transparent color, whether left unset or given explicitly, is replaced by the text
        // color below.
        mStrokeColor = ta.getColor(R.styleable.PrireRaBorderTextView_smart_info_strokeColor, Color.TRANSPARENT);
        // Defaults to true, so without the attribute the border tracks text color changes.
        mFollowTextColor = ta.getBoolean(R.styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        // The typed array is recycled only after all four attributes are read.
        ta.recycle();
        mRectF = new RectF();
        if (mStrokeColor == Color.TRANSPARENT) {
            mStrokeColor = getCurrentTextColor();
        }
        // Only sides with zero padding get defaults. At density 3, 4 dp gives 12 px left and
        // right, and 1.5 dp gives 4.5, truncated to 4 px, top and bottom.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the border is painted on top of it.
        super.onDraw(canvas);
        // With followTextColor set, a text color change made after construction is picked up here
        // before the paint color is set.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }
        mPaint.setColor(mStrokeColor);
        // Padding is set by text length on every draw. Texts of two or more characters use one
        // pair of dimension resources and a single character uses another, while empty text keeps
        // the current padding.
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
        // The rectangle is inset by the full stroke width on each side, so with width 100 and a 3
        // px stroke it spans 3 to 97 horizontally. Because a stroke is centered on its path, this
        // inset keeps the whole stroke inside the view.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
