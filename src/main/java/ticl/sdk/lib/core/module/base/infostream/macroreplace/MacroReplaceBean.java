/*
 * Holds the values that MacroReplaceHelper substitutes into tracking URLs, one String field per
 * macro. Every field starts as an empty string, so a value that is never set removes its macro
 * from the URL instead of inserting text.
 */
package ticl.sdk.lib.core.module.base.infostream.macroreplace;

public class MacroReplaceBean {
  /**
   * Coordinates and sizes are stored as text and pasted into URLs verbatim, with no number
   * formatting applied.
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
  private String position = "";

  /**
   * Accepted values for referPage; the setter does not check them.
   */
  public static final String REFER_PAGE_LIST = "list";
  public static final String REFER_PAGE_DETAIL = "detail";
  private String referPage = "";

  private String videoStart = "";
  private String videoEnd = "";
  /**
   * Values for videoState; like the refer-page constants, they are plain strings written into the
   * URL as they are.
   */
  public static final String VIDEO_STATE_RESET = "1";
  public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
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

  /**
   * Setters accept null, but a null field makes String.replace in MacroReplaceHelper throw
   * NullPointerException, so unset values need to stay empty strings.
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
   * This setter and those for referPage and the three video fields return this for chaining; the
   * other setters return void, so one of them can only close a chain.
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
