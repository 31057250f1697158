package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdDrawBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;

import java.util.ArrayList;

/**
 * Full-screen native ad shown as one page of the draw (vertical video) widget: the ad video, or
 * its image over a blurred copy, with title, source and action button at the bottom.
 */
public class DrawAdView extends AbsNativeAdView {
    private PrireRaNativeAdDrawBinding mBinding;

    public DrawAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void fillAdData(AdSdkNativeAd adData) {
        super.fillAdData(adData);
        ViewGroup thirdPartyAdContainer = adData.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (thirdPartyAdContainer != null) {
            thirdPartyAdContainer.setClipChildren(false);
            inflate(thirdPartyAdContainer);
            addView(thirdPartyAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            inflate(this);
        }
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_draw)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.btnPerms.getId())
                .setPrivacyId(mBinding.btnPrivacyPolicy.getId())
                .setFunctionId(mBinding.btnFunction.getId())
                .setAppVersionId(mBinding.tvAppVer.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId())
                .callToActionId(mBinding.btnAction.getId());

        mBinding.tvTitle.setText(getTitle(adData));
        mBinding.tvAuthor.setText(adData.getAppNameOrBrandName());
        String iconUrl = adData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadUtil.with(getContext()).load(iconUrl).into(mBinding.comBoxAvatar);
        }

        View videoView = adData.getVideoView();
        // Video and image are exclusive: the thumbnail shows only without a video view.
        if (videoView == null) {
            mBinding.videoViewContainer.setVisibility(View.GONE);
            mBinding.ivThumb.setVisibility(View.VISIBLE);
            String imageUrl = CommonUtils.getListIndex(adData.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0, 0.99f});
        } else {
            mBinding.videoViewContainer.setVisibility(View.VISIBLE);
            mBinding.ivThumb.setVisibility(View.GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (adData.isAppDownload()) {
            mBinding.btnAction.setText("立即下载");
            mBinding.comBoxDownDetail.setVisibility(View.VISIBLE);
            mBinding.tvAppPublisher.setText(adData.getAppPublisher());
            mBinding.tvAppVer.setText(adData.getAppVersion());
        } else {
            mBinding.btnAction.setText("查看详情");
            mBinding.comBoxDownDetail.setVisibility(View.GONE);
        }

        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mBinding.btnAction);
        clickViewList.add(mBinding.adView);
        clickViewList.add(mBinding.tvTitle);
        clickViewList.add(mBinding.ivThumb);
        clickViewList.add(mBinding.bottomArea);
        adData.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(),
                clickViewList, creativeViewList, viewBinderBuilder.build());
    }

    private void inflate(ViewGroup adRootView) {
        if (mBinding == null) {
            mBinding = PrireRaNativeAdDrawBinding.inflate(LayoutInflater.from(getContext()), adRootView, true);
            mBinding.btnDebug.setVisibility(View.GONE);
        } else if (mBinding.getRoot().getParent() != adRootView) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            adRootView.addView(mBinding.getRoot());
        }
    }
}
