/*
 * Embeds a DP SDK vertical video feed in the card's content container and reports its requests,
 * plays and ads through PrireRaStatsUtils. initDPWidgetFragment builds the widget with
 * initDrawWidget and hosts its fragment through the support or platform fragment manager. Both
 * listeners are anonymous classes that read mChannel, mErrorView and mPrireRaPage from the base
 * class when each callback fires. No fragment reference is kept, so visibility is not forwarded.
 * Back presses and destruction go straight to the widget.
 */
package tibl.e.e.e.e.infostream.tt;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    /**
     * Null until initDPWidgetFragment has run initDrawWidget, hence the null checks in
     * onBackPressed and onDestroy.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity context, TTNewsCardView newsCardView) {
        super(context, newsCardView);
    }

    private void initDrawWidget() {
        // 创建竖版视频组件
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false,null)
                // 竖版视频监听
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
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPReportResult(boolean b) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // A failed request is counted with 0 items before setGone is called on the
                        // error view.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // The start, failure and success callbacks all call setGone on the error
                        // view, whatever the request's outcome.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Video completion is forwarded to the host's event callback only when one
                        // is registered. getPrireRaWidgetParams() itself is not null-checked.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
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
                    public void onDPPageChange(int position, Map<String, Object> extraMap) {
                        // When no extra map is supplied, nothing is logged for the page change.
                        if (extraMap == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + extraMap);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> extraMap) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + extraMap);
                    }
                })
                // 广告监听
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // Forms a per-ad key from four map values, then reads, increments and
                        // stores its click count before reporting it. For example, a stored count
                        // of 0 becomes 1 on the first click, and that 1 is both written back and
                        // sent with the "ttDrawAd" tag.
                        String key = getValue(map, "open_ad_request_id")
                                + getValue(map, "open_ad_tag_id")
                                + getValue(map, "request_id")
                                + getValue(map, "ad_unique_id");
                        String id = getValue(map, "ad_id");
                        int clickCount = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, id, "ttDrawAd", clickCount);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String id = getValue(map, "ad_id");
                        // Play-start and show stats carry only the ad id and the tag, with no
                        // click counting.
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, id, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String id = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, id, "ttDrawAd");
                    }
                })
        );
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Base setup runs first, then the widget is built, so mIDPWidget is non-null when its
        // fragment is requested below.
        super.initDPWidgetFragment(activity);
        initDrawWidget();

        // A FragmentActivity hosts getFragment() through the support manager, and other activities
        // host getFragment2() through the platform manager. commitAllowingStateLoss lets the
        // replace go through even after the state has been saved.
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
        // Returns the widget's canBackPress result directly, or false if the widget was never
        // created.
        if (mIDPWidget != null) {
            return mIDPWidget.canBackPress();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the widget if it exists. The field is not cleared afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
