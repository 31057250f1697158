/*
 * Hosts a plain draw video feed from the content SDK inside a news card, with the close button
 * shown. initDrawWidget builds the widget through DPHolder with inline feed and ad listeners, and
 * initDPWidgetFragment then places its fragment into the content container. The feed listener
 * reports request and play stats and passes video completion to the host page's callback. The ad
 * listener reports ad show, play and click stats tagged "ttDrawAd", counting clicks per ad key. No
 * fragment is kept in a field and show and hide are not overridden, so this class never sets a
 * visible hint; onDestroy releases the widget.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";

    /**
     * Null until initDPWidgetFragment runs; onBackPressed and onDestroy guard against that.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;


    public TTDrawVideo(Activity activity, TTNewsCardView mNewsCardView) {
        super(activity, mNewsCardView);
    }

    /**
     * Sets only the ad offset, a visible close button and the two listeners, with no content or
     * channel type. It must run before any fragment is requested.
     */
    private void initDrawWidget() {
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPClose() {
                        // Closing only logs, so no cleanup or stats follow from it here.
                        DebugLogUtil.d(TAG, "onDPClose");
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
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPPageChange(int i) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + i);
                    }

                    @Override
                    public void onDPPageChange(int i, Map<String, Object> map) {
                        // The two-argument page change is ignored when the map is null; otherwise
                        // both page-change forms only log.
                        if (map == null) return;
                        DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // The error view is hidden when a request starts and again when it ends,
                        // whether it succeeds or fails.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // A failed request is reported with a count of 0; success reports the list
                        // size from CommonUtils.getListSize.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> mapList) {
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(mapList));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + mapList);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Forwarded to the host page's event callback only if one is registered in
                        // the page's widget params.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        // Author, avatar, like, comment and report callbacks only log and produce
                        // no stats.
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean like, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + map);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        // The ad request callbacks only log; stats start when an ad is shown.
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
                        String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
                        String requestId = TTContentWrapper.getValue(map, "request_id");
                        String adUniqueId = TTContentWrapper.getValue(map, "ad_unique_id");
                        // The same key as the drama feed's draw ads: four map values joined as
                        // strings. Example: values "r", "t", "q", "u" give the key "rtqu", and a
                        // second click with those values reports a count one higher than the
                        // first.
                        String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        // Read, increment and store happen before reporting, so the reported count
                        // includes this click.
                        int clickCount = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        // A fill failure is only logged.
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }
                })
        );
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // The widget must be built before its fragment is requested.
        initDrawWidget();
        // A FragmentActivity gets the support fragment and any other Activity the platform one.
        // commitAllowingStateLoss lets the replace run even after state is saved.
        if ((activity instanceof FragmentActivity)) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is reported handled while the widget says the activity may not go back yet.
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the widget only when one was built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
