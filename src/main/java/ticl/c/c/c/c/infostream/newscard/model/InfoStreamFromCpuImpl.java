/*
 * Serves news through an injected CPU data loader, and lists the channels for a position from the
 * shared channel response, waiting up to ten seconds for that response to load.
 */
package ticl.c.c.c.c.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuChannel;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;

/**
 * 负责信息流cpu数据的获取
 *
 */
public class InfoStreamFromCpuImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromCpuImpl";
    /**
     * May be null, in which case getAllNews returns the CpuError default.
     */
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String hostName, ChannelBean channel, String position,
                                       int pageSize, int cardNumType) {
        // CpuError is the default and is replaced wholesale by whatever the loader returns.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channel.getSdkChannelId());
        if (mLoader != null) {
            // The SDK channel id string is parsed with CommonUtils.parseInt, which is given
            // CHANNEL_RECOMMEND's value as its second argument.
            int channelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
            result = mLoader.load(context, channel, channel.getId(), channelId, channel.getCpKey(),
                    channel.getHotWord(), cardNumType, channel.isOnlyVideo());
        }
        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String hostName) {
        ArrayList<MultiChannel> multiChannels = new ArrayList<>();
        // 等待频道数据加载，最多等待10秒
        int currentTime = 0;
        // Polls in one-second sleeps with interrupts only logged, blocking the caller for up to
        // about ten seconds while the version stays 0.
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + currentTime);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            if (++currentTime >= 10) {
                break;
            }
        }
        // After ten waits the loop ends without a recheck, and an empty list is returned.
        if (currentTime < 10) {
            CommonUtils.addAll(multiChannels, getChannelResponse().getChannelsByPosId(hostName));
        }
        return multiChannels;
    }
}
