/*
 * Expands placeholder tokens in ad tracking URLs with values from a MacroReplaceBean, and can add
 * a click id to each URL in a list. Substitution is plain text replacement of every occurrence,
 * one token after another.
 */
package ticl.sdk.lib.core.module.base.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
  private static final String TAG = "MacroReplaceHelper";

  private static final String DN_X = "__DN_X__";
  private static final String DN_Y = "__DN_Y__";
  private static final String UP_X = "__UP_X__";
  private static final String UP_Y = "__UP_Y__";
  private static final String DN_AX = "__DN_AX__";
  private static final String DN_AY = "__DN_AY__";
  private static final String UP_AX = "__UP_AX__";
  private static final String UP_AY = "__UP_AY__";
  private static final String WIDTH = "__WIDTH__";
  private static final String HEIGHT = "__HEIGHT__";
  private static final String RQ_WIDTH = "__RQ_WIDTH__";
  private static final String RQ_HEIGHT = "__RQ_HEIGHT__";
  private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";
  private static final String REFER_PAGE = "__REFER_PAGE__";
  private static final String POSITION = "__POSITION__";

  private static final String VIDEO_START = "__VIDEO_START__";
  private static final String VIDEO_END = "__VIDEO_END__";
  private static final String VIDEO_STATE = "__VIDEO_STATE__";

  /**
   * Rewrites the given list in place and returns that same list, so the caller's list holds the
   * expanded URLs afterwards. The click id is always joined with "&" and is skipped only for an
   * empty string; a null clickId is not equal to "", so the text "null" is appended.
   */
  public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplace , String clickId , List<String>lisrUrl){
    for (int i = 0 ;i < lisrUrl.size() ; i++ ){
      String url = getMacroReplaceUrl(lisrUrl.get(i),macroReplace);
      StringBuilder urlClickId = new StringBuilder();
      urlClickId.append(url);
      if(!"".equals(clickId)){
        urlClickId.append("&click_id=");
        urlClickId.append(clickId);
      }
      lisrUrl.set(i,urlClickId.toString());
    }
    return lisrUrl;
  }

  /**
   * Each replace runs on the previous result, so a value that itself contains a later token, such
   * as a package name containing __POSITION__, is expanded again. Values are inserted without URL
   * encoding, and a null url or a null field value throws NullPointerException.
   */
  public static String getMacroReplaceUrl(@NonNull String url , MacroReplaceBean macroReplace){
    // 下压X,下压Y,上压X,上压Y,下压加速度X,下压加速度Y,上压加速度X,上压加速度Y，广告的宽，广告的高，
    // 设置的广告请求控件宽(单位px)，设置的广告请求控件高（单位px），InfoStreamMacroBean.installPkgName,详情页还是列表页，该视频广告活动在列表中的位置，视频播放开始时间，结束时间，视频播放状态
    url = url.replace(DN_X,macroReplace.getDnX());
    url = url.replace(DN_Y,macroReplace.getDnY());
    url = url.replace(UP_X,macroReplace.getUpX());
    url = url.replace(UP_Y,macroReplace.getUpY());
    url = url.replace(DN_AX,macroReplace.getDnAX());
    url = url.replace(DN_AY,macroReplace.getDnAY());
    url = url.replace(UP_AX,macroReplace.getUpAX());
    url = url.replace(UP_AY,macroReplace.getUpAY());
    // No token occurs inside another; for example, __WIDTH__ is not a substring of __RQ_WIDTH__,
    // so this order does not change the results.
    url = url.replace(WIDTH,macroReplace.getWidth());
    url = url.replace(HEIGHT,macroReplace.getHeight());
    url = url.replace(RQ_WIDTH,macroReplace.getRqWidth());
    url = url.replace(RQ_HEIGHT,macroReplace.getRqHeight());
    url = url.replace(INSTALL_PKGNAME,macroReplace.getInstallPkgName());
    url = url.replace(REFER_PAGE,macroReplace.getReferPage());
    url = url.replace(POSITION,macroReplace.getPosition());
    url = url.replace(VIDEO_START,macroReplace.getVideoStart());
    url = url.replace(VIDEO_END,macroReplace.getVideoEnd());
    url = url.replace(VIDEO_STATE,macroReplace.getVideoState());
    return url;
  }

}
