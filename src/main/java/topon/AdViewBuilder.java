package topon;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * The view of a TopOn template (express) native ad: the SDK renders the ad into an
 * ATNativeView, which this view holds.
 */
public class AdViewBuilder extends AdBaseView<NativeAd> {

    public AdViewBuilder(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * A null ad leaves the view as it was.
     */
    public void bindAd(NativeAd ad, AdRequest request, AdPosition position) {
        if (ad == null) {
            return;
        }
        setPartnerAd(ad);
        ATNativeView nativeView = new ATNativeView(getContext());
        ad.renderAdContainer(nativeView, null);
        // Old children are removed, so a rebind shows only the latest ad. It spans full width and
        // wraps its height.
        removeAllViews();
        addView(nativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns this same view, not a copy.
     */
    public AdBaseView<NativeAd> build() {
        return this;
    }
}
