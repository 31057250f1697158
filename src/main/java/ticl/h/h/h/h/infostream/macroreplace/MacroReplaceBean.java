/*
 * Mutable holder of the string values that MacroReplaceHelper.getMacroReplaceUrl substitutes into
 * a macro URL before GDTMacroReplaceHelper requests it. Every field starts as an empty string, so
 * an unset value reads as "" rather than null unless a setter is given null. The setters for
 * referPage, position and the video values return this and can be chained. The coordinate, size
 * and package-name setters return void, so a chain must end before any of them.
 */
package ticl.h.h.h.h.infostream.macroreplace;

/**
 * 基本的宏替换类
 */

public class MacroReplaceBean {
    /**
     * All fields default to "" rather than null; no setter checks its argument for null or format.
     */
    private String dnX = "";
    private String dnY = "";
    private String upX = "";
    private String upY = "";
    private String dnAX = "";
    private String dnAY = "";
    private String upAX = "";
    private String upAY = "";
    private String width = "";
    private String height = "";
    private String rqWidth = "";
    private String rqHeight = "";
    private String installPkgName = "";
    private String referPage = "";
    private String position = "";
    private String videoStart = "";
    private String videoEnd = "";
    private String videoState = "";

    /**
     * Values meant for setReferPage; nothing here restricts referPage to these two.
     */
    public static final String REFER_PAGE_LIST = "list";
    public static final String REFER_PAGE_DETAIL = "detail";

    /**
     * Values meant for setVideoState; any other string is stored as given.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    public static final String VIDEO_STATE_RESET = "1";

    public String getDnAX() {
        return dnAX;
    }

    public String getDnAY() {
        return dnAY;
    }

    public String getDnX() {
        return dnX;
    }

    public String getDnY() {
        return dnY;
    }

    public String getHeight() {
        return height;
    }

    public String getRqHeight() {
        return rqHeight;
    }

    public String getRqWidth() {
        return rqWidth;
    }

    public String getUpAX() {
        return upAX;
    }

    public String getUpAY() {
        return upAY;
    }

    public String getUpX() {
        return upX;
    }

    public String getUpY() {
        return upY;
    }

    public String getWidth() {
        return width;
    }

    public String getInstallPkgName() {
        return installPkgName;
    }

    public String getReferPage() {
        return referPage;
    }

    public String getPosition() {
        return position;
    }

    public String getVideoEnd() {
        return videoEnd;
    }

    public String getVideoStart() {
        return videoStart;
    }

    public String getVideoState() {
        return videoState;
    }

    public void setDnAX(String dnAX) {
        this.dnAX = dnAX;
    }

    public void setDnAY(String dnAY) {
        this.dnAY = dnAY;
    }

    public void setDnX(String dnX) {
        this.dnX = dnX;
    }

    public void setDnY(String dnY) {
        this.dnY = dnY;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRqHeight(String rqHeight) {
        this.rqHeight = rqHeight;
    }

    public void setRqWidth(String rqWidth) {
        this.rqWidth = rqWidth;
    }

    public void setUpAX(String upAX) {
        this.upAX = upAX;
    }

    public void setUpAY(String upAY) {
        this.upAY = upAY;
    }

    public void setUpX(String upX) {
        this.upX = upX;
    }

    public void setUpY(String upY) {
        this.upY = upY;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Returns this so calls such as setReferPage(REFER_PAGE_LIST).setPosition("3") can be chained
     * on one bean.
     */
    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    public MacroReplaceBean setVideoEnd(String videoEnd) {
        this.videoEnd = videoEnd;
        return this;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    /**
     * Returns void unlike the chained setters, so it must be called as its own statement.
     */
    public void setInstallPkgName(String installPkgName) {
        this.installPkgName = installPkgName;
    }

    /**
     * Last of the chaining setters; the value passes through unchecked against the VIDEO_STATE
     * constants.
     */
    public MacroReplaceBean setVideoState(String videoState) {
        this.videoState = videoState;
        return this;
    }
}
