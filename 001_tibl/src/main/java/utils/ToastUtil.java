package utils;

import android.content.Context;

public class ToastUtil {
    public static void show(Context context, String string) {}
}
