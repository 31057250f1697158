package solritec;

import com.smart.system.advertisement.config.AdConfigData;
import ads.group.AdGroupLoader;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;

public class AdRequester {
    public void preloadAds(Context context, AdRequest adRequest, int i) {}
    public void requestAds(Context context, String string, AdConfigData adConfigData, int i, boolean b, AdGroupLoader.AdCallback adCallback, AdPosition adPosition) {}

    public static class AdRequest {
    }
}
