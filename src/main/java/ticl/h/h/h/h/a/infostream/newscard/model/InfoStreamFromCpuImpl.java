/*
 * Serves the news feed from a CpuNativeDataLoader supplied at construction, as an InfoStreamPort.
 * Its channel list comes from the same shared InfoStreamManager channel response as the
 * HTTP-backed port and uses the same ten-second polling wait. Articles come from the loader's load
 * call, whose InfoStreamResult is returned unchanged.
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuChannel;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromCpuImpl";
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        this.mLoader = loader;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    /**
     * Uses the same wait as the HTTP port: it sleeps one second per round while the version is 0,
     * and returns an empty list once ten rounds pass.
     */
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> list = new ArrayList();
        int waitSecond = 0;
        // Wait up to 10 seconds for the channel response to be loaded
        while(getChannelResponse().getVer() == 0) {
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
            CommonUtils.addAll(list, getChannelResponse().getChannelsByPosId(posId));
        }
        return list;
    }

    /**
     * Returns the loader's result as is, or, when there is no loader, a result coded CpuError
     * ("-5") with a null list. channelBean is dereferenced for the log before the loader check, so
     * it must be non-null in either case.
     */
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String mSearchKey, int mCardWidth, int mCardType) {
        InfoStreamResult defResult = new InfoStreamResult(Result.CpuError, null);
        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());
        // The string sdkChannelId is turned into an int by CommonUtils.parseInt, with
        // CHANNEL_RECOMMEND's value passed as the default argument.
        return mLoader != null ? mLoader.load(context, channelBean, channelBean.getId(),
                CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),
                channelBean.getCpKey(), channelBean.getHotWord(), mCardType, channelBean.isOnlyVideo()) : defResult;
    }
}
