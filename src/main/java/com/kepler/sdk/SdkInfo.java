/*
 * Holds process-wide static switches and the SDK build identity. The static block sets defaults,
 * turning on pluginEnabled, flagJ, flagL, flagM and debugFlag. resetFlags turns those and the
 * other general flags off but leaves qbActive, x5Active, inJdActive, resPluginActive and loggable
 * unchanged. getSdkVersion and getBuildNumber supply the version fields of event reports.
 */
package com.kepler.sdk;

public class SdkInfo {
    public static boolean pluginEnabled;
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean flagJ;
    public static boolean flagK;
    public static boolean flagL;
    public static boolean flagM;
    public static boolean flagN;
    public static boolean qbActive;
    public static boolean x5Active;
    public static boolean inJdActive;
    public static boolean resPluginActive;
    public static boolean loggable;
    /**
     * Boxed, unlike most flags; getSdkVersion and Logger unbox it directly, so it must stay
     * non-null.
     */
    public static Boolean debugFlag;
    public static Boolean cachedFlagB;
    public static Boolean cachedFlagC;
    public static Boolean cachedFlagD;

    static {
        SdkInfo.pluginEnabled = true;
        SdkInfo.flagF = false;
        SdkInfo.flagG = false;
        SdkInfo.flagH = false;
        SdkInfo.flagI = false;
        SdkInfo.flagJ = true;
        SdkInfo.flagK = false;
        SdkInfo.flagL = true;
        SdkInfo.flagM = true;
        SdkInfo.flagN = false;
        SdkInfo.qbActive = false;
        SdkInfo.x5Active = false;
        SdkInfo.inJdActive = false;
        SdkInfo.resPluginActive = false;
        SdkInfo.loggable = false;
        SdkInfo.debugFlag = true;
        SdkInfo.cachedFlagB = false;
        SdkInfo.cachedFlagC = false;
        SdkInfo.cachedFlagD = false;
    }

    public static void setLoggable(boolean loggable) {
        SdkInfo.loggable = loggable;
    }

    public static boolean isLoggable() {
        return SdkInfo.loggable;
    }

    /**
     * The argument does not change the outcome. Every call sets the same fourteen fields to false,
     * so repeat calls have no further effect.
     */
    public static void resetFlags(boolean b) {
        SdkInfo.debugFlag = false;
        SdkInfo.cachedFlagB = false;
        SdkInfo.cachedFlagC = false;
        SdkInfo.cachedFlagD = false;
        SdkInfo.pluginEnabled = false;
        SdkInfo.flagF = false;
        SdkInfo.flagG = false;
        SdkInfo.flagH = false;
        SdkInfo.flagI = false;
        SdkInfo.flagJ = false;
        SdkInfo.flagL = false;
        SdkInfo.flagK = false;
        SdkInfo.flagM = false;
        SdkInfo.flagN = false;
    }

    public static String getSdkVersion() {
        // The debug prefix appears only when both debugFlag and DebugFlags.enabled are true; after
        // resetFlags the release string is always returned.
        if (SdkInfo.debugFlag && DebugFlags.enabled) {
            return "debug_3.5.0_20230410";
        }
        return "kepler_3.5.0_20230410";
    }

    public static String getBuildInfo() {
        final StringBuilder sb = new StringBuilder();
        sb.append((SdkInfo.x5Active) ? "X5 " : "");
        sb.append((SdkInfo.inJdActive) ? "inJD " : "");
        sb.append((SdkInfo.resPluginActive) ? "res\u63d2\u4ef6" : "");
        sb.append((SdkInfo.qbActive) ? "QB " : "");
        // Returns a constant string made of an identifier and a build time joined by a comma.
        return "" + "inJdNotAweb_ce26d1426645f965ae3f37a05c8dbf7b11dc16e8" + "," + "2023-04-11 17:09:48 +0800";
    }

    public static int getBuildNumber() {
        // Matches the numeric suffix in the getSdkVersion strings.
        return 20230410;
    }
}
