package com.smart.system.pureinfo;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The simple-mode news list fragment. */
@RunWith(RobolectricTestRunner.class)
public class PureInfoFragmentTest {

    @Test
    public void recreatedViewKeepsOneDecoration() {
        InfoContext.getInstance().init(RuntimeEnvironment.getApplication(),
                RequestParams.create().setUrl("1.0").setLabel("test").setTag("pkg"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PureInfoFragment fragment = PureInfoFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // detach and attach destroy and recreate the fragment's view
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getItemDecorationCount());
    }
}
