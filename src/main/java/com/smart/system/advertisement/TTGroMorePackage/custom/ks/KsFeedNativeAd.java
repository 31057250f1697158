/*
 * Adapts a KsNativeAd into a self-rendered MediationCustomNativeAd. The constructor copies text,
 * icon, rating, package name, an optional logo URL, app details and image data into the mediation
 * fields, and maps the ad's interaction and material types onto other codes. It also attaches a
 * video listener that relays play events. registerView() binds the host's views to the ad with an
 * interaction listener that relays clicks and impressions, and that listener installs a dislike
 * dialog callback on each impression. The lifecycle overrides only log and defer to the
 * superclass.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.AdLog;

public class KsFeedNativeAd extends MediationCustomNativeAd {

    private static final String TAG = "KsFeedNativeAd";

    private KsNativeAd mKsNativeAd;
    private Context mContext;

    /**
     * The ad must be non-null, because the constructor calls its getters right away.
     */
    public KsFeedNativeAd(Context context, KsNativeAd ksFeedAd) {
        AdLog.v(TAG, "KsFeedNativeAd init");
        this.mKsNativeAd = ksFeedAd;
        this.mContext = context;

        setActionText(ksFeedAd.getActionDescription());
        setDescription(ksFeedAd.getAdDescription());

        setIconUrl(ksFeedAd.getAppIconUrl());
        // The source falls back from the app name to the product name to an empty string. For
        // example, an empty app name with product name "X" gives "X".
        setSource(!TextUtils.isEmpty(mKsNativeAd.getAppName()) ? ksFeedAd.getAppName() : (!TextUtils.isEmpty(ksFeedAd.getProductName()) ? ksFeedAd.getProductName() : ""));
        setTitle(ksFeedAd.getAdSource());
        setExpressAd(false);
        setStarRating(ksFeedAd.getAppScore());

        Map<String, Object> extra = new HashMap<>();
        if (mKsNativeAd != null) {
            // The extra map gets the key adLogUrl only when getAdSourceLogoUrl(1) returns
            // non-null. Otherwise an empty map is still set.
            if (mKsNativeAd.getAdSourceLogoUrl(1) != null) {
                extra.put("adLogUrl", mKsNativeAd.getAdSourceLogoUrl(1));
            }
        }
        setMediaExtraInfo(extra);

        // Interaction type 1 maps to 4 and also fills a MediationNativeAdAppInfo from the ad's app
        // fields. Type 2 maps to 3, and any other value maps to -1.
        if (ksFeedAd.getInteractionType() == 1) {
            setInteractionType(4);
            MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
            appInfo.setAppName(ksFeedAd.getAppName());
            appInfo.setFunctionDescUrl(ksFeedAd.getIntroductionInfoUrl());
            appInfo.setPermissionsUrl(ksFeedAd.getPermissionInfoUrl());
            appInfo.setPrivacyAgreement(ksFeedAd.getAppPrivacyUrl());
            appInfo.setVersionName(ksFeedAd.getAppVersion());
            appInfo.setAppName(ksFeedAd.getAppName());
            appInfo.setAuthorName(ksFeedAd.getCorporationName());
            setNativeAdAppInfo(appInfo);
        } else if (ksFeedAd.getInteractionType() == 2) {
            setInteractionType(3);
        } else {
            setInteractionType(-1);
        }

        // 图片
        if (ksFeedAd.getMaterialType() == 1) {
            // Material type 1 uses image mode 5. It takes the video cover image, or else the first
            // image in the list if that is non-null. URL and size are set only when one of these
            // exists.
            setAdImageMode(5);
            KsImage image = ksFeedAd.getVideoCoverImage();
            if (image == null && ksFeedAd.getImageList() != null && !ksFeedAd.getImageList().isEmpty() && ksFeedAd.getImageList().get(0) != null) {
                image = ksFeedAd.getImageList().get(0);
            }
            if (image != null) {
                setImageUrl(image.getImageUrl());
                setImageHeight(image.getHeight());
                setImageWidth(image.getWidth());
            }
        } else if (ksFeedAd.getMaterialType() == 3) {
            // Mode 4 is set only for a non-empty list, and every image's URL is collected in list
            // order. A null or empty list sets neither mode nor images.
            if (ksFeedAd.getImageList() != null && ksFeedAd.getImageList().size() > 0) {
                setAdImageMode(4);
                List<String> imageUrlList = new ArrayList<>();
                for (KsImage image : ksFeedAd.getImageList()) {
                    imageUrlList.add(image.getImageUrl());
                }
                setImageList(imageUrlList);
            }
        } else if (ksFeedAd.getMaterialType() == 2) {
            // Material type 2 uses only the first image, and mode 3 is set only when that image
            // exists.
            if (ksFeedAd.getImageList() != null && !ksFeedAd.getImageList().isEmpty() && ksFeedAd.getImageList().get(0) != null) {
                setAdImageMode(3);
                KsImage image = ksFeedAd.getImageList().get(0);
                setImageUrl(image.getImageUrl());
                setImageHeight(image.getHeight());
                setImageWidth(image.getWidth());
            }
        } else {
            // Any material type other than 1, 2 or 3 gets mode -1.
            setAdImageMode(-1);
        }

        setPackageName(ksFeedAd.getAppPackageName());

        // Field initializers run before the constructor body, so mVideoPlayListener is already
        // built here. Play events can reach the mediation from construction on.
        mKsNativeAd.setVideoPlayListener(mVideoPlayListener);

    }

    @Override
    public View getVideoView() {
        // When isUseCustomVideo() is true and the ad has a non-empty video URL, no view is
        // returned at all.
        if (isUseCustomVideo() && mKsNativeAd != null && (!TextUtils.isEmpty(mKsNativeAd.getVideoUrl()))) {
            return null;
        }
        if (mKsNativeAd != null) {
            KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
            // Each call builds a fresh config with sound off and asks the ad for a new video view.
            // The method returns null if the ad gives none.
            config.setVideoSoundEnable(false);
            View videoView = mKsNativeAd.getVideoView(mContext, config);
            AdLog.e(TAG, "KsFeedNativeAd init:" + (videoView != null));
            if (videoView != null) {
                return videoView;
            }
        }
        return null;
    }

    @Override
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() {
        // Each call returns a new reporter whose report methods only log, and whose getVideoUrl
        // gives null.
        return new TTFeedAd.CustomizeVideo() {
            @Override
            public String getVideoUrl() {
                return null;
            }

            @Override
            public void reportVideoAutoStart() {
                AdLog.v(TAG, "reportVideoAutoStart");
            }

            @Override
            public void reportVideoBreak(long l) {
                AdLog.v(TAG, "reportVideoBreak");
            }

            @Override
            public void reportVideoContinue(long l) {
                AdLog.v(TAG, "reportVideoContinue");
            }

            @Override
            public void reportVideoError(long l, int i, int i1) {
                AdLog.v(TAG, "reportVideoError");
            }

            @Override
            public void reportVideoFinish() {
                AdLog.v(TAG, "reportVideoFinish");
            }

            @Override
            public void reportVideoPause(long l) {
                AdLog.v(TAG, "reportVideoPause");
            }

            @Override
            public void reportVideoStart() {
                AdLog.v(TAG, "reportVideoStart");
            }

            @Override
            public void reportVideoStartError(int i, int i1) {
                AdLog.v(TAG, "reportVideoStartError");
            }
        };
    }

    @Override
    public String getVideoUrl() {
        //获取视频播报地址
        return "video url";
    }

    /**
     * Relays start, pause, resume and completion one-to-one and ignores the ready event. For
     * errors it forwards the code with a null message, and the extra value appears only in the
     * log.
     */
    KsNativeAd.VideoPlayListener mVideoPlayListener = new KsNativeAd.VideoPlayListener() {
        @Override
        public void onVideoPlayStart() {
            AdLog.e(TAG, "onVideoStart");
            callVideoStart();
        }

        @Override
        public void onVideoPlayPause() {
            AdLog.e(TAG, "onVideoPause");
            callVideoPause();
        }

        @Override
        public void onVideoPlayResume() {
            AdLog.e(TAG, "onVideoResume");
            callVideoResume();
        }

        @Override
        public void onVideoPlayComplete() {
            AdLog.e(TAG, "onVideoCompleted");
            callVideoCompleted();
        }

        @Override
        public void onVideoPlayError(int errorCode, int extra) {
            AdLog.v(TAG, "onVideoError errorCode = " + errorCode + " errorMessage = " + extra);
            callVideoError(errorCode, null);
        }

        @Override
        public void onVideoPlayReady() {

        }
    };

    //广告见面监听
    KsNativeAd.AdInteractionListener mAdInteractionListener = new KsNativeAd.AdInteractionListener() {
        // Used only by registerView(). A click on any registered view reaches callAdClick()
        // through this method.
        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            AdLog.e(TAG, "onADClicked");
            callAdClick();
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            AdLog.e(TAG, "onADExposed");
            callAdShow();
            // A dislike dialog callback exists only after an impression, and each impression
            // replaces it with a new one. The dislike it returns ignores the callback handed to
            // it, and showing it only reports callDislikeShow().
            setDislikeDialogCallBack(new MediationCustomNativeDislikeDialog() {
                @Override
                public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                    return new MediationAdDislike() {
                        @Override
                        public void setDislikeCallback(IMediationDislikeCallback iMediationDislikeCallback) {

                        }

                        @Override
                        public void showDislikeDialog() {
                            callDislikeShow();
                        }
                    };
                }

                @Override
                public void dislikeClick(String s, Map<String, Object> map) {

                }
            });
        }

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            return false;
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }
    };


    @Override
    public boolean hasDislike() {
        AdLog.v(TAG, "hasDislike");
        // Answers false on every call, whatever onAdShow has installed.
        return false;
    }

    @Override
    public void onDestroy() {
        // This and the pause and resume overrides only log before calling the superclass. The
        // KsNativeAd itself gets no lifecycle call here.
        AdLog.v(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdLog.v(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        AdLog.v(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void registerView(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> closeViews, MediationViewBinder mediationViewBinder) {
        AdLog.e(TAG, "registerView。。。。");
        //广告点击的view
        if (clickViews != null) {
            // The creative views are appended to the caller's own click list, so that list is
            // changed and both kinds of view register as clickable. Close views and the view
            // binder are not used.
            clickViews.addAll(creativeViews);
        }
        //注册原声和ks自渲染view
        if (mKsNativeAd != null) {
            // With a null ad nothing is registered, and no click or impression events arrive.
            mKsNativeAd.registerViewForInteraction(activity, viewGroup, clickViews, mAdInteractionListener);
        }
    }

    /**
     * Detaches the view from its parent only when that parent is a ViewGroup. A null view or any
     * other parent leaves things as they are, and any exception is printed instead of thrown.
     */
    public void removeSelfFromParent(View view) {
        try {
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup group = ((ViewGroup) parent);
                    group.removeView(view);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
