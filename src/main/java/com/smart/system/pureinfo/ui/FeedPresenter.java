/*
 * Loads the feed page by page: each call requests the current pageIndex with size 10 and the
 * common parameters, then hands the list or an error to the caller's callback.
 */
package com.smart.system.pureinfo.ui;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.util.Logger;
import com.smart.system.pureinfo.HttpErrorFactory;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.network.ApiClient;
import com.smart.system.pureinfo.network.ApiConfig;
import com.smart.system.pureinfo.network.ResponseCode;

import java.util.List;

/**
 * feed流 presenter
 */
public class FeedPresenter {
    /**
     * Advances only after a successful response, e.g. page 0 first and page 1 once that succeeds;
     * a failed page is asked for again, and two loads started before either returns request the
     * same page.
     */
    private int pageIndex = 0;
    public void loadFeed(boolean isRefresh, ReqResult<List<InfoNewsBean>> callback) {
        ApiClient.getService().fetchFeedList(pageIndex, 10, ApiConfig.getCommonParams()).enqueue(new ReqResult<JsonResult<List<InfoNewsBean>>>() {
            @Override
            public void onSuccess(JsonResult<List<InfoNewsBean>> result) {
                Logger.log("PureInfoPresenter", "getFeedList.onSuccess %s", result);
                int code = result.code;
                // Any other code becomes an ErrorInfo routed through onError below, so it is
                // logged and forwarded like a transport failure.
                if (code == ResponseCode.CODE_SUCCESS) {
                    pageIndex ++;
                    callback.onSuccess(result.getData());
                } else {
                    onError(HttpErrorFactory.create(code));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.log("PureInfoPresenter", "getFeedList.onError %s", errorInfo);
                callback.onError(errorInfo);
            }
        });
    }
}
