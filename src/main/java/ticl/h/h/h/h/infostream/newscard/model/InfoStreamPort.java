package ticl.h.h.h.h.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;

/**
 * 资讯相关端口
 */
public interface InfoStreamPort {

	/**
	 * 获取新闻
	 */
    InfoStreamResult getAllNews(Context context, String positionId, ChannelBean tabChannelBean, String networkParam,int requestType,int tipSize);

	/**
	 * 获取频道数据
     */
	List<MultiChannel> getChannel(Context context, String positionId);
}
