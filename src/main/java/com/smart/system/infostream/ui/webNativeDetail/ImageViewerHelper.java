/*
 * Runs a full-screen image viewer over a web detail page, with an ad slot in its overlay. show
 * turns the URL list into photos and builds the viewer with a Glide loader, an overlay view and a
 * page callback. It then asks for an ad for the starting page. Each page change updates the index
 * text, logs an exposure stat and asks for an ad again. An ad reply is placed in the overlay only
 * if its page is still on screen. Back or the close button plays the overlay's close animation,
 * then closes the widget, runs the close action and destroys the ad helper.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.glide.RequestListenerAdapter;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView2;
import com.smart.system.infostream.ui.imageviewer.IImageViewerWidget;
import com.smart.system.infostream.ui.imageviewer.ImageViewerBuilder;
import com.smart.system.infostream.ui.imageviewer.core.DataProvider;
import com.smart.system.infostream.ui.imageviewer.core.ImageLoader;
import com.smart.system.infostream.ui.imageviewer.core.OverlayCustomizer;
import com.smart.system.infostream.ui.imageviewer.core.Photo;
import com.smart.system.infostream.ui.imageviewer.core.PhotoImpl;
import com.smart.system.infostream.ui.imageviewer.core.ViewerCallback;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.webNativeDetail.view.ImageViewerControlView;
import com.smart.system.infostream.ui.webNativeDetail.view.PrireRaCustomWebView;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.List;

/**
 * Acts as the click listener for the overlay's close button. The viewer, current page and close
 * action it holds are set up by show.
 */
public class ImageViewerHelper implements View.OnClickListener {
    private static final String TAG = "ImageViewerHelper";
    private final Context mContext;
    private final PrireRaCustomWebView mWebView;
    private final ViewGroup mWidgetContainer;
    /**
     * Image URLs in display order. Page indexes in the viewer are indexes into this list.
     */
    private final List<String> mImgUrls;
    private final String mImagePreviewAdId;
    private final String mImageViewerAdPosId;
    /**
     * Fetches ad responses per view key and keeps them for reuse. It is destroyed once the close
     * animation ends.
     */
    private final AdViewReusableHelper mAdReusableHelper;
    /**
     * The overlay placed on top of the viewer. It supplies the close button, the index text, the
     * ad container and the close animation.
     */
    private final ImageViewerControlView mOverlayCustomizer;
    /**
     * Stays null until show builds the viewer. exit uses a non-null value to tell that the viewer
     * is showing.
     */
    private IImageViewerWidget mImageViewerWidget;
    /**
     * Index of the page on screen. It starts from the tapped image and is updated only by
     * onPageSelected when the page really changes.
     */
    private int mCurPosition;
    private ArgRunnable<Void> mCloseAction;

    public ImageViewerHelper(Context context, PrireRaCustomWebView webView, ViewGroup container,
                             String firstImgUrl, List<String> imgUrls, String imagePreviewAdId, String imageViewerAdPosId) {
        mContext = context;
        mWebView = webView;
        mImagePreviewAdId = imagePreviewAdId;
        mImageViewerAdPosId = imageViewerAdPosId;
        mAdReusableHelper = new AdViewReusableHelper();
        mOverlayCustomizer = new ImageViewerControlView(context);
        mImgUrls = imgUrls;
        // indexOf gives -1 when the tapped URL is not in the list. That case falls back to page 0.
        // For example, a missing URL in a list of 4 opens on 1/4.
        mCurPosition = Math.max(imgUrls.indexOf(firstImgUrl), 0);
        mWidgetContainer = container;
        // Sends close-button taps to onClick, which calls exit.
        mOverlayCustomizer.getBtnClose().setOnClickListener(this);
    }

    /**
     * Returns false before show has built the viewer, so the caller can handle back itself.
     * Otherwise it notifies the web view and starts the animated close.
     */
    private boolean exit() {
        if (mImageViewerWidget != null) {
            mWebView.closeImageViewerIfNeed("close");
            handleImageViewerClose();
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(AdBaseView adBaseView, Object viewUniqueKey, int position) {
        DebugLogUtil.d(TAG, "fillAdView");
        // If this ad view is already in the container, the listener is not set again and the view
        // is not re-added.
        if (mOverlayCustomizer.getAdViewContainer().indexOfChild(adBaseView) != -1) {
            return true;
        }
        adBaseView.setFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onADExposure() {
                AdBaseView.FeedViewOperateListener.super.onADExposure();
            }

            @Override
            public void onAdClick() {
                AdBaseView.FeedViewOperateListener.super.onAdClick();
            }

            @Override
            public void onRemoveView() {
                AdBaseView.FeedViewOperateListener.super.onRemoveView();
                // Drops the stored response for this key, so the removed ad is not given back for
                // this page.
                mAdReusableHelper.remove(viewUniqueKey);
                // The container holds the ad of whichever page is current. It is cleared only when
                // the removed ad belongs to the page on screen.
                if (position == mImageViewerWidget.getCurrentPosition()) {
                    mOverlayCustomizer.getAdViewContainer().setVisibility(View.GONE);
                    ViewUtils3.removeAllViews(mOverlayCustomizer.getAdViewContainer());
                }
            }
        });
        adBaseView.setShowedOnScreen(true);
        // A View can have only one parent, and addView throws IllegalStateException otherwise. The
        // ad view is therefore detached from any earlier container first.
        CommonUtils2.removeFromParent(adBaseView);
        // Clearing first keeps at most one ad in the container.
        ViewUtils3.removeAllViews(mOverlayCustomizer.getAdViewContainer());
        mOverlayCustomizer.getAdViewContainer().addView(adBaseView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mOverlayCustomizer.getAdViewContainer().setVisibility(View.VISIBLE);
        return true;
    }

    //填充广告数据
    private boolean fillNativeAdView(AdSdkNativeAd adats, Object viewUniqueKey, int position) {
        DebugLogUtil.d(TAG, "fillNativeAdView");
        final Context context = mContext;
        // The built view is cached on the ad object. Later binds of the same ad reuse it instead
        // of building and filling a new one.
        AbsNativeAdView nativeAdView = adats.getNativeAdView();
        if (nativeAdView == null) {
            nativeAdView = new ImgTxtAdView2(context);
            Resources resources = context.getResources();
            // Gives 10dp padding top and bottom. The sides use the card dimension, and the title
            // is white to read against the dark viewer.
            int paddingTopBottom = ViewUtils.dip2px(context, 10f);
            int paddingLeftRight = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            NewsCardParams params = NewsCardParams.obtain()
                    .setImageCornerRadius(10)
                    .setPrireRaWidgetParams(PrireRaWidgetParams.obtain()
                            .setListPageVoiceEnabled(false))
                    .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                    .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_video_detail_title_textSize))
                    .setTitleTextColor(Color.WHITE)
                    .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                    .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                    .setNewsLayoutPadding(new Rect(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom));
            nativeAdView.setNewsCardParams(params);
            nativeAdView.fillAdData(adats);
            adats.setNativeAdView(nativeAdView);
            DebugLogUtil.d(TAG, "fillNativeAdView 新建NativeAdView:%s", nativeAdView);
        } else {
            DebugLogUtil.d(TAG, "fillNativeAdView 缓存里有:%s", nativeAdView);
        }
        // Detaches a reused view from its earlier parent before it is added here.
        CommonUtils.removeFromParent(nativeAdView);
        ViewUtils3.removeAllViews(mOverlayCustomizer.getAdViewContainer());
        mOverlayCustomizer.getAdViewContainer().addView(nativeAdView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mOverlayCustomizer.getAdViewContainer().setVisibility(View.VISIBLE);
        nativeAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onClickRemoved() {
                mAdReusableHelper.remove(viewUniqueKey);
                // Like onRemoveView: the container is cleared only if the removed ad's page is
                // still current.
                if (position == mImageViewerWidget.getCurrentPosition()) {
                    mOverlayCustomizer.getAdViewContainer().setVisibility(View.GONE);
                    ViewUtils3.removeAllViews(mOverlayCustomizer.getAdViewContainer());
                }
            }

            @Override
            public void onAdClick() {
            }
        });
        nativeAdView.setVisibility(View.VISIBLE);
        return true;
    }

    private void handleImageViewerClose() {
        // The widget is closed, the close action run and the ads destroyed only after the
        // animation ends. Closing earlier would remove the view that is being animated.
        mOverlayCustomizer.startCloseAnimation(mImageViewerWidget.getView(), new ArgRunnable<Void>() {
            @Override
            public void call(Void arg) {
                mImageViewerWidget.close();
                ArgRunnable.call(mCloseAction, null);
                mAdReusableHelper.destroy();
            }
        });
    }

    /**
     * 如果已显示Image预览界面则关闭，并回调图片预览关闭监听
     */
    public boolean onBackPressed() {
        return exit();
    }

    @Override
    public void onClick(View v) {
        if (v == mOverlayCustomizer.getBtnClose()) {
            exit();
        }
    }

    /**
     * @param viewUniqueKey 广告缓存的Key
     * @param position      当前图片的位置
     */
    public void refreshAdIfNeed(String callScene, Object viewUniqueKey, int position) {
        // With no ad id configured, no request is made and the ad container is left as it is.
        if (TextUtils.isEmpty(mImagePreviewAdId)) {
            return;
        }
        DebugLogUtil.d(TAG, "refreshAdIfNeed<start> callScene[%s], position[%d]", callScene, position);
        mAdReusableHelper.getData(mContext, new ReqAdParams()
                .setAdId(mImagePreviewAdId)
                .setPosId(mImageViewerAdPosId)
                .setWidthDp(DataCache.getScreenWidth(mContext))
                .setHeightDp(0), viewUniqueKey, new DataCallback<ResponseAdObject>() {
            @Override
            public boolean call(Object viewUniqueKey, ResponseAdObject data) {
                // The reply can arrive after the user has swiped. For example, a request made on
                // page 2 that returns while page 3 is showing gives false, so nothing is shown.
                boolean viewHolderAndDataBinding = position == mImageViewerWidget.getCurrentPosition();
                DebugLogUtil.d(TAG, "refreshAdIfNeed<end> callScene[%s], position[%d], isViewHolderAndDataBinding(绑定状态)[%s], %s",
                        callScene, position, viewHolderAndDataBinding, data);
                // If a response carries both an ad view and a native ad, the native ad replaces
                // the ad view, since each fill clears the container.
                if (data != null && viewHolderAndDataBinding) {
                    if (data.getAdView() != null) {
                        fillAdView(data.getAdView(), viewUniqueKey, position);
                    }
                    if (data.getNativeAd() != null) {
                        fillNativeAdView(data.getNativeAd(), viewUniqueKey, position);
                    }
                    // Returns true only when the response was bound to the visible page.
                    return true;
                }
                return false;
            }
        });
    }

    public void show(final InfoStreamNewsBean bean, ArgRunnable<Void> closeAction) {
        // An empty URL list never opens a viewer. The close action is run at once so the caller is
        // not left waiting.
        if (CommonUtils2.isEmpty(mImgUrls)) {
            ArgRunnable.call(closeAction, null);
            return;
        }
        mCloseAction = closeAction;
        DebugLogUtil.d(TAG, "show");
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void load(ImageView imageView, Photo photo, RecyclerView.ViewHolder photoViewHolder) {
                // The base load runs first, then Glide loads the photo's URL into the page's
                // ImageView.
                super.load(imageView, photo, photoViewHolder);
                PhotoImpl photoImpl = (PhotoImpl) photo;
                Glide.with(imageView).load(photoImpl.getImageUrl())
                        .listener(new RequestListenerAdapter<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                DebugLogUtil.d(TAG, "openImageUrl.onResourceReady %s, model:%s", dataSource, model);
                                // Returning false lets Glide go on and set the drawable into the
                                // ImageView itself.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        };
        // One photo object per URL. It is shared by the data provider and the page callback, so
        // exposure counters last for this whole show.
        final List<PhotoImpl> list = CommonUtils2.mapList(mImgUrls, (url) -> new PhotoImpl(url));
        DataProvider dataProvider = new DataProvider() {
            @Override
            public List<? extends Photo> loadInitial() {
                return list;
            }
        };
        ImageViewerBuilder builder = new ImageViewerBuilder(mContext, imageLoader, dataProvider, null);
        builder.setDefaultPosition(mCurPosition);
        builder.setViewerCallback(new ViewerCallback() {
            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected mCurPosition[%d] --> position[%d]", mCurPosition, position);
                // A repeated callback for the page already current is ignored. This includes the
                // starting page, whose exposure is logged by show.
                if (mCurPosition != position) {
                    mCurPosition = position;
                    // Asks the web view to close its image viewer if needed, then requests an ad
                    // keyed by the newly selected photo.
                    mWebView.closeImageViewerIfNeed("onPageSelected");
                    refreshAdIfNeed("onPageSelected", CommonUtils2.getListItem(list, position), position);
                    // Index text is one-based. For example, position 2 of 5 photos gives "3/5".
                    String indexText = (mCurPosition + 1) + "/" + list.size();
                    mOverlayCustomizer.setIndexText(indexText);
                    PhotoImpl photo = list.get(mCurPosition);
                    // Counts visits to this photo. The last stat argument is true from the second
                    // visit on; for example, swiping back to a page seen once raises its count to
                    // 2.
                    photo.setExpCounter(photo.getExpCounter() + 1);
                    PrireRaStatsUtils.info_imageviewer_exp(
                            indexText,
                            "slide",
                            bean.getCpSrc(),
                            photo.getExpCounter() > 1
                    );
                }
            }
        });
        builder.setOverlayCustomizer(new OverlayCustomizer() {
            @Override
            public View provideView(ViewGroup container) {
                return mOverlayCustomizer;
            }
        });
        // The widget must exist before the first ad request, because the ad callback compares
        // against its current position.
        mImageViewerWidget = builder.show(mWidgetContainer);
        refreshAdIfNeed("first", CommonUtils2.getListItem(list, 0), mCurPosition);

        String indexText = (mCurPosition + 1) + "/" + list.size();
        mOverlayCustomizer.setIndexText(indexText);
        // Sets the counter to 1 rather than adding, since opening counts as the first exposure. A
        // later swipe back to this photo is then reported as a repeat.
        list.get(mCurPosition).setExpCounter(1);
        PrireRaStatsUtils.info_imageviewer_exp(
                indexText,
                "click",
                bean.getCpSrc(),
                false
        );
    }
}
