/*
 * Declares the news source contract shared by the API and CPU implementations: a blocking fetch of
 * a channel's news, a callback variant bounded by a timeout, and the channel list for a position
 * id.
 */
package com.smart.system.infostream.newscard.model;

import android.content.Context;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;

import java.util.List;

public interface InfoStreamPort {
	InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel, String cid, int accessScene, int useScene);

	/**
	 * In the API implementation the callback may run on the fetch thread or from the timeout task.
	 */
	void getAllNewsAsync(Context context, String positionId, ChannelBean channel, String cid, int accessScene, int useScene, long timeout, ArgRunnable<InfoStreamResult> callback);

	List<MultiChannel> getChannel(Context context, String positionId);

}
