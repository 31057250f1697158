/*
 * Hosts a tabbed pager of news cards: a tab strip, a divider and a ViewPager, plus an error view
 * that takes the pager's place while loading or after a failure. The presenter built in the
 * constructor drives the view through the callback methods, pushing card views with setCardViews
 * and asking for loading, empty or no-network screens. In turn, the view reports tab clicks,
 * drags, page changes and lifecycle events (create, show, hide, stop, destroy) back to that
 * presenter. The pager adapter and the tab navigator share one card list, so the navigator is
 * refreshed whenever the cards change.
 */
package ticl.h.h.h.h.infostream.newspagercard.view;

import android.content.Context;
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

import ticl.h.h.h.h.infostream.IPrireRaWidget;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaTabStyle;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.infostream.newscard.view.SimpleViewPager;
import ticl.sdk.lib.base.feed.infostream.newspagercard.presenter.NewsCardPagerCallback;
import ticl.sdk.lib.base.feed.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import ticl.smart.sdk.feed.core.infostream.uikit.magicindicator.MagicIndicator;
import ticl.smart.sdk.feed.core.infostream.uikit.magicindicator.ViewPagerHelper;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.UIUtil;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import ticl.sdk.lib.base.feed.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";
    private final PrireRaPage mPrireRaPage;
    private NewsCardPagerAdapter mPagerAdapter;
    private MagicIndicator mMagicIndicator;
    private LinearLayout mViewPagerContainer;
    private SimpleViewPager mViewPager;

    private View mDividerView;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private static final String DEFAULT_POSITION_ID = "default";
    /**
     * Stays "default" until setPositionId is called; only other ids register this view with
     * InfoStreamManager.
     */
    private String mPositionId = DEFAULT_POSITION_ID;
    private Paint mPaint = null;
    private List<String> mDebugMsg = null;
    private NewsCardPagerErrorView mErrorView;
    /**
     * Starts as false, and that is the value initViews uses for the error text colour, because the
     * constructor runs before setDarkMode can be called.
     */
    private boolean darkMode;

    private PrireRaWidgetParams mWidgetParams;

    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        RelativeLayout.inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, widgetParams);
    }

    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        final MagicIndicator magicIndicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Fixed tabs use adjust mode, so they share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live adapter count, so calling the navigator's notifyDataSetChanged
                // after setCards rebuilds one title per card.
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context) {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // Bold is toggled on selection only when select-bold is on and titles are
                        // not always bold; with always-bold, the typeface is set once below and
                        // then left alone.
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
                pagerTitleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP), CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16f));
                pagerTitleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                pagerTitleView.setNormalColor(tabStyle.getTabTxtColor());
                pagerTitleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                pagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                pagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page switches first, and the click statistic is then reported for
                        // the tapped index.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });

                int verticalPadding = UIUtil.dip2px(context, 4);
                // Fixed tabs get no horizontal padding because their width comes from the strip;
                // scrollable tabs get 10dp on each side.
                int horizontalPadding = tabStyle.isTabFixed() ? 0 : UIUtil.dip2px(context, 10);
                pagerTitleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                pagerTitleView.setMinimumHeight(UIUtil.dip2px(context, 40));

                if (tabStyle.isTabTxtBold()) {
                    pagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Stays null when the indicator is disabled, so no indicator is supplied to the
                // navigator.
                LinePagerIndicator indicator = null;
                if (tabStyle.isIndicatorEnable()) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                }
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding needs mViewPager to exist already; initViews creates it before calling this
        // method.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Reports the default entry to page 0 and replaces the listener. Each call does both again.
     */
    private void initViewPagerListener() {
        // Every call, including each refresh through onChannelPagerRefreshed, reports a default
        // entry on page 0. Removing the old listener keeps only the newest one attached.
        notifyUserDefaultEnterStatistics(0);//默认第一页面进入
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            public long mDragFinish = 0;
            public long mDragBegin = 0;
            // This starts at the pager's current page, but onPageSelected overwrites it with
            // mCurItem, which starts at 0.
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;//默认滑动到第一页

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE://stop
                        // A drag counts only if both DRAGGING and SETTLING were seen since the
                        // last IDLE. A programmatic setCurrentItem, as used by tab clicks, settles
                        // without dragging, so it leaves mDragBegin at 0 and is not reported here.
                        if (mDragBegin > 0 && mDragFinish > 0) {//有一个滑动指令
                            if (mLastItem != mCurItem) {//手势变更了当前页
                                // For example, moving from page 2 to page 1 gives 1, and moving
                                // from page 1 to page 3 gives 2.
                                int direction = mCurItem <= mLastItem ? 1 : 2;//往右滑动为1 往左滑动为2
                                notifyUserDragStatistics(mDragBegin, direction, mCurItem);
                            }
                        }
                        // Both timestamps are cleared at each idle, so the next gesture starts
                        // fresh.
                        mDragBegin = mDragFinish = 0;
                        break;
                    default:
                        mDragFinish = mDragBegin = 0;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The pair is shifted before the equality check, so both values stay in step even
                // when the same page is selected again. The presenter gets the page being left:
                // for example, moving from 0 to 2 passes 0.
                mLastItem = mCurItem;
                mCurItem = position;
                if (position == mLastItem) {
                    return;
                }
                mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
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
        // The adapter must exist before initMagicIndicator runs, because its navigator adapter
        // reads mPagerAdapter for counts and titles.
        mViewPager.setAdapter(mPagerAdapter = new NewsCardPagerAdapter());

        //分割线
        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFDDDDDD);
        // With bottom tabs the pager comes first and the divider follows it; otherwise the divider
        // comes before the pager. A height of 0 with weight 1 makes the pager fill the container's
        // remaining height.
        if (tabStyle.getTabGravity() == Gravity.BOTTOM) {
            mViewPagerContainer.addView(mViewPager, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            mViewPagerContainer.addView(mDividerView, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        } else {
            mViewPagerContainer.addView(mDividerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            mViewPagerContainer.addView(mViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }

        initMagicIndicator(tabStyle);

        View tabLayout = findViewById(R.id.tabLayout);
        // The background is replaced only when the style supplies a drawable; otherwise the
        // layout's own background stays.
        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils3.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }


        if (tabStyle.isSupportBtnSetting()) {
            final View btnSetting = findViewById(R.id.btnSetting);
            btnSetting.setVisibility(VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            drawable.setTint(0xFFFFFFFF);
            btnSetting.setBackground(drawable);
            btnSetting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read on each click, so whatever callback the widget params
                    // hold at that moment is used; with none, the click does nothing.
                    PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
                    if (eventCallback != null) {
                        eventCallback.onClickSetting();
                    }
                }
            });
        }
    }

    public int getPageCount() {
        // Counts the pages of the adapter attached to the pager, which is the mPagerAdapter set in
        // initViews.
        return mViewPager.getAdapter().getCount();
    }

    private void notifyTabClickStatistics(final int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    private void notifyUserDragStatistics(long timeStamp, int direction, int itemSelected) {
        mNewsCardPagerPresenter.onUserDragStatistics(timeStamp, direction, itemSelected);
    }

    @Override
    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // Removal happens unconditionally, although setPositionId only adds views whose id is not
        // the default.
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
    public NewsCardPagerPresenter getNewsCardPagerPresenter() {
        return mNewsCardPagerPresenter;
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // The presenter is told first, and then every video player is released; pause goes through
        // here as well.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean byGesture) {
        // An active video player handles back first. Only if it declines does the presenter get a
        // chance, and returning false leaves the back press to the host.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }

        if (mNewsCardPagerPresenter.onBackPressed(byGesture)) {
            return true;
        }
        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> mChannelList) {
        // Undoes showRefreshView, showEmptyView and showNoNetView, each of which hides the pager
        // behind the error view.
        mViewPagerContainer.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        // Re-arms the page-change listener after the presenter has refreshed the pages.
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        mNewsCardPagerPresenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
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
        // Acts on the AdViewCache singleton rather than on any state held by this view.
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Deprecated
    public void resume(boolean force) {
        resume();
    }

    @Override
    @Deprecated
    public void resume() {
        // Resuming runs resumeV2 and then show, so the presenter receives onVisible.
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }


    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a presenter the click does nothing. With one, a request is triggered on the
            // manager and the channel list is fetched again, tagged with the click reason.
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cards) {
        mPagerAdapter.setCards(cards);
        // The navigator must be told after the adapter changes, because its count and titles read
        // the adapter.
        mMagicIndicator.getNavigator().notifyDataSetChanged();

        // The tabs and divider are shown when there is more than one card or when the settings
        // button needs the strip. For example, a single card without settings hides both.
        int visibility = cards.size() > 1 || mWidgetParams.getTabStyle().isSupportBtnSetting() ? VISIBLE : GONE;
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        // Only non-default ids register with InfoStreamManager; destroy removes the view in either
        // case.
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scrollEnable);
        }
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        mViewPagerContainer.setVisibility(GONE);
        // Both error pages use mRefreshClickListener as their retry action.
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
        // The loading page has no retry action; the pager comes back when
        // onChannelInfoLoadComplete runs.
        mErrorView.showLoadingPage();
    }

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Deprecated
    public void show(boolean force) {
        show();
    }

    public void resumeV2() {
    }

}
