/*
 * A RelativeLayout with a centered single-line label whose text changes fade out to 0.3 alpha,
 * swap, then fade back in. When mIsSupportProgressBg is set before init, init prepares paints and
 * rects. dispatchDraw then paints either a two-level progress bar or a plain or pressed background
 * under the label, scaled from mProgress and mSecondProgress against mMaxProgress. setPressed
 * triggers a redraw in that mode because the pressed colors are picked at draw time.
 */
package gg.gg.gg.lflw.gg.infostream.download;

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

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.ColorUtils;

public class DownloadButton extends RelativeLayout
{
    private static final String LOG_TAG = "DownloadButton";

    private TextView mTextView;
    /**
     * Holds the current fade sequence; a new one replaces it on each text change.
     */
    AnimatorSet mAnimator;
    ObjectAnimator textViewAnimator1;       //第一步，Text的alpha动画
    ObjectAnimator buttonAnimator1;

    private int mMaxProgress = 100;
    /**
     * -1 means no progress, so dispatchDraw's mProgress > 0 test draws the plain button
     * background.
     */
    private int mProgress = -1;
    private int mSecondProgress = -1;
    /**
     * Must be set before init(), which reads it to decide whether paints and rects are set up at
     * all.
     */
    private boolean mIsSupportProgressBg = false;
    
    private final int mNormalBgColor = ColorUtils.parseColor("#FFFFD800");
    
    /**
     * Translucent black laid over the whole progress bar while pressed.
     */
    private final int mProgressBgPressColor = ColorUtils.parseColor("#22000000");
    private final int mProgressBgColor = ColorUtils.parseColor("#ffebebeb");
    // 一级进度条，主要表示下载完成的进度
    private final int mProgressColor = ColorUtils.parseColor("#75FFD800");
    // 二级进度条，主要表示下载中的进度
    private final int mSecondProgressColor = ColorUtils.parseColor("#FFFFD800");
    private final int mPressColor = ColorUtils.parseColor("#ffE6C300");
    /**
     * Applied as dip by initTextView.
     */
    private static final int TEXT_SIZE = 11;

    private Paint mNormalBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSecondProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mProgressBgPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bgRect;
    private Rect progressRect;
    private Rect secondProgressRect;

    public DownloadButton(Context context)
    {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Assigned ahead of init() because init branches on it.
        mIsSupportProgressBg = false;
        init();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    private void init()
    {
        if (mIsSupportProgressBg) {
        
            mNormalBgPaint.setColor(mNormalBgColor);
            mProgressBgPaint.setColor(mProgressBgColor);
            mProgressPaint.setColor(mProgressColor);
            mSecondProgressPaint.setColor(mSecondProgressColor);
            mPressPaint.setColor(mPressColor);
            mProgressBgPressPaint.setColor(mProgressBgPressColor);
            // DARKEN keeps the darker of overlay and existing pixels per channel, so pressing
            // darkens the bar rather than covering it.
            mProgressBgPressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            
            // The rects are created only here, and dispatchDraw uses them only past its flag
            // check.
            bgRect = new Rect();
            progressRect = new Rect();
            secondProgressRect = new Rect();
        }
        initTextView();
    }

    private void initTextView() {
        mTextView = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mTextView, textParams);
        // Looks the string up by name in the app package at run time.
        int resId = getResources().getIdentifier("smart_info_page_download", "string", getContext().getPackageName());
        mTextView.setText(resId);  
        mTextView.setTextColor(ColorUtils.parseColor("#ff000000"));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // With the flag off, only the children draw, and this method paints no background.
        if (!mIsSupportProgressBg) {
            super.dispatchDraw(canvas);
            return;
        }
                
        bgRect.set(0, 0, getWidth(), getHeight());
        // Bar widths scale linearly: width 200, progress 50 and max 100 give 100 px; second
        // progress 40 gives 80 px.
        progressRect.set(0, 0, getWidth() * mProgress / mMaxProgress, getHeight());
        secondProgressRect.set(0, 0, getWidth() * mSecondProgress / mMaxProgress, getHeight());

        // Progress at 0, at -1 or at max draws the button background instead, so 100 of 100 shows
        // a full normal button.
        if (mProgress > 0 && mProgress < mMaxProgress) {
            // 绘制进度条的背景
            canvas.drawRect(bgRect, mProgressBgPaint);
            // 绘制一级进度条
            canvas.drawRect(progressRect, mProgressPaint);
            // 绘制二级进度条
            canvas.drawRect(secondProgressRect, mSecondProgressPaint);
            if (isPressed()) {
                canvas.drawRect(bgRect, mProgressBgPressPaint);
            }
        } else {
            // 绘制按钮背景
            if (isPressed()) {
                canvas.drawRect(bgRect, mPressPaint);
            } else {
                canvas.drawRect(bgRect, mNormalBgPaint);
            }
        }
        // Children draw last, so the label sits over the rects.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        if (mIsSupportProgressBg) {
            postInvalidate();
        }
    }

    public int getMaxProgress()
    {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress)
    {
        this.mMaxProgress = maxProgress;
    }

    public int getProgress()
    {
        return mProgress;
    }

    public void setProgress(int progress)
    {
        if (!mIsSupportProgressBg) {
            // Clamps only from above, so 150 with max 100 stores 100. The second value subtracts a
            // fifth using integer division: 50 gives 40 and 7 gives 6.
            this.mProgress = Math.min(progress, mMaxProgress);
            mSecondProgress = mProgress - mProgress / 5;
            DebugLogUtil.d(LOG_TAG, "setProgress progress: " + mProgress);
            postInvalidate();
        }
    }

    public int getSecondProgress()
    {        
        return mSecondProgress;
    }
    
    public void setTextSize(float textSize) {
        mTextView.setTextSize(textSize);
    }
    
    public void setTextColor(int textColor) {
        mTextView.setTextColor(textColor);
    }
    
    public void setTextPadding(int left,int top,int right,int bottom) {
        mTextView.setPadding(left,top,right,bottom);
    }
    
    public void setTextFont(Typeface font) {
        mTextView.setTypeface(font);
    }

    /**
     * The animated route goes through the private setText(String) into the fade path.
     */
    public void setText(String text, boolean animate) {
        if (animate) {
            setText(text);
        } else {
            mTextView.setText(text);
        }
    }
    
    public void setText(int strResId, boolean animate) {
        if (animate) {
            setTextWithAlphaAnimate(strResId);
        } else {
            mTextView.setText(strResId);
        }
    }
    
    private void setText(String text) {
        setTextWithAlphaAnimate(text);
    }
    
    /**
     * This public overload always animates.
     */
    public void setText(int strResId) {
        setTextWithAlphaAnimate(strResId);
    }

    private void setTextWithAlphaAnimate(int strResId) {
        String text = getResources().getString(strResId);
        setTextWithAlphaAnimate(text);
    }

    private void setTextWithAlphaAnimate(final String text) {
        // 没有变化时，不执行动画
        DebugLogUtil.d(LOG_TAG, "text1: " + mTextView.getText() + " text2: " + text);
        // Skips the animation when the label already shows this text.
        if (mTextView.getText().equals(text)) {
            return;
        }

        if (textViewAnimator1 != null) {
            // Ending the pending fade-out fires its onAnimationEnd, which applies its text before
            // the new sequence starts.
            textViewAnimator1.end();
        }
        
        if (buttonAnimator1 != null) {
            buttonAnimator1.end();
        }
        
        mAnimator = new AnimatorSet();
        textViewAnimator1 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        buttonAnimator1 = ObjectAnimator.ofPropertyValuesHolder(this);
        
        // Fade-out and fade-in run 120 ms each, 240 ms in total.
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha",1,0.3f);//alpha
        textViewAnimator1.setValues(alpha1);
        textViewAnimator1.setDuration(120);
        
        textViewAnimator1.addListener(new Animator.AnimatorListener()
        {

            @Override
            public void onAnimationStart(Animator animation)
            {
                
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
                
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                DebugLogUtil.d(LOG_TAG, "onAnimationEnd text: " + text);
                // The text is swapped at the lowest alpha, so the change happens while the label
                // is dim.
                mTextView.setText(text);

                postInvalidate();
            }
            
            @Override
            public void onAnimationCancel(Animator animation)
            {
                
            }
        });
        
        final ObjectAnimator textViewAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mTextView);
        final ObjectAnimator buttonAnimator2 = ObjectAnimator.ofPropertyValuesHolder(this);
            
        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha",0.3f,1);//alpha
        textViewAnimator2.setValues(alpha2);
        textViewAnimator2.setDuration(120);
            
        // The fade-in starts only after the fade-out ends.
        mAnimator.play(textViewAnimator1).before(textViewAnimator2);

        mAnimator.start();
    }
}
