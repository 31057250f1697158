/*
 * Holds the values that MacroReplaceHelper.getMacroReplaceUrl substitutes for its matching
 * __NAME__ placeholders: touch coordinates, sizes, package name, referring page, position and
 * video playback data. Every field is a String that starts as "", so an unset value turns its
 * placeholder into nothing. A null passed to a setter would make that substitution throw
 * NullPointerException, because String.replace rejects a null replacement. No value is parsed or
 * range-checked here, so the caller formats numbers itself.
 */
package gg.gg.gg.lflw.gg.infostream.macroreplace;

public class MacroReplaceBean {

    /**
     * These are the values for referPage. The bean does not enforce them, so any string set there
     * is substituted as it stands.
     */
    public static final String REFER_PAGE_LIST = "list";
    public static final String REFER_PAGE_DETAIL = "detail";

    /**
     * These are the values for videoState. They are kept as strings because every macro value is
     * substituted as text.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";

    public static final String VIDEO_STATE_RESET = "1";

    /**
     * 广点通宏
     */
    private String dnX = "";

    /**
     * The dn* fields fill the __DN_*__ placeholders and the up* fields fill the __UP_*__ ones. The
     * A variants fill their own placeholders, such as __DN_AX__, so both sets of coordinates can
     * go into one URL.
     */
    private String dnY = "";

    private String upX = "";

    private String upY = "";

    private String dnAX = "";

    private String dnAY = "";

    private String upAX = "";

    private String upAY = "";

    /**
     * width and height fill __WIDTH__ and __HEIGHT__, while rqWidth and rqHeight fill the separate
     * __RQ_WIDTH__ and __RQ_HEIGHT__. The placeholder texts do not overlap, so each value lands
     * only in its own slot.
     */
    private String width = "";

    private String height = "";

    private String rqWidth = "";

    private String rqHeight = "";

    private String installPkgName = "";

    /**
     * 文章来源页    列表（list） 详情（detail）
     * @see MacroReplaceBean#REFER_PAGE_LIST
     * @see MacroReplaceBean#REFER_PAGE_DETAIL
     */
    private String referPage = "";

    /**
     * 服务端给出的位置
     */
    private String position = "";

    /**
     * 视频播放开始时的视频长度，单位：毫秒
     */
    private String videoStart = "";

    /**
     * 视频播放结束时的视频长度，单位：毫秒
     */
    private String videoEnd = "";

    /**
     * 指明视频播放结束时的状态,0表示正常播放完毕，1表示播放过程中重置，一个视频只会发送其中一种状态
     * * 视频播放的重置是指在播放过程中用户主动退出视频回到原来独立播放视频的大小
     * @see MacroReplaceBean#VIDEO_STATE_AUTO_COMPLETE
     * @see MacroReplaceBean#VIDEO_STATE_RESET
     */
    private String videoState = "";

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
     * From this setter on, setters return this so calls can be chained, e.g. new
     * MacroReplaceBean().setReferPage(REFER_PAGE_LIST).setPosition("3"). The earlier setters
     * return void and must be called as separate statements.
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

    public MacroReplaceBean setVideoState(String videoState) {
        this.videoState = videoState;
        return this;
    }
}
