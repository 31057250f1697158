package adview;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import android.content.Context;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }

    public void setUseCache(boolean b) {}
    public BannerAdView(Context context, int i, Object object) {}
    public Object setup(boolean b, TTNativeExpressAd tTNativeExpressAd, Object object) { return null; }
}
