/*
 * A search box that cycles through a caller-supplied word list in order and caches one background
 * drawable per color. setWords resets the cycle and shows the first word. mRunnableUpdateHintText
 * then advances mAutoIncrementIndex and animates in the next word every ten seconds. mIsRunning
 * gates the repost, and updateRunning sets it from attachment and visibility, starting or stopping
 * the timer as those change. A tap opens SearchHomeActivity with the word on display and a copy of
 * the whole list.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaSearchBox4Binding;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchBoxView4 extends BaseSearchBoxView {
    /**
     * The identity hash code in the tag tells apart log lines from several boxes on screen.
     */
    private String TAG = "SearchBoxView4@" + Integer.toHexString(hashCode());
    private PrireRaSearchBox4Binding mBinding;
    private List<String> mWords;
    /**
     * The word actually on display. It changes when the incoming animation starts, so a tap during
     * the 500 ms slide-out still sends the previous word.
     */
    private String mCurRelatedWord;

    private boolean mIsRunning;
    /**
     * Grows by one each tick and is reset to 0 by setWords; updateHintText maps it onto the list
     * with a modulo.
     */
    private int mAutoIncrementIndex = 0;
    private HashMap<Integer, Drawable> mDrawableCache = new HashMap<>(); // background颜色对应的背景Drawable


    public SearchBoxView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutTransition(new LayoutTransition());

        mBinding = PrireRaSearchBox4Binding.inflate(LayoutInflater.from(context), this);

        // Default colors applied at construction; setStyle can be called again later to restyle.
        setStyle(0x80000000, 0xFFF0F0F0);
        setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Copies the list into a new ArrayList for the activity, or passes null when no
                // words were set.
                ArrayList<String> words = mWords != null ? new ArrayList<>(mWords) : null;
                SearchHomeActivity.start(getContext(), null, mCurRelatedWord, words, false, null);

                PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_home");
            }
        });
    }

    /**
     * Handled by list size. With no words it shows the default prompt and clears the current word.
     * With one word it shows it fixed and schedules nothing. With more it shows
     * mWords.get(mAutoIncrementIndex % size), e.g. index 4 with 3 words shows mWords.get(1). Only
     * that last case reposts the tick, and only while mIsRunning.
     */
    private void updateHintText(String reason, boolean withAnim) {
        final TextView tvTitle = mBinding.tvTitle;
        final int wordsSize = CommonUtils2.sizeOf(mWords);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateHintText[%s], wordsSize:%d, mAutoIncrementIndex:%d, mIsRunning:%s",
                    reason, wordsSize, mAutoIncrementIndex, mIsRunning);
        }

        if (wordsSize == 0) {
            tvTitle.setText("搜索感兴趣的内容");
            mCurRelatedWord = null;
        } else if (wordsSize == 1) {
            mCurRelatedWord = mWords.get(0);
            tvTitle.setText(mCurRelatedWord);
        } else {
            final int index = mAutoIncrementIndex % wordsSize;
            final String nextWord = mWords.get(index);

            if (withAnim) {
                // The old title slides up and out, then the new one comes in from below, 500 ms
                // each.
                ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(tvTitle,
                        PropertyValuesHolder.ofFloat("translationY", 0f, -tvTitle.getMeasuredHeight()),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(500);
                ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(tvTitle,
                        PropertyValuesHolder.ofFloat("translationY", tvTitle.getMeasuredHeight(), 0f),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f)).setDuration(500);

                animIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tvTitle.setText(nextWord);
                        mCurRelatedWord = nextWord;
                    }
                });

                AnimatorSet animSet = new AnimatorSet();
                animSet.play(animOut);
                animSet.play(animIn).after(animOut);
                animSet.start();//播放组合动画
            } else {
                tvTitle.setText(nextWord);
                mCurRelatedWord = nextWord;
            }

            // Skipping the repost when not running lets the cycle end after a detach or hide with
            // no callback left pending.
            if (mIsRunning) {
                removeCallbacks(mRunnableUpdateHintText);
                postDelayed(mRunnableUpdateHintText, 10 * 1000);
            }
        }
    }

    private ArgRunnable<String> mRunnableUpdateHintText = new ArgRunnable<String>() {
        @Override
        public void call(@Nullable String arg0) {
            // Advancing before the update makes each tick show the next word in order, wrapping
            // via the modulo.
            mAutoIncrementIndex++;
            updateHintText("轮播", true);
        }
    };

    /**
     * Running requires the view to be attached and its own visibility to be VISIBLE, and nothing
     * happens unless that differs from mIsRunning. On start it cancels any pending tick and swaps
     * the word with animation, which reposts the timer; on stop it only cancels. The index is not
     * advanced, so resuming animates in the word at the current position again.
     */
    private void updateRunning(String reason) {
        boolean running = isAttachedToWindow() && getVisibility() == VISIBLE;
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "updateRunning[%s], mIsRunning:%s --> running:%s", reason, mIsRunning, running);
        }
        if (mIsRunning != running) {
            mIsRunning = running;
            if (mIsRunning) {
                removeCallbacks(mRunnableUpdateHintText);
                updateHintText("updateRunning", true);
            } else {
                removeCallbacks(mRunnableUpdateHintText);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning("Attached");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRunning("Detached");
    }

    /**
     * Receives the window's visibility, but updateRunning checks only attachment and this view's
     * own visibility.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRunning("VisibilityChanged");
    }

    public void setStyle(@ColorInt int titleColor, @ColorInt int backgroundColor) {
        setStyle(titleColor, backgroundColor, null);
    }

    /**
     * A null iconColor leaves the icon tint unchanged. Each background color's drawable is built
     * once and then reused from mDrawableCache.
     */
    public void setStyle(@ColorInt int titleColor, @ColorInt int backgroundColor, @Nullable Integer iconColor) {
        Drawable background = mDrawableCache.get(backgroundColor);
        if (background == null) {
            DrawableCreater bd = DrawableCreater.create(getContext());
            bd.solidColor(backgroundColor);
            bd.cornerRadius(Integer.MAX_VALUE);
            background = bd.build();
            mDrawableCache.put(backgroundColor, background);
        }
        setBackground(background);
        mBinding.tvTitle.setTextColor(titleColor);
        if (iconColor != null) {
            mBinding.searchIcon.setBackgroundTintList(ColorStateList.valueOf(iconColor));
        }
    }

    /**
     * Sets mIsRunning true directly rather than through updateRunning, then restarts at the first
     * word with an animated swap. It keeps a reference to the caller's list rather than a copy.
     */
    public void setWords(List<String> words) {
        mWords = words;
        mAutoIncrementIndex = 0;
        mIsRunning = true;

        removeCallbacks(mRunnableUpdateHintText);
        updateHintText("setWords", true);
    }
}
