/*
 * Carries the values that MacroReplaceHelper.getMacroReplaceUrl substitutes into URL placeholders,
 * one field per placeholder. Every field starts as an empty string, so an unset value removes its
 * placeholder from the URL. The bean must not hold null, because String.replace throws
 * NullPointerException on a null replacement. Setters for referPage, position and the video fields
 * return this so calls can be chained; the other setters return nothing.
 */
package ticl.c.c.c.c.infostream.macroreplace;

public class MacroReplaceBean {
    /**
     * Each field feeds the placeholder with the matching upper-case name, for example dnX replaces
     * __DN_X__ and rqWidth replaces __RQ_WIDTH__.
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
     * These are the referPage values defined here; the field itself accepts any string.
     */
    public static final String REFER_PAGE_LIST = "list";
    public static final String REFER_PAGE_DETAIL = "detail";

    //VIDEO_STATE        ==  0 # 完播或者正常关闭
    //VIDEO_STATE        ==  1 # 重置

    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    /**
     * These are the videoState values defined here; the field itself accepts any string.
     */
    public static final String VIDEO_STATE_RESET = "1";

    /**
     * Leaves every field at its empty-string default.
     */
    public MacroReplaceBean() {
    }

    public String getDnX() {
        return dnX;
    }

    public void setDnX(String dnX) {
        this.dnX = dnX;
    }

    public String getDnY() {
        return dnY;
    }

    public void setDnY(String dnY) {
        this.dnY = dnY;
    }

    public String getUpX() {
        return upX;
    }

    public void setUpX(String upX) {
        this.upX = upX;
    }

    public String getUpY() {
        return upY;
    }

    public void setUpY(String upY) {
        this.upY = upY;
    }

    public String getDnAX() {
        return dnAX;
    }

    public void setDnAX(String dnAX) {
        this.dnAX = dnAX;
    }

    public String getDnAY() {
        return dnAY;
    }

    public void setDnAY(String dnAY) {
        this.dnAY = dnAY;
    }

    public String getUpAX() {
        return upAX;
    }

    public void setUpAX(String upAX) {
        this.upAX = upAX;
    }

    public String getUpAY() {
        return upAY;
    }

    public void setUpAY(String upAY) {
        this.upAY = upAY;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getRqWidth() {
        return rqWidth;
    }

    public void setRqWidth(String rqWidth) {
        this.rqWidth = rqWidth;
    }

    public String getRqHeight() {
        return rqHeight;
    }

    public void setRqHeight(String rqHeight) {
        this.rqHeight = rqHeight;
    }

    public String getInstallPkgName() {
        return installPkgName;
    }

    public void setInstallPkgName(String installPkgName) {
        this.installPkgName = installPkgName;
    }

    public String getReferPage() {
        return referPage;
    }

    /**
     * Returns this so that several values can be set in one chained expression.
     */
    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getVideoStart() {
        return videoStart;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    public String getVideoEnd() {
        return videoEnd;
    }

    public MacroReplaceBean setVideoEnd(String videoEnd) {
        this.videoEnd = videoEnd;
        return this;
    }

    public String getVideoState() {
        return videoState;
    }

    /**
     * Passing null here would make the later macro replacement throw.
     */
    public MacroReplaceBean setVideoState(String videoState) {
        this.videoState = videoState;
        return this;
    }
}
