/*
 * Turns one weather alarm, read through a WeatherBean.AlarmList, into three Android resource ids:
 * an icon drawable, a preparation text and a guidance text. The three static methods share no
 * state and need no call order, so a caller can pass the same alarm to each one. Each method
 * starts from a fallback id, switches on the type string and then, inside the matched case, on the
 * level string, and returns whatever id is left. The icon lookup covers all four levels for every
 * listed type and has a default branch for unlisted types. The two text lookups cover only some
 * levels per type and have no default branch, so many pairs get a specific icon alongside generic
 * texts.
 */
package com.smart.system.weather.ui.warning;

import com.smart.system.infostream.R;
import com.smart.system.weather.bean.WeatherBean;

/**
 * Static lookups from a warning's type and level strings to Android resource ids: a drawable for
 * the icon, and two string resources for the preparation and guidance texts. The same sixteen type
 * strings and four level strings appear in all three methods, so a new type or level has to be
 * added to each one separately.
 */
public class WarningResHelper {
    /**
     * Returns the drawable id for the warning's icon. Both switches compare whole strings with
     * String.equals. A value with extra spaces or different wording does not fail; it falls
     * through to a fallback icon. A null type throws NullPointerException, as any switch on a null
     * String does. Every branch, including default, switches on the level, so a null level throws
     * as well.
     */
    public static int getWarningIconRes(WeatherBean.AlarmList alarmList) {
        // This is the fallback for any level that is none of the four colour strings, whatever the
        // type. For example, an unlisted type with an unlisted level returns this orange icon.
        // Every path assigns an R.drawable id, so the result is always a drawable.
        int iconRes = R.drawable.default_orange;
        // A listed type matched with an unlisted level keeps the orange fallback above. It does
        // not get the default icon of some other colour. An unlisted type with level "红色" still
        // gets a coloured icon, default_red, from the default branch.
        switch (alarmList.getSignalType()) {
            // Type strings are exact literals. Any other wording for the same warning is handled
            // by the default branch, not by this case.
            case "空气重污染":
                // Each listed type runs its own inner switch on getSignalLevel(), so the level is
                // read once per call and only after a type has matched. Tracing type "空气重污染" with
                // level "黄色": the outer case matches, the inner case "黄色" assigns
                // zhongwuran_yellow, and the inner and outer breaks carry that id to the return.
                switch (alarmList.getSignalLevel()) {
                    // Every listed type here has cases for the same four level literals, in the
                    // order 蓝色, 黄色, 橙色, 红色. String cases are distinct constants, so this order has
                    // no effect on which case matches.
                    case "蓝色":
                        // Drawables for this type use the stem zhongwuran, while its two string
                        // resources use wuran. A search by one stem will not find the other's
                        // resources.
                        iconRes = R.drawable.zhongwuran_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.zhongwuran_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.zhongwuran_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.zhongwuran_red;
                        // This break leaves only the inner switch. Control then reaches the outer
                        // break below, so each call makes at most one assignment after the initial
                        // fallback.
                        break;
                }
                // The outer break is required. Without it, control would fall into the "霾" case,
                // and that inner switch would overwrite the id with the mai drawable of the same
                // level.
                break;
            case "霾":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.mai_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.mai_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.mai_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.mai_red;
                        break;
                }
                break;
            // Icons exist for all four levels of this type, although both text methods cover only
            // orange and red for it. A blue or yellow warning of this type therefore shows
            // bingbao_blue or bingbao_yellow beside the generic default texts.
            case "冰雹":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.bingbao_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.bingbao_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.bingbao_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.bingbao_red;
                        break;
                }
                break;
            // This type has all four levels here and in both text methods. It therefore gets a
            // specific icon, a specific preparation text and a specific guidance text for each of
            // the four level strings.
            case "台风":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.taifeng_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.taifeng_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.taifeng_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.taifeng_red;
                        break;
                }
                break;
            // Blue has an icon for this type, dawu_blue, but neither text method has a blue case
            // for it. A 大雾 warning with 蓝色 therefore shows this specific icon next to the generic
            // default strings.
            case "大雾":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.dawu_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.dawu_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.dawu_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.dawu_red;
                        break;
                }
                break;
            case "大风":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.dafeng_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.dafeng_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.dafeng_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.dafeng_red;
                        break;
                }
                break;
            case "寒潮":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.hanchao_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.hanchao_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.hanchao_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.hanchao_red;
                        break;
                }
                break;
            // The split is the same as for 大雾: four icons here, while the text methods give their
            // own strings only for 黄色, 橙色 and 红色.
            case "干旱":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.ganhan_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.ganhan_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.ganhan_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.ganhan_red;
                        break;
                }
                break;
            case "暴雨":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.baoyu_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.baoyu_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.baoyu_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.baoyu_red;
                        break;
                }
                break;
            case "暴雪":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.baoxue_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.baoxue_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.baoxue_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.baoxue_red;
                        break;
                }
                break;
            // Drawables for this type use the stem dongshuang, while its string resources use the
            // shorter stem dong, for example dong_red_yufang.
            case "霜冻":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.dongshuang_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.dongshuang_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.dongshuang_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.dongshuang_red;
                        break;
                }
                break;
            // Yellow, orange and red have texts for this type; blue has none. 雷电 with 蓝色 returns
            // leidian_blue here but the generic strings from the other two methods.
            case "雷电":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.leidian_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.leidian_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.leidian_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.leidian_red;
                        break;
                }
                break;
            // A blue warning of this type gets gaowen_blue here. Neither text method lists 蓝色 for
            // 高温, so the same warning shows the generic texts.
            case "高温":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.gaowen_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.gaowen_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.gaowen_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.gaowen_red;
                        break;
                }
                break;
            // Drawables for this type use the stem shachengbao, while its string resources use
            // sha, for example sha_orange_zhishi.
            case "沙尘暴":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.shachengbao_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.shachengbao_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.shachengbao_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.shachengbao_red;
                        break;
                }
                break;
            // The string resources for this type use the stem huo, unlike the drawable names in
            // this case, so look up each resource by its exact name.
            case "森林火险":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.senling_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.senlin_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.senlin_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.senlin_red;
                        break;
                }
                break;
            // This is the last listed type. A new type added among these cases also needs cases in
            // both text methods, or it will show its own icon with the generic texts. The order of
            // the type cases does not affect matching.
            case "道路结冰":
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.jiebing_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.jiebing_yellow;
                        break;
                    case "橙色":
                        iconRes = R.drawable.jiebing_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.jiebing_red;
                        break;
                }
                break;
            // Only types outside the sixteen cases above reach this branch. Tracing an unlisted
            // type with level "蓝色": no outer case matches, the inner switch here assigns
            // default_blue, and that id is returned.
            default:
                // Unknown warning types still get a generic icon in the level's colour
                switch (alarmList.getSignalLevel()) {
                    case "蓝色":
                        iconRes = R.drawable.default_blue;
                        break;
                    case "黄色":
                        iconRes = R.drawable.default_yellow;
                        break;
                    case "橙色":
                        // This assigns the same id the variable already holds. An unlisted type
                        // with level "橙色" and any type with an unrecognised level therefore end
                        // with the same default_orange icon.
                        iconRes = R.drawable.default_orange;
                        break;
                    case "红色":
                        iconRes = R.drawable.default_red;
                        break;
                }
                break;
        }
        // This is the drawable chosen by the type and level, or default_orange when the level
        // matched nothing.
        return iconRes;
    }

    /**
     * Returns the string id for the preparation text, whose resource names end in "yufang". Unlike
     * getWarningIconRes, this method has no default branch. An unlisted type returns the generic
     * default string, and so does a listed type whose level has no case of its own. Coverage
     * differs by type, so "霾" with "蓝色" gets the generic text here even though its icon is
     * mai_blue. A null type throws NullPointerException. A null level throws only when the type
     * matches one of the cases, because only then is the level switched on.
     */
    public static int getWarningPreparationText(WeatherBean.AlarmList alarmList) {
        // Despite its name, this variable holds a string resource id. Callers get this id for
        // every type and level pair not matched below.
        int iconRes = R.string.smart_info_weather_warning_default;

        // There is no default case, so a type outside this list goes straight to the return with
        // the generic string. Here, unlike the icon method, the level is never examined for such a
        // type.
        switch (alarmList.getSignalType()) {
            // A matching type selects the inner switch below. Its level cases are listed 黄色, 橙色,
            // 红色, 蓝色, a different order from the icon method, which has no effect because each
            // literal matches only itself.
            case "空气重污染":
                // This type has its own text for all four levels.
                switch (alarmList.getSignalLevel()) {
                    // Tracing type "空气重污染" with level "黄色": this case assigns wuran_yellow_yufang,
                    // the inner break leaves the level switch, and the outer break carries the id
                    // to the return.
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_wuran_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_wuran_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_wuran_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_wuran_blue_yufang;
                        break;
                }
                break;
            case "霾":
                // Only yellow, orange and red have their own text here; a blue warning of this
                // type returns the generic string.
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_mai_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_mai_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_mai_red_yufang;
                        break;
                }
                break;
            case "冰雹":
                // Only orange and red have their own text for this type, so blue and yellow return
                // the generic string.
                switch (alarmList.getSignalLevel()) {
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_bingbao_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_bingbao_red_yufang;
                        break;
                }
                break;
            // Seven types cover blue in both text methods: this one, 空气重污染, 大风, 寒潮, 暴雨, 暴雪 and 霜冻.
            // For every other listed type, a blue warning gets the default string here and in
            // getWarningGuideText.
            case "台风":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_blue_yufang;
                        break;
                }
                break;
            // There is no blue case here. 大雾 with 蓝色 leaves the default id, while
            // getWarningIconRes returns dawu_blue for the same pair.
            case "大雾":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dawu_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dawu_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dawu_red_yufang;
                        break;
                }
                break;
            // Tracing 大风 with 蓝色: the outer case matches, the inner case assigns
            // dafeng_blue_yufang, and the two breaks carry it to the return.
            case "大风":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_blue_yufang;
                        break;
                }
                break;
            case "寒潮":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_blue_yufang;
                        break;
                }
                break;
            // This type has three levels only, like 霾 and 大雾. 黄色, 橙色 and 红色 get their own ganhan
            // text, and 蓝色 keeps the default id set at the top.
            case "干旱":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_red_yufang;
                        break;
                }
                break;
            case "暴雨":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_blue_yufang;
                        break;
                }
                break;
            case "暴雪":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_blue_yufang;
                        break;
                }
                break;
            // The string stem for this type is dong, while its drawables use dongshuang. All four
            // levels have a preparation text here.
            case "霜冻":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dong_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dong_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dong_red_yufang;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_dong_blue_yufang;
                        break;
                }
                break;
            // 雷电 has no blue text. Yellow, orange and red each get a leidian string, and 蓝色 falls
            // through the inner switch unchanged.
            case "雷电":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_leidian_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_leidian_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_leidian_red_yufang;
                        break;
                }
                break;
            // The cases here are listed 橙色, 红色, 黄色. The covered set is the same three levels as
            // the other three-level types, because order among distinct String cases does not
            // change the result.
            case "高温":
                switch (alarmList.getSignalLevel()) {
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_red_yufang;
                        break;
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_yellow_yufang;
                        break;
                }
                break;
            // String resources for this type use the stem sha, while its drawables use
            // shachengbao. Only yellow, orange and red are covered.
            case "沙尘暴":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_sha_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_sha_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_sha_red_yufang;
                        break;
                }
                break;
            // String resources for this type use the stem huo. Blue is not covered, so 森林火险 with
            // 蓝色 returns the default string.
            case "森林火险":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_huo_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_huo_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_huo_red_yufang;
                        break;
                }
                break;
            // This is the last listed type. A type added after it needs its own break and a case
            // in getWarningGuideText with the same set of levels, so both texts stay specific or
            // generic together.
            case "道路结冰":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_yellow_yufang;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_orange_yufang;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_red_yufang;
                        break;
                }
                // No case follows this final break yet. If a case were added below, though,
                // control would fall into it without this break, and that case's inner switch
                // could overwrite the id chosen here.
                break;
        }
        // This is a string resource id, either the matched entry or
        // smart_info_weather_warning_default; it is never a drawable.
        return iconRes;
    }

    /**
     * Returns the string id for the guidance text, whose resource names end in "zhishi". For each
     * type, the levels covered are the same as in getWarningPreparationText. A pair therefore gets
     * either both specific texts or both generic ones. Keep the two switches in step when adding a
     * type or level, or a warning will show a specific preparation text next to a generic guide.
     * Null handling matches the preparation method: a null type always throws, and a null level
     * throws only for a listed type.
     */
    public static int getWarningGuideText(WeatherBean.AlarmList alarmList) {
        // This uses the same generic fallback as the preparation text, so an unmatched pair shows
        // that one default string in both places.
        int iconRes = R.string.smart_info_weather_warning_default;
        // There is no default case here either. An unlisted type returns the generic string
        // without its level being examined.
        switch (alarmList.getSignalType()) {
            // Guidance ids use the same stems as the preparation ids with the suffix zhishi. For
            // example, 空气重污染 with 红色 gives wuran_red_zhishi beside wuran_red_yufang.
            case "空气重污染":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_wuran_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_wuran_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_wuran_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_wuran_blue_zhishi;
                        break;
                }
                break;
            // As in the preparation text, 霾 has no blue case here. 霾 with 蓝色 returns the default
            // string from both text methods, while its icon is mai_blue.
            case "霾":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_mai_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_mai_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_mai_red_zhishi;
                        break;
                }
                break;
            case "冰雹":
                // As in the preparation text, only orange and red are covered for this type; blue
                // and yellow fall back to the generic string.
                switch (alarmList.getSignalLevel()) {
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_bingbao_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_bingbao_red_zhishi;
                        break;
                }
                break;
            // 台风 covers all four levels here, matching its four preparation cases, so every
            // recognised level gets a pair of taifeng texts.
            case "台风":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_taifeng_blue_zhishi;
                        break;
                }
                break;
            // There is no blue case for 大雾, so a blue warning of this type gets the default id
            // here, as it does for its preparation text.
            case "大雾":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dawu_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dawu_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dawu_red_zhishi;
                        break;
                }
                break;
            // Tracing 大风 with 蓝色: the outer case matches, the inner case assigns
            // dafeng_blue_zhishi, and the breaks carry it to the return, which pairs with
            // dafeng_blue_yufang from the preparation method.
            case "大风":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_dafeng_blue_zhishi;
                        break;
                }
                break;
            case "寒潮":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_hanchao_blue_zhishi;
                        break;
                }
                break;
            // 干旱 covers 黄色, 橙色 and 红色 here, the same three levels as in the preparation method; 蓝色
            // keeps the default id.
            case "干旱":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_ganhan_red_zhishi;
                        break;
                }
                break;
            case "暴雨":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_baoyu_blue_zhishi;
                        break;
                }
                break;
            case "暴雪":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_baoxue_blue_zhishi;
                        break;
                }
                break;
            // The string stem dong is used here too, so this case's ids differ from their
            // preparation counterparts only by the zhishi suffix.
            case "霜冻":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_dong_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_dong_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_dong_red_zhishi;
                        break;
                    case "蓝色":
                        iconRes = R.string.smart_info_weather_warning_dong_blue_zhishi;
                        break;
                }
                break;
            // 雷电 has no blue guide, matching the preparation method. A 蓝色 level leaves the inner
            // switch without an assignment.
            case "雷电":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_leidian_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_leidian_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_leidian_red_zhishi;
                        break;
                }
                break;
            // The cases are ordered 橙色, 红色, 黄色, as in the preparation method. Only the covered set
            // matters, and it is the same three levels.
            case "高温":
                switch (alarmList.getSignalLevel()) {
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_red_zhishi;
                        break;
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_gaowen_yellow_zhishi;
                        break;
                }
                break;
            // The sha stem again covers only yellow, orange and red, so 沙尘暴 with 蓝色 returns the
            // default string here.
            case "沙尘暴":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_sha_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_sha_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_sha_red_zhishi;
                        break;
                }
                break;
            // The huo stem covers yellow, orange and red for this type; any other level string
            // returns the default id.
            case "森林火险":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_huo_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_huo_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_huo_red_zhishi;
                        break;
                }
                break;
            // This is the last listed type in the guide switch. A new type needs a case here as
            // well as in the preparation and icon methods.
            case "道路结冰":
                switch (alarmList.getSignalLevel()) {
                    case "黄色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_yellow_zhishi;
                        break;
                    case "橙色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_orange_zhishi;
                        break;
                    case "红色":
                        iconRes = R.string.smart_info_weather_warning_jiebing_red_zhishi;
                        break;
                }
                // As in the preparation method, this final break only matters if a case is added
                // below. Without it, control would fall into that case and could replace the id
                // chosen here.
                break;
        }
        // The result is the matched guidance string id, or the generic default when the type or
        // level had no case.
        return iconRes;
    }

}
