/*
 * Fills URL templates by replacing fixed placeholder tokens of the form __NAME__ with the values
 * held in a MacroReplaceBean. getMacroReplaceUrl does the substitution for a single URL.
 * getMacroReplaceClickIdUrl applies it to each entry of a list and can append a click_id
 * parameter.
 */
package tibl.app.feed.sdk.news.lib.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    /**
     * Tokens are matched literally, not as patterns, and none is a substring of another, so the
     * order of the replace calls does not matter for the template text itself.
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
     * 增加 click_id
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean, String clickId, List<String> urlList) {
        String mUrl;
        StringBuilder mStringBuilderUrl;
        // The list is rewritten in place and the same list object is returned, so the caller's
        // list must be modifiable and its original templates are overwritten.
        for (int i = 0; i < urlList.size(); i++) {
            mUrl = getMacroReplaceUrl(urlList.get(i), bean);
            mStringBuilderUrl = new StringBuilder(mUrl);
            if (!"".equals(clickId)) {
                mStringBuilderUrl.append("&click_id=").append(clickId);
            }
            urlList.set(i, mStringBuilderUrl.toString());
        }
        return urlList;
    }

    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean bean) {
        // Every occurrence of each token is replaced, in the order below, and a value that itself
        // contains a later token would be rewritten by the later call. For example, the template
        // __DN_X__,__DN_Y__ with dnX 10 and dnY unset becomes "10,", because unset fields are
        // empty.
        String mUrl = url
                .replace(MacroReplaceHelper.DN_X, bean.getDnX())
                .replace(MacroReplaceHelper.DN_Y, bean.getDnY())
                .replace(MacroReplaceHelper.UP_X, bean.getUpX())
                .replace(MacroReplaceHelper.UP_Y, bean.getUpY())
                .replace(MacroReplaceHelper.DN_AX, bean.getDnAX())
                .replace(MacroReplaceHelper.DN_AY, bean.getDnAY())
                .replace(MacroReplaceHelper.UP_AX, bean.getUpAX())
                .replace(MacroReplaceHelper.UP_AY, bean.getUpAY())
                .replace(MacroReplaceHelper.WIDTH, bean.getWidth())
                .replace(MacroReplaceHelper.HEIGHT, bean.getHeight())
                .replace(MacroReplaceHelper.RQ_WIDTH, bean.getRqWidth())
                .replace(MacroReplaceHelper.RQ_HEIGHT, bean.getRqHeight())
                .replace(MacroReplaceHelper.INSTALL_PKGNAME, bean.getInstallPkgName())
                .replace(MacroReplaceHelper.REFER_PAGE, bean.getReferPage())
                .replace(MacroReplaceHelper.POSITION, bean.getPosition())
                .replace(MacroReplaceHelper.VIDEO_START, bean.getVideoStart())
                .replace(MacroReplaceHelper.VIDEO_END, bean.getVideoEnd())
                .replace(MacroReplaceHelper.VIDEO_STATE, bean.getVideoState());
        return mUrl;
    }

}
