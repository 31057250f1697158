/*
 * Wraps a TTNativeAd as a banner view. It inflates the banner layout, shows the ad's first valid
 * image, and registers the whole view with the SDK for clicks and creative clicks. Click,
 * creative-click, show and dislike events are reported through AdReporter, and some are also
 * forwarded to an InterstitialAdEventListener. For download-type ads, one listener object held in
 * a field reports download start, finish and install. It uses the canStartDownload flag so that
 * each active run reports its start only once. Reports use mAdConfigData and mFromId, which only
 * the three-argument constructor sets.
 */
package ads.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import preferences.AdCacheManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class BannerAdWrapper2 extends AdBaseView {
    private static final String TAG = BannerAdWrapper2.class.getSimpleName();

    private AQuery query;
    private ImageView dislikeView;
    /**
     * Gates the stage-1 download report. It is cleared by the first onDownloadActive and set again
     * by pause or failure. For example, active, active, paused, active gives two start reports,
     * not three.
     */
    private boolean canStartDownload = true;

    /**
     * Delegating to this(context, null) inflates the layout first; the config and fromId used by
     * every later report are assigned only after that.
     */
    public BannerAdWrapper2(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    public BannerAdWrapper2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdWrapper2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdWrapper2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);


        // Attaching to root makes the layout's children children of this view, so findViewById and
        // AQuery(this) can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.tt_native_banner, this,true);
        query = new AQuery(this);
        dislikeView = (ImageView) findViewById(R.id.img_native_dislike);
    }


    /**
     * The flag is cleared here so that repeated onDownloadActive progress callbacks in the same
     * run do not report the start again.
     */
    private void onDownloadStarted(Context context, AdConfigData adConfigData, String fromId, String appName) {
        canStartDownload = false;
        AdReporter.reportAdDownload(context, adConfigData, fromId, 1, appName);
    }

    /**
     * Wires the dislike view, image, download listener and SDK interaction registration. It is
     * meant to be called once the view has been built.
     */
    public void bindAd(final TTNativeAd ttNativeAd, final JJAdManager.InterstitialAdEventListener listener) {
        AdLog.e(TAG, "广告" + ttNativeAd.getTitle());
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dislike reports a close, notifies the listener if one exists, then releases the
                // shared AdCacheManager instance.
                AdReporter.reportAdClose(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.onAdClose();
                }
                AdCacheManager.getInstance(getContext()).release();
            }
        });
        // Only the first image is used. If the list is null or empty, or the image is invalid,
        // iv_native_image keeps its layout content. AQuery is asked to skip the memory cache but
        // use the file cache.
        if (ttNativeAd.getImageList() != null && !ttNativeAd.getImageList().isEmpty()) {
            TTImage image = ttNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                query.id(R.id.iv_native_image).image(image.getImageUrl(), false, true);
            }
        }
        ttNativeAd.getIcon();
        // Only type 4 gets extra setup. Types 2, 3 and 5 fall through with no action, and any
        // other value is just logged.
        switch (ttNativeAd.getInteractionType()) {
            case 5:
                break;
            case 2:
            case 3:
                break;
            // download-type ad
            case 4:
                // An Activity is handed to the SDK only when this view's context is one; otherwise
                // no activity is set.
                if (getContext() instanceof Activity) {
                    ttNativeAd.setActivityForDownloadApp((Activity) getContext());
                }
                // The same listener field is reused, so canStartDownload carries over if bindAd is
                // called again on this view.
                ttNativeAd.setDownloadListener(downloadListener);

                break;
            default:
                AdLog.e(TAG, "交互类型异常");
        }
        // The whole view is in both lists, so a tap anywhere counts for the SDK as a click and as
        // a creative click.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(this);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(this);
        ttNativeAd.registerViewForInteraction(this, clickViewList, creativeViewList, dislikeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A plain click is only reported; only the creative click below also calls
                // listener.onAdClick.
                if (ad != null) {
                    AdLog.e(TAG, "广告" + ad.getTitle() + "被点击");
                    AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLog.e(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                    AdReporter.reportAdClickSimple(getContext(), mAdConfigData, mFromId);
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // Exposure is reported with the style "templateAd", and "0" is passed to the
                // listener.
                if (ad != null) {
                    AdLog.e(TAG, "广告" + ad.getTitle() + "展示");
                    AdReporter.reportAdExposureNoStyle(getContext(), mAdConfigData, mFromId, "templateAd");
                    if (listener != null) {
                        listener.onADExposure("0");
                    }
                }
            }
        });

    }

    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            AdLog.e(TAG, "onIdle -->");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (canStartDownload) {
                AdLog.e(TAG, "onDownloadActive -->");
                onDownloadStarted(getContext(), mAdConfigData, mFromId, appName);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            AdLog.e(TAG, "onDownloadPaused -->");
            canStartDownload = true;
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            AdLog.e(TAG, "onDownloadFailed -->");
            canStartDownload = true;
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdLog.e(TAG, "onDownloadFinished -->");
            // Finish (stage 2) and install (stage 3) are reported on every callback, regardless of
            // canStartDownload.
            AdReporter.reportAdDownload(getContext(), mAdConfigData, mFromId, 2, appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdLog.e(TAG, "onInstalled -->");
            AdReporter.reportAdDownload(getContext(), mAdConfigData, mFromId, 3, appName);
        }
    };
}
