/*
 * Loads and caches data for the home screen. loadHomeData waits for login info, then requests
 * activity groups and categories side by side and fetches the first product page of the first
 * category. It hands back a HomeData once all three parts are filled. buildHomeData instead
 * assembles one from the stored models and the product list saved under the "product" key.
 * loadProductsByCategory serves later pages and category switches, keeping per-query state in
 * categoryInfoCache, which updateScrollState and clearCache also act on.
 */
package app.home.ui;

import android.os.SystemClock;
import androidx.annotation.Nullable;

import account.CacheStore;
import account.ModelRegistry;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import cps.stats.CpsStats;
import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.bean.ProductOrActivityInfoBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomePresenter {
    /**
     * One CategoryInfo per key built by getCategoryInfo from category id, search type and order
     * type; entries stay until clearCache.
     */
    public HashMap<String, CategoryInfo> categoryInfoCache = new HashMap<>();

    /**
     * Per-query state: the products collected so far, the page the next non-refresh request asks
     * for, the elapsed-realtime ms of the last non-empty load, and the saved scroll position.
     */
    public static class CategoryInfo {
        public String key;
        //缓存数据
        public List<ProductOrActivityInfoBean> products = new ArrayList<>();
        /**
         * Starts at 1 and is set to the requested page plus 1 after each response with code 0.
         */
        public int page = 1;
        //上次请求时间
        public long lastRefreshTime;
        public int firstVisiblePosition;
        //加载失败次数
        public int failCount;

        public CategoryInfo(String key) {
            this.key = key;
        }

        /**
         * A refresh empties the list first so the new page replaces it; otherwise the page is
         * appended after earlier ones.
         */
        public final void updateProducts(List<ProductOrActivityInfoBean> products, boolean isRefresh) {
            if (isRefresh) {
                this.products.clear();
            }
            ListUtil.addAll(this.products, products);
        }

        @Override
        public String toString() {
            return "CategoryInfo{" +
                    "key='" + key + '\'' +
                    ", products=" + ListUtil.describe(products) +
                    ", page=" + page +
                    ", lastRefreshTime=" + lastRefreshTime +
                    ", firstVisiblePosition=" + firstVisiblePosition +
                    '}';
        }

        public static void appendProducts(CategoryInfo info, List<ProductOrActivityInfoBean> products, boolean refresh) {
            info.updateProducts(products, refresh);
        }
    }

    /**
     * Saves the list's first visible row for this query, so a later cached read hands it back
     * through setFirstVisiblePosition.
     */
    public void updateScrollState(int categoryId, int searchType, Integer orderType, int firstVisiblePosition) {
        CategoryInfo categoryInfo = getCategoryInfo(categoryId, searchType, orderType);
        Logger.log("HomePresenter", "updateScrollState firstVisiblePosition[%d] %s", new Object[]{firstVisiblePosition, categoryInfo});
        if (categoryInfo!=null){
            categoryInfo.firstVisiblePosition =firstVisiblePosition;
        }
    }

    /**
     * Result passed to loadProductsByCategory callers: converted products, whether they came from
     * cache, the scroll position to restore, and an ErrorInfo that is ErrorCodes.SUCCESS on every
     * success path.
     */
    public static class ProductResult {

        public List<Object> products;
        public boolean isFromCache;
        public int firstVisiblePosition;
        public ErrorInfo error;

        public ProductResult setProducts(List<ProductOrActivityInfoBean> products) {
            this.products = UiUtil.convert(products);
            return this;
        }

        public int getFirstVisiblePosition() {
            return firstVisiblePosition;
        }

        public List<Object> getProducts() {
            return products;
        }

        @Override
        public String toString() {
            return "ReqProductResult{" +
                    "products=" + ListUtil.describe(products) +
                    ", isFromCache=" + isFromCache +
                    ", firstVisiblePosition=" + firstVisiblePosition +
                    ", error=" + error +
                    '}';
        }

        public ProductResult setFromCache(boolean isFromCache) {
            this.isFromCache = isFromCache;
            return this;
        }

        public ProductResult setFirstVisiblePosition(int firstVisiblePosition) {
            this.firstVisiblePosition = firstVisiblePosition;
            return this;
        }

        public ProductResult setError(ErrorInfo errorInfo){
            this.error = errorInfo;
            return this;
        }

        public ErrorInfo getError() {
            return error;
        }
    }

    public HomeData buildHomeData() {
        HomeData homeData = new HomeData();
        homeData.activityGroups = ModelRegistry.getActivityModel().getActivities(9);
        homeData.categories = ModelRegistry.getCategoryModel().getCategories(9);
        // Reads the product JSON saved by loadHomeData under "product" and parses it back into
        // beans; the flag given to setProducts is true when that list is non-empty.
        String productListCache = CacheStore.getString("product", null);
        List<ProductOrActivityInfoBean> products = GsonUtils2.fromJson(productListCache, new TypeToken<List<ProductOrActivityInfoBean>>() {
        }.getType());
        homeData.setProducts(!ListUtil.isEmpty(products), products);
        // Without categories or products the caller gets null rather than a partial snapshot,
        // while empty activity groups are allowed.
        if (ListUtil.isEmpty(homeData.categories) || ListUtil.isEmpty(homeData.getProducts())) {
            return null;
        }
        return homeData;
    }

    public void clearCache() {
        // Forgets pages, cached products, refresh times and scroll positions for every query, so
        // each next load starts at page 1 and a cached read goes to the network.
        categoryInfoCache.clear();
    }

    public CategoryInfo getCategoryInfo(int categoryId, int searchType, Integer orderType) {
        // The three values are joined as text: category 12, search type 0 and order type null give
        // "120null".
        String key = categoryId + String.valueOf(searchType) + orderType;
        CategoryInfo categoryInfo = categoryInfoCache.get(key);
        // A missing entry is created and stored, so this never returns null and later calls share
        // the same object.
        if (categoryInfo == null) {
            categoryInfo = new CategoryInfo(key);
            categoryInfoCache.put(key, categoryInfo);
        }
        return categoryInfo;
    }

    public void loadHomeData(boolean isRefresh, FnRunnable<HomeData> callback) {
        HomeData homeData = new HomeData();
        // Runs after each part arrives, and the callback fires when the last of the three flags
        // stops being null, in whatever order the replies come. A failed part still sets its flag
        // to false, so a failure does not hold the callback back.
        Runnable runnable = () -> {
            if (homeData.activityGroupsRefreshed != null && homeData.productsRefreshed != null && homeData.categoriesRefreshed != null) {
                callback.call(homeData);
            }
        };
        // Activity and category requests start only once login info is delivered; the login info
        // itself is not read here.
        ModelRegistry.getProductModel().getLoginInfoAsync(new FnRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfo) {
                ModelRegistry.getActivityModel().requestActivities(9, isRefresh, new FnRunnable<List<ActivityGroupBean>>() {
                    @Override
                    public void call(@Nullable List<ActivityGroupBean> activityGroups) {
                        homeData.setActivityGroups(!ListUtil.isEmpty(activityGroups), activityGroups);
                        runnable.run();
                    }
                });
                // Categories are requested with true whatever isRefresh is.
                ModelRegistry.getCategoryModel().requestCategories(9, true, new FnRunnable<List<CategoryBean>>() {
                    @Override
                    public void call(@Nullable List<CategoryBean> categories) {
                        homeData.setCategories(!ListUtil.isEmpty(categories), categories);
                        // Categories are marked before the product request starts; products is
                        // still null at this point, so this run cannot fire the callback yet.
                        runnable.run();
                        //请求第一个分类的商品
                        CategoryBean categoryBean = ListUtil.get(categories, 0);
                        if (categoryBean != null) {
                            // Uses the same cache entry as loadProductsByCategory(category, 0,
                            // null, ...), so that call can continue from page 2 after this load.
                            CategoryInfo info = getCategoryInfo(categoryBean.getCategoryId(), 0, null);
                            int page = 1;
                            Call<JsonResult<List<ProductOrActivityInfoBean>>> call = ServiceGenerator.getApi().queryProductList(9, categoryBean.getCategoryId(), page, 10,
                                    null, 0, CpsRequestUtil.buildDefaultParams());
                            call.enqueue(new JsonResultCallback<JsonResult<List<ProductOrActivityInfoBean>>>() {
                                @Override
                                public void onSuccess(JsonResult<List<ProductOrActivityInfoBean>> result) {
                                    if (result.code == 0) {
                                        // Advances this key to page 2 and fills its products;
                                        // lastRefreshTime is left unchanged here.
                                        info.page = page + 1;
                                        List<ProductOrActivityInfoBean> data = result.getData();
                                        homeData.setProducts(!ListUtil.isEmpty(data), data);
                                        CategoryInfo.appendProducts(info, data, true);
                                        // Saved so buildHomeData can rebuild the product part from
                                        // storage.
                                        CacheStore.put("product", data);
                                        CpsStats.reportProductRequest("HomePage",
                                                9, categoryBean, 0, null, page, ErrorCodes.SUCCESS);
                                    } else {
                                        // A nonzero code still marks products as done (false), so
                                        // the callback fires with null products.
                                        homeData.setProducts(false, null);
                                        CpsStats.reportProductRequest("HomePage",
                                                9, categoryBean, 0, null, page, ErrorFactory.cpsError(result.code));
                                        Logger.log("[%s][%s]商品请求失败:%s", new Object[]{categoryBean.getCategoryName(), UiUtil.searchTypeToString(0), String.valueOf(result.code)});
                                    }
                                    runnable.run();
                                }

                                @Override
                                public void onError(ErrorInfo error) {
                                    // A network failure is handled like a bad code: products
                                    // become null and false.
                                    homeData.setProducts(false, null);
                                    CpsStats.reportProductRequest("HomePage",
                                            9, categoryBean, 0, null, page, error);
                                    runnable.run();
                                    Logger.log("[%s][%s]商品请求失败:%s", new Object[]{categoryBean.getCategoryName(), UiUtil.searchTypeToString(0), error.code});
                                }
                            });
                        } else {
                            // Without a first category no product request is made; products is
                            // marked done so the callback is not held back.
                            homeData.setProducts(false, null);
                            runnable.run();
                        }
                    }
                });
            }
        });
    }

    public void loadActivityGroups(boolean isRefresh, FnRunnable<List<ActivityGroupBean>> callback) {
        // Asks the activity model directly, without the login step that loadHomeData goes through,
        // and passes the list on unchanged.
        ModelRegistry.getActivityModel().requestActivities(9, isRefresh, new FnRunnable<List<ActivityGroupBean>>() {
            @Override
            public void call(@Nullable List<ActivityGroupBean> activityGroups) {
                callback.call(activityGroups);
            }
        });
    }

    /**
     * A cached read succeeds only when cached products exist and are under 180000 ms (3 minutes)
     * old. Otherwise it falls back to a network refresh starting at page 1.
     */
    public void loadProductsByCategory(CategoryBean category, int searchType, @Nullable Integer orderType, boolean refresh, boolean preferCache, FnRunnable<ProductResult> callback) {
        CategoryInfo info = getCategoryInfo(category.getCategoryId(), searchType, orderType);
        // Taken before the request is sent and stored as lastRefreshTime on success, so cache age
        // counts from when the load began. Example: loaded at 1,000,000 ms, a cached read at
        // 1,150,000 is 150,000 ms old and served; one at 1,180,000 is 180,000 ms old and reloaded.
        long now = SystemClock.elapsedRealtime();
        Logger.log("HomePresenter", "getProductByCategory 分类[%s], searchType[%s], orderType[%s], 重制缓存[%s], 优先读取缓存[%s]",
                new Object[]{category.getCategoryName(), UiUtil.searchTypeToString(searchType), UiUtil.orderTypeString(orderType), refresh, preferCache});
        if (!refresh && preferCache) {//只返回缓存
            if (ListUtil.isEmpty(info.products) || now - info.lastRefreshTime >= 180000L) {
                // Stale or empty cache: turns this into a refresh, so the fetched page replaces
                // the cache instead of being added to it, starting again from page 1.
                refresh = true;//降级为刷新模式
            } else {
                // Hands back a copy of the cached list, so later changes by the caller do not
                // alter the cache, together with the saved scroll position.
                callback.call(new ProductResult().setError(ErrorCodes.SUCCESS).setProducts(new ArrayList<>(info.products)).setFromCache(true).setFirstVisiblePosition(info.firstVisiblePosition));
                return;
            }
        }
        // A refresh restarts at page 1; otherwise the next page stored for this key is requested,
        // 10 products per page.
        int page = refresh ? 1 : info.page;
        Call<JsonResult<List<ProductOrActivityInfoBean>>> call = ServiceGenerator.getApi().queryProductList(9, category.getCategoryId(), page, 10,
                orderType, searchType, CpsRequestUtil.buildDefaultParams());
        // refresh is reassigned above, so the anonymous callback cannot capture it; this final
        // copy carries its value in.
        boolean forceRefresh = refresh;
        call.enqueue(new JsonResultCallback<JsonResult<List<ProductOrActivityInfoBean>>>() {
            @Override
            public void onSuccess(JsonResult<List<ProductOrActivityInfoBean>> result) {
                if (result.code == 0) {
                    // The page advances even when the returned page is empty; the cache and
                    // lastRefreshTime change only for non-empty data.
                    info.page = page + 1;
                    List<ProductOrActivityInfoBean> data = result.getData();
                    if (!ListUtil.isEmpty(data)) {
                        CategoryInfo.appendProducts(info, data, forceRefresh);
                        info.lastRefreshTime = now;
                    }
                    // A success result carries only the page fetched now, not the whole cache,
                    // with isFromCache false and scroll position 0.
                    callback.call(new ProductResult().setProducts(data).setError(ErrorCodes.SUCCESS));
                    CpsStats.reportProductRequest("HomePage",
                            9, category, searchType, orderType, page, ErrorCodes.SUCCESS);
                } else {
                    ErrorInfo error = ErrorFactory.cpsError(result.code);
                    // An error result has null products, and the cache and page number stay as
                    // they were, so a retry asks for the same page.
                    callback.call(new ProductResult().setError(error));
                    CpsStats.reportProductRequest("HomePage",
                            9, category, searchType, orderType, page, error);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                callback.call(new ProductResult().setError(error));
                CpsStats.reportProductRequest("HomePage",
                        9, category, searchType, orderType, page, error);
            }
        });
    }
}
