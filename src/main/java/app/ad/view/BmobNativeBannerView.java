/*
 * Renders one SDK native response into an inflated layout holding a title, a main image and two
 * logos. It connects the SDK's exposure and click callbacks to reporting and to an interstitial
 * listener. The layout constructor chain inflates the views; the four-argument constructor then
 * stores the config, source id and listener. render fills the views, registers the container with
 * the SDK and returns itself detached from any old parent, or null when the response is null, maps
 * to type 4, or has no image. The close button reports and notifies the listener but leaves
 * removing the view to the listener.
 */
package app.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class BmobNativeBannerView extends AdBaseView {

    /**
     * Found in the inflated layout by the constructor; render fills them, and adContainer is the
     * view registered with the SDK for exposure and clicks.
     */
    public ViewGroup adContainer;
    public TextView titleView;
    public ImageView imageView;
    public ImageView adLogoView;
    public ImageView baiduLogoView;
    private JJAdManager.InterstitialAdEventListener adListener;

    /**
     * Runs the layout constructor chain first, so the child views exist before the config, source
     * id and listener are stored in the base fields that reporting reads.
     */
    public BmobNativeBannerView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.InterstitialAdEventListener listener) {
        this(context, null);
        this.mAdConfigData=adConfigData;
        this.mFromId=fromId;
        adListener = listener;
    }

    // 将SDK样式类型映射为本地类型，-1表示未知样式
    private int getViewType(NativeResponse response) {
        // For example, SDK style 35 maps to 1, 33 maps to 2, and any value not listed stays -1.
        int myType = -1;
        int type = response.getStyleType();
        AdLog.e("BMobNativeBannerView", "getStyleType= " + type);
        switch (type) {
            case 28:
            case 29:
            case 30:
                myType = 0;
                break;
            case 35:
            case 36:
                myType = 1;
                break;
            case 33:
                myType = 2;
                break;
            case 34:
                myType = 3;
                break;
            case 37:
                myType = 4;
                break;
        }
        AdLog.e("BMobNativeBannerView", "myType= " + myType);
        return myType;
    }

    public BmobNativeBannerView render(final NativeResponse response) {
        if (response == null) {
            AdLog.e("BMobNativeBannerView", "render fail Ad Null.");
            return null;
        }
        int type = getViewType(response);
        // Only mapped type 4 (SDK style 37) is rejected here; every other mapped value, including
        // -1, is rendered with the same layout.
        if (type==4){
            AdLog.e("BMobNativeBannerView", "render fail Unknown Style.");
            return null;
        }
        // These options, with fitCenter scaling, are shared by all four Glide loads below.
        RequestOptions options = new RequestOptions().fitCenter().override(-1, -1);
        String title = response.getTitle();
        titleView.setText(title);
        String imageUrl=response.getImageUrl();
        // Uses the image URL if present, otherwise the first multi-picture URL. An empty list
        // returns null after the title has already been set on this view.
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(this.getContext().getApplicationContext()).load(imageUrl).apply(options).into(imageView);
        }else {
            List<String> multiPicUrls = response.getMultiPicUrls();
            if (multiPicUrls.isEmpty()){
                AdLog.e("BMobNativeBannerView", "render fail Missing Key Info.");
                return null;
            }
            String url=multiPicUrls.get(0);
            Glide.with(this.getContext().getApplicationContext()).load(url).apply(options).into(imageView);
        }
        //加载百度logo
        Glide.with(this.getContext().getApplicationContext()).load(response.getAdLogoUrl()).apply(options).into(adLogoView);
        Glide.with(this.getContext().getApplicationContext()).load(response.getBaiduLogoUrl()).apply(options).into(baiduLogoView);
        // Both logos forward to the same unionLogoClick on the response.
        adLogoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("BMobNativeBannerView", "bmob logo1 click ->");
                response.unionLogoClick();
            }
        });
        baiduLogoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("BMobNativeBannerView", "bmob logo2 click ->");
                response.unionLogoClick();
            }
        });
//做完以上准备工作，就可以开始渲染
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        clickableViews.add(adContainer);
        response.registerViewForInteraction(adContainer, clickableViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                AdLog.e("BMobNativeBannerView", "onADExposed ->");
                AdReporter.reportAdExposureNoStyle(getContext(),mAdConfigData,mFromId,"templateAd");
                if (adListener!=null){
                    adListener.onADExposure("0");
                }
            }

            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onADStatusChanged() {
                AdLog.e("BMobNativeBannerView", "onADStatusChanged ->");
            }

            @Override
            public void onAdClick() {
                AdLog.e("BMobNativeBannerView", "onAdClick ->");
                AdReporter.reportAdClickSimple(getContext(),mAdConfigData,mFromId);
                if (adListener!=null){
                    adListener.onAdClick();
                }
            }

            @Override
            public void onAdUnionClick() {
                AdLog.e("BMobNativeBannerView", "onADUnionClick ->");
            }
        });
        response.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADFunctionClick() {
                AdLog.e("BMobNativeBannerView", "onADFunctionClick ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLog.e("BMobNativeBannerView", "onADPermissionClose ->");
            }

            @Override
            public void onADPermissionShow() {
                AdLog.e("BMobNativeBannerView", "onADPermissionShow ->");
            }

            @Override
            public void onADPrivacyClick() {
                AdLog.e("BMobNativeBannerView", "onADPrivacyClick ->");
            }
        });

        //使用前先从旧的父容器中移除本view
        ViewParent view=this.getParent();
        if (view instanceof ViewGroup){
            ((ViewGroup)view).removeView(this);
            AdLog.e("BMobNativeBannerView", "remove old view");
        }
        AdLog.e("BMobNativeBannerView", "render add inter");
        return this;
    }

    public BmobNativeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmobNativeBannerView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * lookups below search them.
     */
    public BmobNativeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View root = inflater.inflate(R.layout.bmob_native_inter_ad, this,true);
        adContainer=root.findViewById(R.id.native_child);
        titleView=root.findViewById(R.id.native_title);
        imageView=root.findViewById(R.id.native_image);
        adLogoView=root.findViewById(R.id.native_logo1);
        baiduLogoView=root.findViewById(R.id.native_logo2);
        ImageButton close=root.findViewById(R.id.native_close);
        // Reports the close and notifies the listener; this view does not remove or hide itself.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("BMobNativeBannerView", "onClick -> ad close");
                AdReporter.reportAdClose(getContext(),mAdConfigData,mFromId);
                if (adListener!=null){
                    adListener.onAdClose();
                }
            }
        });

    }
}
