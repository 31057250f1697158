/*
 * Supplies channels the same way as the server-backed port, by polling the shared channel
 * response. News, however, is loaded through the CpuNativeDataLoader given at construction instead
 * of through a network request.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

import android.content.Context;

import com.smart.system.infostream2.InfoStreamManager;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuChannel;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;

import java.util.ArrayList;
import java.util.List;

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
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> channelList = new ArrayList<>();
        int waitSecond = 0;
        //通道请求成功version才不为0
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            //可能返回空列表
            CommonUtils.addAll(channelList, getChannelResponse().getChannelsByPosId(posId));
        }

        return channelList;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channel, String refreshType, int reqScene, int placeId) {
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channel.getSdkChannelId());
        if (mLoader != null) {
            // The SDK channel id string is converted with CommonUtils.parseInt, with
            // CpuChannel.CHANNEL_RECOMMEND's value as its second argument. The channel id, CP key,
            // hot word, placeId and video-only flag are passed through unchanged.
            infoStreamResult = mLoader.load(context, channel, channel.getId(), CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()), channel.getCpKey(), channel.getHotWord(), placeId, channel.isOnlyVideo());
        }

        return infoStreamResult;
    }

}
