/*
 * Common contract for the news sources here, one backed by the HTTP list service and one by the
 * CPU loader, so callers fetch news and channels the same way.
 */
package ticl.c.c.c.c.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;

/**
 * 信息流不同模块数据（百度cpu，自建api数据）的获取统一接口
 *
 */
public interface InfoStreamPort {
    InfoStreamResult getAllNews(Context context, String hostName, ChannelBean channel, String position,
                                int pageSize, int cardNumType);

    List<MultiChannel> getChannel(Context context, String hostName);

}
