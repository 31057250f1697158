package record;

import android.content.Context;

public class ShowRecordManager {
    public static Object getInstance(Context context) { return null; }
}
