package windmill;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;

public class ToBidInterstitialAd {
    public ToBidInterstitialAd(Context context, AdKey adKey) {}
    public void loadAd(Context context, String string, int i, AdConfigData adConfigData, FeedAdEventListener feedAdEventListener, AdPosition adPosition) {}

    public static class AdKey {
    }

    public interface FeedAdEventListener {
    }
}
