/*
 * Runs once login info has been fetched and, when it is non-null, sends the changed switches with
 * the vendor name to the server. The result goes to UploadResultCallback, which uses the manager
 * and remote map kept here to record the success.
 */
package com.smart.system.commonlib.push;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.push.jpush.JPushApi;
import com.smart.system.commonlib.push.jpush.JPushUtils;

import java.util.Map;

/**
 * 类功能：PushOptionsSwitchStateManager 上传修改
 */

class SwitchUploader extends ArgRunnable<LoginInfoBean> {
    final PushOptionsSwitchStateManager manager;
    final Map changedSwitches;
    final Map remoteSwitches;

    SwitchUploader(PushOptionsSwitchStateManager pushOptionsSwitchStateManager, Map changedSwitches, Map remoteSwitches) {
        this.manager = pushOptionsSwitchStateManager;
        this.changedSwitches = changedSwitches;
        this.remoteSwitches = remoteSwitches;
    }

    @Override
    public void call(@Nullable LoginInfoBean loginInfoBean) {
        // With null login info nothing is sent and the remote map stays unchanged, so the changes
        // remain pending.
        if(loginInfoBean != null) {
            ApiClient.enqueue(JPushApi.api.updateNotification(JPushUtils.getVendorName(), changedSwitches,
                    CommonParams.createCommonParams()), new UploadResultCallback(this));
        }
    }
}
