/*
 * Contract for a news source. getAllNews returns one page of items for a channel wrapped with a
 * status, and getChannel returns the channel list for a position id.
 */
package tibl.f.f.f.f.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {


    /**
     * 获取资讯列表
     */
    InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String refreshType, int pageNumOffset,int pageIndex);


    /**
     * 获取频道列表
     */
    List<MultiChannel> getChannel(Context context, String posId);

}
