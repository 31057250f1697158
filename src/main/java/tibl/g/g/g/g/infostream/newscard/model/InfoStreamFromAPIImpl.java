/*
 * Implements InfoStreamPort by fetching a channel's news page over the network through
 * InternetManager and turning the response into an InfoStreamResult. getAllNews starts the result
 * as Result.Exception and calls getNewsFromSer with one retry. That helper retries only on HTTP
 * 502, records a stats event for each attempt, and writes an HTTP error result into the shared
 * InfoStreamResult when it stops. getChannel blocks the calling thread, polling the singleton
 * InfoStreamManager's channel response once a second for up to ten seconds until its version is
 * nonzero.
 */
package tibl.g.g.g.g.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamListResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamListVer;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.network.InfoStreamListGetService;
import tibl.g.g.g.g.infostream.network.InternetManager;
import tibl.g.g.g.g.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * Returns the parsed list, or null after a NetException that is not retried. retryNum counts
     * the retries left and requestIndex numbers the attempt for stats, so getAllNews's (1, 0)
     * gives attempts 0 and 1.
     */
    private InfoStreamListResponse getNewsFromSer(final int retryNum, final Context context, final String account, final ChannelBean channel, final String refreshType, InfoStreamResult cardInfoResult, int requestIndex, final int infoStreamPageNumber) {
        try {
            // The refresh count comes from the config held by InfoStreamManager, so that config
            // must already be loaded when this runs.
            InfoStreamListResponse infoStreamListData = InternetManager.getInstance(context).getInfoStreamListData(account, channel.getId(), channel.getAccessCp()
                    , channel.getSdkChannelId(), channel.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channel.getId()), getConfigResponse().getData().getRefreshNumber(), infoStreamPageNumber, refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListData);

            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);

            // A null response is still reported as success, with zero items.
            PrireRaStatsUtils.smart_info_request_1(channel, infoStreamListData != null ? CommonUtils.getListSize(infoStreamListData.getData()) : 0, requestIndex, "success");
            return infoStreamListData;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);

            // Every failed attempt is reported, including ones that are then retried, with the
            // exception type and status code in the label.
            PrireRaStatsUtils.smart_info_request_1(channel, 0, requestIndex, "failure_" + e.getExceptType() + "_" + e.getStatusCode());

            // Only 502 is retried. With retryNum 1, the first 502 recurses with retryNum 0 and
            // requestIndex 1, and a second 502 falls through to the error result below.
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    int nextIndex = requestIndex + 1;
                    return getNewsFromSer(retryNum - 1, context, account, channel, refreshType, cardInfoResult, nextIndex, infoStreamPageNumber);
                }
            }

            // Any other status code, or a 502 with no retries left, stores an HTTP error result
            // carrying that code, and the method then returns null.
            cardInfoResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
        }
        return null;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String account, ChannelBean channelBean, String refreshType, int infoStreamPageNumber, int loadNewsType) {
        // The Exception code stays if the list data comes back null without a NetException, or if
        // a NullPointerException occurs while reading the response.
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        InfoStreamListResponse infoStreamListData = getNewsFromSer(1, context, account, channelBean, refreshType, result, 0, infoStreamPageNumber);

        if (infoStreamListData != null) {
            try {
                List mediaBeanList = infoStreamListData.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListData.getVer();

                // A null data list makes this copy throw NullPointerException, which is caught
                // below and leaves the Exception result.
                ArrayList cardInfoList = new ArrayList<>(mediaBeanList);

                DataCheckHelper.checkNewsCardInfoData(cardInfoList, channelBean, loadNewsType);

                result.setNewsList(cardInfoList);
                result.setInfoStreamListVer(infoStreamListVer);

                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                // Success or No_Data is decided on the list after DataCheckHelper has run on it,
                // not on the raw response.
                if (CommonUtils.isEmpty(cardInfoList)) {
                    result.setResult(Result.No_Data);
                } else {
                    result.setResult(Result.Success);
                }

            } catch (NullPointerException e) {
                // The news list and version may already be set on the result when this is reached,
                // while its code stays Exception.
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }
        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String account) {
        ArrayList<MultiChannel> channels = new ArrayList<MultiChannel>();
        int waitSecond = 0;
        // 等待频道数据请求结束
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                // An interrupt is caught and logged, and the wait goes on to the next check.
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            // After the tenth sleep the loop breaks with waitSecond 10 and the list stays empty.
            // If the version turns nonzero earlier, say after 3 sleeps, waitSecond is 3 and the
            // channels are copied.
            if (++waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(account));
        }
        return channels;
    }
}
