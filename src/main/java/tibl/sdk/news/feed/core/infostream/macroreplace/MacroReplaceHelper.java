/*
 * Fills ad tracking URLs by replacing fixed __NAME__ macro tokens with values from a
 * MacroReplaceBean. getMacroReplaceUrl does the substitution for one URL.
 * getMacroReplaceClickIdUrl applies that substitution to each URL in a list and appends a click_id
 * parameter.
 */
package tibl.sdk.news.feed.core.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 宏替换Helper(服务器需要给的链接)
 */

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    // 按下坐标
    private static final String DN_X = "__DN_X__";
    private static final String DN_Y = "__DN_Y__";

    // 弹起坐标
    private static final String UP_X = "__UP_X__";
    private static final String UP_Y = "__UP_Y__";

    private static final String DN_AX = "__DN_AX__";
    private static final String DN_AY = "__DN_AY__";

    private static final String UP_AX = "__UP_AX__";
    private static final String UP_AY = "__UP_AY__";

    // 宽高
    private static final String WIDTH = "__WIDTH__";
    private static final String HEIGHT = "__HEIGHT__";

    // 请求宽高
    private static final String RQ_WIDTH = "__RQ_WIDTH__";
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__";

    // 安装包名
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__";

    // 引用页面
    private static final String REFER_PAGE = "__REFER_PAGE__";
    // 广告位置
    private static final String POSITION = "__POSITION__";

    // 视频播放起始位置
    private static final String VIDEO_START = "__VIDEO_START__";
    // 视频播放结束位置
    private static final String VIDEO_END = "__VIDEO_END__";
    // 视频状态
    private static final String VIDEO_STATE = "__VIDEO_STATE__";

    /**
     * 对每个链接做宏替换，并拼接click_id参数
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean,
            String clickId,
            List<String> replyUrls) {

        // Rewrites replyUrls in place and returns the same list, so the list must support set and
        // the caller's list is changed too.
        for (int i = 0; i < replyUrls.size(); i++) {
            String url = replyUrls.get(i);
            String macroReplaceUrl = getMacroReplaceUrl(url, macroReplaceBean);
            StringBuilder sb = new StringBuilder();
            sb.append(macroReplaceUrl);
            if (!"".equals(clickId)) {
                sb.append("&click_id=");
                sb.append(clickId);
            }
            replyUrls.set(i, sb.toString());
        }
        return replyUrls;
    }

    /**
     * 组合url的宏替换
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean macroReplaceBean) {
        // Each replace swaps every occurrence of its token and leaves the URL unchanged when that
        // token is absent. No token occurs inside another: __WIDTH__ is not in __RQ_WIDTH__, which
        // has only one underscore before WIDTH. So the order of calls only matters when a
        // substituted value itself contains a later token.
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
