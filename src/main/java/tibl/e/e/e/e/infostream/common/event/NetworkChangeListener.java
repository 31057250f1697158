package tibl.e.e.e.e.infostream.common.event;

import android.content.Context;

/**
 * 网络状态变化监听器
 */
public interface NetworkChangeListener {

    /**
     * @param context 上下文
     *
     * @param isNetworkAvailable 网络是否可用
     */
    void onNetworkStateChange(Context context, boolean isNetworkAvailable);
}
