/*
 * Hosts a plain immersive video feed in a news card. initDPWidgetFragment builds the widget
 * through DPHolder with inline feed and ad listeners, then swaps the widget's fragment into the
 * content container. The feed listener hides mErrorView when a request starts, succeeds or fails,
 * records request and play stats, and forwards video completion to the page's event callback. The
 * ad listener records show, click and play stats under the ttDrawAd tag. onBackPressed and
 * onDestroy both delegate to the widget once it exists.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.sdk.smart.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";
    /**
     * Null until initDPWidgetFragment runs; onBackPressed and onDestroy check for null before
     * using it.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Unlike TTDrawDrama, the widget comes from DPHolder.getInstance().buildDrawWidget, and its
     * listeners are anonymous classes created on each call, so each build gets its own listener
     * pair.
     */
    private void initDrawWidget() {
        // Only the ad offset (0) and the close button (kept, since hideClose is false) are set; no
        // content or channel type is given here.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(
                DPWidgetDrawParams.obtain()
                        // 广告间隔
                        .adOffset(0)
                        // 是否隐藏指定按钮
                        .hideClose(false, null)
                        .listener(new IDPDrawListener() {

                            // The error view is hidden as soon as a request starts, and again on
                            // success or failure, so a failed load still leaves it gone.
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // Success is reported with the list size; failure below is
                                // reported with a count of 0.
                                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                            }

                            @Override
                            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                                mErrorView.setGone();
                            }

                            // Refresh finish and the continue, over, pause and close callbacks
                            // below only log and change no state.
                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            /**
                             * 播放完成
                             */
                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

                                // Only the callback is null-checked; mPrireRaPage and its widget
                                // params must already be set when a video ends.
                                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if(eventCallback != null) {
                                    eventCallback.onDPVideoCompletion();
                                }
                            }

                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                            }

                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                            }

                            @Override
                            public void onDPClose() {
                                DebugLogUtil.d(TAG, "onDPClose");
                            }

                            @Override
                            public void onDPPageChange(int i, Map<String, Object> map) {
                                // The map overload logs nothing when the map is null, while the
                                // int-only overload below logs every page change.
                                if (map == null) return;
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);
                            }

                            @Override
                            public void onDPPageChange(int i) {
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i);
                            }

                            // The like, avatar, author name, comment and report callbacks only log
                            // their arguments.
                            @Override
                            public void onDPClickLike(boolean b, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);
                            }

                            @Override
                            public void onDPClickAvatar(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                            }

                            @Override
                            public void onDPClickAuthorName(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                            }

                            @Override
                            public void onDPClickComment(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                            }

                            @Override
                            public void onDPReportResult(boolean b, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b + ", map = " + map);
                            }

                            @Override
                            public void onDPReportResult(boolean b) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b);
                            }

                        }).adListener(new IDPAdListener() {
                            // Ad request, request success, request failure and fill failure only
                            // log; stats start at onDPAdShow.
                            @Override
                            public void onDPAdRequest(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                            }

                            @Override
                            public void onDPAdFillFail(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                String adId = getValue(map, "ad_id");
                                // Uses the same ttDrawAd tag as TTDrawDrama's feed ads, so these
                                // stats share that tag.
                                PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                // Key parts r1, t1, q1 and u1 give the key r1t1q1u1; if
                                // getClickCount returns 0 for it, this click is counted and
                                // reported as 1.
                                String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                                String adId = getValue(map, "ad_id");
                                int clickCount = getClickCount(key) + 1;
                                DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                                addClickCount(key, clickCount);
                                PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                            }

                            @Override
                            public void onDPAdPlayStart(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                                String adId = getValue(map, "ad_id");
                                PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                            }
                        }));
    }

    /**
     * initDrawWidget must run first because the fragment is read from mIDPWidget; the fragment is
     * not kept in a field afterwards.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        initDrawWidget();

        // FragmentActivity hosts get the AndroidX fragment through the support manager, and other
        // activities get the framework fragment from getFragment2. commitAllowingStateLoss avoids
        // an exception if state was already saved, but the change may not survive a restore.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    /**
     * Returns the widget's canBackPress() as is, and false before the widget is built; TTDrawDrama
     * returns the negation of the same call.
     */
    @Override
    public boolean onBackPressed() {
        if (mIDPWidget != null) {
            return mIDPWidget.canBackPress();
        }
        return false;
    }

    /**
     * Releases the widget if one was built; nothing else is freed here.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
