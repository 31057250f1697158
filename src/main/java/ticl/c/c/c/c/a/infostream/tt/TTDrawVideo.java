/*
 * Hosts a plain draw video feed inside a news card, using a widget built by DPHolder rather than
 * the SDK factory directly. initDPWidgetFragment builds the widget first and then places its
 * fragment in mContentCntr, choosing the support or platform fragment by host type. The fragment
 * is not kept, so there is no visibility toggling here. The inline listeners send request, play
 * and ad events to PrireRaStatsUtils and hide the error view when a request starts or succeeds.
 * They also forward completion to the page's PrireRaEventCallback, while most other callbacks only
 * log. onBackPressed and onDestroy act on the widget only once it exists.
 */
package ticl.c.c.c.c.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.sdk.core.common.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.newscard.view.TTNewsCardView;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";

    /**
     * Null until initDrawWidget runs; onBackPressed and onDestroy guard against that.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget with ad offset 0 and the close control not hidden. It passes anonymous
     * feed and ad listeners that read the superclass state (mChannel, mErrorView, mPrireRaPage)
     * each time a callback fires.
     */
    private void initDrawWidget() {
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        // Hides the error view before reporting, then records the request with the
                        // list size, which CommonUtils.getListSize computes from the returned
                        // data.
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraMap) {
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraMap);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraMap) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange" + ": " + position);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay" + " map = " + map);
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause" + " map = " + map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue" + " map = " + map);
                    }

                    // Forwards completion to the host's callback when the page's widget params
                    // provide one; nothing happens for a null callback.
                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion" + " map = " + map);
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }
                    }


                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult" + " isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult" + " isSucceed = " + isSucceed + ", map = " + map);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName" + " map = " + map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar" + " map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike" + " isLike = " + isLike + ", map = " + map);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment" + " map = " + map);
                    }

                    // This two-argument form logs only when extra data is present, returning early
                    // on a null map, while the one-argument form always logs the position.
                    @Override
                    public void onDPPageChange(int position, @Nullable Map<String, Object> extraMap) {
                        if(extraMap == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange" + ": " + position + ", map = " + extraMap);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver" + " map = " + map);
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart" + " map = " + map);
                        // Ad events here are tagged "ttDrawAd", the same tag TTDrawDrama uses for
                        // ads in its feed.
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow" + " map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked" + " map = " + map);
                        // 由请求与广告标识拼成点击计数的 key
                        String key = getValue(map, "open_ad_request_id")
                                + getValue(map, "open_ad_tag_id")
                                + getValue(map, "request_id")
                                + getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        // The stored count for the composed key is read, raised by one, saved and
                        // reported with the click; a key already counted twice is reported as 3.
                        int clickCount = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId,"ttDrawAd", clickCount);
                    }

                    // The ad request, fill and failure callbacks from here on only log and add no
                    // stats.
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest" + " map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess" + " map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail" + " map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail" + " map = " + map);
                    }
                })
        );
    }

    /**
     * Builds the widget first because both fragment getters are read from it. A FragmentActivity
     * gets the support fragment and any other Activity the platform one, committed with
     * commitAllowingStateLoss so the replace still runs after state has been saved.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    /**
     * True only when a widget exists and its canBackPress returns true; before
     * initDPWidgetFragment it returns false.
     */
    @Override
    public boolean onBackPressed() {
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    /**
     * Releases the widget if one was built; the fragment placed in the container is not removed
     * here.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
