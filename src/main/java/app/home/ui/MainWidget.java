package app.home.ui;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.SmartCPSMainWidget;
import com.smart.system.cps.SmartCPSMainWidgetParams;
import com.smart.system.cps.ui.home.MainFragmentV2;

public class MainWidget implements SmartCPSMainWidget {

    public MainFragmentV2 mainFragment;
    public final String instanceKey;

    public MainWidget(SmartCPSMainWidgetParams params) {
        // View id plus the current time makes the key unique per widget instance. The fragment
        // gets only this key and reads the params back from ObjectHolder.
        instanceKey = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
        ObjectHolder.getInstance().put(instanceKey, params);
        mainFragment = MainFragmentV2.newInstance(instanceKey);
    }

    @Override
    public void destroy() {
        // Removes the params stored in the constructor, so the holder does not keep them after the
        // widget goes away.
        ObjectHolder.getInstance().remove(instanceKey);
    }

    @Override
    public Fragment getFragment() {
        return mainFragment;
    }

}
