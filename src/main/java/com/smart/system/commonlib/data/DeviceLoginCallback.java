/*
 * Runs a device login when invoked: it reads the device's unique identifiers, hashes each with MD5
 * and enqueues a login request with the common request parameters. The reply goes to a
 * LoginResultCallback, which reads this object's callback field to deliver the outcome.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.AppContext;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.bean.UniqueId;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.RequestHelper;
import com.smart.system.commonlib.network.Service;
import com.smart.system.commonlib.util.Md5Utils;

class DeviceLoginCallback extends FnRunnable<String> {
    /**
     * Receives the LoginInfoBean when login succeeds, or null on any failure; LoginResultCallback
     * is what invokes it.
     */
    final FnRunnable callback;

    DeviceLoginCallback(LoginInfoModel.LoginInfoFetcher fetcher, FnRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void call(String oaid) {
        UniqueId uniqueId = DeviceUtils.getUniqueId(AppContext.getContext());
        RequestHelper.enqueue(Service.api.login(Md5Utils.getMD5String(uniqueId.oaid),
                Md5Utils.getMD5String(uniqueId.imei),
                Md5Utils.getMD5String(uniqueId.androidId),
                CommonParams.createCommonParams()), new LoginResultCallback(this));
    }

}
