/*
 * Turns a template URL into a concrete one by swapping each fixed __NAME__ placeholder for the
 * matching MacroReplaceBean value. It also applies that to a list of URLs while appending a click
 * id. The constants are the literal placeholder texts. getMacroReplaceClickIdUrl reuses
 * getMacroReplaceUrl for each entry, and GDTMacroReplaceHelper calls getMacroReplaceUrl before its
 * request.
 */
package gg.gg.gg.lflw.gg.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    /**
     * 手指首次按下屏幕的 X 坐标
     */
    private static final String DN_X = "__DN_X__";

    /**
     * 手指首次按下屏幕的 Y 坐标
     */
    private static final String DN_Y = "__DN_Y__";

    /**
     * 手指抬起时触控点的 X 坐标
     */
    private static final String UP_X = "__UP_X__";

    /**
     * 手指抬起时触控点的 Y 坐标
     */
    private static final String UP_Y = "__UP_Y__";

    /**
     * 点击事件发生时的X坐标(可能经过舍入)
     */
    private static final String DN_AX = "__DN_AX__";

    /**
     * 点击事件发生时的Y坐标(可能经过舍入)
     */
    private static final String DN_AY = "__DN_AY__";

    /**
     * 手指抬起时触控点的 X 坐标(可能经过舍入)
     */
    private static final String UP_AX = "__UP_AX__";

    /**
     * 手指抬起时触控点的 Y 坐标(可能经过舍入)
     */
    private static final String UP_AY = "__UP_AY__";

    /**
     * 设备宽度
     */
    private static final String WIDTH = "__WIDTH__";

    /**
     * 设备高度
     */
    private static final String HEIGHT = "__HEIGHT__";

    /**
     * 请求宽度
     */
    private static final String RQ_WIDTH = "__RQ_WIDTH__";

    /**
     * 请求高度
     */
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__";

    /**
     * 包名
     */
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";

    /**
     * 文章来源页
     */
    private static final String REFER_PAGE = "__REFER_PAGE__";

    /**
     * 位置
     */
    private static final String POSITION = "__POSITION__";

    /**
     * 视频开始时间点
     */
    private static final String VIDEO_START = "__VIDEO_START__";

    /**
     * 视频结束时间点
     */
    private static final String VIDEO_END = "__VIDEO_END__";

    /**
     * 视频状态
     */
    private static final String VIDEO_STATE = "__VIDEO_STATE__";

    /**
     * Each String.replace swaps every literal occurrence, with no regex and no URL encoding of the
     * value. No placeholder text sits inside another (__WIDTH__ is not part of __RQ_WIDTH__), so
     * the chain order matters only when a value itself contains placeholder text, which a later
     * step would then also replace. Example: "p?x=__DN_X__&w=__WIDTH__" with dnX "12" and width
     * unset gives "p?x=12&w=".
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean bean) {
        return url.replace(DN_X, bean.getDnX())
                .replace(DN_Y, bean.getDnY())
                .replace(UP_X, bean.getUpX())
                .replace(UP_Y, bean.getUpY())
                .replace(DN_AX, bean.getDnAX())
                .replace(DN_AY, bean.getDnAY())
                .replace(UP_AX, bean.getUpAX())
                .replace(UP_AY, bean.getUpAY())
                .replace(WIDTH, bean.getWidth())
                .replace(HEIGHT, bean.getHeight())
                .replace(RQ_WIDTH, bean.getRqWidth())
                .replace(RQ_HEIGHT, bean.getRqHeight())
                .replace(INSTALL_PKGNAME, bean.getInstallPkgName())
                .replace(REFER_PAGE, bean.getReferPage())
                .replace(POSITION, bean.getPosition())
                .replace(VIDEO_START, bean.getVideoStart())
                .replace(VIDEO_END, bean.getVideoEnd())
                .replace(VIDEO_STATE, bean.getVideoState());
    }

    /**
     * Rewrites the given list in place, so the list must support set, and returns that same list.
     * Every clickID other than "" is appended after "&click_id=", without checking whether the URL
     * already has a query; a null clickID is appended as the text null. Example:
     * "h/p?a=__POSITION__" with position "3" and clickID "abc" becomes "h/p?a=3&click_id=abc".
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean, String clickID, List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            url = getMacroReplaceUrl(url, bean);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            if (!"".equals(clickID)) {
                stringBuilder.append("&click_id=");
                stringBuilder.append(clickID);
            }

            urls.set(i, stringBuilder.toString());
        }
        return urls;
    }
}
