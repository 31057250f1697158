/*
 * Carries out the upload strategy by sending one UploadActiveRequest per call and turning its
 * outcome into an UploadResult. uploadActive, uploadCustomActive and uploadDayActive differ only
 * in the function type code they pass: 1, 101, or 2 to 8 for days 1 to 7. isEligibleForUpload is a
 * separate check on the device's random number.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import androidx.annotation.IntRange;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DeviceUniqueId;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.request.UploadActiveRequest;

/**
 * 默认激活上报行为
 */
public class DefaultUploadBehavior implements IUploadBehavior {

    /**
     * retCode starts at -1, so a NetException leaves -1 together with the caught error code.
     * Success means the server returned exactly 0. Any other retCode gives success false with
     * errorCode 0.
     */
    private UploadResult requestUploadApi(DeviceUniqueId deviceUniqueId, int funcType) {
        boolean success;
        int retCode = -1;
        int errorCode = 0;
        BasePostService<Integer> uploadActiveRequest = new UploadActiveRequest(funcType, deviceUniqueId);
        try {
            retCode = uploadActiveRequest.request();
            success = retCode == 0;
        } catch (NetException e) {
            errorCode = e.getErrorCode();
            DebugLogUtil.log("UploadActiveUtils", "reqUploadActiveApi NetException:" + e.toString());
            success = false;
        }
        return new UploadResult(success, retCode, errorCode);
    }

    @Override
    public UploadResult uploadDayActive(@IntRange(from = 1, to = 7) int diffDay, DeviceUniqueId deviceUniqueId) {
        int funcType = mapDayToCode(diffDay);
        return requestUploadApi(deviceUniqueId, funcType);
    }

    @Override
    public UploadResult uploadCustomActive(DeviceUniqueId deviceUniqueId) {
        return requestUploadApi(deviceUniqueId, 101);
    }

    @Override
    public UploadResult uploadActive(DeviceUniqueId deviceUniqueId) {
        return requestUploadApi(deviceUniqueId, 1);
    }

    /**
     * Day n maps to n + 1, so day 3 sends code 4. A value outside 1 to 7 falls through to the
     * default and returns 0.
     */
    private int mapDayToCode(@IntRange(from = 1, to = 7) int diffDay) {
        int code = 0;
        switch (diffDay) {
            case 1:
                code = 2;
                break;
            case 2:
                code = 3;
                break;
            case 3:
                code = 4;
                break;
            case 4:
                code = 5;
                break;
            case 5:
                code = 6;
                break;
            case 6:
                code = 7;
                break;
            case 7:
                code = 8;
                break;
            default:
                break;
        }
        return code;
    }

    @Override
    public boolean isEligibleForUpload(long randNum) {
        // The boundary is inclusive: 10000001 qualifies and 10000000 does not.
        return randNum >= 10000001L;
    }
}
