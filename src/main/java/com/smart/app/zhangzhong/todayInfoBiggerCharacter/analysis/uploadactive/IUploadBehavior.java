package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import androidx.annotation.IntRange;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DeviceUniqueId;

/**
 * 激活上报行为策略接口类。
 */
public interface IUploadBehavior {

    /**
     * 判断随机码是否符合上报要求
     *
     * @param randNum 当前设备随机码
     * @return true 表示是合理的随机码，false 则反之
     */
    boolean isEligibleForUpload(long randNum);

    /**
     * 按激活天数上报激活
     *
     * @param diffDay 激活天数:1-7 共 7 天
     * @return 返回激活上报的结果
     */
    UploadResult uploadDayActive(@IntRange(from = 1, to = 7) int diffDay, DeviceUniqueId deviceUniqueId);

    /**
     * 上报自定义的激活
     *
     * @return 返回激活上报的结果
     */
    UploadResult uploadCustomActive(DeviceUniqueId deviceUniqueId);

    /**
     * 激活上报
     *
     * @return 返回激活上报的结果
     */
    UploadResult uploadActive(DeviceUniqueId deviceUniqueId);

}
