/*
 * Binds a layout of two TextViews, tvMoney and tvYuan, that is inflated directly into a required
 * parent ViewGroup, which becomes the binding's root. inflate rejects a null parent up front and
 * attaches the layout's views. bind then looks up both TextViews beneath the parent and throws on
 * the first one missing.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.cps.R;

public final class YuanTextViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView yuanText;

  public YuanTextViewBinding(@NonNull View rootView, @NonNull TextView moneyText,
      @NonNull TextView yuanText) {
    this.rootView = rootView;
    this.moneyText = moneyText;
    this.yuanText = yuanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YuanTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form of inflate attaches the views and returns parent, so bind searches the whole
    // container and no cast is needed.
    inflater.inflate(R.layout.smart_cps_yuan_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static YuanTextViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    missingId: {
      // tvMoney is checked before tvYuan, so if both are missing only tvMoney is reported.
      missingId = "tvMoney";
      TextView moneyText = rootView.findViewById(R.id.tvMoney);
      if (moneyText == null) {
        break missingId;
      }

      missingId = "tvYuan";
      TextView yuanText = rootView.findViewById(R.id.tvYuan);
      if (yuanText == null) {
        break missingId;
      }

      return new YuanTextViewBinding(rootView, moneyText, yuanText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
