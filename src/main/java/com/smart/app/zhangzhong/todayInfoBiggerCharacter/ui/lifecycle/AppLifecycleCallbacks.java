/*
 * Forwards Activity lifecycle events to a single DetailPageActiveHelper shared by every activity
 * these callbacks observe. Only creation passes the activity along; resume, pause and destroy
 * carry none, so the helper cannot tell which activity sent them. Start, stop and state saving are
 * ignored.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.DetailPageActiveHelper;

/**
 * 自定义Activity生命周期回调类
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * One helper per callbacks object, so its state spans all activities' events in the order they
     * are delivered.
     */
    private DetailPageActiveHelper tracker = new DetailPageActiveHelper();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        tracker.onCreate(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        tracker.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        tracker.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        tracker.onDestroy();
    }
}
