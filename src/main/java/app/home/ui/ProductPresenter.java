/*
 * Loads product pages by category with a short-lived cache. Each query, keyed by category id,
 * search type and order type, gets a CategoryInfo in categoryInfoCache. That entry holds the
 * products gathered so far, the next page number and the time of the last non-empty load.
 * loadProductsByCategory either answers from that cache or asks the product API for a page of 10.
 * It then updates the entry on success, reports the outcome to CpsStats and passes a
 * ProductLoadResult to the callback.
 */
package app.home.ui;

import android.os.SystemClock;
import androidx.annotation.Nullable;

import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import cps.stats.CpsStats;
import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductOrActivityInfoBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ProductPresenter {
    /**
     * Entries are created on first use, and nothing in this class removes them.
     */
    public HashMap<String, ProductPresenter.CategoryInfo> categoryInfoCache = new HashMap<>();

    public final CategoryInfo getCategoryInfo(int categoryId, int searchType, Integer orderType) {
        // Example: category 12, search type 3 and order type 1 give the key "1231".
        String key = categoryId + String.valueOf(searchType) + orderType;
        ProductPresenter.CategoryInfo categoryInfo = categoryInfoCache.get(key);
        if (categoryInfo == null) {
            categoryInfo = new ProductPresenter.CategoryInfo(key);
            categoryInfoCache.put(key, categoryInfo);
        }
        return categoryInfo;
    }

    /**
     * Result for callers: converted products with ErrorCodes.SUCCESS on success, or null products
     * with the failure's ErrorInfo.
     */
    public static class ProductLoadResult {
        public List<Object> products;
        public ErrorInfo error;

        public ProductLoadResult setProducts(List<ProductOrActivityInfoBean> products) {
            this.products = UiUtil.convert(products);
            return this;
        }

        public List<Object> getProducts() {
            return products;
        }

        @Override
        public String toString() {
            return "ReqProductResult{" +
                    "products=" + ListUtil.describe(products) +
                    ", error=" + error +
                    '}';
        }

        public ProductLoadResult setError(ErrorInfo errorInfo) {
            this.error = errorInfo;
            return this;
        }

        public ErrorInfo getError() {
            return error;
        }
    }

    public void loadProductsByCategory(CategoryBean category, int searchType, @Nullable Integer orderType, boolean refresh, boolean preferCache, FnRunnable<ProductLoadResult> callback) {
        ProductPresenter.CategoryInfo info = getCategoryInfo(category.getCategoryId(), searchType, orderType);
        // Start time of this call; on success it becomes lastRefreshTime, so the 180000 ms cache
        // window is counted from it.
        long now = SystemClock.elapsedRealtime();
        Logger.log("HomePresenter", "getProductByCategory 分类[%s], searchType[%s], orderType[%s], 重制缓存[%s], 优先读取缓存[%s]",
                new Object[]{category.getCategoryName(), UiUtil.searchTypeToString(searchType), UiUtil.orderTypeString(orderType), refresh, preferCache});
        // A cached read is served only when the cache is non-empty and under 3 minutes old.
        // Otherwise it becomes a refresh, starting again from page 1.
        if (!refresh && preferCache) {//只返回缓存
            if (ListUtil.isEmpty(info.products) || now - info.lastRefreshTime >= 180000L) {
                refresh = true;//降级为刷新模式
            } else {
                // Hands back a copy of the cache, so callers cannot change the stored list.
                callback.call(new ProductLoadResult().setError(ErrorCodes.SUCCESS).setProducts(new ArrayList<>(info.products)));
                return;
            }
        }
        // Example: after pages 1 and 2 have loaded, info.page is 3, so a non-refresh call asks for
        // page 3; a refresh asks for page 1 and on success sets info.page to 2.
        int page = refresh ? 1 : info.page;
        Call<JsonResult<List<ProductOrActivityInfoBean>>> call = ServiceGenerator.getApi().queryProductList(9, category.getCategoryId(), page, 10,
                orderType, searchType, CpsRequestUtil.buildDefaultParams());
        // Effectively final copy for the callback, since refresh may have been reassigned above.
        boolean forceRefresh = refresh;
        call.enqueue(new JsonResultCallback<JsonResult<List<ProductOrActivityInfoBean>>>() {
            @Override
            public void onSuccess(JsonResult<List<ProductOrActivityInfoBean>> result) {
                if (result.code == 0) {
                    // Advances even on an empty page; products and lastRefreshTime change only for
                    // non-empty data.
                    info.page = page + 1;
                    List<ProductOrActivityInfoBean> data = result.getData();
                    if (!ListUtil.isEmpty(data)) {
                        ProductPresenter.CategoryInfo.appendProducts(info, data, forceRefresh);
                        info.lastRefreshTime = now;
                    }
                    // The callback gets only the page fetched now, not the whole cache.
                    callback.call(new ProductLoadResult().setProducts(data).setError(ErrorCodes.SUCCESS));
                    CpsStats.reportProductRequest("HomePage",
                            9, category, searchType, orderType, page, ErrorCodes.SUCCESS);
                } else {
                    ErrorInfo error = ErrorFactory.cpsError(result.code);
                    // A failure leaves info untouched, so the same page is requested next time.
                    callback.call(new ProductLoadResult().setError(error));
                    CpsStats.reportProductRequest("HomePage",
                            9, category, searchType, orderType, page, error);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                callback.call(new ProductLoadResult().setError(error));
                CpsStats.reportProductRequest("HomePage",
                        9, category, searchType, orderType, page, error);
            }
        });
    }

    public static class CategoryInfo {
        public String key;
        //缓存数据
        public List<ProductOrActivityInfoBean> products = new ArrayList<>();
        public int page = 1;
        //上次请求时间
        public long lastRefreshTime;

        public CategoryInfo(String key) {
            this.key = key;
        }

        /**
         * A refresh clears the list first, so the new page replaces the cache instead of following
         * it.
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
                    '}';
        }

        public static void appendProducts(ProductPresenter.CategoryInfo info, List<ProductOrActivityInfoBean> products, boolean refresh) {
            info.updateProducts(products, refresh);
        }
    }
}
