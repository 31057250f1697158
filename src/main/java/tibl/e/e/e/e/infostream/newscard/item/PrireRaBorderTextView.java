/*
 * Draws a TextView with a rounded-rectangle outline. The constructor reads stroke width, corner
 * radius, stroke colour and a follow-text-colour flag from XML attributes, falling back to dp
 * defaults, and fills in any zero padding. On each draw, onDraw draws the text, optionally syncs
 * the stroke colour with the text colour, resets padding by text length and strokes the outline
 * inset by the stroke width.
 */
package tibl.e.e.e.e.infostream.newscard.item;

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

@SuppressLint("AppCompatCustomView")
public class PrireRaBorderTextView extends TextView {
    private Paint mPaint = new Paint();

    private int mStrokeWidth;
    private int mCornerRadius;
    private int mStrokeColor;
    /**
     * When true, onDraw copies the current text colour into the stroke colour on every draw, so a
     * later setTextColor also recolours the border.
     */
    private boolean mFollowTextColor;
    /**
     * Reused on every draw instead of allocating a new rectangle in onDraw.
     */
    private RectF mRectF;

    /**
     * These defaults are in dp and are converted with the screen density. For example, at density
     * 2 the 5 dp radius becomes 10 px and the 1.5 dp padding becomes 3 px; the int casts truncate
     * any fraction.
     */
    public static final float DEFAULT_STROKE_WIDTH = 1;

    public static final float DEFAULT_CORNER_RADIUS = 5f;

    public static final float DEFAULT_LR_PADDING = 4;

    public static final float DEFAULT_TB_PADDING = 1.5f;


    public PrireRaBorderTextView(Context context) {
        this(context, null);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaBorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        mStrokeWidth  = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_STROKE_WIDTH, dm);
        mCornerRadius  = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CORNER_RADIUS, dm);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.PrireRaBorderTextView);
        mStrokeWidth = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_strokeWidth, mStrokeWidth);
        mCornerRadius = typedArray.getDimensionPixelSize(R$styleable.PrireRaBorderTextView_smart_info_cornerRadius, mCornerRadius);
        mStrokeColor = typedArray.getColor(R$styleable.PrireRaBorderTextView_smart_info_strokeColor, 0);

        mFollowTextColor = typedArray.getBoolean(R$styleable.PrireRaBorderTextView_smart_info_followTextColor, true);

        typedArray.recycle();

        mRectF = new RectF();

        // A colour of 0 means unset here and is replaced by the text colour, so a fully
        // transparent colour attribute is never kept.
        if (mStrokeColor == 0) {
            mStrokeColor = getCurrentTextColor();
        }

        // Each side keeps its own padding unless it is 0. Zero sides get the dp default: 4 dp left
        // and right, 1.5 dp top and bottom.
        int left = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LR_PADDING,
                dm) : getPaddingLeft();

        int right = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_LR_PADDING,
                dm) : getPaddingRight();

        int top = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TB_PADDING,
                dm) : getPaddingTop();

        int bottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_TB_PADDING,
                dm) : getPaddingBottom();

        setPadding(left, top, right, bottom);

        // STROKE style paints only the outline, centred on the rectangle's edges.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFollowTextColor) {
            if (mStrokeColor != getCurrentTextColor()) {
                mStrokeColor = getCurrentTextColor();
            }
        }
        mPaint.setColor(mStrokeColor);
        // Padding is reset on every draw from one pair of dimensions for text of two or more
        // characters and another pair for a single character. Empty text keeps its previous
        // padding.
        if(getText().length() > 1){
            setPadding((int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_leftOrRight)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_topOrBottom)));
        }else if(getText().length() == 1){
            setPadding((int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_leftOrRight)),
                    (int)(getContext().getResources().getDimension(R$dimen.smart_info_borderTextView_padding_one_topOrBottom)));
        }
        // The rectangle is inset by the full stroke width, and the stroke is centred on its edge.
        // For example, a 2 px stroke on a 100 px wide view spans 1 to 99 px and stays inside the
        // view.
        mRectF.left = mStrokeWidth;
        mRectF.top = mStrokeWidth;
        mRectF.right = getWidth() - mStrokeWidth;
        mRectF.bottom = getHeight() - mStrokeWidth;
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }


}
