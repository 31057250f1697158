/*
 * Serves a channel's news through an injected CpuNativeDataLoader instead of the network list
 * request. getChannel uses the same wait-for-channel-data polling as the network implementation.
 * When no loader was given, getAllNews returns its preset CpuError result.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuChannel;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posid, ChannelBean channelBean, String refreshOtherTabType,int pageNumber,int retryNum) {
        // This CpuError result is returned only when mLoader is null; otherwise the loader's
        // result replaces it entirely.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
        // 从cpu获取数据
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        if (mLoader != null) {
            // pageNumber and refreshOtherTabType are not used on this path. The CHANNEL_RECOMMEND
            // value is given to parseInt alongside the SDK channel id, and retryNum and the
            // only-video flag pass straight through.
            infoStreamResult = mLoader.load(context, channelBean, channelBean.getId(), CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()), channelBean.getCpKey(), channelBean.getHotWord(),retryNum,channelBean.isOnlyVideo());
        }
        return infoStreamResult;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posid) {
        List<MultiChannel> channelBeans = new ArrayList<>();
        int waitSecond = 0;
        // Polls once a second while the channel data version is 0, meaning not loaded.
        while ( getChannelResponse().getVer() == 0) {
            // 等待频道数据加载，最多 10 秒
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            // Breaks after the tenth sleep without checking again, so late data still counts as a
            // timeout.
            if (++waitSecond >= 10) break;
        }

        // A timeout returns an empty list rather than null.
        if (waitSecond < 10) {
            CommonUtils.addAll(channelBeans, getChannelResponse().getChannelsByPosId(posid));
        }
        return channelBeans;
    }
}
