/*
 * Carries the values used for macro substitution when GDTMacroReplaceHelper builds a tracking URL.
 * These are touch-down and touch-up coordinates, displayed and requested ad sizes, the target
 * package, the referring page, the click position and video timing. Every field starts as an empty
 * string rather than null. No method parses, validates or range-checks a value; each is stored
 * exactly as given.
 */
package tibl.f.f.f.f.infostream.macroreplace;

public class MacroReplaceBean {

    /**
     * Expected values for referPage; setReferPage does not check that the argument is one of
     * these.
     */
    public static final String REFER_PAGE_DETAIL = "detail";
    public static final String REFER_PAGE_LIST = "list";

    /**
     * Expected values for videoState: "0" when autoplay finished, "1" when playback restarted;
     * setVideoState accepts any string.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    public static final String VIDEO_STATE_RESET = "1";

    /**
     * Absolute coordinates are kept separately from the relative ones below, so a caller must fill
     * both sets if both are needed.
     */
    private String dnX = "";//按下x
    private String dnY = "";//按下y
    private String upX = "";//抬起x
    private String upY = "";//抬起y
    private String dnAX = "";//按下相对x
    private String dnAY = "";//按下相对y
    private String upAX = "";//抬起相对x
    private String upAY = "";//抬起相对y
    /**
     * Displayed size is kept apart from the requested size in rqWidth and rqHeight; nothing here
     * ties them together.
     */
    private String width = "";//广告展示宽
    private String height = "";//广告展示高
    private String rqWidth = "";//广告请求宽
    private String rqHeight = "";//广告请求高
    private String installPkgName = "";//目标下载app的包名
    private String referPage = "";//“list”列表页 "detail"详情页
    private String position = "";//位置-title，pic，content，title_under_pic
    private String videoStart = "";//开始播放相对时间
    private String videoEnd = "";//播放结束相对时间
    private String videoState = "";//0 代表自动播放结束，1 代表重新播放

    /********************* get ********************/
    public String getDnX() {
        return dnX;
    }

    public String getDnY() {
        return dnY;
    }

    public String getUpX() {
        return upX;
    }

    public String getUpY() {
        return upY;
    }

    public String getDnAX() {
        return dnAX;
    }

    public String getDnAY() {
        return dnAY;
    }

    public String getUpAX() {
        return upAX;
    }

    public String getUpAY() {
        return upAY;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getRqWidth() {
        return rqWidth;
    }

    public String getRqHeight() {
        return rqHeight;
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

    public String getVideoStart() {
        return videoStart;
    }

    public String getVideoEnd() {
        return videoEnd;
    }

    public String getVideoState() {
        return videoState;
    }

    /********************* set ********************/
    public void setDnX(String dnX) {
        // Accepts null, which replaces the empty-string default, so getters can return null after
        // such a call.
        this.dnX = dnX;
    }

    public void setDnY(String dnY) {
        this.dnY = dnY;
    }

    public void setUpX(String upX) {
        this.upX = upX;
    }

    public void setUpY(String upY) {
        this.upY = upY;
    }

    public void setDnAX(String dnAX) {
        this.dnAX = dnAX;
    }

    public void setDnAY(String dnAY) {
        this.dnAY = dnAY;
    }

    public void setUpAX(String upAX) {
        this.upAX = upAX;
    }

    public void setUpAY(String upAY) {
        this.upAY = upAY;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRqWidth(String rqWidth) {
        this.rqWidth = rqWidth;
    }

    public void setRqHeight(String rqHeight) {
        this.rqHeight = rqHeight;
    }

    public void setInstallPkgName(String installPkgName) {
        this.installPkgName = installPkgName;
    }

    /**
     * Unlike the void setters above, the last five setters return this for chaining. Example: new
     * MacroReplaceBean().setReferPage(REFER_PAGE_LIST).setPosition("pic") leaves referPage "list"
     * and position "pic".
     */
    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    public MacroReplaceBean setVideoEnd(String videoEnd) {
        this.videoEnd = videoEnd;
        return this;
    }

    /**
     * Callers are expected to pass VIDEO_STATE_AUTO_COMPLETE or VIDEO_STATE_RESET.
     */
    public MacroReplaceBean setVideoState(String videoState) {
        this.videoState = videoState;
        return this;
    }
}
