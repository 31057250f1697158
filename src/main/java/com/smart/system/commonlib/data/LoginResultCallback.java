/*
 * Handles the network reply to the device login request and reports to the callback held by the
 * owning DeviceLoginCallback: the login data on success, null on any failure.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;

class LoginResultCallback extends ReqResult<JsonResult<LoginInfoBean>> {
    final DeviceLoginCallback deviceCallback;

    LoginResultCallback(DeviceLoginCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
    }

    @Override
    public void onError(ErrorInfo error) {
        FnRunnable.call(deviceCallback.callback, null);
    }

    @Override
    public void onSuccess(JsonResult<LoginInfoBean> result) {
        // A reply can arrive yet carry a failure code; such a reply becomes a code error routed
        // through onError, so transport failures and server-side failures both end with null.
        if (result.isSuccessful()) {
            FnRunnable.call(deviceCallback.callback, result.getData());
        } else {
            onError(ErrorFactory.createCodeError(result.code));
        }
    }

}
