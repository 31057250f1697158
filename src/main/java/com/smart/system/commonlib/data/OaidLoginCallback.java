/*
 * Turns the login API reply into the bean passed to OaidLoginRequest's callback. A null or
 * unsuccessful reply becomes null via onError; on success the bound-OAID flag is set from whether
 * the request carried a non-empty nser value.
 */
package com.smart.system.commonlib.data;

import android.text.TextUtils;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.JsonResult;

class OaidLoginCallback extends ApiCallback<JsonResult<LoginInfoBean>> {

    final OaidLoginRequest outer;
    /**
     * The nser value sent with the request; whether it is empty decides the bound flag.
     */
    final String nser;

    OaidLoginCallback(OaidLoginRequest outter, String nser) {
        this.outer = outter;
        this.nser = nser;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ArgRunnable.call(outer.callback, null);
    }

    @Override
    public void onSuccess(JsonResult<LoginInfoBean> response) {
        if (response == null) {
            onError(ErrorCodes.JSON_OBJ_NULL);
            return;
        }

        if (!response.isSuccessful()) {
            onError(ErrorCodes.createError100(response.code));
            return;
        }

        LoginInfoBean data = response.getData();
        if (data != null) {
            data.setBindOaid(!TextUtils.isEmpty(nser));
        }
        ArgRunnable.call(outer.callback, data);
    }
}
