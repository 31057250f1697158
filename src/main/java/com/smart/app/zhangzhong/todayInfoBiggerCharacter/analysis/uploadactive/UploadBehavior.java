package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import androidx.annotation.IntRange;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.UniqueId;

/**
 * 激活上报行为（tracking 版 UploadActiveUtils 使用）。
 */
public interface UploadBehavior {

    /**
     * Whether a user first installed at version newUserVerCode (-1 when unknown) may upload.
     */
    boolean isVersionEligible(long newUserVerCode);

    /**
     * 上报自定义激活
     */
    UploadResult uploadOnStartup(UniqueId uniqueId);

    /**
     * 按激活后第 diffDay 天（1-7）上报留存
     */
    UploadResult uploadWithDayType(@IntRange(from = 1, to = 7) int diffDay, UniqueId uniqueId);

    /**
     * 上报系统激活
     */
    UploadResult uploadManually(UniqueId uniqueId);
}
