/*
 * Records which news items have already been clicked or exposed by keeping their ids in two static
 * lists, so callers can check before recording an event again. Each list ignores duplicates and is
 * capped at MAX_SIZE, evicting the oldest ids first. Items whose flag is 1 are never stored as
 * clicked or reported as clicked. The exposure side has no such exclusion and also supports
 * removing an id.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMonitorUtil {
    private static final String TAG = "StatisticsMonitorUtil";

    /**
     * Kept oldest first. contains is a linear scan over at most 300 entries.
     */
    private static List<String> clickList = new ArrayList<>();
    private static List<String> exposureList = new ArrayList<>();
    /**
     * 最多缓存的个数
     */
    private static final int MAX_SIZE = 300;

    public static boolean hasClickInfoBean(InfoStreamNewsBean bean) {
        // A bean with flag 1 always counts as not clicked, which matches addClickInfoBean never
        // storing such beans.
        if (bean.getFlag() == 1) {
            return false;
        }
        String beanId = bean.getId();
        if (clickList.contains(beanId)) {
            DebugLogUtil.d(TAG, "clickList.contains(beanId):" + beanId + " currSize:" + clickList.size());
            return true;
        }
        return false;
    }

    public static void addClickInfoBean(InfoStreamNewsBean bean) {
        if (bean.getFlag() == 1) {
            return;
        }
        // Eviction runs before the duplicate check. For example, when the list holds 300 entries,
        // re-adding an id that is already present drops the oldest id and leaves 299, unless that
        // id was the oldest one, in which case it is added back at the end.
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

    public static boolean hasExposureInfoBean(InfoStreamNewsBean bean) {
        String beanId = bean.getId();
        if (exposureList.contains(beanId)) {
            DebugLogUtil.d(TAG, "exposureList.contains(beanId):" + beanId + " currSize:" + exposureList.size());
            return true;
        }
        return false;
    }

    public static void addExposureInfoBean(InfoStreamNewsBean bean) {
        // Same rule as the click list: at the cap, even a duplicate add evicts the oldest id
        // first.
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

    public static void removeExposureInfoBean(InfoStreamNewsBean bean) {
        String beanId = bean.getId();
        if (exposureList.contains(beanId)) {
            DebugLogUtil.d(TAG, "exposureList.remove(beanId):" + beanId + " currSize:" + exposureList.size());
            // remove(Object) on a List<String> removes the equal id rather than treating it as an
            // index. Adds skip duplicates, so at most one copy exists.
            exposureList.remove(beanId);
        }
    }

}
