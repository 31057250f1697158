/*
 * Shows a full-screen interstitial for one activity item: its cover image loaded with Glide, a
 * close button, and an image click that opens the matching target screen and reports the click.
 * Callers go through start, which parks the optional callback in the ObjectHolder under a
 * generated key and sends that key with the item in the Intent. IntentParams reads them back in
 * onCreate, and a data URI carrying actId and platform replaces the item with a custom activity.
 * The callback hears onActClick on an image click and onActClose whenever the activity is
 * destroyed.
 */
package com.smart.system.cps.ui.interstitial;

import app.cps.databinding.InterstitialActivityBinding;
import cps.stats.CpsStats;
import app.lifecycle.WxLoginHelper;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.activity.BaseActivity;
import com.smart.system.cps.ui.activity.CustomActActivity;
import com.smart.system.cps.ui.activity.PlatformActivity;
import com.smart.system.cps.ui.activity.PlatformBrowserActivity;
import com.smart.system.cps.ui.activity.ProductDetailActivity;
import com.smart.system.cps.ui.activity.TransitionActActivity;

/**
 * 插屏活动页
 */
public class InterstitialActActivity extends BaseActivity implements View.OnClickListener {

  public InterstitialActivityBinding binding;
  public IntentParams params;

  public static void start(
      Context context,
      ActivityInfoBean activityInfo,
      String fromPage,
      @Nullable ActivityCallback callback) {

    // The callback object cannot travel in the Intent, so it is stored in the ObjectHolder under a
    // key built from a generated view id followed by the current milliseconds, and only that key
    // string is put in the extras.
    String callbackKey = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
    ObjectHolder.getInstance()
        .put(callbackKey, callback);
    Intent intent = new Intent()
        .setClass(context, InterstitialActActivity.class)
        .putExtra("from", fromPage)
        .putExtra("activityInfo", activityInfo)
        .putExtra("callback", callbackKey);
    // Starting an activity from a context that is not an Activity, such as an application context,
    // requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    // An image click opens the target and notifies the callback before finish, so the callback
    // sees onActClick first and then onActClose from onDestroy; the close button yields only
    // onActClose.
    if (v == binding.imageView) {
      handleItemClick(params.activityInfo);
      if (params.callback != null) {
        params.callback.onActClick();
      }
      finish();
    } else if (v == binding.btnClose) {
      finish();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = InterstitialActivityBinding.inflate(getLayoutInflater());
    // params must be set before initView, which reads params.activityInfo and finishes at once
    // when it is null.
    params = IntentParams.fromIntent(getIntent());
    setContentView(binding.getRoot());
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (params.callback != null) {
      params.callback.onActClose();
    }
  }

  @Override
  public boolean isConsoleEnabled() {
    return false;
  }

  public final void initView() {
    ActivityInfoBean newItem = params.activityInfo;
    if (newItem == null) {
      finish();
      return;
    }

    Logger.logf(logTag, "initView %s", newItem);
    Glide.with(getActivity())
        .load(newItem.getCover())
        .into(binding.imageView);

    binding.imageView.setOnClickListener(this);
    binding.btnClose.setOnClickListener(this);
  }

  /**
   * Dispatches on the item type. Types 1 and 4 open the transition page and the product detail,
   * both only after WxLoginHelper.ensureLogin calls back with 1. Type 3 opens the H5 URL, 2 the
   * custom activity page and 5 the platform page. Any other type shows a toast asking the user to
   * upgrade. The click is reported for every type, including unknown ones, and before any login
   * callback arrives.
   */
  public final void handleItemClick(ActivityInfoBean newItem) {
    Logger.logf(logTag, "handleItemClick %s", newItem);
    if (newItem.getType() == 1) {
      // 转场活动
      WxLoginHelper.ensureLogin(getActivity(), "clickTransitionAct", new FnRunnable<Integer>() {
        @Override
        public void call(Integer ret) {
          if (ret == 1) {
            TransitionActActivity.start(
                getActivity(),
                newItem,
                "InterActPage");
          }
        }
      });
    } else if (newItem.getType() == 3) {
      //H5
      PlatformBrowserActivity.start(getActivity(), newItem.getH5Url(),
          newItem.getTitle(), newItem.getPlatform());
    } else if (newItem.getType() == 4) {
      //商品活动
      WxLoginHelper.ensureLogin(
          getActivity(), "clickProductAct",
          new FnRunnable<Integer>() {
            @Override
            public void call(Integer ret) {
              if (ret == 1) {
                ProductDetailActivity.start(
                    getActivity(),
                    UiUtil.newProductBean(
                        newItem.getProductId(),
                        newItem.getPlatform(),
                        newItem.getProductExt()),
                    newItem.getActivityId(), "InterActPage",
                    1);
              }
            }
          });
    } else if (newItem.getType() == 2) {
      //自定义活动
      CustomActActivity.start(getActivity(), newItem, "InterActPage");
    } else if (newItem.getType() == 5) {
      PlatformActivity.start(getActivity(), "InterActPage", newItem.getPlatform());
    } else {
      ToastUtil.show("当前版本较低，请去应用商店升级到APP最新版本", 1);
    }
    CpsStats.reportActivityClick(newItem);
  }

  public interface ActivityCallback {

    void onActClick();

    void onActClose();
  }

  public static class IntentParams {

    public ActivityInfoBean activityInfo;

    @Nullable
    public ActivityCallback callback;

    /**
     * Builds the parameters from the extras, then lets a data URI override the item. For example,
     * a URI with actId=12 and platform=3 yields a custom activity from those ids plus its title
     * and imgUrl. A URI lacking either id, or with one that is not numeric, keeps the serialized
     * extra.
     */
    public static IntentParams fromIntent(Intent intent) {
      IntentParams params = new IntentParams();
      params.activityInfo = (ActivityInfoBean) intent.getSerializableExtra("activityInfo");
      String from = intent.getStringExtra("from");
      params.callback = (ActivityCallback) ObjectHolder.getInstance()
          .fetch(intent.getStringExtra("callback"), true);

      Uri uri = intent.getData();
      if (uri != null) {
        String fromPage = uri.getQueryParameter("from");
        if (TextUtils.isEmpty(fromPage)) {
          fromPage = from;
        }

        Integer actId = ListUtil.parseInt(uri.getQueryParameter("actId"), null);
        Integer platform = ListUtil.parseInt(uri.getQueryParameter("platform"), null);
        String imgUrl = ListUtil.normalize(uri.getQueryParameter("imgUrl"));
        String title = ListUtil.normalize(uri.getQueryParameter("title"));

        if (actId != null && platform != null) {
          //自定义活动
          params.activityInfo = ActivityInfoBean.newCustomActivity(actId, platform, title, imgUrl);
        }
      }

      return params;
    }
  }
}
