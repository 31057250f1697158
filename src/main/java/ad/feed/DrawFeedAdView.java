/*
 * Displays one draw-feed ad inside a layout that the constructors inflate into this view. After
 * construction, fillAdData fills the info view from a NativeAdData. It registers the clickable and
 * creative views with the ad and forwards click, exposure and close callbacks to the feed view
 * operate listener. It then shows either the ad's video view or its image loaded through Glide.
 * onDestroy and destoryViewAddScreenFailed empty the view and detach it from its parent, and
 * onDestroy also destroys the partner ad.
 */
package ad.feed;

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

public class DrawFeedAdView extends AdBaseView<TTDrawFeedAd> {

    private static final String TAG = DrawFeedAdView.class.getSimpleName();

    private FrameLayout mediaContainer;

    private ImageView imageView;

    private SmartNativeADUnifiedAdInfoView adInfoView;

    /**
     * Chains to the two-argument constructor, so the layout is inflated and the child fields are
     * found before the config, source id and network type are stored.
     */
    public DrawFeedAdView(Context context, AdConfigData mAdConfigData, String mFromId) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
        setNetType("TTGM");
    }

    /** The loader's name for fillAdData. */
    public void bindData(NativeAdData nativeAdData, JJAdManager.FeedAdEventListener drawAdListener, AdConfigData adBean, String fromId) {
        fillAdData(nativeAdData, drawAdListener, adBean, fromId);
    }

    /**
     * The constructor's inflation must already have run, because adInfoView, mediaContainer and
     * imageView are used without null checks.
     */
    public void fillAdData(final NativeAdData nativeAdData, JJAdManager.FeedAdEventListener drawAdListener, AdConfigData adBean, final String fromId) {
        adInfoView.setAdInfo(nativeAdData);
        List<View> clickViews = adInfoView.getClickableViews();
        // Adding the media container and image view to the list the info view returned makes taps
        // on the video or picture count as ad clicks as well.
        clickViews.add(mediaContainer);
        clickViews.add(imageView);
        setPartnerAd(nativeAdData.getPartnerAd());
        // The view must be created with an Activity context, because getContext() is cast to
        // Activity here and any other context throws ClassCastException.
        nativeAdData.registerViewForInteraction((Activity) getContext(), getRootView(), clickViews, adInfoView.getCreativeViews(), new AdBaseData.AdInteractionListener() {
            @Override
            public void onADStatusChanged() {
                super.onADStatusChanged();

            }

            @Override
            public void onAdClick() {
                super.onAdClick();
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                // A close does not call super. It only asks the listener to take this view out of
                // the feed.
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
            }

            @Override
            public void onAdExposure() {
                super.onAdExposure();
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onADExposure();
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

        // Video has priority. When the ad supplies a video view, the image is hidden even if an
        // image URL also exists.
        if (nativeAdData.getVideoView() != null) {
            // Removing earlier children keeps a previously bound video from staying beside the new
            // one when the view is reused.
            mediaContainer.removeAllViews();
            mediaContainer.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            // An Android view can have only one parent, so the video view is detached from any
            // earlier container before addView, which would otherwise throw.
            removeFromParent(nativeAdData.getVideoView());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mediaContainer.addView(nativeAdData.getVideoView(), layoutParams);
        } else if (nativeAdData.getVideoView() == null && !TextUtils.isEmpty(nativeAdData.getAdImageUrl())) {
            mediaContainer.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(nativeAdData.getAdImageUrl()).into(new ImageViewTarget<Drawable>(imageView) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    // A null drawable is ignored, so a failed or cleared load leaves the image
                    // view's current content in place.
                    if (resource != null) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();
                        AdLog.logFormat(TAG, "fillAdData setResource h:%d w:%d ", height, width);
                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);//设置显示格式
                        view.setImageDrawable(resource);
                    }
                }
            });
        }
    }

    @Override
    public void destoryViewAddScreenFailed() {
        super.destoryViewAddScreenFailed();
        // Drops the inflated children, then detaches this view from its parent when that parent is
        // a ViewGroup.
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(DrawFeedAdView.this);
        }
    }

    @Override
    public void onDestroy() {
        AdLog.log(TAG, "onDestroy");
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(DrawFeedAdView.this);
        }
        // The partner ad is destroyed after the view is detached. The cached ad data is then
        // cleared through the shared AdCacheManager instance.
        if (getPartnerAd() != null)
            getPartnerAd().destroy();
        AdCacheManager.getInstance(getContext()).clear();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public DrawFeedAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawFeedAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DrawFeedAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AdLog.log(TAG, "TTGroNativeDrawAdView: ");
        // Inflates with attachToRoot set to true, so the layout's children become this view's own
        // children and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.smart_ad_native_draw_ad, this, true);
        mediaContainer = findViewById(R.id.gromore_media_view);
        imageView = findViewById(R.id.big_img_src);
        adInfoView = findViewById(R.id.ad_info_view);
    }
}
