/*
 * Serves news from an injected CpuNativeDataLoader rather than the list request. getAllNews hands
 * the channel's fields to the loader and returns the loader's result. getChannel uses the same
 * ten-second polling of the InfoStreamManager channel response as InfoStreamFromAPIImpl.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuChannel;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";
    /**
     * May be null, in which case getAllNews returns the CpuError result without loading anything.
     */
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean,String lastChannelId,int pageIndex,int gapSize) {
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        // sdkChannelId is parsed to an int with CpuChannel.CHANNEL_RECOMMEND's value given as the
        // parse default. posId, lastChannelId and pageIndex are not passed to the loader.
        return mLoader != null ? mLoader.load(context, channelBean, channelBean.getId(),
                CommonUtils.parseInt(channelBean.getSdkChannelId(),CpuChannel.CHANNEL_RECOMMEND.getValue()),
                channelBean.getCpKey(), channelBean.getHotWord(),gapSize,channelBean.isOnlyVideo()) : result;
    }


    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> list = new ArrayList<>();

        //process channel: wait up to 10 seconds for the channel config to be loaded
        int waitSecond = 0;
        // Blocks the calling thread, sleeping one second per check while the version is still 0.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }

            // On the tenth wake-up the loop exits without rechecking, so waitSecond 10 yields an
            // empty list.
            if (++waitSecond >= 10) {
                break;
            }
        }

        if (waitSecond < 10) {
            List<MultiChannel> channelList = getChannelResponse().getChannelsByPosId(posId);
            CommonUtils.addAll(list, channelList);
        }
        return list;
    }

}
