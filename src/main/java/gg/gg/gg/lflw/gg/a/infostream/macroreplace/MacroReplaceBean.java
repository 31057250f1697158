/*
 * Holds the values that MacroReplaceHelper substitutes into monitor URLs: press and release
 * coordinates, region and requested sizes, a package name, the page type, a position and video
 * playback parameters. Every value is a string and starts as an empty string, so an unset value
 * removes its macro instead of leaving the token in the URL. The setters of the first group return
 * void, while the last five return this so callers can chain them while building a bean.
 */
package gg.gg.gg.lflw.gg.a.infostream.macroreplace;

/**
 * DESC：上报监控时，宏替换相关信息bean
 */
public class MacroReplaceBean {
    /**
     * Expected values for referPage; nothing in this class checks that referPage holds one of
     * them, and the setter stores any string.
     */
    public static final String REFER_PAGE_LIST= "list";
    public static final String REFER_PAGE_DETAIL = "detail";

    /**
     * Values for videoState; as with referPage, the setter accepts any string.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE= "0";//自然播完
    public static final String VIDEO_STATE_RESET = "1";//重新播放

    /**
     * Each field must stay non-null. String.replace throws NullPointerException for a null
     * replacement, so passing null to any setter makes getMacroReplaceUrl fail.
     */
    private String dnX = "";//_当前管理点击区按下时相对于广告最外层的x坐标
    private String dnY = "";//_当前管理点击区按下时相对于广告最外层的y坐标
    private String upX = "";//_当前管理点击区弹起时相对于广告最外层的x坐标
    private String upY = "";//_当前管理点击区弹起时相对于广告最外层的y坐标

    /**
     * A second set of press and release coordinates, each filling its own macro (for example
     * __DN_AX__), independent of the four fields above.
     */
    private String dnAX = "";//当前管理区域按下时相对于广告最外层的x坐标
    private String dnAY = "";//当前管理区域按下时相对于广告最外层的y坐标
    private String upAX = "";//当前管理区域弹起时相对于广告最外层的x坐标
    private String upAY = "";//当前管理区域弹起时相对于广告最外层的y坐标

    /**
     * Sizes are kept as strings and copied verbatim into the URL, so a width of 1080 must be
     * stored as "1080" by the caller.
     */
    private String width = "";//当前管理区域在屏幕上的宽度
    private String height = "";//当前管理区域在屏幕上的高度
    private String rqWidth = "";//当前广告请求推荐的宽度
    private String rqHeight = "";//当前广告请求推荐的高度

    private String installPkgName = "";//如果当前链接是应用下载类广告，则表示下载的应用的包名；在其他预览、跳转页中，表示应用所属的包名

    private String referPage = "";//广告引导到的页面类型，信息流中列表页：list，自定义详情/视频页：detail
    private String position = "";//字符串类型（传入此参数替换）
    private String videoStart = "";//视频开始引导人工干预参数值
    private String videoEnd = "";//视频结束时引导人工干预参数值
    private String videoState = "";//视频状态类型，引导人工干预参数值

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
     * Returns this so several fields can be set in one expression, e.g. new
     * MacroReplaceBean().setReferPage(REFER_PAGE_LIST).setPosition("3").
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
