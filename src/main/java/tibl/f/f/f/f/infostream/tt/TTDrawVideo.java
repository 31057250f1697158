/*
 * Embeds an immersive vertical video feed from the DP SDK, built through DPHolder, into the card's
 * content container and reports feed and ad events to PrireRaStatsUtils. initDPWidgetFragment
 * creates the widget via initDrawWidget, then inserts its fragment with the activity's support or
 * framework fragment manager. One inline feed listener and one inline ad listener use mChannel for
 * stats and pass video completion to the page's optional PrireRaEventCallback. No fragment
 * reference is kept and no extra view is added.
 */
package tibl.f.f.f.f.infostream.tt;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

/**
 * 沉浸式视频封装
 */
public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";

    /**
     * Null until initDrawWidget runs; onBackPressed and onDestroy both check for that.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Only the ad offset, the close control and the two listeners are set on the params.
     * hideClose(false, null) keeps the close control, whereas the drama wrapper hides it.
     */
    private void initDrawWidget() {
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {

                    // Hides the error view as soon as a request starts, and again on either
                    // outcome below.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Records a successful request with the list size; for example, 5 entries
                        // are reported as 5.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
                        // A failure records a request with 0 items and still hides the error view.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPClose() {
                        // Only logged; the widget is released in onDestroy, not here.
                        DebugLogUtil.d(TAG, "onDPClose");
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
                        // Passes completion to the page's callback when one is set. mPrireRaPage
                        // and its widget params are expected to be present here.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if(callback!=null) callback.onDPVideoCompletion();
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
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
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        // This map-carrying overload returns early on a null map, so such page
                        // changes go unlogged; the position-only overload below logs every call.
                        if (map == null) {
                            return;
                        }

                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean result, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + result + ", map = " + map);
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                    }
                })
                .adListener(new IDPAdListener() {
                    // Request, fill and fill-failure events are only logged. Stats are sent only
                    // on show, click and play start, each tagged 'ttDrawAd'.
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        // Only the map is logged; the code and msg arguments are not recorded.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }


                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        // Reads 'ad_id' from the event map for the show stat.
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
                        String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
                        String requestId = TTContentWrapper.getValue(map, "request_id");
                        String adUniqueId = TTContentWrapper.getValue(map, "ad_unique_id");
                        // The click key joins the four values with no separator; for example,
                        // "a"+"b"+"c"+"d" gives "abcd". The count is the stored count for the key
                        // plus one (stored 0 gives 1), written back by addClickCount before the
                        // click stat.
                        String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        int count = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, count);
                        addClickCount(key, count);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", count);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Records the ad's play start under its 'ad_id', with the same tag as show
                        // and click.
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }
                })
        );
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // mIDPWidget is non-null here because initDrawWidget has just run. Support activities get
        // getFragment() and others get the framework fragment from getFragment2(); it is placed
        // into mContentCntr with commitAllowingStateLoss so the commit is not rejected after the
        // state has been saved.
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
        // True only when the widget exists and its canBackPress() reports true; the drama wrapper
        // uses the opposite test on the same call.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Guarded because the widget exists only after initDPWidgetFragment has run.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
