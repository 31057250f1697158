/*
 * Fills URL templates by swapping each fixed __NAME__ macro for the matching MacroReplaceBean
 * field. getMacroReplaceUrl does the substitution for one URL. getMacroReplaceClickIdUrl runs it
 * over a list, optionally adds a click_id parameter, and writes the results back into that same
 * list.
 */
package tibl.sdk.lib.base.core.app.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    /**
     * No macro text occurs inside another, for example __RQ_WIDTH__ does not contain __WIDTH__, so
     * the order of the replace calls does not change the result.
     */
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


    private static final String TAG = "MacroReplaceHelper";



    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean,
                                                                String clickId,
                                                                List<String> originalUrls) {
        // Rewrites the caller's list in place through set, so originalUrls must be mutable, and
        // the returned list is that same object.
        for (int i = 0; i < originalUrls.size(); i++) {
            String originalUrl = originalUrls.get(i);
            String macroReplaceUrl =
                    getMacroReplaceUrl(originalUrl, macroReplaceBean);
            StringBuilder sb = new StringBuilder(macroReplaceUrl);
            // An empty clickId adds nothing. Otherwise, for a template ending in "?a=1" and
            // clickId "abc", the result ends in "?a=1&click_id=abc".
            if (!"".equals(clickId)) {
                sb.append("&click_id=").append(clickId);
            }
            macroReplaceUrl = sb.toString();
            originalUrls.set(i, macroReplaceUrl);
        }
        return originalUrls;
    }


    public static String getMacroReplaceUrl(@NonNull String originalUrl,
                                            MacroReplaceBean macroReplaceBean) {
        // Each String.replace swaps every occurrence and returns a new string, so the chain
        // replaces all 18 macros. For "w=__WIDTH__&h=__HEIGHT__" with width "720" and height "",
        // it yields "w=720&h=".
        originalUrl = originalUrl
                .replace(DN_X, macroReplaceBean.getDnX())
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

        return originalUrl;
    }

}
