/*
 * Holds one ad placement's settings as plain fields with matching getters and setters, plus
 * integer constants for the rawType and adOpportunity codes. Its only logic ranks how well a given
 * channel matches this placement's own comma-separated channel list. updateChannelFitLevel writes
 * that rank into channelFitLevel, and getChannelFitLevel reads it back. setChannel must therefore
 * run before updateChannelFitLevel, because the comparison calls methods on the stored channel.
 */
package com.smart.system.webview.bean;

import java.util.List;

public class AdPlacementDataBean {
    private int id;
    private int Type;


    private int Switch;
    private String AdID;
    private String tag;
    private int ShowPage;
    private int DisappearTime;
    private String ActiveEndDay;
    private String ActiveStartDay;
    private List<String> ActiveTime;
    /**
     * Starts at 1 rather than the int default of 0, so it keeps 1 unless setSupportUserScrolled
     * changes it.
     */
    private int supportUserScrolled = 1;
    private String whiteList;
    private String blackList;
    private String regex;
    private float aspectRatio ;

    private int adOpportunity;
    private boolean autoHideAndShow;
    private int delay;
    private int rawType;
    /**
     * Stays -1, the same as the no-match rank, until updateChannelFitLevel is called.
     */
    private int channelFitLevel = -1;

    private String channel;

    public static final int AUTO_HIDE_AND_SHOW = 1;
    public static final int AD_RAW_TYPE_BANNER = 1;
    public static final int AD_RAW_TYPE_FEED = 2;
    public static final int AD_OPP_IMMEDIATE = 1;
    public static final int AD_OPP_DOM_OR_PAGE_FINISHED = 2;
    public static final int AD_OPP_USER_SCROLLED = 3;




    /**
     * Wraps the text in commas, so a contains check on the wrapped list matches only whole
     * entries. For example, ",a,bc," does not contain ",b,".
     */
    private String appendComma(String test){
        return "," + test + ",";
    }


    public String getActiveEndDay() {
        return ActiveEndDay;
    }

    public String getActiveStartDay() {
        return ActiveStartDay;
    }

    public List<String> getActiveTime() {
        return ActiveTime;
    }

    public String getAdID() {
        return AdID;
    }

    public int getAdOpportunity() {
        return adOpportunity;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getBlackList() {
        return blackList;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelFitLevel() {
        return channelFitLevel;
    }

    public int getDelay() {
        return delay;
    }

    public int getDisappearTime() {
        return DisappearTime;
    }

    public int getId() {
        return id;
    }

    public int getRawType() {
        return rawType;
    }

    public String getRegex() {
        return regex;
    }

    public int getShowPage() {
        return ShowPage;
    }

    public int getSupportUserScrolled() {
        return supportUserScrolled;
    }

    public int getSwitch() {
        return Switch;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return Type;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public boolean isAutoHideAndShow() {
        return autoHideAndShow;
    }

    public void setActiveEndDay(String ActiveEndDay) {
        this.ActiveEndDay = ActiveEndDay;
    }

    public void setActiveStartDay(String ActiveStartDay) {
        this.ActiveStartDay = ActiveStartDay;
    }

    public void setActiveTime(List<String> ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public void setAdID(String AdID) {
        this.AdID = AdID;
    }

    public void setAdOpportunity(int adOpportunity) {
        this.adOpportunity = adOpportunity;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAutoHideAndShow(boolean autoHideAndShow) {
        this.autoHideAndShow = autoHideAndShow;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    /**
     * The argument must not be null because trim is called on it. Only leading and trailing spaces
     * are removed, so an entry written as "a, b" is stored as " b" and will not equal "b".
     */
    public void setChannel(String channel) {
        this.channel = channel.trim();
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDisappearTime(int DisappearTime) {
        this.DisappearTime = DisappearTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRawType(int rawType) {
        this.rawType = rawType;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setShowPage(int ShowPage) {
        this.ShowPage = ShowPage;
    }

    public void setSupportUserScrolled(int supportUserScrolled) {
        this.supportUserScrolled = supportUserScrolled;
    }

    public void setSwitch(int Switch) {
        this.Switch = Switch;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    @Override
    public String toString() {
        return "AdPlacementDataBean{" +
                "id=" + id +
                ", Type=" + Type +
                ", Switch=" + Switch +
                ", AdID='" + AdID + '\'' +
                ", tag='" + tag + '\'' +
                ", ShowPage=" + ShowPage +
                ", channel='" + channel + '\'' +
                ", channelFitLevel='" + channelFitLevel + '\'' +
                ", DisappearTime=" + DisappearTime +
                ", ActiveEndDay='" + ActiveEndDay + '\'' +
                ", ActiveStartDay='" + ActiveStartDay + '\'' +
                ", autoHideAndShow='" + autoHideAndShow + '\'' +
                ", ActiveTime=" + ActiveTime +
                '}';
    }

    // 3: exact match, 2: contained in the comma-separated list, 1: no channel restriction, -1: no match
    public void updateChannelFitLevel(String channel) {
        // A null channel is treated as empty. With a stored channel of "a", the padded list ",a,"
        // does not contain ",,", and "a" is not empty, so the rank ends as -1.
        if (channel == null){
            channel = "";
        }
        // The exact test comes first, so an empty stored channel matched against an empty or null
        // argument ranks 3, not 1.
        if (this.channel.equals(channel)){
            channelFitLevel = 3;
        }else if(appendComma(this.channel).contains(appendComma(channel))){
            channelFitLevel = 2;
        }else if (this.channel.equals("")){
            channelFitLevel = 1;
        }else {
            channelFitLevel = -1;
        }
    }


}
