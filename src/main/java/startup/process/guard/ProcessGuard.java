package startup.process.guard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Tells the app's side processes apart from the processes that run the app. A side process is one
 * named "<package>:wingman..." (the wingman services and receivers); MyApplication.onCreate
 * returns at once in such a process. install() is called once in every other process.
 */
public class ProcessGuard {
    public static final String SIDE_PROCESS_SUFFIX = ":wingman";

    private static String sProcessName;
    private static boolean sInstalled;

    /**
     * Prefix match, so any process name that starts with "<package>:wingman" counts as a side
     * process. A name that can't be found gives false.
     */
    public static boolean isSideProcess(Context context) {
        String processName = getProcessName(context);
        return processName != null
                && processName.startsWith(context.getPackageName() + SIDE_PROCESS_SUFFIX);
    }

    /**
     * Records that this process went through the full start; later calls do nothing.
     */
    public static synchronized void install(Application application) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        // Looks up the process name once, so later calls return the cached value.
        getProcessName(application);
    }

    public static boolean isInstalled() {
        return sInstalled;
    }

    /**
     * This process's name, or null when it can't be found.
     */
    @Nullable
    public static String getProcessName(Context context) {
        // Only a found name is cached. A null result is looked up again on the next call.
        if (sProcessName != null) {
            return sProcessName;
        }
        // From API 28 the platform gives the name directly. Older versions scan the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sProcessName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        sProcessName = info.processName;
                        break;
                    }
                }
            }
        }
        return sProcessName;
    }
}
