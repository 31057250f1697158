/*
 * Contract for a download-ad row: it takes a click listener, download status with progress, native
 * ad data, a per-item bind, and refreshed card parameters.
 */
package com.smart.system.infostream.ui.combox;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

public interface IComBoxDownload {
    void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener);

    void setDownStatus(AppDownStatus status, int progress);

    void fillNativeAdData(AdSdkNativeAd nativeAd);

    void onBindViewHolder(IBaseNews news, int position);

    void refreshNewsCardParams(NewsCardParams params);
}
