/*
 * Builds a GroMore custom draw ad from one Baidu native response. The constructor copies the
 * response's app info, text and image fields into the mediation setters and prepares a portrait
 * video view whose listener turns playback events into video callbacks. registerView then binds
 * that view for interaction: exposure starts playback and reports the show, clicks report a click,
 * and the download window pauses and resumes the video. The lifecycle hooks log on ThreadHelper
 * tasks, and onDestroy also drops the response so that a later registerView binds nothing.
 * getVideoView hands out the same view that registerView binds.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.bmob;

import threading.ThreadHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;

import java.util.List;

import log.AdLog;

/**
 * Adapts one Baidu NativeResponse to a GroMore custom draw ad. It copies the text, images and app
 * info into the mediation fields and wraps the response in a portrait video view that forwards
 * playback events.
 */
public class BmobNativeDrawAd extends MediationCustomDrawAd {
    private static final String TAG = "BmobNativeDrawAd";
    private String VIEW_TAG = "view_tag";
    private boolean mBindToCustomView = true; //是否绑定在自定义view上
    private AdSlot mAdSlot;
    private View mView;
    private Context mContext;
    /**
     * Read by the constructor and registerView; set to null by the onDestroy task, after which
     * registerView skips all binding.
     */
    private NativeResponse mNativeUnifiedADData;
    /**
     * Created once in the constructor and never replaced, so getVideoView and registerView always
     * act on the same instance.
     */
    private FeedPortraitVideoView mFeedVideoView;
    private int mWidth;
    private int mHeight;

    /**
     * The response must be an XAdNativeResponse, or the cast when the video view is bound throws
     * ClassCastException.
     */
    public BmobNativeDrawAd(Context context, NativeResponse nativeADDataRef, AdSlot slot) {

        this.mContext = context;
        this.mNativeUnifiedADData = nativeADDataRef;
        this.mAdSlot = slot;

        //广告app信息
        MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
        // The brand name fills both the app name here and the ad source below.
        appInfo.setAppName(nativeADDataRef.getBrandName());
        appInfo.setPackageSizeBytes(nativeADDataRef.getAppSize());
        appInfo.setPermissionsUrl(nativeADDataRef.getAppPermissionLink());
        appInfo.setPrivacyAgreement(nativeADDataRef.getAppPrivacyLink());
        appInfo.setFunctionDescUrl(nativeADDataRef.getAppFunctionLink());
        appInfo.setVersionName(nativeADDataRef.getAppVersion());
        setNativeAdAppInfo(appInfo);

        setTitle(mNativeUnifiedADData.getTitle()); //广告标题
        setDescription(mNativeUnifiedADData.getDesc());//广告短描述
        setActionText(mNativeUnifiedADData.getActButtonString());// 广告交互类型文案

        setIconUrl(mNativeUnifiedADData.getIconUrl());//广告icon url
        setImageUrl(mNativeUnifiedADData.getImageUrl());
        // The image size is taken from the response's container width and height.
        setImageWidth(mNativeUnifiedADData.getContainerWidth());
        setImageHeight(mNativeUnifiedADData.getContainerHeight());
        setImageList(mNativeUnifiedADData.getMultiPicUrls());//广告多图地址
        setExpressAd(false);//是否是模板广告
        setSource(mNativeUnifiedADData.getBrandName());//广告来源
        AdLog.e(TAG, "BmobNativeDrawAd..type" + mNativeUnifiedADData.getStyleType());
        // The image mode is fixed at 5 whatever style type was logged above.
        setAdImageMode(5);//设置广告图片类型
        // Only action type 2 maps to 4; every other value, including unknown ones, maps to 3.
        if (nativeADDataRef.getAdActionType() == 2) {//是否是下载类广告
            setInteractionType(4);
        } else {
            setInteractionType(3);
        }
        mFeedVideoView = new FeedPortraitVideoView(context);
        // The video plays with sound unless the Baidu view is changed elsewhere.
        mFeedVideoView.setVideoMute(false);
        mFeedVideoView.setUseDownloadFrame(true);
        mFeedVideoView.setShowProgress(true);
        // A 1 dp progress bar is drawn, with a white bar on a black background.
        mFeedVideoView.setProgressBackgroundColor(Color.BLACK);
        mFeedVideoView.setProgressBarColor(Color.WHITE);
        mFeedVideoView.setProgressHeightInDp(1);
        //设置视频广告监听器，全部回调都将回传到IFeedPortraitListener对象中
        mFeedVideoView.setFeedPortraitListener(new IFeedPortraitListener() {

            @Override
            public void playRenderingStart() {
                AdLog.e(TAG, "playRenderingStart==");
                // The video-start callback fires when rendering begins, not when play() is called.
                callVideoStart();
            }

            /**
             * 视频播放失败，当广告为视频广告时，可以回传次广告。
             */
            @Override
            public void playError() {
                AdLog.e(TAG, "playError==");
                // The callback carries no error detail, so code 0 and a fixed message are always
                // reported.
                callVideoError(0, "playError");
            }

            /**
             * 视频播放完成，当广告为视频广告时，可以回传次广告。
             */
            @Override
            public void playCompletion() {
                AdLog.e(TAG, "playCompletion==");
                // Completion is reported once per completion event the Baidu view raises, with no
                // de-duplication here.
                callVideoCompleted();
            }

            // This is only logged; pauses are forwarded from playPause instead.
            @Override
            public void pauseBtnClick() {
                // 全屏的时候，如果点击了暂停按钮，回传该消息
                Log.i(TAG, "pauseBtnClick");
            }

            @Override
            public void playPause() {
                AdLog.e(TAG, "playPause==");
                // Pauses raised by the download window listener below also come through here.
                callVideoPause();

            }


            @Override
            public void playResume() {
                AdLog.e(TAG, "playResume==");
                callVideoResume();
            }
        });
        mFeedVideoView.setAdData((XAdNativeResponse) mNativeUnifiedADData);
    }


    @Override
    public View getVideoView() {
        // Returns the view built in the constructor, so it is never null, even before registerView
        // or after onDestroy.
        return mFeedVideoView;
    }

    @Override
    public void onDestroy() {
        // The superclass hook runs first; clearing the response is then handed to
        // ThreadHelper.runTask.
        super.onDestroy();
        ThreadHelper.runTask(new Runnable() {
            @Override
            public void run() {
                AdLog.e(TAG, "onDestroy");
                if (mNativeUnifiedADData != null) {
                    mNativeUnifiedADData = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The posted task only logs; this class pauses the video only when the download window
        // opens.
        ThreadHelper.postTask(new Runnable() {
            @Override
            public void run() {
                AdLog.e(TAG, "onPause");
                if (mNativeUnifiedADData != null) {
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The posted task only logs; the video resumes only when the download window closes.
        ThreadHelper.postTask(new Runnable() {
            @Override
            public void run() {
                AdLog.e(TAG, "onResume");
                if (mNativeUnifiedADData != null) {
                }
            }
        });
    }

    @Override
    public void registerView(Activity activity, ViewGroup parentView, List<View> clickViews, List<View> creativeViews, List<View> dislikeViews, MediationViewBinder mediationViewBinder) {
        AdLog.e(TAG, "registerView");
        // The video view is appended to the caller's list, so the list must be mutable. A null
        // list skips only the append, not the binding.
        if (clickViews != null) {
            clickViews.add(mFeedVideoView);
        }

        if (mNativeUnifiedADData != null) {
            // The video view serves as the ad container and, when clickViews is given, as one of
            // the click views too.
            mNativeUnifiedADData.registerViewForInteraction(mFeedVideoView, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    AdLog.e(TAG, "onADExposed==");
                    // Playback starts only once the ad is exposed, so the video never plays before
                    // it is shown.
                    mFeedVideoView.play();
                    callAdShow();
                }

                @Override
                public void onADExposureFailed(int i) {
                    // A failed exposure is only logged, so no mediation callback fires and the
                    // video is not started.
                    AdLog.e(TAG, "onADExposureFailed==");
                }

                @Override
                public void onAdClick() {
                    AdLog.e(TAG, "onAdClick==");
                    // Ordinary clicks and union clicks both go to callAdClick, so the mediation
                    // layer cannot tell them apart.
                    callAdClick();
                }

                @Override
                public void onAdUnionClick() {
                    AdLog.e(TAG, "onAdUnionClick==");
                    callAdClick();
                }

                @Override
                public void onADStatusChanged() {

                }
            });


            // This listener is set only when the response is still held, the same condition as the
            // interaction binding above.
            mNativeUnifiedADData.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
                @Override
                public void onADPermissionShow() {
                    Log.i(TAG, "onADPermissionShow: ");
                }

                @Override
                public void onADPermissionClose() {
                    Log.i(TAG, "onADPermissionClose: ");
                }

                @Override
                public void adDownloadWindowShow() {
                    Log.i(TAG, "adDownloadWindowShow: ");
                    // Playback stops while the download window covers the ad, which should raise
                    // playPause and so callVideoPause.
                    mFeedVideoView.pause();
                }

                @Override
                public void adDownloadWindowClose() {
                    Log.i(TAG, "adDownloadWindowClose: ");
                    // Closing the window resumes the same view, which should raise playResume and
                    // so callVideoResume.
                    mFeedVideoView.resume();
                }

                @Override
                public void onADPrivacyClick() {
                    Log.i(TAG, "onADPrivacyClick: ");
                }

                @Override
                public void onADFunctionClick() {
                    Log.i(TAG, "onADFunctionClick: ");
                }
            });
        }
    }


}
