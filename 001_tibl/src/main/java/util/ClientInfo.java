package util;

import android.content.Context;

public class ClientInfo {
    public static Object collect(Context context) { return null; }
}
