/*
 * Contract shared by the network and CPU sources: getAllNews loads one channel's news into an
 * InfoStreamResult, and getChannel returns the channels listed for an sdkId.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    public InfoStreamResult getAllNews(Context context, String sdkId, ChannelBean channelBean, String refreshType, int adPosition,int requestType);
    public List<MultiChannel> getChannel(Context context, String sdkId);

}
