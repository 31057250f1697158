/*
 * Shares one SharedPrefsHelper over the analysis preferences file, where the last upload time is
 * kept.
 */
package com.smart.system.analysis;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class AnalysisPrefs {

    private static final SharedPrefsHelper PREFS = new SharedPrefsHelper("smart_analysis_prefs");

    public static SharedPrefsHelper getPrefs() {
        return PREFS;
    }

}
