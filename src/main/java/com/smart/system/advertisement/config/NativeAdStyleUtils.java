/*
 * Chooses the display style for a native ad and holds small helpers for percentages, log labels,
 * sensitive-word checks and layout names. pickNativeAdStyle first keeps the configured first-level
 * styles whose style code is in the allowed range. If none qualify and the default is 2, 3 or 4,
 * it falls back to every configured style except 5. It then draws one by equal chance or by
 * weight, and finally draws a second-level style and an animation flag. The helpers share no
 * state, except that findSensitiveWord reads its word list from AdConfigManager on each call.
 */
package com.smart.system.advertisement.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ad.config.AdConfigManager;
import ad.config.NativeAdStyleResult;

import com.smart.system.commonlib.CommonUtils2;

import log.AdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告样式工具类
 */
public class NativeAdStyleUtils {
    /**
     * 根据广告配置的样式实体和样式规则范围，去选定最终一级样式
     *
     * @param nativeAdStyleList        广告配置的样式
     * @param styleRangeItem           样式规则范围
     * @param defaultNativeAdStyle     默认一级样式
     * @param defaultNativeAd2ndAnimPercent 默认的动效概率
     * @return 最终的样式
     */
    @Nullable
    public static NativeAdStyleResult pickNativeAdStyle(List<NativeAdStyleBean> nativeAdStyleList,
                                                        List<String> styleRangeItem,
                                                        @Nullable String defaultNativeAdStyle,
                                                        int defaultNativeAd2ndAnimPercent) {
        AdLog.l("Utils", "getNativeAdStyle" +
                        " 一级样式:%s" +
                        ", 取值范围:%s" +
                        ", 默认样式:%s" +
                        ", 默认动效概率:%d"
                , nativeAdStyleList
                , styleRangeItem
                , defaultNativeAdStyle
                , defaultNativeAd2ndAnimPercent);
        int nativeAdStyleCount = CommonUtils2.getListSize(nativeAdStyleList);
        // An empty configured list uses the default style with no second-level style. The last
        // constructor flag is true only on this path.
        if (nativeAdStyleCount == 0) {
            //服务器没有配置样式，使用默认样式
            if (defaultNativeAdStyle != null) {
                // The animation flag compares this draw against the percent. For example, a
                // percent of 30 turns animation on for any draw of 30 or below.
                int rand = CommonUtils2.randomInt(1, 99);
                AdLog.l("Utils", "getNativeAdStyle 动效随机数:%d", rand);
                return new NativeAdStyleResult(defaultNativeAdStyle
                        , null, rand <= defaultNativeAd2ndAnimPercent, true);
            }
            return null;
        }

        // A missing or empty allowed range gives null even when a default style exists.
        if (CommonUtils2.isEmpty(styleRangeItem)) {
            return null;
        }

        List<NativeAdStyleBean> defList = new ArrayList<>();
        int sumWeight = 0;
        int styleWeight;
        // sameWeight stays true only while every kept weight equals the first kept one.
        // lastStyleWeight is set once and never moves afterwards.
        boolean sameWeight = true;
        int lastStyleWeight = -1;
        for (int i = 0; i < nativeAdStyleCount; i++) {
            NativeAdStyleBean result = nativeAdStyleList.get(i);
            if (styleRangeItem.contains(result.getStyle())) {
                defList.add(result);

                styleWeight = result.getStyleWeight();
                sumWeight += styleWeight;

                if (lastStyleWeight == -1) {
                    lastStyleWeight = styleWeight;
                }
                if (lastStyleWeight != styleWeight) {
                    sameWeight = false;
                }
            }
        }

        // Reaching here means no configured style is in range. sumWeight is still 0 and
        // lastStyleWeight still -1, so the second pass starts fresh.
        if (CommonUtils2.isEmpty(defList)) {
            AdLog.e("Utils", "getNativeAdStyle 没有找到服务器和本地匹配的样式,小图开始使用服务器配置的样式");
            //默认样式是2/3/4时，改用服务器配置中除5以外的样式
            if (defaultNativeAdStyle == null
                    || !defaultNativeAdStyle.equals("2")
                    && !defaultNativeAdStyle.equals("3")
                    && !defaultNativeAdStyle.equals("4")) {
                return null;
            }
            for (int i = 0; i < nativeAdStyleCount; i++) {
                NativeAdStyleBean result = nativeAdStyleList.get(i);
                if (!result.getStyle().equals("5")) {
                    defList.add(result);

                    styleWeight = result.getStyleWeight();
                    sumWeight += styleWeight;

                    if (lastStyleWeight == -1) {
                        lastStyleWeight = styleWeight;
                    }
                    if (lastStyleWeight != styleWeight) {
                        sameWeight = false;
                    }
                }
            }
        }
        //还是没有有效列表
        if (CommonUtils2.isEmpty(defList)) {
            AdLog.e("Utils", "getNativeAdStyle 二次查找还是没有找到服务器和本地匹配的样式");
            return null;
        }

        AdLog.l("Utils", "getNativeAdStyle 是否相同权重:%s, 权重总和:%d, 备选样式:%s", sameWeight, sumWeight, defList);

        NativeAdStyleBean nativeAdStyleBean = null;
        if (sameWeight) {//相同权重
            // With equal weights, each candidate has the same chance, picked by index.
            int rand = CommonUtils2.randomInt(0, defList.size() - 1);
            AdLog.l("Utils", "getNativeAdStyle 同权重生成随机数:%d", rand);
            nativeAdStyleBean = CommonUtils2.getListItem(defList, rand);
        } else {
            // Walks a running total to find the hit. With weights 2, 3, 5 (sum 10) and a draw of
            // 4: first 4 > 2, so the total becomes 2; then 4 <= 5, so the second style wins.
            int rand = CommonUtils2.randomInt(1, sumWeight);
            AdLog.l("Utils", "getNativeAdStyle 不同权重生成随机数:%d", rand);
            int weight = 0;
            for (int i = 0; i < defList.size(); i++) {
                nativeAdStyleBean = defList.get(i);

                styleWeight = nativeAdStyleBean.getStyleWeight();
                // A style with zero or negative weight can never be hit. It is cleared so it is
                // not returned if the loop ends.
                if (styleWeight <= 0) {
                    nativeAdStyleBean = null;
                    continue;
                }

                if (rand <= styleWeight + weight) {
                    //命中
                    break;
                }

                weight += styleWeight;
                // Cleared so that when no entry is hit, the method returns null rather than the
                // last entry examined.
                nativeAdStyleBean = null;
            }
        }
        AdLog.l("Utils", "getNativeAdStyle 确定一级样式:%s", nativeAdStyleBean);

        if (nativeAdStyleBean != null) {
            List<NativeAdStyleBean.NativeAdStyle2ndBean> secondaryStyleList = nativeAdStyleBean.getSecondaryStyles();
            if (!CommonUtils2.isEmpty(secondaryStyleList)) {
                int secondaryStyleCount = secondaryStyleList.size();
                // The second-level style is drawn by equal chance among the chosen style's
                // entries. Its own animPercent then sets the animation flag.
                NativeAdStyleBean.NativeAdStyle2ndBean nativeAd2ndStyleBean = secondaryStyleList.get(CommonUtils2.randomInt(0, secondaryStyleCount - 1));

                int rand = CommonUtils2.randomInt(1, 99);
                AdLog.l("Utils", "getNativeAdStyle 动效随机数:%d", rand);
                return new NativeAdStyleResult(nativeAdStyleBean.getStyle(), nativeAd2ndStyleBean.getStyle(), rand <= nativeAd2ndStyleBean.getAnimPercent(), false);
            } else {
                // Without second-level styles, animation is always off.
                return new NativeAdStyleResult(nativeAdStyleBean.getStyle(), null, false, false);
            }
        }
        return null;
    }

    /**
     * 百分比(向上取整) 例如，44.4%为45
     *
     * @param total 总数
     * @param part  部分数
     */
    /** The draw loaders' name for pickNativeAdStyle. */
    public static NativeAdStyleResult pickDrawNativeAdStyle(List<NativeAdStyleBean> nativeAdStyleList, List<String> responseStyles, String defaultStyle, int animPercent) {
        // Passes every argument through unchanged, so results match pickNativeAdStyle exactly.
        return pickNativeAdStyle(nativeAdStyleList, responseStyles, defaultStyle, animPercent);
    }

    public static int calcPercent(long total, long part) {
        // A total of zero or less, or a negative part, gives 0, which also avoids dividing by
        // zero.
        if (total <= 0 || part < 0) {
            return 0;
        }

        float percent = ((float) part / total) * 100;
        // Rounds up, so part 4 of total 9 is 44.4 percent and returns 45.
        return (int) Math.ceil(percent);
    }

    public static String describeContext(Context context) {
        String desc = "null";
        if (context != null) {
            // The simple class name is followed directly by the hex hash code with no separator. A
            // null context gives the text "null".
            desc = context.getClass().getSimpleName() + Integer.toHexString(context.hashCode());
        }

        return desc;
    }

    /**
     * 查找敏感词
     */
    public static String findSensitiveWord(String adTitle) {
        String sensitiveWord = null;
        List<String> sensitiveWords = AdConfigManager.getSensitiveWords();
        // The title is checked against the words in list order, and only the first word found is
        // returned. Null comes back when nothing matches, the list is empty, or the title is
        // empty.
        int wordCount = sensitiveWords.size();

        if (wordCount > 0 && !TextUtils.isEmpty(adTitle)) {
            String word;
            for(int i = 0 ; i < wordCount ; ++i){
                word = sensitiveWords.get(i);
                if (adTitle.contains(word)) {
                    sensitiveWord = word;
                    AdLog.e("GroupFeedAdSerialMixTask", "filterSensitiveWords " + adTitle + " 包含词：" + word);
                    break;
                }
            }
        }

        return sensitiveWord;
    }

    public static String getLayoutName(int layout) {
        // Codes without a case, such as 4 and 5, return the text "null".
        String feedType = "null";
        switch (layout) {
            case 0:
                feedType = "上文下图";
                break;
            case 2:
                feedType = "左图右文";
                break;
            case 1:
                feedType = "三图";
                break;
            case 3:
                feedType = "左文右图";
                break;
            case 6:
                feedType = "竖版";
                break;
            case 7:
                feedType = "上图下文";
                break;
        }

        return feedType;
    }
}
