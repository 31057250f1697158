/*
 * Hosts a short-video Draw widget from the DP content SDK inside the news card's content container
 * and reports its callbacks to the stats layer. initDPWidgetFragment builds the widget through
 * initDrawWidget and mounts its fragment with the support or framework fragment manager depending
 * on the activity type. The feed listener hides the error view on request start, success and
 * failure, counts requests and plays, and forwards completion to the page's optional
 * PrireRaEventCallback. The ad listener reports play, show and click events tagged "ttDrawAd". No
 * fragment reference is kept, and show and hide are not overridden here.
 */
package ticl.h.h.h.h.infostream.tt;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;

/**
 * 头条小视频
 */
public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";
    private long mLastBackTime = -1L;
    /**
     * Null until initDrawWidget runs from initDPWidgetFragment; both onBackPressed and onDestroy
     * guard against that.
     */
    private IDPWidget mIDPWidget;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        // Only hands the activity and card view to the base wrapper; the widget is created later
        // in initDPWidgetFragment.
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must come before the fragment lookup below, since mIDPWidget is still null until this
        // call assigns it.
        initDrawWidget();
        // FragmentActivity hosts get the androidx fragment through the support manager, and any
        // other activity gets the framework fragment from getFragment2. commitAllowingStateLoss
        // avoids an IllegalStateException if the activity state was already saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().
                    replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().
                    replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns canBackPress unchanged, or false when the widget was never created; TTDrawDrama
        // returns the inverse of the same call, so the two wrappers answer back presses with
        // opposite meaning.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Releases the SDK widget only if it was built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * 构建头条小视频布局
     */
    private void initDrawWidget() {
        // The widget comes from DPHolder's shared instance rather than directly from
        // DPSdk.factory(). Only the ad offset (0), a visible close button with no click handler,
        // and the two listeners are set; every other draw option is left unset on the params.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false,null)
                .listener(new IDPDrawListener() {
                    /**
                     * 获取视频数据成功
                     * @param data     本次请求返回的视频列表
                     */
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        // Success hides the error view before reporting the request with the
                        // returned item count.
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    /**
                     * 获取视频数据失败
                     * @param  extraObject   额外信息
                     */
                    @Override
                    public void onDPRequestFail(int errCode, String msg,@Nullable Map<String, Object> extraObject) {
                        // Failure is reported with a count of 0 and still hides the error view, as
                        // success and request start do, so this listener never shows it.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errCode + ", msg = " + msg + ", map = " + extraObject);
                        mErrorView.setGone();
                    }

                    /**
                     * 开始请求视频数据
                     * @param  extraObject   额外信息
                     */
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // The error view is hidden as soon as a request starts, before either
                        // outcome is known.
                        mErrorView.setGone();
                    }

                    /**
                     * 滑动视频的监听回调
                     * @param  position    滑动到第几个视频
                     */
                    public void onDPPageChange(int position) {
                        // This one-argument overload logs every position it receives, with no null
                        // check.
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    /**
                     * 滑动视频的监听回调
                     * @param  position    滑动到第几个视频
                     * @param  extraObject   视频信息，为 null 时不处理
                     */
                    @Override
                    public void onDPPageChange(int position, Map<String, Object> extraObject) {
                        // Page changes that arrive without video information are dropped before
                        // logging.
                        if (extraObject == null) return;
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + extraObject);
                    }

                    /**
                     * 视频播放开始的回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPVideoPlay(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + extraObject);
                        // Each play start counts one video play under the current channel.
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                    }

                    /**
                     * 视频播放完成的回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPVideoCompletion(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + extraObject);
                        // Completion is passed on only when the page's widget params carry an
                        // event callback; the over, pause and continue callbacks below are only
                        // logged.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
                    }

                    /**
                     * 视频播放结束的回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPVideoOver(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + extraObject);
                    }

                    /**
                     * 视频播放暂停的回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPVideoPause(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + extraObject);
                    }

                    /**
                     * 视频播放继续的回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPVideoContinue(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + extraObject);
                    }

                    /**
                     * 点击视频里的头像回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPClickAvatar(Map<String, Object> extraObject) {
                        // Avatar, author, like and comment taps are only logged and do not feed
                        // stats.
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + extraObject);
                    }

                    /**
                     * 点击视频里的作者名回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPClickAuthorName(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + extraObject);
                    }

                    /**
                     * 点击视频里的点赞按钮回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPClickLike(boolean like, Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + extraObject);
                    }

                    /**
                     * 点击视频里的评论按钮回调
                     * @param  extraObject   视频信息
                     */
                    @Override
                    public void onDPClickComment(Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + extraObject);
                    }

                    /**
                     * 视频页关闭按钮回调
                     */
                    @Override
                    public void onDPClose() {
                        // hideClose(false, null) keeps the close button visible, but pressing it
                        // only logs here.
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    /**
                     * 刷新完成回调
                     */
                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    /**
                     *  举报结果回调
                     */
                    @Override
                    public void onDPReportResult(boolean success) {
                        // Report results, with or without video information, are only logged.
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + success);
                    }

                    /**
                     *  举报结果回调，带视频信息
                     */
                    public void onDPReportResult(boolean success, Map<String, Object> extraObject) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + success + ", map = " + extraObject);
                    }
                }).adListener(new IDPAdListener() {
                    /**
                     * 广告准备开始播放
                     * **/
                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Ad events from this feed are tagged "ttDrawAd", the same tag TTDrawDrama
                        // uses for its feed ads.
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId,"ttDrawAd");
                    }

                    /**
                     * 广告展示
                     * **/
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId,"ttDrawAd");
                    }

                    /**
                     * 广告点击
                     * **/
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // The click key joins four callback values and ends with ad_unique_id. The
                        // count is the stored value plus one and is written back before reporting,
                        // so a key already at 1 is stored and reported as 2.
                        String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id")
                                + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        int clickCount = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId,"ttDrawAd", clickCount);
                    }

                    /**
                     * 广告填充失败时回调
                     * **/
                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        // Fill failures and the ad request lifecycle callbacks below are only
                        // logged and do not reach stats.
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    /**
                     * 广告开始请求时回调
                     * **/
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    /**
                     * 广告请求成功时回调
                     * **/
                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    /**
                     * 广告请求失败时回调
                     * **/
                    @Override
                    public void onDPAdRequestFail(int error, String message, Map<String, Object> map) {
                        // Only the map is logged here; the error code and message are not
                        // included.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }
                }));
    }
}
