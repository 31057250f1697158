/*
 * Embeds a plain short-video draw feed from the DP SDK in a news card, built through DPHolder with
 * no drama detail config. initDPWidgetFragment builds the widget and mounts its fragment into the
 * content container; onBackPressed and onDestroy go to the widget. The inline listeners send
 * requests, plays, and ad shows, plays and clicks to stats tagged "ttDrawAd". They pass video
 * completion to the host's event callback and only log every other event. No fragment reference is
 * kept, and this class sets no visibility hint and adds no overlay label.
 */
package tibl.d.d.d.d.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    private void initDrawWidget() {
        // Ad offset 0 and a visible close button (hideClose false). Both listeners are passed
        // inline and are not kept in fields, so they are reachable only through the widget.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
                        // The error view is hidden when a request starts, succeeds or fails.
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(dataList));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dataList);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> csjExt) {
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + csjExt);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        // Null maps are dropped before logging, while the one-argument
                        // onDPPageChange below logs every position.
                        if (map == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Completion goes to the host only when an event callback was set in the
                        // widget params; mPrireRaPage and its params must be non-null.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        // Pause and continue, like refresh, close, report, avatar, author, like
                        // and comment below, are only logged and reach neither stats nor the host
                        // callback.
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> csjExt) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPReportResult(boolean result, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + result + ", map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean result) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + result);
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
                }).adListener(new IDPAdListener() {

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> adInfo) {
                        // Ad request, fill and failure callbacks only log; ad stats begin at
                        // onDPAdShow.
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + adInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + adInfo);
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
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
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // The key is four values joined with no separator. The count is read,
                        // raised by one, stored under the same key and sent with the click stat.
                        // If the count starts from 0 for a new key, a second click on the same ad
                        // reports 2.
                        String idTier = getValue(map, "open_ad_request_id")
                                + getValue(map, "open_ad_tag_id")
                                + getValue(map, "request_id")
                                + getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        int clickCount = getClickCount(idTier);
                        clickCount += 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", idTier, clickCount);
                        addClickCount(idTier, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                    }
                }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Base setup must run first because it supplies mContentCntr; the widget must exist before
        // getFragment or getFragment2 is called.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // Support fragment for a FragmentActivity, platform fragment otherwise. Neither is kept
        // after the commit, and replace swaps out any fragment already in the container;
        // commitAllowingStateLoss accepts the change even after state is saved.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getSupportFragmentManager()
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
        // Passes canBackPress through unchanged and returns false while no widget exists; the
        // drama class returns the inverse of the same call.
        if (mIDPWidget != null) {
            return mIDPWidget.canBackPress();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Destroys the widget only when initDPWidgetFragment has built one.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
