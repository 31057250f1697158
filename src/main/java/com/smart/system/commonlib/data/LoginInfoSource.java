/*
 * Pluggable supplier that LoginInfoModel's re-login path asks for a login bean, delivered through
 * the callback.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;

public interface LoginInfoSource {
    void fetch(ArgRunnable<LoginInfoBean> callback);
}
