/*
 * Hosts a tabbed pager of news card channels: a MagicIndicator tab strip bound to a ViewPager
 * whose NewsCardPagerAdapter holds card views built elsewhere. A NewsCardPagerPresenter drives
 * loading. It receives this view as its NewsCardPagerCallback and a shared PrireRaPage, and it
 * calls back with setCardViews, onChannelPagerRefreshed and the empty, no-network and loading
 * states. Host lifecycle calls (create, show, hide, pause, stop, destroy, back press, permission
 * results) are forwarded to the presenter. Tab clicks and finished drags are reported to it as
 * statistics.
 */
package tibl.sdk.lib.base.core.infostream.newspagercard.view;

import android.content.Context;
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

import tibl.d.d.d.d.infostream.IPrireRaWidget;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.sdk.lib.base.core.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaTabStyle;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.sdk.lib.base.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.SimpleViewPager;
import tibl.d.d.d.d.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.d.d.d.d.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.MagicIndicator;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.ViewPagerHelper;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.UIUtil;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.commonnavigator.CommonNavigator;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import tibl.sdk.lib.base.core.infostream.uikit.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public class NewsCardPagerView extends RelativeLayout implements IPrireRaWidget, NewsCardPagerCallback {
    private static final String TAG = "NewsCardPagerView";
    private static final String DEFAULT_POSITION_ID = "default";
    private LinearLayout mViewPagerContainer;
    private SimpleViewPager mViewPager;
    private NewsCardPagerAdapter mPagerAdapter;
    private MagicIndicator mMagicIndicator;
    private NewsCardPagerErrorView mErrorView;
    private boolean darkMode;
    /**
     * Starts as DEFAULT_POSITION_ID; only a different id makes setPositionId register this view
     * with InfoStreamManager.
     */
    private String mPositionId = DEFAULT_POSITION_ID;
    private PrireRaWidgetParams mWidgetParams;
    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    /**
     * Kept so that initViewPagerListener can remove the previous listener before adding a new one
     * on each refresh.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private View mDividerView;
    /**
     * Created for each view and handed to the presenter, which shares it; destroy tears down its
     * entry element cache.
     */
    private final PrireRaPage mPrireRaPage;

    private Paint mPaint = null;
    private List<String> mDebugMsg = null;

    public NewsCardPagerView(Context context, PrireRaWidgetParams widgetParams) {
        super(context);
        // The layout must be inflated first, because initViews looks up the indicator, error view
        // and container by id in it.
        inflate(context, R.layout.smart_info_news_card_pager_view_layout, this);
        mPrireRaPage = new PrireRaPage();
        mWidgetParams = widgetParams;
        // The page object gets the params before the presenter is built with it.
        mPrireRaPage.setPrireRaWidgetParams(widgetParams);
        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);
        initViews(context, widgetParams);
    }

    private void initMagicIndicator(final PrireRaTabStyle tabStyle) {
        final MagicIndicator indicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Fixed tabs turn on adjust mode, and the title padding below then drops its horizontal
        // part.
        commonNavigator.setAdjustMode(tabStyle.isTabFixed());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count and the titles are read from mPagerAdapter, so the navigator must be
                // notified after each setCards, as setCardViews does.
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without an underline when the style disables the
                // indicator.
                if (tabStyle.isIndicatorEnable()) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setColors(tabStyle.getTabTxtSelectColor());
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    return indicator;
                }
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        DebugLogUtil.d(TAG, "onDeselected index[%d], totalCount[%d]", index, totalCount);
                        // Selection toggles bold only when select-bold is on and plain bold is
                        // off; with plain bold on, the typeface is set once below and must not be
                        // cleared on deselect.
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
                // The unit and size come from the style, with SP and 16 passed to CommonUtils as
                // the fallbacks.
                titleView.setTextSize(CommonUtils.getInt(tabStyle.getTabTxtSizeUnit(), TypedValue.COMPLEX_UNIT_SP),
                        CommonUtils.getFloat(tabStyle.getTabTxtSize(), 16));
                titleView.setSelectedScale(tabStyle.getTabTxtSelectScale());
                titleView.setNormalColor(tabStyle.getTabTxtColor());
                titleView.setSelectedColor(tabStyle.getTabTxtSelectColor());
                titleView.setText(mPagerAdapter.getPageTitle(index));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click only moves the pager, and the page-change listener reports the
                        // selection; the click itself is counted separately as a tab-click
                        // statistic.
                        mViewPager.setCurrentItem(index);
                        notifyTabClickStatistics(index);
                    }
                });

                int paddingVertical = UIUtil.dip2px(context, 4);
                // For example, fixed tabs get 0 horizontal and 4dp vertical padding, while
                // scrollable tabs also get 10dp on each side.
                int paddingHorizontal = tabStyle.isTabFixed() ? 0 : UIUtil.dip2px(context, 10);
                titleView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                titleView.setMinimumHeight(UIUtil.dip2px(context, 40));
                if (tabStyle.isTabTxtBold()) {
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding makes the tab strip follow the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void initViewPagerListener() {
        // Runs each time the channel pager is refreshed, so the default-entry event fires and the
        // listener is replaced on every refresh.
        notifyUserDefaultEnterStatistics(0);
        // Without removing the old listener, each refresh would add another one and every page
        // event would be reported more than once.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {

            public long mDragFinish = 0;
            public long mDragBegin = 0;
            int mLastItem = mViewPager.getCurrentItem();
            int mCurItem = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        final long finish = mDragFinish;
                        final long begin = mDragBegin;
                        // A drag is reported only when both a DRAGGING and a SETTLING time were
                        // taken and the page changed. Example: dragging from page 0 to 1 sets both
                        // times, onPageSelected(1) makes last 0 and current 1, and at IDLE
                        // direction 2 with index 1 is sent. A tab click scrolls without DRAGGING,
                        // so begin stays 0 and nothing is sent.
                        if (begin > 0 && finish > 0 && mLastItem != mCurItem) {
                            // Direction is 1 when the new index is below the previous one,
                            // otherwise 2.
                            notifyUserDragStatistics(begin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }
                        // The times reset after every settle, so a later programmatic scroll
                        // cannot reuse an old drag's timestamps.
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    default:
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected:" + position);
                // The old current page becomes the last page before being overwritten, so the
                // presenter is told which page was left; reselecting the same page is ignored.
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
        // darkMode is still false here, because the constructor runs this before any setDarkMode
        // call.
        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);
        mViewPagerContainer = findViewById(R.id.view_pager_container);

        mViewPager = new SimpleViewPager(context);
        mViewPager.setAdapter(mPagerAdapter = new NewsCardPagerAdapter());

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(0xFFDDDDDD);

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

        // This must come after mViewPager and mPagerAdapter exist, since the indicator binds to
        // the pager and reads the adapter.
        initMagicIndicator(tabStyle);

        View tabLayout = findViewById(R.id.tabLayout);
        if (tabStyle.getTabBgDrawable() != null) {
            ViewUtils.setBackground(tabLayout, tabStyle.getTabBgDrawable());
        }

        if (tabStyle.isSupportBtnSetting()) {
            View btnSetting = findViewById(R.id.btnSetting);
            btnSetting.setVisibility(VISIBLE);
            final Drawable drawable = getResources().getDrawable(R.drawable.smart_info_ic_setting);
            // The settings icon is tinted white before it becomes the button background.
            drawable.setTint(0xFFFFFFFF);
            btnSetting.setBackground(drawable);
            btnSetting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) { // 个性化设置点击
                    // The params are read at click time; with no event callback set, the click
                    // does nothing.
                    PrireRaEventCallback eventCallback = mWidgetParams.getPrireRaEventCallback();
                    if (eventCallback != null) {
                        eventCallback.onClickSetting();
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

    private void notifyUserDragStatistics(long dragBegin, int direction, int newIndex) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragBegin, direction, newIndex);
    }

    @Override
    public void create() {
        // Only starts presenter work, since the constructor has already built the views.
        mNewsCardPagerPresenter.onCardCreate();
    }

    @Override
    public void destroy() {
        // Unregisters from InfoStreamManager (registration happens only in setPositionId) and
        // dismisses its dialog. The presenter and the shared page then release their state.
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

    public int getPageCount() {
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    @Override
    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        // After the presenter is told the view is invisible, all video players are released, so
        // playback stops once the view is hidden.
        SmartAbsVideoView.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed(boolean fromGesture) {
        // The video player gets the first claim on a back press, and the presenter is asked only
        // if the player declines; false leaves the press to the host.
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(fromGesture)) {
            return true;
        }
        return false;
    }

    @Override
    public void onChannelInfoLoadComplete(List<MultiChannel> multiChannels) {
        // Reveals the pager and hides the error view; the cards themselves arrive through
        // setCardViews.
        mViewPagerContainer.setVisibility(VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
        // Each refresh sends the default-entry statistic and rebinds the page-change listener.
        initViewPagerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is told before the superclass detaches the view.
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
        // Pausing does the same as hide.
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        // Deprecated; forwards to resumeV2 and then to show. The overload below ignores its flag
        // and does the same.
        resumeV2();
        show();
    }

    @Deprecated
    public void resume(boolean isForceRefresh) {
        resume();
    }

    public void resumeV2() {

    }

    @Override
    public void setCardViews(List<AbsNewsCardView> cardViews) {
        // The navigator is notified after the adapter, so the tab count and titles match the new
        // cards.
        mPagerAdapter.setCards(cardViews);
        mMagicIndicator.getNavigator().notifyDataSetChanged();
        // The tabs and divider show when there is more than one card or a settings button; for
        // example, one card without a settings button hides both.
        int visibility = cardViews.size() > 1 || mWidgetParams.getTabStyle().isSupportBtnSetting() ? VISIBLE : GONE;
        mMagicIndicator.setVisibility(visibility);
        mDividerView.setVisibility(visibility);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        this.mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    @Override
    public void setPositionId(String positionId) {
        mPositionId = positionId;
        // The default id is never registered, so InfoStreamManager tracks only views given another
        // id.
        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean isEnable) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(isEnable);
        }
    }

    @Deprecated
    public void show(boolean isForceRefresh) {
        show();
    }

    @Override
    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        // Each state method hides the pager container and lets the error view show the matching
        // page; the two error pages get mRefreshClickListener so the user can retry.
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

    @Override
    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    /**
     * This is a field initializer, so it is set before the constructor body runs and exists
     * whenever an error page is shown.
     */
    private OnClickListener mRefreshClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mNewsCardPagerPresenter == null) {
                return;
            }
            // Notifies InfoStreamManager of the request before asking the presenter to reload
            // channels, tagged with the click reason string.
            InfoStreamManager.getInstance().triggerRequest(4);
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");

        }
    };

    @Override
    public View getView() {
        return this;
    }
}
