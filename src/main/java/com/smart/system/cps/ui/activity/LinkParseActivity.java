package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.network.BodyLinkParse;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;

import app.activity.dialog.ProductDialogs;
import app.bean.LinkParseBean;
import app.cps.databinding.LinkParseActivityBinding;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.ToastUtil;
import cps.stats.ErrorInfo;

/**
 * "Convert a link": the user pastes a product link or share text; the server names the product,
 * which is shown with its prices. Tapping it opens the product dialog (buy, share, details).
 */
public class LinkParseActivity extends BaseActivity implements View.OnClickListener {
    public LinkParseActivityBinding binding;
    public String from;
    @Nullable
    public LinkParseBean result;

    public static void start(Activity activity, String from) {
        launch(activity, new Intent(activity, LinkParseActivity.class).putExtra("from", from));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LinkParseActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from");
        binding.btnBack.setOnClickListener(this);
        binding.positiveTextView.setOnClickListener(this);
        binding.negativeTextView.setOnClickListener(this);
        binding.groupProduct.setOnClickListener(this);
        // Opens with the rules shown and no result.
        showState(null);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.negativeTextView) {
            binding.evLinkParse.setText("");
            showState(null);
        } else if (v == binding.positiveTextView) {
            // getText can be null. Trimming makes text of only spaces count as empty.
            parse(binding.evLinkParse.getText() == null ? "" : binding.evLinkParse.getText().toString().trim());
        } else if (v == binding.groupProduct && result != null) {
            ProductDialogs.createProductDialog(this, result);
        }
    }

    private void parse(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请粘贴商品链接", 0);
            return;
        }
        // Disabled so only one parse runs at a time; both callbacks enable it again.
        binding.positiveTextView.setEnabled(false);
        ServiceGenerator.getApi().parseLink(new BodyLinkParse(text), CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<LinkParseBean>>() {
                    @Override
                    public void onSuccess(JsonResult<LinkParseBean> r) {
                        if (!ListUtil.isAvailable(LinkParseActivity.this)) {
                            return;
                        }
                        binding.positiveTextView.setEnabled(true);
                        LinkParseBean bean = r.getData();
                        // The result counts only when the code is 0 and both the product and the
                        // link are present; anything else clears it.
                        showState(r.code == 0 && bean != null && bean.getProduct() != null && bean.getLink() != null ? bean : null);
                        // showState(null) hid the result group. It is shown again here to hold the
                        // failure text, next to the rules.
                        if (result == null) {
                            binding.resultGroup.setVisibility(View.VISIBLE);
                            binding.tvParseFail.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (!ListUtil.isAvailable(LinkParseActivity.this)) {
                            return;
                        }
                        binding.positiveTextView.setEnabled(true);
                        // A network failure keeps whatever was shown before and only shows a
                        // toast.
                        ToastUtil.show("请检查网络设置", 1);
                    }
                });
    }

    /** Shows the product found, or (null) the rules with no result. */
    private void showState(@Nullable LinkParseBean bean) {
        // Set first, so the product-row click always matches what is on screen.
        result = bean;
        binding.tvParseFail.setVisibility(View.GONE);
        if (bean == null) {
            binding.ruleGroup.setVisibility(View.VISIBLE);
            binding.resultGroup.setVisibility(View.GONE);
            binding.tvParseSuccess.setVisibility(View.GONE);
            binding.groupProduct.setVisibility(View.GONE);
            return;
        }
        ProductBean p = bean.getProduct();
        binding.ruleGroup.setVisibility(View.GONE);
        binding.resultGroup.setVisibility(View.VISIBLE);
        binding.tvParseSuccess.setVisibility(View.VISIBLE);
        binding.groupProduct.setVisibility(View.VISIBLE);
        Glide.with(this).load(p.getCover()).into(binding.ivThumb);
        binding.tvTitle.setText(UiUtil.newTitleSpannable(p.getTitle(), UiUtil.getPlatformDrawable(this, p.getPlatform(), p.getSource())));
        binding.tvSales.setText(p.getSalesStr());
        binding.tvCouponPrice.setText(UiUtil.toYuanFormat(UiUtil.getRealPrice(p)));
        binding.tvPrice.setText(UiUtil.toYuanFormat(p.getPrice()));
        // The list price is shown only under a lower real price. Example: price 100 and real price
        // 80 show both; equal prices show only the real one.
        binding.tvPrice.setVisibility(UiUtil.getRealPrice(p) < p.getPrice() ? View.VISIBLE : View.GONE);
        // With no coupon (amount 0 or less), the text is emptied and hidden.
        binding.tvCoupon.setText(p.getCouponAmount() > 0 ? UiUtil.toYuanFormat(p.getCouponAmount()) + "元券" : "");
        binding.tvCoupon.setVisibility(p.getCouponAmount() > 0 ? View.VISIBLE : View.GONE);
        binding.tvBackPrice.setText(UiUtil.toYuanFormat(p.getBackFee()));
        binding.tvBackPrice.setVisibility(p.getBackFee() > 0 ? View.VISIBLE : View.GONE);
    }
}
