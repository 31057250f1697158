/*
 * Hosts a widget created by DrawWidgetFactory inside a news card and builds it lazily, once the
 * card has been both resumed and attached to a window. onAttachedToWindow and onResumeV2 each call
 * createDrawWidgetIfNeed, so whichever of the two comes last performs the build. buildDrawWidget
 * gathers ad and channel settings, creates the widget and adds its view to the card's content
 * container. Pause, resume and destroy are forwarded to the widget once it exists.
 */
package com.smart.system.infostream.ui.newscard.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.databinding.PrireRaNewsCardDrawVideoBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.DrawWidgetParams;
import com.smart.system.infostream.module.draw.IDrawWidget;
import com.smart.system.infostream.module.draw.helper.DrawWidgetFactory;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.ui.NewsCardParams;

public class DrawVideoCardView extends AbsNewsCardView {
    private PrireRaNewsCardDrawVideoBinding mBinding;

    /**
     * Null until buildDrawWidget runs, and null again after destroy; a null value lets
     * createDrawWidgetIfNeed treat the widget as not yet built.
     */
    @Nullable
    private IDrawWidget mIDrawWidget;
    /**
     * Set on the first onResumeV2 and never cleared, so attaching the card before any resume does
     * not build the widget.
     */
    private boolean mOnResumeCalled = false;

    public DrawVideoCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams params) {
        super(context, multiChannel, params);
        mBinding = PrireRaNewsCardDrawVideoBinding.inflate(LayoutInflater.from(context), this);
    }

    private IDrawWidget buildDrawWidget() {
        FullscreenVideoConfigBean configBean = InfoStreamManager.getConfig().getFullscreenVideoConfigBean();

        DrawVideoRulesConfigBean infoConfig = PrireRaStream.getInfoGlobalSettings().getDrawVideoConfigBean();
        // The same suffixed position id is passed to setFrom and, prefixed with drawAd_, to
        // setDrawAdPosId.
        String bgPosId = mMultiChannel.getPositionId() + "_jijiaxiaoshipin";
        ChannelBean channelBean = mMultiChannel.getFirstChannel();

        // The rules come from the global settings when present, otherwise from the
        // InfoStreamManager config.
        DrawWidgetConfigBean drawWidgetConfigBean = new DrawWidgetConfigBean(infoConfig != null ? infoConfig : InfoStreamManager.getConfig().getDrawVideoRulesConfigBean())
                .setBottomAdId(configBean.getBottomAdId()) // 底部广告
                .setPortBarrageAdId(configBean.getBarrageAdId()) // 竖屏飘屏广告
                .setLandBarrageAdId(configBean.getLandBarrageAdId()) // 横屏飘屏广告
                .setDrawAdId(configBean.getDrawAdId())
                .setDrawAdPosId(String.format("drawAd_%s", bgPosId))
                .setRollAdId(configBean.getRollAdId()) // 滚动广告
                .setFrom(bgPosId)
                .setCpId(channelBean.getCpId())
                .setCpChannelId(channelBean.getSdkChannelId())
                .setChannelId(channelBean.getId())
                .setShowBackButton(false);

        DrawWidgetParams params = new DrawWidgetParams()
                .setUseViewImpl(true)
                .setFirstItemClickToEnter(false) // 首个item点击进入全屏模式
                .setLoadMoreEnabled(true) // 滑动到底部自动加载下一页数据
                .setSwipeEnterOrExitEnabled(false) // 是否支持上下滑动进入全屏或退出全屏
                .setDrawWidgetConfigBean(drawWidgetConfigBean)
                .setLoadDataEnteringPage(true);

        // The widget's view is added to contentContainer with WRAP_CONTENT in both directions, and
        // the widget is then stored so later calls skip rebuilding.
        IDrawWidget iDrawWidget = DrawWidgetFactory.createDraw(getContext(), params);
        View iDrawWidgetView = iDrawWidget.getView();
        mBinding.contentContainer.addView(iDrawWidgetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mIDrawWidget = iDrawWidget;
        return iDrawWidget;
    }

    /**
     * Each guard logs its reason and returns early. The widget is built only when the card has
     * been resumed at least once, is resumed now, has no widget yet, has an Activity context and
     * is attached to a window.
     */
    private void createDrawWidgetIfNeed() {
        if (!mOnResumeCalled) {
            DebugLogUtil.d(TAG, "createDrawWidgetIfNeed show not called");
            return;
        }

        if (!isResumed()) {
            DebugLogUtil.d(TAG, "createDrawWidgetIfNeed 不在前台显示, 不加载");
            return;
        }

        if (mIDrawWidget != null) {
            DebugLogUtil.d(TAG, "createDrawWidgetIfNeed mIDrawWidget added");
            return;
        }

        if (!(getContext() instanceof Activity)) {
            DebugLogUtil.d(TAG, "createDrawWidgetIfNeed ctx is not Activity");
            return;
        }

        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createDrawWidgetIfNeed view is not AttachedToWindow");
            return;
        }

        buildDrawWidget();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field after destroying the widget lets a later resume, while the card is
        // attached, build a fresh one.
        if (mIDrawWidget != null) {
            mIDrawWidget.destroy();
            mIDrawWidget = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createDrawWidgetIfNeed();
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();

        if (mIDrawWidget != null) {
            mIDrawWidget.pause();
        }
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        mOnResumeCalled = true;

        createDrawWidgetIfNeed();

        // Resume runs after the possible build, so a widget created during this same call is
        // resumed as well.
        if (mIDrawWidget != null) {
            mIDrawWidget.resume();
        }
    }
}
