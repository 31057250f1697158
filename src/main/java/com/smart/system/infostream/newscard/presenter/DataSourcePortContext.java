/*
 * Wraps an InfoStreamPort, forwarding news and channel requests. Each InfoStreamResult that comes
 * back is stamped with the ChannelBean it was requested for, so callers can tell results from
 * different channels apart.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.model.InfoStreamPort;

import java.util.List;

/**
 * 数据源接口
 */
public class DataSourcePortContext {

    public static final int DATA_SOURCE_API = 0; // api数据源
    public static final int DATA_SOURCE_CPU = 1; // cpu数据源

    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * Asynchronous variant: the channel is set inside the port's callback, before the caller's
     * callback is invoked with the result.
     */
    public void getAllNews(Context context, String positionId, ChannelBean channelBean, String origin, int pageNo, int pageSize,
                               long topicRefreshTime, final ArgRunnable<InfoStreamResult> callback) {
        port.getAllNewsAsync(context, positionId, channelBean, origin, pageNo, pageSize, topicRefreshTime, new ArgRunnable<InfoStreamResult>() {
            @Override
            public void call(InfoStreamResult infoStreamResult) {
                infoStreamResult.setChannel(channelBean);
                ArgRunnable.call(callback, infoStreamResult);
            }
        });
    }

    public List<MultiChannel> getChannel(Context context, String channelId) {
        return port.getChannel(context, channelId);
    }

    /**
     * Synchronous variant that blocks on the port; port.getAllNews must return a non-null result
     * here, or setChannel throws.
     */
    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean, String origin, int pageNo, int pageSize) {
        InfoStreamResult infoStreamResult = port.getAllNews(context, positionId, channelBean, origin, pageNo, pageSize);
        infoStreamResult.setChannel(channelBean);
        return infoStreamResult;
    }
}
