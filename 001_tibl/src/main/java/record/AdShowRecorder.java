package record;

import android.content.Context;

public class AdShowRecorder {
    public static Object getInstance(Context context) { return null; }
}
