/*
 * Expands placeholder tokens in ad tracking URLs with values from a MacroReplaceBean and can
 * append a click id. getMacroReplaceClickIdUrl passes each URL in a list through
 * getMacroReplaceUrl. That method runs a fixed sequence of literal String.replace calls, one for
 * each token constant below. The click_id parameter is then added, and the result is written back
 * into the same list.
 */
package tibl.f.f.f.f.a.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 宏替换帮助类
 */
public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";
    /**
     * Tokens are matched as literal text, not regular expressions, and every occurrence is
     * replaced. None of them is a substring of another, so the replacement order does not change
     * which tokens match.
     */
    private static final String DN_X = "__DN_X__"; //点击开始X坐标
    private static final String DN_Y = "__DN_Y__"; //点击开始Y坐标
    private static final String UP_X = "__UP_X__"; //点击结束X坐标
    private static final String UP_Y = "__UP_Y__"; //点击结束Y坐标
    private static final String DN_AX = "__DN_AX__"; //相对于控件点击开始X坐标
    private static final String DN_AY = "__DN_AY__"; //相对于控件点击开始Y坐标
    private static final String UP_AX = "__UP_AX__"; //相对于控件点击结束X坐标
    private static final String UP_AY = "__UP_AY__"; //相对于控件点击结束Y坐标
    private static final String WIDTH = "__WIDTH__"; //控件宽度
    private static final String HEIGHT = "__HEIGHT__"; //控件高度
    private static final String RQ_WIDTH = "__RQ_WIDTH__"; //原始请求控件宽度
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__"; //原始请求控件高度

    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__"; //安装包包名
    private static final String REFER_PAGE = "__REFER_PAGE__"; //商品所在页面url
    private static final String POSITION = "__POSITION__"; //商品位置

    private static final String VIDEO_START = "__VIDEO_START__"; // 视频开始播放交互点
    private static final String VIDEO_END = "__VIDEO_END__"; // 视频结束播放交互点
    private static final String VIDEO_STATE = "__VIDEO_STATE__"; // 视频状态

    /**
     * 广告位宏替换上报 携带clickid
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean, String CLICKID, List<String> MonitorUrl) {
        // The list is modified in place and the same object is returned, so it must support set.
        // Only an empty CLICKID skips the suffix, and the suffix always begins with "&". Example:
        // "c?x=__DN_X__" with getDnX() "120" and CLICKID "abc" becomes "c?x=120&click_id=abc".
        for (int i = 0; i < MonitorUrl.size(); i++) {
            String url = getMacroReplaceUrl(MonitorUrl.get(i), macroReplaceBean);
            StringBuilder getUrlSB = new StringBuilder();
            getUrlSB.append(url);
            if (!"".equals(CLICKID)) {
                getUrlSB.append("&click_id=");
                getUrlSB.append(CLICKID);
            }
            MonitorUrl.set(i, getUrlSB.toString());
        }
        return MonitorUrl;
    }


    /**
     * 广告位宏替换上报
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean macroReplaceBean) {
        // Each replace works on the output of the previous one, so a substituted value that
        // contains a later token is replaced again. Every getter must return non-null, because
        // String.replace throws NullPointerException on a null replacement.
        String sNew = url;
        sNew = sNew.replace(DN_X, macroReplaceBean.getDnX());
        sNew = sNew.replace(DN_Y, macroReplaceBean.getDnY());
        sNew = sNew.replace(UP_X, macroReplaceBean.getUpX());
        sNew = sNew.replace(UP_Y, macroReplaceBean.getUpY());
        sNew = sNew.replace(DN_AX, macroReplaceBean.getDnAX());
        sNew = sNew.replace(DN_AY, macroReplaceBean.getDnAY());
        sNew = sNew.replace(UP_AX, macroReplaceBean.getUpAX());
        sNew = sNew.replace(UP_AY, macroReplaceBean.getUpAY());
        sNew = sNew.replace(WIDTH, macroReplaceBean.getWidth());
        sNew = sNew.replace(HEIGHT, macroReplaceBean.getHeight());
        sNew = sNew.replace(RQ_WIDTH, macroReplaceBean.getRqWidth());
        sNew = sNew.replace(RQ_HEIGHT, macroReplaceBean.getRqHeight());
        sNew = sNew.replace(INSTALL_PKGNAME, macroReplaceBean.getInstallPkgName());
        sNew = sNew.replace(REFER_PAGE, macroReplaceBean.getReferPage());
        sNew = sNew.replace(POSITION, macroReplaceBean.getPosition());
        sNew = sNew.replace(VIDEO_START, macroReplaceBean.getVideoStart());
        sNew = sNew.replace(VIDEO_END, macroReplaceBean.getVideoEnd());
        sNew = sNew.replace(VIDEO_STATE, macroReplaceBean.getVideoState());
        return sNew;
    }

}
