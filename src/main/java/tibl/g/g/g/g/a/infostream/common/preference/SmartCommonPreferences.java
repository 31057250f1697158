/*
 * Process-wide singleton over the file named by PREFERENCE_NAME, opened with MODE_MULTI_PROCESS,
 * that reads and writes one string under KEY_ENCODED_IMEI.
 */
package tibl.g.g.g.g.a.infostream.common.preference;

import android.content.Context;

/**
 * Provides the relatively general Preference values used in this libraries, including
 * the encoded IMEI.
 *
 */
public class SmartCommonPreferences extends BasePreferences {

    public static final String PREFERENCE_NAME = "Smart_System_Common_Prefs";

    private static SmartCommonPreferences sPreferences = null;

    public static final String KEY_ENCODED_IMEI = "encoded_imei";

    protected SmartCommonPreferences(Context context) {
        super(context, PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Double-checked creation; only the context passed on the first call is kept, and later
     * arguments are ignored.
     */
    public static SmartCommonPreferences getInstance(Context context) {
        if (sPreferences == null) {
            synchronized (SmartCommonPreferences.class) {
                if (sPreferences == null) {
                    sPreferences = new SmartCommonPreferences(context);
                }
            }
        }

        return sPreferences;
    }

    public String getEncodedIMEI() {
        // Returns an empty string when nothing has been stored.
        return getStringPreferences(KEY_ENCODED_IMEI, "");
    }

    public void setEncodedIMEI(String imei) {
        setStringPreferences(KEY_ENCODED_IMEI, imei);
    }

}
