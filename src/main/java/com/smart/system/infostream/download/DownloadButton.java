/*
 * Draws a download button: a RelativeLayout holding one centered TextView whose label changes
 * either directly or by fading out, swapping the text and fading back in. When
 * mIsSupportProgressBg is true, init prepares paints and rectangles, and dispatchDraw paints a
 * background before the children. That background is either a layered progress bar or a plain or
 * pressed fill, chosen from mProgress and mMaxProgress, and setPressed triggers a redraw for it.
 * The constructor sets mIsSupportProgressBg to false before calling init, and no method here sets
 * it true. The setText overloads route to setTextWithAlphaAnimate when anim is true.
 */
package com.smart.system.infostream.download;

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

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.ColorUtils;

public class DownloadButton extends RelativeLayout {
    private final static int TEXT_SIZE = 11;
    private final static String LOG_TAG = "DownloadButton";
    private Paint mNormalBgPaint;
    private Paint mProgressBgPaint;
    private Paint mProgressPaint;
    private Paint mSecondProgressPaint;
    private int mMaxProgress = 100;
    /**
     * -1 means no progress yet; dispatchDraw treats any value outside 1 to mMaxProgress-1 as not
     * downloading and draws the plain fill.
     */
    private int mProgress = -1;
    private int mSecondProgress = -1;
    /**
     * Gates both paint setup in init and background drawing in dispatchDraw; its value must be
     * final before init runs, because the paints and Rects are only set up there.
     */
    private boolean mIsSupportProgressBg = false;

    private Rect   bgRect;
    private Rect   progressRect;
    private Rect   secondProgressRect;
    private TextView mTextView;
    private final int mNormalBgColor = ColorUtils.parseColor("#FFFFD800");
    private final int mProgressBgPressColor = ColorUtils.parseColor("#22000000");
    private final int mProgressBgColor  =  ColorUtils.parseColor("#ffebebeb");
    private final int mProgressColor = ColorUtils.parseColor("#75FFD800");
    private final int mSecondProgressColor = ColorUtils.parseColor("#FFFFD800");
    private final int mPressColor = ColorUtils.parseColor("#ffE6C300");
    private Paint mPressPaint;
    private Paint mProgressBgPressPaint;

    /**
     * Holds the most recent fade sequence; each animated text change replaces it with a new set.
     */
    AnimatorSet mAnimator ;

    public DownloadButton(Context context) {
        this(context, null);
    }


    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsSupportProgressBg = false;
        mNormalBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSecondProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressBgPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    /**
     * Colors and the DARKEN transfer mode are configured only in progress-background mode, and the
     * three Rects stay null otherwise, so dispatchDraw may only reach its drawing code if the flag
     * was already true here.
     */
    private void init() {
        if (mIsSupportProgressBg) {
            mNormalBgPaint.setColor(mNormalBgColor);
            mProgressBgPaint.setColor(mProgressBgColor);
            mProgressPaint.setColor(mProgressColor);
            mSecondProgressPaint.setColor(mSecondProgressColor);
            mPressPaint.setColor(mPressColor);
            mProgressBgPressPaint.setColor(mProgressBgPressColor);
            // DARKEN keeps the darker of the translucent press color and what is already drawn, so
            // pressing dims the progress bars.
            mProgressBgPressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            bgRect = new Rect();
            progressRect = new Rect();
            secondProgressRect = new Rect();
        }

        initTextView();
    }

    private void initTextView() {
        mTextView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the label is centered both horizontally and vertically
        // inside the button.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        addView(mTextView,layoutParams);

        // Looks up the default label by resource name at runtime in the running package rather
        // than through R, so a string with that name must exist there.
        int textId=getResources().getIdentifier("smart_info_page_download","string",
                getContext().getPackageName());
        mTextView.setText(textId);
        mTextView.setTextColor(ColorUtils.parseColor("#ff000000"));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Initial size is in dip, unlike setTextSize(float), which uses TextView's default sp
        // unit.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getSecondProgress() {
        return mSecondProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 增加draw方面，更新ProgressBarBg
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mIsSupportProgressBg) {
            super.dispatchDraw(canvas);
            return;
        }

        bgRect.set(0,0,getWidth(),getHeight());
        // Multiplies before dividing to keep integer precision: width 200, mProgress 40 and max
        // 100 give a right edge of 80. An mMaxProgress of 0 would throw ArithmeticException here.
        progressRect.set(0,0,getWidth() * mProgress / mMaxProgress, getHeight());
        secondProgressRect.set(0,0,getWidth() * mSecondProgress / mMaxProgress, getHeight());

        // The layered bar is drawn only while progress is strictly between 0 and max; at -1, 0 or
        // full, the button falls back to the solid normal or pressed fill.
        if (mProgress > 0 && mProgress < mMaxProgress) {
            canvas.drawRect(bgRect,mProgressBgPaint);
            canvas.drawRect(progressRect,mProgressPaint);
            canvas.drawRect(secondProgressRect,mSecondProgressPaint);
            if (isPressed()) {
                // The pressed overlay is drawn last so that it darkens all three bars.
                canvas.drawRect(bgRect,mProgressBgPressPaint);
            }
        } else {
            if (isPressed()) {
                canvas.drawRect(bgRect,mPressPaint);
            } else {
                canvas.drawRect(bgRect,mNormalBgPaint);
            }
        }

        // Children, including the label, are drawn after the background, so the text stays on top.
        super.dispatchDraw(canvas);
    }

    public void setMaxProgress(int progress) {
        mMaxProgress = progress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (mIsSupportProgressBg) {
            // postInvalidate makes dispatchDraw run again so the fill matches the new pressed
            // state.
            postInvalidate();
        }
    }

    public void setProgress(int progress) {
        if (!mIsSupportProgressBg) {
            // Runs only when mIsSupportProgressBg is false. It clamps to max, then sets the second
            // progress to progress minus a fifth, using integer division: 150 with max 100 gives
            // 100 and 80, and 7 gives 7 - 1 = 6.
            progress = Math.min(progress, mMaxProgress);
            mProgress = progress;
            mSecondProgress = progress - progress / 5;
            DebugLogUtil.d(LOG_TAG, "setProgress progress: " + mProgress);
            postInvalidate();
        }
    }

    /**
     * With anim true the label fades through setTextWithAlphaAnimate; with false it is replaced at
     * once.
     */
    public void setText(String text, boolean anim) {
        if (anim) {
            setText(text);
        } else {
            mTextView.setText(text);
        }
    }

    public void setText(int id, boolean anim) {
        if (anim) {
            setText(id);
        } else {
            mTextView.setText(id);
        }
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextFont(Typeface typeface) {
        mTextView.setTypeface(typeface);
    }



    public void setTextPadding(int left,int top,int right,int bottom) {
        mTextView.setPadding(left,top,right,bottom);
    }

    public void setTextSize(float size) {
        mTextView.setTextSize(size);
    }

    private void setText(String text) {
        setTextWithAlphaAnimate(text);
    }

    public void setText(int id) {
        setTextWithAlphaAnimate(id);
    }

    /**
     * Resolves the id to its string first, so the duplicate check in the String overload compares
     * actual text.
     */
    private void setTextWithAlphaAnimate(int id) {
        setTextWithAlphaAnimate(getResources().getString(id));
    }

    ObjectAnimator textViewAnimator1;
    ObjectAnimator buttonAnimator1;

    private void setTextWithAlphaAnimate(String text2) {
        final String text = text2;
        DebugLogUtil.d(LOG_TAG, "text1: " + mTextView.getText() + " text2: " + text2);
        // Returns without animating when the label already shows this string, so repeated
        // identical updates cause no flicker.
        if (mTextView.getText().equals(text2)) {
            return;
        }

        // Ending rather than cancelling the running fade-out fires its onAnimationEnd, which
        // applies the earlier pending text before this change starts.
        if (textViewAnimator1 != null) {
            textViewAnimator1.end();
        }

        if (buttonAnimator1 != null) {
            buttonAnimator1.end();
        }

        mAnimator = new AnimatorSet();
        textViewAnimator1 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        buttonAnimator1 = ObjectAnimator.ofPropertyValuesHolder(this);
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.3f);
        textViewAnimator1.setValues(propertyValuesHolder);
        textViewAnimator1.setDuration(120);
        textViewAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(LOG_TAG, "onAnimationEnd text: " + text);
                // The text swaps at the dimmest point, after the 120 ms fade to alpha 0.3, so the
                // low alpha masks the change.
                mTextView.setText(text);
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator textViewAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        ObjectAnimator buttonAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 0.3f, 1.0f);
        textViewAnimator2.setValues(propertyValuesHolder2);
        textViewAnimator2.setDuration(120);

        // The fade-out runs first, then the fade-in from 0.3 back to 1.0, for 240 ms in all.
        mAnimator.play(textViewAnimator1).before(textViewAnimator2);
        mAnimator.start();
    }
}
