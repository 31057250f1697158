package views;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class NativeAdView {
    public NativeAdView(Context context, AdConfigData adConfigData, Object object) {}
    public void bind(AdDataHolder adDataHolder, Object object, AdConfigData adConfigData, Object object3) {}

    public static class AdDataHolder {
    }
}
