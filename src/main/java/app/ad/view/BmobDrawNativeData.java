/*
 * Wraps one native ad response from the ad SDK in the app's shared ad data model and plays its
 * video in a FeedPortraitVideoView. bind copies the response's text, images, sizes and compliance
 * details into the base fields, picks a display style, and builds the video view. It returns false
 * when no style could be picked. registerViewForInteraction must come after bind, because it
 * registers the video view and partner ad that bind stored. Exposure starts playback and reports,
 * clicks report and notify both listeners, and the SDK download window pauses and resumes the
 * video; closing or destroying stops the video and drops the feed listener.
 */
package app.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import com.smart.system.commonlib.CommonUtils;
import ad.stat.AdReporter;
import log.AdLog;

import java.util.List;

public class BmobDrawNativeData extends AdBaseData<NativeResponse> {

    /**
     * Feed listener passed to bind; it is set to null on close, destroy and screen failure, and
     * every callback null-checks it, so callbacks that arrive later skip it.
     */
    private JJAdManager.FeedAdEventListener adListener;

    /**
     * Needs setPartnerAd to have run first, because the cast below assumes the stored response is
     * an XAdNativeResponse; another NativeResponse implementation would throw ClassCastException
     * here.
     */
    private void initVideoView(Context context){
        final FeedPortraitVideoView videoView = new FeedPortraitVideoView(context);
        videoView.setVideoMute(false);
        videoView.setUseDownloadFrame(true);
        videoView.setShowProgress(true);
        videoView.setProgressBackgroundColor(Color.BLACK);
        videoView.setProgressBarColor(Color.WHITE);
        videoView.setProgressHeightInDp(1);
        // These callbacks only log; playback is started, paused and resumed from the exposure and
        // download-window callbacks in registerInteraction.
        videoView.setFeedPortraitListener(new IFeedPortraitListener() {
            @Override
            public void pauseBtnClick() {
                Log.i("BmobDrawNativeData","pauseBtnClick");
            }

            @Override
            public void playCompletion() {
                AdLog.e("BmobDrawNativeData", "playCompletion==");
            }

            @Override
            public void playError() {
                AdLog.e("BmobDrawNativeData", "playError==");
            }

            @Override
            public void playPause() {
                AdLog.e("BmobDrawNativeData", "playPause==");
            }

            @Override
            public void playRenderingStart() {
                AdLog.e("BmobDrawNativeData", "playRenderingStart==");
            }

            @Override
            public void playResume() {
                AdLog.e("BmobDrawNativeData", "playResume==");
            }
        });
        videoView.setAdData((XAdNativeResponse) getPartnerAd());
        // Stored in the base class, so getVideoView returns this player in every later method that
        // casts it back to FeedPortraitVideoView.
        setVideoView(videoView);
    }

    /**
     * Maps the SDK action type onto the base value: 2 passes through as 2, and every other value,
     * including unknown ones, becomes 1.
     */
    private void updateActionType(NativeResponse response) {
        if (response.getAdActionType() == 2) {
            setActionType(2);
        } else {
            setActionType(1);// 此函数中，设置广告类型、
        }
    }

    /**
     * The style is chosen only from the configured ad style, with "5" as both the sole allowed
     * candidate and the default, plus the configured animation percentage; the response's own
     * fields are not read. bind treats a resulting getAdStyleType of -1 as failure, so
     * setmAdConfigData must run before this.
     */
    private void updateStyle(NativeResponse response) {
        setNativeAdStyleResult(NativeAdStyleUtils.pickDrawNativeAdStyle(getmAdConfigData().getAdStyle(),
                CommonUtils.listOf(new String[]{"5"}),
                "5",
                getmAdConfigData().getAnimPercent()));
        int type = getAdStyleType();
        AdLog.e("BmobDrawNativeData", "myType= " + type);
    }

    @Override
    public void closeAd() {
        // This calls this class's onDestory, so the video stop in the override also runs on
        // close.
        super.closeAd();
        onDestory();
        adListener=null;
    }

    @Override
    public int getDownloadStatus() {
        // Fixed -1 status together with false below: this class tracks no app download, and its
        // pause and resume download methods do nothing.
        return -1;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return false;
    }

    /**
     * Order matters: the config, partner ad and source id are stored first, because updateStyle
     * reads the config and initVideoView reads the partner ad. The method returns getAdStyleType()
     * != -1, so a config that yields no style returns false even though every field has been
     * filled.
     */
    public boolean bind(final Context context, final NativeResponse response, AdConfigData buf, String fromId, JJAdManager.FeedAdEventListener listener) {
        adListener=listener;
        setmAdConfigData(buf);
        setPartnerAd(response);
        setNetType("BMOB");
        setFromID(fromId);

        setTitle(response.getTitle());
        setDesc(response.getDesc());
        setIconUrl(response.getIconUrl());
        setSource(response.getBrandName());
        setDuration(response.getDuration());
        setVideoUrl(response.getVideoUrl());
        setSourcelogoUrl(response.getIconUrl());
        // Uses the SDK brand logo URL when the ad logo URL is null or empty.
        setAdLogoUrl(TextUtils.isEmpty(response.getAdLogoUrl()) ? response.getBaiduLogoUrl() : response.getAdLogoUrl());
        setNonWifiAutoPlay(response.isNonWifiAutoPlay());
        setAudoPlay(response.isAutoPlay());
        setBrandName(response.getBrandName());
        // Sizes are copied only when positive, so a zero or negative value from the SDK leaves the
        // base class value unchanged.
        if (response.getMainPicWidth() > 0) {
            setMainImageWidth(response.getMainPicWidth());
        }
        if (response.getMainPicHeight() > 0) {
            setMainImageHeight(response.getMainPicHeight());
        }
        if (response.getContainerHeight() > 0) {
            setVideoHeight(response.getContainerHeight());
        }
        if (response.getContainerWidth() > 0) {
            setVideoWidth(response.getContainerWidth());
        }
        setMultiPicUrls(response.getMultiPicUrls());
        // The main image is the image URL if present, otherwise the first multi-picture URL; if
        // both are empty, adImageUrl is left as it was.
        if (!TextUtils.isEmpty(response.getImageUrl())) {
            setAdImageUrl(response.getImageUrl());
        } else if (!CommonUtils.isEmptyList(response.getMultiPicUrls())) {
            setAdImageUrl(CommonUtils.getListItem(response.getMultiPicUrls(), 0));
        }

        updateStyle(response);
        updateActionType(response);
        JJComplianceInfo complianceInfo = new JJComplianceInfo();
        complianceInfo.setAppName(response.getBrandName());
        complianceInfo.setDeveloperName(response.getPublisher());
        complianceInfo.setPrivacyUr(response.getAppPrivacyLink());
        complianceInfo.setAppVersion(response.getAppVersion());
        complianceInfo.setFunctionDescUrl(response.getAppFunctionLink());
        complianceInfo.setPermissionUrl(response.getAppPermissionLink());
        setComplianceInfo(complianceInfo);
        // The SDK style type is stored as its decimal string, for example 28 becomes "28".
        setCp_ad_style("" + response.getStyleType());
        // Function flag is 1 when the response has no permission link and 0 when it has one.
        if (TextUtils.isEmpty(response.getAppPermissionLink())) {
            setCp_ad_function(1);
        } else {
            setCp_ad_function(0);
        }
        initVideoView(context);
        return getAdStyleType() != -1;
    }

    @Override
    public void destoryAddWhenScreenFailed() {
        super.destoryAddWhenScreenFailed();
        if (this.getVideoView() != null) {
            ((FeedPortraitVideoView)getVideoView()).stop();
        }
        adListener=null;
    }

    @Override
    public void pauseAppDownload() {

    }

    @Override
    public void registerViewForInteraction(Activity activity, View video, List<View> allClickableViews, List<View> adcreativeClickableViews, AdInteractionListener adInteractionListener, JJAdNativeBaseViewBinder binder) {
        super.registerViewForInteraction(activity,video,allClickableViews,adcreativeClickableViews,adInteractionListener,binder);
        registerInteraction(activity,video, allClickableViews,adcreativeClickableViews, adInteractionListener, binder);
    }

    @Override
    public void resumeAppDownload() {

    }

    @Override
    public void setAdLogoClick(View clickView) {
        super.setAdLogoClick(clickView);
    }

    /**
     * View.setOnClickListener replaces any listener already on the view, including one
     * super.setOnClick may have set; this listener only reports the click, and only when both the
     * config and the source id are non-null.
     */
    @Override
    public void setOnClick(final View view) {
        super.setOnClick(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.e("BmobDrawNativeData", "bmob ad click ->");
                if (mAdConfigData!=null&&getFromID()!=null){
                    AdReporter.reportAdClickSimple(view.getContext(),mAdConfigData,getFromID());
                }
            }
        });
    }

    @Override
    public void setmAdConfigData(AdConfigData mAdConfigData) {
        super.setmAdConfigData(mAdConfigData);
    }


    /**
     * Registers the video view stored by bind with the SDK as the ad view, together with both
     * clickable lists, then sets a download-window listener that controls playback.
     */
    private void registerInteraction(final Activity activity, View video, final List<View> allClickableViews, final List<View> adcreativeClickableViews, final AdInteractionListener adInteractionListener, final JJAdNativeBaseViewBinder binder){
        NativeResponse partnerAd = getPartnerAd();
        partnerAd.registerViewForInteraction(this.getVideoView(), allClickableViews,adcreativeClickableViews, new NativeResponse.AdInteractionListener() {

            @Override
            public void onAdUnionClick() {
                AdLog.e("BmobDrawNativeData", "onAdUnionClick==");
                AdLog.e("BmobDrawNativeData", "recyclerview feed click");
                AdReporter.reportAdClickSimple(activity.getApplicationContext(), getmAdConfigData(), getFromID());
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClick();
                }
                if (adListener!=null){
                    adListener.onAdClick();
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                AdLog.e("BmobDrawNativeData", "onADExposureFailed==");
            }

            @Override
            public void onADExposed() {
                AdLog.e("BmobDrawNativeData", "onADExposed==");
                ((FeedPortraitVideoView)getVideoView()).play();
                AdLog.e("BmobDrawNativeData", "recyclerview feed show");
                AdReporter.reportAdExposureNoStyle(activity.getApplicationContext(), getmAdConfigData(), getFromID(), "selfRenderingAd");
                BaseAdLoader.exposedPosIds.add(getmAdConfigData().partnerPosId);
                if (adInteractionListener != null) {
                    adInteractionListener.onAdExposure();
                }
                if (adListener!=null){
                    adListener.onADExposure();
                }
            }

            @Override
            public void onAdClick() {
                AdLog.e("BmobDrawNativeData", "onAdClick==");
                AdLog.e("BmobDrawNativeData", "recyclerview feed click");
                AdReporter.reportAdClickSimple(activity.getApplicationContext(), getmAdConfigData(), getFromID());
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClick();
                }
                if (adListener!=null){
                    adListener.onAdClick();
                }
            }

            @Override
            public void onADStatusChanged() {

            }
        });
        // Pauses the video while the SDK's download window is shown and resumes it on close; the
        // remaining callbacks only log.
        getPartnerAd().setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
            @Override
            public void adDownloadWindowClose() {
                Log.i("BmobDrawNativeData","adDownloadWindowClose: ");
                ((FeedPortraitVideoView)getVideoView()).resume();
            }

            @Override
            public void adDownloadWindowShow() {
                Log.i("BmobDrawNativeData","adDownloadWindowShow: ");
                ((FeedPortraitVideoView)getVideoView()).pause();

            }

            @Override
            public void onADFunctionClick() {
                Log.i("BmobDrawNativeData","onADFunctionClick: ");
            }

            @Override
            public void onADPermissionClose() {
                Log.i("BmobDrawNativeData","onADPermissionClose: ");
            }

            @Override
            public void onADPermissionShow() {
                Log.i("BmobDrawNativeData","onADPermissionShow: ");
            }

            @Override
            public void onADPrivacyClick() {
                Log.i("BmobDrawNativeData","onADPrivacyClick: ");

            }
        });

    }

    @Override
    public LinearLayout getRefinedActButton(Context context) {
        return super.getRefinedActButton(context);
    }

    @Override
    public AdConfigData getmAdConfigData() {
        return super.getmAdConfigData();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (this.getVideoView() != null) {
            ((FeedPortraitVideoView)getVideoView()).stop();
        }
        adListener=null;
    }
}
