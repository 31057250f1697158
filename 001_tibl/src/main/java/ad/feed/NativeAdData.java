package ad.feed;

import android.content.Context;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.config.AdConfigData;

import android.app.Activity;
import android.view.View;
import java.util.List;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

public class NativeAdData {
    public Object getPartnerAd() { return null; }
    public Object registerViewForInteraction(Activity activity, View view, List<View> list, List<View> list3, AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder jJAdNativeBaseViewBinder) { return null; }
    public View getVideoView() { return null; }
    public CharSequence getAdImageUrl() { return null; }
    public void init(Context context, TTDrawFeedAd tTDrawFeedAd, AdConfigData adConfigData, String string, FeedAdEventListener feedAdEventListener) {}
    public void setUseCache(boolean b) {}

    public interface AdInteractionListener {
    }

    public interface FeedAdEventListener {
    }
}
