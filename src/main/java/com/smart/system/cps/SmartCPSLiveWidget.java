/*
 * Contract for the live widget: exposes its Fragment and a destroy call.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
public interface SmartCPSLiveWidget {

    Fragment getFragment();

    void destroy();

}
