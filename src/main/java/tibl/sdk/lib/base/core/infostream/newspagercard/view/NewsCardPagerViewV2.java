package tibl.sdk.lib.base.core.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.d.d.d.d.infostream.IPrireRaWidget;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.news.feed.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.SimpleViewPager;
import tibl.d.d.d.d.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.d.d.d.d.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

/**
 * 信息流的主页面:包含多频道，且能左右滑动
 */
public class NewsCardPagerViewV2 extends RoundFrameLayout implements NewsCardPagerCallback, IPrireRaWidget {

    private final static String TAG = "NewsCardPagerView";

    private static final String DEFAULT_POSITION_ID = "default";
    private String mPositionId = DEFAULT_POSITION_ID;

    private View.OnClickListener mRefreshClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mNewsCardPagerPresenter == null) {
                return;
            }
            InfoStreamManager.getInstance().triggerRequest(4);

            // 刷新频道
            mNewsCardPagerPresenter.onRequestRefreshChannel("refresh_channel_from_click");
        }
    };

    private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
        @Override
        public void call(Integer arg) {
            mViewPager.setCurrentItem(arg);
            notifyTabClickStatistics(arg);
        }
    };

    private final PrireRaPage mPrireRaPage;

    private SimpleViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private NewsCardPagerAdapter mPagerAdapter;

    private NewsCardPagerPresenter mNewsCardPagerPresenter;
    private NewsCardPagerErrorView mErrorView;

    private boolean darkMode;

    private PrireRaWidgetParams mWidgetParams;

    private PrireRaNewsCardPagerViewLayoutV2Binding binding;

    public NewsCardPagerViewV2(Context context, PrireRaWidgetParams params) {
        super(context);

        binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);

        mPrireRaPage = new PrireRaPage();

        mWidgetParams = params;
        mPrireRaPage.setPrireRaWidgetParams(params);

        mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);

        initViews(context, params);
    }

    private void initViewPagerListener() {
        // 默认进入事件统计
        notifyUserDefaultEnterStatistics(0);

        // ViewPager滑动回调
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            public long mDragBegin = 0;

            public long mDragFinish = 0;

            int mLastItem = mViewPager.getCurrentItem();

            int mCurItem = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 拖动viewPager开始的时间
                        mDragBegin = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 拖动viewPager结束的时间
                        mDragFinish = SystemClock.elapsedRealtime();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                            notifyUserDragStatistics(mDragBegin, mCurItem <= mLastItem ? 1 : 2, mCurItem);
                        }

                        mDragBegin = 0;
                        mDragFinish = 0;
                        break;
                    default:
                        mDragFinish = 0;
                        mDragBegin = 0;
                        break;
                }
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
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * 初始化可视区域
     */
    private void initViews(Context context, PrireRaWidgetParams params) {
        params.getTabStyle();
        mErrorView = binding.errorView;

        DarkModeHelper.setLoadingFailTextColor(getContext(), mErrorView.getTextView(), darkMode);

        mViewPager = binding.viewPager;


        mPagerAdapter = new NewsCardPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * 频道标签点击事件统计
     */
    private void notifyTabClickStatistics(int index) {
        mNewsCardPagerPresenter.onTabClickStatistics(index);
    }

    /**
     * 用户默认进入统计
     */
    private void notifyUserDefaultEnterStatistics(int index) {
        mNewsCardPagerPresenter.onUserDefaultEnterStatistics(index);
    }

    /**
     * 用户拖动浏览统计
     */
    private void notifyUserDragStatistics(long dragTime, int dragDirection, int channeId) {
        mNewsCardPagerPresenter.onUserDragStatistics(dragTime, dragDirection, channeId);
    }

    public void create() {
        mNewsCardPagerPresenter.onCardCreate();
    }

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
        return mViewPager.getAdapter().getCount();
    }

    @Override
    public String getPositionId() {
        return mPositionId;
    }

    public void hide() {
        mNewsCardPagerPresenter.onInvisible();
        SmartAbsVideoView.releaseAllVideos();
    }

    public boolean onBackPressed(boolean backDown) {
        if (SmartAbsVideoView.backPress()) {
            DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
            return true;
        }
        if (mNewsCardPagerPresenter.onBackPressed(backDown)) {
            return true;
        }

        return false;
    }

    /**
     * 加载频道列表
     */
    public void onChannelInfoLoadComplete(List<MultiChannel> channelList) {
        mViewPager.setVisibility(View.VISIBLE);
        mErrorView.setGone();
    }

    @Override
    public void onChannelPagerRefreshed() {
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        mNewsCardPagerPresenter.onRequestPermissionsResult(requestCode, permissions, results);
    }

    public void pause() {
        DebugLogUtil.d(TAG, "onPause");
        hide();
    }

    public void releaseAllAdView() {
        AdViewCache.getInstance().releaseAllAdView();
    }

    @Deprecated
    public void resume() {
        DebugLogUtil.d(TAG, "onResume");
        resumeV2();
        show();
    }

    public void resumeV2() {
    }

    @Override
    public void setCardViews(List<AbsNewsCardView> newsCardViewList) {
        mPagerAdapter.setCards(newsCardViewList);

        List<String> channelNameList = CommonUtils.mapKeys(newsCardViewList, new CommonUtils.GetKey<String, AbsNewsCardView>() {
            @Override
            public String getKey(AbsNewsCardView value) {
                return value.getMultiChannel().getName();
            }
        });

        PrireRaEventCallback cb = mWidgetParams.getPrireRaEventCallback();
        if (cb != null) {
            cb.onChannelSetChanged(mViewPager, channelNameList, channelClickAction);
        }
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        mNewsCardPagerPresenter.setDarkMode(darkMode);
        DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
    }

    public void setPositionId(String positionId) {
        mPositionId = positionId;

        if (!DEFAULT_POSITION_ID.equals(positionId)) {
            // 非默认，则加入缓存
            InfoStreamManager.getInstance().addPagerView(this);
        }
    }

    public void setScrollEnable(boolean scroll) {
        if (mViewPager != null) {
            mViewPager.setScrollEnable(scroll);
        }
    }

    public void show() {
        mNewsCardPagerPresenter.onVisible();
    }

    @Override
    public void showEmptyView() {
        mViewPager.setVisibility(View.GONE);
        mErrorView.showLoadErrorPage(mRefreshClickListener);
    }

    @Override
    public void showNoNetView() {
        mViewPager.setVisibility(View.GONE);
        mErrorView.showNetErrorPage(mRefreshClickListener);
    }

    @Override
    public void showRefreshView() {
        mViewPager.setVisibility(View.GONE);
        mErrorView.showLoadingPage();
    }

    public void stop() {
        mNewsCardPagerPresenter.onStop();
    }

    @Deprecated
    public void show(boolean back) {
        show();
    }

    @Deprecated
    public void resume(boolean back) {
        resume();
    }

    @Override
    public View getView() {
        return this;
    }
}
