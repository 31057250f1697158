package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.ProductBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cps.network.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CPS home loads its activities, categories and first products from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /**
     * Saved so tearDown can restore the static base URL for other tests.
     */
    private String oldNavBaseUrl;

    @Before
    public void setUp() {
        SmartCPS.getInstance().mApplication = RuntimeEnvironment.getApplication();
        StandInServer.start();
        oldNavBaseUrl = CommonParams.navBaseUrl;
        // Set before ServiceGenerator builds its next client, so that client targets
        // StandInServer.
        CommonParams.navBaseUrl = StandInServer.getBaseUrl(); // the CPS base url setting
        ServiceGenerator.setBaseUrl(null); // drops a client an earlier test built
    }

    @After
    public void tearDown() {
        CommonParams.navBaseUrl = oldNavBaseUrl;
        // Dropped again so a later test does not reuse a client bound to a server that is stopped
        // next.
        ServiceGenerator.setBaseUrl(null);
        StandInServer.stop();
    }

    /**
     * Polls for up to 1000 × 10 ms = 10 s. Each pass idles the main looper so results posted there
     * reach the callback. Nothing arriving fails with "no answer".
     */
    private static <T> T await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 1000 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", box[0]);
        // The cast is unchecked: a wrong type fails only where the caller uses the result.
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /**
     * Every item must be a ProductBean, or the cast throws.
     */
    private static List<String> titles(List<Object> products) {
        List<String> out = new ArrayList<>();
        for (Object o : products) {
            out.add(((ProductBean) o).getTitle());
        }
        return out;
    }

    @Test
    public void homeShowsCategoriesProductsAndActivities() throws Exception {
        HomePresenter presenter = new HomePresenter();
        Object[] box = new Object[1];
        presenter.loadHomeData(true, new FnRunnable<HomeData>() {
            @Override
            public void call(HomeData data) {
                box[0] = data;
            }
        });
        HomeData home = await(box);

        List<String> categories = new ArrayList<>();
        for (CategoryBean c : home.getCategories()) {
            categories.add(c.getCategoryName());
        }
        // Categories keep the order the server lists them in.
        assertEquals(Arrays.asList("食品", "日用", "保健"), categories);
        assertEquals(Arrays.asList("五常大米 5kg 当季新米", "手工红枣核桃糕 500g", "有机黑芝麻丸 无蔗糖 270g"),
                titles(home.getProducts()));
        List<String> acts = new ArrayList<>();
        for (ActivityGroupBean g : home.getActivityGroups()) {
            for (ActivityInfoBean a : g.getActivityInfos()) {
                acts.add(a.getTitle());
            }
        }
        assertEquals(Arrays.asList("冬季保暖专场", "淘宝年货节", "今日爆款：五常大米", "京东健康专区", "京东精选"), acts);

        // the price button: searchType 1, orderType 0 = lowest price after coupon first
        Object[] sorted = new Object[1];
        presenter.loadProductsByCategory(home.getCategories().get(0), 1, 0, true, false,
                new FnRunnable<HomePresenter.ProductResult>() {
                    @Override
                    public void call(HomePresenter.ProductResult result) {
                        sorted[0] = result;
                    }
                });
        HomePresenter.ProductResult result = await(sorted);
        // This order differs from the home list, so the sorting really was applied.
        assertEquals(Arrays.asList("手工红枣核桃糕 500g", "有机黑芝麻丸 无蔗糖 270g", "五常大米 5kg 当季新米"),
                titles(result.getProducts()));
    }

    private static HomeData loadHome(HomePresenter presenter) throws InterruptedException {
        Object[] box = new Object[1];
        presenter.loadHomeData(true, new FnRunnable<HomeData>() {
            @Override
            public void call(HomeData data) {
                box[0] = data;
            }
        });
        return await(box);
    }

    @Test
    public void loadingTheHomeAgainShowsTheFirstProductsAgain() throws Exception {
        HomePresenter presenter = new HomePresenter();
        loadHome(presenter);
        // A second load on the same presenter must start from the first page again, not carry on
        // from where the first load stopped.
        HomeData again = loadHome(presenter); // e.g. the page's view built again, or a retry
        assertEquals(Arrays.asList("五常大米 5kg 当季新米", "手工红枣核桃糕 500g", "有机黑芝麻丸 无蔗糖 270g"),
                titles(again.getProducts()));
    }

    @Test
    public void aSecondPullToRefreshOfACategoryShowsItsFirstPageAgain() throws Exception {
        HomeData home = loadHome(new HomePresenter());
        // A presenter apart from HomePresenter; only the categories come from the home load.
        ProductPresenter products = new ProductPresenter(); // the category page's own presenter
        List<String> shown = null;
        // Two pulls on one presenter. Only the second result is checked.
        for (int pull = 0; pull < 2; pull++) {
            Object[] box = new Object[1];
            products.loadProductsByCategory(home.getCategories().get(0), 0, null, true, false,
                    new FnRunnable<ProductPresenter.ProductLoadResult>() {
                        @Override
                        public void call(ProductPresenter.ProductLoadResult result) {
                            box[0] = result;
                        }
                    });
            ProductPresenter.ProductLoadResult result = await(box);
            shown = titles(result.getProducts());
        }
        // The second refresh still shows the first page, in the same order as the home list.
        assertEquals(Arrays.asList("五常大米 5kg 当季新米", "手工红枣核桃糕 500g", "有机黑芝麻丸 无蔗糖 270g"), shown);
    }
}
