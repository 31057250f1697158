/*
 * Serves news through a CpuNativeDataLoader instead of the HTTP list service. Channels come from
 * the same shared InfoStreamManager channel response as the API-backed port, using the same
 * polling of up to ten one-second waits.
 */
package tibl.g.g.g.g.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuChannel;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;

public class InfoStreamFromCpuImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromCpuImpl";

    /**
     * May be null, in which case getAllNews skips loading.
     */
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        this.mLoader = loader;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String extras, int page, int action) {
        // CpuError is returned unchanged when no loader was supplied.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);

        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channelBean.getSdkChannelId());

        if (mLoader != null) {
            // If parseInt cannot read sdkChannelId, the result falls back to CHANNEL_RECOMMEND's
            // value, passed as its second argument.
            int channelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
            // The loader builds the whole result and replaces the default; page and extras are not
            // passed on.
            infoStreamResult = mLoader.load(context, channelBean, channelBean.getId(), channelId, channelBean.getCpKey(), channelBean.getHotWord(), action, channelBean.isOnlyVideo());
        }
        return infoStreamResult;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        ArrayList<MultiChannel> oriChannelList = new ArrayList<>();

        int i = 0;
        // Blocks for up to about ten seconds while the channel response has version 0; if it is
        // still unset after ten waits, an empty list is returned.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + i);
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            i++;
            if (i >= 10) {
                break;
            }
        }

        if (i < 10) {
            CommonUtils.addAll(oriChannelList, getChannelResponse().getChannelsByPosId(posId));
        }

        return oriChannelList;
    }
}
