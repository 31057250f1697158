/*
 * Serves news lists from a Baidu CPU data loader through the InfoStreamPort contract. getAllNews
 * passes the channel bean's fields and the page index to the loader and returns the loader's own
 * result. getChannel reads channels from the shared InfoStreamManager response, using the same
 * bounded wait as the API implementation.
 */
package tibl.f.f.f.f.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuChannel;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromCpuImpl";

    /**
     * 百度CPU数据加载器
     */
    private CpuNativeDataLoader mLoader;

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }


    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;

    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String refreshType, int pageNumOffset,int pageIndex) {
        // Returned only when no loader was supplied. It carries the CpuError code and null data.
        InfoStreamResult mResult = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        //加载数据
        InfoStreamResult result = mLoader != null ? mLoader.load(context,channelBean,channelBean.getId(),CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),channelBean.getCpKey(),channelBean.getHotWord(),pageIndex,channelBean.isOnlyVideo()): mResult;
        return result;
    }


    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> channels = new ArrayList<MultiChannel>();
        int waitSecond = 0;
        // The loop polls once per second while the channel version is 0 and gives up after ten
        // sleeps. At that point waitSecond is 10, and an empty list is returned.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(posId));
        }
        return channels;
    }

}
