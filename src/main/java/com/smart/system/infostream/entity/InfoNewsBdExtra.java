/*
 * Adapts one Baidu content item, held as the SDK's IBasicCPUData, to the InfoNewsExtra contract.
 * Only type, channelId and channelName are serialized; the SDK object and the listener are
 * transient, and without the SDK object every delegating method falls back to its no-bean result.
 * The SDK reports a single download-status integer, which the static helpers turn into a 0–100
 * progress and an AppDownStatus. setNewsBdBean must come before setOnNewsStatusListener.
 * setInfoNewsBean must be set before the SDK reports a change, because the callback reads the
 * owning news bean's package name.
 */
package com.smart.system.infostream.entity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUAdData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.constants.NewsDataSource;

import java.lang.reflect.Method;

public class InfoNewsBdExtra extends InfoNewsExtra {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("channelId")
    private String channelId;
    @Expose
    @SerializedName("channelName")
    private String channelName;
    // Transient，不需要序列化和反序列化的对象
    @Nullable
    private transient IBasicCPUData newsBdBean; //百度广告新闻

    /**
     * Caches the reflected SDK method. It is looked up on the first click and then reused by every
     * instance because it is static.
     */
    private static Method sMethodHandleCanClickView;
    @Nullable
    private transient InfoStreamNewsBean.OnNewsStatusListener mOnNewsStatusListener;

    /**
     * Turns SDK status changes into onAppDownloadStatusChanged. It re-reads the status integer
     * each time instead of using the status argument, ignores the id, and does nothing for the
     * other events.
     */
    private transient IBasicCPUData.CpuNativeStatusCB mCpuNativeStatusCallback = new IBasicCPUData.CpuNativeStatusCB() {
        @Override
        public void onAdStatusChanged(String id, int status) {
            if (mOnNewsStatusListener != null) {
                final AppDownStatus appDownStatus = getAppDownStatus(newsBdBean);
                final int appDownProgress = getAppDownProgress(newsBdBean);
                // getInfoNewsBean() is null until setInfoNewsBean runs, and the package-name call
                // below then throws.
                final InfoStreamNewsBean infoNewsBean = getInfoNewsBean();
                mOnNewsStatusListener.onAppDownloadStatusChanged(
                        getInfoNewsBean(),
                        infoNewsBean.getAppPackageName(),
                        appDownStatus,
                        appDownProgress
                );
            }
        }

        @Override
        public void onAdDownloadWindowShow() {
        }

        @Override
        public void onPermissionShow() {
        }

        @Override
        public void onPermissionClose() {
        }

        @Override
        public void onPrivacyClick() {
        }

        @Override
        public void onPrivacyLpClose() {
        }

        @Override
        public void onNotifyPerformance(String performance) {
        }
    };

    public InfoNewsBdExtra() {
        // dataSource is always baidu for this class.
        super(NewsDataSource.baidu);
    }

    @Override
    public int getAppDownProgress() {
        if (newsBdBean != null) {
            return getAppDownProgress(newsBdBean);
        }
        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        if (newsBdBean != null) {
            return getAppDownStatus(newsBdBean);
        } else {
            return AppDownStatus.Normal;
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public IBasicCPUData getNewsBdBean() {
        return newsBdBean;
    }

    public String getType() {
        return type;
    }

    /**
     * Calls the SDK's non-public handleCanClickView through reflection. If the lookup or invoke
     * throws, for example when the object is not a NativeCPUAdData, it logs the error and falls
     * back to the public handleClick. Returns true whenever an SDK object exists, even after
     * falling back, and false only when there is none.
     */
    public boolean handleCanClickView(final View view) {
        if (newsBdBean != null) {
            try {
                if (sMethodHandleCanClickView == null) {
                    sMethodHandleCanClickView = NativeCPUAdData.class.getDeclaredMethod("handleCanClickView", View.class);
                    sMethodHandleCanClickView.setAccessible(true);
                }
                sMethodHandleCanClickView.invoke(newsBdBean, view);
            } catch (Exception e) {
                DebugLogUtil.d("InfoNewsBdExtra", "handleCanClickView", e);
                newsBdBean.handleClick(view);
            }
            return true;
        } else {
            return false;
        }
    }

    public void handleCreativeView(final View view) {
        if (newsBdBean != null) {
            newsBdBean.handleCreativeView(view);
        }
    }

    @Override
    public void handleNewsImpression(View view) {
        if (newsBdBean != null) {
            newsBdBean.onImpression(view);
        }
    }

    /**
     * 暂停下载
     */
    public void pauseAppDownload() {
        if (newsBdBean != null) {
            newsBdBean.pauseAppDownload();
        }
    }

    /**
     * 继续下载
     */
    public void resumeAppDownload() {
        if (newsBdBean != null) {
            newsBdBean.resumeAppDownload();
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setNewsBdBean(final IBasicCPUData newsBdBean) {
        this.newsBdBean = newsBdBean;
    }

    /**
     * With a null bean this returns without storing the listener, so a bean set later gets no
     * callback until this is called again. The SDK callback changes only when the listener
     * changes: a non-null listener installs the shared callback, null detaches it, and passing the
     * same listener again does nothing.
     */
    @Override
    public void setOnNewsStatusListener(
            @Nullable final InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener
    ) {
        final IBasicCPUData newsBdBean = this.newsBdBean;
        if (newsBdBean == null) {
            return;
        }
        if (mOnNewsStatusListener != onNewsStatusListener) {
            mOnNewsStatusListener = onNewsStatusListener;
            // The listener is changed
            newsBdBean.setStatusListener(
                    (onNewsStatusListener != null)
                            ? mCpuNativeStatusCallback
                            : null
            );
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "InfoNewsBdExtra{" +
                "type='" + type + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", dataSource=" + dataSource +
                '}';
    }

    /**
     * Reads the same integer that getAppDownStatus uses. For example, 45 gives 45, while -1 and
     * the codes 101 to 104 fall outside 0–100 and give 0, so a finished download reports 0 here.
     */
    public static int getAppDownProgress(@NonNull IBasicCPUData newsBdBean) {
        final int downloadStatus = newsBdBean.getDownloadStatus();
        return (downloadStatus >= 0 && downloadStatus <= 100) ? downloadStatus : 0;
    }

    /**
     * For example, 0 or -1 give Normal, 1 to 100 give Running, and 102 gives DownPaused. Anything
     * above 104 or below -1 matches no branch and also gives Normal.
     */
    public static AppDownStatus getAppDownStatus(@NonNull IBasicCPUData newsBdBean) {
        final int downloadStatus = newsBdBean.getDownloadStatus();
        // -1 未定义
        // 0 没有具体的下载状态
        if (downloadStatus == -1 || downloadStatus == 0) {
            return AppDownStatus.Normal;
        }

        if (downloadStatus > 0) {
            if (downloadStatus < 101) {
                // 1 - 100 表示下载进度
                return AppDownStatus.Running;
            }
            if (downloadStatus == 101) {
                // 101 表示下载完成
                return AppDownStatus.DownSuccessful;
            }
            if (downloadStatus == 102) {
                // 102 表示下载暂停
                return AppDownStatus.DownPaused;
            }
            if (downloadStatus == 103) {
                // 103 表示安装完成
                return AppDownStatus.InstallSuccessful;
            }
            if (downloadStatus == 104) {
                // 104 表示下载失败
                return AppDownStatus.DownFailed;
            }
        }
        return AppDownStatus.Normal;
    }
}
