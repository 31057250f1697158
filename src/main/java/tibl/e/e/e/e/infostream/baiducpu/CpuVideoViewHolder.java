/*
 * Binds a video card in a list feed to an embedded video player and runs the ads around that
 * player. Binding decides the padding for the channel's video layout style and whether the card
 * plays inline, and it tags the player with the bound bean. Player callbacks then drive the ads: a
 * real start may schedule an ad below the player, while pause or completion removes that ad and
 * requests an interstitial over the player. Reset and recycling cancel or clear this ad work. Ad
 * results arrive asynchronously and are used only if the player's tag still equals the bean they
 * were requested for. Showing and hiding the bottom ad animate the height of mBottomAdParent and
 * share mBottomAdView and mIsShowOrHideAnimRunning.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoUtils;
import com.smart.system.videoplayer.SmartVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.db.DbUtils;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.newscard.ClickableTipsUtils;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.FullscreenTipsUtils;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemVideoHolder;
import tibl.e.e.e.e.infostream.newscard.item.IVideoViewHolder;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamPresenterImpl;
import tibl.e.e.e.e.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.infostream.newscard.presenter.SmartVideoViewAdPlace;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.VideoBottomAdFrameLayout;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;
import tibl.e.e.e.e.infostream.ui.OnCustomClickListener;
import tibl.sdk.lib.app.core.infostream.widget.ImageViewWrapper;

/**
 * Serves as the player's event listener, as the video-holder contract the list uses to start and
 * release playback, and as the callback of the ad place that overlays interstitial ads on the
 * player.
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements OnSmartVideoEventListener, IVideoViewHolder, SmartVideoViewAdPlace.Callback {

    /**
     * Its tag holds the currently bound bean, and isBind compares against it to throw away ad
     * results that belong to an earlier binding.
     */
    private final SmartVideoView mSmartVideoView;
    /**
     * Container under the player that holds at most one bottom ad; its height is animated on show
     * and hide, and it is GONE while empty.
     */
    private VideoBottomAdFrameLayout mBottomAdParent;
    /**
     * Read once in the constructor; when true, bottom and interstitial ads are skipped and
     * inline-playing cards lose their item click listener.
     */
    private boolean mIsAppMarketAuditMode = false;
    private boolean mIsAd;

    /**
     * True when the card has a video URL and inline play is allowed by the channel, by audit mode
     * or by the stream's force-play flag; when false, pressing start opens the item instead.
     */
    private boolean mDirectPlay;
    private InfoStreamNewsBean mInfoStreamNewsBean;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;
    /**
     * Identity hash of this holder, used as the key for the shared clickable-tips helper and as
     * the suffix of TAG.
     */
    private final int mViewHolderId;
    private String TAG;
    /**
     * Wraps the player's thumbnail view so the base class's image loading can fill it; it joins
     * the loaded images in addImageViews.
     */
    private ImageViewWrapper mImageViewWrapper;
    private FrameLayout mFlTitleView;
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;

    public CpuVideoViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        // Using hashCode as the id ties it to this object's identity hash, so it stays the same
        // across rebinds.
        mViewHolderId = hashCode();
        TAG = "CpuVideoViewHolder" + "-" + Integer.toHexString(mViewHolderId);
        mFlTitleView = (FrameLayout) itemView.findViewById(R.id.flTitle);
        mSmartVideoView = (SmartVideoView) itemView.findViewById(R.id.cards_item_videoplayer);
        mBottomAdParent = (VideoBottomAdFrameLayout) itemView.findViewById(R.id.vpBottomAd);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        // A 16:9 aspect ratio, set through public fields on the player.
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());

        ViewGroup.LayoutParams lp = mSmartVideoView.getLayoutParams();
        // The thumbnail loader gets a fixed size: the list's child width and the height declared
        // in the player's layout params at construction.
        int fixdWidth = mLayoutChildsWidth;
        int fixdHeight = lp.height;
        mImageViewWrapper.setFixdWidth(fixdWidth);
        mImageViewWrapper.setFixdHeight(fixdHeight);
        // The ad place receives this holder as its callback and manages the interstitial view
        // overlaid on the player.
        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        // Audit mode is captured at construction time, so a later config change does not affect
        // holders that already exist.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /**
     * The bottom ad currently placed in mBottomAdParent, or null; removeBottomAd nulls it before
     * any animation, so a second removal call finds nothing to do.
     */
    private AdBaseView mBottomAdView ;
    /**
     * Set while a show or hide height animation runs; the periodic shake in startBottomAdAnimator
     * is skipped while it is true.
     */
    private boolean mIsShowOrHideAnimRunning = false;

    /**
     * Runs only when the channel has a bottom ad id, the card is not an ad, it is not at position
     * 0 and audit mode is off. With insertRule 0 a load is always scheduled after firstShowDelay.
     * With insertRule above 0, at least that many non-ad items with display 1003 or 9 must lie
     * strictly between this position and the channel's last bottom-ad position. Example: last 3,
     * mPosition 8, insertRule 2 scans indices 4 to 7, and qualifying items at 5 and 6 set result
     * at i = 6. A negative rule schedules nothing.
     */
    private void loadBottomAdWhenVideoStart() {
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId())
                && !mInfoStreamNewsBean.isAd() && mPosition != 0 && !mIsAppMarketAuditMode) {
            // Cancels any pending load first, so a restart never leaves two scheduled requests.
            itemView.removeCallbacks(mLoadBottomAdRunnable);
            //大于0表示间隔若干个视频条目后插入广告
            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            //该频道上次展示底部广告的位置
            Integer last = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + last + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            if (insertRule == 0) {
                //0表示只要video在播放时请求广告
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else if (insertRule > 0) {//间隔>rule插入

                // No bottom ad has been shown in this channel yet, so the first one needs no
                // spacing.
                if (last == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                } else {
                    // Replaying the item that last carried the bottom ad schedules it again
                    // without counting; the Integer is unboxed for the comparison.
                    if (last == mPosition) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                    } else {
                        List<NewsCardItem> list = mAdapter.getData();
                        int count = 0;
                        boolean result = false;
                        // Taking min and max makes the count work whether the user scrolled up or
                        // down since the last ad.
                        int cmp1 = Math.min(mPosition, last);
                        int cmp2 = Math.max(mPosition, last);
                        if (!CommonUtils.isEmpty(list)) {
                            // Both ends are exclusive, so neither the current item nor the last ad
                            // item is counted.
                            for (int i = cmp1 + 1; i < cmp2; i++) {
                                NewsCardItem newsCardItem = CommonUtils.getListIndex(list, i);
                                // A null or non-news item fails the instanceof check and is
                                // skipped without being counted.
                                if (newsCardItem instanceof InfoStreamNewsBean) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                                    if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9) && !bean.isAd()) {
                                        count++;
                                    }
                                }
                                // Checked after every index, so the scan stops as soon as the
                                // required count is reached instead of walking the whole gap.
                                if (count >= insertRule) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                        DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + last + ", mPosition:" + mPosition + ", insertRule:" + insertRule + ", count:" + count + ", start:" + cmp1 + ", end:" + cmp2);
                        // If the gap holds too few qualifying videos, nothing is scheduled for
                        // this start.
                        if (result) {
                            CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument is the repeat count: 0 for the first request, then one more for each repeat.
     * The channel and bean are read when the runnable runs, not when it is posted.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer repeat) {
            MultiChannel multiChannel = mMultiChannel;
            InfoStreamNewsBean nrAd = mInfoStreamNewsBean;
            loadBottomAd(multiChannel, nrAd,repeat);
        }
    };

    /**
     * Requests one list ad whose width is the player's measured width in dp and whose height is 0.
     * On success it continues only if the player is still bound to the bean. It collapses any
     * current bottom ad, fills the new one and starts the shake timer. When the config repeat
     * delay is positive, it schedules another request, so ads rotate until the runnable is removed
     * or the binding changes.
     */
    private void loadBottomAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int repeat) {
        final String adId = multiChannel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + adId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);

        if (TextUtils.isEmpty(adId)) {
            return;
        }
        int width = mSmartVideoView .getMeasuredWidth();

        AdSdKWrapper.getInstance().loadListAd(mContext, multiChannel.getPositionId(), adId, 1, false, new AdSdKWrapper.ListAdCallback() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                // The bean was captured when the request was made; if the holder has since been
                // rebound or recycled, the tag differs and the whole result is ignored, including
                // the repeat.
                boolean isBind = isBind(mSmartVideoView , bean);
                long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
                DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + adBaseViews + ", isBinding:" + isBind + ", repeatInterval:" + repeatInterval);
                if (isBind) {
                    AdBaseView adBaseView = CommonUtils.getListIndex(adBaseViews,0);
                    // With logcat debugging on, an empty result is replaced by the placeholder
                    // from createBottomAd so the show path can still be exercised.
                    if(adBaseView == null && DebugLogUtil.isLogcatEnable()) {
                        adBaseView = createBottomAd();
                    }

                    if(adBaseView != null) {
                        final AdBaseView finalAdBaseView = adBaseView;
                        // The new ad is filled only after the old one has finished collapsing, or
                        // at once when there is none, so the container never holds two ads during
                        // the animation.
                        removeBottomAd(true, false, new FnRunnable<Void>() {

                            @Override
                            protected void call(@NonNull Void nonNull) {
                                fillBottomAd(finalAdBaseView, multiChannel, bean, repeat);
                                startBottomAdAnimator(false);
                            }
                        });

                    }
                    //重复请求
                    if (repeatInterval > 0) {
                        // Passing repeat + 1 lets fillBottomAd report how many times the ad has
                        // been refreshed on this card.
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
                    }

                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                // The ad SDK asked to drop its view, so it is collapsed with animation and the
                // list is not scrolled to compensate.
                removeBottomAd(true, false);
            }

        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    /**
     * Placeholder with a white background and centered text; the 100 px vertical padding gives it
     * a non-zero layout height, so fillBottomAd's layout listener fires.
     */
    private AdBaseView createBottomAd() {
        AdBaseView adBaseView = new AdBaseView<>(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Compares by reference; a null bean always returns false, even when the tag is also null
     * after recycling.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        return view.getTag() == bean && bean != null;
    }



    /**
     * 等广告视图布局出高度后，再以动画展开底部广告
     */
    private void fillBottomAd(@NonNull final AdBaseView adBaseView, final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int position) {
        // Lower bound for the expanded height: 93 dp, converted to pixels below.
        final int minHeight;
        // A one-element array lets the animation runnable, which is created before the listener,
        // remove that listener once the animation starts.
        View.OnLayoutChangeListener[] onLayoutChangeListeners = new View.OnLayoutChangeListener[1];
        final FnRunnable<Integer> runnableAnim = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer height) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + height);
                // Removing the listener first keeps later relayouts of the ad, including those
                // caused by the animation itself, from scheduling the animation again.
                adBaseView.removeOnLayoutChangeListener(onLayoutChangeListeners[0]);
                ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, height);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        // Height and alpha grow together; the alpha uses the animated fraction, so
                        // the ad is fully opaque when it reaches full height.
                        lp.height = (Integer) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(lp);
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                mValueAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                        // After the animation the container switches back to WRAP_CONTENT, so
                        // later changes in the ad's own size are followed.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(lp);
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                        mBottomAdParent.setVisibility(View.VISIBLE);
                        // The ad was added with a top margin of minus 200 dp; the margin is set
                        // back to 0 only when the expansion begins.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adBaseView.getLayoutParams();
                        lp.topMargin = 0;
                        adBaseView.setLayoutParams(lp);
                    }
                });
                mValueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
                mValueAnimator.start();
            }
        };

        // Example: at a density of 3 this is 279 px, so an ad laid out 150 px high still expands
        // to 279 px.
        minHeight = DeviceUtils.dp2px(mContext, 93);
        adBaseView.addOnLayoutChangeListener(onLayoutChangeListeners[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Layouts with zero height are ignored, because the container would otherwise be
                // animated to nothing.
                int height = bottom - top;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    int dstHeight = Math.max(minHeight, height);
                    // Each new non-zero layout cancels the pending start and posts it again 500 ms
                    // later, so the animation uses the height from the last layout within that
                    // window.
                    mBottomAdParent.removeCallbacks(runnableAnim);
                    mBottomAdParent.postDelayed(runnableAnim.setArg(dstHeight), 500);
                }

            }
        });
        // INVISIBLE rather than GONE, so the container still lays out its child and the layout
        // listener receives a height.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adBaseView.setShowedOnScreen(true);
        // Recorded before the animation so that a removal during the 500 ms wait still finds and
        // destroys this ad.
        mBottomAdView = adBaseView;
        // Clears leftovers such as a view placed by the SDK before the new ad is added.
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams adViewLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLp.topMargin = -DeviceUtils.dp2px(mContext, 200);
        mBottomAdParent.addView(adBaseView, adViewLp);
        // The container starts fully transparent; the update listener raises the alpha.
        mBottomAdParent.setAlpha(0f);
        // The impression is reported when the ad is filled, before it has expanded; the position
        // argument here is the repeat count passed through from loadBottomAd.
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(multiChannel, position);
        // Stores this holder's adapter position as the channel's last bottom-ad position, which
        // loadBottomAdWhenVideoStart uses for its spacing rule.
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(multiChannel.getId(), mPosition);
    }

    /**
     * 插屏广告
     */
    private void loadInterstitialAd(final MultiChannel multiChannel, final InfoStreamNewsBean bean,final int scene) {
        // The scene is 1 when called from pause and 2 from natural completion, and it is reported
        // as adScene in the exposure event.
        final String adId = multiChannel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + scene + ", adId:" + adId);

        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // The request uses the Activity found from the holder's context by the player utility,
        // with the player's measured width and height converted to dp.
        final Activity activity = SmartVideoUtils.scanForActivity(mContext);
        int width = mSmartVideoView.getMeasuredWidth();
        int height = mSmartVideoView.getMeasuredHeight();

        AdSdKWrapper.getInstance().loadListAd(activity, multiChannel.getPositionId(), multiChannel.getInterstitialADPlaceId(), 1, false, new AdSdKWrapper.ListAdCallback() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + adBaseViews);
                // With logcat debugging on, an empty result is filled with a full-size placeholder
                // instead.
                if(!CommonUtils.isEmpty(adBaseViews)) {
                    fillInterstitialAd(adBaseViews.get(0), multiChannel, bean, scene);
                }else if(DebugLogUtil.isLogcatEnable()){
                    AdBaseView adBaseview = createInterstitialAd();
                    fillInterstitialAd(adBaseview, multiChannel, bean, scene);
                }

            }

            // Nothing to do here; the interstitial is removed by the holder's own events, such as
            // reset, play and recycling.
            @Override
            public void removeView(AdBaseView adBaseView) {
            }
        }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(DeviceUtils.px2dp(mContext, height)).build());

    }
    /**
     * Placeholder that fills the player area with its layout params already set.
     */
    private AdBaseView createInterstitialAd() {
        AdBaseView adBaseView = new AdBaseView<>(mContext);
        adBaseView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * The ad is added only while the player is still bound to the bean. addAdPlace reports whether
     * the view was placed, and only then is the ad marked as shown and the exposure event sent,
     * with position carrying the scene.
     */
    private void fillInterstitialAd(@NonNull final AdBaseView adBaseView, final MultiChannel multiChannel, final InfoStreamNewsBean bean, final int position) {
        boolean isBind = isBind( mSmartVideoView , bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + isBind);
        if (isBind) {
            boolean ret = mSmartVideoViewAdPlace.addAdPlace(adBaseView, position);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + ret);
            if (ret) {
                adBaseView.setShowedOnScreen(true);
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp", DataMap.get()
                        .append("sv", "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("adScene", position)
                        .append("adId", multiChannel.getInterstitialADPlaceId())
                );
            }
        }
    }

    private void removeInterstitialAd() {
        // Skips the removal when no interstitial is attached, so it is harmless to call after
        // every reset or play.
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }
    }

    @Override
    public boolean isClickableTipsShowing() {
        // Tips are owned by a shared helper keyed by holder id, so showing is decided by whether
        // that helper currently holds this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public void showClickableTips() {
        // 广告非直接播放时不显示提示
        if(!mIsAd || mDirectPlay) {
            // The tips view is attached to the title frame and built with the application context.
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Adds the player thumbnail to the views the base class loads, alongside the base class's
        // own images.
        super.addImageViews(imageViews);
        imageViews.add(mImageViewWrapper);
    }


    /**
     * Duration in milliseconds for both the expansion in fillBottomAd and the collapse in
     * removeBottomAd.
     */
    public static final int BOTTOM_AD_ANIM_DURATION = 340;

    /**
     * Runs only when the configured shake interval is positive and a bottom ad is present, and it
     * reschedules itself every interval. The first call, from loadBottomAd, only schedules; each
     * later call shakes the container unless a show or hide animation is running. The loop ends
     * when removeBottomAd removes the runnable or mBottomAdView becomes null.
     */
    private void startBottomAdAnimator(boolean fromShoke) {
        long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + fromShoke + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            if (fromShoke && !mIsShowOrHideAnimRunning) {
                View view = mBottomAdParent;
                int translate = DensityUtils.dp2px(getContext(), 3);
                // Key frames 0, minus 3 dp, 0, plus 3 dp, 0: one left-right wobble every 200 ms.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -translate, 0f, translate, 0f)
                        .setDuration(200);
                // Two repeats make three wobbles, about 600 ms in total.
                objectAnimator.setRepeatCount(2);
                objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    /**
     * The argument is ignored; every run is a timed shake request.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>(){
        @Override
        protected void call(@NonNull Integer nonNull) {
            startBottomAdAnimator(true);
        }
    };


    /**
     * Binds the card in three steps. First it lays out the item by the channel's video layout
     * style, then it decides inline play and the click handling, and last it sets up the player
     * with its data source, tag and thumbnail. Styles 3 and 4 hide the separate title view, and
     * the player also receives hideTitle through its data source. Styles 2 and 4 give the player
     * the full item width with square corners; other styles pad the whole item and round the
     * player.
     */
    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);
        boolean hideTitle = false;
        if (mMultiChannel.getVideoLayoutStyle() == 4
                || mMultiChannel.getVideoLayoutStyle() == 3) {
            titleView.setVisibility(View.GONE);
            hideTitle = true;
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        boolean isDefaultVideoLayoutStyle = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2;

        if (isDefaultVideoLayoutStyle) {

            // With the title hidden the player sits at the very top of the item, so the top
            // padding is dropped.
            itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            // In the full-width layout only the info boxes and the title are inset horizontally;
            // the player spans the item.
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            mSmartVideoView.setRoundShapeEnable(false);

            if (!hideTitle) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }

        } else {

            // Here the whole item is inset, so the inner boxes need no padding of their own.
            itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }
            mSmartVideoView.setRoundShapeEnable(true);

        }


        final String videoUrl = nrAd.getVUrl();
        boolean isAd = nrAd.isAd();
        mIsAd = isAd;
        //是否直接播放视频
        mDirectPlay = !TextUtils.isEmpty(videoUrl)
                && ( mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode || PrireRaStream.getInstance().isListPageForcePlayVideo());

        //审核模式下直接播放时，去掉条目点击事件
        View.OnClickListener listener = this;
        if (mIsAppMarketAuditMode && mDirectPlay) {
            listener = null;
        }
        // In every other case the holder itself handles item clicks in onClick.
        itemView.setOnClickListener(listener);

        // The title is hidden later only when all four hold: the channel autoplays, global
        // autoplay is on, the card plays inline and the title view is hidden.
        mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo()
                && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay && hideTitle);

        // Ad cards use the first entry of their image list; other cards use the thumbnail URL.
        String imageUrl = isAd ? CommonUtils.getListIndex(nrAd.getImageUrlList(), 0) : nrAd.getThumbUrl();


        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            // A title click is recorded with the tips helper as a title click and then forwarded
            // to the adapter's item listener. An unread item is marked read and its title
            // recolored only when a listener exists.
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(final View v) {

                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());

                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + onItemClickListener);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                        if (!nrAd.isRead()) {
                            DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                            nrAd.setRead(true);
                        }
                    }
                }
            });
        }

        // The player offers fullscreen only when the page's fullscreen style is non-zero, the card
        // plays inline and it is not an ad.
        boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !isAd;
        mSmartVideoView.setSupportFullscreen(supportFullscreen);
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            // In style 2 the fullscreen button's listener is replaced by this holder, and onClick
            // opens the item through the item listener.
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);
        }
        // Related recommendations are offered only for non-ad cards that have a click URL.
        boolean supportRelation = !isAd && !TextUtils.isEmpty(nrAd.getClickUrl());
        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), hideTitle, nrAd.getVideoDuration())
                .setSupportRelation(supportRelation);
        mSmartVideoView.setUp(dataSource);

        // This tag is what isBind checks when ad requests finish.
        mSmartVideoView.setTag(nrAd);
        mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();

    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> map = null;
        if (!mIsAd && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            map = new HashMap<>();
            map.put("DetailFullscreen", true);
            if (itemClickArea == null) {
                itemClickArea = "Others";
            }
            map.put("ItemClickArea", itemClickArea);
        }
        return map;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        mInfoStreamNewsBean = (InfoStreamNewsBean) bean;
        mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(bean, position);
        resetVpBottomAd();
    }

    /**
     * Does nothing when the container is empty. Otherwise it destroys the first child if it is an
     * ad view, removes all children and hides the container.
     */
    private void resetVpBottomAd() {
        if (mBottomAdParent.getChildCount() > 0) {
            View childView = mBottomAdParent.getChildAt(0);
            if (childView instanceof AdBaseView) {
                ((AdBaseView) childView).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);

        if(v == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                // Assumes the bound bean is a CpuNativeCardItem, which holds when it was bound
                // through initWidgetWithData.
                CpuNativeCardItem nrAd = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, mPosition, nrAd, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }

    }

    /**
     * 点击相关推荐
     */
    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        // Forwards with the fourth argument true, while title and fullscreen clicks pass false,
        // and then returns false.
        RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }

    /**
     * 点击开始播放
     */
    @Override
    public boolean onClickStart() {
        // When the card does not play inline, the press becomes an item click and true is
        // returned. Otherwise it reports the direct-play statistic, sends the click monitor once,
        // records history for non-ads, clears the tips and may show the fullscreen tip before
        // returning false.
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;//直接返回
        }
        if (mMultiChannel != null&& mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel,mInfoStreamNewsBean.getCpChannelId(),mInfoStreamNewsBean.getAccessCp());
            // Skipped when the bean already reports a click or has no click monitor URLs.
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list"));
            }
            // History is written only for non-ad cards and only when the stream config supports a
            // history list.
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        //增强全屏样式下显示全屏提示
        if(mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2
                && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
            // Tapping the tip removes it and records that tip click with the tips helper.
            mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmartVideoView.removeFullscreenTips();
                    FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                }
            });
        }
        return false;
    }

    @Override
    public void onProgressChanged(int currentState, long maxProgress, long currentProgress) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean slowPlay) {

    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visibility) {
        // In style 2 the fullscreen button exposure is reported each time the control panel
        // becomes visible.
        if( visibility && mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override
    public void onPlayerWindowChanged(int playerWindow) {

    }

    @Override
    public void onVideoPlayerReset(boolean surfaceViewExist, long maxProgress) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", surfaceViewExist, maxProgress));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            int vType = mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), surfaceViewExist,
                    maxProgress, vType);

            // The completion key is the hex identity hash of the bean, so the same bean object
            // always gives the same key.
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), maxProgress, mSmartVideoView.getRealPlayDuration());
            if( !mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(maxProgress)).setVideoState("1"));
            }
        }
    }

    @Override
    public void onVideoPlayerAutoComplete(boolean surfaceViewExist, long maxProgress) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", surfaceViewExist, maxProgress));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        //播放结束后出现插屏广告
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if(!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel,  mInfoStreamNewsBean, 2);
            }
            int vType = mInfoStreamNewsBean !=  null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), surfaceViewExist,
                    maxProgress, vType);
            // 统计视频播放完成
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), vType );
            CardsItemVideoHolder.notifyVideoPlayComplete(mPrireRaPage.getPrireRaWidgetParams(), Integer.toHexString(System.identityHashCode(mInfoStreamNewsBean)), maxProgress, mSmartVideoView.getRealPlayDuration());
            if( !mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, new MacroReplaceBean().setVideoEnd(String.valueOf(maxProgress)).setVideoState("0"));
            }
        }
    }

    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused" );
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if(!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel,  mInfoStreamNewsBean, 1);
            }
        }
        int vType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), vType );
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        boolean bool = smartVideoView != null && mSmartVideoView == smartVideoView && smartVideoView.getState() != 6;
        return bool;
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView smartVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        boolean bool = smartVideoView != null && mSmartVideoView == smartVideoView && (smartVideoView.getState() == 4 || smartVideoView.getState() == 1);
        return bool;
    }

    @Override
    public void playIfNeed() {
        DebugLogUtil.d(TAG, "playIfNeed mSmartVideoView.getState():" + mSmartVideoView.getState() + ", mDirectPlay:" + mDirectPlay);
        if (mDirectPlay) {
            removeInterstitialAd();
            mSmartVideoView.autoPlayIfNeed();
        }
    }

    @Override
    public void releaseVideoIfPlaying() {
        DebugLogUtil.d(TAG, "releaseVideoIfPlaying");
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    public boolean backPress() {
        return false;
    }

    @Override
    public int getType() {
        // The same value as one of the display codes that loadBottomAdWhenVideoStart counts.
        return 1003;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled" );
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The title size is also applied to the player's own title text view.
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), params.getTextSizeTitle());
    }

    @Override
    public void removeBottomAd(final boolean withAnim, final boolean holdRvPosition) {
        removeBottomAd(withAnim, holdRvPosition, null);
    }
    /**
     * Stops the shake timer, then runs the continuation at once when no bottom ad exists.
     * Otherwise it clears mBottomAdView and destroys the ad either after a collapse animation or
     * at once. The continuation runs only after the ad is gone, which loadBottomAd relies on to
     * fill a replacement.
     */
    private void removeBottomAd(final boolean withAnim, final boolean holdRvPosition,@Nullable final FnRunnable<Void> runnable) {

        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        if(adView == null) {
            if(runnable != null) {
                runnable.run();
            }
            return;
        }
        mBottomAdView = null;
        // Assumes the adapter's RecyclerView is a PrireRaRecyclerView.
        final PrireRaRecyclerView rv = (PrireRaRecyclerView) mAdapter.getRecyclerView();
        DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
        if (withAnim) {

            // Touch is disabled under the removeBottomAd key and re-enabled with the same key when
            // the animation ends, so user drags cannot fight the collapse.
            rv.setDisableTouch("removeBottomAd", true);
            rv.setScrollingPassive(true);
            // The collapse starts from the container's current measured height, which may be
            // smaller than full height if an expansion is still running.
            final int fromHeight = mBottomAdParent.getMeasuredHeight();
            ValueAnimator mValueAnimator = ValueAnimator.ofInt(fromHeight, 0);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Holds the height from the previous frame, so each update knows how much the
                // container shrank.
                private int last = fromHeight;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (Integer) animation.getAnimatedValue();
                    float f = animation.getAnimatedFraction();
                    ViewGroup.LayoutParams lp = mBottomAdParent.getLayoutParams();
                    lp.height = height;
                    mBottomAdParent.setLayoutParams(lp);
                    mBottomAdParent.setAlpha(1 - f);
                    if (holdRvPosition) {
                        // The delta is negative while shrinking: going from 300 to 280 px scrolls
                        // the list by minus 20.
                        int cmp = height - last;
                        last = height;
                        rv.doScrollByPassive(0, cmp);
                        DebugLogUtil.d(TAG, "removeBottomAd d:" + cmp);
                    }

                }
            });

            mValueAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The ad is destroyed only after it has finished collapsing, and the list's
                    // touch and scrolling are then restored.
                    mBottomAdParent.removeAllViews();
                    mBottomAdParent.setVisibility(View.GONE);
                    adView.onDestroy();
                    rv.setDisableTouch("removeBottomAd", false);
                    rv.setScrollingPassive(false);
                    mIsShowOrHideAnimRunning = false;
                    if(runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsShowOrHideAnimRunning = true;
                }
            });

            mValueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
            mValueAnimator.start();

        } else {
            // Without animation the ad disappears at once and the list is neither locked nor
            // scrolled.
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
            adView.onDestroy();
            if(runnable != null) {
                runnable.run();
            }
        }
    }

}
