/*
 * Common interface of the API-backed and CPU-loader-backed news sources; each returns a result for
 * one channel's news and the channels for a feed position.
 */
package tibl.d.d.d.d.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;

/**
 * 新闻流数据接口
 */
public interface InfoStreamPort {

    InfoStreamResult getAllNews(Context context, String infoStreamPosId, ChannelBean bean, String refreshType, int pageIndex, int dataType);

    List<MultiChannel> getChannel(Context context, String infoStreamPosId);
}
