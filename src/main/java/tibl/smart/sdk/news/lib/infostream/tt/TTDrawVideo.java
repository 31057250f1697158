/*
 * Hosts a draw video feed in a news card. initDPWidgetFragment builds the widget through DPHolder
 * with inline feed and ad listeners, then puts its fragment into mContentCntr using the support or
 * platform fragment manager. The listeners hide the error view when a request starts, succeeds or
 * fails. They report requests, plays, and ad show, click and play events to PrireRaStatsUtils, and
 * pass video completion to the page's event callback. Back presses and destruction go to the
 * widget. No fragment reference is kept, so this class has no show or hide handling of its own.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.smart.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TTNewsCardView;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;
    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget through the shared DPHolder instance with the close button not hidden and
     * no drama detail config. The callbacks read mChannel, mErrorView and mPrireRaPage, so these
     * must be set before the widget delivers events.
     */
    private void initDrawWidget() {
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(
                        new IDPDrawListener() {

                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");

                                // Hides the error view when a request begins, before its result is
                                // known.
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                // The error view is hidden before the request stat is recorded,
                                // and the stat reports the list size.
                                mErrorView.setGone();

                                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                            }

                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);

                                // A failure also hides the error view, so a failed request leaves
                                // it hidden. The stat records the failure with a count of 0.
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                            }

                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

                                // Passes completion to the host callback if one is registered.
                                // mPrireRaPage and its widget params are dereferenced without a
                                // null check.
                                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (eventCallback != null) {
                                    eventCallback.onDPVideoCompletion();
                                }
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                            }

                            @Override
                            public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
                            }

                            @Override
                            public void onDPClose() {
                                DebugLogUtil.d(TAG, "onDPClose");
                            }

                            @Override
                            public void onDPPageChange(int i) {
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i);
                            }

                            @Override
                            public void onDPReportResult(boolean isSucceed) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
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
                            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
                            }

                            @Override
                            public void onDPClickComment(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            @Override
                            public void onDPPageChange(int position, Map<String, Object> data) {
                                // This two-argument page change returns early on null data without
                                // logging. The one-argument variant above always logs.
                                if (data == null){
                                    return;
                                }
                                DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + data);
                            }
                        }

                )
                .adListener(new IDPAdListener() {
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

                    // Ad show, click and play stats all carry the "ttDrawAd" tag and the ad_id
                    // value from the map.
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        //open_ad_request_id + open_ad_tag_id + request_id + ad_unique_id
                        String clickKey = getValue(map, "open_ad_request_id") +
                                getValue(map, "open_ad_tag_id") +
                                getValue(map, "request_id") +
                                getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        // Same counting as in TTDrawDrama: the four values form the key, the
                        // stored count plus one is this click's number, and addClickCount saves
                        // it. If a new key starts at 0, a second click on the same ad reports 2.
                        int clickCount = getClickCount(clickKey) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
                        addClickCount(clickKey, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }
                }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // A FragmentActivity gets the support fragment and any other activity gets the platform
        // fragment. commitAllowingStateLoss avoids throwing if the activity state was already
        // saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity)activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the widget's canBackPress result as it is, or false before the widget is built.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Covers onDestroy arriving before initDPWidgetFragment has built a widget.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
