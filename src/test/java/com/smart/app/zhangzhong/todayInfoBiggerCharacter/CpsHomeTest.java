package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.ui.activity.LiveDetailActivity;
import com.smart.system.cps.ui.activity.MainActivity;
import com.smart.system.cps.ui.activity.PlatformAuthActivity;
import com.smart.system.cps.ui.activity.PlatformSearchActivity;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.activity.adapter.ActivitiesAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The CPS home (SmartCPS.startCPS after the app's start) shows the stand-in's categories and the
 * first category's products (cps.json), and its live and mine tabs open; a live room shows its products;
 * its search page shows each query's own products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class CpsHomeTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void reset() { // the singleton outlives the test
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    /** The CPS home after the app's start, once it shows its categories and products. */
    private static Activity cpsHome() throws Exception {
        Activity main = AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        SmartCPS.startCPS(main, null);
        Activity cps = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = cps.getWindow().getDecorView();
        assertTrue("categories and products: " + AppStart.texts(root), AppStart.idleUntil(
                () -> AppStart.findText(root, "食品") != null && AppStart.findText(root, "五常大米 5kg 当季新米") != null,
                Duration.ofSeconds(60)));
        return cps;
    }

    @Test
    public void homeShowsCategoriesAndProductsAndItsTabsOpen() throws Exception {
        Activity cps = cpsHome();
        View root = cps.getWindow().getDecorView();

        ViewPager tabs = cps.findViewById(com.smart.system.cps.R.id.vp);
        for (String[] tab : new String[][]{{"直播间", "1"}, {"我的", "2"}}) {
            View v = AppStart.findText(root, tab[0]);
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
            AppStart.idle(Duration.ofMillis(500));
            assertEquals(tab[0], Integer.parseInt(tab[1]), tabs.getCurrentItem());
        }

        // a live room of the live tab shows its products one under the other
        tabs.setCurrentItem(1);
        assertTrue(AppStart.idleUntil(() -> AppStart.findText(root, "暖居家居直播间") != null, Duration.ofSeconds(20)));
        View room = AppStart.findText(root, "暖居家居直播间");
        while (!(room.getParent() instanceof RecyclerView)) {
            room = (View) room.getParent();
        }
        room.performClick();
        Activity live = Robolectric.buildActivity(LiveDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View liveRoot = live.getWindow().getDecorView();
        assertTrue(AppStart.texts(liveRoot).toString(), AppStart.findText(liveRoot, "老年人防滑棉拖鞋 冬季保暖") != null
                && AppStart.findText(liveRoot, "羊毛护膝 加绒保暖 男女款") != null);
    }

    @Test
    public void eachSearchShowsItsOwnProductsOnBothTabs() throws Exception {
        cpsHome().findViewById(com.smart.system.cps.R.id.searchBox).performClick();
        PlatformSearchActivity page = Robolectric.buildActivity(PlatformSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String shown = null;
        for (String[] query : new String[][]{{"红枣", "手工红枣核桃糕 500g"}, {"大米", "五常大米 5kg 当季新米"}, {"鱼油", "深海鱼油软胶囊 200粒"}}) {
            if (query[0].equals("鱼油")) {
                AppStart.findText(page.getWindow().getDecorView(), "京东").performClick();
            }
            page.binding.edit.setText(query[0]);
            page.binding.btnSearch.performClick();
            // each search asks for the platform's authorisation on a page of its own; the user goes back from it
            ActivityController<PlatformAuthActivity> auth = Robolectric.buildActivity(PlatformAuthActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            auth.get().binding.backButton.performClick();
            auth.pause().stop().destroy();
            View card = page.getCurrentCardView();
            String before = shown;
            assertTrue(query[0] + ": " + AppStart.texts(card), AppStart.idleUntil(() -> AppStart.findText(card, query[1]) != null
                    && (before == null || AppStart.findText(card, before) == null), Duration.ofSeconds(20)));
            shown = query[1];
        }
    }

    @Test
    public void aPlateOfATypeTheAppDoesNotKnowLeavesTheOtherActivitiesShown() throws Exception {
        View root = cpsHome().getWindow().getDecorView();
        assertTrue(AppStart.texts(root).toString(), AppStart.idleUntil(() -> AppStart.findText(root, "京东精选") != null,
                Duration.ofSeconds(20)));
        RecyclerView list = root.findViewById(com.smart.system.cps.R.id.rvActivity);
        ActivitiesAdapter adapter = (ActivitiesAdapter) list.getAdapter();
        // the server answers with one more plate, of a type newer than this app
        List<Object> groups = new ArrayList<>(adapter.items);
        ActivityGroupBean newer = new ActivityGroupBean();
        newer.plateType = 5;
        newer.activityInfos = ((ActivityGroupBean) groups.get(0)).activityInfos;
        groups.add(0, newer);
        adapter.setData(groups);
        AppStart.idle(Duration.ofMillis(500));
        assertTrue(AppStart.texts(root).toString(), AppStart.findText(root, "京东精选") != null);
    }
}
