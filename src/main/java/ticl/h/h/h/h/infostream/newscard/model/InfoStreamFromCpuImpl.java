/*
 * Serves news for a channel by delegating to a CpuNativeDataLoader passed in at construction. It
 * reads channel lists the same way as the network-backed port, by waiting on the channel response
 * shared through InfoStreamManager. Without a loader, getAllNews returns a result carrying
 * CpuError and no list.
 */
package ticl.h.h.h.h.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuChannel;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;

/**
 * 进行百度CPU数据的获取
 */
public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean, String networkParam, int requestType,int tipSize) {
        // Returned only when no loader was supplied; otherwise the loader's own result is returned
        // as is.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        if (mLoader != null) {
            // The channel's sdkChannelId is parsed to an int, with CpuChannel.CHANNEL_RECOMMEND's
            // value passed as the default to CommonUtils.parseInt.
            return mLoader.load(context, channelBean,
                    channelBean.getId(), CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),
                    channelBean.getCpKey(), channelBean.getHotWord(),tipSize,channelBean.isOnlyVideo());
        }
        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String positionId) {
        List<MultiChannel> channels = new ArrayList<MultiChannel>();
        int waitSecond = 0;
        // Polls up to ten times at one-second intervals until the shared channel response has a
        // nonzero version. If the tenth wait ends the loop, waitSecond is 10 and an empty list is
        // returned.
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                // An interruption is only logged, and the second is still counted toward the ten.
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if(waitSecond >= 10){
                break;
            }
        }
        if(waitSecond < 10) {
            CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(positionId));
        }
        return channels;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

}
