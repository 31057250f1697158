/*
 * Builds a banner view from one native ad response and wires up its click, exposure and close
 * handling. A constructor inflates the layout and decides once whether the close button is shown.
 * Then render() sizes the image through resetParams(), fills in the text and images, and registers
 * the SDK callbacks. Those callbacks report to AdReporter and forward to the listener. render()
 * also stores a Handler and message code, which onDetachedFromWindow() and onDestroy() use to drop
 * pending messages. onDestroy() also clears the listener so later SDK callbacks no longer reach
 * it.
 */
package app.ad.view;

import com.smart.system.commonlib.DensityUtils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;

public class NativeBannerAdView extends AdBaseView {

    /**
     * Message code removed from the handler when the view is detached or destroyed; it stays 0
     * until render() sets it.
     */
    private int messageWhat = 0;
    /**
     * Supplied by render(); set to null after its messages are removed, so a later detach or
     * destroy skips the cleanup.
     */
    private Handler handler;

    private JJAdManager.InterstitialAdEventListener adListener;
    private View rootView;

    public ViewGroup nativeLayout;
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public ImageButton closeButton;

    public ImageView logo1View;
    public ImageView logo2View;


    /**
     * mAdConfigData, mFromId and the listener are assigned only after the chained constructor has
     * inflated the layout, so the close-button decision there uses the adConfigData argument and
     * not the field.
     */
    public NativeBannerAdView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.InterstitialAdEventListener adListener) {
        this(context, null, adConfigData);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        this.adListener = adListener;
    }

    /**
     * Returns the smaller of the two screen dimensions in pixels, so the width is the same in
     * portrait and landscape.
     */
    private int computeMinWidth(Context context) {
        int minWidth = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.debug("BMobNativeBannerView", "min width = "+minWidth);
        return minWidth;
    }

    /**
     * Maps the SDK's raw style code to an internal type. Unlisted codes give -1, which render()
     * still accepts; only 4 is rejected.
     */
    private int mapStyleType(NativeResponse rawAd) {
        int bigType = rawAd.getStyleType();
        AdLog.debug("BMobNativeBannerView", "getStyleType= " + bigType);
        int myType = -1;
        switch (bigType) {
            case 28:
            case 29:
            case 30:
                myType = 0;
                break;
            case 33:
                myType = 2;
                break;
            case 34:
                myType = 3;
                break;
            case 35:
            case 36:
                myType = 1;
                break;
            case 37:
                myType = 4;
                break;
            default:
                break;
        }
        AdLog.debug("BMobNativeBannerView", "myType= " + myType);
        return myType;
    }

    /**
     * The close button is enabled only when adType is 6; a null config or any other type hides it.
     */
    private boolean isCloseEnabled(AdConfigData adConfigData) {
        if (adConfigData == null) {
            return false;
        }

        if (adConfigData.adType == 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns this on success, or null when the style maps to 4 or when the ad has neither an icon
     * URL nor any multi-picture URL. In both null cases the handler and sizing have already been
     * applied, and in the second case the title and description are also already set.
     */
    public NativeBannerAdView render(final NativeResponse rawAd, AdPosition adPosition, boolean removeOldView ,Handler handler, int messageWhat) {
        AdLog.debug("BMobNativeBannerView", "render ad" + adPosition.getWidth());
        this.handler = handler;
        this.messageWhat = messageWhat;
        // Sizing runs before any content is bound and reads mAdConfigData, so the config must
        // already be set by the constructor.
        resetParams(adPosition);
        int myType = mapStyleType(rawAd);
        if (myType == 4) {
            // 该样式不可使用
            AdLog.debug("BMobNativeBannerView", "render fail Unknown Style.");
            return null;
        }
        RequestOptions requestOptions = new RequestOptions();
        // 展示图片样式
        String title = rawAd.getTitle();
        titleView.setText(title);
        descView.setText(rawAd.getDesc());
        AdLog.debug("BMobNativeBannerView", "render..title=" + title);
        String url ;
        url = rawAd.getIconUrl();
        if (!TextUtils.isEmpty(url)) {
            AdLog.debug("BMobNativeBannerView", "render  Key Info."+url);
            // 单图
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(iconView);
        } else {
            // Reached only when the icon URL is null or empty; the first multi-picture URL is used
            // as a fallback image.
            List<String> multiPicUrls = rawAd.getMultiPicUrls();
            if (multiPicUrls.isEmpty()) {
                AdLog.debug("BMobNativeBannerView", "render fail Missing Key Info.");
                // 取图url缺失，不可用
                return null;
            }
            url = multiPicUrls.iterator().next();
            // 多图，仅渲染第一个
            Glide.with(getContext().getApplicationContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(iconView);

        }
        // 渲染logo
        Glide.with(getContext().getApplicationContext())
                .load(rawAd.getAdLogoUrl())
                .apply(requestOptions)
                .into(logo1View);
        Glide.with(getContext().getApplicationContext())
                .load(rawAd.getBaiduLogoUrl())
                .apply(requestOptions)
                .into(logo2View);

            // Both logo images forward their clicks to the same SDK union-logo handler.
            logo1View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLog.debug("BMobNativeBannerView", "bmob logo1 click ->");
                    rawAd.unionLogoClick();
                }
            });
            logo2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLog.debug("BMobNativeBannerView", "bmob logo2 click ->");
                    rawAd.unionLogoClick();
                }
            });

        
        // The whole container is passed as the only clickable view, and the creative list stays
        // empty, so any tap in the banner counts as an ad click.
        List<View> clickViewList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        clickViewList.add(nativeLayout);
        rawAd.registerViewForInteraction(nativeLayout, clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                AdLog.debug("BMobNativeBannerView", "onAdClick ->");
                // The click is reported before the listener is told, so the report is made even
                // when the listener is null.
                AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdUnionClick() {
                AdLog.debug("BMobNativeBannerView", "onADUnionClick ->");
            }

            @Override
            public void onADExposed() {
                AdLog.debug("BMobNativeBannerView", "onADExposed ->");
                // The exposure is reported with the fixed "templateAd" style label, and the
                // listener always receives "0" as its argument.
                AdReporter.reportAdExposureNoStyle(getContext(), mAdConfigData, mFromId, "templateAd");
                if (adListener != null) {
                    adListener.onADExposure("0");
                }
            }

            @Override
            public void onADStatusChanged() {
                AdLog.debug("BMobNativeBannerView", "onADStatusChanged ->");
            }

            @Override
            public void onADExposureFailed(int i) {

            }
        });
        rawAd.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPrivacyClick() {
                AdLog.debug("BMobNativeBannerView", "onADPrivacyClick ->");
            }

            @Override
            public void onADFunctionClick() {
                AdLog.debug("BMobNativeBannerView", "onADFunctionClick ->");
            }

            @Override
            public void onADPermissionShow() {
                AdLog.debug("BMobNativeBannerView", "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLog.debug("BMobNativeBannerView", "onADPermissionClose ->");
            }
        });
        // With removeOldView set, the view is detached from its current parent so the caller can
        // add it again elsewhere without a parent conflict.
        final ViewParent viewParent = this.getParent();
        if(removeOldView && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
            AdLog.debug("BMobNativeBannerView", "remove old view");
        }
        AdLog.debug("BMobNativeBannerView", "render add banner");
        return this;
    }

    /**
     * Works out a size in dp and applies it only to the icon's layout params. The default width is
     * the smaller screen side converted to dp; a positive position width replaces it. The height
     * is the width times the banner ratio. A nonzero position height overrides both with the
     * position's own width and height.
     */
    public void resetParams(AdPosition adPosition){
        int width = computeMinWidth(getContext());
        int viewWidth = DensityUtils.px2dp(getContext(), width);
        if(adPosition.getWidth() > 0){
            viewWidth = adPosition.getWidth();
        }
        // Example: a width of 360 dp with a ratio of 0.15 gives 54 dp; the int cast truncates any
        // fraction.
        int viewHeight = (int) (viewWidth * mAdConfigData.getBanner_ratio());
        if(adPosition.getHeight() != 0) {
            viewWidth = viewHeight = adPosition.getWidth();
            viewHeight = adPosition.getHeight();
        }
        AdLog.debug("BMobNativeBannerView", "resetParams....viewWidth=" + viewWidth + "height=" + viewHeight);
        // If the position supplies a height but a width of 0, viewWidth becomes 0 and the icon
        // keeps its layout size.
        if(viewWidth > 0 && viewHeight > 0){
            RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            imageLayout.height = DensityUtils.dp2px(getContext(), viewHeight);
            // The icon's width follows its height, not viewWidth: a 54 dp height gives a 94 dp
            // wide icon.
            imageLayout.width = DensityUtils.dp2px(getContext(), viewHeight + 40);
            iconView.setLayoutParams(imageLayout);
        }
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, AdConfigData adConfigData) {
        this(context, attrs, 0, adConfigData);
    }

    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, AdConfigData adConfigData) {
        this(context, attrs, defStyleAttr, 0, adConfigData);
    }

    /**
     * Every public constructor ends here. It inflates the layout into this view and looks up the
     * child views that render() fills.
     */
    public NativeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, AdConfigData adConfigData) {
        super(context, attrs, defStyleAttr, defStyleRes);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bmob_banner_ad, this, true);
        nativeLayout = (ViewGroup)rootView.findViewById(R.id.native_layout);
        Button clickBtn = (Button)rootView.findViewById(R.id.native_click);
        titleView = (TextView)rootView.findViewById(R.id.native_title);
        descView = (TextView)rootView.findViewById(R.id.native_desc);
        iconView = (ImageView)rootView.findViewById(R.id.native_icon);
        closeButton = (ImageButton)rootView.findViewById(R.id.native_close);
        logo1View = (ImageView) rootView.findViewById(R.id.native_logo1);
        logo2View = (ImageView) rootView.findViewById(R.id.native_logo2);
        // 添加关闭按钮
        if (isCloseEnabled(adConfigData)) {
            // The click handler reads mAdConfigData and mFromId when clicked, by which point the
            // outer constructor has set them.
            closeButton.setVisibility(VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdLog.debug("BMobNativeBannerView", "onClick -> close ad");
                    AdReporter.reportAdClose(getContext(), mAdConfigData, mFromId);
                    if(adListener != null){
                        adListener.onAdClose();
                    }
                    // After the close is reported and the listener is told, the view tears itself
                    // down.
                    onDestroy();
                }
            });
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.debug("BMobNativeBannerView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.debug("BMobNativeBannerView", "onDetachedFromWindow");

        if(handler != null){
            AdLog.debug("BMobNativeBannerView", "onDetachedFromWindow  removeMessagge");

            // Pending messages with this view's code are removed so the handler no longer runs its
            // work after the banner leaves the window.
            handler.removeMessages(messageWhat);
            handler = null;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(handler != null){
            handler.removeMessages(messageWhat);
            handler = null;
        }
        removeAllViews();
        adListener = null;
        setOnMyClickListener(null);
    }
}
