/*
 * Embeds a short-video draw feed in the card. initDPWidgetFragment calls the base setup, has
 * DPHolder build the widget with inline feed and ad listeners, and places the widget's fragment
 * into the inherited content container. Feed requests, plays, and ad show, click and play events
 * go to PrireRaStatsUtils, video completions go to the page's PrireRaEventCallback when one is
 * set, and the other callbacks are only logged. Back presses and destruction go to the widget,
 * which exists only after initDPWidgetFragment has run. Unlike the drama class, it keeps no
 * fragment reference, adds no button and does not override show or hide.
 */
package tibl.e.e.e.e.a.infostream.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.PrireRaEventCallback;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.a.infostream.stats.PrireRaStatsUtils;

public class TTDrawVideo extends TTContentWrapper
{

    private static final String TAG = "TTDrawVideo";

    /**
     * Built by initDrawWidget and null until initDPWidgetFragment runs; onBackPressed and
     * onDestroy test it for null before using it.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView)
    {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget through DPHolder from fresh params with ad offset 0, leaving the close
     * feature visible because hideClose is false. The listeners are new anonymous objects on each
     * call, tied to this instance's channel, error view and page.
     */
    private void initDrawWidget()
    {
        // 创建 draw 实例用于调用
        mIDPWidget = DPHolder.getInstance()
                .buildDrawWidget(DPWidgetDrawParams.obtain().adOffset(0)
                .hideClose(false, null) //设置是否隐藏 draw 页面关闭功能
                .listener(new IDPDrawListener()
                {
                    // Hides the error view as soon as a request starts, before its result is
                    // known.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo)
                    {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // 开始请求数据
                        mErrorView.setGone();
                    }

                    // Both outcomes hide the error view; success reports the item count of the
                    // list, and failure reports 0.
                    @Override
                    public void onDPRequestSuccess(@NonNull List<Map<String, Object>> list)
                    {
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(TTDrawVideo.this.mChannel, true, CommonUtils.getListSize(list));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                        // 获取数据成功
                    }

                    @Override
                    public void onDPRequestFail(int code, @NonNull String msg, @Nullable Map<String, Object> extraInfo)
                    {
                        PrireRaStatsUtils.info_tt_news_req(TTDrawVideo.this.mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                        // 获取数据失败，自行处理
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        PrireRaStatsUtils.info_tt_news_video_play(TTDrawVideo.this.mChannel);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // mPrireRaPage and its widget params are used without null checks, so they
                        // must be set before any completion arrives; a null callback only skips
                        // the forward.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null)
                        {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPPageChange(int i)
                    {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + i);
                    }

                    // Logs only when the map is non-null and otherwise returns at once.
                    @Override
                    public void onDPPageChange(int i, @NonNull Map<String, Object> map)
                    {
                        if (map == null)
                        {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);
                    }

                    @Override
                    public void onDPRefreshFinish()
                    {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean is, Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + is + ", map = " + map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean is)
                    {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + is);
                    }

                    @Override
                    public void onDPReportResult(boolean is, Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + is + ", map = " + map);
                    }

                    @Override
                    public void onDPClose()
                    {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }
                }).adListener(new IDPAdListener()
                {
                    // Ad requests, request results and fill failures are only logged; only show,
                    // click and play start reach the stats.
                    @Override
                    public void onDPAdRequest(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

                        // clickCount逻辑相关
                        String requestId = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        // The key is the four map values joined as strings, so clicks with equal
                        // values share a count. For example, with 1 stored for the key, this click
                        // computes 2, stores it and reports it as "ttDrawAd".
                        int clickCount = getClickCount(requestId) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", requestId, clickCount);
                        addClickCount(requestId, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map)
                    {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }
                }));
    }

    /**
     * Runs the base setup first, then builds the widget, because both branches take their fragment
     * from mIDPWidget. A FragmentActivity gets the androidx fragment through its support manager,
     * and other activities get the platform fragment. Either one replaces what the content
     * container holds, and commitAllowingStateLoss commits even after the activity has saved its
     * state.
     */
    @Override
    public void initDPWidgetFragment(Activity activity)
    {
        super.initDPWidgetFragment(activity);

        initDrawWidget();
        if (activity instanceof FragmentActivity)
        {
            ((FragmentActivity)activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        }
        else
        {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // This is true when the widget exists and reports that it cannot go back. TTDrawDrama returns
        // the same check, so the two classes give the same answer for the same widget state.
        return mIDPWidget != null && !mIDPWidget.canBackPress();
    }

    /**
     * Releases the widget if one was built; the field keeps its reference afterwards.
     */
    @Override
    public void onDestroy()
    {
        if (mIDPWidget != null)
        {
            mIDPWidget.destroy();
        }
    }
}
