/*
 * Holds a download URL, a silent-download flag and four Gson JsonArray values tied to download
 * start and end and install start and end. Getters and setters pass these through with no copying
 * or checks.
 */
package com.smart.system.webview.bean;

import com.google.gson.JsonArray;

public class JsApiMonitorBean {
    private String downloadUrl;
    /**
     * Gson JsonArray is mutable, and the getters return the stored instance itself. A caller that
     * adds to or removes from a returned array changes this bean's state.
     */
    private JsonArray downloadStart;
    private JsonArray downloadEnd;
    private JsonArray installStart;
    private JsonArray installEnd;
    /**
     * A plain int that keeps its default of 0 unless setSilent_download is called.
     */
    private int silent_download;

    public JsonArray getDownloadEnd() {
        return downloadEnd;
    }

    public JsonArray getDownloadStart() {
        return downloadStart;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public JsonArray getInstallEnd() {
        return installEnd;
    }

    public JsonArray getInstallStart() {
        return installStart;
    }

    public int getSilent_download() {
        return silent_download;
    }

    public void setDownloadEnd(JsonArray downloadEnd) {
        this.downloadEnd = downloadEnd;
    }

    public void setDownloadStart(JsonArray downloadStart) {
        this.downloadStart = downloadStart;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setInstallEnd(JsonArray installEnd) {
        this.installEnd = installEnd;
    }

    public void setInstallStart(JsonArray installStart) {
        this.installStart = installStart;
    }

    public void setSilent_download(int silent_download) {
        this.silent_download = silent_download;
    }
}
