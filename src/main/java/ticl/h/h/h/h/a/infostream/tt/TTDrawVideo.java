/*
 * Hosts a video feed from the content SDK inside a news card. initDPWidgetFragment calls the
 * superclass, then initDrawWidget, which builds draw params with an inline feed listener and an
 * inline ad listener and obtains the widget from DPHolder. It then mounts the widget's AndroidX or
 * platform fragment into mContentCntr. The feed listener reports request results and video plays
 * to PrireRaStatsUtils, hides mErrorView when a request starts, succeeds or fails, and forwards
 * completions to an optional PrireRaEventCallback. The ad listener reports shows, plays and
 * per-key click counts tagged "ttDrawAd".
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.a.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.a.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    /**
     * Null until initDrawWidget runs from initDPWidgetFragment; onBackPressed and onDestroy check
     * it before use.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    private void initDrawWidget() {
        // Only the ad offset, the close control (left visible by hideClose(false, null)) and the
        // two listeners are configured; no content type, channel type or detail config is set
        // here.
        DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain();
        drawParams = drawParams.adOffset(0);
        drawParams = drawParams.hideClose(false, null);
        // Most callbacks below only log; the ones that change state or send stats are the request,
        // completion and play callbacks.
        drawParams = drawParams.listener(new IDPDrawListener() {

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            /**
             * 点击头像回调
             */
            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            /**
             * 点击评论回调
             */
            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            /**
             * 点击喜欢回调
             */
            @Override
            public void onDPClickLike(boolean isLiked, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLiked + ", map = " + map);
            }

            /**
             * 关闭页面回调
             */
            @Override
            public void onDPClose() {
                DebugLogUtil.d(TAG, "onDPClose");
            }

            /**
             * 页面切换至某position回调
             */
            @Override
            public void onDPPageChange(int position) {
                DebugLogUtil.d(TAG, "onDPPageChange: " + position);
            }

            /**
             * 页面切换至某position回调
             */
            @Override
            public void onDPPageChange(int position, Map<String, Object> map) {
                // This overload only logs, and skips even that when the map is null.
                if (map == null) {
                    return;
                }
                DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + map);
            }

            /**
             * 举报完成回调
             * @param done 是否成功
             */
            @Override
            public void onDPReportResult(boolean done) {
                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + done);
            }

            /**
             * 举报完成回调
             * @param done 是否成功
             * @param map 扩展字段
             */
            @Override
            public void onDPReportResult(boolean done, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + done + ", map = " + map);
            }

            /**
             * 刷新完成回调
             */
            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            /**
             * 请求失败回调
             * @param code 错误码
             * @param msg 错误信息
             * @param map 扩展参数
             */
            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                // A failure reports zero items and still hides the error view, as success does.
                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                mErrorView.setGone();
            }

            /**
             * 请求开始回调
             */
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // Hides the error view as soon as each request starts, before any result arrives.
                mErrorView.setGone();
            }

            /**
             * 请求成功回调
             */
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // The item count comes from CommonUtils.getListSize applied to the returned list.
                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            /**
             * 视频播放完成事件
             */
            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // The callback is looked up from the page's widget params on each completion and
                // is optional; when it is null nothing is forwarded.
                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (callback != null) {
                    callback.onDPVideoCompletion();
                }
            }

            /**
             * 视频继续播放事件
             */
            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
            }

            /**
             * 视频结束事件
             */
            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
            }

            /**
             * 视频暂停播放事件
             */
            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            /**
             * 视频开始播放
             */
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                // Only play starts reach stats; pause, continue and over events are just logged.
                PrireRaStatsUtils.info_tt_news_video_play(mChannel);
            }
        });
        // Only show, play start and click reach PrireRaStatsUtils; fill and request events are
        // just logged.
        drawParams = drawParams.adListener(new IDPAdListener() {
            /**
             * 广告填充失败
             */
            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            /**
             * 广告点击
             */
            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                // The click key joins four map values, so repeat clicks on one ad instance share a
                // counter. The reported count is the stored count plus one and is written back: a
                // key with 1 stored click reports 2 and then stores 2.
                String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                String adId = getValue(map, "ad_id");
                int clickCount = getClickCount(key) + 1;
                DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                addClickCount(key, clickCount);
                PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
            }

            /**
             * 广告开始播放
             */
            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                String adId = getValue(map, "ad_id");
                PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
            }

            /**
             * 广告展示
             */
            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                String adId = getValue(map, "ad_id");
                PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
            }

            /**
             * 广告请求开始
             */
            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
            }

            /**
             * 广告请求失败
             */
            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            /**
             * 广告请求成功
             */
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }
        });
        // The widget is built by DPHolder's shared instance from these params;
        // initDPWidgetFragment dereferences it right afterwards.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(drawParams);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must run before the fragment lookups below, which dereference mIDPWidget.
        initDrawWidget();
        // AndroidX activities get the support fragment, and plain activities get the platform
        // fragment from getFragment2. replace swaps out whatever is in mContentCntr, and
        // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
        // state.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the widget's own canBackPress result, or false when the widget was never built.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Skipped when the widget was never built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
