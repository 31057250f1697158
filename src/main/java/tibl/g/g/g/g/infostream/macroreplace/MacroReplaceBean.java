/*
 * Carries the values that MacroReplaceHelper substitutes for URL macros: touch coordinates, view
 * sizes, the package to install, the reporting page and position, and video playback times and
 * state. Each field feeds the macro whose name matches it. Setters for position, refer page and
 * the video fields return the bean for chaining, while the others return nothing.
 */
package tibl.g.g.g.g.infostream.macroreplace;

/**
 * 广告宏替换
 */
public class MacroReplaceBean {

    /**
     * Values for referPage, which fills the __REFER_PAGE__ macro to tell a list template from a
     * detail template.
     */
    public static final String REFER_PAGE_LIST = "list";
    public static final String REFER_PAGE_DETAIL = "detail";

    /**
     * Values for videoState; per the macro notes in MacroReplaceHelper, 0 means the video finished
     * playing on its own and 1 means it was reset by the user.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    public static final String VIDEO_STATE_RESET = "1";


    /**
     * Every field starts as an empty string, so a macro whose value was never set is replaced by
     * nothing; for example x=__DN_X__ becomes x=. A field set to null makes String.replace throw
     * NullPointerException when the URL is expanded, so setters need non-null values.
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

    public String getInstallPkgName() {
        return installPkgName;
    }

    public String getPosition() {
        return position;
    }

    public String getReferPage() {
        return referPage;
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

    public String getVideoEnd() {
        return videoEnd;
    }

    public String getVideoStart() {
        return videoStart;
    }

    public String getVideoState() {
        return videoState;
    }

    public String getWidth() {
        return width;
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

    public void setInstallPkgName(String installPkgName) {
        this.installPkgName = installPkgName;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * MacroReplaceBean().setReferPage(REFER_PAGE_LIST).setPosition(p).
     */
    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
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

    public MacroReplaceBean setVideoEnd(String videoEnd) {
        this.videoEnd = videoEnd;
        return this;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    public MacroReplaceBean setVideoState(String videoState) {
        this.videoState = videoState;
        return this;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
