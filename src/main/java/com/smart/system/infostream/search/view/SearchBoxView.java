/*
 * Shows a rounded search box whose hint rotates through hot search words and opens
 * SearchHomeActivity when tapped. setHotListEnabled(true) asks SearchSdkManager to load hot words
 * asynchronously, and its callback runs updateHintText. updateHintText picks a random word, shows
 * it and reposts mRunnableUpdateHintText, so every ten seconds a new random word slides in.
 * mCurHotInfo, the word currently picked, is shared between that loop and onClick: tapping the box
 * pre-fills the search home with it, while the search button searches it at once or falls back to
 * the plain home when there is none.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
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
import com.smart.system.infostream.databinding.PrireRaSearchBoxBinding;
import com.smart.system.infostream.search.SearchHomeActivity;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.OnCustomClickListener;

import java.util.List;

public class SearchBoxView extends BaseSearchBoxView implements View.OnClickListener {

    static final String TAG = "SearchBoxView";

    private PrireRaSearchBoxBinding mBinding;

    /**
     * Starts false, so the hint shows the default prompt until setHotListEnabled(true); only a
     * change of value triggers any work there.
     */
    private boolean mHotListEnabled = false; // 默认隐藏
    /**
     * Null until a hot word has been picked; onClick reads it to decide whether the search button
     * searches directly.
     */
    private HotInfo mCurHotInfo;            // 当前热搜词

    public SearchBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mBinding = PrireRaSearchBoxBinding.inflate(LayoutInflater.from(context), this);

        DrawableCreater bd = DrawableCreater.create(context);
        bd.strokeWidth(ViewUtils3.dp2px(context, 1));
        bd.strokeColor(0xFF666666);
        bd.solidColor(0xFFFFFFFF);
        // Integer.MAX_VALUE as the corner radius keeps the ends fully round whatever the view's
        // height.
        bd.cornerRadius(Integer.MAX_VALUE);
        bd.into(this);

        // One OnCustomClickListener wraps this view's onClick for both the box and its button, so
        // onClick tells them apart by comparing v.
        OnCustomClickListener ocl = new OnCustomClickListener(this);
        setOnClickListener(ocl);
        mBinding.btnSearch.setOnClickListener(ocl);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // The box itself never searches directly: doSearch is false, so the current hot word
            // only pre-fills the search home.
            startSearchActivity(mCurHotInfo, false);

            PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_home");
        } else if (v == mBinding.btnSearch) {
            // 判断当前热搜词是否为空
            if (mCurHotInfo != null) {
                startSearchActivity(mCurHotInfo, true);

                PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_result");
            } else {
                startSearchActivity(null, false);

                PrireRaStatsUtils.search_box_click(getContext(), mSearchBoxPosId, "open_search_home");
            }
        }
    }

    /**
     * The word's title travels as the "hotWord" extra, which is left out when hotInfo is null, and
     * "execSearch" tells the activity whether to run the search immediately.
     */
    private void startSearchActivity(HotInfo hotInfo, boolean doSearch) {
        Intent intent = new Intent();
        intent.setClass(getContext(), SearchHomeActivity.class);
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
                // The callback ignores the list it receives, and updateHintText re-reads the
                // cached one via getHotInfos. Turning the flag off schedules nothing, and a tick
                // already posted then takes the disabled branch, shows the default prompt and
                // stops reposting.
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
     * Called with animation false for the first word and true for each timed rotation. With the
     * feature off or no hot words, it shows the default prompt and returns without reposting,
     * which ends the rotation loop.
     */
    private void updateHintText(boolean animation) {
        final TextView textView = mBinding.tvSearchHint;
        if (!mHotListEnabled) {
            mCurHotInfo = null;
            textView.setText("搜索感兴趣的内容");
        }else {
            List<HotInfo> hotInfoList = SearchSdkManager.getInstance().getHotInfos();
            if (CommonUtils2.isEmpty(hotInfoList)) {
                textView.setText("搜索感兴趣的内容");
            } else {
                int hotSize = hotInfoList.size();
                // The modulo keeps the index within 0..hotSize-1 even if randomInt returns its
                // upper bound: with 5 words a result of 5 becomes 0. Picks are random, so the same
                // word can repeat.
                int index = CommonUtils2.randomInt(0, hotSize) % hotSize;
                mCurHotInfo = hotInfoList.get(index);
                DebugLogUtil.d(TAG, "updateHintText mHotInfoIndex:" + index + ", withAnim:" + animation);
                if (animation) {
                    // The old text slides up by its measured height while fading out over 500 ms,
                    // then animIn brings the new text in from the same distance below, so a swap
                    // takes 1000 ms in all.
                    ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(textView,
                            PropertyValuesHolder.ofFloat("translationY", 0f, -textView.getMeasuredHeight()),
                            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)).setDuration(500);
                    ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(textView,
                            PropertyValuesHolder.ofFloat("translationY", textView.getMeasuredHeight(), 0f),
                            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)).setDuration(500);

                    animIn.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The text changes only when animIn starts, so the old word stays
                            // visible while it slides out.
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
                // Removing any pending tick before posting leaves exactly one scheduled, whichever
                // path reached here; the next word comes 10 * 1000 ms = 10 s later.
                removeCallbacks(mRunnableUpdateHintText);
                postDelayed(mRunnableUpdateHintText, 10 * 1000);
            }
        }
    }

    /**
     * Each tick swaps the hint with animation, and updateHintText reposts it while hot words are
     * enabled and available.
     */
    private ArgRunnable<String> mRunnableUpdateHintText = new ArgRunnable<String>() {
        @Override
        public void call(@Nullable String arg0) {
            updateHintText(true);
        }
    };
}
