/*
 * Shows an interstitial built from a TTNativeAd. It inflates a poster layout and loads the first
 * valid image into the poster through AQuery. The poster is registered with the SDK as both the
 * click view and the creative view. Flags shared between the interaction listener and the download
 * listener ensure that a download start is reported once per active run. A finish is reported only
 * after a reported start, and an install only after a click. handleDownloadedApp runs whether the
 * click comes before or after the download finishes. showAd is the entry point: it stores the
 * listener used by the callbacks and wires the close button, which reports, notifies and tears the
 * view down.
 */
package ads.feed;

import com.smart.system.commonlib.DensityUtils;
import utils.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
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

public class FeedInterstitialAdView extends AdBaseView {
    private static final String TAG = FeedInterstitialAdView.class.getSimpleName();

    private AQuery query;
    private ImageView posterView;
    private ImageButton closeButton;
    private JJAdManager.InterstitialAdEventListener adListener;
    /**
     * True after a finish or install, so a later click calls handleDownloadedApp. Each active
     * callback sets it false again.
     */
    boolean downloadComplete = false;
    /**
     * Set by progress and cleared by finish. The completion toast shows only when progress was
     * seen first, so a finish with no prior active callback shows none.
     */
    boolean wasDownloading = false;
    /**
     * Set by either kind of click. Once true, a finish calls handleDownloadedApp and an install
     * reports stage 3.
     */
    boolean clicked = false;
    /**
     * Gates the stage-1 report. It is cleared after the first active callback and set again by
     * pause or failure, so a resumed download reports its start again.
     */
    boolean shouldReportDownload = true;
    /**
     * Lets a finish report stage 2 only after a start in the same run. For example, active then
     * finish reports 1 and 2. Active, paused, then finish reports only 1.
     */
    boolean reportDownloadStart = false;

    /**
     * These fields are set here, but the callbacks report with the config and fromId passed to
     * showAd.
     */
    public FeedInterstitialAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    public FeedInterstitialAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedInterstitialAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedInterstitialAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AdLog.e(TAG, "FeedAdView: ");
        LayoutInflater.from(context).inflate(R.layout.tt_native_inter_ad_view, this, true);
        query = new AQuery(this);
        posterView = (ImageView) findViewById(R.id.img_poster);
        closeButton = (ImageButton) findViewById(R.id.close_button);
    }

    /**
     * The poster is the only click and creative view. No dislike view is passed in this
     * registration.
     */
    private void bindInteraction(TTNativeAd interactionNativeAd, AdConfigData adConfigData, String fromId) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(posterView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(posterView);
        interactionNativeAd.registerViewForInteraction(this, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLog.v(TAG, "广告" + ad.getTitle() + "被点击");
                    clicked = true;
                    AdReporter.reportAdClickSimple(getContext(), adConfigData, fromId);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    // Covers a click after the download is done. A click before it finishes is
                    // handled in onDownloadFinished instead.
                    if (downloadComplete) {
                        DensityUtils.handleDownloadedApp(getContext());
                    }
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    AdLog.v(TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
                    clicked = true;
                    AdReporter.reportAdClickSimple(getContext(), adConfigData, fromId);
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    if (downloadComplete) {
                        DensityUtils.handleDownloadedApp(getContext());
                    }
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    AdLog.v(TAG, "广告" + ad.getTitle() + "展示");
                    AdReporter.reportAdExposureNoStyle(getContext(), adConfigData, fromId, "templateAd");
                    if (adListener != null) {
                        adListener.onADExposure("0");
                    }
                }
            }
        });
        // download-type ad
        if (interactionNativeAd.getInteractionType() == 4) {
            // Only interaction type 4 gets a download listener.
            setDownloadCallback(interactionNativeAd, fromId, adConfigData);
        }
    }

    private void setDownloadCallback(TTNativeAd item, final String fromId, final AdConfigData adConfigData) {
        item.setDownloadListener(new TTAppDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Every progress callback clears completion and marks this run as started, so a
                // new download hides any earlier finish.
                downloadComplete = false;
                wasDownloading = true;
                reportDownloadStart = true;
                // Reporting and then clearing the gate keeps a stream of progress callbacks to a
                // single start report.
                if (shouldReportDownload) {
                    AdReporter.reportAdDownload(getContext(), adConfigData, fromId, 1, appName);
                }
                shouldReportDownload = false;
                AdLog.v(TAG, "onDownloadActive" + appName);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloadComplete = false;
                shouldReportDownload = true;
                reportDownloadStart = false;
                AdLog.v(TAG, "onDownloadPaused" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloadComplete = false;
                shouldReportDownload = true;
                reportDownloadStart = false;
            }

            // Finish shows the toast, handles the app if already clicked, and reports stage 2 only
            // for a started run. It then clears the start marker so a repeated finish does not
            // report again.
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLog.v(TAG, "onDownloadFinished" + appName);
                downloadComplete = true;
                if (wasDownloading) {
                    ToastUtil.show(getContext(), appName + getContext().getResources().getString(R.string.download_complete));
                }
                wasDownloading = false;
                if (clicked) {
                    DensityUtils.handleDownloadedApp(getContext());
                }
                if (reportDownloadStart) {
                    AdReporter.reportAdDownload(getContext(), adConfigData, fromId, 2, appName);
                }
                reportDownloadStart = false;
            }

            @Override
            public void onIdle() {
                AdLog.v(TAG, "onIdle");
            }

            // Marks completion so that a later click handles the app. Stage 3 is reported only if
            // the ad was already clicked.
            @Override
            public void onInstalled(String fileName, String appName) {
                AdLog.v(TAG, "onInstalled" + appName);
                downloadComplete = true;
                if (clicked) {
                    AdReporter.reportAdDownload(getContext(), adConfigData, fromId, 3, appName);
                }
            }
        });
    }

    /**
     * Entry point. It stores the listener, loads the poster, resets completion, registers
     * interaction and wires the close button.
     */
    public void showAd(TTNativeAd interactionNativeAd, JJAdManager.InterstitialAdEventListener listener, final AdConfigData adConfigData, final String fromId) {
        AdLog.e(TAG, "showAdView callback: " + interactionNativeAd.getTitle());
        adListener = listener;
        posterView.setVisibility(VISIBLE);
        // Only the first image is used. A null or empty list, or an invalid image, leaves the
        // poster empty.
        if (interactionNativeAd.getImageList() != null && !interactionNativeAd.getImageList().isEmpty()) {
            TTImage image = interactionNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                AdLog.e(TAG, "showAdView2222 " + image.getImageUrl());
                // The callback sets the bitmap only while the ImageView itself is VISIBLE.
                query.id(R.id.img_poster).image(image.getImageUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                        AdLog.e(TAG, "renderAdUi callback: " + url);
                        if (iv.getVisibility() == View.VISIBLE) {
                            iv.setImageBitmap(bm);
                        }
                    }
                });
            }
        }
        // Cleared before binding so that completion from an earlier showing cannot trigger
        // handleDownloadedApp on the first click.
        downloadComplete = false;
        bindInteraction(interactionNativeAd, adConfigData, fromId);
        // Close hides the view and drops the poster reference. It then reports, notifies the
        // listener and releases the cache.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedInterstitialAdView.this.setVisibility(GONE);
                if (null != posterView) {
                    posterView = null;
                }
                AdReporter.reportAdClose(getContext(), adConfigData, fromId);
                if (listener != null) {
                    listener.onAdClose();
                }
                AdCacheManager.getInstance(getContext()).release();
                // Cleared before teardown so that a finish arriving after close does not report
                // stage 2.
                reportDownloadStart = false;
                onDestroy();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Removes the listeners and drops the view references. It resets wasDownloading and
     * downloadComplete, empties and detaches the view, and releases the shared ad cache.
     */
    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy");
        if (posterView != null) {
            posterView.setOnClickListener(null);
            posterView = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        wasDownloading = false;
        downloadComplete = false;
        this.removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        AdCacheManager.getInstance(getContext()).release();
    }

}
