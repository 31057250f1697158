/*
 * Embeds a DP SDK vertical immersive video feed in a news card. initDPWidgetFragment builds the
 * widget through DPHolder with an inline feed listener and ad listener, then places the widget's
 * fragment in the content container; onBackPressed and onDestroy act on that widget afterwards.
 * The feed listener reports requests and plays for mChannel and calls setGone on mErrorView at
 * request start, success and failure. It also forwards video completion to the page's event
 * callback. The ad listener reports shows, plays and counted clicks tagged "ttDrawAd", and all
 * other callbacks in both listeners only log.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.sdk.app.core.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TTNewsCardView;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;

/**
 * 抖音之竖版沉浸式视频组件
 */
public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    /**
     * Null until initDPWidgetFragment runs, which is why onBackPressed and onDestroy check it.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    private void initDrawWidget() {
        // The widget comes from DPHolder.getInstance() instead of the SDK factory. Here the close
        // control is left shown (hideClose false), and the ad offset is 0.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(
                DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .hideClose(false, null)
                        .listener(new IDPDrawListener() {
                            @Override
                            public void onDPClickAuthorName(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                            }

                            @Override
                            public void onDPClickAvatar(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                            }

                            @Override
                            public void onDPClickComment(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);

                            }

                            @Override
                            public void onDPClickLike(boolean b, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);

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
                            public void onDPPageChange(int i, Map<String, Object> map) {
                                // The two-argument page change logs only when the map is non-null;
                                // a null map returns at once.
                                if (map == null) {
                                    return;
                                }
                                DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);

                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            @Override
                            public void onDPReportResult(boolean b) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b);

                            }

                            @Override
                            public void onDPReportResult(boolean b, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b + ", map = " + map);
                            }

                            @Override
                            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                                // Failure reports a count of zero and, as on request start and
                                // success, calls setGone on mErrorView.
                                PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // Success reports the size of the returned list, obtained through
                                // CommonUtils.getListSize.
                                PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                // The callback lives on the page's widget params and may be null,
                                // so completion is passed on only when it is set.
                                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (prireRaEventCallback != null) {
                                    prireRaEventCallback.onDPVideoCompletion();
                                }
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
                            public void onDPVideoPlay(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                            }

                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                            }
                        })
                        .adListener(new IDPAdListener() {
                            // The request and fill callbacks below only log; stats reporting
                            // begins with clicks.
                            @Override
                            public void onDPAdRequest(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int code, String message, Map<String, Object> map) {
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
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                // The click key joins the ad request id, tag id, request id and
                                // ad_unique_id from the map, so each ad has its own count. For
                                // example, if getClickCount returns 0 for the key, 1 is stored
                                // with addClickCount and reported, and a later click that finds 1
                                // reports 2.
                                String clickKey = getValue(map, "open_ad_request_id")
                                        + getValue(map, "open_ad_tag_id")
                                        + getValue(map, "request_id")
                                        + getValue(map, "ad_unique_id");
                                String adId = getValue(map, "ad_id");
                                int clickCount = getClickCount(clickKey) + 1;
                                DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
                                addClickCount(clickKey, clickCount);
                                PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                // Show and play-start reports carry only the ad id and the
                                // "ttDrawAd" tag.
                                String adId = getValue(map, "ad_id");
                                PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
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
        // Creates mIDPWidget, which the transaction below needs for its fragment.
        initDrawWidget();

        // A FragmentActivity receives getFragment through the AndroidX manager, and other
        // activities receive getFragment2 through the platform manager. Unlike in TTDrawDrama,
        // neither fragment is kept in a field, and commitAllowingStateLoss permits the commit
        // after state has been saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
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
        // Returns the widget's own canBackPress result, or false when no widget has been built.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Destroys the widget only if it was built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
