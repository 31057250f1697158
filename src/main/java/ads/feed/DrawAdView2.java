/*
 * Shows a draw-feed ad from a DrawNativeAdData. It fills the ad info view and registers its
 * clickable views, plus the media container and image, with the ad data. A view binder maps the
 * layout's ids. Click, exposure and close are forwarded to the feed view operate listener from
 * AdBaseView. Media goes in one of two ways: a video view is placed in the media container if
 * present; otherwise a non-empty image URL is loaded with Glide into the image view. Both teardown
 * paths detach the view from its parent. onDestroy also destroys the partner ad and releases the
 * cache.
 */
package ads.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.TTGroMorePackage.view.SmartNativeADUnifiedAdInfoView;
import com.smart.system.advertisement.config.AdConfigData;

import preferences.AdCacheManager;
import log.AdLog;

import java.util.List;

public class DrawAdView2 extends AdBaseView<TTDrawFeedAd> {

    private static final String TAG = DrawAdView2.class.getSimpleName();

    private FrameLayout mediaContainer;
    private ImageView imageView;
    private SmartNativeADUnifiedAdInfoView adInfoView;

    public DrawAdView2(Context context, AdConfigData configData, String fromId) {
        this(context, null);
        mAdConfigData = configData;
        mFromId = fromId;

        // Only this constructor sets the net type and the config fields. The attrs constructors
        // leave them as AdBaseView does.
        setNetType("TT");
    }

    public DrawAdView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawAdView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DrawAdView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AdLog.e(TAG, "TTGroNativeDrawAdView: ");
        // The layout is attached to this view so that the three findViewById lookups below resolve
        // within it.
        LayoutInflater.from(context).inflate(R.layout.smart_ad_native_draw_ad, this, true);
        mediaContainer = findViewById(R.id.gromore_media_view);
        imageView = findViewById(R.id.big_img_src);
        adInfoView = findViewById(R.id.ad_info_view);
    }


    /**
     * Order matters: the info view is filled first so that its clickable and creative lists exist
     * before registration. The partner ad is stored before the media is placed.
     */
    public void fillAdData(DrawNativeAdData nativeAdData, final JJAdManager.FeedAdEventListener feedAdEventListener, AdConfigData adConfigData, String fromId) {

        adInfoView.setAdInfo(nativeAdData);
        // The list from the info view is appended to directly, so taps on the media container or
        // the main image also count as clicks.
        List<View> clickViewList = adInfoView.getClickableViews();
        clickViewList.add(mediaContainer);
        clickViewList.add(imageView);

        // The context must be an Activity. Otherwise this cast throws a ClassCastException before
        // anything is registered.
        nativeAdData.registerViewForInteraction((Activity) getContext(), getRootView(), clickViewList, adInfoView.getCreativeViews(),new AdBaseData.AdInteractionListener(){
            @Override
            public void onADStatusChanged() {
                super.onADStatusChanged();
            }

            @Override
            public void onAdClick() {
                // The operate listener may be null, and each callback checks it. A close maps to
                // onRemoveView so the host can drop this view.
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onAdClick();
                }
            }

            @Override
            public void onAdExposure() {
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onADExposure();
                }
            }

            @Override
            public void onAdClosed() {
                // The binder's layout and ids must match the layout inflated in the constructor,
                // since both refer to smart_ad_native_draw_ad.
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
            }
        }, new JJAdNativeBaseViewBinder.Builder(R.layout.smart_ad_native_draw_ad)
                .mediaViewIdId(R.id.gromore_media_view)
                .descriptionTextId(R.id.text_desc)
                .mainImageId(R.id.big_img_src)
                .titleId(R.id.text_title)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.img_logo_download)
                .iconImageId(R.id.img_brand)
                .build());

        // Kept so that onDestroy can call destroy on the partner ad.
        setPartnerAd(nativeAdData.getPartnerAd());

        // Video branch: removeAllViews clears any earlier video, and the image view is hidden. The
        // video is full width, wraps its height and is centered.
        if (nativeAdData.getVideoView() != null) {
            mediaContainer.removeAllViews();
            mediaContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(GONE);
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // The video is detached from any earlier container first.
            removeFromParent(nativeAdData.getVideoView());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mediaContainer.addView(nativeAdData.getVideoView(), params);
        } else if (nativeAdData.getVideoView() == null && !TextUtils.isEmpty(nativeAdData.getAdImageUrl())) {
            mediaContainer.setVisibility(View.GONE);
            imageView.setVisibility(VISIBLE);
            // The custom target logs the drawable's intrinsic size and shows it with
            // CENTER_INSIDE. A null resource is ignored, so the previous drawable stays.
            ImageViewTarget<Drawable> target = new ImageViewTarget<Drawable>(imageView){
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    if (resource != null) {
                        int h = resource.getIntrinsicHeight();
                        int w = resource.getIntrinsicWidth();
                        AdLog.logFormat(TAG, "fillAdData setResource h:%d w:%d ", h, w);
                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        view.setImageDrawable(resource);
                    }
                }
            };
            Glide.with(getContext()).load(nativeAdData.getAdImageUrl()).into(target);
        }
    }

    /**
     * When adding the view to the screen fails, it empties itself and leaves its parent ViewGroup.
     */
    @Override
    public void destoryViewAddScreenFailed() {
        super.destoryViewAddScreenFailed();
        this.removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Teardown order: remove children, detach from the parent, destroy the partner ad if set, then
     * release the shared ad cache.
     */
    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy");
        this.removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
        }
        AdCacheManager.getInstance(getContext()).release();
    }
}
