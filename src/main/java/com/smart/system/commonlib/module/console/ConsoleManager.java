/*
 * Keeps every posted log line and shows the lines in one ConsoleView attached to at most one
 * Activity at a time. postLog can be called from any thread. The line travels as a Message to a
 * main-looper Handler, which adds it to the current view and to logs, so both change on the main
 * thread.
 */
package com.smart.system.commonlib.module.console;

import android.app.Activity;
import android.view.ViewGroup;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

public class ConsoleManager {

    /**
     * Full history of delivered lines; attach copies it into each new view, so a console opened
     * later starts with earlier output.
     */
    public List<String> logs = new ArrayList<>();

    // Logs are delivered to the view on the main thread
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String message = (String)msg.obj;
            appendToView(message);
            logs.add(message);
        }
    };

    @Nullable
    private Activity currentActivity;
    @Nullable
    private ConsoleView consoleView;

    private static class ConsoleManagerHolder {
        private static ConsoleManager INSTANCE = new ConsoleManager();
    }
    public static ConsoleManager getInstance() {
        return ConsoleManagerHolder.INSTANCE;
    }

    /**
     * Shows the console in container (with params) on this activity, filled with the lines kept so
     * far. A console shown on another activity is removed from there first.
     */
    public void attach(Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
        if (activity == null || container == null) {
            return;
        }
        // Switching Activities first removes the console from the previous one, keeping a single
        // live view.
        if (currentActivity != null && currentActivity != activity) {
            detachActivity(currentActivity);
        }
        ConsoleView view = new ConsoleView(activity);
        view.setData(new ArrayList<>(logs));
        if (params != null) {
            container.addView(view, params);
        } else {
            container.addView(view);
        }
        consoleView = view;
        currentActivity = activity;
    }

    public void detachActivity(Activity activity) {
        // Only the Activity currently holding the console can detach it; any other argument is
        // ignored.
        if(activity != null && currentActivity == activity) {
            currentActivity = null;
            ViewUtils3.removeFromParent(consoleView);
            consoleView = null;
        }
    }

    public boolean isAttached(Activity activity) {
        return activity != null && currentActivity == activity;
    }

    public void appendToView(String log) {
        if(consoleView != null){
            consoleView.appendLog(log);
        }
    }

    public void postLog(String log) {
        // Goes through the handler even on the main thread, so the line appears on a later loop
        // pass rather than immediately.
        Message message = new Message();
        message.obj = log;
        handler.sendMessage(message);
    }

    private ConsoleManager() {

    }
}
