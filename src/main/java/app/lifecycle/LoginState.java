/*
 * Holds a login outcome as a public success flag and integer code, both set by the constructor and
 * exposed through getters.
 */
package app.lifecycle;

import cps.stats.ErrorInfo;

/**
 * 登陆状态
 */
public class LoginState {
    public int code = -1;
    public boolean success;

    public LoginState(boolean isLoggedIn, int code, ErrorInfo error) {
        this.success = isLoggedIn;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
