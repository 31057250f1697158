/*
 * Keeps two maps of push option switches keyed by name, with 1 for on and 0 for off: the local
 * state set by the app, and the remote state last accepted by the server. Both maps are loaded
 * lazily from the default prefs on first use and cached in fields, and each change to the local
 * map is written back when it happens. uploadSwitchStates sends the local values that differ from
 * the remote ones. The remote map is updated and saved only after the server accepts them, so
 * changes that were not accepted are found again on the next upload.
 */
package com.smart.system.commonlib.push;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.data.LoginInfoModel;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.PrefsManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 推送各个开关的状态数据，本地状态与已上传的状态
 */
public class PushOptionsSwitchStateManager {

    /**
     * These keys, together with weatherSwitchKeys, are what getSwitchStates returns and what
     * hasAnySwitchOn checks.
     */
    public static final String[] lifeSwitchKeys = {"aroundNoti", "lifeNoti", "healthNoti"};
    public static final String[] weatherSwitchKeys = {"alarmNoti", "airNoti", "windNoti", "lowNoti", "highNoti", "variableNoti", "snowNoti", "rainNoti"};
    /**
     * Only these keys are compared and sent by uploadSwitchStates; a local key outside this list
     * is never uploaded.
     */
    private static final String[]allSwitchKeys = {"newsEnabled", "weatherEnabled", "notiEnabled", "alarmNoti", "airNoti", "windNoti", "lowNoti", "highNoti", "variableNoti", "snowNoti", "rainNoti", "aroundNoti", "lifeNoti", "healthNoti"};

    //本地 的状态
    private Map<String,Integer> localSwitchStates;
    private Map<String,Integer> remoteSwitchStates;


    /**
     * Loaded once; a null result from prefs becomes an empty map, so callers never get null.
     * Writes land in this cached map and reach prefs only through saveLocalSwitchStates.
     */
    @NonNull
    private Map<String,Integer> getLocalSwitchStates() {
        if(localSwitchStates == null) {
            Type type = new TypeToken<Map<String,Integer>>(){}.getType();
            Map<String,Integer> map = PrefsManager.getDefaultPrefs().getGenericObject(CommonLibManager.getContext(),
                    "push_options_switch_state_local",
                    type
                    );
            localSwitchStates = map == null ? new HashMap<>() : map;
        }
        return localSwitchStates;
    }

    /**
     * Same lazy load for the remote map; this same object is handed to SwitchUploader, which
     * writes accepted values into it.
     */
    private Map<String,Integer> getRemoteSwitchStates() {
        if(remoteSwitchStates == null) {
            Type type = new TypeToken<Map<String,Integer>>(){}.getType();
            remoteSwitchStates = PrefsManager.getDefaultPrefs().getGenericObject(CommonLibManager.getContext(),
                    "push_options_switch_state_remote",
                    type);
            if(remoteSwitchStates == null) {
                remoteSwitchStates = new HashMap<>();
            }
        }
        return remoteSwitchStates;
    }

    private void saveLocalSwitchStates() {

        Map<String,Integer> map = getLocalSwitchStates();//获取已保存的map
        PrefsManager.getDefaultPrefs().putObject(CommonLibManager.getContext(),
                "push_options_switch_state_local",
                map
        );
        if(LogUtils.debug) {
            LogUtils.logFormat("PushOptionsSwitchStateManager", "setPushOptionsSwitchStateLocal map:%s", map);
        }
    }

    /**
     * Package-visible so UploadResultCallback can persist the remote map after a successful
     * upload.
     */
    final void saveRemoteSwitchStates() {

        Map<String,Integer> map = getRemoteSwitchStates();
        PrefsManager.getDefaultPrefs().putObject(CommonLibManager.getContext(),
                "push_options_switch_state_remote",
                map
        );
        if(LogUtils.debug) {
            LogUtils.logFormat("PushOptionsSwitchStateManager", "setPushOptionsSwitchStateRemote map:%s", map);
        }
    }

    //获取开关状态，开关缺省值是0
    public Map<String,Integer> getSwitchStates() {

        // Builds a new map with only life and weather keys, each 0 when unset; notiEnabled,
        // newsEnabled and weatherEnabled are left out.
        Map<String, Integer> mapLocal = getLocalSwitchStates();
        Map<String, Integer> map = new HashMap<>();
        for (String lifeSwitch : lifeSwitchKeys) {
            Integer weatherStatus = mapLocal.get(lifeSwitch);//获取对应的数据
            int val = weatherStatus != null ? weatherStatus : 0;
            map.put(lifeSwitch, val);
        }

        for (String weatherSwitch : weatherSwitchKeys) {
            Integer weatherStatus = mapLocal.get(weatherSwitch);//获取对应的数据
            int val = weatherStatus != null ? weatherStatus : 0;
            map.put(weatherSwitch, val);
        }
        return map;
    }

    //开关是否打开，开关缺省值是关闭
    public boolean isSwitchOn(String key) {

        return isSwitchOnWithDefault(key, false);
    }

    public boolean isSwitchOnWithDefault(String key, boolean defaultVal) {

        Map<String, Integer> mapLocal = getLocalSwitchStates();
        Integer val = mapLocal.get(key);
        // Any stored value other than 1 counts as off, and only a missing key falls back to
        // defaultVal. Example: a stored 0 with defaultVal true returns false.
        return val == null ? defaultVal : val == 1;
    }

    //关键字中，只要有一个开关打开，就返回true
    //如果都没有有效的开关值，就返回flase
    public boolean isAnySwitchOn(String[] keys) {

        // Missing keys are skipped, and an empty array returns false.
        Map<String, Integer> map = getLocalSwitchStates();
        for(int i=0;i<keys.length;i++) {
            String key = keys[i];
            Integer val = map.get(key);
            if(val != null && val == 1) {
                return true;
            }
        }
        return false;
    }

    //开关是否打开，开关缺省值是关闭
    public boolean isRemoteSwitchOn(String key) {

        // A missing key counts as off.
        Map<String, Integer> map = getRemoteSwitchStates();
        Integer val = map.get(key);
        return val != null && val == 1;
    }

    //生活、天气订阅，是否有一项打开
    public boolean hasAnySwitchOn() {
        Map<String, Integer> map = getLocalSwitchStates();
        if(map.isEmpty()) {
            return false;
        }

        for (String lifeSwitch : lifeSwitchKeys) {
            Integer status = map.get(lifeSwitch);
            if(status != null && status == 1) {
                return true;
            }
        }

        for (String weatherSwitch : weatherSwitchKeys) {
            Integer status = map.get(weatherSwitch);
            if(status != null && status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes each key whose value is missing or different, then saves once if anything changed.
     * Example: with keys [a, b], a already 1, b unset and enabled true, only b is written and
     * there is a single save.
     */
    public void setSwitchesState(String[] keys, boolean enabled) {
        Map<String, Integer> map = getLocalSwitchStates();
        boolean hasChanged = false;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            Integer oldVal = map.get(key);
            if (LogUtils.debug) {
                LogUtils.logFormat("PushOptionsSwitchStateManager",
                        "setPushOptionSwitchState key:%s, oldValue:%s, newValue:%s",
                        key, oldVal, enabled ? 1 : 0);
            }
            if (oldVal == null || !Objects.equals(oldVal, enabled ? 1 : 0)) {
                map.put(key, enabled ? 1 : 0);
                hasChanged = true;
            }
        }
        if (hasChanged) {
            saveLocalSwitchStates();
        }
    }

    //设置单个开关状态
    public boolean setSwitchState(String key, boolean enabled) {

        Map<String, Integer> map = getLocalSwitchStates();
        Integer oldVal = map.get(key);
        if (LogUtils.debug) {
            LogUtils.logFormat("PushOptionsSwitchStateManager", "setPushOptionSwitchState key:%s, oldValue:%s, newValue:%s", key, oldVal, enabled ? 1 : 0);
        }
        // Skips the save when the stored value already matches; a missing key is always written.
        if (oldVal != null && Objects.equals(oldVal, enabled ? 1 : 0)) {
            //开关状态没有变，直接返回
            return false;
        }

        map.put(key, enabled?1:0);
        saveLocalSwitchStates();
        return false;
    }

    public void uploadSwitchStates(String from) {
        Map<String, Integer> mapLocal = getLocalSwitchStates();
        Map<String, Integer> mapRemote = getRemoteSwitchStates();
        Map<String, Integer> mapChanged = null;
        // Example: local {notiEnabled:0, rainNoti:1, x:1} and remote {notiEnabled:1} give changed
        // {notiEnabled:0, rainNoti:1}; x is not in allSwitchKeys, and null local values are never
        // sent.
        for (String key : allSwitchKeys) {
            Integer newVal = mapLocal.get(key);
            Integer oldVal = mapRemote.get(key);
            if (newVal != null && !Objects.equals(newVal, oldVal)) {
                if (mapChanged == null) {
                    mapChanged = new HashMap<>();
                }
                mapChanged.put(key, newVal);
            }
        }
        if (LogUtils.debug) {
            LogUtils.logFormat("PushOptionsSwitchStateManager", "uploadPushSwitchState[%s] mapLocal:%s, mapRemote:%s, changed:%s", from, mapLocal, mapRemote, mapChanged);
        }

        if(mapChanged != null && !mapChanged.isEmpty()) {
            // The upload waits for login info; mapRemote is the live cached map, so a success
            // updates it in place.
            LoginInfoModel.getInstance().fetchWithCallback("updatePushSwitch", false, new SwitchUploader(this, mapChanged, mapRemote));
        }
    }
}
