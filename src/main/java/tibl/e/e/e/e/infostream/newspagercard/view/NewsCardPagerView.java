/*
 * Shows news card views in a ViewPager with a MagicIndicator tab strip placed above or below it.
 * When loading fails or is in progress, an error or loading view replaces the pager. Host
 * lifecycle calls (create, show, hide, pause, stop, destroy, back, permissions) are forwarded to a
 * NewsCardPagerPresenter. The presenter calls back through NewsCardPagerCallback: setCardViews
 * refills the adapter and rebuilds the tabs, onChannelPagerRefreshed installs a new page listener,
 * and the show*View methods swap in the error view. Tab count and titles are always read from
 * mPagerAdapter, so the adapter must be updated before the navigator is refreshed.
 */
package tibl.e.e.e.e.infostream.newspagercard.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.e.e.e.e.infostream.IPrireRaWidget;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaTabStyle;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.core.lib.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;
import tibl.e.e.e.e.infostream.newscard.view.SimpleViewPager;
import tibl.app.sdk.core.lib.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.app.sdk.core.lib.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.e.e.e.e.infostream.uikit.magicindicator.MagicIndicator;
import tibl.e.e.e.e.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.app.sdk.core.lib.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";

    /**
     * While the position id equals this value, setPositionId does not register the view with
     * InfoStreamManager.
     */
    private static final String DEFAULT_POSITION_ID = "default";
    /**
     * Receives every lifecycle, tab-click, page-change and drag event from this view.
     */
    @NonNull
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    /**
     * Kept so that initViewPagerListener can remove the previous listener before adding a new one.
     * Without that, each pager refresh would stack another listener and report page changes and
     * drags more than once.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Shared with the presenter. destroy() releases its entry element cache.
     */
    @NonNull
    private final PrireRaPage mPrireRaPage;

    @NonNull
    private String mPositionId = DEFAULT_POSITION_ID;
    private MagicIndicator mMagicIndicator;
    private NewsCardPagerErrorView mErrorView;
    private LinearLayout mViewPagerContainer;
    private SimpleViewPager mViewPager;

    private NewsCardPagerAdapter mPagerAdapter;

    private View mDividerView;

    private Paint mPaint = null;
    private List<String> mDebugMsg = null;

    private PrireRaWidgetParams mWidgetParams;

    /**
     * Stored by setDarkMode. initViews reads it while the constructor runs, when it still holds
     * its default false.
     */
    private boolean darkMode;

    /**
     * Shared by the empty and no-network error pages. A tap calls triggerRequest(4) on
     * InfoStreamManager, then asks the presenter to reload the channels.
     */
    private View.OnClickListener mRefreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        // The layout is inflated into this view first, so that initViews can find the indicator,
        // error view, pager container and tab layout by id.
        inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        // The presenter shares mPrireRaPage, which already carries the widget params.
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, widgetParams);
    }

    /**
     * Builds the tab strip from tabStyle. getCount and getTitleView read mPagerAdapter whenever
     * the navigator rebuilds, so they reflect whatever setCards last stored.
     */
    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        MagicIndicator magicIndicator = this.mMagicIndicator;

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Fixed tabs turn on the navigator's adjust mode. Scrolling tabs instead get 10dp of
        // horizontal padding further down.
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = null;
                // When indicators are disabled this returns null, and no underline is drawn.
                if (tabStyle.isIndicatorEnable()) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // Bold is switched on selection only when the style wants a bold selected
                        // tab and normal tabs are not already bold. If all tabs are bold,
                        // setTypeface below already covers them, and this toggle would undo that.
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, false);
                        }
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        DebugLogUtil.d(TAG, "onSelected index[%d], totalCount[%d]", index, totalCount);
                        if (tabStyle.isTabTxtSelectBold() && !tabStyle.isTabTxtBold()) {
                            CommonUtils.setTypefaceBold(this, true);
                        }
                    }
                };
                titleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP),
                        CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16));
                titleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                titleView.setNormalColor(tabStyle.getTabTxtColor());
                titleView.setSelectedColor(tabStyle.getTabTxtSelectColor());

                // The title is read once, when the navigator creates this view.
                titleView.setText(mPagerAdapter.getPageTitle(index));
                titleView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already current leaves the pager where it is,
                        // but the tab-click statistic is still reported.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });
                int verticalPadding = UIUtil.dip2px(context, 4);
                int horizontalPadding = 0;
                if (!tabStyle.isTabFixed()) {
                    horizontalPadding = UIUtil.dip2px(context, 10);
                }
                titleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                titleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return titleView;
            }

        });
        magicIndicator.setNavigator(commonNavigator);

        // Connects the pager's scroll and selection events to the indicator, so the selected tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Runs on each onChannelPagerRefreshed. It reports the default-entry statistic, then replaces
     * the page listener with a fresh one whose counters start over.
     */
    private void initViewPagerListener() {
        // Page 0 is always passed here, whatever the pager's current item is.
        notifyUserDefaultEnterStatistics(0);

        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragFinish = 0;
            public long mDragBegin = 0;

            // mLastItem starts at the pager's current item and mCurItem starts at 0.
            // onPageSelected then shifts them so that mLastItem holds the page that was left and
            // mCurItem the page entered.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag statistic is sent only for a gesture that passed through DRAGGING and
                // SETTLING and then reached IDLE on a different page. Example: dragging from page
                // 1 to page 2 leaves mLastItem 1 and mCurItem 2, so type 2 is sent with page 2;
                // dragging back from 2 to 1 sends type 1. A tab click scrolls without DRAGGING, so
                // mDragBegin stays 0 and no drag is reported.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_SETTLING: {
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_IDLE: {
                        if (mDragBegin > 0 && mDragFinish > 0) {
                            if (mLastItem != mCurItem) {
                                notifyUserDragStatistics(mDragBegin, mCurItem > mLastItem ? 2 : 1, mCurItem);
                            }
                        }
                        // Both timestamps are cleared so the next gesture starts with no leftover
                        // stamps.
                        mDragFinish = mDragBegin = 0;
                        break;
                    }
                    default: {
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The pair shifts before the check below. Selecting the same position twice
                // therefore sets mLastItem equal to mCurItem and skips the presenter.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                // The presenter is given the page that was left, not the newly selected one.
                NewsCardPagerView.this.mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
            }
        });
    }

    private void initViews(Context context, PrireRaWidgetParams widgetParams) {
        final PrireRaTabStyle tabStyle = widgetParams.getTabStyle();

        mMagicIndicator = findViewById(R.id.magicIndicator);

        mErrorView = findViewById(R.id.load_fail_container);
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPagerContainer = findViewById(R.id.view_pager_container);

        mViewPager = new SimpleViewPager(context);
        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        mDividerView = new View(context);
        // A 1px light grey line separates the tab strip from the pages.
        mDividerView.setBackgroundColor(0xffdddddd);

        // With tabs at the bottom, the pager is inserted first and the divider after it; otherwise
        // the divider comes first. The pager has zero height and weight 1, so it fills whatever
        // height the container leaves.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mViewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        } else {
            mViewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }

        initMagicIndicator(tabStyle);

        View tabLayout = findViewById(R.id.tabLayout);
        // The tab background is replaced only when the style supplies a drawable.
        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils3.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }

        if (tabStyle.isSupportBtnSetting()) {
            View btnSettingView = findViewById(R.id.btnSetting);
            btnSettingView.setVisibility(View.VISIBLE);
            // The setting icon is tinted white and then used as the button's background.
            Drawable d = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            d.setTint(0xffffffff);
            btnSettingView.setBackground(d);
            btnSettingView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is looked up at click time, and when none is set the click does
                    // nothing.
                    PrireRaEventCallback callback = NewsCardPagerView.this.mWidgetParams.getPrireRaEventCallback();
                    if(callback != null){
                        callback.onClickSetting();
                    }
                }
            });
        }
    }

    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    /**
     * 进入默认频道统计
     */
    private void notifyUserDefaultEnterStatistics(int position) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(position);
    }

    /**
     * 用户拖拽频道统计
     */
    private void notifyUserDragStatistics(long dragBegin, int type, int curItem) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBegin, type, curItem);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        InfoStreamManager.getInstance().removePagerView(this);
        InfoStreamManager.getInstance().dismissDialog();
        mNewsCardPagerPresenter.onCardDestroy();
        mPrireRaPage.getEntryElementCache().destroy();
    }

    @Override
    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    @Override
    @NonNull
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    public int getPageCount() {
        return mViewPager.getAdapter().getCount();
    }

    @Override
    @NonNull
    public String getPositionId() {
        return mPositionId;
    }

    @Override
	public View getView() {
		return this;
	}

    @Override
    public void hide() {
        // pause() also goes through here, so both the pause and hide paths notify the presenter
        // and release every video player.
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean isBack) {
        // The video player gets the back press first, and the presenter is asked only if the
        // player does not consume it. Returning true tells the caller that the press was handled.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }

        if (mNewsCardPagerPresenter.onBackPressed(isBack)) {
            return true;
        }

        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> channels) {
        mViewPagerContainer.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        // Each refresh installs a new page listener and sends the default-entry statistic again.
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is notified before the superclass finishes detaching.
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

    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    public void releaseAllAdView() {
        // Acts on the shared AdViewCache instance obtained through getInstance, not on state held
        // by this view.
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // resumeV2 runs before show notifies the presenter.
        resumeV2();
        show();
    }

    @Deprecated
    public void resume(boolean flag) {
        resume();
    }

    public void resumeV2() {

    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        // The adapter is updated before the navigator is notified, so the rebuilt tabs read the
        // new count and titles.
        mPagerAdapter.setCards(cardViews);
        mMagicIndicator.getNavigator().notifyDataSetChanged();
        int visibility;
        // Example: one card and no setting button hide both the tabs and the divider. One card
        // with the setting button enabled keeps them visible.
        if (cardViews.size() <= 1 && !mWidgetParams.getTabStyle().isSupportBtnSetting()) {
            visibility = GONE;
        } else {
            visibility = VISIBLE;
        }
        //tab只有一个的时候，隐藏此控件
        mMagicIndicator.setVisibility(visibility);
        //设置分隔线是否显示
        mDividerView.setVisibility(visibility);
    }

    /**
     * Updates the presenter and this view's background. The error view's text color was set only
     * in initViews.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean flag) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(flag);
        }
    }

    @Deprecated
    public void show(boolean flag) {
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    /**
     * Each error or loading view hides the pager container, and only onChannelInfoLoadComplete
     * shows it again.
     */
    @Override
    public void showEmptyView() {
        mViewPagerContainer.setVisibility(View.GONE);
        // The load-error and no-network pages both use mRefreshClickListener for retry, while the
        // loading page gets no listener.
        mErrorView.showLoadErrorPage(mRefreshClickListener);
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
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }
}
