/*
 * Hosts a tabbed pager of news cards: a MagicIndicator tab strip bound to a SimpleViewPager backed
 * by NewsCardPagerAdapter, plus an error/loading view that replaces the pager container. The
 * constructor builds a PrireRaPage and a NewsCardPagerPresenter around this view. The presenter
 * then drives content through the NewsCardPagerCallback methods and receives lifecycle,
 * back-press, permission and visibility events forwarded from here. A page-change listener,
 * rebuilt each time the channel pager is refreshed, reports page switches and drag gestures to the
 * presenter for statistics.
 */
package ticl.h.h.h.h.a.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import ticl.h.h.h.h.a.infostream.IPrireRaWidget;
import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaTabStyle;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.sdk.core.lib.base.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.a.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.a.infostream.newscard.view.SimpleViewPager;
import ticl.sdk.core.lib.base.app.infostream.newspagercard.presenter.NewsCardPagerCallback;
import ticl.sdk.core.lib.base.app.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import ticl.h.h.h.h.a.infostream.uikit.magicindicator.MagicIndicator;
import ticl.h.h.h.h.a.infostream.uikit.magicindicator.ViewPagerHelper;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.UIUtil;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ticl.sdk.core.lib.base.app.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.sdk.core.lib.base.infostream.R$drawable;
import ticl.sdk.core.lib.base.infostream.R$id;
import ticl.sdk.core.lib.base.infostream.R$layout;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";

    /**
     * setPositionId registers this view with InfoStreamManager only when the id differs from this
     * value.
     */
    private static final String DEFAULT_POSITION_ID = "default";

    private MagicIndicator mMagicIndicator;
    private SimpleViewPager mViewPager;
    private NewsCardPagerAdapter mPagerAdapter;
    private View mDividerView;

    private NewsCardPagerErrorView mErrorView;
    private LinearLayout mViewPagerContainer;
    private String mPositionId = DEFAULT_POSITION_ID;
    /**
     * initViews reads this during construction, before setDarkMode can run, so the error text
     * colour is set with false at that point.
     */
    private boolean darkMode;


    private Paint mPaint = null;
    private List<String> mDebugMsg = null;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    /**
     * Kept so initViewPagerListener can remove the previous listener before adding a new one,
     * avoiding duplicate callbacks.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Shared with the presenter and carries the widget params; destroy tears down its entry
     * element cache.
     */
    private final PrireRaPage mPrireRaPage;
    private PrireRaWidgetParams mWidgetParams;

    /**
     * Given to the error view for the empty and no-network pages; it reports request code 4 to
     * InfoStreamManager, then asks the presenter to refresh with a reason tag.
     */
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }

            InfoStreamManager.getInstance().triggerRequest(4);

            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    /**
     * The order matters: the layout is inflated first so initViews can find its children, and the
     * page gets its params before the presenter that receives it is built.
     */
    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        inflate(context, R$layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        this.mWidgetParams = widgetParams;
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);

        initViews(context, widgetParams);
    }


    /**
     * The navigator adapter reads the count and titles live from mPagerAdapter, so mPagerAdapter
     * must exist first. Binding to mViewPager makes the tab strip follow scrolling and selection.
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Bold toggling on selection happens only when select-bold is on and always-bold
                // is off; with always-bold, DEFAULT_BOLD is set below and left unchanged.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);

                        if (tabStyle.isTabTxtSelectBold()) {
                            if (!tabStyle.isTabTxtBold()) {
                                CommonUtils.setTypefaceBold(this, false);
                            }
                        }
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);

                        if (tabStyle.isTabTxtSelectBold()) {
                            if (!tabStyle.isTabTxtBold()) {
                                CommonUtils.setTypefaceBold(this, true);
                            }
                        }
                    }
                };

                // COMPLEX_UNIT_SP and 16f are the defaults passed to CommonUtils with the style's
                // unit and size.
                simplePagerTitleView.setTextSize(
                        CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP),
                        CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16f)
                );

                simplePagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());

                simplePagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                simplePagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());

                simplePagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                // Moves the pager first, then reports a tab-click statistic for the same index. A
                // tab jump like this never enters the dragging state, so it yields no drag
                // statistic.
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });

                int paddingPx = UIUtil.dip2px(context, 4);
                // Fixed tabs get no horizontal padding because the navigator spreads them in
                // adjust mode; scrollable tabs get 10dp each side. Vertical padding is 4dp and the
                // minimum height is 40dp.
                int paddingPx2 = tabStyle.isTabFixed() ? 0 : UIUtil.dip2px(context, 10);
                simplePagerTitleView.setPadding(paddingPx2, paddingPx, paddingPx2, paddingPx);
                simplePagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator;
                // Returning null leaves the strip without an underline. When enabled, the line
                // uses the selected-text colour and is 3dp high.
                if (tabStyle.isIndicatorEnable()) {
                    linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(1);
                    linePagerIndicator.setColors(tabStyle.getTabTxtSelectColor());
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                } else {
                    linePagerIndicator = null;
                }
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPagerListener() {
        // The default-enter statistic is reported for index 0 on every call, and each call replaces
        // the page listener.
        notifyUserDefaultEnterStatistics(0);

        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragBegin = 0L;
            public long mDragFinish = 0L;
            // This initial value is overwritten by the first onPageSelected, which copies mCurItem
            // (starting at 0) into it.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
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
                    case ViewPager.SCROLL_STATE_IDLE: {
                        // A drag is reported only when a drag started, reached settling, and the
                        // selected page changed. Direction is 2 toward a higher index and 1 toward
                        // a lower one, so going from 1 to 3 reports 2 with index 3.
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin,
                                    mCurItem > mLastItem ? 2 : 1, mCurItem);
                        }
                        // Timestamps are cleared at every idle so the next gesture starts fresh.
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    }
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    }
                    default: {
                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    }
                }

            }
        });
    }

    /**
     * Finds the inflated views, creates the pager and adapter in code, places the divider by tab
     * gravity, then builds the tab strip and the optional settings button.
     */
    private void initViews(Context context, PrireRaWidgetParams params) {
        final PrireRaTabStyle tabStyle = params.getTabStyle();

        mMagicIndicator = (MagicIndicator) findViewById(R$id.magicIndicator);
        mErrorView = (NewsCardPagerErrorView) findViewById(R$id.load_fail_container);
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPagerContainer = (LinearLayout) findViewById(R$id.view_pager_container);

        mViewPager = new SimpleViewPager(context);
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        {
            mDividerView = new View(context);
            mDividerView.setBackgroundColor(0xFFDDDDDD);
            // With bottom tabs, the pager goes at index 0 and the divider right after it;
            // otherwise the divider comes first. In both cases the pager has height 0 and weight
            // 1, so it fills the space the container has left.
            if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
                mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0, 1));
                mViewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1));
            } else {
                mViewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1));
                mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0, 1));
            }
        }


        initMagicIndicator(tabStyle);

        View tabLayout = findViewById(R$id.tabLayout);
        // The tab background is replaced only when the style supplies a drawable.
        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils3.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }

        // The settings button stays in its inflated state unless the style enables it; its click
        // is dropped when no event callback is set.
        if (tabStyle.isSupportBtnSetting()) {
            View imageButton = findViewById(R$id.btnSetting);
            imageButton.setVisibility(VISIBLE);
            Drawable drawable = getResources().getDrawable(R$drawable.smart_info_ic_setting);
            drawable.setTint(Color.WHITE);
            imageButton.setBackground(drawable);
            imageButton.setOnClickListener(new OnClickListener() {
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

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    private void notifyUserDragStatistics(long mDragBegin, int direction, int index) {
        mNewsCardPagerPresenter.onUserDragStatistics(mDragBegin, direction, index);
    }


    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    /**
     * Unregisters from InfoStreamManager whatever the position id, dismisses its dialog, then lets
     * the presenter and page cache release their resources.
     */
    public void destroy() {
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }


    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    public int getPageCount() {
        // Reads through the pager's adapter, which is mPagerAdapter set in initViews.
        return mViewPager.getAdapter().getCount();
    }

    public String getPositionId() {
        return mPositionId;
    }


    /**
     * Besides notifying the presenter, this releases every video through the player's static call,
     * not just those in this view.
     */
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }


    @Override
    public boolean onBackPressed(boolean handled) {
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        boolean handle = mNewsCardPagerPresenter.onBackPressed(handled);
        if (handle) {
            return true;
        }

        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> multiChannels) {
        mViewPagerContainer.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is notified before the view finishes detaching.
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same as hide: the presenter goes invisible and videos are released.
     */
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }


    /**
     * resumeV2 is empty, so this effectively just calls show.
     */
    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    public void resumeV2(){}

    /**
     * The navigator is refreshed after the adapter so tabs are rebuilt from the new count and
     * titles.
     */
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        mPagerAdapter.setCards(cardViews);
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        int visibility;
        // Tabs and divider are hidden when there are zero or one cards and no settings button. One
        // card with the settings button keeps them visible so the button stays reachable.
        if (cardViews.size() <= 1 && !mWidgetParams.getTabStyle().isSupportBtnSetting()) {
            visibility = GONE;
        } else {
            visibility = VISIBLE;
        }
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    /**
     * Updates the presenter and this view's background; the error view text colour set in
     * initViews is not touched here.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(mPositionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean enable) {
        // Null check guards calls made before initViews has created the pager.
        if (mViewPager != null) {
            mViewPager.setScrollEnable(enable);
        }
    }

    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPagerContainer.setVisibility(GONE);
        mErrorView.showLoadingPage();
    }


    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }
    
    @Deprecated
    public void show(boolean del){
        show();
    }
    @Deprecated
    public void resume(boolean del){
        resume();
    }

    @Override
    public View getView() {
        return this;
    }
}
