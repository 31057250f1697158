/*
 * Expands ad-tracking macros in URLs by swapping each __NAME__ token for the matching
 * MacroReplaceBean value. It can also append a click id to every URL in a list. Both methods are
 * static and keep no state between calls.
 */
package tibl.g.g.g.g.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 宏替换逻辑
 */
public class MacroReplaceHelper {

    private static final String TAG = "MacroReplaceHelper";

    /**
     * No token here is a substring of another (__WIDTH__ cannot match inside __RQ_WIDTH__ because
     * only one underscore precedes WIDTH there), so the order of the replacements does not change
     * the result.
     */
    private static final String DN_X = "__DN_X__"; // 手指按下点 x 坐标
    private static final String DN_Y = "__DN_Y__"; // 手指按下点 y 坐标
    private static final String UP_X = "__UP_X__"; // 手指离开时的 x 坐标
    private static final String UP_Y = "__UP_Y__"; // 手指离开时的 y 坐标
    private static final String DN_AX = "__DN_AX__"; // 手指按下点 x 坐标
    private static final String DN_AY = "__DN_AY__"; // 手指按下点 y 坐标
    private static final String UP_AX = "__UP_AX__"; // 手指离开时的 x 坐标
    private static final String UP_AY = "__UP_AY__"; // 手指离开时的 y 坐标
    private static final String WIDTH = "__WIDTH__"; // 监测到点击时控件的宽度，单位 px
    private static final String HEIGHT = "__HEIGHT__"; // 监测到点击时控件的高度，单位 px
    private static final String RQ_WIDTH = "__RQ_WIDTH__"; // 请求广告或者素材时控件的宽度，单位 px
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__"; // 请求广告或者素材时控件的高度，单位 px
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__"; // 需要下载 apk 时有效，代表包名
    private static final String POSITION = "__POSITION__"; //模版上报坐标位置信息
    private static final String REFER_PAGE = "__REFER_PAGE__"; //用来指定是列表还是详情页模版上报坐标的参数
    private static final String VIDEO_START = "__VIDEO_START__"; //开始播放视频的时间，单位毫秒
    private static final String VIDEO_END = "__VIDEO_END__"; //视频播放结束的时间，单位毫秒。
    private static final String VIDEO_STATE = "__VIDEO_STATE__"; //视频播放状态。0代表视频自动播放完成，1代表被人为重置。

    /**
     * Rewrites urls in place through set and returns the same list, so the caller must pass a
     * mutable list. Each entry is macro-expanded and, unless clickId is empty, gets
     * &click_id=<clickId> appended; for example a?d=__DN_X__ with dnX 5 and clickId c1 becomes
     * a?d=5&click_id=c1.
     */
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean bean,
                                                         String clickId, List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            url = getMacroReplaceUrl(url, bean);
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            if (!"".equals(clickId)) {
                builder.append("&click_id=").append(clickId);
            }
            urls.set(i, builder.toString());
        }
        return urls;
    }

    /**
     * String.replace substitutes every occurrence of a token, not just the first, and text in url
     * that matches no token is left untouched. Each bean getter must return non-null, or replace
     * throws NullPointerException.
     */
    public static String getMacroReplaceUrl(@NonNull String url, MacroReplaceBean bean) {
        url = url.replace(DN_X, bean.getDnX()).replace(DN_Y, bean.getDnY())
                .replace(UP_X, bean.getUpX()).replace(UP_Y, bean.getUpY())
                .replace(DN_AX, bean.getDnAX()).replace(DN_AY, bean.getDnAY())
                .replace(UP_AX, bean.getUpAX()).replace(UP_AY, bean.getUpAY())
                .replace(WIDTH, bean.getWidth()).replace(HEIGHT, bean.getHeight())
                .replace(RQ_WIDTH, bean.getRqWidth()).replace(RQ_HEIGHT, bean.getRqHeight())
                .replace(INSTALL_PKGNAME, bean.getInstallPkgName()).
                        replace(REFER_PAGE, bean.getReferPage())
                .replace(POSITION, bean.getPosition())
                .replace(VIDEO_START, bean.getVideoStart())
                .replace(VIDEO_END, bean.getVideoEnd())
                .replace(VIDEO_STATE, bean.getVideoState());
        return url;

    }



}
