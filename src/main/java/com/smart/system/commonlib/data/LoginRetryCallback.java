/*
 * Declares one retry operation that hands its outcome to a LoginInfoBean callback.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;

public interface LoginRetryCallback
{
    void retry(FnRunnable<LoginInfoBean> callback);
}
