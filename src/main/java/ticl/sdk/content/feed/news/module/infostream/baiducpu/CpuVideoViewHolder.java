/*
 * Binds one video card in a recycler list to a SmartVideoView and manages two kinds of ads around
 * its playback. When the player reports a real start, a delayed runnable checks the channel config
 * and the last recorded ad position to decide whether to load a bottom ad. That ad is laid out
 * invisibly, grown from zero height with a fade-in, shaken at a set interval and reloaded after a
 * repeat delay. Pause and completion collapse the bottom ad and may overlay an ad on the player;
 * reset removes the overlay, recycling clears both ads, and rebinding empties the bottom
 * container. The player's tag holds the bound bean, and each ad-load success path compares it by
 * identity before touching views, so results that arrive after a rebind or recycle are dropped.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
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

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.db.DbUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.ClickableTipsUtils;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FullscreenTipsUtils;
import ticl.c.c.c.c.a.infostream.newscard.item.IVideoViewHolder;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamPresenterImpl;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.MonitorReportManager;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.SmartVideoViewAdPlace;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.PrireRaRecyclerView;
import ticl.c.c.c.c.a.infostream.newscard.view.VideoBottomAdFrameLayout;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;
import ticl.c.c.c.c.a.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.lib.core.base.infostream.widget.ImageViewWrapper;
import ticl.c.c.c.c.infostream.R;

/**
 * 视频类型
 */
public class CpuVideoViewHolder extends AbsCpuViewHolder implements
        OnSmartVideoEventListener, IVideoViewHolder,
        SmartVideoViewAdPlace.Callback {
    /**
     * Player for this card. Its tag is the currently bound bean, which isBind reads, and
     * onViewRecycled clears it to null.
     */
    private final SmartVideoView mSmartVideoView;
    private final ImageViewWrapper mImageViewWrapper;
    /**
     * Vertical and horizontal padding from dimension resources. initWidgetWithData spreads them
     * between the item and its inner boxes according to the channel's video layout style.
     */
    private final int mPaddingTopOrBottom;
    private final int mPaddingStartOrEnd;

    /**
     * Anchor view for the clickable tips that showClickableTips adds under this holder's id.
     */
    private FrameLayout mFlTitleView;

    /**
     * Set in initWidgetWithData. It is true only when the item has a video URL and the channel
     * allows direct play, audit mode is on, or list pages force video play. It gates playIfNeed,
     * onClickStart and fullscreen support.
     */
    private boolean mDirectPlay;

    /**
     * Bean stored by setNewsBean. The player's tag points to the same object, so isBind succeeds
     * for it until the holder is recycled or rebound.
     */
    private InfoStreamNewsBean mInfoStreamNewsBean;

    // 底部广告显示/隐藏动画时长
    public final static int BOTTOM_AD_ANIM_DURATION = 340;

    // 底部广告的View父容器
    private VideoBottomAdFrameLayout mBottomAdParent;

    //广告浮层的广告容器
    private SmartVideoViewAdPlace mSmartVideoViewAdPlace;
    // 当前广告View（底部广告）
    private AdBaseView mBottomAdView;
    // 底部广告显示/隐藏动画是否正在运行
    private boolean mIsShowOrHideAnimRunning = false;

    /**
     * Read once in the constructor. When true, no bottom or overlay ads are loaded, the title
     * click does nothing, and a direct-play item loses its item click listener.
     */
    private boolean mIsAppMarketAuditMode = false;
    /**
     * Refreshed on every initWidgetWithData call. It decides the cover image source, the
     * fullscreen support, the click extras and whether clickable tips are shown.
     */
    private boolean mIsAd;

    /**
     * Looks up the player and sets it to a 16:9 ratio with the base corner radius. It wraps the
     * player's thumbnail so the base image loader can size and load it. The overlay ad place is
     * created around the player, with this holder as its callback.
     */
    public CpuVideoViewHolder(Context context, View itemView,
                              BitmapDisplayManager bitmapLoader, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapLoader, darkMode, prireRaPage);

        mSmartVideoView = itemView.findViewById(R.id.cards_item_videoplayer);
        mSmartVideoView.setCornerRadius(mImageCornerRadius);
        mSmartVideoView.heightRatio = 9;
        mSmartVideoView.widthRatio = 16;
        mImageViewWrapper = new ImageViewWrapper(mSmartVideoView.getThumbImageView());
        ViewGroup.LayoutParams layoutParams = mSmartVideoView.getLayoutParams();
        int width = mLayoutChildsWidth;
        int height = layoutParams.height;
        // The thumbnail wrapper gets a fixed width equal to the base layout width and the player's
        // layout height, so the loader can size the cover before any measuring happens.
        mImageViewWrapper.setFixdWidth(width);
        mImageViewWrapper.setFixdHeight(height);

        mFlTitleView = itemView.findViewById(R.id.flTitle);

        mSmartVideoViewAdPlace = new SmartVideoViewAdPlace(context, mSmartVideoView, this);
        mBottomAdParent = itemView.findViewById(R.id.vpBottomAd);
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);

        // Audit mode is read once here, so a later change in the config response does not affect
        // holders that already exist.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    /*
     * 创建底部容器大广告
     * */
    private AdBaseView createBottomAd() {
        // Builds a placeholder bottom ad with centered text and 100px of padding above and below.
        // The padding gives it a positive height, which the layout listener in fillBottomAd needs
        // before it starts the show animation. It is used only when a load returns no ad and
        // logcat logging is on.
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(0xFFFFFFFF);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /*
     * 创建视频内part的广告
     * */
    private AdBaseView createInterstitialAd() {
        // Builds a placeholder overlay ad that fills its parent and has no padding, so it takes
        // the full size of the player's ad place. It is used only when the overlay load returns an
        // empty list and logcat logging is on.
        AdBaseView adBaseView = new AdBaseView(mContext);
        adBaseView.setBackgroundColor(0xFFFFFFFF);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        adBaseView.addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adBaseView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Shows a loaded bottom ad in two phases. First the ad is added to the INVISIBLE container
     * with alpha 0, so it is measured and laid out without being drawn. Each layout pass that has
     * a positive height re-posts the show runnable 500ms later (340 + 160), so the animation
     * starts only after the ad's size has stopped changing for that long. The runnable then grows
     * the container from 0 to that height, fading it in. For example, a layout height of 60dp
     * becomes max(93dp, 60dp) = 93dp.
     */
    private void fillBottomAd(@NonNull final AdBaseView adBaseView, final MultiChannel channel,
                              final InfoStreamNewsBean newsBean, final int repeat) {
        final int minHeight = DeviceUtils.dp2px(mContext, 93);
        // A one-element array lets the runnable, which is created before the listener, remove that
        // same listener once it runs.
        final OnLayoutChangeListener[] onLayoutChangeListener = new OnLayoutChangeListener[1];
        FnRunnable<Integer> runnable = new FnRunnable<Integer>() {
            @Override
            protected void call(@NonNull Integer animHeight) {
                DebugLogUtil.d(TAG, "fillBottomAd FnRunnable height:" + animHeight);
                // Detaching here keeps later layout passes of the ad from starting the show
                // animation again.
                adBaseView.removeOnLayoutChangeListener(onLayoutChangeListener[0]);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, animHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated value as the container's height. This
                        // assumes the container's parent supplies MarginLayoutParams.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomAdParent.getLayoutParams();
                        layoutParams.height = (int) animation.getAnimatedValue();
                        mBottomAdParent.setLayoutParams(layoutParams);
                        // The alpha equals the animated fraction, so the opacity rises with the
                        // height and reaches 1 at full height.
                        mBottomAdParent.setAlpha(animation.getAnimatedFraction());
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        // At the end the height goes back to WRAP_CONTENT, so the container
                        // follows any later size change of the ad instead of keeping the animated
                        // pixel value.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mBottomAdParent.setLayoutParams(layoutParams);
                        // Clearing the flag lets the next shake run, because startBottomAdAnimator
                        // skips the shake while a show or hide animation is running.
                        mIsShowOrHideAnimRunning = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Setting this flag stops the periodic shake from moving the container
                        // while it is still growing.
                        mIsShowOrHideAnimRunning = true;
                        // 动画开始运行，广告View必须展示在广告容器里
                        mBottomAdParent.setVisibility(View.VISIBLE);

                        // 还原广告View的上边距
                        ViewGroup.MarginLayoutParams availableBottomAdLayoutParams = (ViewGroup.MarginLayoutParams) adBaseView.getLayoutParams();
                        availableBottomAdLayoutParams.topMargin = 0;
                        adBaseView.setLayoutParams(availableBottomAdLayoutParams);
                    }
                });
                valueAnimator.setDuration(BOTTOM_AD_ANIM_DURATION);
                valueAnimator.start();
            }
        };
        adBaseView.addOnLayoutChangeListener(onLayoutChangeListener[0] = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Only a positive height counts. A zero-height pass while the ad is still loading
                // its content does not start the animation.
                int height = b - t;
                DebugLogUtil.d(TAG, "fillBottomAd onLayoutChange height:" + height);
                if (height > 0) {
                    // 底部广告高度不小于最小高度
                    height = Math.max(minHeight, height);
                    // Removing before posting debounces the show. Because setArg keeps the value
                    // on the same runnable, the height from the last layout pass is the one that
                    // gets animated.
                    mBottomAdParent.removeCallbacks(runnable);
                    mBottomAdParent.postDelayed(runnable.setArg(height), BOTTOM_AD_ANIM_DURATION + 160);
                }
            }
        });
        // INVISIBLE, unlike GONE, still lets the container measure and lay out its children, which
        // fires the listener added above.
        mBottomAdParent.setVisibility(View.INVISIBLE);
        adBaseView.setShowedOnScreen(true);
        // Recording the ad here is what enables the shake and lets removeBottomAd collapse and
        // destroy it later.
        mBottomAdView = adBaseView;
        // 底部容器最多只能加1个AdView
        mBottomAdParent.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = -DeviceUtils.dp2px(mContext, 200); // 先设置为负值，动画开始时修正为0。
        mBottomAdParent.addView(adBaseView, params);
        // From here the impression is reported with the repeat count, and the channel's last
        // bottom-ad position becomes this holder's position. loadBottomAdWhenVideoStart uses that
        // position to space out later insertions.
        mBottomAdParent.setAlpha(0f);
        // 开始上报曝光
        PrireRaStatsUtils.smart_info_video_bottom_ad_impression(channel, repeat);
        // 记录本次最新广告位位置
        InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.put(channel.getId(), mPosition);
    }

    /**
     * Adds an overlay ad to the player only if the player is still bound to the same bean. If the
     * ad place refuses the view, nothing is marked as shown and no exposure event is sent. The
     * scene value comes from the callers: 1 on pause and 2 on completion.
     */
    private void fillInterstitialAd(@NonNull AdBaseView adBaseView, MultiChannel channel,
                                    InfoStreamNewsBean bean, int adScene) {
        boolean bind = isBind(mSmartVideoView, bean);
        DebugLogUtil.d(TAG, "fillInterstitialAd isBind:" + bind);
        if (bind) {
            boolean addAdBaseViewRet = mSmartVideoViewAdPlace.addAdPlace(adBaseView, adScene);
            DebugLogUtil.d(TAG, "fillInterstitialAd add view ret:" + addAdBaseViewRet);
            if (addAdBaseViewRet) {
                adBaseView.setShowedOnScreen(true);
                //埋点上报
                StatsAgent.onEvent(mContext, "info_video_interstitial_ad_exp",
                        DataMap.get().append("sv", "1.34.18")
                                .append("pid", channel.getPositionId())
                                .append("cid", channel.getId())
                                .append("adScene", adScene)
                                .append("adId", channel.getInterstitialADPlaceId())
                );
            }
        }
    }

    /**
     * Compares by identity, so an equal but different bean instance does not count. A null bean is
     * always unbound, even when the tag is null too.
     */
    private static boolean isBind(View view, InfoStreamNewsBean bean) {
        return view.getTag() == bean && bean != null;
    }

    /**
     * Requests one bottom ad with the player's measured width converted to dp and a height of 0.
     * It returns at once when the channel has no bottom ad id. The repeat count is passed through
     * to the impression report.
     */
    private void loadBottomAd(final MultiChannel channel, final InfoStreamNewsBean bean,
                              final int repeat) {
        // 是否有视频底部广告
        final String bottomAdId = channel.getVideoBottomAdId();
        DebugLogUtil.d(TAG, "loadBottomAd <start>, adId:" + bottomAdId + ", mBottomAdView:" + mBottomAdView + ", repeat:" + repeat);
        if (TextUtils.isEmpty(bottomAdId)) {
            return;
        }
        // The measured width is read when the request is made. If the player has not been measured
        // yet, it is 0.
        int width = mSmartVideoView.getMeasuredWidth();
         AdSdKWrapper.getInstance()
          .loadListAd(mContext, channel.getPositionId(), bottomAdId, 1, false,
          new AdSdKWrapper.ListAdCallback() {
          @Override
              public void loadAdSuccess(List<AdBaseView> reqAdNum) {
          // Results are applied only if the player still holds the bean this load started for. A
          // holder recycled or rebound meanwhile ignores the result, including the repeat
          // scheduling below.
          boolean isBind = isBind(mSmartVideoView, bean);
          long repeatInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdRepeatDelay();
          DebugLogUtil.d(TAG, "loadBottomAd <end> reqAdNum:" + reqAdNum
          + ", isBinding:" + isBind + ", repeatInterval:" + repeatInterval);
          if (isBind) {
          AdBaseView adBaseView = CommonUtils.getListIndex(reqAdNum, 0);
          if (adBaseView == null && DebugLogUtil.isLogcatEnable()) {
          adBaseView = createBottomAd();
          }
          if (adBaseView != null) {
                final AdBaseView availableBottomAdView = adBaseView;
                // Any current bottom ad is first collapsed with animation, and the new one is
                // filled only in the end action. With no current ad, the end action runs at once,
                // so two ads never share the container's animation.
                removeBottomAd(true, false, new FnRunnable<Void>() {
          @Override
          protected void call(@NonNull Void arg) {
          fillBottomAd(availableBottomAdView, channel, bean, repeat);
          // 动效
          startBottomAdAnimator(false);
          }
          });
          }
          // The reload is scheduled even when no ad was returned, as long as the bean is still
          // bound. With a delay of 30000ms, loads with repeat counts 1, 2 and so on follow about
          // every 30s, each one measured from the previous result.
          if (repeatInterval > 0) {
          CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(repeat + 1), repeatInterval);
          }
          }
          }

          @Override
              public void removeView(AdBaseView adBaseView) {
                    // When the ad SDK asks for its view to go, the bottom ad is collapsed with
                    // animation, whichever view is passed in.
                    removeBottomAd(true, false);
          }
          }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(0).build());
    }

    /**
     * 视频开始播放时，加载底部广告，广告加载策略如下：<br/>
     * <b>第一步</b>，获取当前条目在列表中的位置{@link #mPosition}和上一个广告位位置{@link InfoStreamPresenterImpl#LAST_BOTTOM_AD_POSITION}<br/>
     * <b>第二步</b>，统计两个位置之间的非广告视频条目个数，达到广告插入规则的个数，则该广告位的底部广告可以插入
     */
    private void loadBottomAdWhenVideoStart() {
        // Only non-ad items past position 0 on a channel with a bottom ad id, outside audit mode,
        // schedule a load. A negative insert rule schedules nothing. A rule of 0 loads every time.
        // A positive rule loads when no ad position is recorded yet, when this is the recorded
        // position, or when at least that many qualifying items lie strictly between the two
        // positions.
        if (!TextUtils.isEmpty(mMultiChannel.getVideoBottomAdId())
                && !mInfoStreamNewsBean.isAd()
                && mPosition != 0
                && !mIsAppMarketAuditMode) { // 首条视频不负责插入底部小广告
            // Cancelling a pending load first keeps a replay or restart from queueing two loads.
            itemView.removeCallbacks(mLoadBottomAdRunnable);

            int insertRule = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdInsertRule();
            long firstShowDelay = InfoStreamManager.getInstance().getConfigResponse().getData().getVBottomAdCfg().getAdFirstShowDelay();
            Integer lastPosition = InfoStreamPresenterImpl.LAST_BOTTOM_AD_POSITION.get(mMultiChannel.getId());
            DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition + ", mPosition:" + mPosition + ", insertRule:" + insertRule);
            if (insertRule == 0) {
                CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
            } else if (insertRule > 0) {
                if (lastPosition == null) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                    return;
                }
                // 如果是同一个位置反复出现视频，流程走起来一样的。
                if (lastPosition == mPosition) {
                    CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                } else {
                    // 统计(start, end)区间内非广告视频条目的个数是否满足广告插入条件
                    List<NewsCardItem> data = mAdapter.getData();
                    boolean isBottomAdPositionValid = false;// 当前广告位是否有效
                    // Example: the last ad was at 3, this item is at 8, and the rule is 2. Indices
                    // 4 to 7 are scanned, and the position becomes valid as soon as two non-ad
                    // items with display 1003 or 9 have been counted. Adjacent positions leave
                    // nothing to scan and never qualify.
                    int start = Math.min(mPosition, lastPosition);
                    int end = Math.max(mPosition, lastPosition);
                    int count = 0;
                    if (!CommonUtils.isEmpty(data)) {
                        for (int i = start + 1; i < end; i++) {
                            // A null entry fails the instanceof check, so it is not counted.
                            NewsCardItem newsCardItem = CommonUtils.getListIndex(data, i);
                            if (newsCardItem instanceof InfoStreamNewsBean) {
                                InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                                // 1003 is also the value this holder's getType returns.
                                if ((bean.getDisplay() == 1003 || bean.getDisplay() == 9) && !bean.isAd()) {
                                    count++;
                                }
                            }
                            if (count >= insertRule) {
                                isBottomAdPositionValid = true;
                                break;
                            }
                        }
                    }
                    DebugLogUtil.d(TAG, "loadBottomAdWhenVideoStart lastPosition:" + lastPosition
                            + ", mPosition:" + mPosition + ", insertRule:" + insertRule
                            + ", count:" + count + ", start:" + start + ", end:" + end);
                    if (isBottomAdPositionValid) {
                        CommonUtils.removeAndPostDelayed(itemView, mLoadBottomAdRunnable.setArg(0), firstShowDelay);
                    }
                }
            }
        }
    }

    /**
     * Requests one overlay ad sized to the player's measured width and height in dp, using the
     * enclosing Activity as the context. It does nothing when the channel has no overlay ad id.
     * The bind check happens later, in fillInterstitialAd.
     */
    private void loadInterstitialAd(final MultiChannel channel, final InfoStreamNewsBean bean, final int adScene) {
        String adId = channel.getInterstitialADPlaceId();
        DebugLogUtil.d(TAG, "loadInterstitialAd <start> scene:" + adScene + ", adId:" + adId);
        if (!TextUtils.isEmpty(adId)) {
            // 取外层Activity作为上下文
            Activity activity = SmartVideoUtils.scanForActivity(mContext);
            int width = mSmartVideoView.getMeasuredWidth();
            int height = mSmartVideoView.getMeasuredHeight();
             AdSdKWrapper.getInstance()
                    .loadListAd(activity, channel.getPositionId(), channel.getInterstitialADPlaceId(), 1, false,
                    new AdSdKWrapper.ListAdCallback() {
                    @Override
                        public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadInterstitialAd <end> reqAdNum:" + reqAdNum);
                    if (!CommonUtils.isEmpty(reqAdNum)) {
                    fillInterstitialAd(reqAdNum.get(0), channel, bean, adScene);
                    } else if (DebugLogUtil.isLogcatEnable()) {// 测试代码
                    AdBaseView adBaseView = createInterstitialAd();
                    fillInterstitialAd(adBaseView, channel, bean, adScene);
                    }
                    }

                    @Override
                        public void removeView(AdBaseView adBaseView) {

                    }
                    }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mContext, width)).setHeight(DeviceUtils.px2dp(mContext, height))
                          .build());

        }
    }

    /**
     * Removes the overlay ad only when the ad place currently holds a view. Calling it again is a
     * no-op.
     */
    private void removeInterstitialAd() {
        if (mSmartVideoViewAdPlace.getAdBaseView() != null) {
            mSmartVideoViewAdPlace.removeAdPlace();
        }

    }

    /**
     * 移除底部广告容器里已存在的广告View
     */
    private void resetVpBottomAd() {
        // Destroys and removes whatever sits in the bottom container and hides it. It does nothing
        // when the container is empty, so the visibility stays as it was.
        if (mBottomAdParent.getChildCount() > 0) {
            View child = mBottomAdParent.getChildAt(0);
            if (child instanceof AdBaseView) {
                ((AdBaseView) child).onDestroy();
            }
            mBottomAdParent.removeAllViews();
            mBottomAdParent.setVisibility(View.GONE);
        }
    }

    /**
     * 广告抖动动画
     *
     * @param immediately true,立即执行一次抖动
     */
    private void startBottomAdAnimator(boolean immediately) {
        // 周期性的开启动效
        final long animInterval = InfoStreamManager.getInstance().getConfig().getVBottomAdCfg().getAdShakeInterval();
        DebugLogUtil.d(TAG, "startBottomAdAnimator immediately:" + immediately + ", animInterval:" + animInterval + ", mBottomAdView:" + mBottomAdView);
        if (animInterval > 0 && mBottomAdView != null) {
            if (immediately && !mIsShowOrHideAnimRunning) {
                int amplitude = DensityUtils.dp2px(getContext(), 3);
                // The keyframes move the container 0, -3dp, 0, +3dp, 0 over 200ms. A repeat count
                // of 2 plays it three times, for 600ms in all. With an interval of 5000ms this
                // repeats every 5s.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomAdParent, "translationX",
                        new float[]{0, -amplitude, 0, amplitude, 0}).setDuration(200);
                animator.setRepeatCount(2);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
            CommonUtils.removeAndPostDelayed(itemView, mRunnableBottomAdAnim, animInterval);
        }
    }

    /**
     * The argument is the repeat count for loadBottomAd. The channel and bean are read when the
     * runnable runs, not when it is posted, so it always loads for the currently bound item.
     */
    private FnRunnable<Integer> mLoadBottomAdRunnable = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer adInsertRepeatC) {
            loadBottomAd(mMultiChannel, mInfoStreamNewsBean, adInsertRepeatC);
        }
    };
    /**
     * The argument is unused. Each run shakes the ad once and schedules the next shake through
     * startBottomAdAnimator.
     */
    private FnRunnable<Integer> mRunnableBottomAdAnim = new FnRunnable<Integer>() {
        @Override
        protected void call(@NonNull Integer arg) {
            startBottomAdAnimator(true);
        }
    };

    /**
     * The identity hash is used as this holder's key in ClickableTipsUtils and in the log tag.
     */
    private final int mViewHolderId = hashCode();
    private String TAG = "CpuVideoViewHolder-" + Integer.toHexString(mViewHolderId);

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        super.addImageViews(imageViews);
        imageViews.add(mImageViewWrapper);
    }

    @Override
    public boolean canPlayDirectly() {
        return mDirectPlay;
    }

    @Override
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        Map<String, Object> extraMap = null;
        if (!mIsAd) {
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                extraMap = new HashMap<>();
                extraMap.put("DetailFullscreen", true);
                if (itemClickArea == null) {
                    itemClickArea = "Others";
                }
                extraMap.put("ItemClickArea", itemClickArea);
            }
        }
        return extraMap;
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return (videoView != null && mSmartVideoView == videoView && videoView.getState() != 6);
    }

    @Override
    public void hideClickableTips() {
        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
    }

    @Override
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        super.initWidgetWithData(nrAd, position);
        boolean hideTitle = mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 3;
        if (hideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (mMultiChannel.getVideoLayoutStyle() == 4 || mMultiChannel.getVideoLayoutStyle() == 2) {
            this.itemView.setPadding(0, hideTitle ? 0 : mPaddingTopOrBottom, 0, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
            this.mSmartVideoView.setRoundShapeEnable(false);
            if (!hideTitle) {
                titleView.setPadding(mPaddingStartOrEnd, 0, mPaddingStartOrEnd, 0);
            }
        } else {
            this.itemView.setPadding(mPaddingStartOrEnd, mPaddingTopOrBottom, mPaddingStartOrEnd, mPaddingTopOrBottom);
            mCommonBoxView.setPadding(0, 0, 0, 0);
            if (mComBoxTop != null) {
                mComBoxTop.setPadding(0, 0, 0, 0);
            }
            if (mComBoxDownload != null) {
                mComBoxDownload.setPadding(0, 0, 0, 0);
            }
            this.mSmartVideoView.setRoundShapeEnable(true);
        }
        String videoUrl = nrAd.getVUrl();
        mIsAd = nrAd.isAd();
        mDirectPlay = (!TextUtils.isEmpty(videoUrl) &&
                (mMultiChannel.isDirPlayChannel() || mIsAppMarketAuditMode
                        || PrireRaStream.getInstance().isListPageForcePlayVideo()));
        // In audit mode a direct-play item gets no item click listener, so tapping the item itself
        // does nothing.
        itemView.setOnClickListener(mIsAppMarketAuditMode && mDirectPlay ? null : this);
        //如果是全局自动播放 && 支持直接播放 && 隐藏标题 ，才有延时隐藏的策略
        this.mSmartVideoView.setDelayHideTitle(mMultiChannel.isAutoPlayVideo()
                && PrireRaStream.isGlobalAutoPlay()
                && mDirectPlay && hideTitle);
        // Ads use the first image in their image list as the cover, and other items use the
        // thumbnail URL.
        String imageUrl = mIsAd ? CommonUtils.getListIndex(nrAd.getImageUrlList(), 0) : nrAd.getThumbUrl();
        if (mIsAppMarketAuditMode) {
            titleView.setOnClickListener(null);
        } else {
            titleView.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay);
                    DebugLogUtil.d(TAG, "点击标题 getContentClickUrl：" + nrAd.getContentClickUrl());
                    ClickableTipsUtils.getInstance().handleClick(mViewHolderId, true);
                    RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                    DebugLogUtil.d(TAG, "点击标题 directPlay：" + mDirectPlay + " OnItemClickListener=" + listener);
                    if (listener != null) {
                        // The position captured at bind time is reported. The title color is
                        // refreshed and the item marked read only on the first click.
                        listener.onItemClick(itemView, position, nrAd, false, getItemClickExtraMap(null));
                            if (!nrAd.isRead()) {
                                DarkModeHelper.setHolderTitleColor(mContext, CpuVideoViewHolder.this, mDarkMode);
                                nrAd.setRead(true);
                            }
                    }
                }

            });
        }
        // Style 0 turns fullscreen off. Style 2 also routes the fullscreen button through onClick,
        // which opens the detail page instead.
        boolean supportFullscreen = mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() != 0 && mDirectPlay && !mIsAd; // 直接播放的非广告条目才支持全屏
        this.mSmartVideoView.setSupportFullscreen(supportFullscreen);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            mSmartVideoView.getFullscreenButton().setOnClickListener(this);//添加全屏按钮点击事件
        }
        // Related-content support is enabled only for non-ad items that have a click URL.
        SmartDataSource dataSource = new SmartDataSource(nrAd.getVUrl(), nrAd.getTitle(), hideTitle, nrAd.getVideoDuration())
                .setSupportRelation(!mIsAd && !TextUtils.isEmpty(nrAd.getClickUrl()));
        this.mSmartVideoView.setUp(dataSource);
        // The tag now becomes this card item. Ad callbacks compare it by identity with the bean
        // from setNewsBean, so both must be the same instance for ads to attach.
        mSmartVideoView.setTag(nrAd);
        this.mSmartVideoView.setOnSmartVideoEventListener(this);
        mImageViewWrapper.setImagePath(imageUrl);
        setImageViews();
    }

    @Override
    public boolean isClickableTipsShowing() {
        // True while the tips utility's current id is this holder's id.
        return ClickableTipsUtils.getInstance().equalsViewHolderId(mViewHolderId);
    }

    @Override
    public boolean isVideoPlaying() {
        SmartAbsVideoView videoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        // True only when the globally current player is this one and its state is 4 or 1.
        return (videoView != null && mSmartVideoView == videoView && (videoView.getState() == 4 || videoView.getState() == 1));
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (view == mSmartVideoView.getFullscreenButton()) {
            DebugLogUtil.d(TAG, "fullscreen Button click");
            if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
                FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(true, false);
                mSmartVideoView.removeFullscreenTips();
                CpuNativeCardItem bindData = (CpuNativeCardItem) mInfoStreamNewsBean;
                RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(itemView, mPosition, bindData, false, getItemClickExtraMap("FullscreenBtn"));
                }
                InfoStreamStatisticsPolicy.list_full_btn_click(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
            }
        }
    }

    @Override
    public boolean onClickRelation() {
        DebugLogUtil.d(TAG, "onClickRelation：" + mPosition);
        RecyclerViewBaseAdapter.OnItemClickListener listener = getAdapter().getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(itemView, mPosition, mInfoStreamNewsBean, true, getItemClickExtraMap(null));
        }
        return false;
    }
    @Override
    public boolean onClickStart() {
        DebugLogUtil.d(TAG, "onClickStart mDirectPlay:" + mDirectPlay);
        if (!mDirectPlay) {
            itemView.performClick();
            return true;
        }
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            PrireRaStatsUtils.smart_info_video_direct_play(mMultiChannel, mInfoStreamNewsBean.getCpChannelId(), mInfoStreamNewsBean.getAccessCp());
            if (!mInfoStreamNewsBean.hasReportClick() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getClickMonitorList())) {
                // 直接播放时，点击开始播放也算一次点击
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean().setPosition(String.valueOf(mPosition)).setReferPage("list");
                MonitorReportManager.getInstance().reportClick(mInfoStreamNewsBean, macroReplaceBean);
            }
            // 直接播放，算点击
            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !mInfoStreamNewsBean.isAd()) {
                DbUtils.insertOrUpdateHistory(mInfoStreamNewsBean);
            }
        }
        ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
        if (mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
             if (FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                 mSmartVideoView.showFullscreenTips(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         mSmartVideoView.removeFullscreenTips();
                         FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                     }
                 });
             }
        }
        return false;
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible) {
        // Reports a fullscreen button exposure each time the control panel is shown, but only for
        // style 2.
        if (visible && mMultiChannel != null && mPrireRaPage.getPrireRaWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    /**
     * @param isFullScreen 是否全屏播放
     * @param duration     结束时的播放时长
     */
    @Override
    public void onVideoPlayerAutoComplete(boolean isFullScreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 2);
            }
            int sourceType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullScreen, duration, sourceType);
            PrireRaStatsUtils.smart_info_video_complete(mMultiChannel, mInfoStreamNewsBean.getCpKey(), sourceType);
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("0");
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
            }
        }
    }

    /**
     * 视频播放暂停
     */
    @Override
    public void onVideoPlayerPaused() {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeBottomAd(true, false);
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            if (!mInfoStreamNewsBean.isAd() && !mIsAppMarketAuditMode) {
                loadInterstitialAd(mMultiChannel, mInfoStreamNewsBean, 1);
            }
        }
        int sourceType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
        PrireRaStatsUtils.smart_info_video_paused(mMultiChannel, mInfoStreamNewsBean.getCpKey(), sourceType);
    }

    @Override
    public void onVideoPlayerRealStart() {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart mPosition:" + mPosition);
        loadBottomAdWhenVideoStart();
    }

    @Override
    public void onPlayerWindowChanged(int windowMode) {

    }

    /**
     * 视频播放重置时，上报播放事件和播放结束监测
     *
     * @param isFullScreen 是否全屏播放
     * @param duration     重置时的播放时长
     */
    @Override
    public void onVideoPlayerReset(boolean isFullScreen, long duration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerReset fullscreen:%s, duration:%d", isFullScreen, duration));
        itemView.removeCallbacks(mLoadBottomAdRunnable);
        removeInterstitialAd();
        if (mMultiChannel != null && mInfoStreamNewsBean != null) {
            int sourceType = mInfoStreamNewsBean != null && mInfoStreamNewsBean.isAd() ? 1 : 2;
            PrireRaStatsUtils.smart_info_video_playing(mMultiChannel, mInfoStreamNewsBean.getAccessCp(), mInfoStreamNewsBean.getCpKey(), isFullScreen, duration, sourceType);
            if (!mInfoStreamNewsBean.hasReportVEnd() && !CommonUtils.isEmpty(mInfoStreamNewsBean.getReportUrlsVEnd())) {
                MacroReplaceBean macroReplaceBean = new MacroReplaceBean().setVideoEnd(String.valueOf(duration)).setVideoState("1");
                MonitorReportManager.getInstance().reportVEnd(mInfoStreamNewsBean, macroReplaceBean);
            }
        }
    }

    @Override
    public void onClickAdStart() {

    }

    @Override
    public void onClickAdClose() {

    }

    @Override
    public void onProgressChanged(int currentPosition, long totalLength, long playLength) {

    }

    @Override
    public void onSlowPlayStatusChanged(boolean isSlowPlaying) {

    }


    @Override
    public int getType() {
        return 1003;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled");
        mSmartVideoView.setTag(null);
        SmartAbsVideoView.releaseVideo(mSmartVideoView);
        CommonUtils.removeCallbacks(itemView, mLoadBottomAdRunnable);
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        removeBottomAd(false, false);
        removeInterstitialAd();

        ClickableTipsUtils.getInstance().removeClickableTipsView(mViewHolderId);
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

    /**
     * 移除底部广告
     *
     * @param withAnim true,具备动画效果
     */
    @Override
    public void removeBottomAd(boolean withAnim, boolean needFilledBack) {
        removeBottomAd(withAnim, needFilledBack, null);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        super.setNewsBean(bean, position);
        this.mInfoStreamNewsBean = (InfoStreamNewsBean) bean;
        this.mSmartVideoView.setTag(mInfoStreamNewsBean);
        super.setNewsBean(bean, position);
        //复用holder时，需要清除底部广告容器里的广告（如果在当前条目存在）
        resetVpBottomAd();
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        CommonUtils.setTextSize(mSmartVideoView.getTitleTextView(), prireRaWidgetParams.getTextSizeTitle());
    }

    @Override
    public void showClickableTips() {
        if (!mIsAd || mDirectPlay) {
            ClickableTipsUtils.getInstance().addClickableTipsView(mContext.getApplicationContext(), mViewHolderId, mFlTitleView);
        }
    }

    /**
     * 移除底部广告
     *
     * @param withAnim       true,具备动画效果
     * @param holdRvPosition true:动画过程中同步滚动RV，保持当前RV中的条目位置不变化（视觉不跳动）
     * @param endAction      移除完成后执行的动作，可为空
     */
    private void removeBottomAd(boolean withAnim, boolean holdRvPosition, @Nullable FnRunnable<Void> endAction) {
        CommonUtils.removeCallbacks(itemView, mRunnableBottomAdAnim);
        final AdBaseView adView = mBottomAdView;
        if (adView != null) {
            mBottomAdView = null;
            PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) mAdapter.getRecyclerView();
            DebugLogUtil.d(TAG, "removeBottomAd withAnim:" + withAnim + ", holdRvPosition:" + holdRvPosition);
            if (withAnim) {
                // Touch input is disabled and scrolling made passive for the whole animation. Both
                // are undone in onAnimationEnd.
                recyclerView.setDisableTouch("removeBottomAd", true);
                recyclerView.setScrollingPassive(true);
                // The collapse starts from the measured height. A container that was never
                // measured animates from 0 to 0 but still runs the end steps.
                int fromHeight = mBottomAdParent.getMeasuredHeight();
                ValueAnimator animator = ValueAnimator.ofInt(fromHeight, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    private int last = fromHeight;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int h = (int) animation.getAnimatedValue();
                        final float progress = animation.getAnimatedFraction();
                        ViewGroup.LayoutParams layoutParams = mBottomAdParent.getLayoutParams();
                        layoutParams.height = h;
                        mBottomAdParent.setLayoutParams(layoutParams);
                        mBottomAdParent.setAlpha(1f - progress);
                        if (holdRvPosition) {
                            // 按高度变化量同步滚动RV，保持条目位置不变化（视觉不跳动）
                            int d = h - last;
                            last = h;
                            recyclerView.doScrollByPassive(0, d);
                            DebugLogUtil.d(TAG, "removeBottomAd d:" + d);
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Views are removed and the ad destroyed only after the collapse finishes.
                        // The end action therefore runs when the container is already empty, which
                        // lets loadBottomAd add the next ad safely.
                        mBottomAdParent.removeAllViews();
                        mBottomAdParent.setVisibility(View.GONE);
                        adView.onDestroy();
                        recyclerView.setDisableTouch("removeBottomAd", false);
                        recyclerView.setScrollingPassive(false);
                        mIsShowOrHideAnimRunning = false;
                        if (endAction != null) {
                            endAction.run();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsShowOrHideAnimRunning = true;
                    }
                });
                animator.setDuration(BOTTOM_AD_ANIM_DURATION);
                animator.start();
            } else {
                // Without animation, the ad is removed, hidden and destroyed right away. The
                // list's touch and scroll state are not changed.
                mBottomAdParent.removeAllViews();
                mBottomAdParent.setVisibility(View.GONE);
                adView.onDestroy();
                if (endAction != null) {
                    endAction.run();
                }
            }
        } else {
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    @Override
    public boolean backPress() {
        return false;
    }
}
