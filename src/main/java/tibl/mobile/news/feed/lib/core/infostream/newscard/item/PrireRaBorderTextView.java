/*
 * Draws a rounded-rectangle outline over a TextView's text. The constructor converts the dp
 * defaults to pixels. XML attributes can then override the stroke width, corner radius and stroke
 * color, and whether the stroke tracks the text color. Any side left at zero padding gets a
 * default. Each onDraw optionally re-syncs the stroke color with the text color, resets padding
 * from dimension resources by text length, and strokes a rectangle inset by the stroke width.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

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

import app.smart.info.sdk.feed.infostream.R;

@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    /**
     * All four defaults are in dp and are converted with the screen density before use.
     */
    public final static float DEFAULT_STROKE_WIDTH = 1;
    public final static float DEFAULT_CORNER_RADIUS = 5;
    public final static float DEFAULT_LR_PADDING = 4;
    public final static float DEFAULT_TB_PADDING = 1.5f;
    private int mStrokeWidth;
    private int mCornerRadius;
    private int mStrokeColor;
    private boolean mFollowTextColor;
    private Paint mPaint = new Paint();
    private RectF mRectF;

    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example at density 2: stroke 1 dp becomes 2 px and radius 5 dp becomes 10 px, unless the
        // attributes below override them.
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm);
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, dm);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrireRaBorderTextView);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.PrireRaBorderTextView_smart_info_cornerRadius,
                mCornerRadius);
        // 0 means no color was given; it is replaced below.
        mStrokeColor = typedArray.getColor(R.styleable.PrireRaBorderTextView_smart_info_strokeColor, 0);
        mFollowTextColor = typedArray.getBoolean(R.styleable.PrireRaBorderTextView_smart_info_followTextColor, true);
        typedArray.recycle();
        mRectF = new RectF();
        // A stroke color given in XML that resolves to 0 (fully transparent black) is also treated
        // as unset and replaced by the text color.
        if (mStrokeColor == 0) {
            mStrokeColor = getCurrentTextColor();
        }

        // Only sides whose padding is zero get the default, e.g. at density 2 left and right
        // become 8 px and top and bottom (int) 3.0 = 3 px.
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
        // When following is on, a later text color change reaches the border at the next draw.
        if (mFollowTextColor && mStrokeColor != getCurrentTextColor()) {
            mStrokeColor = getCurrentTextColor();
        }
        mPaint.setColor(mStrokeColor);
        //设置边距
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

        // Example: 100 by 40 px with a 2 px stroke gives the rect (2, 2, 98, 38), keeping the
        // whole stroke inside the view's bounds.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        // Drawn after super.onDraw, so the border is painted over the text.
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }
}
