/*
 * Fills macro placeholders in tracking URLs with values from a MacroReplaceBean.
 * getMacroReplaceUrl runs a chain of literal replacements for eighteen tokens.
 * getMacroReplaceClickIdUrl applies it to each click URL in a list, optionally appends a click_id
 * parameter, and writes the results back into that same list.
 */
package ticl.h.h.h.h.a.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 宏替换工具类
 */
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

    /**
     * No token occurs inside another one: __WIDTH__ is not a substring of __RQ_WIDTH__, which has
     * only one underscore before WIDTH. So the order of the replace chain does not change which
     * tokens match.
     */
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
     * 将点击上报url 的宏参数替换，并在 clickId 非空时追加 click_id 参数
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean, String clickId, List<String> clickUrlList) {
        // The list is changed in place with set, so it must be mutable, and the returned list is
        // the same object the caller passed in.
        for (int i = 0; i < clickUrlList.size(); i++) {
            String replaceUrl = getMacroReplaceUrl(clickUrlList.get(i), macroReplaceBean);
            StringBuilder builder = new StringBuilder();
            builder.append(replaceUrl);
            // Only an exact empty string suppresses the parameter. A clickId of abc turns a?b=1
            // into a?b=1&click_id=abc. The '&' is always used, so each URL is expected to already
            // carry a query.
            if (!"".equals(clickId)) {
                builder.append("&click_id=").append(clickId);//添加clickId
            }
            clickUrlList.set(i, builder.toString());
        }
        return clickUrlList;
    }

    /**
     * urlMacroReplace 宏替换
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean bean) {
        // Each replace swaps every occurrence of its literal token, and a getter that returns null
        // makes String.replace throw NullPointerException. Because the calls run in sequence, a
        // value that itself contains a later token is substituted again.
        url = url.replace(DN_X, bean.getDnX())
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
        return url;

    }
}
