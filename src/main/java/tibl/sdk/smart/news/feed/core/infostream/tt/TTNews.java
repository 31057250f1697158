/*
 * Embeds a single-tab news feed widget from the content SDK, scoped to the channel category from
 * mChannel, into the host Activity and reports its request, video, item-click and ad callbacks as
 * StatsAgent events. initDPWidgetFragment runs the superclass setup, builds the widget through
 * DPHolder with a news listener and an ad listener, then swaps the widget's fragment into
 * mContentCntr. Every reported event uses the same "smart_info_tt_news_" names and the same four
 * channel fields as TTGridVideo, so stats from both page types are collected under shared keys.
 * onDestroy releases the widget.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.module.content.feed.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;

/**
 * Content wrapper for the news list page; initDPWidgetFragment creates and attaches the widget and
 * onDestroy releases it.
 */
public class TTNews extends TTContentWrapper {
    /**
     * Null until initNewsWidget runs from initDPWidgetFragment, which is why onDestroy checks it.
     */
    private IDPWidget mIDPWidget;
    private static final String TAG = "CsjNewsContent";

    public TTNews(Activity host, TTNewsCardView newsCardView) {
        super(host, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity host) {
        super.initDPWidgetFragment(host);
        // Built before the transaction because the fragment handed to replace comes from this
        // widget.
        initNewsWidget();
        //FragmentActivity使用support包的Fragment，其他Activity使用app包的Fragment
        if (host instanceof FragmentActivity) {
            ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // The framework FragmentManager needs the framework Fragment from getFragment2.
            // commitAllowingStateLoss commits even after state is saved, at the risk of the change
            // being dropped on restore.
            host.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are always left unhandled here.
        return false;
    }

    /**
     * 初始化自定义资讯组件
     */
    private void initNewsWidget() {
        // Unlike the grid widget, this one is limited to one channel category, the SDK channel id
        // of mChannel, and shows the refresh animation. The built widget is kept for onDestroy.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        // Success hides the error view before the stats are sent.
                        mErrorView.setGone();
                        // ret "1" marks a successful request, and reqNum is the list size from
                        // CommonUtils.getListSize, so 8 returned items give reqNum 8.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName())
								.append("ret", "1")
								.append("reqNum", CommonUtils.getListSize(data)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
                        // The error view is also hidden when the request fails.
                        mErrorView.setGone();
                        // Shares the event name with success; failure is told apart by ret "0",
                        // with reqNum fixed at "0".
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName())
								.append("ret", "0")
								.append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Each new request clears any error view still showing.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Counts each video play in the feed with the channel fields.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> extra, @Nullable IDPNativeData data) {
                        // Favor and like only log; extra and data are nullable, so the log may
                        // show null.
                        DebugLogUtil.d(TAG, "onDPNewsFavor data = " + data);
                    }

                    @Override
                    public void onDPNewsLike(@Nullable Map<String, Object> extra, @Nullable IDPNativeData data) {
                        DebugLogUtil.d(TAG, "onDPNewsLike data = " + data);
                    }

                    @Override
                    public void onDPNewsItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
                        // Each news item click is counted under the item-click event shared with
                        // the grid page.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> map) {
                        // Entering and leaving a detail page is logged but not reported.
                        DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                    }

                    @Override
                    public void onDPNewsScrollTop(@Nullable Map<String, Object> extra) {
                        DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                    }
                })
                .adListener(new IDPAdListener() {
                    //在这里回调广告事件
                    @Override
                    public void onDPAdRequest(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int errCode, String errMsg, Map<String, Object> extraInfo) {
                        // Unlike the grid page, the log here also includes the error code.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extraInfo + ", i:" + errCode);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
                        // Only ad show, click and play-start send stats; the other ad callbacks
                        // just log.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
                        // Ad clicks carry the same channel fields as ad shows.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
                        // Sent when an ad video starts; later playback states are only logged.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
								.append("posId", mChannel.getPositionId())
								.append("cpKey", mChannel.getCpKey())
								.append("sdkChannel", mChannel.getSdkChannelId())
								.append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + extraInfo);

                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + extraInfo);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            // Frees the widget created in initNewsWidget.
            mIDPWidget.destroy();
        }
    }

}
