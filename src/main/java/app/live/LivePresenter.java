/*
 * Loads live rooms one page at a time once login has finished, and tracks the next page in a
 * PageState held by the presenter. loadLiveList picks the page and requests it. On code 0 it links
 * each room's lotteries and products back to the room, advances the page, hands the data to the
 * caller and reports stats. Nonzero codes and transport failures share one error path that reports
 * the same page and leaves the index alone.
 */
package app.live;

import cps.stats.CpsStats;
import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;
import account.ModelRegistry;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.Logger;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.bean.LotteryInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.network.JsonResult;

import java.util.List;

/**
 * Pages through the live room list, 10 per page; the page index moves forward only on success.
 */
public class LivePresenter {
    /**
     * One PageState per presenter, shared by every load it starts.
     */
    public PageState pageState = new PageState(null);

    public static void bindRooms(List<LiveRoomBean> list) {
        bindRoomBeans(list);
    }

    public static class PageState {
        /**
         * The next page to request, starting at 1; only a successful response writes it.
         */
        public int pageIndex = 1;

        /**
         * The argument is ignored.
         */
        public PageState(String s) {
        }
    }

    public final PageState getPageState() {
        return this.pageState;
    }

    public void loadLiveList(final boolean refresh, final DataCallback<List<LiveRoomBean>> dataCallback) {
        ModelRegistry.getProductModel().runAfterLogin(new FnRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                // The state is read when the login task runs, not when loadLiveList is called.
                final PageState pageState = LivePresenter.this.getPageState();
                // A refresh starts again from the first page
                final int page = !refresh ? pageState.pageIndex : 1;
                ServiceGenerator.getApi().getLiveList(page, 10, 1, CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<List<LiveRoomBean>>>() {
                    @Override
                    public void onSuccess(JsonResult<List<LiveRoomBean>> jsonResult) {
                        Logger.log("LivePresenter", "getLiveList <end> %s", jsonResult);
                        int code = jsonResult.code;
                        if (code == 0) {
                            List<LiveRoomBean> data = jsonResult.getData();
                            // Links are set before the caller sees the data, so its beans already
                            // point to their rooms.
                            LivePresenter.bindRooms(data);
                            // The next page follows the one just fetched, so a refresh that loaded
                            // page 1 sets the index to 2.
                            pageState.pageIndex = page + 1;
                            dataCallback.onSuccess(data);
                            CpsStats.reportLiveListRequest(1, page, ErrorCodes.SUCCESS);
                            return;
                        }
                        // Nonzero codes return through onError, so pageIndex keeps its old value.
                        onError(ErrorFactory.cpsError(code));
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        Logger.log("LivePresenter", "getLiveList <end> %s", errorInfo);
                        dataCallback.onError(errorInfo);
                        // Failures are reported with the page that was requested.
                        CpsStats.reportLiveListRequest(1, page, errorInfo);
                    }
                });
            }
        });
    }

    /**
     * Gives each lottery and product a back-reference to its room; null lists are skipped.
     */
    public static void bindRoomBeans(List<LiveRoomBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LiveRoomBean liveRoomBean = list.get(i);
                // A null lottery or product list skips only that list; the room's other list is
                // still linked.
                List<LotteryInfoBean> lotteryInfos = liveRoomBean.getLotteryInfos();
                if (lotteryInfos != null) {
                    for (int j = 0; j < lotteryInfos.size(); j++) {
                        // Every lottery in a room gets that same room object.
                        lotteryInfos.get(j).setLiveRoomBean(liveRoomBean);
                    }
                }
                List<ProductBean> productInfos = liveRoomBean.getProductInfos();
                if (productInfos != null) {
                    for (int j = 0; j < productInfos.size(); j++) {
                        productInfos.get(j).setLiveRoomBean(liveRoomBean);
                    }
                }
            }
        }
    }
}
