/*
 * Draws a TextView with a rounded-rectangle outline inset inside its bounds. Stroke width, corner
 * radius, stroke colour and whether the colour follows the text colour are read from XML
 * attributes, with defaults in dp. Padding sides left at zero are given default values. On every
 * draw, the stroke colour is refreshed from the text colour when following is on, the padding is
 * reset from dimension resources according to text length, and the outline is painted over the
 * text.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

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

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$styleable;

/**
 * 带边框的TextView
 *
 */
@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {

    /**
     * These defaults are in dp and are converted to pixels with the display density in the
     * constructor.
     */
    public static final float DEFAULT_STROKE_WIDTH = 1;
    public static final float DEFAULT_CORNER_RADIUS = 5F;
    public static final float DEFAULT_TB_PADDING = 1.5f;
    public static final float DEFAULT_LR_PADDING = 4F;

    private int mStrokeWidth;
    private int mCornerRadius;

    private int mStrokeColor;
    /**
     * Reused on every draw, so no rectangle is allocated inside onDraw.
     */
    private RectF mRectF;
    //描边画笔
    private Paint mPaint = new Paint();
    // 标志textview的边框颜色是否跟着字体颜色变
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
        // The dp values are converted and truncated to int. Example: at density 3.0, the stroke is
        // 3 px and the radius is 15 px.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, dm);

        TypedArray ta = context.obtainStyledAttributes(attrs, R$styleable.PrireRaBorderTextView);
        mStrokeWidth = ta.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = ta.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // A colour of 0 counts as unset, so an explicitly transparent stroke is also replaced by
        // the text colour below.
        mStrokeColor = ta.getColor(R$styleable.PrireRaBorderTextView_smart_info_strokeColor, 0);
        // The stroke follows the text colour unless the attribute turns this off.
        mFollowTextColor = ta.getBoolean(R$styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        // TypedArray must be recycled once all of its attributes have been read.
        ta.recycle();

        mRectF = new RectF();
        if (mStrokeColor == 0) {
            mStrokeColor = getCurrentTextColor();
        }

        // Only sides with zero padding get the defaults, so a side cannot keep an explicit padding
        // of 0. Example: at density 2.0, top and bottom become 3 px and left and right become 8
        // px.
        int left = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingLeft();
        int right = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingRight();
        int top = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingTop();
        int bottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingBottom();
        setPadding(left, top, right, bottom);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When following is on, a text colour change made after construction, for example through
        // setTextColor, also recolours the border on the next draw.
        if (mFollowTextColor && mStrokeColor != this.getCurrentTextColor()) {
            mStrokeColor = this.getCurrentTextColor();
        }
        mPaint.setColor(mStrokeColor);

        // Text longer than one character and single-character text use different padding
        // dimensions, while empty text keeps its current padding.
        if (getText().length() > 1) {
            setPadding((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom));
        } else if (getText().length() == 1) {
            setPadding((int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom));
        }
        // The stroke is centred on the rectangle's edge, so insetting by the full stroke width
        // keeps the whole outline inside the view.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        // Drawing after super.onDraw puts the outline on top of anything the TextView itself
        // painted.
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
