package ads.feed;

import com.smart.system.advertisement.AdPosition;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.ExpressAdBinder;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A Pangle/GroMore express feed ad in a view; a render failure asks the load listener to
 * remove the view.
 */
public class ExpressAdView extends AdBaseView<TTNativeExpressAd> {

    public ExpressAdView(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * Show and click go to the feed view operate listener, not the listener passed in; render
     * failure is the only use of that one.
     */
    public void bindAd(TTNativeExpressAd ad, final JJAdManager.AdViewEventListener listener, AdPosition position) {
        ExpressAdBinder.bind(this, ad, mAdConfigData, mFromId, new ExpressAdBinder.Callback() {
            @Override
            public void onShow() {
                // Looked up at event time, not bind time; with none set the event is dropped.
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onADExposure();
                }
            }

            @Override
            public void onClick() {
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onAdClick();
                }
            }

            @Override
            public void onRenderFail(String message, int code) {
                // A render failure only asks for this view's removal; no error is reported.
                if (listener != null) {
                    listener.removeView(ExpressAdView.this);
                }
            }
        });
    }
}
