/*
 * Binds one live-detail item layout, a CardView root with a thumbnail, title, price texts, share
 * and buy controls and supporting containers, to typed fields. Only the three-argument inflate
 * exists: it inflates without attaching, adds the card to the parent only on request, and passes
 * it to bind. bind looks up eleven child IDs in a fixed order and stops at the first absent one
 * with a NullPointerException naming it; otherwise it returns a holder whose final fields give
 * direct access to the children.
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
import android.widget.Space;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;
import com.smart.system.cps.ui.widget.ZhYuanTextView;

public final class LiveDetailItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final MyImageView ivThumb;

  @NonNull
  public final LinearLayout rightArea;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBackPrice;

  @NonNull
  public final YuanTextView tvCouponPrice;

  @NonNull
  public final ZhYuanTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  public LiveDetailItemBinding(@NonNull CardView rootView, @NonNull TextView btnBuy,
      @NonNull ImageView btnShare, @NonNull MyImageView ivThumb,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llItem,
      @NonNull LinearLayout rightArea, @NonNull Space space, @NonNull TextView tvBackPrice,
      @NonNull YuanTextView tvCouponPrice, @NonNull ZhYuanTextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnShare = btnShare;
    this.ivThumb = ivThumb;
    this.rightArea = rightArea;
    this.space = space;
    this.tvBackPrice = tvBackPrice;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container as parent with attachToParent false gives the card layout parameters
    // from that container while leaving the adding to the caller.
    View root = inflater.inflate(R.layout.smart_cps_live_detail_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDetailItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID name.
    String missingId;
    // Each lookup that returns null sets missingId and breaks to the throw; falling through all
    // eleven checks is the only route to the return.
    missingId: {
      TextView btnBuy = rootView.findViewById(R.id.btnBuy);
      if (btnBuy == null) {
        missingId = "btnBuy";
        break missingId;
      }
      ImageView btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        missingId = "btnShare";
        break missingId;
      }
      MyImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }
      // llCoupon and llItem are searched and must be present just like the views kept in fields,
      // so a layout lacking either still fails bind.
      LinearLayout llCoupon = rootView.findViewById(R.id.llCoupon);
      if (llCoupon == null) {
        missingId = "llCoupon";
        break missingId;
      }
      LinearLayout llItem = rootView.findViewById(R.id.llItem);
      if (llItem == null) {
        missingId = "llItem";
        break missingId;
      }
      LinearLayout rightArea = rootView.findViewById(R.id.rightArea);
      if (rightArea == null) {
        missingId = "rightArea";
        break missingId;
      }
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        missingId = "space";
        break missingId;
      }
      TextView tvBackPrice = rootView.findViewById(R.id.tvBackPrice);
      if (tvBackPrice == null) {
        missingId = "tvBackPrice";
        break missingId;
      }
      // findViewById's generic return is assigned straight to the custom types; a view under this
      // ID of another class throws ClassCastException here rather than being reported as missing.
      YuanTextView tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
      if (tvCouponPrice == null) {
        missingId = "tvCouponPrice";
        break missingId;
      }
      ZhYuanTextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // The root must itself be a CardView; any other root type throws ClassCastException at this
      // cast even after all eleven children were found.
      return new LiveDetailItemBinding((CardView) rootView, btnBuy, btnShare, ivThumb, llCoupon,
          llItem, rightArea, space, tvBackPrice, tvCouponPrice, tvPrice, tvTitle);
    }
    // Example: a layout missing both space and tvTitle fails with a message ending in "space",
    // since space is searched before tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
