package tibl.smart.sdk.feed.core.lib.infostream.newspagercard.view;

import android.content.Context;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.uikit.round.RoundFrameLayout;
import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaWidget;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.smart.sdk.feed.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.a.infostream.newscard.view.SimpleViewPager;
import tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter.NewsCardPagerCallback;
import tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter.NewsCardPagerPresenter;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.databinding.PrireRaNewsCardPagerViewLayoutV2Binding;

public class NewsCardPagerViewV2 extends RoundFrameLayout implements IPrireRaWidget, NewsCardPagerCallback {
     private static final String TAG = "NewsCardPagerView";
     private static final String DEFAULT_POSITION_ID = "default";


     private final PrireRaPage mPrireRaPage;

     private NewsCardPagerPresenter mNewsCardPagerPresenter;

     private boolean darkMode;

     private NewsCardPagerAdapter mPagerAdapter;

     private String mPositionId = DEFAULT_POSITION_ID;
     private PrireRaWidgetParams mWidgetParams;

     private PrireRaNewsCardPagerViewLayoutV2Binding binding;

     private SimpleViewPager mViewPager;
     private ViewPager.OnPageChangeListener mPageChangeListener;
     private NewsCardPagerErrorView mErrorView;

     public NewsCardPagerViewV2(Context context, PrireRaWidgetParams widgetParams) {
          super(context);

          binding = PrireRaNewsCardPagerViewLayoutV2Binding.inflate(LayoutInflater.from(context), this);

          mPrireRaPage = new PrireRaPage();
          mWidgetParams = widgetParams;
          mPrireRaPage.setPrireRaWidgetParams(widgetParams);

          mNewsCardPagerPresenter = new NewsCardPagerPresenter(context, this, mPrireRaPage);

          initViews(context, widgetParams);
     }


     private void initViewPagerListener() {
          notifyUserDefaultEnterStatistics(0);

          if (mPageChangeListener != null) {
               mViewPager.removeOnPageChangeListener(mPageChangeListener);
          }
          mPageChangeListener = new ViewPager.OnPageChangeListener() {
               public long mDragBegin;
               public long mDragFinish;
               int mLastItem;
               int mCurItem;
               {
                    mLastItem = mViewPager.getCurrentItem();
                    mCurItem = 0;
               }


               @Override
               public void onPageScrolled(int i, float v, int i1) {

               }

               @Override
               public void onPageSelected(int position) {
                    DebugLogUtil.d(TAG, "onPageSelected:" + position);
                    mLastItem = mCurItem;
                    mCurItem = position;

                    if (mCurItem == mLastItem) {
                         return;
                    }

                    mNewsCardPagerPresenter.onSelectedPageChanged(mLastItem);
               }

               @Override
               public void onPageScrollStateChanged(int state) {
                    switch (state) {
                         case ViewPager.SCROLL_STATE_DRAGGING:
                              mDragBegin = SystemClock.elapsedRealtime();
                              break;
                         case ViewPager.SCROLL_STATE_SETTLING:
                              mDragFinish = SystemClock.elapsedRealtime();
                              break;
                         case ViewPager.SCROLL_STATE_IDLE:
                              if (mDragBegin > 0 && mDragFinish > 0 && mLastItem != mCurItem) {
                                   notifyUserDragStatistics(mDragBegin, mCurItem > mLastItem ? 2 : 1, mCurItem);
                              }
                              mDragBegin = 0;
                              mDragFinish = 0;
                              break;
                         default:
                              mDragBegin = 0;
                              mDragFinish = 0;
                              break;
                    }
               }
          };
          mViewPager.addOnPageChangeListener(mPageChangeListener);
     }


     private void initViews(Context context, PrireRaWidgetParams widgetParams) {
          mErrorView = binding.errorView;
          mViewPager = binding.viewPager;


          widgetParams.getTabStyle();

          DarkModeHelper.setLoadingFailTextColor(getContext(), this.mErrorView.getTextView(), darkMode);

          mPagerAdapter = new NewsCardPagerAdapter();
          mViewPager.setAdapter(mPagerAdapter);
     }


     private void notifyTabClickStatistics(int position) {
          mNewsCardPagerPresenter.onTabClickStatistics(position);
     }

     private void notifyUserDefaultEnterStatistics(int position) {
          mNewsCardPagerPresenter.onUserDefaultEnterStatistics(position);
     }

     private void notifyUserDragStatistics(long dragBegin, int dragDirection, int position) {
          mNewsCardPagerPresenter.onUserDragStatistics(dragBegin, dragDirection, position);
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

     public int getPageCount() {
          return mViewPager.getAdapter().getCount();
     }

     @Override
     public String getPositionId() {
          return mPositionId;
     }

     @Override
     public NewsCardPagerPresenter getNewsCardPagerPresenter() {
          return mNewsCardPagerPresenter;
     }

     @Override
     public void hide() {
          mNewsCardPagerPresenter.onInvisible();
          SmartAbsVideoView.releaseAllVideos();
     }

     @Override
     public boolean onBackPressed(boolean state) {
          if ((SmartAbsVideoView.backPress())) {
               DebugLogUtil.d(TAG, "onBackPressed SmartVideoView.backPress");
               return true;
          }

          if ((this.mNewsCardPagerPresenter.onBackPressed(state))) {
               return true;
          }

          return false;
     }

     @Override
     public void onChannelInfoLoadComplete(List<MultiChannel> channels) {
          mViewPager.setVisibility(VISIBLE);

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
          AdViewCache.getInstance().releaseAllAdView();
     }

     @Deprecated
     @Override
     public void resume() {
          DebugLogUtil.d(TAG, "onResume");

          resumeV2();
          show();
     }

     public void resumeV2() {

     }

     @Override
     public void setCardViews(List<AbsNewsCardView> cardViews) {
          mPagerAdapter.setCards(cardViews);
          List<String> mChannels = CommonUtils.mapKeys(cardViews, new CommonUtils.GetKey<String, AbsNewsCardView>() {
               @Override
               public String getKey(AbsNewsCardView item) {
                    return item.getMultiChannel().getName();
               }
          });

          PrireRaWidgetParams widgetParams = mWidgetParams;
          PrireRaEventCallback eventCallback = widgetParams.getPrireRaEventCallback();
          if (eventCallback != null) {
               eventCallback.onChannelSetChanged(mViewPager, mChannels, channelClickAction);
          }
     }

     public void setDarkMode(boolean darkMode) {
          this.darkMode = darkMode;
          this.mNewsCardPagerPresenter.setDarkMode(darkMode);

          DarkModeHelper.setCardContainerBackgroundColor(getContext(), this, darkMode);
     }

     @Override
     public void setPositionId(String positionId) {
          mPositionId = positionId;

          if (!DEFAULT_POSITION_ID.equals(positionId)) {
               InfoStreamManager.getInstance().addPagerView(this);
          }
     }

     public void setScrollEnable(boolean scrollEnable) {
          if (mViewPager != null) mViewPager.setScrollEnable(scrollEnable);
     }

     @Override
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

     @Override
     public void stop() {
          mNewsCardPagerPresenter.onStop();
     }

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

     private FnRunnable<Integer> channelClickAction = new FnRunnable<Integer>() {
          @Override
          public void call(Integer data) {
               mViewPager.setCurrentItem(data);
               notifyTabClickStatistics(data);
          }
     };

     /**
      * @deprecated 兼容版本，等同于 {@link #show()} ，请使用 {@link #show} 替代
      */
     @Deprecated
     public void show(boolean bool) {
          show();
     }

     /**
      * @deprecated 兼容版本，等同于 {@link #resume()} ，请使用 {@link #resume} 替代
      */
     @Deprecated
     public void resume(boolean bool) {
          resume();
     }

     @Override
     public View getView() {
          return this;
     }
}
