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
    public PageState pageState = new PageState(null);

    public static void bindRooms(List<LiveRoomBean> list) {
        bindRoomBeans(list);
    }

    public static class PageState {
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

    public void loadLiveList(final boolean z, final DataCallback<List<LiveRoomBean>> dataCallback) {
        ModelRegistry.getProductModel().runAfterLogin(new FnRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                final PageState pageState = LivePresenter.this.getPageState();
                // A refresh starts again from the first page
                final int i = !z ? pageState.pageIndex : 1;
                ServiceGenerator.getApi().getLiveList(i, 10, 1, CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<List<LiveRoomBean>>>() {
                    @Override
                    public void onSuccess(JsonResult<List<LiveRoomBean>> jsonResult) {
                        Logger.log("LivePresenter", "getLiveList <end> %s", jsonResult);
                        int i2 = jsonResult.code;
                        if (i2 == 0) {
                            List<LiveRoomBean> data = jsonResult.getData();
                            LivePresenter.bindRooms(data);
                            PageState pageState2 = pageState;
                            // The next page follows the one just fetched, so a refresh that loaded
                            // page 1 sets the index to 2.
                            pageState2.pageIndex = i + 1;
                            dataCallback.onSuccess(data);
                            CpsStats.reportLiveListRequest(1, i, ErrorCodes.SUCCESS);
                            return;
                        }
                        onError(ErrorFactory.cpsError(i2));
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        Logger.log("LivePresenter", "getLiveList <end> %s", errorInfo);
                        dataCallback.onError(errorInfo);
                        CpsStats.reportLiveListRequest(1, i, errorInfo);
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
                List<LotteryInfoBean> lotteryInfos = liveRoomBean.getLotteryInfos();
                if (lotteryInfos != null) {
                    for (int i2 = 0; i2 < lotteryInfos.size(); i2++) {
                        lotteryInfos.get(i2).setLiveRoomBean(liveRoomBean);
                    }
                }
                List<ProductBean> productInfos = liveRoomBean.getProductInfos();
                if (productInfos != null) {
                    for (int i3 = 0; i3 < productInfos.size(); i3++) {
                        productInfos.get(i3).setLiveRoomBean(liveRoomBean);
                    }
                }
            }
        }
    }
}
