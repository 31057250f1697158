/*
 * Holds the values handed to MacroReplaceHelper.getMacroReplaceUrl: two sets of touch-down and
 * touch-up coordinates, the clicked view's size, a separate rq size, an install package name, and
 * page, position and video playback details. Every field is a String that starts empty, so unset
 * values read as empty rather than null unless a setter is given null. The page, position and
 * video setters return this for chaining, while the rest return void.
 */
package tibl.e.e.e.e.a.infostream.macroreplace;

/**
 * @Description 第三方宏替换元素View bean
 */
public class MacroReplaceBean {
	/**
	 * Candidate strings for referPage. The setter accepts any string and does not check against
	 * these.
	 */
	public static final String REFER_PAGE_DETAIL = "detail";
	public static final String REFER_PAGE_LIST = "list";
	/**
	 * Video state values are kept as strings, not ints, to match the String field they go into.
	 */
	public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
	public static final String VIDEO_STATE_RESET = "1";

	// 广点通需要
	private String dnX = "";  // 触摸点(手指) X坐标
	private String dnY = ""; // 触摸点(手指) Y坐标
	private String upX = ""; // 触摸点(手指,左键) X坐标
	private String upY = ""; // 触摸点(手指,左键) Y坐标
	/**
	 * The A-suffixed coordinates form a second set beside dnX, dnY, upX and upY. No setter derives
	 * one set from the other, so callers must fill both.
	 */
	private String dnAX = "";  // 触摸点(手指) X坐标
	private String dnAY = ""; // 触摸点(手指) Y坐标
	private String upAX = ""; // 触摸点(手指,左键) X坐标
	private String upAY = ""; // 触摸点(手指,左键) Y坐标
	private String width = ""; // 点击View 宽度
	private String height = ""; // 点击View 高度
	/**
	 * rqWidth and rqHeight are stored apart from width and height, and nothing here links the two
	 * pairs.
	 */
	private String rqWidth = "";
	private String rqHeight = "";
	private String installPkgName = ""; // 下载App应用包名

	private String referPage = "";
	private String position = "";
	private String videoStart = "";
	private String videoEnd = "";
	private String videoState = "";

	/** 获取广点通监测点击移动等参数内容 */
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
	 * Setters do no validation, so any string, including null, replaces the empty default.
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
	 * Returning this allows chains such as setReferPage(REFER_PAGE_LIST).setPosition(p). The
	 * coordinate, size and package setters return void and end a chain.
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
