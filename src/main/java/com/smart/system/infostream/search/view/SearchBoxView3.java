/*
 * A rotating hot-word search box that can collapse to a compact button and expand back to full
 * width. setHotListEnabled(true) loads hot words, which then rotate every ten seconds, but only
 * while mIsExpended is true. Collapsing hides the hint and icon; the rotation tick then skips its
 * update, and updateHintText returns before picking a word. Expanding restores the views and picks
 * a fresh word without animation, which restarts the timer. Taps open SearchHomeActivity, and the
 * search button searches directly only when the box is expanded and has a hot word.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaSearchBox3Binding;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;

import java.util.List;

public class SearchBoxView3 extends BaseSearchBoxView implements View.OnClickListener {

    static final String TAG = "SearchBoxView";

    private PrireRaSearchBox3Binding mBinding;

    private boolean mHotListEnabled = false; // 默认隐藏
    /**
     * Starts true to match the full-width layout; only startCollapseAnimator and
     * startExpendAnimator change it.
     */
    private boolean mIsExpended = true;
    private HotInfo mCurHotInfo;            // 当前热搜词

    public SearchBoxView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The LayoutTransition animates children as they are hidden or shown when the box
        // collapses or expands.
        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);

        int padding = ViewUtils3.dp2px(context, 5);
        setPadding(padding, padding, padding, padding);

        mBinding = PrireRaSearchBox3Binding.inflate(LayoutInflater.from(context), this);

        DrawableCreater bd = DrawableCreater.create(context);
        bd.strokeWidth(ViewUtils3.dp2px(context, 1));
        bd.strokeColor(0xFFFF0000);
        bd.solidColor(0xFFFFFFFF);
        bd.cornerRadius(Integer.MAX_VALUE);
        bd.into(this);

        OnCustomClickListener ocl = new OnCustomClickListener(this);
        setOnClickListener(ocl);
        mBinding.btnSearch.setOnClickListener(ocl);
    }

    public boolean isExpended() {
        return mIsExpended;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            startSearchActivity(mCurHotInfo, false);

            PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_home");
        } else if (v == mBinding.btnSearch) {
            // 判断当前热搜词是否为空
            if (mCurHotInfo != null && mIsExpended) {
                startSearchActivity(mCurHotInfo, true);

                PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_result");
            } else {
                startSearchActivity(null, false);

                PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_home");
            }
        }
    }

    private void startSearchActivity(HotInfo hotInfo, boolean doSearch) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SearchHomeActivity.class);
        // hotWord is added only for a non-null hotInfo; execSearch decides whether the activity
        // searches at once.
        if (hotInfo != null) {
            intent.putExtra("hotWord", hotInfo.getTitle());
        }
        intent.putExtra("execSearch", doSearch);
        CommonUtils2.startIntent(getContext(), intent);
    }

    public void setHotListEnabled(boolean enabled) {
        if (mHotListEnabled != enabled) {
            mHotListEnabled = enabled;
            if (mHotListEnabled) {
                // Asynchronous load; the callback ignores the list passed in, and updateHintText
                // re-reads the cached one.
                SearchSdkManager.getInstance().getHotInfosAsync(new ArgRunnable<List<HotInfo>>() {
                    @Override
                    public void call(List<HotInfo> hotInfoList) {
                        updateHintText(false);
                    }
                });
            }
        }
    }

    /**
     * The order of checks matters. A disabled feature or empty list shows the default prompt in
     * any state. A collapsed box returns before picking a word or reposting, so rotation stops
     * until startExpendAnimator calls here again, and mCurHotInfo keeps its last value meanwhile.
     */
    private void updateHintText(boolean animation) {
        final TextView textView = mBinding.tvSearchHint;
        if (!mHotListEnabled) {
            mCurHotInfo = null;
            textView.setText("搜索感兴趣的内容");
            return;
        }
        List<HotInfo> hotInfoList = SearchSdkManager.getInstance().getHotInfos();
        if (CommonUtils2.isEmpty(hotInfoList)) {
            textView.setText("搜索感兴趣的内容");
            return;
        }

        if (!mIsExpended) {
            return;
        }

        int hotSize = hotInfoList.size();
        // For any non-negative result, the modulo folds a value equal to hotSize back to 0, so
        // with 3 words the index is 0, 1 or 2.
        int index = CommonUtils2.randomInt(0, hotSize) % hotSize;
        mCurHotInfo = hotInfoList.get(index);
        DebugLogUtil.d(TAG, "updateHintText mHotInfoIndex:" + index + ", withAnim:" + animation);
        if (animation) {
            // The out and in parts each take 500 ms and move by the hint's measured height; the
            // title is set when the in part starts.
            ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(textView,
                    PropertyValuesHolder.ofFloat("translationY", 0f, -textView.getMeasuredHeight()),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(500);
            ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(textView,
                    PropertyValuesHolder.ofFloat("translationY", textView.getMeasuredHeight(), 0f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f)).setDuration(500);

            animIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    textView.setText(mCurHotInfo.getTitle());
                }
            });

            AnimatorSet animSet = new AnimatorSet();
            animSet.play(animOut);
            animSet.play(animIn).after(animOut);
            animSet.start();//播放组合动画
        } else {
            textView.setText(mCurHotInfo.getTitle());
        }
        // Removing before posting leaves one pending tick; the next rotation comes after 10 000
        // ms.
        removeCallbacks(mRunnableUpdateHintText);
        postDelayed(mRunnableUpdateHintText, 10 * 1000);
    }

    /**
     * A tick posted before collapsing does nothing when it fires, and it is not reposted.
     */
    private ArgRunnable<String> mRunnableUpdateHintText = new ArgRunnable<String>() {
        @Override
        public void call(@Nullable String arg0) {
            if (mIsExpended) {
                updateHintText(true);
            }
        }
    };

    /**
     * Needs layout params from a parent, since it writes the width directly; calls while already
     * collapsed do nothing. Pending ticks are left in place and do nothing when they fire.
     */
    public void startCollapseAnimator() {
        if(mIsExpended) {
            mIsExpended = false;
            getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            mBinding.searchIcon.setVisibility(GONE);
            mBinding.tvSearchHint.setVisibility(GONE);
        }
    }

    /**
     * Returns to MATCH_PARENT width, shows the icon and hint, and calls updateHintText(false), so
     * a new word appears without animation and the ten-second timer starts again.
     */
    public void startExpendAnimator() {
        if(!mIsExpended) {
            mIsExpended = true;
            getLayoutParams().width = LayoutParams.MATCH_PARENT;
            mBinding.searchIcon.setVisibility(VISIBLE);
            mBinding.tvSearchHint.setVisibility(VISIBLE);
            updateHintText(false);
        }
    }
}
