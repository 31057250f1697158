/*
 * Implements InfoStreamPort by handing news loading to a CpuNativeDataLoader supplied at
 * construction. Channel lookup uses the same wait-then-read on InfoStreamManager's channel
 * response as the network implementation.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuChannel;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromCpuImpl";
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }

    @Override
    public InfoStreamResult getAllNews(final Context context, String sdkId, final ChannelBean channelBean, String refreshType, int adPosition, int requestType) {
        // With a null loader, the method returns this CpuError result with no news list.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        if (mLoader != null) {
            // The SDK channel id is turned into an int by CommonUtils.parseInt, with the recommend
            // channel's value passed as its default. The loader's result replaces the CpuError
            // default entirely.
            result = mLoader.load(context
                    , channelBean
                    , channelBean.getId()
                    , CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue())
                    , channelBean.getCpKey()
                    , channelBean.getHotWord()
                    , adPosition
                    , channelBean.isOnlyVideo());

        }
        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String sdkId) {
        List<MultiChannel> channelBeanList = new ArrayList<>();
        int waitSecond = 0;
        // Polls once a second while the channel version is 0 and stops after ten sleeps. A timeout
        // leaves waitSecond at 10, and the method returns an empty list rather than null.
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond += 1;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            CommonUtils.addAll(channelBeanList, getChannelResponse().getChannelsByPosId(sdkId));
        }
        return channelBeanList;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

}
