/*
 * Fills ad-tracking URL templates by swapping each __NAME__ token for the matching value from a
 * MacroReplaceBean. A batch variant does the same over a list of URLs and can append a click_id
 * parameter. getMacroReplaceUrl is the single substitution routine; getMacroReplaceClickIdUrl
 * calls it once per list entry and writes each result back into the same list.
 */
package tibl.g.g.g.g.a.infostream.macroreplace;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplaceHelper {
    private static final String TAG = "MacroReplaceHelper";

    private static final String DN_X = "__DN_X__"; // mouseDown 曝光 X 坐标
    private static final String DN_Y = "__DN_Y__"; // mouseDown 曝光 Y 坐标
    private static final String UP_X = "__UP_X__"; // mouseUp 曝光 X 坐标
    private static final String UP_Y = "__UP_Y__"; // mouseUp 曝光 Y 坐标
    private static final String DN_AX = "__DN_AX__"; //落下加速度 Land down Acceleration
    private static final String DN_AY = "__DN_AY__"; //落下加速度 Land down Acceleration
    private static final String UP_AX = "__UP_AX__"; //弹起加速度  Up Acceleration
    private static final String UP_AY = "__UP_AY__"; //弹起加速度  Up Acceleration
    private static final String WIDTH = "__WIDTH__"; // 为媒体上这个 Banner 的宽度（ X 轴像素值）
    private static final String HEIGHT = "__HEIGHT__"; // 为媒体上这个 Banner 的高度（ Y 轴像素值）
    private static final String RQ_WIDTH = "__RQ_WIDTH__"; // 为媒体上这个 Banner 被请求的宽度（ X 轴像素值）
    private static final String RQ_HEIGHT = "__RQ_HEIGHT__"; // 为媒体上这个 Banner 被请求的高度（ Y 轴像素值）
    private static final String INSTALL_PKGNAME = "__INSTALL_PKGNAME__"; // 应用安装包名
    private static final String REFER_PAGE = "__REFER_PAGE__"; // 点击来源（列表页、详情页）
    private static final String VIDEO_START = "__VIDEO_START__"; // 0 视频播放起始位置时间
    private static final String VIDEO_END = "__VIDEO_END__"; // 0 视频播放结束位置时间,需同时支持浮点型与秒数
    private static final String VIDEO_STATE = "__VIDEO_STATE__"; // 0 视频播放状态（自动播放完成，用户点击重播键）
    private static final String POSITION = "__POSITION__"; // 返回(下载广告封面图距离媒体内容上)(下载广告视频播放区域距离媒体内容上)

    @NonNull
    public static String getMacroReplaceUrl(@NonNull String sourceUrl, MacroReplaceBean macroReplaceBean) {
        // Each replace swaps every literal occurrence of one token, in the order listed, and later
        // tokens are also looked for inside values already inserted. Unset fields default to an
        // empty string, so their tokens are simply removed; a field set to null makes
        // String.replace throw NullPointerException. Example: "a?x=__DN_X__&w=__WIDTH__" with dnX
        // "120" and width unset becomes "a?x=120&w=".
        return sourceUrl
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
    }

    // 依次替换列表中每个地址的宏，clickId 不为空时在末尾拼接 click_id 参数（直接修改并返回传入的列表）
    public static List<String> getMacroReplaceClickIdUrl(MacroReplaceBean macroReplaceBean, String clickId, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String replaceUrl = getMacroReplaceUrl(list.get(i), macroReplaceBean);
            StringBuilder url = new StringBuilder();
            url.append(replaceUrl);
            // Only an exactly empty clickId skips the suffix. Example: "a?p=1" with clickId "9"
            // becomes "a?p=1&click_id=9".
            if (!"".equals(clickId)) {
                url.append("&click_id=").append(clickId);
            }
            // The caller's list is overwritten entry by entry, so it must support set; an
            // unmodifiable list throws UnsupportedOperationException.
            list.set(i, url.toString());
        }
        return list;
    }
}
