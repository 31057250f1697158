/*
 * Turns an inflated clip link parse dialog layout into one object holding typed references to its
 * views. Both inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and then hand the root to bind. bind looks up seventeen IDs in a fixed order and either
 * builds the binding from them or throws, naming the first ID it could not find. Once built, every
 * field is final and refers to a view inside the one tree returned by getRoot.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;

/**
 * Binds the clip link parse dialog layout. llBottom, panel and tvYgsy are required to exist but
 * are not kept as fields.
 */
public final class ClipLinkParseDialogBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout, so it is the top of the tree searched by
   * every lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CardView cardProductInfo;

  @NonNull
  public final MyImageView ivThumb;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final YuanTextView tvCouponPrice;

  @NonNull
  public final YuanTextView tvPrice;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvSharePrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind assigns the lookup result straight to a ZhYuanTextView local, so a view with this ID of
   * any other type fails there with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ZhYuanTextView tvYuGuShouYiMoney;

  @NonNull
  public final RelativeLayout vgYuGuShouYi;

  /**
   * llBottom, panel and tvYgsy are accepted here but not assigned, so callers cannot reach those
   * views through this binding.
   */
  public ClipLinkParseDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBuy,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnShare,
      @NonNull CardView cardProductInfo, @NonNull MyImageView ivThumb,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout panel, @NonNull TextView tvBuy,
      @NonNull YuanTextView tvCouponPrice, @NonNull YuanTextView tvPrice,
      @NonNull TextView tvSavePrice, @NonNull TextView tvSharePrice, @NonNull TextView tvShopName,
      @NonNull TextView tvTitle, @NonNull TextView tvYgsy,
      @NonNull ZhYuanTextView tvYuGuShouYiMoney, @NonNull RelativeLayout vgYuGuShouYi) {
    // Only references are copied here; the views stay owned by the inflated tree, and the fields
    // stay valid only as long as that tree is in use.
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.cardProductInfo = cardProductInfo;
    this.ivThumb = ivThumb;
    this.tvBuy = tvBuy;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
    this.tvSavePrice = tvSavePrice;
    this.tvSharePrice = tvSharePrice;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
    this.tvYuGuShouYiMoney = tvYuGuShouYiMoney;
    this.vgYuGuShouYi = vgYuGuShouYi;
  }

  /**
   * The covariant return type lets callers get a LinearLayout without casting, where ViewBinding
   * declares only View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipLinkParseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is inflated without a parent's layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipLinkParseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from the parent; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.smart_cps_dialog_clip_link_parse, parent, false);
    // The root is added only after inflation, so attaching always happens through addView rather
    // than inside the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and its lookups search only the newly
    // inflated tree.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided that view is a LinearLayout and contains
   * all seventeen IDs.
   */
  @NonNull
  public static ClipLinkParseDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    // A break leaves this labeled block and skips the return, so control reaches the throw only
    // when a lookup failed. For example, if btnBuy and tvTitle were both absent, the message would
    // name btnBuy, because it is checked first.
    missingId: {
      missingId = "btnBuy";
      LinearLayout btnBuy = rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        break missingId;
      }

      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnShare";
      LinearLayout btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "cardProductInfo";
      CardView cardProductInfo = rootView.findViewById(R.id.cardProductInfo);
      if (cardProductInfo == null) {
        break missingId;
      }

      missingId = "ivThumb";
      MyImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // Checked only for presence; a missing llBottom still aborts the bind even though it is not
      // stored.
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      // Like llBottom, panel is checked only for presence and is passed to the constructor but not
      // stored.
      missingId = "panel";
      LinearLayout panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        break missingId;
      }

      missingId = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tvBuy);
      if (tvBuy == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      YuanTextView tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        break missingId;
      }

      missingId = "tvPrice";
      YuanTextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSavePrice";
      TextView tvSavePrice = rootView.findViewById(R.id.tvSavePrice);
      if (tvSavePrice == null) {
        break missingId;
      }

      missingId = "tvSharePrice";
      TextView tvSharePrice = rootView.findViewById(R.id.tvSharePrice);
      if (tvSharePrice == null) {
        break missingId;
      }

      missingId = "tvShopName";
      TextView tvShopName = rootView.findViewById(R.id.tvShopName);
      if (tvShopName == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // tvYgsy is required in the same way; its absence aborts the bind even though no field keeps
      // it.
      missingId = "tvYgsy";
      TextView tvYgsy = rootView.findViewById(R.id.tvYgsy);
      if (tvYgsy == null) {
        break missingId;
      }

      missingId = "tvYuGuShouYiMoney";
      ZhYuanTextView tvYuGuShouYiMoney = rootView.findViewById(R.id.tvYuGuShouYiMoney);
      if (tvYuGuShouYiMoney == null) {
        break missingId;
      }

      // This is the last check; if it passes, all eighteen constructor arguments, including the
      // root, are known to be non-null.
      missingId = "vgYuGuShouYi";
      RelativeLayout vgYuGuShouYi = rootView.findViewById(R.id.vgYuGuShouYi);
      if (vgYuGuShouYi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ClipLinkParseDialogBinding((LinearLayout) rootView, btnBuy, btnClose, btnShare,
          cardProductInfo, ivThumb, llBottom, panel, tvBuy, tvCouponPrice, tvPrice, tvSavePrice,
          tvSharePrice, tvShopName, tvTitle, tvYgsy, tvYuGuShouYiMoney, vgYuGuShouYi);
    }
    // missingId holds the name of the first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
