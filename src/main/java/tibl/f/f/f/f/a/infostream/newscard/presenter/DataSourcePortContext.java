/*
 * Routes news and channel requests through one InfoStreamPort, fixed at construction. After each
 * news fetch it checks the channel and config versions the server reported against the versions
 * InfoStreamManager holds. When either differs, it asks InfoStreamManager to request that data
 * again. This keeps cached channels and config in step with the feed without the caller having to
 * check.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListVer;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.model.InfoStreamPort;

/**
 * 职责：用该类来切换数据源
 */

public class DataSourcePortContext {

    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    private InfoStreamPort port = null;

    /**
     * 构造方法
     */
    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * 获取信息流数据，版本变化时重新请求频道和配置
     */
    public InfoStreamResult getAllNews(Context context, String positionId,
                                       ChannelBean channelBean, String local, int pageIndex, int pageSize) {

        // The port must return a non-null result, because the channel is stamped onto it right
        // away; callers can then tell which channel a list came from.
        InfoStreamResult result = port.getAllNews(context, positionId, channelBean, local, pageIndex, pageSize);
        result.setChannel(channelBean);

        InfoStreamListVer listVer = result.getInfoStreamListVer();
        if (listVer != null) {
            long newChannelVer = listVer.getChannelDataVersion();
            // A version of 0 counts as not reported, so it never triggers a request. For example,
            // a channel version of 5 against a cached 4 calls sendRequestChannel, while a version
            // of 0 does nothing.
            if (newChannelVer != 0) {
                if (newChannelVer != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }
            // The config version is checked on its own, so a single fetch can start both a channel
            // request and a config request.
            long newConfigVer = listVer.getConfigDataVersion();
            if (newConfigVer != 0) {
                if (newConfigVer != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                    InfoStreamManager.getInstance().sendRequestConfig();
                }
            }
        }
        return result;
    }

    /**
     * Passes straight to the port, with no version check.
     */
    public List<MultiChannel> getChannel(Context context, String positionId) {
        return port.getChannel(context, positionId);
    }
}
