package com.smart.system.infostream.ui.combox;

/**
 * Each of the four callbacks takes no arguments and reports one tapped element of an app download
 * row.
 */
public interface OnComboxDownClickListener {

    //点击应用功能
    void onClickDownloadAppFunction();

    //点击隐私协议
    void onClickDownloadAppPrivacy();

    //点击应用权限
    void onClickDownloadAppPermissions();

    //点击不感兴趣
    void onClickDownloadAppMisLike();
}
