/*
 * Keeps two static, process-wide lists of bean ids, one for clicks and one for exposures, so that
 * each event is reported once per bean. Callers check the has* method before reporting and then
 * call the matching add* method. Each list is capped at MAX_SIZE by evicting its oldest entries.
 * Exposures can also be removed so they can be reported again.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于控制点击、曝光打点的上报
 */
public class StatisticsMonitorUtil {

    private static final String TAG = "StatisticsMonitorUtil";
    private static List<String> clickList = new ArrayList<>();
    private static List<String> exposureList = new ArrayList<>();
    /**
     * The cap applies to each list on its own.
     */
    private static final int MAX_SIZE = 300;

    /**
     * 是否已添加点击
     */
    public static boolean hasClickInfoBean(InfoStreamNewsBean bean) {
        // Beans with flag 1 are never treated as already clicked, so their clicks are always
        // reported.
        if (bean.getFlag() == 1) {
            return false;
        }
        String beanId = bean.getId();
        // A linear scan over at most 300 ids.
        if (clickList.contains(beanId)) {
            DebugLogUtil.d(TAG, "clickList.contains(beanId):" + beanId + " currSize:" + clickList.size());
            return true;
        }
        return false;
    }

    /**
     * 添加点击InfoBean
     */
    public static void addClickInfoBean(InfoStreamNewsBean bean) {
        // Flag-1 beans are never recorded, which keeps hasClickInfoBean returning false for them.
        if (bean.getFlag() == 1) {
            return;
        }
        // Eviction runs before the duplicate check, so with 300 entries the oldest is dropped even
        // if this id is already present, leaving 299 entries.
        while (clickList.size() >= MAX_SIZE) {
            DebugLogUtil.d(TAG, "clickList.remove(0): currSize:" + clickList.size());
            clickList.remove(0);
        }

        String beanId = bean.getId();
        if (!clickList.contains(beanId)) {
            DebugLogUtil.d(TAG, "clickList.add(beanId):" + beanId + " currSize:" + clickList.size());
            clickList.add(beanId);
        }
    }

    /**
     * 是否已添加曝光
     */
    public static boolean hasExposureInfoBean(InfoStreamNewsBean bean) {
        String beanId = bean.getId();
        if (exposureList.contains(beanId)) {
            DebugLogUtil.d(TAG, "exposureList.contains(beanId):" + beanId + " currSize:" + exposureList.size());
            return true;
        }
        return false;
    }

    /**
     * 添加曝光InfoBean
     */
    public static void addExposureInfoBean(InfoStreamNewsBean bean) {
        // Eviction runs before the duplicate check: at 300 ids the oldest is dropped first, so a
        // new id brings the list back to 300.
        while (exposureList.size() >= MAX_SIZE) {
            DebugLogUtil.d(TAG, "exposureList.remove(0): currSize:" + exposureList.size());
            exposureList.remove(0);
        }

        String beanId = bean.getId();
        if (!exposureList.contains(beanId)) {
            DebugLogUtil.d(TAG, "exposureList.add(beanId):" + beanId + " currSize:" + exposureList.size());
            exposureList.add(beanId);
        }
    }

    /**
     * 移除曝光InfoBean
     */
    public static void removeExposureInfoBean(InfoStreamNewsBean bean) {
        String beanId = bean.getId();
        // Removing an exposure lets a later exposure of the same bean be reported again.
        if (exposureList.contains(beanId)) {
            DebugLogUtil.d(TAG, "exposureList.remove(beanId):" + beanId + " currSize:" + exposureList.size());
            exposureList.remove(beanId);
        }
    }
}
