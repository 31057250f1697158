/*
 * Replaces a fixed set of __NAME__ placeholders in tracking URLs with the matching values of a
 * MacroReplaceBean. getMacroReplaceUrl performs the substitution for one URL.
 * getMacroReplaceClickIdUrl runs it over each URL of a list, appends an optional click_id
 * parameter, and writes the results back into that same list.
 */
package ticl.c.c.c.c.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";
    /**
     * Each placeholder is matched literally, underscores included. None of them occurs inside
     * another; for example, "__RQ_WIDTH__" does not contain "__WIDTH__". Because of this, the
     * order of the replace calls does not change the result.
     */
    private final static String DN_X = "__DN_X__";
    private final static String DN_Y = "__DN_Y__";
    private final static String UP_X = "__UP_X__";
    private final static String UP_Y = "__UP_Y__";
    private final static String DN_AX = "__DN_AX__";
    private final static String DN_AY = "__DN_AY__";
    private final static String UP_AX = "__UP_AX__";
    private final static String UP_AY = "__UP_AY__";
    private final static String WIDTH = "__WIDTH__";
    private final static String HEIGHT = "__HEIGHT__";
    private final static String RQ_WIDTH = "__RQ_WIDTH__";
    private final static String RQ_HEIGHT = "__RQ_HEIGHT__";
    private final static String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";
    private final static String REFER_PAGE = "__REFER_PAGE__";
    private final static String POSITION = "__POSITION__";
    //VIDEO_START == 视频开始时点
    private final static String VIDEO_START = "__VIDEO_START__";
    //VIDEO_END    == 视频结束时点
    private final static String VIDEO_END = "__VIDEO_END__";

    //VIDEO_STATE        ==  0 # 完播或者正常关闭
    //VIDEO_STATE        ==  1 # 重置
    private final static String VIDEO_STATE = "__VIDEO_STATE__";

    /**
     * Changes the caller's list in place with List.set and returns the same list, so the list must
     * be mutable. An unmodifiable list throws UnsupportedOperationException.
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean,
                                                         String click_id,
                                                         List<String> sdkUrls) {
        for (int i = 0; i < sdkUrls.size(); i++) {
            //通过参数替换宏，获取替换后的url
            String macroReplaceUrl = getMacroReplaceUrl(sdkUrls.get(i), bean);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(macroReplaceUrl);
            if (!"".equals(click_id)){
                stringBuilder.append("&click_id=").append(click_id);
            }
            sdkUrls.set(i, stringBuilder.toString());
        }
        return sdkUrls;

    }

    /**
     * 单个链接宏替换
     *
     * @param headUrl 待替换宏的url
     * @param bean    宏替换参数对象
     */
    public static String getMacroReplaceUrl(@NonNull String headUrl,
                                            MacroReplaceBean bean) {
        // Replaces every occurrence of each placeholder, not just the first. For example,
        // "x=__DN_X__&w=__WIDTH__" with dnX "12" and an empty width becomes "x=12&w=".
        // Placeholders that are not listed here stay in the URL unchanged.
        String res = headUrl.replace(DN_X, bean.getDnX())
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
                .replace(VIDEO_START,bean.getVideoStart())
                .replace(VIDEO_END,bean.getVideoEnd())
                .replace(VIDEO_STATE,bean.getVideoState())
                ;
        return res;
    }

}
