package com.smart.system.commonlib.module.console;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The on-screen log panel's list (ConsoleView): a line posted while it shows is a new row below the earlier ones. */
@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {

    @Test
    public void aPostedLineIsReportedToTheListAsARowInsertedAtTheEnd() {
        MyAdapter adapter = new MyAdapter();
        adapter.setData(Arrays.asList("first line"));
        List<String> reported = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                reported.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                reported.add("changed " + positionStart + "+" + itemCount);
            }
        });

        adapter.addItem("second line");
        adapter.addItem("third line");

        assertEquals(Arrays.asList("inserted 1+1", "inserted 2+1"), reported);
        assertEquals(3, adapter.getItemCount());
    }
}
