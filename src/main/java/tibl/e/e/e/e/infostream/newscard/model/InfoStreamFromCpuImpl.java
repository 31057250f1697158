/*
 * Gets info stream news through a CpuNativeDataLoader and channels from the shared channel
 * response held by InfoStreamManager. getAllNews passes the channel's fields to the loader and
 * returns what the loader returns. getChannel polls the channel response once per second until its
 * version is nonzero, giving up after ten sleeps and returning an empty list in that case.
 */
package tibl.e.e.e.e.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;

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
    public InfoStreamResult getAllNews(Context context, String pos_id, ChannelBean channelBean, String cp_key, int n, int statsRetry) {
        // Returned only when no loader was given, so a null loader always yields code -5 and no
        // news list.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG,"getAllNews sdkChannelId:"+channelBean.getSdkChannelId());
        if (mLoader != null) {
            return mLoader.load(context, channelBean, channelBean.getId(), CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()), channelBean.getCpKey(), channelBean.getHotWord(), statsRetry, channelBean.isOnlyVideo());
        }

        return infoStreamResult;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String pos_id) {
        List<MultiChannel> multiChannelList = new ArrayList<>();

        int waitSecond = 0;
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG,"getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }

            waitSecond++;

            // 最多等待10秒
            if (waitSecond >= 10) {
                break;
            }
        }

        if (waitSecond < 10) {
            List<MultiChannel> multiChannels = getChannelResponse().getChannelsByPosId(pos_id);
            CommonUtils.addAll(multiChannelList, multiChannels);
        }
        return multiChannelList;
    }
}
