package views;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class NativeAdView {
    public NativeAdView(Context context, AdConfigData adConfigData, String string) {}
}
