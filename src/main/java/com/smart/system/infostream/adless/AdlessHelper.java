package com.smart.system.infostream.adless;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.ComboInfoBean;
import com.smart.system.infostream.adless.bean.PayResult;
import com.smart.system.infostream.adless.bean.RequestOrderInfo;
import com.smart.system.infostream.adless.bean.ResponseOrderInfo;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.adless.view.BuyAdlessView;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.databinding.PrireRaActivityPayAdlessBinding;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.videoplayer.SmartVideoUtils;

/**
 * Entry of the "remove ads" button on ad views: the pay page (BuyAdlessView) with the ad-free plans
 * of /api/nav/2/income/combo/list.do and the plans the user holds. Applying places an order
 * (income/reward.do) and asks its state (income/order/info.do); this build has no payment service,
 * so an order stays unpaid and the user is told so.
 */
public final class AdlessHelper {
    private static final String TAG = "AdlessHelper";

    private AdlessHelper() {
    }

    public static void showDialogWhenClickBtnAdless(Context context, String from) {
        DebugLogUtil.d(TAG, "showDialogWhenClickBtnAdless from:%s", from);
        final Activity activity = SmartVideoUtils.scanForActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PrireRaActivityPayAdlessBinding binding = PrireRaActivityPayAdlessBinding.inflate(LayoutInflater.from(activity));
        final CustomViewDialog dialog = new CustomViewDialog.Builder(activity).setContentView(binding.getRoot()).setWidth(-1).create();
        final BuyAdlessView buyAdlessView = binding.buyAdlessView;
        UserInfoBean userInfo = InfoDataModel.getUserInfoModel().getUserInfoBean();
        if (userInfo != null) {
            buyAdlessView.setUserComboBeanList(userInfo.getUserComboBeans());
        }
        buyAdlessView.setOnEventListener(new BuyAdlessView.OnEventListener() {
            @Override
            public void onApply(int payType, ComboBean comboBean) {
                if (comboBean != null) {
                    order(activity, payType, comboBean);
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        InfoDataModel.getComboModel().fetchIfNeed(from, false, new ArgRunnable<ComboInfoBean>() {
            @Override
            public void call(ComboInfoBean bean) {
                if (bean != null) {
                    buyAdlessView.setComboBeanList(bean.getComboList());
                }
            }
        });
        dialog.show();
    }

    private static void order(final Activity activity, int payType, ComboBean comboBean) {
        RequestOrderInfo body = new RequestOrderInfo(comboBean.getCouponPrice(), comboBean.getId(), payType);
        ApiClient.enqueue(Service.INSTANCE.postOrderReward(body, Constants.getBaseQuery(), RequestTag.create()),
                new ApiCallback<JsonResult<ResponseOrderInfo>>() {
                    @Override
                    public void onSuccess(JsonResult<ResponseOrderInfo> result) {
                        if (result == null || !result.isSuccessful() || result.data == null) {
                            onError(null);
                            return;
                        }
                        ApiClient.enqueue(Service.INSTANCE.getPayOrder(result.data.getTid(), Constants.getBaseQuery()),
                                new ApiCallback<JsonResult<PayResult>>() {
                                    @Override
                                    public void onSuccess(JsonResult<PayResult> payResult) {
                                        boolean paid = payResult != null && payResult.isSuccessful() && payResult.data != null
                                                && payResult.data.status == PayResult.PAY_SUCCESS;
                                        Toast.makeText(activity.getApplicationContext(), paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                        Toast.makeText(activity.getApplicationContext(), "支付未完成", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        DebugLogUtil.d(TAG, "order failed %s", errorInfo);
                        Toast.makeText(activity.getApplicationContext(), "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
