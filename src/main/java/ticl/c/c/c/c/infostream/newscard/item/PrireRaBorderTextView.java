/*
 * Draws a rounded rectangle border around a TextView's text, taking stroke width, corner radius
 * and colour from XML attributes or from dp defaults. The constructor resolves these sizes to
 * pixels, fills in default padding on any side left at zero and sets up a stroke paint. onDraw
 * lets the text draw first. It then optionally matches the border colour to the text colour,
 * resets the padding by text length and strokes the border inset from the view edges.
 */
package ticl.c.c.c.c.infostream.newscard.item;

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

import ticl.sdk.news.feed.lib.infostream.R;

/**
 * 自定义一个画边框的TextView
 * 支持属性：
 * app:smart_info_strokeWidth="1dp"
 * app:smart_info_cornerRadius="5dp"
 * app:smart_info_strokeColor="#666666"
 * app:smart_info_followTextColor="true"
 */
@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    /**
     * 画笔
     */
    private Paint mPaint = new Paint();
    /**
     * 边框宽度
     */
    private int mStrokeWidth;
    /**
     * 边框颜色
     */
    private int mStrokeColor;
    /**
     * 边框圆角半径
     */
    private int mCornerRadius;
    /**
     * 作用的矩形
     */
    private RectF mRectF;

    /**
     * 是否使用跟随文本的颜色（如果为true，则textView文字变色，边框也跟着变色）
     */
    private boolean mFollowTextColor;

    /**
     * These defaults are in dp and are converted with the display metrics. For example, at a
     * density of 2 the border is 2 px wide, the corners are 10 px, the side padding is 8 px and
     * the top and bottom padding is 3 px.
     */
    public final static float DEFAULT_STROKE_WIDTH = 1;
    public final static float DEFAULT_CORNER_RADIUS = 5;
    public final static float DEFAULT_LR_PADDING = 4;
    public final static float DEFAULT_TB_PADDING = 1.5f;

    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The dp defaults are computed first so that getDimensionPixelSize can fall back to them
        // when an attribute is absent.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_STROKE_WIDTH,
                metrics);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CORNER_RADIUS,
                metrics);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PrireRaBorderTextView);
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = array.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        // Transparent marks an unset colour, so a strokeColor set to transparent in XML is also
        // replaced by the text colour below.
        mStrokeColor = array.getColor(R.styleable.PrireRaBorderTextView_smart_info_strokeColor, Color.TRANSPARENT);
        // followTextColor defaults to true, so without the attribute the border follows changes to
        // the text colour.
        mFollowTextColor = array.getBoolean(R.styleable.PrireRaBorderTextView_smart_info_followTextColor, true);

        array.recycle();

        mRectF = new RectF();

        if (mStrokeColor == Color.TRANSPARENT) {
            mStrokeColor = getCurrentTextColor();
        }

        // A side keeps any nonzero padding from XML, and only sides at zero get the default; for
        // example, a paddingLeft of 10 px stays, while a zero paddingTop becomes 1.5 dp.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LR_PADDING,
                metrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LR_PADDING,
                metrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TB_PADDING,
                metrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TB_PADDING,
                metrics) : getPaddingBottom();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is checked on every draw, so when following is on, a text colour change made after
        // construction shows in the border on the next draw.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }

        mPaint.setColor(mStrokeColor);
        // Padding is reset from dimension resources on every draw, with one set for text longer
        // than one character and another for a single character. Empty text keeps its current
        // padding.
        if (getText().length() > 1) {
            PrireRaBorderTextView.this.setPadding((int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_topOrBottom));
        } else if (getText().length() == 1) {
            PrireRaBorderTextView.this.setPadding((int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_leftOrRight),
                    (int) getContext().getResources().getDimension(R.dimen.smart_info_borderTextView_padding_one_topOrBottom));
        }

        // The rectangle is inset by the full stroke width on each side; for example, in a 100 x 40
        // view with a 2 px stroke it spans 2 to 98 across and 2 to 38 down.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        // The border is drawn after super.onDraw, so it lies on top of the background and text.
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
