/*
 * Wraps an InfoStreamPort and passes news and channel requests on to it. After each news fetch it
 * compares the channel and config version numbers the server sent with the ones InfoStreamManager
 * holds, and asks for a fresh copy of whichever one differs. The port is set once in the
 * constructor and both methods use it, so it must not be null.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamListVer;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.newscard.model.InfoStreamPort;

/**
 * 数据源获取接口封装层
 */
public class DataSourcePortContext {

    /**
     * 数据来源
     * API
     */
    public static final int DATA_SOURCE_API = 0;
    /** 数据来源 CPU */
    public static final int DATA_SOURCE_CPU = 1;

    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * 获取资讯流新闻数据
     *
     * @see #getChannel(Context, String)
     */
    public InfoStreamResult getAllNews(Context context, String positionID, ChannelBean curChannel,
                                       String scene, int start, int end) {
        // The port's result is used without a null check, and it is stamped with the requested
        // channel so callers know which channel the list belongs to.
        InfoStreamResult result = port
                .getAllNews(context, positionID, curChannel, scene, start, end);
        result.setChannel(curChannel);

        // 检测接口返回的版本号是否与本地版本不一致
        InfoStreamListVer infoStreamListVer = result.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long newsVersion = infoStreamListVer.getChannelDataVersion();
            // A channel version of zero skips the check; for example, server version 5 against
            // local version 4 triggers sendRequestChannel, while 5 against 5 does nothing.
            if (newsVersion != 0) {
                if (newsVersion
                        != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                    // 重新拉取频道数据
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }
            long configVersion = infoStreamListVer.getConfigDataVersion();
            // The same rule applies to config: zero skips the check, and any other value that
            // differs from the local config version requests fresh config.
            if (configVersion != 0) {
                if (configVersion
                        != InfoStreamManager.getInstance().getConfigResponse().getVer()
                        .getConfigDataVersion()) {
                    // 重新拉取配置数据
                    InfoStreamManager.getInstance().sendRequestConfig();
                }
            }
        }
        return result;
    }


    /**
     * 获取频道接口
     *
     * @see #getAllNews(Context, String, ChannelBean, String, int, int)
     */
    public List<MultiChannel> getChannel(Context context, String positionID) {
        return port.getChannel(context, positionID);

    }

}
