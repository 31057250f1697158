/*
 * Serves the news feed from the HTTP backend as an InfoStreamPort. getChannel polls the shared
 * InfoStreamManager channel response until it has loaded, then returns the channels for a position
 * id. getAllNews fetches one page through getNewsFromSer, which calls InternetManager, retries
 * once on a 502 and reports each attempt to PrireRaStatsUtils. getAllNews then turns the outcome
 * into an InfoStreamResult coded as success, no data, HTTP error or exception.
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.shaded.sdk.lib.core.app.infostream.network.InfoStreamListGetService;
import ticl.shaded.sdk.lib.core.app.infostream.network.InternetManager;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * Blocks the caller, sleeping one second per round while the channel response reports version
     * 0. After the tenth round the loop breaks with waitSecond at 10, so the list comes back empty
     * even if the response loaded during that last second. An interrupted sleep is only logged and
     * still counts as a round.
     */
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> list = new ArrayList();
        int waitSecond = 0;
        // Wait up to 10 seconds for the channel response to be loaded
        while(getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            CommonUtils.addAll(list, getChannelResponse().getChannelsByPosId(posId));
        }
        return list;
    }

    /**
     * Allows one retry and starts the retry count at 0. When the response is null, the result
     * keeps whatever code getNewsFromSer set, or Exception if it set none.
     */
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String mSearchKey, int mCardWidth, int mCardType) {
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        InfoStreamListResponse infoStreamListResponse = getNewsFromSer(1, context, posId, channelBean, mSearchKey, result, 0,mCardWidth);
        if (infoStreamListResponse != null) {
            try {
                List newsList = infoStreamListResponse.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListResponse.getVer();

                // DataCheckHelper receives a copy rather than the response's own list. A null data
                // list makes this constructor throw, which leaves the result coded Exception.
                List finalList = new ArrayList<>(newsList);
                DataCheckHelper.checkNewsCardInfoData(finalList, channelBean, mCardType);
                result.setNewsList(finalList);
                result.setInfoStreamListVer(infoStreamListVer);
                // A null version throws here after the list and version are already stored, so the
                // result holds news but stays coded Exception.
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                if (CommonUtils.isEmpty(finalList)) {
                    result.setResult(Result.No_Data);
                } else {
                    result.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }
        return result;
    }

    /**
     * retryNum counts the retries still allowed, and max_retry_num counts those already made,
     * which every stats report carries. Worked case from getAllNews: a first 502 with retryNum 1
     * recurses with retryNum 0 and max_retry_num 1, and a second 502 falls through, so at most two
     * requests go out. Any other status, or a 502 with no retries left, sets an HttpError holding
     * code -4 and the HTTP status, then returns null.
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String posId, ChannelBean channelBean, String mSearchKey, InfoStreamResult result, int max_retry_num, int mCardWidth) {
        try {
            InfoStreamListResponse infoStreamListData = InternetManager.getInstance(context).getInfoStreamListData(posId,
                    channelBean.getId(),
                    channelBean.getAccessCp(),
                    channelBean.getSdkChannelId(),
                    channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()),
                    getConfigResponse().getData().getRefreshNumber(),
                    mCardWidth, mSearchKey);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListData);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
            // A null response is still reported as a success, with a size of 0.
            PrireRaStatsUtils.smart_info_request_1(channelBean, infoStreamListData != null ? CommonUtils.getListSize(infoStreamListData.getData()) : 0, max_retry_num, "success");
            return infoStreamListData;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channelBean, 0, max_retry_num, "failure_" + e.getExceptType() + "_" + e.getStatusCode());
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    return getNewsFromSer(retryNum - 1, context, posId, channelBean, mSearchKey, result, max_retry_num + 1,mCardWidth);
                }
            }
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            return null;
        }
    }
}
