/*
 * Fetches the news list for a channel over the network and the channel list for a position from
 * the shared InfoStreamManager state. getAllNews seeds an InfoStreamResult with Result.Exception
 * and asks getNewsFromSer for the list, which may retry once. It then copies the data, runs
 * DataCheckHelper over it and marks the result Success or No_Data; failures leave a different
 * Result in that same object. getChannel polls the shared channel response until it carries a
 * version, then copies the channels for the position. Both methods can block, so they belong on a
 * background thread.
 */
package tibl.g.g.g.g.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.content.impl.infostream.network.InfoStreamListGetService;
import tibl.sdk.feed.news.content.impl.infostream.network.InternetManager;
import tibl.g.g.g.g.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String extras, int page, int action) {
        // Exception is the default outcome: it stays if the fetch returns null without throwing,
        // or if a null turns up while reading the response.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);

        // The first argument 1 is the retry budget, so one 502 answer is retried once; the 0 is
        // the starting action counter for the stats call, while this method's own action goes only
        // to DataCheckHelper.
        InfoStreamListResponse infoStreamListData = getNewsFromSer(1, context, posId, channelBean, extras, infoStreamResult, 0, page);
        // Null means the fetch failed or returned nothing; on a NetException getNewsFromSer has
        // already stored an HTTP error result in infoStreamResult.
        if (infoStreamListData == null) {
            return infoStreamResult;
        }

        try {
            List listData = infoStreamListData.getData();
            InfoStreamListVer infoStreamListVer = infoStreamListData.getVer();

            // Copying throws NullPointerException when getData() is null, which lands in the catch
            // below and keeps the Exception result.
            ArrayList infoStreamDataList = new ArrayList<>(listData);

            DataCheckHelper.checkNewsCardInfoData(infoStreamDataList, channelBean, action);

            infoStreamResult.setNewsList(infoStreamDataList);
            infoStreamResult.setInfoStreamListVer(infoStreamListVer);

            // If the version object is null this line throws after the list was already set, so
            // the result carries the list but keeps Result.Exception.
            DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());

            if (CommonUtils.isEmpty(infoStreamDataList)) {
                infoStreamResult.setResult(Result.No_Data);
            } else {
                infoStreamResult.setResult(Result.Success);
            }
        } catch (NullPointerException e) {
            DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
        }

        return infoStreamResult;
    }

    /**
     * Only a NetException with status 502 and retry_num above zero calls again, with retry_num
     * lowered by one and action raised by one for the stats record. Example: starting at 1, a
     * first 502 retries with 0; a second 502 stops, stores ResultHttpError(-4, 502) in result and
     * returns null.
     */
    private InfoStreamListResponse getNewsFromSer(int retry_num, Context context, String posId, ChannelBean channelBean, String extras, InfoStreamResult result, int action, int selectedChannel) {
        InfoStreamListResponse infoStreamListData = null;
        try {
            infoStreamListData = InternetManager
                    .getInstance(context)
                    .getInfoStreamListData(
                            posId,
                            channelBean.getId(),
                            channelBean.getAccessCp(),
                            channelBean.getSdkChannelId(),
                            channelBean.getPage(),
                            InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()),
                            getConfigResponse().getData().getRefreshNumber(),
                            selectedChannel,
                            extras);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListData);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retry_num);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retry_num);
            // A null response is still recorded as a success, with size 0.
            PrireRaStatsUtils.smart_info_request_1(channelBean, infoStreamListData != null ? CommonUtils.getListSize(infoStreamListData.getData()) : 0, action, "success");
            return infoStreamListData;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retry_num);
            PrireRaStatsUtils.smart_info_request_1(channelBean, 0, action, "failure_"+e.getExceptType()+"_"+ e.getStatusCode());

            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retry_num);
                if (retry_num > 0) {
                    // 重试
                    return getNewsFromSer(retry_num - 1, context, posId, channelBean, extras, result, action + 1, selectedChannel);
                }
            }
            // Reached for any status other than 502, and for a 502 once retries run out: code -4
            // with the HTTP status kept beside it.
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
        }
        return infoStreamListData;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        // Stays empty when the channel response never gets a version within the wait.
        ArrayList<MultiChannel> oriChannelList = new ArrayList<>();

        int i = 0;
        // A version of 0 means the channel response is not loaded yet; polling once a second
        // blocks the caller for up to about ten seconds.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + i);
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            i++;
            // After ten sleeps the loop exits without checking the version again, so data that
            // arrives during the tenth second is still treated as a timeout.
            if (i >= 10) {
                break;
            }
        }

        // Example: the version turns non-zero after three sleeps, i is 3 and the channels are
        // copied; after ten sleeps i is 10 and the list stays empty.
        if (i < 10) {
            CommonUtils.addAll(oriChannelList, getChannelResponse().getChannelsByPosId(posId));
        }

        return oriChannelList;
    }
}
