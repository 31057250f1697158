/*
 * Shows a channel's pull-to-refresh news list only after location permission is granted; until
 * then it shows a prompt with a button that requests location access. The constructor creates a
 * presenter and passes this view as its callback. Lifecycle calls (show, hide, destroy, stop) and
 * list events such as refresh tags and scroll ends go to that presenter. Permission results come
 * in through onRequestPermissionsResult and are split into granted and denied lists. A grant swaps
 * the prompt for the list and calls show again. The mLocationPermGranted flag decides whether show
 * and hide reach the presenter at all.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.LocationManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.easypermissions.EasyPermissions;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.f.f.f.f.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public class LocalNewsCardView extends AbsNewsCardView implements NewsCardViewCallback {

    /**
     * Fine and coarse location are checked and requested together.
     */
    private static String[] LOCATION_PERMS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The request code is 123 when the system says a rationale should be shown.
     * handlePermissionsDenied only acts on 122, so a denial under 123 never opens app settings.
     */
    private static final int RC_LOCATION_PERM = 122;
    private static final int RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE = 123;

    /**
     * Built from the channel name, so each channel's card logs under its own tag.
     */
    private final String TAG;

    private final InfoStreamPresenterImpl mInfoStreamPresenter;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ReturnTopView mReturnTopView;
    private boolean mIsFirstScrollChanged = false;   //是否是第一次滑动
    private boolean mIsHotWordCardView = false;       //是否是热词widget的热词卡片
    private boolean mAllowClearDataWhenRefresh = true;
    
	private NewsCardPagerErrorView mErrorPage;
	private boolean mLocationPermGranted = false;
	private ViewGroup mRvContainer;
	private LinearLayout mVgGrantLocalPermission;
	private TextView mBtnGrantLocalPermission;
    
    public LocalNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage, int type) {
        super(context, multiChannel, prireRaPage);
        TAG = "NewsCardView" + "-" + multiChannel.getName();
        // The layout must be inflated before setupView looks up its views.
        inflate(context, getLayoutResId(), this);
        mInfoStreamPresenter = new InfoStreamPresenterImpl(getContext(), multiChannel, prireRaPage, this);
        // Must be set before setupView, which uses it to pick whether the prompt or the list is
        // visible.
        mLocationPermGranted = EasyPermissions.hasPermissions(getContext(), LOCATION_PERMS);
        setupView();
        DebugLogUtil.d(TAG, "mLocationPermGranted :" + mLocationPermGranted);
    }

    /**
     * Threshold of remaining unseen items that triggers a bottom load; it reads the global config
     * without null checks.
     */
    private int getNeedRefreshCount() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRemainNumberLoad();
    }

    /**
     * Set true in showRefreshView and false in setRefreshComplete. show treats an ongoing refresh
     * like existing data and does not reload.
     */
    private boolean mIsPullRefreshing = false;
    private boolean darkMode;

    @Deprecated
    @Override
    public void stop() {
        DebugLogUtil.d(TAG, "stop");
        mInfoStreamPresenter.onCardStop();
    }

    @Deprecated
    @Override
    public void pause() {
        DebugLogUtil.d(TAG, "pause");
    }

    @Deprecated
    @Override
    public void resume() {
        DebugLogUtil.d(TAG, "resume");

    }

    @Override
    public void releaseCard() {
        DebugLogUtil.d(TAG, "releaseCard source");
    }

    @Override
    public boolean onBackPressed(boolean realExit) {
        DebugLogUtil.d(TAG, "onBackPressed realExit：" + realExit);
        // A back press that does not exit scrolls to top and refreshes with tag "back_refresh",
        // except on hot-word channels. It always returns false, so the caller still handles the
        // back press itself.
        if (!realExit && !getMultiChannel().isHotWordChannel()) {
            mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("back_refresh");
        }
        return false;
    }

    @Override
    public boolean isForeground() {
        return isCardForeground();
    }

    @Override
    public boolean isResume() {
        return isCardResume();
    }

    @Override
    public void scrollToTopAndShowRefreshView(Object obj) {
        mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView(obj);
        mReturnTopView.disappearAnima();
    }

    @Override
    public void setRefreshComplete(String resultTips) {
        // The adapter callbacks can arrive when the list view is missing; they are then ignored.
        if (null == mPullToRefreshRecyclerView) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新结束");
        mIsPullRefreshing = false;
        // The hint text is set before completion so the finishing header shows the result message.
        mPullToRefreshRecyclerView.setHintText(resultTips);
        mPullToRefreshRecyclerView.setRefreshComplete();
    }

    public void setSupportCache(boolean supportCache) {
        mInfoStreamPresenter.setSupportCache(supportCache);
    }

    public void setNoTitle(boolean isNoTitle) {
    }

    /**
     * Only used for the "enter_refresh" tag in pullFromTop; every other refresh passes false.
     */
    public void setAllowClearDataWhenRefresh(boolean allowRefreshAndClear) {
        mAllowClearDataWhenRefresh = allowRefreshAndClear;
    }

    protected void setupView() {
        mRvContainer = (ViewGroup) findViewById(R.id.news_card_list_container);
        mReturnTopView = (ReturnTopView)findViewById(R.id.card_return_top_view);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler_view);
        // Header style 2 selects the animated header; any other value gets the default header.
        if (PrireRaStream.getInstance().getRefreshHeaderStyle() == 2) {
            mPullToRefreshRecyclerView.setPullToRefreshHeader(new PullToRefreshAnimHeader(getContext()));
        } else {
            PullToRefreshDefaultHeader h = new PullToRefreshDefaultHeader(getContext());
            mPullToRefreshRecyclerView.setPullToRefreshHeader(h);
        }
        
        mVgGrantLocalPermission = (LinearLayout) findViewById(R.id.vgGrantLocalPermission);
        mBtnGrantLocalPermission = findViewById(R.id.btnGrantLocalPermission);
        // Divider style 1 adds a 5 dp gap between items; other styles use the decoration's own
        // spacing.
        if (mPrireRaPage.getPrireRaWidgetParams().getDividerStyle() == 1) {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), DeviceUtils.dp2px(getContext(), 5)));
        } else {
            mPullToRefreshRecyclerView.addItemDecoration(new RecyclerViewDecoration(getContext()));
        }
        mPullToRefreshRecyclerView.setRecyclerViewListener(new RecyclerViewListenerImpl());
        // Hot-word channels cannot be pulled to refresh.
        mPullToRefreshRecyclerView.setPullToRefreshEnable(!(getMultiChannel().isHotWordChannel()));
        mErrorPage = (NewsCardPagerErrorView)findViewById(R.id.errorPage);
        mReturnTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullToRefreshRecyclerView.scrollToTopAndShowRefreshView("click_btn_refresh");
                mReturnTopView.disappearAnima();
            }
        });
        // During construction the field initializer has already set this to false, so the clipping
        // is then applied by setHotWordCardView instead.
        if (mIsHotWordCardView) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
        
        // Exactly one of the permission prompt and the list container is visible at a time.
        if (!mLocationPermGranted) {
        	mVgGrantLocalPermission.setVisibility(View.VISIBLE);
        	mRvContainer.setVisibility(View.GONE);
        } else {
        	mVgGrantLocalPermission.setVisibility(View.GONE);
        	mRvContainer.setVisibility(View.VISIBLE);
        }
        
		ViewUtils3.setGradientDrawable(mBtnGrantLocalPermission, 1000, ViewUtils3.dp2px(getContext(), 1), 0xFFDBDBDB);
		mBtnGrantLocalPermission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an Activity context can request permissions; with any other context the
				// click does nothing.
				if (getContext() instanceof Activity) {
					Activity activity = (Activity) getContext();
					boolean hasPermission = EasyPermissions.hasPermissions(activity, LOCATION_PERMS);
					// Permission may already be held, for example after being granted in settings,
					// so the list is unlocked directly without asking.
					if (hasPermission) {
						handlePermissionsGranted(RC_LOCATION_PERM, Arrays.asList(LOCATION_PERMS));
					} else {
						// The rationale state picks the request code, which later decides whether
						// a denial sends the user to app settings.
						boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale(activity, LOCATION_PERMS);
						DebugLogUtil.d(TAG, "click shouldShowRationale :" + shouldShowRationale);
						ActivityCompat.requestPermissions(activity,
								LOCATION_PERMS,
								shouldShowRationale ? RC_LOCATION_PERM_SHOULD_SHOW_RATIONALE : RC_LOCATION_PERM);
					}
				}
			}
		});

		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		spanBuilder.append("“本地”需要您同意授权位置信息，等您授权后，该频道可提供本地的有趣内容与资讯");
		TextView tvPermissionMsg = (TextView)this.findViewById(R.id.tvPermissionMsg);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFF0000);
		// The span indices are fixed positions in this exact message, so editing the text means
		// recomputing them.
		spanBuilder.setSpan(foregroundColorSpan, 11, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tvPermissionMsg.setText(spanBuilder);
    }

    /**
     * Retry: hides the error page and starts a refresh with no tag.
     */
    private OnClickListener mLoadErrClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            showEmptyView(false);
            showRefreshView(null);
        }
    };

    /**
     * Only fine location unlocks the list; a grant of coarse alone leaves the prompt showing. The
     * request code is not checked. show(isCardForeground()) re-runs show now that the flag is
     * true, so the presenter loads.
     */
    private void handlePermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLogUtil.d(TAG, "handlePermissionsGranted " + perms + ", requestCode:" + requestCode);
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mLocationPermGranted = true;
			mVgGrantLocalPermission.setVisibility(View.GONE);
			mRvContainer.setVisibility(View.VISIBLE);
            show(isCardForeground());
        }
    }

    /**
     * For example, after a permanent denial the button asks with 122, the system denies at once
     * and the rationale stays false, so app settings are opened. After an ordinary first denial
     * the rationale becomes true and nothing happens.
     */
    private void handlePermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_LOCATION_PERM) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) && getContext() instanceof Activity) {
                boolean shouldShowRationale = EasyPermissions.shouldShowRequestPermissionRationale((Activity)getContext(), LOCATION_PERMS);
                DebugLogUtil.d(TAG, "handlePermissionsDenied shouldShowRationale :" + shouldShowRationale);
                if (!shouldShowRationale) {
                    CommonUtils2.openAppSettings(getContext());
                }
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (null == mPullToRefreshRecyclerView) {
            return;
        }
        mPullToRefreshRecyclerView.scrollToPosition(position);
        // Waits 50 ms so the list can lay out at the new position before the first visible item is
        // read.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showReturnTopIfNeed();
            }
        }, 50);
    }

    private void showReturnTopIfNeed() {
        if (null != mPullToRefreshRecyclerView && null != mReturnTopView) {
            DebugLogUtil.d(TAG, "showReturnTopIfNeed:" + mPullToRefreshRecyclerView.getFirstVisibleItemPosition());
            // The return-to-top button shows whenever the first visible item is past the top item,
            // and is hidden otherwise.
            if (mPullToRefreshRecyclerView.getFirstVisibleItemPosition() > 0) {
                mReturnTopView.setVisibility(VISIBLE);
                mReturnTopView.appearAnima();
            } else {
                mReturnTopView.disappearAnima();
            }
        }
    }

    @Override
    public void onCardCreateNoLoad() {
        DebugLogUtil.d(TAG, "onCardCreateNoLoad channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardCreate();
    }

    @Deprecated
    @Override
    public void create() {
        DebugLogUtil.d(TAG, "create channel=" + getMultiChannel());
        mInfoStreamPresenter.onCardResume();
    }

    public void setContainerType(int containerType) {
        mInfoStreamPresenter.setContainerType(containerType);
    }

    public MultiChannel getChannel() {
        return getMultiChannel();
    }

    @Override
    public void setAdapter(RecyclerViewBaseAdapter adapter) {
        // Stored even when the list is missing, because onScrollEnd reads the item count from it.
        this.mAdapter = adapter;
        if (null == mPullToRefreshRecyclerView) {
            return;
        }
        mPullToRefreshRecyclerView.setAdapter(adapter);
    }

    private RecyclerViewBaseAdapter mAdapter;


    @Override
    public void show(boolean foreground) {
        // Captured before super.show, which may change the card's state, so the checks below
        // compare the old state with the requested one.
        boolean lastIsForeground = isCardForeground();
        boolean lastIsResume = isCardResume();
        DebugLogUtil.d(TAG, "show mIsResume(last)=" + lastIsResume + ", mIsForeground(last)=" + lastIsForeground + ", mIsForeground(cur)=" + foreground + ", mIsPullRefreshing:" + mIsPullRefreshing);
        super.show(foreground);
        if (mLocationPermGranted) {
	        // A card that was already resumed and has data or a running refresh is not reloaded.
	        // Going from background to foreground only triggers auto-play. In every other case the
	        // presenter prepares the card through onReadyToShow.
	        if (lastIsResume && (mIsPullRefreshing || mInfoStreamPresenter.calculateDataSize() != 0)) {
	            if (!lastIsForeground && foreground) {
	                mInfoStreamPresenter.autoPlayIfNeed();
	            }
	        }else{
	            mInfoStreamPresenter.onReadyToShow(foreground);
	        }
	        // Resetting this lets the next scroll end record the scroll statistic again for this
	        // showing.
	        mIsFirstScrollChanged = false;
        }
        // The city check runs on every foreground show, even without location permission.
        if (foreground) {
            LocationManager.getInstance().checkUpdateCity();
        }
    }

    private void checkCity() {
    	
    	
    }

    @Override
    public void showRefreshView(Object obj) {
        if (null == mPullToRefreshRecyclerView) {
            return;
        }
        DebugLogUtil.d(TAG, "下拉刷新开始");
        mIsPullRefreshing = true;
        mPullToRefreshRecyclerView.showRefreshView(obj);
    }

    protected int getLayoutResId() {
        return R.layout.smart_info_news_card_local;
    }

    @Override
    public void destroy() {
        DebugLogUtil.d(TAG, "destroy");
        // Position 0 is reported when the list view is missing.
        int pos = null == mPullToRefreshRecyclerView ? 0 : mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
        mInfoStreamPresenter.onCardExit(pos);
        //资源释放
        mInfoStreamPresenter.releaseCardImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
        super.hide();
        // Without permission the presenter was never shown, so it is not told to hide.
        if (mLocationPermGranted) {
	        mInfoStreamPresenter.onCardHide();
        }
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            mErrorPage.showLoadErrorPage(mLoadErrClickListener);
        } else {
            mErrorPage.setGone();
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJump) {
        mInfoStreamPresenter.setIgnoreJumpOtherPage(ignoreJump);
    }

    @Override
    public void setDarkMode(boolean isDarkMode) {
        darkMode = isDarkMode;
        mPullToRefreshRecyclerView.setDarkMode(isDarkMode);
        mInfoStreamPresenter.setDarkMode(isDarkMode);
        //暗黑模式中，加载失败时点击重试字体颜色需要改变
        TextView emptyText = (TextView) findViewById(R.id.info_stream_empty_view_text);
        DarkModeHelper.setLoadingFailTextColor(getContext(), emptyText, isDarkMode);
    }

    public void setHotWordCardView(boolean isHotWord) {
        mIsHotWordCardView = isHotWord;
        if (isHotWord) {
            CommonUtils.setClipViewCornerRadius(mPullToRefreshRecyclerView, 30);
        }
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader loader) {
        mInfoStreamPresenter.setCpuNativeDataLoader(loader);
    }

    public void setSideMargin(int sideMargin) {
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		DebugLogUtil.d(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
		List<String> grantedPerms = new ArrayList<>();
		List<String> deniedPerms = new ArrayList<>();
		// grantResults is read by the same index as permissions, so both arrays are expected to be
		// the same length.
		for (int i = 0; i < permissions.length; i++) {
			String perm = permissions[i];
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				grantedPerms.add(perm);
			} else {
				deniedPerms.add(perm);
			}
		}
		// Both handlers always run. An empty granted list changes nothing, and the denied handler
		// ignores any code other than 122.
		handlePermissionsGranted(requestCode, grantedPerms);
		handlePermissionsDenied(requestCode, deniedPerms);
	}
    
    
    class RecyclerViewListenerImpl implements PullToRefreshRecyclerView.RecyclerViewListener {

        @Override
        public void pullFromTop(Object obj) {
            //顶部时触发,下拉刷新
            DebugLogUtil.d(TAG, "pullFromTop tag:" + obj);
            // String tags choose the refresh source; an unrecognised string triggers no refresh. A
            // non-string tag, including null, refreshes as "top_refresh".
            if (obj instanceof String) {
                String from = (String) obj;
                if (from.equals("enter_refresh")) {
                    //显示立马刷新
                    mInfoStreamPresenter.onCardTopRefresh(mAllowClearDataWhenRefresh, from);
                } else if(from.equals("click_refresh") || from.equals("click_btn_refresh")) {
                    mInfoStreamPresenter.onCardTopRefresh(false, from);
                } else if (from.equals("back_refresh")) {
                    // onback refresh
                    mInfoStreamPresenter.onCardTopRefresh(false, from);
                }
            } else {
                mInfoStreamPresenter.onCardTopRefresh(false, "top_refresh");
            }
        }

        @Override
        public void onScrollEnd() {
            if (null == mPullToRefreshRecyclerView) {
                return;
            }
            showReturnTopIfNeed();
            // Roughly the count of items up to the last visible one. For example, 5 visible items
            // from position 20 give 25; with 30 adapter items, 5 remain. With a threshold of 6, a
            // bottom load is requested.
            int currItemCount = mPullToRefreshRecyclerView.getItemViewCount() + mPullToRefreshRecyclerView.getFirstVisibleItemPosition();
            int itemCount = mAdapter.getItemCount();
            int itemAfterCount = itemCount - currItemCount;
            int needRefreshCount = getNeedRefreshCount();
            mInfoStreamPresenter.onCardScrollEnd(currItemCount);
            DebugLogUtil.d(TAG, "onScrollEnd current Count:" + currItemCount + " total Count:" + itemCount + " needRefreshCount:" + needRefreshCount);
            if (itemAfterCount < needRefreshCount) {
                //剩余条数少于needRefreshCount时,刷新一次
                mInfoStreamPresenter.onCardBottomRefresh();
                // With nothing left below, a second bottom load is requested straight away.
                if (itemAfterCount == 0) {
                    //已到底部,再次触发加载
                    mInfoStreamPresenter.onCardBottomRefresh();
                }
            }
            if (!mIsFirstScrollChanged) {
                // Logged once per show, because show resets the flag. The version argument is
                // passed as a literal string.
                InfoStreamStatisticsPolicy.infosPageScrollStatistics(getContext(), "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", getPositionId(), getChannel().getId());
                mIsFirstScrollChanged = true;
            }
        }

        @Override
        public void onScrollBegin() {
        }
    }
}
