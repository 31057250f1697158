/*
 * Contract implemented by InfoStreamFromAPIImpl and InfoStreamFromCpuImpl: getAllNews loads one
 * page for a channel into an InfoStreamResult, and getChannel lists the channels for a position
 * id.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    /**
     * Implementations may ignore some arguments; the CPU source never forwards lastChannelId or
     * pageIndex.
     */
    InfoStreamResult getAllNews(final Context context, String posId, final ChannelBean channelBean, String lastChannelId, int pageIndex,int gapSize);
    List<MultiChannel> getChannel(final Context context,String posId);
}
