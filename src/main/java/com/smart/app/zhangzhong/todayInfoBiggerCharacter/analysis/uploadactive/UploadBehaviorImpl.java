package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DeviceUniqueId;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.UniqueId;

/**
 * The UploadBehavior of the tracking code, done by DefaultUploadBehavior: custom active is
 * funcType 101, day 1..7 are 2..8, system active is 1.
 */
public class UploadBehaviorImpl implements UploadBehavior {
    private final DefaultUploadBehavior behavior = new DefaultUploadBehavior();

    /**
     * A null uniqueId gives an empty DeviceUniqueId rather than null. Only imei and oaid are
     * copied.
     */
    private static DeviceUniqueId toDeviceUniqueId(UniqueId uniqueId) {
        DeviceUniqueId id = new DeviceUniqueId();
        if (uniqueId != null) {
            id.imei = uniqueId.imei;
            id.oaid = uniqueId.oaid;
        }
        return id;
    }

    @Override
    public boolean isVersionEligible(long newUserVerCode) {
        return behavior.isEligibleForUpload(newUserVerCode);
    }

    @Override
    public UploadResult uploadOnStartup(UniqueId uniqueId) {
        return behavior.uploadCustomActive(toDeviceUniqueId(uniqueId));
    }

    @Override
    public UploadResult uploadWithDayType(int diffDay, UniqueId uniqueId) {
        // diffDay is passed on unchecked. The 1..7 range comes only from the interface's
        // annotation.
        return behavior.uploadDayActive(diffDay, toDeviceUniqueId(uniqueId));
    }

    @Override
    public UploadResult uploadManually(UniqueId uniqueId) {
        return behavior.uploadActive(toDeviceUniqueId(uniqueId));
    }
}
