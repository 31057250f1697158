/*
 * Implements InfoStreamPort by handing news loading to an injected CpuNativeDataLoader. It passes
 * along the channel bean, its id, its SDK channel number, CP key, hot word, the load type and the
 * video-only flag. Without a loader, getAllNews returns a CpuError result. getChannel waits the
 * same way as the API-backed port: it polls InfoStreamManager once a second, gives up after ten
 * tries, and returns an empty list on timeout.
 */
package tibl.g.g.g.g.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuChannel;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";

    /**
     * May be null; only the constructor sets it.
     */
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String account, ChannelBean channelBean, String refreshType, int infoStreamPageNumber, int loadNewsType) {
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);

        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:"+channelBean.getSdkChannelId());
        // The recommend channel's value is passed as the fallback to CommonUtils.parseInt for the
        // SDK channel id. When a loader is present, its result replaces the CpuError default.
        if (mLoader != null)
            result = mLoader.load(context, channelBean ,channelBean.getId(),  CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()), channelBean.getCpKey(), channelBean.getHotWord(), loadNewsType, channelBean.isOnlyVideo());

        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String account) {
        ArrayList<MultiChannel> channels = new ArrayList<>();
        int waitSecond = 0;
        // 等待频道数据请求结束
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            if (++waitSecond >= 10) {
                break;
            }
        }
        // A timeout after ten sleeps leaves the returned list empty.
        if (waitSecond < 10) {
            CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(account));
        }
        return channels;
    }

}
