/*
 * A download button: a RelativeLayout that centres a single-line TextView label and changes that
 * label with a short fade-out and fade-in. It also has drawing for a progress-bar background in
 * dispatchDraw, gated by mIsSupportProgressBg. The constructor sets that flag to false and nothing
 * in this class sets it true, so init builds no paints or rects and dispatchDraw passes straight
 * to the child. Text setters either write the TextView directly or go through
 * setTextWithAlphaAnimate. That method chains two 120 ms alpha animators and replaces the text
 * between them.
 */
package gg.gg.gg.lflw.gg.a.infostream.download;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.ColorUtils;

public class DownloadButton extends RelativeLayout {

    private static final String LOG_TAG = "DownloadButton";

    private TextView mTextView;
    /**
     * Denominator for the bar widths in dispatchDraw and upper clamp in setProgress; the default
     * of 100 makes progress read as a percentage.
     */
    private int mMaxProgress = 100;
    /**
     * -1 means no progress yet: it lies outside the open range (0, max) checked in dispatchDraw,
     * so the solid background is drawn instead of a bar.
     */
    private int mProgress = -1;
    private int mSecondProgress = -1;

    /**
     * Gate for all progress drawing; while false, init creates no rects, dispatchDraw draws
     * nothing of its own and setPressed does not redraw.
     */
    private boolean mIsSupportProgressBg = false;

    private static final int TEXT_SIZE = 11;

    private final int mNormalBgColor = ColorUtils.parseColor("#FFFFD800");
    /**
     * Colours are ARGB hex; this press overlay is a mostly transparent black, combined with the
     * DARKEN mode set in init.
     */
    private final int mProgressBgPressColor = ColorUtils.parseColor("#22000000");

    private final int mProgressBgColor = ColorUtils.parseColor("#ffebebeb");
    private final int mProgressColor = ColorUtils.parseColor("#75FFD800");
    private final int mSecondProgressColor = ColorUtils.parseColor("#FFFFD800");
    private final int mPressColor = ColorUtils.parseColor("#ffE6C300");

    private Paint mNormalBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSecondProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mProgressBgPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused on every frame so drawing allocates nothing; they exist only when the progress
     * background is enabled, which is why dispatchDraw returns before touching them otherwise.
     */
    private Rect bgRect;
    private Rect progressRect;
    private Rect secondProgressRect;

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must happen before init() runs, because init decides from this flag whether to build the
        // paints and rects.
        mIsSupportProgressBg = false;

        init();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    private void init() {
        if (mIsSupportProgressBg) {

            mNormalBgPaint.setColor(mNormalBgColor);

            mProgressBgPaint.setColor(mProgressBgColor);
            mProgressPaint.setColor(mProgressColor);
            mSecondProgressPaint.setColor(mSecondProgressColor);
            mPressPaint.setColor(mPressColor);
            mProgressBgPressPaint.setColor(mProgressBgPressColor);

            // DARKEN keeps the darker of source and destination, so the press overlay dims the bar
            // already drawn rather than painting over it.
            mProgressBgPressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

            bgRect = new Rect();
            progressRect = new Rect();
            secondProgressRect = new Rect();
        }
        initTextView();
    }

    private void initTextView() {
        mTextView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mTextView, params);

        // The label is looked up by resource name in the context's package at runtime;
        // getIdentifier returns 0 when no such string exists, so that string must be present
        // there.
        int id = getResources().getIdentifier("smart_info_page_download", "string", getContext().getPackageName());
        mTextView.setText(id);
        mTextView.setTextColor(ColorUtils.parseColor("#ff000000"));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The initial size is in dp, whereas setTextSize(float) below uses TextView's default
        // scaled-pixel unit.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
    }

    /**
     * 绘制child （TextView）之前，绘制背景
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (!mIsSupportProgressBg) {
            super.dispatchDraw(canvas);
            return;
        }
        // Widths scale the view width by progress over max, multiplying first so integer division
        // does not drop to zero: width 200, progress 50, max 100 gives 100 px, and second progress
        // 40 gives 80 px.
        bgRect.set(0, 0, getWidth(), getHeight());
        progressRect.set(0, 0, getWidth() * mProgress / (mMaxProgress), getHeight());
        secondProgressRect.set(0, 0, getWidth() * mSecondProgress / (mMaxProgress), getHeight());


        // The bar shows only while a download is partway; progress -1, 0 or equal to max takes the
        // solid-background branch. Order is grey track, translucent primary bar, then the shorter
        // opaque second bar on top.
        if (mProgress > 0 && mProgress < mMaxProgress) {


            canvas.drawRect(bgRect, mProgressBgPaint);
            canvas.drawRect(progressRect, mProgressPaint);
            canvas.drawRect(secondProgressRect, mSecondProgressPaint);

            if (isPressed()) {
                canvas.drawRect(bgRect, mProgressBgPressPaint);
            }
        } else {
            if (isPressed()) {
                canvas.drawRect(bgRect, mPressPaint);
            } else {
                canvas.drawRect(bgRect, mNormalBgPaint);
            }
        }
        // Called last so the TextView is drawn over every rect above.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressing only changes the colours painted in dispatchDraw, so a redraw is needed only
        // when that path is active.
        if (mIsSupportProgressBg) {
            postInvalidate();
        }
    }


    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * No redraw here, and setProgress clamps against the current max, so set the max before the
     * progress.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Clamps to max and derives second progress as progress minus a fifth of it by integer
     * division: 50 gives 50 - 10 = 40, 4 gives 4 - 0 = 4.
     */
    public void setProgress(int progress) {
        if (!mIsSupportProgressBg) {
            mProgress = Math.min(progress, mMaxProgress);
            mSecondProgress = mProgress - mProgress / 5;
            DebugLogUtil.d(LOG_TAG, "setProgress progress: " + mProgress);
            postInvalidate();
        }
    }

    public int getSecondProgress() {
        return mSecondProgress;
    }

    public void setTextSize(float size) {
        mTextView.setTextSize(size);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        mTextView.setPadding(left, top, right, bottom);
    }

    public void setTextFont(Typeface typeface) {
        mTextView.setTypeface(typeface);
    }

    /**
     * With isAnimate true the change fades in through setTextWithAlphaAnimate; with false the
     * TextView is written at once with no fade.
     */
    public void setText(String text, boolean isAnimate) {
        if (isAnimate) {
            setText(text);
        } else {
            mTextView.setText(text);
        }
    }

    public void setText(int id, boolean isAnimate) {
        if (isAnimate) {
            setTextWithAlphaAnimate(id);
        } else {
            mTextView.setText(id);
        }
    }

    /**
     * 由于默认按钮未支持进度条，所以默认文字加上动画
     */
    private void setText(String text) {
        setTextWithAlphaAnimate(text);
    }

    /**
     * 由于默认按钮未支持进度条，所以默认文字加上动画
     */
    public void setText(int id) {
        setTextWithAlphaAnimate(id);
    }


    private void setTextWithAlphaAnimate(int id) {
        // Resolves the id to a String first, so the equality check and the deferred setText work
        // on the same value as in the String overload.
        String text = getResources().getString(id);
        setTextWithAlphaAnimate(text);
    }

    ObjectAnimator buttonAnimator1;

    ObjectAnimator textViewAnimator1;
    AnimatorSet mAnimator;

    private void setTextWithAlphaAnimate(final String text) {
        DebugLogUtil.d(LOG_TAG, "text1: " + mTextView.getText() + " text2: " + text);

        // Skips the fade when the label is unchanged, so repeated status updates with the same
        // text do not flicker.
        if (mTextView.getText().equals(text)) {
            return;
        }


        // end() jumps a running fade-out to its final value and fires onAnimationEnd, so the
        // previous pending text is applied before the new sequence starts.
        if (textViewAnimator1 != null) {
            textViewAnimator1.end();
        }
        if (buttonAnimator1 != null) {
            buttonAnimator1.end();
        }

        // A fresh set on every call: fade the text to 0.3 alpha over 120 ms, swap the text when
        // that ends, then fade back to 1 over another 120 ms, about 240 ms in all.
        mAnimator = new AnimatorSet();
        textViewAnimator1 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        buttonAnimator1 = ObjectAnimator.ofPropertyValuesHolder(this);
        PropertyValuesHolder textViewAlpha1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.3f);

        textViewAnimator1.setValues(textViewAlpha1);
        textViewAnimator1.setDuration(120);
        textViewAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                DebugLogUtil.d(LOG_TAG, "onAnimationEnd text: " + text);
                // The swap happens at the dimmest point between the two fades; the listener
                // captures this call's text.
                mTextView.setText(text);
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        ObjectAnimator textViewAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        ObjectAnimator buttonAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this);
        PropertyValuesHolder textViewAlpha2 = PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f);

        textViewAnimator2.setValues(textViewAlpha2);
        textViewAnimator2.setDuration(120);


        // before() makes the fade-in start only once the fade-out has ended.
        mAnimator.play(textViewAnimator1).before(textViewAnimator2);
        mAnimator.start();
    }

}
