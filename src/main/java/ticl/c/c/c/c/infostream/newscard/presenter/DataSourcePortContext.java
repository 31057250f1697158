/*
 * Wraps one InfoStreamPort so callers fetch news and channel lists through a single object without
 * passing port details. After each news fetch it compares the versions carried in the response
 * with the cached channel and config responses held by InfoStreamManager, and re-requests
 * whichever one differs. The port is fixed at construction and every call delegates to it.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamListVer;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext { //封装不同的数据源转接层，屏蔽client侧参数传递
    public static final int DATA_SOURCE_API = 0; // API入口
    public static final int DATA_SOURCE_CPU = 1; // CPU入口
    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * The port's result must be non-null, because it is tagged with the requested channel right
     * away. A version of 0 is skipped and triggers no refresh. For example, a response channel
     * version of 7 against a cached 6 sends a new channel request. The result is still returned at
     * once, without waiting for that request.
     */
    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel, String refreshTip, int count, int rCount) {
        InfoStreamResult allNews = port.getAllNews(context, positionId, channel, refreshTip, count, rCount);
        allNews.setChannel(channel);
        InfoStreamListVer infoStreamListVer = allNews.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long channelDataVersion = infoStreamListVer.getChannelDataVersion();
            if (channelDataVersion != 0 && channelDataVersion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }
            long configDataVersion = infoStreamListVer.getConfigDataVersion();
            if (configDataVersion != 0 && configDataVersion != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }
        return allNews;
    }

    /**
     * 获取频道信息
     */
    public List<MultiChannel> getChannel(Context context, String positionId) {
        return port.getChannel(context, positionId);
    }

}
