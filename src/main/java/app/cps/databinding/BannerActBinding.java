/*
 * Inflates or wraps the banner layout and exposes its card root and banner view as typed fields.
 * Callers use inflate to build a new view tree or bind to wrap one that already exists; inflate
 * ends in bind, which looks up the banner view and throws if it is absent.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyBannerView;

/**
 * {@link ViewBinding} for {@code smart_cps_act_banner.xml}
 */
public final class BannerActBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MyBannerView banner;

  public BannerActBinding(@NonNull CardView rootView, @NonNull MyBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added below only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_cps_act_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerActBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.banner;
      missingId = "banner";
      MyBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new BannerActBinding((CardView) rootView, banner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
