package com.smart.system.infostream.newscard.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A further page appended with addData is reported to the list as inserted rows. */
@RunWith(RobolectricTestRunner.class)
public class BaseMultiItemAdapterTest {

    /** Keeps the item count the list knows from the adapter's notifications. */
    private static class CountingObserver extends RecyclerView.AdapterDataObserver {
        int count;
        String events = "";

        CountingObserver(int count) {
            this.count = count;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            count += itemCount;
            events += "inserted " + positionStart + "+" + itemCount + ";";
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            events += "changed " + positionStart + "+" + itemCount + ";";
        }
    }

    private static List<NewsCardItem> page(int size) {
        List<NewsCardItem> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(new InfoStreamNewsBean());
        }
        return items;
    }

    @Test
    public void addDataReportsTheNewPageAsInserted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseMultiItemAdapter adapter = new BaseMultiItemAdapter(activity, new RecyclerView(activity),
                PrireRaPage.obtain(), null) {
        };
        adapter.addHeaderView(new View(activity));
        adapter.setData(page(2));
        CountingObserver observer = new CountingObserver(adapter.getItemCount());
        adapter.registerAdapterDataObserver(observer);

        adapter.addData(page(3));

        assertEquals("inserted 3+3;", observer.events);
        assertEquals(adapter.getItemCount(), observer.count);
    }

    @Test
    public void addDataReportsTheNewPageAsInsertedInView2() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.smart.system.infostream.newscard.view2.BaseMultiItemAdapter adapter =
                new com.smart.system.infostream.newscard.view2.BaseMultiItemAdapter(activity,
                        new RecyclerView(activity), PrireRaPage.obtain(), null) {
                };
        adapter.addHeaderView(new View(activity));
        adapter.setData(page(2));
        CountingObserver observer = new CountingObserver(adapter.getItemCount());
        adapter.registerAdapterDataObserver(observer);

        adapter.addData(page(3));

        assertEquals("inserted 3+3;", observer.events);
        assertEquals(adapter.getItemCount(), observer.count);
    }
}
