/*
 * Shows news channel cards in a ViewPager, with page titles either drawn by a built-in
 * MagicIndicator tab strip or handed to the host through PrireRaEventCallback when the tab style
 * asks for a custom tab layout. The constructor builds the shared NewsCardParams, then the
 * presenter, then the views. The presenter later delivers cards through onFillCards, which fills
 * the adapter and refreshes whichever tab source is in use. Lifecycle calls are forwarded to the
 * presenter and adapter and reported to StatsAgent2 as "info_widget_lifecycle" events. Tab clicks,
 * finished drags and the first fill each send a statistics call through the presenter.
 */
package com.smart.system.infostream.ui.newspager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.ViewPagerHelper;
import com.smart.system.indicator.buildins.UIUtil;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;
import com.smart.system.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.smart.system.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.smart.system.infostream.IPrireRaWidget;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaTabStyle;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNewsCardPagerViewLayoutBinding;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.newscard.view2.SimpleViewPager;
import com.smart.system.infostream.newspagercard.view.ScaleTransitionPagerTitleView;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

/**
 * Tab列表页面
 */
public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, ICardPagerView {
    /**
     * Built per instance from the masked position id and this object's hash, so log lines from
     * several pager views can be told apart.
     */
    final String TAG;
    /**
     * Inflated with this view as parent in the constructor; gives access to the tab layout,
     * indicator, page container and error page.
     */
    private PrireRaNewsCardPagerViewLayoutBinding mBinding;
    /**
     * Shared card settings passed to the presenter; setAutoReadTextEnable keeps its flag in step
     * with the presenter.
     */
    private final NewsCardParams mNewsCardParams;
    private final PrireRaWidgetParams mWidgetParams;
    /**
     * Created in code by initViews rather than taken from the layout; initMagicIndicator, the page
     * listener and both click paths read it, so it must exist before they run.
     */
    private SimpleViewPager mViewPager;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    /**
     * Guards resume and pause, so a repeated call of either does nothing and sends no second
     * lifecycle event.
     */
    private boolean mIsResumed = false;
    /**
     * One-pixel grey line between the tab area and the pages; onFillCards hides and shows it
     * together with the indicator.
     */
    private View mDividerView;
    private NewsCardPagerAdapter mPagerAdapter;
    /**
     * Given to the host's own tab layout through onChannelSetChanged; the host calls it with a
     * page index, which switches page and records a tab click, the same as a built-in tab click
     * does.
     */
    private FnRunnable<Integer> mChannelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer integer) {
            mViewPager.setCurrentItem(integer);
            notifyTabClickStatistics(integer);
        }
    };

    /**
     * widgetParams must be non-null, because its position id is read first to build TAG.
     */
    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        TAG = "NewsCardPagerView-" + UiUtils.maskMiddle(widgetParams.getPosId()) + "-" + Integer.toHexString(hashCode());
        mBinding = PrireRaNewsCardPagerViewLayoutBinding.inflate(LayoutInflater.from(context), this);
        //设置白色背景
        setBackgroundColor(Color.WHITE);
        //创建卡片所需要的全局参数
        NewsCardParams newsCardParams = NewsCardParams.obtain();
        mWidgetParams = widgetParams;
        // The title line limit comes from the global InfoStreamManager config, not from
        // widgetParams.
        mNewsCardParams = newsCardParams.setPrireRaWidgetParams(widgetParams)
                .setAdSdkViewCache(new AdSdkViewCache(5))
                .setTitleMaxLines(InfoStreamManager.getConfig().getTextMaxLines());

        //创建控制器
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mNewsCardParams);

        initViews(context, widgetParams);
    }

    /**
     * The navigator adapter reads count and titles from mPagerAdapter each time the navigator
     * asks. It therefore shows no tabs until onFillCards fills the adapter and calls
     * notifyDataSetChanged. Adjust mode follows the fixed-tab style.
     */
    private void initMagicIndicator(PrireRaTabStyle tabStyle) {
        MagicIndicator magicIndicator = mBinding.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This is 0 before the first fill, so the navigator starts empty.
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Both the plain title and its bold form are made once per title view, so select
                // and deselect can swap between the same two objects.
                CharSequence titleChars = mPagerAdapter.getPageTitle(index);
                CharSequence boldTitle = UiUtils.toBoldSpannableString(titleChars);
                // Holds per-view selection state in a mutable holder the anonymous subclass can
                // change. It makes repeated onSelected or onDeselected calls run their body only
                // once per change of state.
                ResultHolder<Boolean> selected = new ResultHolder<>(false);
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView
                        = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        if (!selected.getValue()) {
                            selected.setValue(true);
                            DebugLogUtil.d(TAG, "onSelected %s index[%d], totalCount[%d]", getText(), index, totalCount);
                            // Text is swapped only when the style wants bold on selection and not
                            // bold everywhere. With isTabTxtBold the typeface is already bold for
                            // every tab.
                            if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                                // A reference comparison, so setText runs unless getText returns
                                // that same object.
                                if (boldTitle != getText()) {
                                    DebugLogUtil.d(TAG, "onSelected %s textBold[%s], getText()[%s]", getText()
                                            , boldTitle.hashCode(), getText().hashCode());
                                    setText(boldTitle);
                                }
                            }
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        if (selected.getValue()) {
                            selected.setValue(false);
                            DebugLogUtil.d(TAG, "onDeselected %s index[%d], totalCount[%d]", getText(), index, totalCount);
                            if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                                if (titleChars != getText()) {
                                    setText(titleChars);
                                }
                            }
                        }
                    }
                };
                // Size unit and size come from the style, with SP and 16 as the fallbacks passed
                // to CommonUtils2.
                colorTransitionPagerTitleView.setTextSize(CommonUtils2.getIntOrDefault(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP),
                        CommonUtils2.getFloatOrDefault(tabStyle.getTabTxtSize(), 16f));
                colorTransitionPagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                colorTransitionPagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                colorTransitionPagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                // Tab 0 starts in bold text because no select callback has swapped its text yet.
                colorTransitionPagerTitleView.setText(index == 0 ? boldTitle : titleChars);
                // Switches the pager and records the click, the same as mChannelClickAction.
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });
                // Vertical padding is always 4dp. Horizontal padding of 10dp is added only when
                // tabs are not fixed; fixed (adjust-mode) tabs get none.
                int paddingHorizontal = 0;
                int paddingVertical = UIUtil.dipToPx(context, 4);
                if (!tabStyle.isTabFixed()) {
                    paddingHorizontal = UIUtil.dipToPx(context, 10);
                }
                colorTransitionPagerTitleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                colorTransitionPagerTitleView.setMinimumHeight(UIUtil.dipToPx(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    colorTransitionPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With the indicator disabled this returns null, so no line is drawn under the
                // selected tab.
                if (tabStyle.isIndicatorEnable()) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dipToPx(context, 3));
                    return indicator;
                }
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so page changes move the tab selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Remembers the previous and current page and the drag timing, so that a user drag can be
     * reported once the scroll comes to rest.
     */
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // mLastItem is set from the pager, but mCurItem starts at 0. The first onPageSelected
            // overwrites mLastItem with mCurItem anyway.
            private int mLastItem = mViewPager.getCurrentItem();
            private int mCurItem = 0;
            private long mDragBegin = 0;
            private long mDragFinish = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // Example: on page 0, selecting page 2 gives mLastItem 0 and mCurItem 2. Selecting
                // the current page again makes them equal and returns early.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                // Stops every playing video when the page really changes, so playback does not go
                // on in a page that has left the screen.
                SmartAbsVideoView.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: {//开始拖动页面
                        // Drag start time, also used as beginTime in the drag report.
                        mDragBegin = SystemClock.elapsedRealtime();
                    }
                    break;
                    case ViewPager.SCROLL_STATE_SETTLING: {//拖动结束后自动惯性滚动开始
                        // Set only when settling follows a scroll. A setCurrentItem from a tab
                        // click settles without a drag, so mDragBegin stays 0 and no drag is
                        // reported.
                        mDragFinish = SystemClock.elapsedRealtime();
                    }
                    break;
                    case ViewPager.SCROLL_STATE_IDLE: {//滚动停止
                        // Reports only when both a drag and a settle were seen and the page
                        // changed. Direction is 2 toward a higher index and 1 toward a lower one.
                        // Example: dragging from page 3 to page 2 sends moveDir 1 and enterCat 2.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin, mCurItem > mLastItem ? 2 : 1, mCurItem);
                        }
                        // Timings are cleared after each resting point, so the next gesture starts
                        // fresh.
                        mDragFinish = mDragBegin = 0;
                    }
                    break;
                    default: {
                        // Any other state also clears the timings.
                        mDragFinish = mDragBegin = 0;
                    }
                }
            }
        });
    }

    /**
     * Builds the pager and divider, orders them by tab gravity, installs the page listener, then
     * sets up either the built-in tab bar or none.
     */
    private void initViews(Context context, PrireRaWidgetParams widgetParams) {
        PrireRaTabStyle tabStyle = widgetParams.getTabStyle();
        mViewPager = new SimpleViewPager(context);
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xffdddddd);
        // With bottom gravity the pager is placed above the divider in the container. Otherwise
        // the divider is placed above the pager.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            //底部样式
            mBinding.viewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            mBinding.viewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        } else {
            //默认是顶部样式
            mBinding.viewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mBinding.viewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Runs after the adapter is set, so the listener's starting mLastItem reads a pager that
        // already has its adapter.
        initViewPagerListener();

        // For a custom tab layout the built-in bar is hidden, and the host gets titles through
        // onChannelSetChanged instead.
        if (tabStyle.isCustomTabLayout()) {
            mBinding.tabLayout.setVisibility(View.GONE);
        } else {
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            initMagicIndicator(tabStyle);
            if (tabStyle.getTabBgDrawable() != null) {
                //设置标题栏背景
                ViewUtils3.setBackground(mBinding.tabLayout, tabStyle.getTabBgDrawable());
            }

            if (tabStyle.isSupportBtnSetting()) {
                // The settings button from the inflated layout is shown with a white-tinted icon.
                // A click is forwarded to the host callback only when one is set.
                View settingView = findViewById(R.id.btnSetting);
                settingView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
                drawable.setTint(Color.WHITE);
                settingView.setBackground(drawable);
                settingView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrireRaEventCallback callback = mWidgetParams.getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onClickSetting();
                        }
                    }
                });
            }
        }
    }

    private void notifyTabClickStatistics(int tabIndex) {
        mNewsCardPagerPresenter.onTabClickStatistics(tabIndex);
    }

    private void notifyUserDefaultEnterStatistics(int currentItem) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(currentItem);
    }

    /**
     * beginTime is the elapsedRealtime value from the drag start, moveDir is 2 or 1 as computed in
     * the page listener, and enterCat is the page reached.
     */
    private void notifyUserDragStatistics(long beginTime, int moveDir, int enterCat) {
        mNewsCardPagerPresenter.onUserDragStatistics(beginTime, moveDir, enterCat);
    }

    @Override
    public boolean canPullDown() {
        // Whether pull-down is allowed is decided wholly by the presenter.
        return mNewsCardPagerPresenter.canPullDown();
    }

    @Override
    public void create() {
        // Registers this view with InfoStreamManager before the presenter starts; destroy removes
        // it again, so the two are meant to be called as a pair.
        InfoStreamManager.getInstance().addPagerView(this);
        mNewsCardPagerPresenter.create();

        Context context = CommonLibManager.getContext();
        DataMap map = DataMap.create();
        map.put("lifecycle", "create");
        map.put("startSource", mWidgetParams.getStartSource());
        StatsAgent2.onEvent(context, "info_widget_lifecycle", map);
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "==destroy==");
        // Unregisters first, then shuts the presenter down and reports the destroy event.
        InfoStreamManager.getInstance().removePagerView(this);
        mNewsCardPagerPresenter.destroy();

        Context context = CommonLibManager.getContext();
        DataMap map = DataMap.create();
        map.put("lifecycle", "destroy");
        map.put("startSource", mWidgetParams.getStartSource());
        StatsAgent2.onEvent(context, "info_widget_lifecycle", map);
    }

    @Override
    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public NewsCardPagerErrorView getErrorPage() {
        return mBinding.errorPage;
    }

    @Deprecated
    @Override
    public void hide() {
        // Deprecated alias of pause, so it keeps the same mIsResumed guard.
        pause();
    }

    @Override
    public boolean isResumed() {
        return mIsResumed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow");
    }

    @Override
    public boolean onBackPressed(boolean forceHandle) {
        //检查若是有视频播放则返回
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "==onBackPressed== SmartVideoView.backPress");
            return true;
        }
        //其次检查控制器是否需要拦截回退事件
        if (mNewsCardPagerPresenter.onBackPressed(forceHandle)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onFillCards(List<AbsNewsCardView> cardViews) {
        // Must be read before setCards; afterwards the adapter holds cards and the fill would no
        // longer look like the first one.
        boolean isFirstFillCards = mPagerAdapter.getCards().isEmpty();
        DebugLogUtil.d(TAG, "onFillCards cardViews.size[%d], 是否首次填充数据:%s"
                , CommonUtils2.getListSize(cardViews), isFirstFillCards);
        mPagerAdapter.setCards(cardViews);
        if (!mWidgetParams.getTabStyle().isCustomTabLayout()) {
            //使用内置的标签页Tab样式
            mBinding.magicIndicator.getNavigator().notifyDataSetChanged();
            //设置是否要隐藏标签页
            int visibility = cardViews.size() <= 1 && !mWidgetParams.getTabStyle().isSupportBtnSetting() ? View.GONE : View.VISIBLE;
            mBinding.magicIndicator.setVisibility(visibility);
            mDividerView.setVisibility(visibility);
        } else {
            //使用由Jar包外提供的标签页样式
            List<String> channelTitles = CommonUtils2.toKeyList(cardViews, new CommonUtils2.CallBack<AbsNewsCardView, String>() {
                @Override
                public String getKye(AbsNewsCardView card) {
                    return card.getMultiChannel().getPageTitle();
                }
            });
            PrireRaEventCallback callback = mWidgetParams.getPrireRaEventCallback();
            if (callback != null) {
                callback.onChannelSetChanged(mViewPager, channelTitles, mChannelClickAction);
            }
        }
        // The default-entry statistic is sent only once, for page 0, on the first fill.
        if (isFirstFillCards) {
            notifyUserDefaultEnterStatistics(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPersonalRecommendStateChanged(boolean isPersonalRecommendOpen) {
        DebugLogUtil.d(TAG, "onPersonalRecommendChanged %s", isPersonalRecommendOpen);
        List<AbsNewsCardView> cards = mPagerAdapter.getCards();
        if (!CommonUtils2.isEmpty(cards)) {
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).getMultiChannel().setRefreshBecausePersonalRecommendSwitchChanged(true);
            }
        }
        if (!mWidgetParams.getTabStyle().isCustomTabLayout()) {
            //使用内置的标签页Tab样式
            mBinding.magicIndicator.getNavigator().notifyDataSetChanged();
        } else {
            //使用由Jar包外提供的标签页样式
            List<String> channelTitles = CommonUtils2.toKeyList(cards, new CommonUtils2.CallBack<AbsNewsCardView, String>() {
                @Override
                public String getKye(AbsNewsCardView card) {
                    return card.getMultiChannel().getPageTitle();
                }
            });
            PrireRaEventCallback callback = mWidgetParams.getPrireRaEventCallback();
            if (callback != null) {
                callback.onChannelSetChanged(mViewPager, channelTitles, mChannelClickAction);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        DebugLogUtil.d(TAG, "onWindowVisibilityChanged visibility:%s", UiUtils.toVisibilityString(visibility));
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "==pause== mIsResumed[%s]", mIsResumed);
        // Acts only when resumed. The presenter is paused, then the adapter, then all videos are
        // released, and the pause event is reported last.
        if (mIsResumed) {
            DebugLogUtil.d(TAG, "==pause== parent:[%s], visibility[%d]", getParent(), getVisibility());
            mIsResumed = false;
            mNewsCardPagerPresenter.pause();
            mPagerAdapter.handleOnPause();
            SmartAbsVideoView.releaseAllVideos();

            Context context = CommonLibManager.getContext();
            DataMap map = DataMap.create();
            map.put("lifecycle", "pause");
            map.put("startSource", mWidgetParams.getStartSource());
            StatsAgent2.onEvent(context, "info_widget_lifecycle", map);
        }
    }

    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "==resume== mIsResumed[%s]", mIsResumed);
        // Acts only when paused, so repeated resume or show calls send no extra events. Unlike
        // pause, it starts no video.
        if (!mIsResumed) {
            DebugLogUtil.d(TAG, "==resume== parent:[%s], visibility[%d]", getParent(), getVisibility());
            mIsResumed = true;
            mNewsCardPagerPresenter.resume();
            mPagerAdapter.handleOnResume();

            Context context = CommonLibManager.getContext();
            DataMap map = DataMap.create();
            map.put("lifecycle", "resume");
            map.put("startSource", mWidgetParams.getStartSource());
            StatsAgent2.onEvent(context, "info_widget_lifecycle", map);
        }
    }

    @Override
    public void setAutoReadTextEnable(boolean isAutoReadTxtEnable) {
        DebugLogUtil.d(TAG, "setAutoReadTextEnable %s", isAutoReadTxtEnable);
        // Only a real change is written to the shared params and forwarded to the presenter.
        if (mNewsCardParams.isAutoReadTextEnable() != isAutoReadTxtEnable) {
            mNewsCardParams.setAutoReadTextEnable(isAutoReadTxtEnable);
            mNewsCardPagerPresenter.setAutoReadTextEnable(isAutoReadTxtEnable);
        }
    }

    @Override
    public void setSupportReadTxt(boolean isVoiceEnabled) {
        DebugLogUtil.d(TAG, "setSupportReadTxt %s", isVoiceEnabled);
        // The flag lives in the widget params; only a real change is stored and forwarded to the
        // presenter.
        if (mWidgetParams.isListPageVoiceEnabled() != isVoiceEnabled) {
            mWidgetParams.setListPageVoiceEnabled(isVoiceEnabled);
            mNewsCardPagerPresenter.setSupportReadTxt(isVoiceEnabled);
        }
    }

    @Deprecated()
    @Override
    public void show() {
        // Deprecated alias of resume, with the same guard.
        resume();
    }

    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "==stop==");
        mNewsCardPagerPresenter.stop();
    }

    @Override
    public View getView() {
        return this;
    }
}
