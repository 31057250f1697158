/*
 * Serializable set of options for BrowserActivity, built with chained setters that return this and
 * read through package-private getters inside the browser package. Unset fields stay null and the
 * activity skips them, except statusBarColor and showNavBar, which default to white and true.
 * Every field must stay Serializable so the object can travel as an intent extra.
 */
package com.smart.system.commonlib.browser;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public class BrowserActivityParams implements Serializable {
    private String url;

    private String title;

    private Integer textZoom;

    private String userAgent;

    @ColorInt
    private Integer backgroundColor;

    @ColorInt
    private Integer titleColor;

    @ColorInt
    private Integer tintColor;

    /**
     * Boxed but non-null; the activity unboxes it straight into the status bar call, so null is
     * not allowed.
     */
    @ColorInt
    @NonNull
    private Integer statusBarColor = Color.WHITE;

    @NonNull
    private Boolean showNavBar = true;

    /**
     * Passed as-is to WebView.loadUrl for GET requests; ignored when postData is set.
     */
    private HashMap<String, String> headers;

    private String postData;

    /**
     * Same as the no-argument constructor; setter chains start here.
     */
    public static BrowserActivityParams create() {
        return new BrowserActivityParams();
    }

    Integer getBackgroundColor() {
        return backgroundColor;
    }

    Integer getTitleColor() {
        return titleColor;
    }

    Integer getTintColor() {
        return tintColor;
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    String getPostData() {
        return postData;
    }

    @NonNull
    Integer getStatusBarColor() {
        return statusBarColor;
    }

    @NonNull
    Boolean getShowNavBar() {
        return showNavBar;
    }

    public Integer getTextZoom() {
        return textZoom;
    }

    String getTitle() {
        return title;
    }

    String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public BrowserActivityParams setPostData(String postData) {
        this.postData = postData;
        return this;
    }

    public BrowserActivityParams setTextZoom(Integer textZoom) {
        this.textZoom = textZoom;
        return this;
    }

    public BrowserActivityParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public BrowserActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public BrowserActivityParams setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
