/*
 * Hosts the general video feed of the DP content SDK in a news card. initDPWidgetFragment builds a
 * draw widget through DPHolder and places its fragment into mContentCntr. Inline listeners turn
 * feed requests, plays and ad events into PrireRaStatsUtils calls, hide the error view on request
 * start, success and failure, and keep a per-key ad click count. Video completion is forwarded to
 * the page's PrireRaEventCallback. Most other SDK callbacks only log, and onBackPressed and
 * onDestroy forward to the widget.
 */
package tibl.f.f.f.f.a.infostream.tt;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.a.infostream.stats.PrireRaStatsUtils;

/**
 * 视频 Draw 页：通过 DPHolder 创建 DP 组件，将拿到的 fragment 添加至 mContentCntr 控件
 */
public class TTDrawVideo extends TTContentWrapper {

    private static final String TAG = "TTDrawVideo";
    /**
     * Set in initDrawWidget; null until initDPWidgetFragment runs, which both onBackPressed and
     * onDestroy check for.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * 创建视频 Draw 组件
     */
    private void initDrawWidget() {

        // 构建Fragment
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0) // 传入广告第一屏偏移
                .hideClose(false, null) // 是否隐藏关闭按钮
                .listener(new IDPDrawListener() {

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        // The error view is hidden as soon as a page request starts, before its
                        // outcome is known.
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    // 请求下一页失败
                    @Override
                    public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
                        // A failed request is reported with zero items, and the error view stays
                        // hidden.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + extraInfo);
                        mErrorView.setGone();
                    }

                    // 请求下一页，成功返回视频数据
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        // The item count reported to stats comes from getListSize on the returned
                        // list.
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> extraInfo) {
                        // This overload logs only when extra info is present; the position-only
                        // overload above logs every page change.
                        if (extraInfo == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + extraInfo);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + extraInfo);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + extraInfo);

                        // Only the callback is null-checked. mPrireRaPage and its widget params
                        // are expected to be non-null here.
                        PrireRaEventCallback cb = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        // Completion reaches the page's callback only when one is registered;
                        // mPrireRaPage itself is not null-checked.
                        if (cb != null){
                            cb.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Each play start is counted once against the current channel.
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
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
                    public void onDPClickLike(boolean isDiggUp, Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isDiggUp + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + extraInfo);
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> extraInfo) {
                        // The ad request, fill and failure callbacks only log. The failure
                        // callback logs its map but not errorCode or message.
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int errorCode, String message, Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // The ad id comes from the SDK map under ad_id and is reported with source
                        // ttDrawAd.
                        String adid = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adid, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // 点击计数的 key 由请求与广告标识拼接而成
                        String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                        String adid = getValue(map, "ad_id");
                        // The stored count for the concatenated key is incremented and written
                        // back before it is reported. For example, a key stored at 0 is saved and
                        // reported as 1. Any two clicks whose four values join into the same
                        // string share the count.
                        int clickCount = getClickCount(key);
                        clickCount++;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adid, "ttDrawAd", clickCount);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Each ad play start is reported with the ad id and the ttDrawAd source.
                        String adid = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adid, "ttDrawAd");
                    }
                }));
    }


    /**
     * 初始化TTDPWidgetContainerInt.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // The widget must exist before the transaction reads getFragment or getFragment2. It is
        // built through DPHolder with the close button left visible and no content or channel type
        // set.
        initDrawWidget();

        // init full screen fragment
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Activities without the support library use the framework fragment manager and
            // getFragment2. The fragment is not stored in a field, so nothing later changes its
            // visibility hint. commitAllowingStateLoss commits even after the state is saved,
            // though the change may be lost on a state restore.
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and its canBackPress reports true; before
        // initDPWidgetFragment the result is false.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            // Skipped when no widget was ever built.
            mIDPWidget.destroy();
        }
    }
}
