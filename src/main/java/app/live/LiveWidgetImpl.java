/*
 * Registers the widget params in ObjectHolder under a freshly generated id and creates a
 * LiveFragment that receives only that id; destroy does nothing.
 */
package app.live;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.SmartCPSLiveWidget;
import com.smart.system.cps.SmartCPSLiveWidgetParams;
import com.smart.system.cps.ui.live.LiveFragment;

public class LiveWidgetImpl implements SmartCPSLiveWidget {
    public LiveFragment fragment;
    /**
     * The id joins a generated view id with the current time in milliseconds, so the view id 12 at
     * time 1000 gives "121000".
     */
    public String widgetId = String.valueOf(View.generateViewId()) + System.currentTimeMillis();

    public LiveWidgetImpl(SmartCPSLiveWidgetParams smartCPSLiveWidgetParams) {
        ObjectHolder.getInstance().put(this.widgetId, smartCPSLiveWidgetParams);
        this.fragment = LiveFragment.newInstance(this.widgetId);
    }

    @Override
    public Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public void destroy() {
    }
}
