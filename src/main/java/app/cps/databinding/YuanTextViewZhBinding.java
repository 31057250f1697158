/*
 * Has the same shape as the other Yuan binding but inflates a separate layout resource. Its two
 * TextViews, tvMoney and tvYuan, are added into a required parent, which becomes rootView. bind
 * finds both beneath that parent and throws a NullPointerException naming the first absent ID.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.cps.R;

public final class YuanTextViewZhBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView yuanText;

  public YuanTextViewZhBinding(@NonNull View rootView, @NonNull TextView moneyText,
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
  public static YuanTextViewZhBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with the message parent, since the annotation is
    // not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached, inflate returns parent itself, and that container is what
    // bind searches and stores.
    inflater.inflate(R.layout.smart_cps_yuan_text_view_zh, parent);
    return bind(parent);
  }

  @NonNull
  public static YuanTextViewZhBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID name, which is reported if that view is missing.
    String missingId;
    missingId: {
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

      return new YuanTextViewZhBinding(rootView, moneyText, yuanText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
