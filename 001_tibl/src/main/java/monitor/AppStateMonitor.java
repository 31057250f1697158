package monitor;

import android.content.Context;

public class AppStateMonitor {
    public static Object getInstance(Context context) { return null; }
}
