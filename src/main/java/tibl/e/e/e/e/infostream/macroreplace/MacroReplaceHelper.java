/*
 * Fills click-tracking URLs with values from a MacroReplaceBean. getMacroReplaceUrl swaps each
 * fixed placeholder token for the matching getter value. getMacroReplaceClickIdUrl runs that over
 * a whole list and then appends a click_id parameter. The helper keeps no state, and the token
 * constants are the only shared data.
 */
package tibl.e.e.e.e.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 动态替换宏定义
 */
public class MacroReplaceHelper {

    private static final String TAG = "MacroReplaceHelper";

    /**
     * Each token is wrapped in double underscores, and none occurs inside another, so the order of
     * replacement does not change the result; for example, __RQ_WIDTH__ is not touched by the
     * __WIDTH__ replacement.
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

    /**
     * 动态替换宏定义，并在url上添加新的参数
     *
     * @param clickBean 被点击View的坐标
     * @param clickId 追加到url上的 clickId
     * @param urlList url地址
     * @return url 替换的结果
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean clickBean, String clickId, List<String> urlList) {
        // The list is rewritten in place through set and the same instance is returned, so the
        // caller's list must be modifiable and is changed by the call.
        for (int i = 0; i < urlList.size(); i++) {
            String macroReplaceUrl = getMacroReplaceUrl(urlList.get(i), clickBean);
            StringBuilder builder = new StringBuilder();
            builder.append(macroReplaceUrl);
            // An empty clickId leaves the replaced URL as it is; otherwise "a?b=1" with clickId
            // "7" becomes "a?b=1&click_id=7".
            if (!"".equals(clickId)) {
                builder.append("&click_id=").append(clickId);
            }
            urlList.set(i, builder.toString());
        }
        return urlList;
    }

    /**
     * 动态替换宏定义
     *
     * @param url       url地址
     * @param clickBean 被点击View的坐标
     * @return 替换的结果
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean clickBean) {
        // String.replace swaps every occurrence of a token and throws NullPointerException when
        // given a null replacement, so the bean must return a value from all eighteen getters,
        // even for tokens absent from the URL.
        url = url.replace(DN_X, clickBean.getDnX())
                .replace(DN_Y, clickBean.getDnY())
                .replace(UP_X, clickBean.getUpX())
                .replace(UP_Y, clickBean.getUpY())
                .replace(DN_AX, clickBean.getDnAX())
                .replace(DN_AY, clickBean.getDnAY())
                .replace(UP_AX, clickBean.getUpAX())
                .replace(UP_AY, clickBean.getUpAY())
                .replace(WIDTH, clickBean.getWidth())
                .replace(HEIGHT, clickBean.getHeight())
                .replace(RQ_WIDTH, clickBean.getRqWidth())
                .replace(RQ_HEIGHT, clickBean.getRqHeight())
                .replace(INSTALL_PKGNAME, clickBean.getInstallPkgName())
                .replace(REFER_PAGE, clickBean.getReferPage())
                .replace(POSITION, clickBean.getPosition())
                .replace(VIDEO_START, clickBean.getVideoStart())
                .replace(VIDEO_END, clickBean.getVideoEnd())
                .replace(VIDEO_STATE, clickBean.getVideoState());
        return url;
    }

}
