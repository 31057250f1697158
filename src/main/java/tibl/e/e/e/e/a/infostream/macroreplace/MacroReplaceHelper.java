/*
 * Fills ad tracking URLs by replacing each placeholder token, such as __DN_X__, with the matching
 * value from a MacroReplaceBean. getMacroReplaceClickIdUrl runs that substitution over every URL
 * in a list and can also append a click_id query parameter to each one.
 */
package tibl.e.e.e.e.a.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";
    private static final String DN_X = "__DN_X__";//下压X坐标
    private static final String DN_Y = "__DN_Y__";//下压Y坐标
    private static final String UP_X = "__UP_X__";//弹起X坐标
    private static final String UP_Y = "__UP_Y__";//弹起Y坐标
    private static final String DN_AX = "__DN_AX__";
    private static final String DN_AY = "__DN_AY__";
    private static final String UP_AX = "__UP_AX__";
    private static final String UP_AY = "__UP_AY__";
    private static final String WIDTH = "__WIDTH__";//视图宽度
    private static final String HEIGHT = "__HEIGHT__";//视图高度
    private static final String RQ_WIDTH = "__RQ_WIDTH__";//广告请求宽度
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__";//广告请求高度
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";//APK安装完成后的包名
    private static final String REFER_PAGE = "__REFER_PAGE__";//来源页面
    private static final String POSITION = "__POSITION__";//位置
    private static final String VIDEO_START = "__VIDEO_START__";//视频开始播放时间
    private static final String VIDEO_END = "__VIDEO_END__";//视频结束播放时间
    private static final String VIDEO_STATE = "__VIDEO_STATE__";//视频播放状态
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean, String
            clickIdUrl, List<String> list){
        for (int i = 0; i < list.size(); i++) {
            String urlMacro = getMacroReplaceUrl(list.get(i), macroReplaceBean);
            StringBuilder sb = new StringBuilder(urlMacro);
            if (!"".equals(clickIdUrl)) {
                sb.append("&click_id=").append(clickIdUrl);
            }
            list.set(i, sb.toString());
        }
        return list;

    }

    /**
     * Each replace works on the whole string, so every occurrence of a token is substituted. Every
     * getter must return non-null, because String.replace throws NullPointerException for a null
     * replacement. No token occurs inside another, since inner separators are single underscores,
     * so the order of the chain does not change the result for placeholders in the input URL.
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean macroReplaceBean){
        return url.replace(DN_X, macroReplaceBean.getDnX())
                .replace(DN_Y, macroReplaceBean.getDnY())
                .replace(UP_X, macroReplaceBean.getUpX())
                .replace(UP_Y, macroReplaceBean.getUpY())
                .replace(DN_AX, macroReplaceBean.getDnAX())
                .replace(DN_AY, macroReplaceBean.getDnAY())
                .replace(UP_AX, macroReplaceBean.getUpAX())
                .replace(UP_AY, macroReplaceBean.getUpAY())
                .replace(WIDTH, macroReplaceBean.getWidth())
                .replace(HEIGHT, macroReplaceBean.getHeight())
                .replace(RQ_WIDTH, macroReplaceBean.getRqWidth())
                .replace(RQ_HEIGHT, macroReplaceBean.getRqHeight())
                .replace(INSTALL_PKGNAME, macroReplaceBean.getInstallPkgName())
                .replace(REFER_PAGE, macroReplaceBean.getReferPage())
                .replace(POSITION, macroReplaceBean.getPosition())
                .replace(VIDEO_START, macroReplaceBean.getVideoStart())
                .replace(VIDEO_END, macroReplaceBean.getVideoEnd())
                .replace(VIDEO_STATE, macroReplaceBean.getVideoState());
    }
}
