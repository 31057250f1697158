/*
 * Forwards news and channel requests to the InfoStreamPort given at construction. After each news
 * fetch it stamps the requested channel on the result. It then compares the channel and config
 * versions returned with the list against the versions held by InfoStreamManager, and asks that
 * manager to re-request whichever one differs. Channel lists pass straight through without
 * changes.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.g.g.g.g.a.infostream.newscard.model.InfoStreamPort;

/**
 * for data source port
 */
public class DataSourcePortContext {
    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    // 默认接口类
    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * A version of 0 is read as "not reported" and never triggers a refresh. For example, a
     * channelDataVersion of 7 against a stored 6 calls sendRequestChannel, while 0 is skipped. The
     * port must return a non-null result, since it is used without a check.
     */
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channel, String downloadUrl, int requestType, int requestNum) {
        InfoStreamResult result = port.getAllNews(context, posId, channel, downloadUrl, requestType, requestNum);

        // The port's result does not carry the channel, so callers such as JjApiMixedHelper read
        // it from here.
        result.setChannel(channel);

        // 频道数据版本同步
        InfoStreamListVer infoStreamListVer = result.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long channelDataVersion = infoStreamListVer.getChannelDataVersion();
            if (channelDataVersion != 0
                    && channelDataVersion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }

            long configDataVersion = infoStreamListVer.getConfigDataVersion();
            if (configDataVersion != 0 && configDataVersion
                    != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }

        return result;
    }

    public List<MultiChannel> getChannel(Context context, String posId) {
        return port.getChannel(context, posId);
    }
}
