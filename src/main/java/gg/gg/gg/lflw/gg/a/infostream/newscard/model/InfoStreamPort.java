/*
 * Defines the two lookups a news card source must answer: the channels for a position id, and the
 * news for one channel, returned as an InfoStreamResult.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

import android.content.Context;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;

import java.util.List;

public interface InfoStreamPort {
    /**
     * 根据posId获取通道列表
     *
     * @return MultiChannel列表
     */
    //不返回null,可能返回空的列表
    List<MultiChannel> getChannel(Context context, String posId);

    /**
     * 根据频道获取新闻列表
     */
    InfoStreamResult getAllNews(Context context, String posId, ChannelBean channel, String refreshType, int reqScene, int placeId);

}
