/*
 * Gives typed access to the views of the smart_cps_live_detail_lucky_item layout, a CardView root
 * with a thumbnail, a title, price texts, and buy and share buttons. inflate builds the tree under
 * an optional parent and passes it to bind. bind finds the 11 required ids in a fixed order and
 * throws naming the first missing one. Otherwise it calls the constructor, which keeps the views
 * in final fields.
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

public final class LuckyItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final MyImageView thumbImage;

  @NonNull
  public final LinearLayout rightArea;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView backPriceText;

  @NonNull
  public final YuanTextView couponPriceText;

  @NonNull
  public final ZhYuanTextView priceText;

  @NonNull
  public final TextView titleText;

  public LuckyItemBinding(@NonNull CardView root, @NonNull TextView buyButton,
      @NonNull ImageView shareButton, @NonNull MyImageView thumbImage,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout rightArea, @NonNull Space spacer, @NonNull TextView backPriceText,
      @NonNull YuanTextView couponPriceText, @NonNull ZhYuanTextView priceText,
      @NonNull TextView titleText) {
    this.root = root;
    this.buyButton = buyButton;
    this.shareButton = shareButton;
    this.thumbImage = thumbImage;
    this.rightArea = rightArea;
    this.spacer = spacer;
    this.backPriceText = backPriceText;
    this.couponPriceText = couponPriceText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LuckyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters; addView
    // attaches the root when asked, and parent must then be non-null or it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.smart_cps_live_detail_lucky_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids such as ivThumb, llItem and tvCouponPrice also appear in LiveItemBinding; because
   * findViewById searches only rootView and its descendants, each binding resolves them within its
   * own tree.
   */
  @NonNull
  public static LuckyItemBinding bind(@NonNull View rootView) {
    // The name of each id is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Each failed check breaks out of this labelled block to the throw, and success returns inside
    // it. Example: if llCoupon is absent, btnBuy, btnShare and ivThumb have already been found,
    // the message names llCoupon, and the remaining seven ids are not checked.
    missingId: {
      missingId = "btnBuy";
      TextView buyButton = rootView.findViewById(R.id.btnBuy);
      if (buyButton == null) {
        break missingId;
      }

      missingId = "btnShare";
      ImageView shareButton = rootView.findViewById(R.id.btnShare);
      if (shareButton == null) {
        break missingId;
      }

      missingId = "ivThumb";
      MyImageView thumbImage = rootView.findViewById(R.id.ivThumb);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "llCoupon";
      LinearLayout couponLayout = rootView.findViewById(R.id.llCoupon);
      if (couponLayout == null) {
        break missingId;
      }

      missingId = "llItem";
      LinearLayout itemLayout = rootView.findViewById(R.id.llItem);
      if (itemLayout == null) {
        break missingId;
      }

      missingId = "rightArea";
      LinearLayout rightArea = rootView.findViewById(R.id.rightArea);
      if (rightArea == null) {
        break missingId;
      }

      missingId = "space";
      // The Space spacer is a required lookup like the others, so a layout without it fails bind.
      Space spacer = rootView.findViewById(R.id.space);
      if (spacer == null) {
        break missingId;
      }

      missingId = "tvBackPrice";
      TextView backPriceText = rootView.findViewById(R.id.tvBackPrice);
      if (backPriceText == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      YuanTextView couponPriceText = rootView.findViewById(R.id.tvCouponPrice);
      if (couponPriceText == null) {
        break missingId;
      }

      missingId = "tvPrice";
      ZhYuanTextView priceText = rootView.findViewById(R.id.tvPrice);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast happens only after all 11 lookups pass.
      return new LuckyItemBinding((CardView) rootView, buyButton, shareButton, thumbImage,
          couponLayout, itemLayout, rightArea, spacer, backPriceText, couponPriceText, priceText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
