/*
 * Shows the "local" news channel as a pull-to-refresh list, but only once location permission is
 * granted; until then a grant panel takes the list's place. The constructor inflates the layout,
 * creates the presenter with this view as its callback, reads the permission state and then calls
 * setupView, which picks which panel is visible. Lifecycle calls (show, hide, destroy) and list
 * events (scroll end, pull from top) go to the presenter, which calls back into the
 * show/refresh/empty methods here. The permission flow runs from the grant button, through the
 * host's onRequestPermissionsResult, to the granted or denied handlers.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.LocationManager;
import tibl.sdk.news.feed.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.easypermissions.EasyPermissions;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.g.g.g.g.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.news.feed.core.infostream.widget.NewsCardPagerErrorView;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback
{
    /**
     * Both fine and coarse location are requested together; the granted and denied handlers look
     * only for the fine one.
     */
    private static String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Request code used when no rationale could be shown before asking. Only this code lets a
     * denial lead to the app settings screen.
     */
    private static final int RC_LOCATION_PERM = 122;
    /**
     * Used when the system would show a rationale. A denial under this code is ignored by
     * handlePermissionsDenied, so the user is not sent to settings.
     */
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;

    private ViewGroup mRvContainer;
    /**
     * Reset by each show with permission granted. The first scroll end afterwards sends one scroll
     * statistics event and sets it again.
     */
    private boolean mIsFirstScrollChanged = false;
    private boolean mIsHotWordCardView = false; //是否是热词频道
    /**
     * Only the "enter_refresh" source in pullFromTop reads this; every other refresh source passes
     * false for clearing.
     */
    private boolean mAllowClearDataWhenRefresh = true;

    private final String TAG;
    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerViewBaseAdapter mAdapter;
    /**
     * Set in the constructor before setupView, because setupView uses it to choose between the
     * grant panel and the list. It only ever changes from false to true, in
     * handlePermissionsGranted.
     */
    private boolean mLocationPermGranted = false;

    private LinearLayout mVgGrantLocalPermission;
    private TextView mBtnGrantLocalPermission;
    private NewsCardPagerErrorView mErrorPage;

    /**
     * True between showRefreshView and setRefreshComplete. show() reads it so that an empty list
     * being refreshed is not loaded a second time.
     */
    private boolean mIsPullRefreshing = false;

    /**
     * Retry handler for the error page. It hides the error page and starts the refresh animation,
     * which also marks a pull refresh as running.
     */
    private View.OnClickListener mLoadErrClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            showEmptyView(false);
            showRefreshView(null);
        }
    };
    private ReturnTopView mReturnTopView;

    /**
     * Chained config getters give the "remaining items" threshold used by onScrollEnd to start a
     * bottom load.
     */
    private int getNeedRefreshCount()
    {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Acts only for the plain request code when fine location was refused. Android reports no
     * rationale after a permanent "don't ask again", so in that case the only way to grant is the
     * app settings screen, which is opened here.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        if (requestCode == RC_LOCATION_PERM && perms.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            if (getContext() instanceof Activity)
            {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity) getContext(), LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale)
                {
                    CommonUtils.openAppSettings(getContext());
                }
            }
        }
    }

    /**
     * Runs after a real grant result or straight from the button when permission is already held.
     * It swaps the grant panel for the list and calls show with the current foreground state, so
     * the presenter starts loading now that the gate is open.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        {
            mLocationPermGranted = true;
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
            show(isCardForeground());
        }
    }

    /**
     * The return-to-top button shows as soon as the first visible item is past position 0, and
     * hides at the very top.
     */
    private void showReturnTopIfNeed()
    {
        if(mPullToRefreshRecyclerView!=null&&mReturnTopView!=null){
            DebugLogUtil.d(TAG,"showReturnTopIfNeed:"+mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
            if(mPullToRefreshRecyclerView.getFirstVisibleItemPosition()>0){
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            }else{
                mReturnTopView.disappearAnima();
            }
        }
    }

    /**
     * Order matters: TAG is set before any logging, the layout is inflated before setupView calls
     * findViewById, and the permission flag is read before setupView uses it. The sideMargin
     * argument is not read here.
     */
    public LocalNewsCardView(final Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage infoPage,
                             int sideMargin)
    {
        super(context, channel, infoPage);
        TAG = "NewsCardView-" + channel.getName();
        RelativeLayout.inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), channel, infoPage, this);
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    @Override
    @Deprecated
    public void create()
    {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    /**
     * Gives the presenter the first visible position on exit, or 0 when there is no list, and then
     * frees card images.
     */
    @Override
    public void destroy()
    {
        DebugLogUtil.d(TAG, "destroy");
        int firstVisibleItemPosition = 0;
        if (null != mPullToRefreshRecyclerView)
            firstVisibleItemPosition = mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        mInfoStreamPresenter.onCardExit(firstVisibleItemPosition);
        mInfoStreamPresenter.releaseCardImage();
    }

    public MultiChannel getChannel()
    {
        return getMultiChannel();
    }

    protected int getLayoutResId()
    {
        return R.layout.smart_info_news_card_local;
    }

    /**
     * The presenter is told only when permission is granted, matching show, which skips the
     * presenter until then.
     */
    @Override
    public void hide()
    {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        if (mLocationPermGranted)
        {
            mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public boolean isForeground()
    {
        return isCardForeground();
    }

    @Override
    public boolean isResume()
    {
        return isCardResume();
    }

    /**
     * Always returns false, so the back press is never consumed. For a non-final back on a
     * non-hot-word channel it also scrolls to the top and refreshes with the "back_refresh" tag,
     * which pullFromTop treats as a refresh that keeps existing data.
     */
    @Override
    public boolean onBackPressed(boolean realExit)
    {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);

        if (!realExit && !getMultiChannel().isHotWordChannel())
        {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public void onCardCreateNoLoad()
    {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Sorts each permission into granted or denied by matching index in the two arrays. Both
     * handlers always run; an empty list is a no-op because neither contains fine location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        DebugLogUtil.d(TAG, "onRequestPermissionsResult " + "requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
        {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            {
                granted.add(perm);
            } else
            {
                denied.add(perm);
            }
        }
        // Report granted permissions, if any.
        handlePermissionsGranted(requestCode, granted);
        // Report denied permissions, if any.
        handlePermissionsDenied(requestCode, denied);
    }

    @Override
    @Deprecated
    public void pause()
    {
        DebugLogUtil.d(TAG, "pause");
    }

    @Override
    public void releaseCard()
    {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    @Deprecated
    public void resume()
    {
        DebugLogUtil.d(TAG, "resume");
    }

    /**
     * The return-top check is delayed by 50 ms because RecyclerView applies scrollToPosition on
     * its next layout, so the first visible position is read after the jump.
     */
    @Override
    public void scrollToPosition(int position)
    {
        if (mPullToRefreshRecyclerView == null)
        {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showReturnTopIfNeed();
            }
        },50);
    }

    /**
     * Unlike scrollToPosition, this does not check for a null list; it relies on setupView having
     * found it.
     */
    @Override
    public void scrollToTopAndShowRefreshView(Object source)
    {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(source);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter)
    {
        this.mAdapter = adapter;
        if (mPullToRefreshRecyclerView == null)
        {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    public void setAllowClearDataWhenRefresh(boolean allowClearDataWhenRefresh)
    {
        mAllowClearDataWhenRefresh = allowClearDataWhenRefresh;
    }

    public void setContainerType(int containerType)
    {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader)
    {
        mInfoStreamPresenter.setCpuNativeDataLoader(cpuNativeDataLoader);
    }

    /**
     * Last value passed to setDarkMode. It is forwarded both to the list and to the presenter, and
     * the empty-view text colour is set to match.
     */
    private boolean darkMode;
    @Override
    public void setDarkMode(final boolean darkMode)
    {
        this.darkMode = darkMode;
        mPullToRefreshRecyclerView.setDarkMode(darkMode);
        mInfoStreamPresenter.setDarkMode(darkMode);
        TextView tvNewsCardListEmpty = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), tvNewsCardListEmpty, darkMode);
    }

    /**
     * setupView runs in the constructor before this setter can be called, so the 30-pixel corner
     * clip for hot-word cards is applied here as well.
     */
    public void setHotWordCardView(boolean hotWordCardView)
    {
        this.mIsHotWordCardView = hotWordCardView;
        if (mIsHotWordCardView)
        {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage)
    {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJumpOtherPage);
    }

    public void setNoTitle(boolean noTitle)
    {

    }

    /**
     * Ends a refresh started by showRefreshView: clears the in-progress flag and shows the hint
     * text on the list header.
     */
    @Override
    public void setRefreshComplete(String hintText)
    {
        if (mPullToRefreshRecyclerView == null)
        {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        mPullToRefreshRecyclerView.setHintText(hintText);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSideMargin(int sideMargin)
    {

    }

    public void setSupportCache(boolean supportCache)
    {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    /**
     * Header style 2 from the stream settings picks the animated refresh header; any other value
     * picks the default. Divider style 1 adds a 5 dp gap decoration; other values use the
     * decoration's default.
     */
    protected void setupView()
    {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView)findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2)
        {//动画样式
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else
        {//默认样式
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshDefaultHeader(getContext()));
        }

        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = (TextView) findViewById(R.id.btnGrantLocalPermission);

        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1)
        {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else
        {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!getMultiChannel().isHotWordChannel());
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);
        // The return-top button refreshes under the "click_btn_refresh" tag, which pullFromTop
        // handles as a refresh that keeps existing data.
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        if (mIsHotWordCardView)
        {
            com.smart.system.commonlib.CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        if (!mLocationPermGranted)
        {
            mVgGrantLocalPermission.setVisibility(View.VISIBLE);
            mRvContainer.setVisibility(View.GONE);
        } else
        {
            mVgGrantLocalPermission.setVisibility(View.GONE);
            mRvContainer.setVisibility(View.VISIBLE);
        }
        ViewUtils.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils.dp2px(getContext(), 1), 0xffdbdbdb);
        // Needs an Activity context; from any other context the click does nothing. The request
        // code records whether a rationale was showable before asking, and
        // onRequestPermissionsResult uses it to decide whether a denial opens settings.
        mBtnGrantLocalPermission.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Context context = getContext();
                if (context instanceof Activity)
                {
                    Activity activity = (Activity) context;
                    if (EasyPermissions.hasPermissions(activity, LOCATION_PERMS))
                    {
                        handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
                    } else
                    {
                        boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
                        DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
                        ActivityCompat.requestPermissions(activity, LOCATION_PERMS, shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM);
                    }
                }
            }
        });
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
        TextView tvPermissionMsg = (TextView) findViewById(R.id.tvPermissionMsg);
        // setSpan's end is exclusive, so characters 11 to 14 of the message are coloured red.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionMsg.setText(ssb);
    }

    /**
     * The previous resume and foreground states are read before super.show updates them. The
     * presenter reloads if the card was not resumed before, or if the list is empty and no pull
     * refresh is running. Otherwise it only autoplays, when the card moves from background to
     * foreground. The city check runs on every foreground show, even without permission.
     */
    @Override
    public void show(boolean foreground)
    {
        boolean oldForeground = isCardForeground();
        boolean oldResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + oldResume + ", mIsForeground(last)=" + oldForeground + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);

        if (mLocationPermGranted)
        {
            if (!oldResume || (!mIsPullRefreshing && mInfoStreamPresenter.calculateDataSize() == 0))
            {
                mInfoStreamPresenter.onReadyToShow(foreground);
            } else
            {
                if (!oldForeground && foreground)
                {
                    mInfoStreamPresenter.autoPlayIfNeed();
                }
            }
            mIsFirstScrollChanged = false;
        }
        if (foreground)
        {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    /**
     * true shows the load-error page with the retry handler; false hides it.
     */
    @Override
    public void showEmptyView(boolean flag)
    {
        if (flag)
        {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else
        {
            mErrorPage.setGone();
        }
    }

    /**
     * Marks a pull refresh as running before showing the header, so a show() during the refresh
     * does not reload an empty list.
     */
    @Override
    public void showRefreshView(Object source)
    {
        if (mPullToRefreshRecyclerView == null)
        {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(source);
    }

    @Override
    @Deprecated
    public void stop()
    {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    private void checkCity()
    {
    }

    /**
     * Receives scroll and pull events from the list. It drives paging, the return-top button, the
     * one-per-show scroll statistic and top refreshes.
     */
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener
    {
        @Override
        public void onScrollBegin()
        {

        }

        /**
         * Example: 5 items on screen with the first at position 20 gives currentDataCount 25; with
         * 30 items and a threshold of 8, 30 - 25 = 5 < 8, so a bottom load starts. When the last
         * item is reached (30 == 30), the load is requested a second time.
         */
        @Override
        public void onScrollEnd()
        {
            if (mPullToRefreshRecyclerView == null)
            {
                return;
            }
            showReturnTopIfNeed();
            int currentDataCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();          //当前可见Item位置
            int totalItemCount = mAdapter.getItemCount();  //总共Item

            int needRefreshCount = getNeedRefreshCount(); // 剩余多少条时去刷新
            mInfoStreamPresenter.onCardScrollEnd(currentDataCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currentDataCount + " total Count:" + totalItemCount + " needRefreshCount:" + needRefreshCount);
            if (totalItemCount - currentDataCount < needRefreshCount)
            {
                mInfoStreamPresenter.onCardBottomRefresh();
                // 已滑到最后一条时再触发一次加载
                if (totalItemCount == currentDataCount)
                {
                    mInfoStreamPresenter.onCardBottomRefresh();
                }
            }
            if (!mIsFirstScrollChanged)
            {
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        /**
         * "enter_refresh" may clear data, depending on mAllowClearDataWhenRefresh. The click and
         * back tags refresh without clearing, and any other string starts no refresh. A source
         * that is not a string refreshes without clearing under the "top_refresh" tag.
         */
        @Override
        public void pullFromTop(Object source)
        {
            DebugLogUtil.d(TAG, "pullFromTop tag:" + source);
            if (source instanceof String)
            {
                String srcStr = (String) source;
                if (srcStr.equals("enter_refresh"))
                {
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, srcStr);
                } else if (srcStr.equals("click_refresh") || srcStr.equals("click_btn_refresh") ||srcStr.equals("back_refresh"))
                {
                    mInfoStreamPresenter.onCardTopRefresh(false, srcStr);
                }
            } else
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
        }
    }
}
