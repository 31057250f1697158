/*
 * Shows one feed ad from a TTFeedAd inside an inflated layout. An express ad puts the SDK-rendered
 * view in expressContainer. Any other ad fills a native layout with its title, description, source
 * and images or video. showAdView is the entry point: it stores the ad and position, picks a
 * branch, and for native ads binds click, creative-button and dislike handling; it returns null
 * when the ad cannot be shown. SDK callbacks then update shared flags (adClicked,
 * downloadFinished, downloadReportable, showBeginTime) that decide which click, download, close
 * and video-play reports are sent. onDestroy detaches children and nulls the view fields, so the
 * view is single-use after it, and onMeasure caps the height by a configured height-to-width ratio
 * when the position sets no height.
 */
package ad.feed;

import com.smart.system.commonlib.DensityUtils;
import util.NetworkUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdPriceCache;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import ad.ecpm.GroMoreAdManager;
import ad.stat.AdReporter;
import preferences.AdCacheManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on TTFeedAd so the base class holds the SDK ad object that setPartnerAd stores in
 * showAdView.
 */
public class FeedAdView extends AdBaseView<TTFeedAd> {
    private static final String TAG = FeedAdView.class.getSimpleName();

    private Button creativeButton;
    private TextView titleView;
    private TextView descView;
    private TextView sourceView;
    private ImageView imageView;
    private AQuery query;
    private RelativeLayout expressContainer; // template render style.

    private LinearLayout imageGroup;    //组图、三小图
    private FrameLayout videoContainer; //视频父容器
    private ImageView dislikeView;
    // 信息流中需要隐藏的容器
    private RelativeLayout titleCreativeLayout;
    /**
     * Parent of the self-rendered layout; showAdView shows either it or expressContainer, never
     * both.
     */
    private RelativeLayout nativeContainer;
    /**
     * Set by showAdView and read in onMeasure; while it is null no height cap is applied.
     */
    private AdPosition position;

    /**
     * Set true by progress callbacks; cleared on pause, failure, finish and dislike.
     */
    boolean downloadActive;
    /**
     * Reset in each showAdView call; while true, a click on the ad goes to
     * DensityUtils.handleDownloadedApp instead of only being counted.
     */
    boolean downloadFinished = false;
    /**
     * Set only by the two click callbacks and never cleared here, so downloads this view did not
     * start by a click are not reported and get no post-download handling.
     */
    boolean adClicked = false;

    boolean isDownloading; // 正在下载，尚未完成
    /**
     * Cleared by reportDownloadStart so a run of progress callbacks reports one start; pause and
     * failure set it back, so a resumed download reports a start again.
     */
    private boolean downloadReportable = true; // 下载状态可上报

    private int netType = 0; // 0:unknown, 1:Wifi, 2:non-wifi
    /**
     * -1 means no timing window is open; recordShowBegin opens one and reportVideoStats closes it.
     */
    private long showBeginTime = -1; // Video ad辅助上报信息

    /**
     * Delegates to the inflating constructor first, so the view fields exist before colors are
     * set; isHit picks the dark-theme colors instead of the normal ones.
     */
    public FeedAdView(Context context, AdConfigData mAdConfigData, String mFromId, boolean isHit) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
        //如果确定命中黑色主题换肤色
        if (isHit) {
            titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
            descView.setTextColor(context.getResources().getColor(R.color.blackThemefeedDescribColor));
            titleCreativeLayout.setBackgroundColor(context.getResources().getColor(R.color.blackThemefeedCreateBgColorBlack));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
            descView.setTextColor(context.getResources().getColor(R.color.feedDescribColorBlack));
            titleCreativeLayout.setBackgroundColor(context.getResources().getColor(R.color.feedCreateBgColorBlack));
        }
        setNetType("TTGM");
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and each
     * findViewById below finds them.
     */
    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.gromore_feed_ad, this, true);
        this.query = new AQuery(this);
        this.creativeButton = (Button) this.findViewById(R.id.btn_listitem_creative);
        this.titleView = (TextView) this.findViewById(R.id.tv_listitem_ad_title);
        this.descView = (TextView) this.findViewById(R.id.tv_listitem_ad_desc);
        this.sourceView = (TextView) this.findViewById(R.id.tv_listitem_ad_source);
        this.imageGroup = (LinearLayout) this.findViewById(R.id.layout_image_group);
        this.imageView = (ImageView) this.findViewById(R.id.iv_listitem_image);
        this.videoContainer = (FrameLayout) this.findViewById(R.id.iv_listitem_video);
        this.dislikeView = (ImageView) this.findViewById(R.id.iv_listitem_dislike);
        this.titleCreativeLayout = (RelativeLayout) this.findViewById(R.id.ad_title_creative_btn_layout);
        // template render
        this.expressContainer = (RelativeLayout) this.findViewById(R.id.iv_listitem_express_container);
        this.nativeContainer = (RelativeLayout) this.findViewById(R.id.native_container);

        // Before the first layout pass the container has not been measured, so this usually logs
        // 0.
        AdLog.e(TAG, "height=" + expressContainer.getHeight());
    }

    /**
     * Returns this on success and null when an express ad has no view or the image mode is 2, 16
     * or unknown; on a null return the ad is already stored and the container visibility already
     * switched.
     */
    public FeedAdView showAdView(Context context, TTFeedAd ad, final JJAdManager.AdViewEventListener viewListener, int style, AdPosition adPosition) {
        AdLog.e(TAG, "showAdView.." + ad.getImageMode() + "titile=" + ad.getTitle());
        AdLog.e(TAG, "showAdView.." + ad.getImageMode() + "des=" + ad.getDescription());
        AdLog.e(TAG, "showAdView.." + ad.getImageMode() + "des=" + ad.getSource());
        // Cleared per show so a reused view does not pass an earlier ad's finished download into
        // click handling.
        downloadFinished = false;
        setPartnerAd(ad);
        this.position = adPosition;
        // Express ads are drawn by the SDK, so only their view and dislike callback are set up
        // here.
        if (ad.getMediationManager().isExpress()) {
            expressContainer.setVisibility(View.VISIBLE);
            nativeContainer.setVisibility(View.GONE);
            AdLog.e(TAG, "showAdView.._hightwidth_ratio()=" + mAdConfigData.getInfostream_max_hightwidth_ratio());
            View feedView = ad.getAdView();
            AdLog.e(TAG, "showAdView.._feedview=" + (feedView == null ? "null" : "not null"));
            if (feedView == null) {
                return null;
            }
            expressContainer.removeAllViews();
            // Android refuses to add a view that still has a parent, so the SDK view is detached
            // from any earlier container first.
            removeFromParent(feedView);
            expressContainer.addView(feedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cast needs an Activity context and throws ClassCastException otherwise. Picking
            // a dislike reason removes the view, notifies the operate listener, then reports the
            // close and destroys.
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    AdLog.e(TAG, "onSelected -> ");
                    if (viewListener != null) {
                        viewListener.removeView(FeedAdView.this);
                    }
                    if (getFeedViewOperateListener() != null) {
                        getFeedViewOperateListener().onRemoveView();
                    }
                    handleAdClose();
                }

                @Override
                public void onCancel() {

                }
            });
            // Express ads return before bindInteraction and bindDislike, so this class sends no
            // click or exposure reports for them.
            return this;
        } else {
            expressContainer.setVisibility(View.GONE);
            nativeContainer.setVisibility(View.VISIBLE);
            // 若定义、特殊样式时，不显示副标题和创意按钮;
            if (isSpecialStyle(style)) {
                descView.setVisibility(GONE);
                titleCreativeLayout.setVisibility(GONE);
            } else {
                descView.setVisibility(VISIBLE);
                titleCreativeLayout.setVisibility(VISIBLE);
            }
        }

        ImageView adView;
        // Modes 2 and 16 return null after the native container has already been made visible.
        if (ad.getImageMode() == 2) {
            return null;
        } else if (ad.getImageMode() == 3) {
            //大图
            this.titleView.setText(ad.getTitle());
            descView.setText(ad.getDescription());
            // Uses the fixed fallback text when the ad has no source.
            sourceView.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            // Only the first image is used; if the list is empty or the image is invalid,
            // imageView keeps whatever visibility it had.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                TTImage image = ad.getImageList().get(0);
                AdLog.e(TAG, "showAdView.." + ad.getImageMode() + "image.getImageUrl()=" + image.getImageUrl());

                if (image.isValid()) {
                    // AQuery's image(url, memCache, fileCache) loads the URL with the file cache
                    // on and the memory cache off.
                    query.id(R.id.iv_listitem_image).image(image.getImageUrl(), false, true);
                    adView = imageView;
                    adView.setVisibility(View.VISIBLE);
                }
            }
            imageGroup.setVisibility(GONE);
            videoContainer.setVisibility(GONE);
        } else if (ad.getImageMode() == 4) {
            //组图
            this.titleView.setText(ad.getTitle());
            descView.setText(ad.getDescription());
            sourceView.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            ad.getIcon();
            imageView.setVisibility(GONE);
            videoContainer.setVisibility(GONE);

            TTImage image;
            TTImage image1;
            TTImage image2;
            // Needs three or more images and uses only the first three. With fewer, no thumbnails
            // load and the group keeps its earlier visibility. Each slot is checked on its own, so
            // one invalid image leaves only that ImageView unchanged.
            if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
                image = ad.getImageList().get(0);
                image1 = ad.getImageList().get(1);
                image2 = ad.getImageList().get(2);
                if (image != null && image.isValid()) {
                    query.id(R.id.iv_listitem_image1).image(image.getImageUrl(), false, true);
                }
                if (image1 != null && image1.isValid()) {
                    query.id(R.id.iv_listitem_image2).image(image1.getImageUrl(), false, true);
                }
                if (image2 != null && image2.isValid()) {
                    query.id(R.id.iv_listitem_image3).image(image2.getImageUrl(), false, true);
                }
                imageGroup.setVisibility(VISIBLE);
            }
        } else if (ad.getImageMode() == 5) {
            //视频
            this.titleView.setText(ad.getTitle());
            descView.setText(ad.getDescription());
            sourceView.setText(ad.getSource() != null ? ad.getSource() : "广告来源");
            ad.getIcon();
            imageView.setVisibility(GONE);
            imageGroup.setVisibility(GONE);
            videoContainer.setVisibility(VISIBLE);
            // Start and continue open a timing window, and pause and complete close it with a
            // report. Example: start at elapsed 10000 ms and pause at 14500 ms report 4500 ms. A
            // second pause with no continue in between only logs.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    if (ad != null) {
                        AdLog.e(TAG, "onVideoLoad" + ad.getTitle());
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    AdLog.e(TAG, "onVideoError" + errorCode + "extraCode" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    if (ad != null) {
                        AdLog.e(TAG, "onVideoAdStartPlay" + ad.getTitle());
                    }
                    recordShowBegin();
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    if (ad != null) {
                        AdLog.e(TAG, "onVideoAdContinuePlay" + ad.getTitle());
                    }
                    recordShowBegin();
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    if (ad != null) {
                        AdLog.e(TAG, "onVideoAdPaused" + ad.getTitle());
                    }

                    reportVideoStats(getContext(), mAdConfigData, mFromId);
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    if (ad != null) {
                        AdLog.e(TAG, "onVideoAdComplete" + ad.getTitle());
                    }

                    reportVideoStats(getContext(), mAdConfigData, mFromId);
                }
            });
            if (videoContainer != null) {
                View videoView = ad.getAdView();
                // The video view is attached only when it has no parent; otherwise the container
                // keeps its current children.
                if (videoView != null && videoView.getParent() == null) {
                    videoContainer.removeAllViews();
                    videoContainer.addView(videoView);
                }
            }
        } else if (ad.getImageMode() == 16) {
            return null;
        } else {
            AdLog.e(TAG, "图片展示样式错误");
            return null;
        }

        // Reached only for modes 3, 4 and 5, after their views are filled.
        bindInteraction(ad, viewListener);
        bindDislike(this.dislikeView, ad, viewListener);

        return this;
    }

    /**
     * A dislike tap reports the close only when viewListener is non-null, unlike handleAdClose. It
     * releases the ad cache and destroys the view. Nulling creativeButton first makes later
     * download callbacks skip their button text updates.
     */
    private void bindDislike(View dislikeView, TTFeedAd ad, final JJAdManager.AdViewEventListener viewListener) {
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e(TAG, "dislike  click");
                if (creativeButton != null) {
                    creativeButton = null;
                }
                if (viewListener != null) {
                    viewListener.removeView(FeedAdView.this);
                    AdReporter.reportAdClose(getContext(), mAdConfigData, mFromId);
                }
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
                AdCacheManager.getInstance(getContext()).release();
                downloadActive = false;
                onDestroy();
            }
        });
    }

    /**
     * 绑定监听器和下载
     */
    private void bindInteraction(TTFeedAd ad, final JJAdManager.AdViewEventListener viewListener) {
        AdLog.e(TAG, "bindData");
        // The whole view is the general click area; the creative button is registered apart so the
        // SDK can tell the two clicks apart.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(FeedAdView.this);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(creativeButton);

        // The SDK calls these back for plain clicks, creative-button clicks and exposure.
        ad.registerViewForInteraction(FeedAdView.this, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLog.e(TAG, "广告" + ad.getTitle() + "被点击");
                    adClicked = true;
                    // If the app is already downloaded, the click goes to the downloaded-app
                    // handling.
                    if (downloadFinished) {
                        DensityUtils.handleDownloadedApp(getContext());
                    }
                    //点击统计
                    AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLog.e(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                    //点击统计
                    AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                    adClicked = true;
                    if (downloadFinished) {
                        DensityUtils.handleDownloadedApp(getContext());
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    // Each exposure also adds the partner position id to the static exposedPosIds
                    // set shared through BaseAdLoader.
                    AdReporter.reportAdExposureNoStyle(getContext(), mAdConfigData, mFromId, "templateAd");
                    BaseAdLoader.exposedPosIds.add(mAdConfigData.partnerPosId);
                    AdLog.e(TAG, "广告" + ad.getTitle() + "展示");
                    // With cache rule 2, the shown eCPM string is parsed to a double and stored in
                    // both price caches only when it is positive. Example: "12.5" stores 12.5, and
                    // "0" stores nothing. A null or unparsable string throws inside
                    // Double.valueOf, and the empty catch drops it.
                    if (mAdConfigData.getCachePriorityRule() == 2) {
                        try {
                            double price = 0;
                            if (ad.getMediationManager() != null && ad.getMediationManager().getShowEcpm() != null) {
                                if (Double.valueOf(ad.getMediationManager().getShowEcpm().getEcpm()) > 0) {
                                    price = Double.valueOf(ad.getMediationManager().getShowEcpm().getEcpm());
                                    GroMoreAdManager.getInstance().putPrice(mAdConfigData.getPartnerPosId(), price);
                                    AdPriceCache.getInstance().updatePrice(mAdConfigData.adId, mAdConfigData.partnerPosId, price);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // The interaction type sets the creative button's text. Download ads get their text from
        // the download listener, and unknown types hide the button.
        int interactionType = ad.getInteractionType();
        //根据interactionType 判断
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //如果是下载类型广告，则可以监听下载状态
                creativeButton.setVisibility(View.VISIBLE);
                bindDownloadListener(ad);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                AdLog.e(TAG, "交互类型异常");
        }
    }

    /**
     * 下载监听
     */
    private void bindDownloadListener(TTFeedAd ad) {
        // Each callback first updates the state flags, then returns early if creativeButton has
        // been nulled by dislike or onDestroy.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (creativeButton != null) {
                    creativeButton.setText("开始下载");
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // A start is reported only after a click on this view and only once per active
                // run.
                if (adClicked && downloadReportable) {
                    AdLog.e(TAG, "onDownloadActive --> ");
                    reportDownloadStart(fileName, appName);
                }
                downloadActive = true;
                downloadFinished = false;
                isDownloading = true;
                if (creativeButton == null) {
                    return;
                }
                // The percent is computed in long integer division. Example: 3,500,000 of
                // 10,000,000 bytes shows 35%. A total of 0 or less shows 0% so the code never
                // divides by zero.
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    creativeButton.setText(currBytes * 100L / totalBytes + "%");
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                isDownloading = false;
                downloadActive = false;
                AdLog.e(TAG, "onDownloadPaused");
                // Lets the next active callback report a start again after a pause.
                downloadReportable = true;
                if (creativeButton == null) {
                    return;
                }
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    creativeButton.setText(currBytes * 100L / totalBytes + "%");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloadFinished = false;
                isDownloading = false;
                downloadActive = false;
                AdLog.e(TAG, "onDownloadFailed --> ");
                // After a failure, a retried download counts as a new start.
                downloadReportable = true;
                if (creativeButton == null) {
                    return;
                }
                creativeButton.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLog.e(TAG, "onDownloadFinished");
                downloadFinished = true;
                downloadActive = false;
                if (creativeButton != null) {
                    creativeButton.setText("点击安装");
                }
                // The downloaded-app handling and the report with code 2 both run only when this
                // view's click started the flow.
                if (adClicked) {
                    DensityUtils.handleDownloadedApp(getContext());
                }

                if (adClicked) {
                    AdReporter.reportAdDownload(getContext(), mAdConfigData, mFromId, 2, appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // Sets downloadFinished again so a later click goes to the downloaded-app
                // handling; the report with code 3 needs a click, as with the finish report.
                downloadFinished = true;
                if (creativeButton != null) {
                    creativeButton.setText("点击打开");
                }
                AdLog.e(TAG, "onInstalled --> ");
                if (adClicked) {
                    AdReporter.reportAdDownload(getContext(), mAdConfigData, mFromId, 3, appName);
                }
            }
        });
    }

    /**
     * 上报下载开始
     */
    private void reportDownloadStart(String fileName, String appName) {
        // The flag is cleared before the report so further progress callbacks in the same run do
        // not report the start again; code 1 is sent here.
        downloadReportable = false;
        AdReporter.reportAdDownload(getContext(), mAdConfigData, mFromId, 1, appName);
    }

    /**
     * 处理广告关闭
     */
    private void handleAdClose() {
        // Reached from the express dislike callback; unlike the native dislike handler it reports
        // the close with no listener check.
        AdLog.e(TAG, "handleAdClose ->");
        AdReporter.reportAdClose(getContext(), mAdConfigData, mFromId);
        AdCacheManager.getInstance(getContext()).release();
        onDestroy();
    }

    /**
     * Style 9 is the only value treated as special.
     */
    private boolean isSpecialStyle(int style) {
        return style == 9;
    }

    @Override
    public void destoryViewAddScreenFailed() {
        onDestroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.e(TAG, "onAttachedToWindow...height111=" + expressContainer.getHeight());
    }

    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy");
        if (creativeButton != null) {
            creativeButton.setOnClickListener(null);
            creativeButton = null;
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer = null;
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(null);
            dislikeView = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        setOnClickListener(null);
        // Each child still in expressContainer is passed to removeFromParent before the layout is
        // cleared.
        if (expressContainer != null && expressContainer.getChildCount() > 0) {
            for (int i = 0; i < expressContainer.getChildCount(); i++) {
                removeFromParent(expressContainer.getChildAt(i));
            }
        }
        removeAllViews();
        // Finally removes this view from its own parent, if the parent is a ViewGroup.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap applies only when a position is set, its height is 0 or less, and the ratio is
        // positive. Cap = (int)(measured width × ratio). Example: width 1080 and ratio 0.8 give
        // 864; a measured height of 1000 becomes 864 and the exception flag is set; 700 stays 700
        // and the flag is cleared.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (this.position != null && this.position.getHeight() <= 0) {
            if (mAdConfigData.getInfostream_max_hightwidth_ratio() > 0) {
                int infostream_max_hight = (int) (getMeasuredWidth() * mAdConfigData.getInfostream_max_hightwidth_ratio());
                int max_hight = infostream_max_hight;
                AdLog.e(TAG, "onMeasure.....");
                if (getMeasuredHeight() > infostream_max_hight) {
                    max_hight = infostream_max_hight;
                } else {
                    max_hight = this.getMeasuredHeight();
                }
                if (getMeasuredHeight() > infostream_max_hight) {
                    setExceptionAd(true);
                } else {
                    setExceptionAd(false);
                }
                AdLog.e(TAG, "onMeasure..... this.height" + this.getHeight());
                setMeasuredDimension(getMeasuredWidth(), max_hight);
            }
        }
        AdLog.e(TAG, "onMeasure.....heightSpecSize=" + heightSpecSize + "widthSpecSize=" + widthSpecSize);
        AdLog.e(TAG, "onMeasure.....this.height" + getMeasuredHeight());
    }

    // 辅助上报信息
    public void recordShowBegin() {
        // elapsedRealtime is monotonic and keeps counting through wall-clock changes, so the
        // difference measures play time. netType is 1 on Wi-Fi and 2 otherwise, captured at play
        // start.
        showBeginTime = SystemClock.elapsedRealtime();
        netType = NetworkUtils.isWifi(getContext()) ? 1 : 2;
    }

    public void reportVideoStats(Context context, AdConfigData adConfigData, String showId) {
        // Without an open window, for example a pause with no start, nothing is reported.
        if (showBeginTime == -1) {
            AdLog.e("AdStatictis", "VIDEO AD showBeginTime INVALID.");
            return;
        }
        long time = SystemClock.elapsedRealtime();
        // Elapsed time since the window opened is reported with the network type captured at its
        // start; the window is then closed so each start or continue yields at most one report.
        AdReporter.reportVideoPlay(context, adConfigData, showId, netType, time - showBeginTime);
        // 一次计时.
        showBeginTime = -1;
    }
}
