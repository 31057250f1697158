/*
 * Runs the blocking news-list request: it asks for login info, builds the query with
 * Constants.getNewsQuery, executes Service.getNews through ApiClient and records the request date
 * on success.
 */
package com.smart.system.infostream.network;

import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.ui.newscard.RecentReqDateUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 网络请求管理
 */
public final class InternetManager {

    /**
     * 请求新闻列表数据
     */
    @WorkerThread
    public static Result2<InfoStreamListResponse> getInfoStreamListData(String cid, String channelName, int key, String cci, boolean sf,
                                                                        int page, int dpage, int size, int context, String fromType,
                                                                        List<String> ids) {
        DataManager.getLoginInfoModel().fetchLoginInfo("checkReqList", false, null);
        // Arguments are positional: cid goes in as pid, channelName as cid, key as ac, context as
        // scene and fromType as refreshType, which must not be null.
        Map<String, String> map = Constants.getNewsQuery(cid, channelName, key, cci, sf, page, dpage, size, context, fromType, ids);
        final RequestTag tag = RequestTag.create();
        tag.setHttps(true);
        // The tag marks the call as HTTPS and carries the retry count for signature-authentication
        // failures.
        tag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount());
        final Call<InfoStreamListResponse> call = Service.INSTANCE.getNews(map, tag);
        final Result2<InfoStreamListResponse> result = ApiClient.execute(call);
        // The last request date is updated only for ErrorCodes.SUCCESS; failed results are still
        // returned unchanged.
        if (ErrorCodes.SUCCESS == result.getError()) {
            RecentReqDateUtils.getInstance().updateLastReqDate();
        }
        return result;
    }

}
