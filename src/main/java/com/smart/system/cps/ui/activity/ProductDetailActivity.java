package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductDetailBean;
import com.smart.system.cps.bean.ProductLinkBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.widget.MyImageView;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import account.ModelRegistry;
import app.cps.databinding.ProductInfoBinding;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.DataCallback;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.ToastUtil;
import app.database.DbProductFavoriteUtils;
import app.lifecycle.LinkTransform;
import app.lifecycle.LoginState;
import cps.stats.CpsStats;
import cps.stats.ErrorInfo;

/**
 * Product detail page. It shows the product it was started with at once, then the full details
 * from the server (images, shop and scores). Buy and "get coupon" open the product's promotion link
 * in the platform app or a web page; share shares it; copy copies its command; the heart keeps the
 * product in the favourites of the signed-in user. source (1 activity, 2 list, 5 clipboard...) and
 * the activity id travel with the link request as its path.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    public ProductInfoBinding binding;
    public ProductBean product;
    @Nullable
    public ProductDetailBean detail;
    @Nullable
    public Integer actId;
    public String from;
    public int source;
    public boolean favorite;

    /**
     * actId goes into the Intent only when non-null, so onCreate can tell a missing id from an id
     * of 0 with hasExtra.
     */
    public static void start(Activity activity, ProductBean product, @Nullable Integer actId, String from, int source) {
        Intent intent = new Intent(activity, ProductDetailActivity.class)
                .putExtra("product", product)
                .putExtra("from", from)
                .putExtra("source", source);
        if (actId != null) {
            intent.putExtra("actId", actId.intValue());
        }
        launch(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        product = (ProductBean) intent.getSerializableExtra("product");
        // With no product there is nothing to show or to request, so the page finishes.
        if (product == null) {
            finish();
            return;
        }
        // hasExtra separates "no activity" (null) from an activity id of 0. actIdText then turns
        // null into a null text for stats and links.
        actId = intent.hasExtra("actId") ? Integer.valueOf(intent.getIntExtra("actId", 0)) : null;
        from = intent.getStringExtra("from");
        source = intent.getIntExtra("source", 0);

        for (View v : new View[]{binding.btnBack, binding.btnBuy, binding.btnShare, binding.btnCopy, binding.btnFav, binding.btnLingQu}) {
            v.setOnClickListener(this);
        }
        binding.cardDownApp.setVisibility(View.GONE);
        // If the passed product already has a title, it is shown at once. Otherwise loadDetail
        // shows loading until the details arrive.
        if (!TextUtils.isEmpty(product.getTitle())) {
            bindProduct();
        }
        loadDetail();
        loadFavorite();
    }

    private void loadDetail() {
        // Loading and error states appear only when nothing is on screen yet. If the passed
        // product already fills the page, a failed detail load leaves it as it is, silently.
        if (TextUtils.isEmpty(product.getTitle())) {
            binding.errorView.showLoading();
        }
        ServiceGenerator.getApi().getProductDetail(product.getProductId(), product.getPlatform(), product.getExt(), CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<ProductDetailBean>>() {
                    @Override
                    public void onSuccess(JsonResult<ProductDetailBean> result) {
                        if (!ListUtil.isAvailable(ProductDetailActivity.this)) {
                            return;
                        }
                        // A non-zero code or missing data is handled as a failure, on the same
                        // path as a network error.
                        if (result.code == 0 && result.getData() != null) {
                            detail = result.getData();
                            binding.errorView.hide();
                            bindDetail(detail);
                            // The exposure is reported only after details load, since the report
                            // needs them.
                            CpsStats.reportProductDetailExposure(detail, product.getPlatform(), from, actIdText());
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        if (!ListUtil.isAvailable(ProductDetailActivity.this)) {
                            return;
                        }
                        if (TextUtils.isEmpty(product.getTitle())) {
                            binding.errorView.showLoadFailed(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadDetail();
                                }
                            });
                        }
                    }
                });
    }

    @Nullable
    private String actIdText() {
        return actId == null ? null : String.valueOf(actId);
    }

    private void bindProduct() {
        binding.tvTitle.setText(UiUtil.newTitleSpannable(product.getTitle(), UiUtil.getPlatformDrawable(this, product.getPlatform(), product.getSource())));
        bindPrices(product.getPrice(), product.getCouponPrice(), product.getCouponAmount(), product.getBackFee(), product.getSalesStr(), product.getCouponStartEndTime(), product.getShopName());
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(product.getCover())) {
            images.add(product.getCover());
        }
        bindImages(images);
    }

    private void bindDetail(ProductDetailBean d) {
        binding.tvTitle.setText(UiUtil.newTitleSpannable(d.getTitle(), UiUtil.getPlatformDrawable(this, d.getPlatform(), d.getSource())));
        bindPrices(d.getPrice(), d.getCouponPrice(), d.getCouponAmount(), d.getBackFee(), d.getSalesStr(), d.getCouponStartEndTime(), d.getShopName());
        if (!TextUtils.isEmpty(d.getShopLogo())) {
            Glide.with(this).load(d.getShopLogo()).into(binding.ivShopLogo);
        }
        ProductDetailBean.ShopScore score = d.getShopScore();
        if (score != null) {
            binding.scoreArea.setVisibility(View.VISIBLE);
            binding.tvShangPinScore.setText(score.getProductScore());
            binding.tvMaiJiaScore.setText(score.getServiceScore());
            binding.tvWuLiuScore.setText(score.getLogisticsScore());
        } else {
            binding.scoreArea.setVisibility(View.GONE);
        }
        // Each line is empty when its amount is 0 or less.
        binding.tvSharePrice.setText(d.getSharePrice() > 0 ? "分享赚" + UiUtil.toYuanFormat(d.getSharePrice()) + "元" : "");
        binding.tvSavePrice.setText(d.getSavePrice() > 0 ? "自购省" + UiUtil.toYuanFormat(d.getSavePrice()) + "元" : "");
        // Images are replaced only when the details carry some. Otherwise the cover from the
        // passed product stays in the banner.
        if (!ListUtil.isEmpty(d.getImageUrls())) {
            bindImages(d.getImageUrls());
        }
    }

    private void bindPrices(int price, int couponPrice, int couponAmount, int backFee, String sales, String couponTime, String shopName) {
        // The shown price is the coupon price when there is one, else the plain price. For
        // example, price 1990 with couponPrice 1590 shows 1590 and also shows 1990. With
        // couponPrice 0, only 1990 is shown and the plain price view is hidden.
        int real = couponPrice > 0 ? couponPrice : price;
        binding.tvCouponPrice.setText(UiUtil.toYuanFormat(real));
        binding.tvPrice.setText(UiUtil.toYuanFormat(price));
        binding.tvPrice.setVisibility(real < price ? View.VISIBLE : View.GONE);
        binding.tvSales.setText(sales);
        binding.tvShopName.setText(shopName);
        binding.cardShop.setVisibility(TextUtils.isEmpty(shopName) ? View.GONE : View.VISIBLE);
        if (couponAmount > 0) {
            binding.cardCoupon.setVisibility(View.VISIBLE);
            binding.tvCoupon.setText(UiUtil.toYuanFormat(couponAmount) + "元券");
            binding.tvCouponUseTime.setText(couponTime);
        } else {
            binding.cardCoupon.setVisibility(View.GONE);
        }
        // Estimated earnings are hidden in light SDK mode and whenever backFee is 0 or less.
        if (!SmartCPS.isLightSDK() && backFee > 0) {
            binding.vgYuGuShouYi.setVisibility(View.VISIBLE);
            binding.tvYuGuShouYiMoney.setText(UiUtil.toYuanFormat(backFee));
        } else {
            binding.vgYuGuShouYi.setVisibility(View.GONE);
        }
    }

    /** The first image fills the banner; the next five go to the thumbnails below. */
    private void bindImages(final List<String> images) {
        binding.banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                Glide.with(holder.itemView).load(url).into(holder.imageView);
            }
        });
        MyImageView[] thumbs = {binding.ivThumb1, binding.ivThumb2, binding.ivThumb3, binding.ivThumb4, binding.ivThumb5};
        for (int i = 0; i < thumbs.length; i++) {
            // The thumbnails take images 1 to 5, because index 0 is the first banner image. A null
            // from ListUtil.get hides the slot. With 3 images, thumbnails 1 and 2 show and 3 to 5
            // are hidden.
            String url = ListUtil.get(images, i + 1);
            if (url == null) {
                thumbs[i].setVisibility(View.GONE);
            } else {
                thumbs[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(url).into(thumbs[i]);
            }
        }
    }

    private void loadFavorite() {
        // Favourites are keyed by the product's unique id together with this value from the
        // product model, read once before the background work.
        final String userId = ModelRegistry.getProductModel().getInstance();
        // The database is read off the main thread. A null result counts as not favourite.
        ListUtil.runAsync(product, p -> DbProductFavoriteUtils.isFavorite(p.getUniqueId(), userId), new FnRunnable<Boolean>() {
            @Override
            public void call(Boolean fav) {
                favorite = Boolean.TRUE.equals(fav);
                showFavorite();
            }
        });
    }

    private void showFavorite() {
        binding.btnFavTxt.setText(favorite ? "已收藏" : "收藏");
        binding.btnFavIcon.setSelected(favorite);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.btnBuy || v == binding.btnLingQu) {
            // Buy and get coupon take the same path. Only the button name sent to stats differs.
            requestLink(v == binding.btnBuy ? "buy" : "coupon", false);
        } else if (v == binding.btnShare) {
            requestLink("share", true);
        } else if (v == binding.btnCopy) {
            requestLink("copy", true);
        } else if (v == binding.btnFav) {
            // The new state is flipped from the state shown now. The label and icon change only
            // after the database write returns.
            final boolean newStatus = !favorite;
            final String userId = ModelRegistry.getProductModel().getInstance();
            ListUtil.runAsync(product, p -> {
                DbProductFavoriteUtils.updateFavStatus(p, newStatus, userId);
                return Boolean.valueOf(newStatus);
            }, new FnRunnable<Boolean>() {
                @Override
                public void call(Boolean fav) {
                    favorite = Boolean.TRUE.equals(fav);
                    showFavorite();
                    ToastUtil.show(favorite ? "收藏成功" : "已取消收藏", 0);
                }
            });
        }
    }

    private void requestLink(final String button, final boolean shareOrCopy) {
        // Click stats need the details. Before they arrive, clicks go unreported, but the link is
        // still requested with a null detail.
        if (detail != null) {
            CpsStats.reportProductDetailClick(detail, button, product.getPlatform(), from, actIdText());
        }
        LinkTransform.requestProductLink(product, detail, source, actIdText(), new DataCallback<ProductLinkBean>() {
            @Override
            public void onSuccess(ProductLinkBean link) {
                if (!ListUtil.isAvailable(ProductDetailActivity.this)) {
                    return;
                }
                // "copy" is checked before shareOrCopy because copy also passes true.
                if ("copy".equals(button)) {
                    // The command is preferred, with the short URL as fallback. Nothing is copied
                    // when the fallback is null.
                    String text = !TextUtils.isEmpty(link.getCommand()) ? link.getCommand() : link.getShortUrl();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null && text != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("cps", text));
                        ToastUtil.show("已复制", 0);
                    }
                } else if (shareOrCopy) {
                    UiUtil.shareText(ProductDetailActivity.this, UiUtil.newShareText(product, link));
                } else {
                    UiUtil.startAppOrWebView(ProductDetailActivity.this, product.getPlatform(), link, new FnRunnable<LoginState>() {
                        @Override
                        public void call(LoginState state) {
                            if (detail != null) {
                                // A login state code of 1 is reported as opening the app. Any
                                // other code is reported as the web view.
                                CpsStats.reportProductDetailClickAfter(detail, button, product.getPlatform(), from, actIdText(),
                                        state.getCode() == 1 ? "Link_OpenApp" : "OpenWebView", null, null, null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                ToastUtil.show("链接获取失败", 1);
                // A failed link request is always toasted. The LinkError stat is sent only when
                // details are present.
                if (detail != null) {
                    CpsStats.reportProductDetailClickAfter(detail, button, product.getPlatform(), from, actIdText(), "LinkError", null, error, null);
                }
            }
        });
    }
}
