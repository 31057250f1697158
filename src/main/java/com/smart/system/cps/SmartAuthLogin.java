/*
 * Carries the login mode and token that SmartCPS.startCPS stores before opening the main screen.
 * Build one from obtain and chain the setters; the fields are public, so writing them directly
 * works too.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartAuthLogin {
    public int mode;
    public String token;

    public static SmartAuthLogin obtain() {
        return new SmartAuthLogin();
    }

    public int getMode() {
        return mode;
    }

    public String getToken() {
        return token;
    }

    public SmartAuthLogin setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SmartAuthLogin setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String toString() {
        return "SmartCPSLogin{" +
                "mode=" + mode +
                ", token='" + token + '\'' +
                '}';
    }
}
