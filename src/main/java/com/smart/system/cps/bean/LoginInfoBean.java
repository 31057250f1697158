/*
 * Holds the login result Gson reads from JSON: token, user id, secret, login mode, and an
 * authorized-login mode and token. Every field has both a getter and a setter, so code can also
 * fill or update an instance after login.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginInfoBean {
    @Expose
    @SerializedName("token") public String token;

    /**
     * The JSON key is lowercase userid, while the Java field is userId.
     */
    @Expose
    @SerializedName("userid") public String userId;

    @Expose
    @SerializedName("secret") public String secret;

    /**
     * When the JSON omits values, loginMode and authLoginMode stay 0 and the string fields stay
     * null.
     */
    @Expose
    @SerializedName("loginMode") public int loginMode;

    @Expose
    @SerializedName("authLoginMode") public int authLoginMode;

    @Expose
    @SerializedName("authLoginToken") public String authLoginToken;

    public int getAuthLoginMode() {
        return authLoginMode;
    }

    public String getAuthLoginToken() {
        return authLoginToken;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthLoginMode(int authLoginMode) {
        this.authLoginMode = authLoginMode;
    }

    public void setAuthLoginToken(String authLoginToken) {
        this.authLoginToken = authLoginToken;
    }

    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints every field except userId.
     */
    @Override
    public String toString() {
        return "LoginInfoBean{" +
                "token='" + token + '\'' +
                ", secret='" + secret + '\'' +
                ", loginMode=" + loginMode +
                ", authLoginMode=" + authLoginMode +
                ", authLoginToken='" + authLoginToken + '\'' +
                '}';
    }
}
