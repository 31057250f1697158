/*
 * Records a successful switch upload by copying the sent values into the manager's remote map and
 * saving it; on error nothing changes, so the same differences are found on the next upload.
 */
package com.smart.system.commonlib.push;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.JsonResult;

class UploadResultCallback extends ApiCallback<JsonResult<Void>> {
    final SwitchUploader uploader;

    UploadResultCallback(SwitchUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(JsonResult<Void> result) {
        uploader.remoteSwitches.putAll(uploader.changedSwitches);
        uploader.manager.saveRemoteSwitchStates();//上传成功，保存到本地
    }

    @Override
    public void onError(ErrorInfo error) {
    }
}
