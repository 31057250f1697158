/*
 * Builds a draw-video widget through DPHolder and mounts its fragment into the card's content
 * container. initDPWidgetFragment calls initDrawWidget first, then uses the support or platform
 * fragment API depending on the activity type. Inline listeners log feed and ad callbacks and send
 * request, play, ad show, click and play-start stats under the current channel. They also hide the
 * error view on request start, success and failure, and forward video completion to the host's
 * PrireRaEventCallback. onBackPressed and onDestroy delegate to the widget and do nothing before
 * it exists.
 */
package tibl.sdk.smart.info.core.infostream.tt;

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

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.sdk.smart.info.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    /**
     * Set by initDrawWidget and read by onBackPressed and onDestroy, which both null-check it.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Has to run before the branches below, which read mIDPWidget to get a fragment.
        initDrawWidget();

        // The support manager hosts getFragment for a FragmentActivity, and the platform manager
        // hosts getFragment2 otherwise. No field keeps the fragment, so this class has no
        // visibility hooks for it.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replaces any fragment already in the container and commits even after state was
            // saved, rather than throwing.
            fragmentTransaction.replace(
                    mContentCntr.getId(), mIDPWidget.getFragment()
            ).commitAllowingStateLoss();

        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(
                    mContentCntr.getId(), mIDPWidget.getFragment2()
            ).commitAllowingStateLoss();
        }
    }

    private void initDrawWidget() {
        // Built through DPHolder's shared instance with an ad offset of 0; hideClose(false, null)
        // keeps the close button shown.
        mIDPWidget = DPHolder.getInstance()
                .buildDrawWidget(DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .hideClose(false, null)
                        .listener(new IDPDrawListener() {

                            // Most feed callbacks below only log; only the request, play and
                            // completion events touch stats, the error view or the host.
                            @Override
                            public void onDPPageChange(int i) {
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i);
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                // The error view is hidden as soon as a request starts, and again
                                // on success or failure.
                                mErrorView.setGone();
                            }


                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // The item count from CommonUtils.getListSize goes into the
                                // request stats.
                                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                            }

                            @Override
                            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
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
                                // Completion reaches the host only if it registered a
                                // PrireRaEventCallback.
                                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (null != eventCallback) {
                                    eventCallback.onDPVideoCompletion();
                                }
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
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
                            public void onDPClose() {
                                DebugLogUtil.d(TAG, "onDPClose");
                            }

                            @Override
                            public void onDPPageChange(int i, Map<String, Object> map) {
                                // The two-argument page change logs only when a map is supplied; a
                                // null map returns before logging.
                                if (map == null) {
                                    return;
                                }
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);
                            }

                            @Override
                            public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
                            }
                        })
                        .adListener(new IDPAdListener() {
                            // Request and fill callbacks only log; show, click and play start are
                            // reported with the "ttDrawAd" tag.
                            @Override
                            public void onDPAdRequest(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                            }

                            @Override
                            public void onDPAdFillFail(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

                                String adId = getValue(map, "ad_id");
                                PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                String openAdRequestId = getValue(map, "open_ad_request_id");
                                String openAdTagId = getValue(map, "open_ad_tag_id");
                                String requestId = getValue(map, "request_id");
                                String unique = getValue(map, "ad_unique_id");
                                // The key concatenates four map values, so clicks on the same ad
                                // impression share one counter.
                                String key = openAdRequestId + openAdTagId + requestId + unique;
                                String adId = getValue(map, "ad_id");

                                // The stored count plus one is saved and reported, so each repeat
                                // click on the same ad reports one more than the previous one.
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
                        })
        );
    }

    @Override
    public boolean onBackPressed() {

        // Unlike TTDrawDrama, this returns canBackPress unchanged, and false before the widget
        // exists.
        if (null != mIDPWidget) {
            return mIDPWidget.canBackPress();
        }

        return false;
    }

    @Override
    public void onDestroy() {
        // The null check allows destroy to run before initDPWidgetFragment did.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
