/*
 * Supplies info stream news through a CpuNativeDataLoader passed in at construction, and channel
 * lists from the shared InfoStreamManager channel response. getAllNews hands the channel's
 * settings to the loader and returns the loader's result as is. getChannel waits for the channel
 * response the same way the API implementation does.
 */
package ticl.c.c.c.c.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuChannel;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;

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
    public InfoStreamResult getAllNews(Context ctx, String params, ChannelBean channelBean, String cpKey, int pageNum, int currentPage) {
        InfoStreamResult result;
        // This CpuError result is returned only when no loader was given.
        result = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());

        if (mLoader != null) {
            // Only the arguments shown here reach the loader: params and pageNum are not used. The
            // cp key is taken from channelBean, not from the cpKey argument.
            return mLoader.load(ctx, channelBean, channelBean.getId(),
                CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),
                channelBean.getCpKey(), channelBean.getHotWord(),
                currentPage, channelBean.isOnlyVideo());
        }
        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context ctx, String posId) {
        List<MultiChannel> channelList = new ArrayList<>();
        int waitSecond = 0;
        // 最多等待10次，避免死循环
        while (getChannelResponse().getVer() == 0) {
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

        // After ten sleeps, an empty list is returned.
        if (waitSecond < 10) {
            CommonUtils.addAll(channelList, getChannelResponse().getChannelsByPosId(posId));
        }
        return channelList;
    }
}
