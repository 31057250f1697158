package cache;

import android.content.Context;

public class AdDataCache {
    public static Object getInstance(Context context) { return null; }
}
