/*
 * Carries the navigation context for opening a news item: source, page depth, channel and position
 * ids, the user action path, and two video display flags. Instances come from obtain(), and every
 * setter returns this so calls can chain.
 */
package com.smart.system.infostream.ui;

public class NewsJumpParams {
    /**
     * Page depth starts at 1, not 0, for a caller that never sets it.
     */
    private int pageDepth = 1;
    /**
     * The String fields below stay null until their setters are called.
     */
    private String from;
    private String guangDianNewsPos;
    private String infoChannelId;
    private String firstCpSrc;
    private String mUserActionPath;
    /**
     * Both video flags default to false, so neither the draw-video detail nor the video card
     * component mode is on unless set explicitly.
     */
    private boolean canUseDrawVideoDetail=false;
    private boolean mIsVideoCardComponent = false;

    private NewsJumpParams() {
    }

    /**
     * Returns a new instance on every call; instances are never shared.
     */
    public static NewsJumpParams obtain(){
        return new NewsJumpParams();
    }

    public NewsJumpParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public NewsJumpParams setFirstCpSrc(String firstCpSrc) {
        this.firstCpSrc = firstCpSrc;
        return this;
    }

    public String getFirstCpSrc() {
        return firstCpSrc;
    }

    public NewsJumpParams setPageDepth(int pageDepth) {
        this.pageDepth = pageDepth;
        return this;
    }

    public int getPageDepth() {
        return pageDepth;
    }

    public NewsJumpParams setUserActionPath(String userActionPath) {
        mUserActionPath = userActionPath;
        return this;
    }

    public String getUserActionPath() {
        return mUserActionPath;
    }

    public NewsJumpParams setCanUseDrawVideoDetail(boolean can){
        canUseDrawVideoDetail = can;
        return this;
    }

    public boolean isCanUseDrawVideoDetail(){
        return canUseDrawVideoDetail;
    }

    public NewsJumpParams setVideoCardComponent(boolean isVideoCardComponent) {
        this.mIsVideoCardComponent = isVideoCardComponent;
        return this;
    }

    public boolean isVideoCardComponent(){
        return mIsVideoCardComponent;
    }

    public NewsJumpParams setGuangDianNewsPos(String guangDianNewsPos) {
        this.guangDianNewsPos = guangDianNewsPos;
        return this;
    }

    public String getGuangDianNewsPos() {
        return guangDianNewsPos;
    }

    public NewsJumpParams setInfoChannelId(String infoChannelId) {
        this.infoChannelId = infoChannelId;
        return this;
    }

    public String getInfoChannelId() {
        return infoChannelId;
    }
}
