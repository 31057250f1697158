package topon;

import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class AdViewBuilder {
    public AdViewBuilder(Context context, AdConfigData adConfigData, String string) {}
    public AdViewBuilder bindAd(NativeAd nativeAd, AdRequest adRequest, AdPosition adPosition) { return null; }
}
