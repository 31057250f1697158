/*
 * Fills ad tracking URLs by swapping fixed double-underscore placeholders for values taken from a
 * MacroReplaceBean. getMacroReplaceUrl does the swapping for one URL. getMacroReplaceClickIdUrl
 * runs it over a whole list of click-monitor URLs and can append a click id to each.
 */
package ticl.h.h.h.h.infostream.macroreplace;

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

    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean, String clickId, List<String> clickMonitor) {
        for (int i = 0; i < clickMonitor.size(); i++) {
            String url = getMacroReplaceUrl(clickMonitor.get(i), bean);
            StringBuilder temp = new StringBuilder();
            temp.append(url);
            // An empty clickId adds no suffix, so the URL is left with only its macros replaced.
            if (!"".equals(clickId)) {
                temp.append("&click_id=").append(clickId);
            }
            clickMonitor.set(i, temp.toString());
        }
        return clickMonitor;
    }

    /**
     * Each placeholder is replaced everywhere it occurs, and placeholders absent from the URL are
     * skipped. Every getter must return non-null, because String.replace throws
     * NullPointerException on a null replacement.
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
}
