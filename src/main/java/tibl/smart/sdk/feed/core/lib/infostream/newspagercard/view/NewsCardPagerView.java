/*
 * Hosts a tabbed pager of news cards. The constructor inflates the layout, builds a PrireRaPage
 * from the widget params and a presenter around it, then builds the pager, the divider and the tab
 * strip. The presenter drives this view through the callback methods: the three show methods hide
 * the pager behind the error view, onChannelInfoLoadComplete brings it back, setCardViews fills
 * the adapter and the tabs, and onChannelPagerRefreshed reinstalls the page listener. Host
 * lifecycle calls and back presses are forwarded to the presenter, and tab clicks, the default
 * entry and drags are reported to it as statistics.
 */
package tibl.smart.sdk.feed.core.lib.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.smart.system.commonlib.ViewUtils;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaWidget;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaTabStyle;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.sdk.feed.news.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.MagicIndicator;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.sdk.feed.news.core.impl.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.feed.news.core.infostream.R;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";
    private static final String DEFAULT_POSITION_ID = "default";
    private String mPositionId = DEFAULT_POSITION_ID;
    private PrireRaWidgetParams mWidgetParams;

    private MagicIndicator mMagicIndicator;
    private SimpleViewPager mViewPager;
    private LinearLayout mViewPagerContainer;
    private View mDividerView;
    private NewsCardPagerErrorView mErrorView;
    private NewsCardPagerAdapter mPagerAdapter;
    /**
     * Shared with the presenter, which gets the same instance in the constructor; destroy tears
     * down its entry element cache.
     */
    private final PrireRaPage mPrireRaPage;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private boolean darkMode;


    public NewsCardPagerView(Context context, PrireRaWidgetParams params) {
        super(context);
        // The layout must be inflated before initViews, which looks up the tab strip, error view
        // and pager container by id.
        inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = params;
        mPrireRaPage.setPrireRaWidgetParams(params);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, params);
    }

    /**
     * Builds a navigator whose adapter reads the count and titles from mPagerAdapter each time it
     * is asked, so it has to be notified whenever the cards change, as setCardViews does. Fixed
     * tabs turn on adjust mode.
     */
    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        final MagicIndicator magicIndicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // The bold typeface is toggled on selection only when the style wants the
                        // selected tab bold and not every tab bold; with every tab bold, the
                        // DEFAULT_BOLD set below stays in place.
                        if ((tabStyle.isTabTxtSelectBold()) && (!tabStyle.isTabTxtBold()))
                            CommonUtils.setTypefaceBold(this, false);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        if ((tabStyle.isTabTxtSelectBold()) && (!tabStyle.isTabTxtBold()))
                            CommonUtils.setTypefaceBold(this, true);
                    }
                };
                simplePagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(),TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(),16));
                simplePagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                simplePagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                simplePagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                simplePagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only moves the pager; the presenter learns of the page change
                        // through onPageSelected, and the click itself is sent as a separate
                        // statistic.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });
                // Every tab has 4dp vertical padding and a 40dp minimum height. Scrolling tabs add
                // 10dp on each side, while fixed tabs get none because adjust mode spreads them
                // across the width.
                int padding = UIUtil.dip2px(context, 4);
                int paddingLeftRight = 0;
                if (!tabStyle.isTabFixed()) {
                    paddingLeftRight = UIUtil.dip2px(context, 10);
                }
                simplePagerTitleView.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
                simplePagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = null;
                if(tabStyle.isIndicatorEnable()) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    // The indicator line takes the selected text color and is 3dp high.
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                }
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding feeds the pager's scroll and selection events to the indicator, so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Sends the default entry statistic for index 0, then removes any earlier listener before
     * adding a new one. Only one listener is therefore registered at a time, and its drag stamps
     * and page indices start over on each refresh.
     */
    private void initViewPagerListener() {
        notifyUserDefaultEnterStatistics(0);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {

            public long mDragBegin = 0;
            public long mDragFinish = 0;

            // Read once when the listener is created; the listener is replaced on every channel
            // refresh.
            int mLastItem = mViewPager.getCurrentItem();
            // mCurItem starts at 0, the same index the default entry statistic reports.
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The current index is shifted into mLastItem before the comparison. For example,
                // moving from page 0 to page 2 leaves last 0 and current 2, and the presenter is
                // called with 0, the page being left.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_IDLE: {
                        // A drag is reported only when the gesture went through DRAGGING and then
                        // SETTLING and ended on another page. Direction is 1 when the new index is
                        // not above the old one and 2 otherwise, so going from page 3 to page 1
                        // gives 1. The drag start time is passed as is.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2 , mCurItem);
                        }
                        // Both stamps are cleared at idle, so a settle caused by setCurrentItem
                        // with no drag never counts as a drag.
                        mDragBegin = mDragFinish = 0;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        mDragFinish = SystemClock.elapsedRealtime();
                    }
                    break;
                    default: {
                        mDragBegin = mDragFinish = 0;
                        break;
                    }
                }
            }
        });
    }

    private void initViews(Context context, PrireRaWidgetParams params) {
        PrireRaTabStyle tabStyle = params.getTabStyle();
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);

        mErrorView = (NewsCardPagerErrorView) findViewById(R.id.load_fail_container);
        // darkMode is still false here, because setDarkMode can only be called after construction,
        // and setDarkMode does not touch this text color again.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        mViewPagerContainer = (LinearLayout) findViewById(R.id.view_pager_container);
        // The pager is created in code, so its position in the container can depend on tab
        // gravity.
        mViewPager = new SimpleViewPager(context);

        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        View divider = mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFDDDDDD);
        // With bottom tabs, the pager is inserted at index 0 and takes the remaining height
        // through weight 1, and the 1px divider follows at index 1. Otherwise the divider is added
        // first and the pager after it.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
            mViewPagerContainer.addView(mViewPager, 0, layoutParams);

            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            mViewPagerContainer.addView(divider, 1, dividerLayoutParams);
        } else {
            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            mViewPagerContainer.addView(divider, dividerLayoutParams);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
            mViewPagerContainer.addView(mViewPager, layoutParams);

        }
        // This must run after mViewPager and mPagerAdapter exist, because the navigator binds to
        // the pager and reads counts and titles from the adapter.
        initMagicIndicator(tabStyle);

        //适配指示器 tab背景
        View tabLayout = findViewById(R.id.tabLayout);
        if(tabStyle.getTabBgDrawable() != null) {
            ViewUtils.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }
        //扩展设置按钮
        if(tabStyle.isSupportBtnSetting()) {
            View btnSetting = findViewById(R.id.btnSetting);
            btnSetting.setVisibility(VISIBLE);
            // The setting icon is tinted white before it is used as the button background.
            Drawable drawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            drawable.setTint(Color.WHITE);
            btnSetting.setBackground(drawable);
            btnSetting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read from the params at click time and may be null, in which
                    // case the click does nothing.
                    PrireRaEventCallback callback = mWidgetParams.getPrireRaEventCallback();
                    if(callback != null) {
                        callback.onClickSetting();
                    }
                }
            });
        }
    }

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    private void notifyUserDragStatistics(long timeOfUse, int direction, int current) {
        mNewsCardPagerPresenter.onUserDragStatistics(timeOfUse, direction, current);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // The view is unregistered from the manager and any manager dialog is dismissed before the
        // presenter and the page cache are torn down.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();

        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 is empty, so resume only marks the presenter visible through show.
        resumeV2();
        show();
    }

    @Deprecated
    public void resume(boolean allowShowAd) {
        resume();
    }

    public void resumeV2() {
    }

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        // pause goes through hide, which also releases every video playing through
        // SmartAbsVideoView, not only those in this view.
        hide();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Deprecated
    public void show(boolean allowShowAd) {
        show();
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    /**
     * 当前锁定频道
     */
    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    public int getPageCount() {
        // The pager's adapter is mPagerAdapter, set in initViews, so this is the current number of
        // cards.
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public boolean onBackPressed(boolean allowShowAd) {
        //如果全屏视频 先推出全屏播放
        if(SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG,"onBackPressed SmartVideoView.backPress");
            return true;
        }

        if (mNewsCardPagerPresenter.onBackPressed(allowShowAd)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the view's own detach handling runs.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 释放广告
     */
    public void releaseAllAdView() {
        // Acts on the shared AdViewCache singleton, so ad views held for other pagers are released
        // too.
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public void onChannelPagerRefreshed() {
        // Each refresh replaces the page change listener and re-sends the default entry statistic.
        initViewPagerListener();
    }

    @Override
    public void showNoNetView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    @Override
    public void showEmptyView() {
        mViewPagerContainer.setVisibility(View.GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channelInfoList) {
        mViewPagerContainer.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        // Only a non-default id registers this view with InfoStreamManager, and destroy removes it
        // again. Each call with a non-default id calls addPagerView again.
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean enable) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(enable);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // The presenter and this container's background get the new mode.
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        mPagerAdapter.setCards(cardViews);
        // The navigator has to rebuild its tabs because its adapter reads from mPagerAdapter,
        // which has just changed.
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        // The tab strip and divider show when there is more than one card or the setting button is
        // enabled; for example, a single card with no setting button hides both.
        boolean visible = cardViews.size() > 1 || mWidgetParams.getTabStyle().isSupportBtnSetting();
        int visibilityState = visible ? VISIBLE : GONE;
        mMagicIndicator.setVisibility(visibilityState);
        mDividerView.setVisibility(visibilityState);
    }

    @Override
    public View getView() {
        return this;
    }


    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            // A retry from the error view first triggers a request on the manager, then asks the
            // presenter to reload the channels with a tag naming the click as the source.
            InfoStreamManager.getInstance().triggerRequest(4);

            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    private Paint mPaint = null;
    private List<String> mDebugMsg = null;
}
