/*
 * Turns the link parse screen layout into a typed holder of its views. Both inflate methods end in
 * bind, and callers with a root that is already inflated can call bind directly. bind looks up
 * twenty views by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it casts the root to LinearLayout and passes every
 * view to the constructor. The constructor keeps the root and sixteen of those views as public
 * final fields, so the references never change after construction.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.FlowLayout;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;

/**
 * Holds the views of the link parse screen; every field is non-null once bind succeeds.
 */
public final class LinkParseActivityBinding implements ViewBinding {
  /**
   * This is the very object bind received, only cast, and getRoot hands it back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is the only view held as an EditText; bind throws ClassCastException if the view under
   * this ID is of another type.
   */
  @NonNull
  public final EditText evLinkParse;

  @NonNull
  public final LinearLayout groupProduct;

  /**
   * This is typed as MyImageView, so the view under ivThumb in the layout must be that class or a
   * subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final MyImageView ivThumb;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  @NonNull
  public final LinearLayout resultGroup;

  @NonNull
  public final LinearLayout ruleGroup;

  /**
   * tvBackPrice and tvPrice share the ZhYuanTextView type while tvCouponPrice is a YuanTextView;
   * changing any of these widget classes in the layout alone makes bind throw.
   */
  @NonNull
  public final ZhYuanTextView tvBackPrice;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final YuanTextView tvCouponPrice;

  @NonNull
  public final TextView tvParseFail;

  @NonNull
  public final TextView tvParseSuccess;

  @NonNull
  public final ZhYuanTextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  /**
   * actionBar, actionBarTitle, cardProductInfo and llCoupon are required by bind but not stored as
   * fields.
   */
  public LinkParseActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull CardView cardProductInfo, @NonNull EditText evLinkParse,
      @NonNull LinearLayout groupProduct, @NonNull MyImageView ivThumb,
      @NonNull FlowLayout llCoupon, @NonNull TextView negativeTextView,
      @NonNull TextView positiveTextView, @NonNull LinearLayout resultGroup,
      @NonNull LinearLayout ruleGroup, @NonNull ZhYuanTextView tvBackPrice,
      @NonNull TextView tvCoupon, @NonNull YuanTextView tvCouponPrice,
      @NonNull TextView tvParseFail, @NonNull TextView tvParseSuccess,
      @NonNull ZhYuanTextView tvPrice, @NonNull TextView tvSales, @NonNull TextView tvTitle) {
    // No null checks run here because @NonNull is not enforced at runtime; only bind guarantees
    // that each argument was found, so a direct caller passing null ends up with a null field.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.evLinkParse = evLinkParse;
    this.groupProduct = groupProduct;
    this.ivThumb = ivThumb;
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
    this.resultGroup = resultGroup;
    this.ruleGroup = ruleGroup;
    this.tvBackPrice = tvBackPrice;
    this.tvCoupon = tvCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvParseFail = tvParseFail;
    this.tvParseSuccess = tvParseSuccess;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  /**
   * This returns LinearLayout rather than View, a covariant override of the ViewBinding method, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This suits a caller that attaches the root itself, since the root is created with no parent
   * layout params and is not added to anything.
   */
  @NonNull
  public static LinkParseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The false flag matters: true together with the null parent would reach parent.addView and
    // throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkParseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout params; attaching is handled below.
    View root = inflater.inflate(R.layout.smart_cps_activity_link_parse, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the root has already been added
    // to parent before the exception escapes.
    return bind(root);
  }

  @NonNull
  public static LinkParseActivityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    // Every lookup must succeed; the first missing ID ends the block and is named in the
    // exception.
    missingId: {
      // Lookups follow the constructor's parameter order, so with several views absent only the
      // earliest is named; for example, a layout lacking both btnBack and tvTitle reports
      // "btnBack".
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        missingId = "actionBar";
        break missingId;
      }
      TextView actionBarTitle = rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        missingId = "actionBarTitle";
        break missingId;
      }
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingId;
      }
      // This lookup only proves that cardProductInfo exists; the constructor receives it but
      // stores no field for it.
      CardView cardProductInfo = rootView.findViewById(R.id.cardProductInfo);
      if (cardProductInfo == null) {
        missingId = "cardProductInfo";
        break missingId;
      }
      EditText evLinkParse = rootView.findViewById(R.id.evLinkParse);
      if (evLinkParse == null) {
        missingId = "evLinkParse";
        break missingId;
      }
      LinearLayout groupProduct = rootView.findViewById(R.id.groupProduct);
      if (groupProduct == null) {
        missingId = "groupProduct";
        break missingId;
      }
      MyImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }
      // llCoupon is typed as FlowLayout here; a view of another type under this ID throws
      // ClassCastException.
      FlowLayout llCoupon = rootView.findViewById(R.id.llCoupon);
      if (llCoupon == null) {
        missingId = "llCoupon";
        break missingId;
      }
      TextView negativeTextView = rootView.findViewById(R.id.negativeTextView);
      if (negativeTextView == null) {
        missingId = "negativeTextView";
        break missingId;
      }
      TextView positiveTextView = rootView.findViewById(R.id.positiveTextView);
      if (positiveTextView == null) {
        missingId = "positiveTextView";
        break missingId;
      }
      // resultGroup and ruleGroup are both LinearLayout here, so swapping their IDs in the layout
      // would still bind without error.
      LinearLayout resultGroup = rootView.findViewById(R.id.resultGroup);
      if (resultGroup == null) {
        missingId = "resultGroup";
        break missingId;
      }
      LinearLayout ruleGroup = rootView.findViewById(R.id.ruleGroup);
      if (ruleGroup == null) {
        missingId = "ruleGroup";
        break missingId;
      }
      // tvBackPrice uses the same text view type as tvPrice here, unlike in the live detail item.
      ZhYuanTextView tvBackPrice = rootView.findViewById(R.id.tvBackPrice);
      if (tvBackPrice == null) {
        missingId = "tvBackPrice";
        break missingId;
      }
      TextView tvCoupon = rootView.findViewById(R.id.tvCoupon);
      if (tvCoupon == null) {
        missingId = "tvCoupon";
        break missingId;
      }
      YuanTextView tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        missingId = "tvCouponPrice";
        break missingId;
      }
      // tvParseFail and tvParseSuccess are separate views, and bind requires both to be present
      // together in the layout.
      TextView tvParseFail = rootView.findViewById(R.id.tvParseFail);
      if (tvParseFail == null) {
        missingId = "tvParseFail";
        break missingId;
      }
      TextView tvParseSuccess = rootView.findViewById(R.id.tvParseSuccess);
      if (tvParseSuccess == null) {
        missingId = "tvParseSuccess";
        break missingId;
      }
      ZhYuanTextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }
      TextView tvSales = rootView.findViewById(R.id.tvSales);
      if (tvSales == null) {
        missingId = "tvSales";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LinkParseActivityBinding((LinearLayout) rootView, actionBar, actionBarTitle, btnBack,
          cardProductInfo, evLinkParse, groupProduct, ivThumb, llCoupon, negativeTextView,
          positiveTextView, resultGroup, ruleGroup, tvBackPrice, tvCoupon, tvCouponPrice,
          tvParseFail, tvParseSuccess, tvPrice, tvSales, tvTitle);
    }
    // This line runs only through a break, so missingId is always assigned here; a layout without
    // tvSales, for example, yields "Missing required view with ID: tvSales".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
