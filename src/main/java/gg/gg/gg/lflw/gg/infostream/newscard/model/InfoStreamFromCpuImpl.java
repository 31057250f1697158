/*
 * Implements InfoStreamPort by taking channel lists from the same InfoStreamManager channel cache
 * as the API implementation, but loading news through an injected CpuNativeDataLoader. getChannel
 * waits up to about ten seconds for the cache to report a nonzero version. getAllNews passes the
 * channel's fields to the loader and returns the loader's result unchanged.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import com.news.feed.sdk.core.infostream.baiducpu.CpuChannel;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";
    /**
     * May be null; getAllNews then skips loading and returns the CpuError default.
     */
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    //自采缓存频道信息
    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String positionId) {
        List<MultiChannel> multiChannels = new ArrayList<>();
        // Blocks the caller with one-second sleeps until the cache version is nonzero. It gives up
        // after 10 sleeps and then returns an empty list.
        int i = 0;
        //最多等待10秒
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + i);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            i++;
            if (i == 10) {
                break;
            }
        }
        if (i < 10) {
            List<ChannelBean> channelBeans = getChannelResponse().getChannelsByPosId(positionId);
            CommonUtils.addAll(multiChannels, channelBeans);
        }

        return multiChannels;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String positionId,
                                       ChannelBean channelBean, String refreshType, int reqScene, int useScene) {
        // The default used when no loader is set. When the loader runs, its returned object
        // replaces this one entirely.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);

        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());

        if (mLoader != null) {
            // The SDK channel id string goes through CommonUtils.parseInt with the recommend
            // channel's value as the fallback argument. positionId, refreshType and reqScene are
            // not passed to the loader.
            infoStreamResult = mLoader.load(context, channelBean, channelBean.getId(),
                    CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),
                    channelBean.getCpKey(), channelBean.getHotWord(), useScene, channelBean.isOnlyVideo());
        }
        return infoStreamResult;
    }
}
