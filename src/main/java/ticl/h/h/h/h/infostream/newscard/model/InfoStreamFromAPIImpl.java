/*
 * Fetches a channel's news list over the network through InternetManager and wraps it in an
 * InfoStreamResult, and reads the channel list for a position from shared state held by
 * InfoStreamManager. getAllNews calls the private getNewsFromSer, which retries once on an HTTP
 * 502 and writes failures into the same result object. getAllNews then fills in the list, the
 * version and the final code. getChannel waits for the shared channel response to be loaded before
 * reading it.
 */
package ticl.h.h.h.h.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.network.InfoStreamListGetService;
import ticl.h.h.h.h.infostream.network.InternetManager;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;

/**
 * 获取资讯流数据实现
 */
public class InfoStreamFromAPIImpl implements InfoStreamPort {
	private static final String TAG = "InfoStreamFromAPIImpl";

	public InfoStreamFromAPIImpl() {
	}

    /**
     * Returns the parsed response, or null after a NetException. On failure it writes a
     * ResultHttpError into result; on success it leaves the code for the caller to set. retryNum
     * is how many more attempts a 502 may trigger, and requestIndex numbers the attempts for the
     * stats call.
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String positionId,
                                                  ChannelBean tabChannelBean, String networkParam,
                                                  InfoStreamResult result, int requestIndex, int requestType) {
	    InfoStreamListResponse infoStreamListResponse = null;
		try {
			// The page size is read from the shared config, so the config response and its data
			// must already be non-null here.
			infoStreamListResponse = InternetManager.getInstance(context).getInfoStreamListData(positionId,
                    tabChannelBean.getId(), tabChannelBean.getAccessCp(),
                    tabChannelBean.getSdkChannelId(), tabChannelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(context, tabChannelBean.getId()),
                    getConfigResponse().getData().getRefreshNumber(), requestType, networkParam);
			DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListResponse);
			DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
			// Reports the number of items received, counting a null response as 0.
			PrireRaStatsUtils.smart_info_request_1(tabChannelBean,infoStreamListResponse != null ? CommonUtils.getListSize(infoStreamListResponse.getData()):0, requestIndex,"success");
		} catch (NetException e) {
			DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
			DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(tabChannelBean, 0, requestIndex, "failure_"+e.getExceptType()+"_" + e.getStatusCode());
			if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
			    if (retryNum > 0) {
			        // The pre-decrement and pre-increment pass the new values. Starting from
			        // getAllNews with (1, 0), a 502 retries with (0, 1), and a second 502 stops
			        // there, so at most two requests are made.
			        infoStreamListResponse = getNewsFromSer(--retryNum, context, positionId, tabChannelBean,networkParam, result, ++requestIndex,requestType);
			        return infoStreamListResponse;
			    }
			}
			// Reached for any non-502 error, or for a 502 with no retries left. The response stays
			// null because the failed call never assigned it.
			result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
		}
		return infoStreamListResponse;
	}
	
    @Override
    public InfoStreamResult getAllNews(Context context, String positionId,
                                       ChannelBean tabChannelBean, String networkParam, int requestType,int tipSize) {
        // Starts as Exception, so a path that never sets a code, such as the NullPointerException
        // below, still reports a failure.
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        InfoStreamListResponse infoStreamListResponse = getNewsFromSer(1,
                context, positionId, tabChannelBean, networkParam, result, 0,requestType);
        if (infoStreamListResponse != null) {
            try {
                List newsList = infoStreamListResponse.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListResponse.getVer();
                // Works on a copy so the check below does not touch the response's own list; a
                // null data list makes this line throw.
                List destList = new ArrayList<>(newsList);
                DataCheckHelper.checkNewsCardInfoData(destList, tabChannelBean, tipSize);
                result.setNewsList(destList);
                result.setInfoStreamListVer(infoStreamListVer);
                // A null version object throws here after the list and version have been stored,
                // which leaves the code at Exception.
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion()+ " config:" + infoStreamListVer.getConfigDataVersion());
                // An empty list after the check gives No_Data rather than Success.
                if (CommonUtils.isEmpty(destList)) {
                    result.setResult(Result.No_Data);
                }else{
                    result.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }

        return result;
    }

	@Override
	public List<MultiChannel> getChannel(Context context, String positionId) {
		List<MultiChannel> channels = new ArrayList<>();
		int waitSecond = 0;
		// Reads the shared response afresh on each pass and treats version 0 as not loaded yet.
		// This blocks the calling thread for one second per pass.
		while (getChannelResponse().getVer() == 0) {
			DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
			// An interrupted sleep is only logged and still counts as a waited second.
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				DebugLogUtil.e(TAG, e.getMessage());
			}
			waitSecond++;
			// After the tenth sleep the loop stops without checking the version again. The
			// waitSecond of 10 then skips the copy below and an empty list is returned.
			if(waitSecond >= 10){
				break;
			}
		}
		// For example, if the version becomes nonzero during the third sleep, the loop exits with
		// waitSecond 3 and the channels for positionId are copied.
		if(waitSecond < 10) {
			CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(positionId));
		}
		return channels;
	}

	private InfoStreamConfigResponse getConfigResponse() {
		return InfoStreamManager.getInstance().getConfigResponse();
	}

	private InfoStreamChannelResponse getChannelResponse() {
		return InfoStreamManager.getInstance().getChannelResponse();
	}

}
