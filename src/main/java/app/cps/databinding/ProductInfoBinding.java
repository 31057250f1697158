/*
 * Wraps a product-detail screen layout and exposes its child views as typed public fields, so
 * callers use those fields instead of repeated findViewById calls. The inflate overloads build the
 * layout and always pass its root to bind. bind looks up each required child by resource ID and
 * casts it to the expected widget class. When every lookup succeeds, bind passes the views to the
 * constructor, which keeps them in final fields. If any lookup fails, bind throws a
 * NullPointerException naming the first missing view. The binding holds only references to views
 * and keeps no other state.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyBannerView;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;
import com.smart.system.uikit.round.RoundLinearLayout;

public final class ProductInfoBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, after the cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final TextView btnDownApp;

  @NonNull
  public final LinearLayout btnFav;

  @NonNull
  public final ImageView btnFavIcon;

  @NonNull
  public final TextView btnFavTxt;

  @NonNull
  public final TextView btnLingQu;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout cardCoupon;

  @NonNull
  public final LinearLayout cardDownApp;

  @NonNull
  public final LinearLayout cardProductInfo;

  @NonNull
  public final LinearLayout cardShop;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final MyImageView ivThumb1;

  @NonNull
  public final MyImageView ivThumb2;

  @NonNull
  public final MyImageView ivThumb3;

  @NonNull
  public final MyImageView ivThumb4;

  @NonNull
  public final MyImageView ivThumb5;

  @NonNull
  public final LinearLayout scoreArea;

  @NonNull
  public final TextView tvCoupon;

  /**
   * YuanTextView, not a plain TextView: bind casts to that class, so the layout must declare it or
   * a subclass under this ID.
   */
  @NonNull
  public final YuanTextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponUseTime;

  @NonNull
  public final TextView tvDownTxt;

  @NonNull
  public final TextView tvJdPlusTips;

  @NonNull
  public final TextView tvMaiJiaScore;

  @NonNull
  public final YuanTextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvShangPinScore;

  @NonNull
  public final TextView tvSharePrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWuLiuScore;

  /**
   * Cast to ZhYuanTextView in bind, a different custom class from the YuanTextView used for the
   * two price fields.
   */
  @NonNull
  public final ZhYuanTextView tvYuGuShouYiMoney;

  @NonNull
  public final RelativeLayout vgYuGuShouYi;

  /**
   * Parameters are positional and in the same order bind finds the views. Many neighbours share a
   * type, such as ivThumb1 to ivThumb5, which are all MyImageView, so swapping two arguments would
   * still compile and bind the wrong widgets.
   */
  public ProductInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull MyBannerView banner, @NonNull ImageView btnBack, @NonNull LinearLayout btnBuy,
      @NonNull LinearLayout btnCopy, @NonNull TextView btnDownApp, @NonNull LinearLayout btnFav,
      @NonNull ImageView btnFavIcon, @NonNull TextView btnFavTxt, @NonNull TextView btnLingQu,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout cardCoupon,
      @NonNull LinearLayout cardDownApp, @NonNull LinearLayout cardProductInfo,
      @NonNull LinearLayout cardShop, @NonNull CommonErrorView errorView,
      @NonNull RoundLinearLayout imageCntr, @NonNull ImageView ivShopLogo,
      @NonNull MyImageView ivThumb1, @NonNull MyImageView ivThumb2, @NonNull MyImageView ivThumb3,
      @NonNull MyImageView ivThumb4, @NonNull MyImageView ivThumb5,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout scoreArea, @NonNull TextView tvBuyTxt,
      @NonNull TextView tvCoupon, @NonNull YuanTextView tvCouponPrice,
      @NonNull TextView tvCouponUseTime, @NonNull TextView tvDownTxt,
      @NonNull TextView tvJdPlusTips, @NonNull TextView tvMaiJiaScore,
      @NonNull YuanTextView tvPrice, @NonNull TextView tvSales, @NonNull TextView tvSavePrice,
      @NonNull TextView tvShangPinScore, @NonNull TextView tvSharePrice,
      @NonNull TextView tvShopName, @NonNull TextView tvTitle, @NonNull TextView tvWuLiuScore,
      @NonNull TextView tvYgsy, @NonNull ZhYuanTextView tvYuGuShouYiMoney,
      @NonNull LinearLayout vgCoupon, @NonNull RelativeLayout vgYuGuShouYi) {
    this.root = rootView;
    this.actionBar = actionBar;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.btnCopy = btnCopy;
    this.btnDownApp = btnDownApp;
    this.btnFav = btnFav;
    this.btnFavIcon = btnFavIcon;
    this.btnFavTxt = btnFavTxt;
    this.btnLingQu = btnLingQu;
    this.btnShare = btnShare;
    this.cardCoupon = cardCoupon;
    this.cardDownApp = cardDownApp;
    this.cardProductInfo = cardProductInfo;
    this.cardShop = cardShop;
    this.errorView = errorView;
    this.ivShopLogo = ivShopLogo;
    this.ivThumb1 = ivThumb1;
    this.ivThumb2 = ivThumb2;
    this.ivThumb3 = ivThumb3;
    this.ivThumb4 = ivThumb4;
    this.ivThumb5 = ivThumb5;
    this.scoreArea = scoreArea;
    this.tvCoupon = tvCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponUseTime = tvCouponUseTime;
    this.tvDownTxt = tvDownTxt;
    this.tvJdPlusTips = tvJdPlusTips;
    this.tvMaiJiaScore = tvMaiJiaScore;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvSavePrice = tvSavePrice;
    this.tvShangPinScore = tvShangPinScore;
    this.tvSharePrice = tvSharePrice;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
    this.tvWuLiuScore = tvWuLiuScore;
    this.tvYuGuShouYiMoney = tvYuGuShouYiMoney;
    this.vgYuGuShouYi = vgYuGuShouYi;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build LayoutParams, so the layout
   * root's layout_* attributes are not applied.
   */
  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that view because it casts it to RelativeLayout. The parent is used only
    // to create LayoutParams.
    View root = inflater.inflate(R.layout.smart_cps_activity_product_info, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true; otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already added to parent before this lookup runs, so
    // a failure in bind leaves it attached.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that contains every ID checked below, each
   * with the expected class. A missing ID gives a named NullPointerException, and a wrong class
   * gives a ClassCastException at the cast.
   */
  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Labeled block: each break jumps straight to the throw after the block, so only the return at
    // the end of the block can skip the exception.
    missingId: {
      // missingId is set before each lookup, so at a break it always holds the name of the view
      // that was just not found. When several views are missing, only the first one in this order
      // is reported.
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "banner";
      // findViewById searches rootView and all its descendants. If the view found has another
      // class, the cast fails with ClassCastException before the null check is reached.
      MyBannerView banner = (MyBannerView) rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      // The resource ID is btn_back, but the reported name is the camel-case field name. If it is
      // missing, the message reads "Missing required view with ID: btnBack".
      missingId = "btnBack";
      ImageView btnBack = (ImageView) rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnBuy";
      LinearLayout btnBuy = (LinearLayout) rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        break missingId;
      }

      missingId = "btnCopy";
      LinearLayout btnCopy = (LinearLayout) rootView.findViewById(R.id.btnCopy);
      if (btnCopy == null) {
        break missingId;
      }

      missingId = "btnDownApp";
      TextView btnDownApp = (TextView) rootView.findViewById(R.id.btnDownApp);
      if (btnDownApp == null) {
        break missingId;
      }

      missingId = "btnFav";
      LinearLayout btnFav = (LinearLayout) rootView.findViewById(R.id.btnFav);
      if (btnFav == null) {
        break missingId;
      }

      missingId = "btnFavIcon";
      ImageView btnFavIcon = (ImageView) rootView.findViewById(R.id.btnFavIcon);
      if (btnFavIcon == null) {
        break missingId;
      }

      missingId = "btnFavTxt";
      TextView btnFavTxt = (TextView) rootView.findViewById(R.id.btnFavTxt);
      if (btnFavTxt == null) {
        break missingId;
      }

      missingId = "btnLingQu";
      TextView btnLingQu = (TextView) rootView.findViewById(R.id.btnLingQu);
      if (btnLingQu == null) {
        break missingId;
      }

      missingId = "btnShare";
      LinearLayout btnShare = (LinearLayout) rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "cardCoupon";
      LinearLayout cardCoupon = (LinearLayout) rootView.findViewById(R.id.cardCoupon);
      if (cardCoupon == null) {
        break missingId;
      }

      missingId = "cardDownApp";
      LinearLayout cardDownApp = (LinearLayout) rootView.findViewById(R.id.cardDownApp);
      if (cardDownApp == null) {
        break missingId;
      }

      missingId = "cardProductInfo";
      LinearLayout cardProductInfo = (LinearLayout) rootView.findViewById(R.id.cardProductInfo);
      if (cardProductInfo == null) {
        break missingId;
      }

      missingId = "cardShop";
      LinearLayout cardShop = (LinearLayout) rootView.findViewById(R.id.cardShop);
      if (cardShop == null) {
        break missingId;
      }

      missingId = "errorView";
      CommonErrorView errorView = (CommonErrorView) rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      // Checked like every other lookup: a layout without this RoundLinearLayout makes bind fail
      // with the name imageCntr.
      missingId = "imageCntr";
      RoundLinearLayout imageCntr = (RoundLinearLayout) rootView.findViewById(R.id.imageCntr);
      if (imageCntr == null) {
        break missingId;
      }

      missingId = "ivShopLogo";
      ImageView ivShopLogo = (ImageView) rootView.findViewById(R.id.ivShopLogo);
      if (ivShopLogo == null) {
        break missingId;
      }

      // All five thumbnails are required. For example, a layout with only three would pass
      // ivThumb1 to ivThumb3 and then fail, reporting ivThumb4.
      missingId = "ivThumb1";
      MyImageView ivThumb1 = (MyImageView) rootView.findViewById(R.id.ivThumb1);
      if (ivThumb1 == null) {
        break missingId;
      }

      missingId = "ivThumb2";
      MyImageView ivThumb2 = (MyImageView) rootView.findViewById(R.id.ivThumb2);
      if (ivThumb2 == null) {
        break missingId;
      }

      missingId = "ivThumb3";
      MyImageView ivThumb3 = (MyImageView) rootView.findViewById(R.id.ivThumb3);
      if (ivThumb3 == null) {
        break missingId;
      }

      missingId = "ivThumb4";
      MyImageView ivThumb4 = (MyImageView) rootView.findViewById(R.id.ivThumb4);
      if (ivThumb4 == null) {
        break missingId;
      }

      missingId = "ivThumb5";
      MyImageView ivThumb5 = (MyImageView) rootView.findViewById(R.id.ivThumb5);
      if (ivThumb5 == null) {
        break missingId;
      }

      // llBottom, tvBuyTxt, tvYgsy and vgCoupon are checked too, so each of them must be present
      // for bind to return.
      missingId = "llBottom";
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "scoreArea";
      LinearLayout scoreArea = (LinearLayout) rootView.findViewById(R.id.scoreArea);
      if (scoreArea == null) {
        break missingId;
      }

      missingId = "tvBuyTxt";
      TextView tvBuyTxt = (TextView) rootView.findViewById(R.id.tvBuyTxt);
      if (tvBuyTxt == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = (TextView) rootView.findViewById(R.id.tvCoupon);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      YuanTextView tvCouponPrice = (YuanTextView) rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        break missingId;
      }

      missingId = "tvCouponUseTime";
      TextView tvCouponUseTime = (TextView) rootView.findViewById(R.id.tvCouponUseTime);
      if (tvCouponUseTime == null) {
        break missingId;
      }

      missingId = "tvDownTxt";
      TextView tvDownTxt = (TextView) rootView.findViewById(R.id.tvDownTxt);
      if (tvDownTxt == null) {
        break missingId;
      }

      missingId = "tvJdPlusTips";
      TextView tvJdPlusTips = (TextView) rootView.findViewById(R.id.tvJdPlusTips);
      if (tvJdPlusTips == null) {
        break missingId;
      }

      missingId = "tvMaiJiaScore";
      TextView tvMaiJiaScore = (TextView) rootView.findViewById(R.id.tvMaiJiaScore);
      if (tvMaiJiaScore == null) {
        break missingId;
      }

      missingId = "tvPrice";
      YuanTextView tvPrice = (YuanTextView) rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSales";
      TextView tvSales = (TextView) rootView.findViewById(R.id.tvSales);
      if (tvSales == null) {
        break missingId;
      }

      missingId = "tvSavePrice";
      TextView tvSavePrice = (TextView) rootView.findViewById(R.id.tvSavePrice);
      if (tvSavePrice == null) {
        break missingId;
      }

      missingId = "tvShangPinScore";
      TextView tvShangPinScore = (TextView) rootView.findViewById(R.id.tvShangPinScore);
      if (tvShangPinScore == null) {
        break missingId;
      }

      missingId = "tvSharePrice";
      TextView tvSharePrice = (TextView) rootView.findViewById(R.id.tvSharePrice);
      if (tvSharePrice == null) {
        break missingId;
      }

      missingId = "tvShopName";
      TextView tvShopName = (TextView) rootView.findViewById(R.id.tvShopName);
      if (tvShopName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvWuLiuScore";
      TextView tvWuLiuScore = (TextView) rootView.findViewById(R.id.tvWuLiuScore);
      if (tvWuLiuScore == null) {
        break missingId;
      }

      missingId = "tvYgsy";
      TextView tvYgsy = (TextView) rootView.findViewById(R.id.tvYgsy);
      if (tvYgsy == null) {
        break missingId;
      }

      missingId = "tvYuGuShouYiMoney";
      ZhYuanTextView tvYuGuShouYiMoney = (ZhYuanTextView) rootView.findViewById(R.id.tvYuGuShouYiMoney);
      if (tvYuGuShouYiMoney == null) {
        break missingId;
      }

      missingId = "vgCoupon";
      LinearLayout vgCoupon = (LinearLayout) rootView.findViewById(R.id.vgCoupon);
      if (vgCoupon == null) {
        break missingId;
      }

      missingId = "vgYuGuShouYi";
      RelativeLayout vgYuGuShouYi = (RelativeLayout) rootView.findViewById(R.id.vgYuGuShouYi);
      if (vgYuGuShouYi == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast of rootView happens only here, so
      // a root of the wrong class fails after all children were found.
      return new ProductInfoBinding((RelativeLayout) rootView, actionBar, banner, btnBack, btnBuy,
          btnCopy, btnDownApp, btnFav, btnFavIcon, btnFavTxt, btnLingQu, btnShare, cardCoupon,
          cardDownApp, cardProductInfo, cardShop, errorView, imageCntr, ivShopLogo, ivThumb1,
          ivThumb2, ivThumb3, ivThumb4, ivThumb5, llBottom, scoreArea, tvBuyTxt, tvCoupon,
          tvCouponPrice, tvCouponUseTime, tvDownTxt, tvJdPlusTips, tvMaiJiaScore, tvPrice, tvSales,
          tvSavePrice, tvShangPinScore, tvSharePrice, tvShopName, tvTitle, tvWuLiuScore, tvYgsy,
          tvYuGuShouYiMoney, vgCoupon, vgYuGuShouYi);
    }
    // Only the breaks above reach this line. The prefix is joined to the recorded name, for
    // example "Missing required view with ID: tvPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
