package store;

import android.content.Context;

public class ConfigStore {
    public static Object getInstance(Context context) { return null; }
}
