package com.smart.system.cps;

import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

/**
 * Provides a Fragment to embed; destroy is the matching teardown.
 */
@Keep
public interface SmartCPSHomeWidget {
    Fragment getFragment();

    void destroy();
}
