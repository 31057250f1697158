/*
 * Hosts a template interstitial ad from the partner SDK inside an inflated container, and reports
 * its clicks and exposures. The short constructor chains to the inflating constructor, then stores
 * the config, fromId and net type. bindExpressAd moves the SDK's view into the container and
 * registers the video and interaction listeners. onDestroy releases the SDK ad if one was bound.
 */
package ads.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import log.AdLog;

public class InterstitialExpressAdView extends AdBaseView<TTNativeExpressAd> {
    private static final String TAG = InterstitialExpressAdView.class.getSimpleName();

    private FrameLayout adContainer;
    /**
     * Null until bindExpressAd runs; onDestroy checks for this.
     */
    private TTNativeExpressAd expressAd;

    public InterstitialExpressAdView(Context context, AdConfigData adConfigData, String fromId) {
        // Chaining first makes the layout inflate and adContainer resolve before these fields are
        // set.
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        setNetType("TT");
    }

    public void bindExpressAd(TTNativeExpressAd expressAd, String fromId, AdRequest request) {
        this.expressAd = expressAd;
        setPartnerAd(expressAd);
        // A View can have only one parent, so the SDK view is detached from any earlier parent
        // first. removeAllViews drops a previously bound ad.
        removeFromParent(expressAd.getExpressAdView());
        adContainer.removeAllViews();
        adContainer.addView(expressAd.getExpressAdView());
        // Only start and retry are logged; the other video events are ignored.
        expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {

            }

            @Override
            public void onVideoAdStartPlay() {
                AdLog.e(TAG, "onVideoAdStartPlay!");
            }

            @Override
            public void onVideoAdPaused() {

            }

            @Override
            public void onVideoAdContinuePlay() {

            }

            @Override
            public void onProgressUpdate(long l, long l1) {

            }

            @Override
            public void onVideoAdComplete() {

            }

            @Override
            public void onClickRetry() {
                AdLog.e(TAG, "onClickRetry!");
            }
        });
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLog.e(TAG, "onAdClicked -->");

                //统计广告点击
                AdReporter.reportAdClickSimple(getContext().getApplicationContext(), request.getConfig(), fromId);
                if (request.getClickListener() != null) {
                    request.getClickListener().onAdClick();
                }
                if(getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLog.e(TAG, "onAdShow -->");
                //统计广告展示
                if (request.getClickListener() != null) {
                    request.getClickListener().onADExposure();
                }
                if(getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onADExposure();
                }
                AdReporter.reportAdExposureNoStyle(getContext().getApplicationContext(), request.getConfig(), fromId, "templateAd");
                BaseAdLoader.exposedPosIds.add(request.getConfig().partnerPosId);
            }

            // A render failure is not handled here.
            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLog.e(TAG, "onRenderSuccess -->"+"width="+width+"height="+height);
            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != expressAd) {
            expressAd.destroy();
        }
    }

    public InterstitialExpressAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterstitialExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public InterstitialExpressAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is attached to this view, so adContainer can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.tt_express_inter_ad_view, this, true);
        adContainer = findViewById(R.id.inter_ad_view);
    }
}
