/*
 * A TextView that draws a rounded-rectangle border around its text. The constructor reads stroke
 * width, corner radius, stroke colour and follow-text-colour from XML attributes, falling back to
 * dp defaults. It also fills any zero padding with default padding. onDraw draws the text, updates
 * the border colour and padding, and then strokes a border inset by the stroke width.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$styleable;

/**
 * 带边框的TextView
 */

@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    /**
     * These defaults are in dp and are converted to pixels with the screen density in the
     * constructor.
     */
    public static final float DEFAULT_CORNER_RADIUS = 5;
    public static final float DEFAULT_STROKE_WIDTH = 1;
    public static final float DEFAULT_TB_PADDING = 1.5f;
    public static final float DEFAULT_LR_PADDING = 4f;

    /**
     * Stroke width and corner radius are stored in pixels.
     */
    private int mStrokeWidth;
    private int mCornerRadius;
    private int mStrokeColor;
    private RectF mRectF;
    private boolean mFollowTextColor;
    private Paint mPaint = new Paint();

    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, dm);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.PrireRaBorderTextView);
        // An XML value replaces the density-based default. With no attribute set, the default is
        // used.
        mStrokeWidth = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // The colour defaults to 0, and 0 means "unset". An XML colour that resolves to 0 is also
        // replaced by the text colour below.
        mStrokeColor = typedArray.getColor(R$styleable.PrireRaBorderTextView_smart_info_strokeColor, 0);
        // When true, which is the default, onDraw keeps the border the same colour as the text.
        mFollowTextColor = typedArray.getBoolean(R$styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        typedArray.recycle();
        mRectF = new RectF();

        if (mStrokeColor == 0) {
            mStrokeColor = getCurrentTextColor();
        }

        // Each side whose padding is 0 gets a default. At density 2.0 the sides get 8 px (4 dp)
        // and the top and bottom get 3 px (1.5 dp). Sides that already have padding keep it.
        int paddingLr = (getPaddingLeft() == 0) ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingLeft();
        int paddingRr = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingRight();
        int paddingTb = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingTop();
        int paddingBb = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingBottom();

        setPadding(paddingLr, paddingTb, paddingRr, paddingBb);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // follows the text color.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }

        mPaint.setColor(mStrokeColor);

        // Padding is reset from dimension resources on each draw, with one set for several
        // characters and another for a single character. Empty text keeps the current padding.
        if (getText().length() > 1) {
            setPadding((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom));
        } else if (getText().length() == 1) {
            setPadding(((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight)),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom));
        }

        // The rectangle is inset by the stroke width so the stroke, centred on the path, stays
        // inside the view. In a 100 × 40 view with a 2 px stroke the rectangle is (2, 2, 98, 38).
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
