package tibl.g.g.g.g.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;

/**
 * InfoStreamPort
 */
public interface InfoStreamPort {

    /**
     * Get all the informations.
     */
    InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String extras, int page, int action);

    /**
     * Get all channel.
     */
    List<MultiChannel> getChannel(Context context, String posId);

}
