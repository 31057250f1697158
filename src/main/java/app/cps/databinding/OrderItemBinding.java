/*
 * Binds one order row layout, smart_cps_order_item, to typed fields. inflate builds the row and
 * bind looks up eleven child views by ID, building the binding only when all are present. The
 * thumbnail, seven text views and the root are kept as public final fields. A missing view stops
 * bind with a NullPointerException carrying the first absent ID in lookup order.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.uikit.round.RoundImageView;

public final class OrderItemBinding implements ViewBinding {
  /**
   * bind casts the row root to RelativeLayout, so the layout's root must be of that type or
   * binding fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView backFee;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView settleTime;

  @NonNull
  public final TextView state;

  /**
   * bind passes the nine TextViews by position, and they share one type. Reordering these
   * parameters would compile but would silently put each text view in the wrong field.
   */
  public OrderItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView thumbnail,
      @NonNull TextView backFee, @NonNull TextView invalidReason, @NonNull TextView orderNo,
      @NonNull TextView payMoney, @NonNull TextView payTime, @NonNull TextView productName,
      @NonNull TextView settleTime, @NonNull TextView shiJiFuKuan, @NonNull TextView state,
      @NonNull TextView yuan) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.backFee = backFee;
    this.orderNo = orderNo;
    this.payMoney = payMoney;
    this.payTime = payTime;
    this.productName = productName;
    this.settleTime = settleTime;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here, so callers always choose a parent and whether to attach.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the call returns the row's own root for bind. The parent is given
    // only so the row receives layout params suited to it.
    View root = inflater.inflate(R.layout.smart_cps_order_item, parent, false);
    // Passing attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The first lookup that returns null breaks out to the throw. The order of these checks
    // decides which name is reported when several views are missing.
    missing: {
      missingId = "ivThumb";
      RoundImageView thumbnail = (RoundImageView) rootView.findViewById(R.id.ivThumb);
      if (thumbnail == null) {
        break missing;
      }

      missingId = "tvBackFee";
      TextView backFee = (TextView) rootView.findViewById(R.id.tvBackFee);
      if (backFee == null) {
        break missing;
      }

      missingId = "tvInvalidReason";
      TextView invalidReason = (TextView) rootView.findViewById(R.id.tvInvalidReason);
      if (invalidReason == null) {
        break missing;
      }

      missingId = "tvOrderNo";
      TextView orderNo = (TextView) rootView.findViewById(R.id.tvOrderNo);
      if (orderNo == null) {
        break missing;
      }

      missingId = "tvPayMoney";
      TextView payMoney = (TextView) rootView.findViewById(R.id.tvPayMoney);
      if (payMoney == null) {
        break missing;
      }

      missingId = "tvPayTime";
      TextView payTime = (TextView) rootView.findViewById(R.id.tvPayTime);
      if (payTime == null) {
        break missing;
      }

      missingId = "tvProductName";
      TextView productName = (TextView) rootView.findViewById(R.id.tvProductName);
      if (productName == null) {
        break missing;
      }

      missingId = "tvSettleTime";
      TextView settleTime = (TextView) rootView.findViewById(R.id.tvSettleTime);
      if (settleTime == null) {
        break missing;
      }

      missingId = "tvShiJiFuKuan";
      TextView tvShiJiFuKuan = (TextView) rootView.findViewById(R.id.tvShiJiFuKuan);
      if (tvShiJiFuKuan == null) {
        break missing;
      }

      missingId = "tvState";
      TextView state = (TextView) rootView.findViewById(R.id.tvState);
      if (state == null) {
        break missing;
      }

      missingId = "tvYuan";
      TextView yuan = (TextView) rootView.findViewById(R.id.tvYuan);
      if (yuan == null) {
        break missing;
      }

      // The row root is cast only after all eleven lookups succeed.
      return new OrderItemBinding((RelativeLayout) rootView, thumbnail, backFee, invalidReason,
          orderNo, payMoney, payTime, productName, settleTime, tvShiJiFuKuan, state, yuan);
    }
    // The message names the missing view by its ID string, such as tvOrderNo, not by its field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
