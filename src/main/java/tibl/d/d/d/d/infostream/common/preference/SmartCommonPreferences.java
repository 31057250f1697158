/*
 * Process-wide singleton over the preference file named by PREFERENCE_NAME, opened in private and
 * multi-process mode, with one getter and setter pair for the encoded IMEI string. getInstance
 * builds the instance once under a class lock.
 */
package tibl.d.d.d.d.infostream.common.preference;

import android.content.Context;

/**
 * config or misc sp defined here
 */
public class SmartCommonPreferences extends BasePreferences {
    public static final String KEY_ENCODED_IMEI = "encoded_imei";

    public static final String PREFERENCE_NAME = "Smart_System_Common_Prefs";
    private static SmartCommonPreferences sPreferences = null;

    protected SmartCommonPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
    }

    public static SmartCommonPreferences getInstance(Context context) {
        if (sPreferences == null) {
            synchronized (SmartCommonPreferences.class) {
                if (sPreferences == null) {
                    // The Context from the first caller is kept for the life of the process; later
                    // calls ignore theirs.
                    sPreferences = new SmartCommonPreferences(context);
                }
            }
        }
        return sPreferences;
    }

    public String getEncodedIMEI() {
        // Returns an empty string when nothing is stored.
        return getStringPreferences(KEY_ENCODED_IMEI, "");
    }

    public void setEncodedIMEI(String imei) {
        setStringPreferences(KEY_ENCODED_IMEI, imei);
    }
}
