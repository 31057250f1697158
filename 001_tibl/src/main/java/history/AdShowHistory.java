package history;

import android.content.Context;

public class AdShowHistory {
    public static Object getInstance(Context context) { return null; }
}
