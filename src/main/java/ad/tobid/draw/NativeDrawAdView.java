/*
 * Renders a ToBid draw-style native ad inside a FrameLayout-based AdBaseView. The constructors
 * inflate the draw layout once and keep its media container, image view and info view. fillAdData
 * fills the info view and attaches either that layout or a third-party container. It then shows
 * the video view or loads the image with Glide, and registers click and creative views with the ad
 * data, whose interaction callbacks are forwarded to the feed view operate listener.
 * destoryViewAddScreenFailed and onDestroy detach the view from its parent, and onDestroy also
 * destroys the partner ad and releases the ad cache.
 */
package ad.tobid.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.TTGroMorePackage.view.SmartNativeADUnifiedAdInfoView;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.natives.WMNativeAdData;

import preferences.AdCacheManager;
import log.AdLog;

import java.util.List;

public class NativeDrawAdView extends AdBaseView<WMNativeAdData> {
    private static final String TAG = NativeDrawAdView.class.getSimpleName();
    /**
     * Layout inflated in the constructor with no parent; it becomes a child of this view only when
     * fillAdData takes the non-third-party branch.
     */
    private View rootView;
    private FrameLayout mediaContainer;/*视频广告容器*/
    private ImageView imageView;
    private SmartNativeADUnifiedAdInfoView adInfoView;

    /**
     * Runs through the attribute constructors first, so the layout and its three child views
     * already exist before the inherited config, source id and network type are set.
     */
    public NativeDrawAdView(@NonNull Context context, AdConfigData adConfigData, String fromId) {
        this(context,null);
        mAdConfigData = adConfigData;
        mFromId= fromId;
        setNetType("Tobid");
    }

    /**
     * Fills the view from one ad. getContext() must be an Activity, because the third-party
     * container and the registration both cast it, and any other context throws
     * ClassCastException.
     */
    public void fillAdData(ToBidDrawNativeData adData, JJAdManager.FeedAdEventListener listener,
                           AdConfigData adConfigData, String fromId) {
        adInfoView.setAdInfo(adData);
        // The media container and image view are appended to the info view's clickable list, so
        // the list handed to registration covers the info parts and both media slots.
        List<View> clickViews = adInfoView.getClickableViews();
        clickViews.add(mediaContainer);
        clickViews.add(imageView);
        // Kept on the base view so that onDestroy can destroy the partner ad later.
        setPartnerAd(adData.getPartnerAd());
        // Exactly one full-size child is attached here: the ad's own third-party container when it
        // needs one, otherwise the inflated layout.
        if (adData.isNeedThirdAdContainer()) {
            addView(adData.getThirdParteAdContainer((Activity) getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A video view wins over an image. The container is cleared first so a reused view never
        // holds two videos. With neither a video nor an image URL, both slots keep the visibility
        // the layout gave them.
        if (adData.getVideoView() != null) {
            AdLog.e(TAG,"fillAdData video");
            mediaContainer.removeAllViews();
            mediaContainer.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mediaContainer.addView(adData.getVideoView(), layoutParams);
        } else if (adData.getVideoView() == null && !TextUtils.isEmpty(adData.getAdImageUrl())) {
            AdLog.e(TAG,"fillAdData Img");
            mediaContainer.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            // Glide loads into a custom target so the drawable is shown with CENTER_INSIDE, which
            // keeps the whole image inside the view without cropping.
            Glide.with(getContext())
                    .load(adData.getAdImageUrl())
                    .into(new ImageViewTarget<Drawable>(imageView) {
                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            AdLog.e(TAG,"fillAdData setResource  ");
                            // A null resource leaves the current drawable in place instead of
                            // clearing the image.
                            if (resource != null) {
                                int h = resource.getIntrinsicHeight();
                                int w = resource.getIntrinsicWidth();
                                AdLog.l(TAG,"fillAdData setResource h:%d w:%d ",resource.getIntrinsicHeight(),resource.getIntrinsicWidth());
                                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                view.setImageDrawable(resource);
                            }
                        }
                    });
        }
        // Registers rootView, the clickable list built above and the info view's creative views.
        // The binder maps the same layout the constructor inflated, naming its media, description,
        // main image, title, logo, call-to-action and icon views.
        adData.registerViewForInteraction((Activity) getContext(), rootView, clickViews,
                adInfoView.getCreativeViews(), new AdBaseData.AdInteractionListener() {
                    @Override
                    public void onAdExposure() {
                        super.onAdExposure();
                        // Each forward checks for a listener first, because none may have been set
                        // on this view.
                        if (getFeedViewOperateListener() != null) {
                            getFeedViewOperateListener().onADExposure();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        super.onAdClick();
                        if (getFeedViewOperateListener() != null) {
                            getFeedViewOperateListener().onAdClick();
                        }
                    }

                    // Closing asks the operate listener to remove this view, and unlike the other
                    // callbacks it does not call the superclass method first.
                    @Override
                    public void onAdClosed() {
                        if (getFeedViewOperateListener() != null) {
                            getFeedViewOperateListener().onRemoveView();
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        super.onADStatusChanged();
                    }
                }, new JJAdNativeBaseViewBinder.Builder(R.layout.smart_ad_native_draw_ad)
                        .mediaViewIdId(R.id.gromore_media_view)
                        .descriptionTextId(R.id.text_desc)
                        .mainImageId(R.id.big_img_src)
                        .titleId(R.id.text_title)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .callToActionId(R.id.img_logo_download)
                        .iconImageId(R.id.img_brand).build());
    }

    @Override
    public void destoryViewAddScreenFailed() {
        // After the base cleanup, drops all children and detaches from any ViewGroup parent, so a
        // view that failed to reach the screen is left unattached.
        super.destoryViewAddScreenFailed();
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onDestroy() {
        // Same detaching as destoryViewAddScreenFailed. Then destroys the partner ad stored by
        // fillAdData when one is present, and releases the AdCacheManager instance for this
        // context.
        AdLog.e(TAG,"onDestroy");
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if(getPartnerAd()!=null){
            getPartnerAd().destroy();
        }
        AdCacheManager.getInstance(getContext()).release();
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public NativeDrawAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NativeDrawAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * Every constructor ends here: the layout is inflated once and the three child views are
     * looked up inside rootView, which fillAdData depends on.
     */
    public NativeDrawAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AdLog.e(TAG,"TTGroNativeDrawAdView: ");
        this.rootView = LayoutInflater.from(context).inflate(R.layout.smart_ad_native_draw_ad, null, false);
        mediaContainer = rootView.findViewById(R.id.gromore_media_view);/*视频广告容器*/
        imageView = rootView.findViewById(R.id.big_img_src);
        adInfoView = rootView.findViewById(R.id.ad_info_view);
    }

}
