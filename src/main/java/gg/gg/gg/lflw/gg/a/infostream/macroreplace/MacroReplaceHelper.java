/*
 * Rewrites monitor URLs by swapping fixed __NAME__ macro tokens for the values held in a
 * MacroReplaceBean. getMacroReplaceUrl does the substitution for one URL, and
 * getMacroReplaceClickIdUrl applies it to each URL of a list and appends a click id parameter.
 */
package gg.gg.gg.lflw.gg.a.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * DESC：播放监控链接时，宏替换工具类
 */
public class MacroReplaceHelper {
    private final static String TAG = "MacroReplaceHelper";

    /**
     * Tokens are matched literally. None of them occurs inside another: __RQ_WIDTH__ has only one
     * underscore before WIDTH, so it never matches __WIDTH__. The order of replacement therefore
     * does not change which tokens match.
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
    private final static String VIDEO_START = "__VIDEO_START__";
    private final static String VIDEO_END = "__VIDEO_END__";
    private final static String VIDEO_STATE = "__VIDEO_STATE__";

    /**
     * Chains String.replace, which replaces every occurrence and leaves absent tokens untouched.
     * For example, "p?x=__DN_X__&y=__DN_Y__" with dnX "12" and dnY "" becomes "p?x=12&y=". Each
     * step works on the previous result, so a substituted value that contains a later token is
     * rewritten as well.
     */
    public static String getMacroReplaceUrl(@NonNull String monitorLink, MacroReplaceBean macroReplaceBean) {
        return monitorLink.replace(DN_X, macroReplaceBean.getDnX())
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
                .replace(VIDEO_STATE, macroReplaceBean.getVideoState())
                ;
    }

    /**
     * Overwrites each element of urls in place and returns the same list, so urls must support
     * set. Only an exact empty clickId skips the suffix; with clickId "abc", "p?a=1" becomes
     * "p?a=1&click_id=abc".
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean, String clickId, List<String> urls){
        for(int i = 0;i<urls.size();i++){
            String url = urls.get(i);
            url = MacroReplaceHelper.getMacroReplaceUrl(url, macroReplaceBean);
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            if (!"".equals(clickId)) {
                builder.append("&click_id=");
                builder.append(clickId);
            }
            urls.set(i,builder.toString());
        }
        return urls;
    }
}
