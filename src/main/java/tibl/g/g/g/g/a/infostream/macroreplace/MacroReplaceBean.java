package tibl.g.g.g.g.a.infostream.macroreplace;

/**
 * Holds the values for the ad URL macros. Every field starts as an empty string, so an unset macro
 * is replaced by nothing rather than by the text "null".
 */
public class MacroReplaceBean {
    /**
     * This and the next constant are the two values meant for __REFER_PAGE__.
     */
    public static final String REFER_PAGE_DETAIL = "detail";// __REFER_PAGE__ 点击来源=详情页
    public static final String REFER_PAGE_LIST = "list";// __REFER_PAGE__ 点击来源=列表页

    /**
     * This and the next constant are the two values meant for __VIDEO_STATE__.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";     // __VIDEO_STATE__ 视频播放状态=自动播放完
    public static final String VIDEO_STATE_RESET = "1";     // __VIDEO_STATE__ 视频播放状态=用户点击重播键

    private String dnX = ""; // __DN_X__ mouseDown 曝光 X 坐标
    private String dnY = ""; // __DN_Y__ mouseDown 曝光 Y 坐标
    private String upX = ""; // __UP_X__ mouseUp 曝光 X 坐标
    private String upY = ""; // __UP_Y__ mouseUp 曝光 Y 坐标
    private String dnAX = ""; // __DN_AX__ 落下加速度 Land down A cceleration
    private String dnAY = ""; // __DN_AY__ 落下加速度 Land down A cceleration
    private String upAX = ""; // __UP_AX__ 弹起加速度  Up A cceleration
    private String upAY = ""; // __UP_AY__ 弹起加速度  Up A cceleration
    private String width = ""; // __WIDTH__ 为媒体上这个 Banner 的宽度（ X 轴像素值）
    private String height = ""; // __HEIGHT__ 为媒体上这个 Banner 的高度（ Y 轴像素值）
    private String rqWidth = ""; // __RQ_WIDTH__ 为媒体上这个 Banner 被请求的宽度（ X 轴像素值）
    private String rqHeight = ""; // __RQ_HEIGHT__ 为媒体上这个 Banner 被请求的高度（ Y 轴像素值）
    private String installPkgName = ""; // __INSTALL_PKGNAME__ 应用安装包名
    private String referPage = ""; // __REFER_PAGE__ 点击来源（列表页、详情页）
    private String position = ""; // __POSITION__ 返回(下载广告封面图距离媒体内容上)(下载广告视频播放区域距离媒体内容上)
    private String videoStart = ""; // __VIDEO_START__ 0 视频播放起始位置时间
    private String videoEnd = ""; // __VIDEO_END__ 0 视频播放结束位置时间,需同时支持浮点型与秒数
    private String videoState = ""; // __VIDEO_STATE__ 0 视频播放状态（自动播放完成，用户点击重播键）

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

    /**
     * Setters store the argument as given. Passing null here makes String.replace throw when the
     * URL is built.
     */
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
     * The position, refer-page and video setters return this so they can be chained. The other
     * setters return void.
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
