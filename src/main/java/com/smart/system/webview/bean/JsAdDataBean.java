/*
 * Holds the settings for one script-based ad entry, an id, channel, script URL, switch, show page,
 * black and white lists, a maximum count, a probability and a regex. Each is stored and returned
 * unchanged by a plain getter and setter, with no checks on ranges or null. The class has no
 * behaviour beyond this and a string form for logging.
 */
package com.smart.system.webview.bean;

public class JsAdDataBean {
    private String id;
    private String channel;
    private String JsUrl;
    private int adPositionSwitch;
    private int showPage;
    private String blackList;
    private String whiteList;
    /**
     * Stored exactly as set. Nothing in this class limits it to positive values or bounds it in
     * any way.
     */
    private int maxCount;
    /**
     * Kept as a float with no clamping, so this class does not enforce a 0 to 1 range.
     */
    private float probability;
    private String regex;

    public int getAdPositionSwitch() {
        return adPositionSwitch;
    }

    public String getBlackList() {
        return blackList;
    }

    public String getChannel() {
        return channel;
    }

    public String getId() {
        return id;
    }

    public String getJsUrl() {
        return JsUrl;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public float getProbability() {
        return probability;
    }

    public String getRegex() {
        return regex;
    }

    public int getShowPage() {
        return showPage;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public void setAdPositionSwitch(int adPositionSwitch) {
        this.adPositionSwitch = adPositionSwitch;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsUrl(String jsUrl) {
        // No this prefix is needed here because the parameter name differs in case from the JsUrl
        // field.
        JsUrl = jsUrl;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setShowPage(int showPage) {
        this.showPage = showPage;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    @Override
    public String toString() {
        return "JsAdDataBean{" +
                "id='" + id + '\'' +
                ", channel='" + channel + '\'' +
                ", JsUrl='" + JsUrl + '\'' +
                ", adPositionSwitch=" + adPositionSwitch +
                ", showPage=" + showPage +
                ", blackList='" + blackList + '\'' +
                ", whiteList='" + whiteList + '\'' +
                ", maxCount=" + maxCount +
                ", probability=" + probability +
                '}';
    }
}
