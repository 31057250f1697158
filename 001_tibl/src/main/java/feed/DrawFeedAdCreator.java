package feed;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdRequest;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class DrawFeedAdCreator {
    public DrawFeedAdCreator(Context context, AdConfigData adConfigData, String string) {}
    public void setUseCache(boolean b) {}
    public DrawFeedAdCreator create(TTDrawFeedAd tTDrawFeedAd, AdRequest adRequest) { return null; }
}
