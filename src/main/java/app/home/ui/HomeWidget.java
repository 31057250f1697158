/*
 * Exposes a HomeFragment as an SDK home widget: the constructor creates the fragment, getFragment
 * returns it, and destroy does no cleanup.
 */
package app.home.ui;

import androidx.fragment.app.Fragment;

import com.smart.system.cps.SmartCPSHomeWidget;
import com.smart.system.cps.SmartCPSHomeWidgetParams;
import com.smart.system.cps.ui.home.HomeFragment;

public class HomeWidget implements SmartCPSHomeWidget {

    public HomeFragment fragment;

    public HomeWidget(SmartCPSHomeWidgetParams params) {
        fragment = HomeFragment.newInstance();
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {

    }
}
