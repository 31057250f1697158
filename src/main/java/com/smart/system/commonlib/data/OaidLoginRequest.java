/*
 * Runs once the OAID lookup answers: it builds the common request parameters, reads the nser entry
 * from them and enqueues the login call with the reason and a "1"/"0" force flag. The reply goes
 * to OaidLoginCallback.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.ApiService;
import com.smart.system.commonlib.network.CommonParams;

import java.util.Map;

class OaidLoginRequest extends ArgRunnable<String> {

    final String reason;
    final boolean forceRefresh;
    /**
     * Receives the login bean, or null on any failure.
     */
    final ArgRunnable callback;

    OaidLoginRequest(LoginInfoModel.LoginInfoFetcher fetcher, String reason, boolean forceRefresh, ArgRunnable callback) {
        this.reason = reason;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    public void call(String t) {
        final Map<String, String> params = CommonParams.createCommonParams();
        String oaid = params.get("nser");

        ApiClient.enqueue(ApiService.service.login(reason, forceRefresh ? "1" : "0", params), new OaidLoginCallback(this, oaid));
    }
}
