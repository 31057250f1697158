/*
 * Embeds a short-drama draw feed from the DP SDK into the card. initDPWidgetFragment calls the
 * base setup, builds the widget with initDrawWidget, places the widget's fragment into the
 * inherited content container and adds a follow-history button to the card view. The fragment is
 * held in mFragment1 or mFragment2 depending on the activity type, and show and hide switch its
 * user-visible hint. Four listener fields share the inherited channel, error view and click-count
 * helpers. Back presses and destruction go to the widget, so initDPWidgetFragment must run first
 * for either to act.
 */
package tibl.e.e.e.e.a.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.ViewUtils3;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.PrireRaEventCallback;
import tibl.embedded.sdk.lib.core.feed.infostream.activity.DramaHistoryActivity;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.a.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.news.feed.core.main.infostream.widget.ViewUtils;

/**
 * Hosts the DP SDK draw widget in the card's content container and adds a "在追" button that opens
 * the drama history. Request, playback and ad events go to PrireRaStatsUtils. Completions and
 * reward checks also go to the page's PrireRaEventCallback when one is set.
 */
public class TTDrawDrama extends TTContentWrapper
{

    private static final String TAG = "TTDrawDrama";

    /**
     * Created in initDrawWidget and null until initDPWidgetFragment runs; onBackPressed and
     * onDestroy test it for null before using it.
     */
    private IDPWidget mIDPWidget;
    /**
     * Platform fragment from getFragment2, set only when the host is not a FragmentActivity.
     */
    private android.app.Fragment mFragment2;
    /**
     * Androidx fragment from getFragment, set only when the host is a FragmentActivity, so each
     * initDPWidgetFragment call fills only one of the two fragment fields.
     */
    private Fragment mFragment1;
    private long mLastBackTime = -1;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView)
    {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget from a fresh params object on each call and wires in all four listener
     * fields. The feed listeners go on the draw params, and the drama ones go inside the drama
     * detail config. It must run before any fragment is taken from mIDPWidget.
     */
    private void initDrawWidget()
    {
        DebugLogUtil.d(TAG, "initDrawWidget");
        int drawContentType;
        // Channel id "only_drama" selects content type 4, and any other id gives 5; calling equals
        // on the literal keeps a null channel id from throwing and also gives 5.
        if ("only_drama".equals(mChannel.getSdkChannelId()))
        {
            // 仅短剧
            drawContentType = 4;
        }
        else
        {
            drawContentType = 5;
        }

        // 创建 draw 实例用于调用
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adOffset(0)
                .drawContentType(drawContentType) //加载内容类型
                .drawChannelType(5) //视频流频道页类型
                .hideChannelName(false) //隐藏频道名称
                .hideDramaInfo(false) //隐藏短剧信息
                .hideDramaEnter(false) //隐藏短剧进入文字

                .dramaFree(1)      //设置短剧免费集数
                .topDramaId(-1)    //自动播放短剧 id

                .dramaDetailConfig(DPDramaDetailConfig.obtain("common")
                        .freeSet(-1) //设置短剧免费集数
                        .lockSet(-1) //设置短剧解锁集数
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener)) //短剧广告监听

                //设置是否隐藏 draw 页面关闭功能
                //第一个参数表示是否隐藏，第二个参数表示自定义关闭按钮
                .hideClose(true, null)
                .listener(mDrawListener) //视频流监听
                .adListener(mDrawAdListener)); //广告监听

        // Reports an "enter" tab event with index 1 each time the widget is built; later switches
        // arrive through onChannelTabChange with the SDK's own index.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * Runs the base hide first, then clears the visible hint on whichever fragment exists; before
     * initDPWidgetFragment both are null and only the base hide runs.
     */
    @Override
    public void hide()
    {
        super.hide();

        DebugLogUtil.d(TAG, "hide");
        if (mFragment1 != null)
        {
            mFragment1.setUserVisibleHint(false);
        }
        if (mFragment2 != null)
        {
            mFragment2.setUserVisibleHint(false);
        }
    }

    @Override
    public void initDPWidgetFragment(Activity activity)
    {
        super.initDPWidgetFragment(activity);

        // The widget has to exist at this point, since both branches below take their fragment
        // from mIDPWidget.
        initDrawWidget();

        // A FragmentActivity gets the androidx fragment through its support manager, and any other
        // Activity gets the platform fragment through the framework manager. Either one replaces
        // what the content container holds, so the container needs a view id.
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state, but then the change is not part of that saved state.
        if (activity instanceof FragmentActivity)
        {
            ((FragmentActivity)activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment1 = mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        }
        else
        {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment2 = mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }

        // Follow-history button laid over the card, created after the fragment transaction has
        // been queued.
        final TextView followHistory = new TextView(activity);
        followHistory.setText("在追");
        followHistory.setBackgroundColor(Color.RED);
        followHistory.setTextColor(Color.WHITE);
        followHistory.setTextSize(15);
        ViewUtils3.setGradientDrawable(followHistory, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, Color.TRANSPARENT, Color.WHITE);
        // Gives 5dp of padding on the left and right and 2dp on the top and bottom.
        int padding = ViewUtils.dip2px(activity, 5);
        int padding2 = ViewUtils.dip2px(activity, 2);
        followHistory.setPadding(padding, padding2, padding, padding2);
        // The button wraps its text and sits at the card's top-right corner, 10dp down and 16dp in
        // from the right edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.topMargin = ViewUtils.dip2px(activity, 10f);
        lp.rightMargin = ViewUtils.dip2px(activity, 16f);
        mNewsCardView.addView(followHistory, lp);

        followHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the history screen from the inherited mActivity rather than the method's
                // activity argument, then records the entry for the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed()
    {
        // True only when the widget exists and canBackPress is false; before initDPWidgetFragment
        // the widget is null, so the answer is false.
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    /**
     * Releases the widget if one was built; mIDPWidget keeps its reference afterwards.
     */
    @Override
    public void onDestroy()
    {
        if (mIDPWidget != null)
        {
            mIDPWidget.destroy();
        }
    }

    /**
     * Runs the base show, then sets the visible hint only when foreground is true; show(false)
     * leaves the hint as hide or an earlier show left it.
     */
    @Override
    public void show(boolean foreground)
    {
        super.show(foreground);

        DebugLogUtil.d(TAG, "show foreground:" + foreground);

        if (foreground)
        {
            if (mFragment1 != null)
            {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null)
            {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Feed listener. Request results go to stats with the list size, and both outcomes call
     * setGone on the error view. Plays and tab switches are reported, and completions are
     * forwarded to the page callback.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener()
    {
        @Override
        public void onDPRequestSuccess(@NonNull List<Map<String, Object>> list)
        {
            PrireRaStatsUtils.info_tt_news_req(TTDrawDrama.this.mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            // 获取数据成功
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int code, @NonNull String msg, @Nullable Map<String, Object> extraInfo)
        {
            PrireRaStatsUtils.info_tt_news_req(TTDrawDrama.this.mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
            // 获取数据失败，自行处理
            mErrorView.setGone();
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState)
        {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(TTDrawDrama.this.mChannel);
        }

        @Override
        public void onChannelTabChange(int i)
        {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Sends the SDK's tab index with "change", keeping switches apart from the "enter"
            // event sent when the widget is built.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map)
        {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map)
        {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Reaches the callback through mPrireRaPage and its widget params without null checks,
            // so both must be set before any video completes; only the callback itself may be
            // null.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null)
            {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }
    };

    /**
     * Ad listener for the draw feed; it tags every stat with "ttDrawAd" so feed ads stay apart
     * from drama detail ads.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener()
    {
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
            // The key joins the four map values read just above, so clicks whose four values match
            // share one count. For example, if 2 is stored for that key, this click computes 3,
            // stores it and reports it.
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
    };

    /**
     * Ad listener for the drama detail pages; it tags stats with "ttDramaAd" and also receives
     * skip and reward events. Its click key ends with open_ad_expireTimestamp where the feed
     * listener uses ad_unique_id.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener()
    {
        @Override
        public void onDPAdShow(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

            // clickCount逻辑相关
            String requestId = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(requestId) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", requestId, clickCount);
            // The incremented count is stored under the key before the stat is sent, so the next
            // click with the same key reports one more.
            addClickCount(requestId, clickCount);

            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // A reward check is forwarded only when the page has a PrireRaEventCallback;
            // otherwise it is only logged.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null)
            {
                prireRaEventCallback.onDramaRewardVerify();
            }
        }
    };

    /**
     * Drama listener set in the detail config. It reports requests and plays like the feed
     * listener but leaves the error view alone, and it forwards completions the same way.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener()
    {
        @Override
        public void onDPRequestSuccess(@NonNull List<Map<String, Object>> list)
        {
            PrireRaStatsUtils.info_tt_news_req(TTDrawDrama.this.mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int code, @NonNull String msg, @Nullable Map<String, Object> extraInfo)
        {
            PrireRaStatsUtils.info_tt_news_req(TTDrawDrama.this.mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map)
        {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(TTDrawDrama.this.mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map)
        {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map)
        {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null)
            {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }
    };
}
