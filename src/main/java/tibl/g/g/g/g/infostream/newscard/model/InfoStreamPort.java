/*
 * Contract met by the API-backed and CPU-loader news sources: getAllNews loads one channel's news
 * into an InfoStreamResult, and getChannel returns the channel list for an account.
 */
package tibl.g.g.g.g.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    InfoStreamResult getAllNews(final Context context, String account, ChannelBean channelBean, String refreshType, int infoStreamPageNumber, int loadNewsType);

    List<MultiChannel> getChannel(Context context, final String account);
}
