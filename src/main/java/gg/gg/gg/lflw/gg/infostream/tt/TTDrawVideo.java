/*
 * Hosts the SDK's short-video draw feed inside a news card. initDPWidgetFragment runs the base
 * setup, builds the widget through DPHolder, and places the widget's fragment into mContentCntr,
 * picking the support or framework fragment by activity type. Listeners supplied at build time log
 * user and player events, count requests, plays and ad events in stats for mChannel, and forward
 * video completion to the host's PrireRaEventCallback. onBackPressed and onDestroy both depend on
 * the widget built during initDPWidgetFragment.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";

    /**
     * Null until initDrawWidget assigns it from DPHolder, so the back and destroy handlers check
     * it first.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1L;
    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        // Must come before the transaction below, which reads the fragment from the widget built
        // here.
        initDrawWidget();

        // 将 Fragment 绑定到指定容器
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // Plain activities get the framework fragment from getFragment2 on the platform
            // FragmentManager; AndroidX activities get getFragment on the support manager. Both
            // paths replace whatever fragment sits in mContentCntr and use
            // commitAllowingStateLoss, which does not throw after the activity state is saved.
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    private void initDrawWidget() {
        // The listeners are anonymous objects created at this call, so each build gets its own.
        // Only adOffset 0 and hideClose(false, null) are set here; no other draw parameters are
        // passed.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .hideClose(false, null)
                        .listener(new IDPDrawListener() {
                            /**
                             * 刷新结束
                             */
                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            /**
                             * 点赞
                             */
                            @Override
                            public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + data);
                            }

                            /**
                             * 评论
                             */
                            @Override
                            public void onDPClickComment(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
                            }

                            /**
                             * 点击作者名
                             */
                            @Override
                            public void onDPClickAuthorName(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);
                            }

                            /**
                             * 点击作者头像
                             */
                            @Override
                            public void onDPClickAvatar(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);
                            }

                            /**
                             * 视频切换的回调，带透传参数
                             */
                            @Override
                            public void onDPPageChange(int position, Map<String, Object> data) {
                                // Events without a data map are dropped before logging. The
                                // single-argument overload below logs the position alone.
                                if (data == null) {
                                    return;
                                }
                                DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + data);
                            }

                            /**
                             * 关闭回调
                             */
                            @Override
                            public void onDPClose() {
                                DebugLogUtil.d(TAG, "onDPClose");
                            }

                            /**
                             * 上报结果回调
                             */
                            @Override
                            public void onDPReportResult(boolean isSucceed) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                            }

                            /**
                             * 上报结果回调
                             */
                            @Override
                            public void onDPReportResult(boolean isSucceed, Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + data);
                            }

                            /**
                             * 短视频开始请求回调
                             */
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> data) {
                                // A new request hides the error view up front, and the success and
                                // failure handlers hide it again.
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                mErrorView.setGone();
                            }

                            /**
                             * 短视频请求成功回调
                             */
                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> data) {
                                // The error view is hidden before the request is counted with the
                                // list size from CommonUtils.getListSize.
                                mErrorView.setGone();
                                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                            }

                            /**
                             * 短视频请求失败回调
                             */
                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                                // Failures are counted as a request with 0 items; code and msg go
                                // only to the log.
                                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);
                                mErrorView.setGone();
                            }

                            /**
                             * 短视频某个视频切换的回调
                             */
                            @Override
                            public void onDPPageChange(int position) {
                                DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                            }

                            /**
                             * 视频播放器暂停事件
                             */
                            @Override
                            public void onDPVideoPause(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPVideoPause map = " + data);
                            }

                            /**
                             * 视频播放器继续播放事件
                             */
                            @Override
                            public void onDPVideoContinue(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + data);
                            }

                            /**
                             * 视频开始播放
                             */
                            @Override
                            public void onDPVideoPlay(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                                // Each play start is counted once for mChannel.
                                PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
                            }

                            /**
                             * 视频完成
                             */
                            @Override
                            public void onDPVideoCompletion(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
                                // The callback is looked up on every completion, so one registered
                                // after the widget was built is still used. A null callback means
                                // nothing is forwarded.
                                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (callback != null) {
                                    callback.onDPVideoCompletion();
                                }
                            }
                        })
                        .adListener(new IDPAdListener() {
                            /**
                             * 广告数据请求
                             */
                            @Override
                            public void onDPAdRequest(Map<String, Object> data) {
                                // Request, success, failure and no-fill ad events are only logged;
                                // none of them reaches stats.
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + data);
                            }

                            /**
                             * 广告数据请求成功
                             */
                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + data);
                            }

                            /**
                             * 广告数据请求失败
                             */
                            @Override
                            public void onDPAdRequestFail(int code, String msg, Map<String, Object> data) {
                                // Only the map is logged here; the code and msg arguments are
                                // dropped.
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + data);
                            }

                            /**
                             * 广告无填充
                             */
                            @Override
                            public void onDPAdFillFail(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + data);
                            }

                            /**
                             * 广告展示
                             */
                            @Override
                            public void onDPAdShow(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + data);
                                // Only ad_id goes to stats for show and play, under the "ttDrawAd"
                                // tag that TTDrawDrama's feed ads also use.
                                String adId = getValue(data, "ad_id");
                                PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                            }

                            /**
                             * 广告开始播放
                             */
                            @Override
                            public void onDPAdPlayStart(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + data);
                                String adId = getValue(data, "ad_id");
                                PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> data) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + data);
                                // The click key joins open_ad_request_id, open_ad_tag_id,
                                // request_id and ad_unique_id in that order. The stored count for
                                // the key plus one is logged, saved and reported, so a first click
                                // reports 1 and a repeat on the same key reports 2.
                                String focusID = getValue(data, "open_ad_request_id") +
                                        getValue(data, "open_ad_tag_id") +
                                        getValue(data, "request_id") +
                                        getValue(data, "ad_unique_id");
                                String adId = getValue(data, "ad_id");
                                int clickCount = getClickCount(focusID) + 1;
                                DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", focusID, clickCount);
                                addClickCount(focusID, clickCount);
                                PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                            }
                        }));
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onBackPressed() {
        // True only when a widget exists and canBackPress returns true. It is false otherwise,
        // including before initDPWidgetFragment has run.
        if (mIDPWidget != null && mIDPWidget.canBackPress()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the widget if one was built; the field keeps its reference afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
