/*
 * Runs paged product searches against the network API and tracks the next page for each query.
 * search looks up a PageCounter keyed by keyword, search type and order type, then requests that
 * page, or page 1 on refresh, with ten items per page. On a zero result code it advances the
 * counter and passes the list to the callback. Success, a non-zero code and a transport error are
 * each reported to CpsStats with the source's platform and logged.
 */
package a.a.a.a.i.search;

import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.Logger;

import android.os.SystemClock;

import app.cps.network.CpsApi;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;

import cps.stats.CpsStats;
import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;

import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformCardPresenter {
    public final PlatformCardContract source;
    /**
     * Entries are never removed, so each distinct query keeps its counter for as long as the
     * presenter lives.
     */
    public HashMap<String, PageCounter> pageCounters = new HashMap<>();

    public PlatformCardPresenter(PlatformCardContract source) {
        this.source = source;
    }

    public void search(final String keyword, final int platform, final Integer orderType, final Integer searchType,
                       boolean refresh, final DataCallback<List<ProductBean>> callback) {
        final PageCounter pageCounter = getPageCounter(keyword, searchType, orderType);

        SystemClock.elapsedRealtime();

        Logger.info("PlatformCardPresenter", "getSearchResult platform[%s], searchType[%s], orderType[%s], 重制缓存[%s]",
                UiUtil.getPlatformName(platform),
                UiUtil.searchTypeToString(searchType), UiUtil.orderTypeString(orderType), refresh);
        // A refresh requests page 1 but leaves the stored counter alone until the response
        // succeeds.
        final int requestPage = refresh ? 1 : pageCounter.page;

        CpsApi api = ServiceGenerator.getApi();
        Map<String, String> params = CpsRequestUtil.buildDefaultParams();
        api.searchProducts(keyword, platform, requestPage, 10, orderType, searchType, params)
                .enqueue(new JsonResultCallback<JsonResult<List<ProductBean>>>() {
                    @Override
                    public void onSuccess(JsonResult<List<ProductBean>> result) {
                        int code = result.code;
                        if (code == 0) {
                            // Derived from the page requested, not the stored value. A successful
                            // refresh therefore sets the counter to 2 even if it stood at 5.
                            pageCounter.page = requestPage + 1;

                            List<ProductBean> searchResult = result.getData();
                            callback.onSuccess(searchResult);

                            CpsStats.reportSearch(getSource().getPlatform(), platform, searchType,
                                    orderType, requestPage, ErrorCodes.SUCCESS);
                            Logger.info("[请求搜索][%s][%s] 成功", new Object[]{UiUtil.getPlatformName(platform), keyword});
                        } else {
                            // A non-zero code becomes an ErrorInfo, so the callback receives the
                            // same error type as for transport failures.
                            ErrorInfo error = ErrorFactory.cpsError(code);
                            callback.onError(error);

                            CpsStats.reportSearch(getSource().getPlatform(), platform, searchType,
                                    orderType, requestPage, error);
                            Logger.info("[请求搜索][%s][%s] 失败%s", new Object[]{UiUtil.getPlatformName(platform), keyword, error.code});
                        }
                    }

                    // The counter is not advanced on failure, so the next non-refresh call asks
                    // for the same page again.
                    @Override
                    public void onError(ErrorInfo error) {
                        callback.onError(error);

                        CpsStats.reportSearch(getSource().getPlatform(), platform, searchType,
                                orderType, requestPage, error);
                        Logger.info("[请求搜索][%s][%s] 失败%s", new Object[]{UiUtil.getPlatformName(platform), keyword, error.code});
                    }
                });
    }

    public final PageCounter getPageCounter(String keyword, int searchType, Integer orderType) {
        // The parts are concatenated without separators. Keyword "shoes", searchType 2 and
        // orderType null give "shoes2null". searchType is unboxed to int when called from search,
        // so it must not be null there.
        String key = keyword + String.valueOf(searchType) + orderType;
        PageCounter pageCounter = pageCounters.get(key);
        if (pageCounter == null) {
            pageCounters.put(key, pageCounter = new PageCounter(key));
        }
        return pageCounter;
    }

    private PlatformCardContract getSource() {
        return source;
    }

    public static class PageCounter {
        /**
         * Starts at 1, so the first non-refresh request for a query fetches page 1.
         */
        public int page = 1;

        public PageCounter(String key) {
        }
    }
}
