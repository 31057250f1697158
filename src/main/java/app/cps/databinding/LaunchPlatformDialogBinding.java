package app.cps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.cps.R;

/**
 * Views of the "opening the platform app" dialog: title, platform icon, and the saving breakdown (rebate, coupon, gift).
 */
public final class LaunchPlatformDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final LinearLayout vgFuLi;

  @NonNull
  public final LinearLayout vgJieSheng;

  @NonNull
  public final TextView tvJieSheng;

  @NonNull
  public final LinearLayout vgIncome;

  @NonNull
  public final TextView tvYuanIncome;

  @NonNull
  public final LinearLayout vgCoupon;

  @NonNull
  public final TextView tvYuanConpon;

  @NonNull
  public final LinearLayout vgGift;

  @NonNull
  public final TextView tvYuanGift;

  /**
   * Stores the views as given and checks nothing; bind() does the null checks.
   */
  public LaunchPlatformDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView platformIcon, @NonNull LinearLayout vgFuLi, @NonNull LinearLayout vgJieSheng, @NonNull TextView tvJieSheng, @NonNull LinearLayout vgIncome, @NonNull TextView tvYuanIncome, @NonNull LinearLayout vgCoupon, @NonNull TextView tvYuanConpon, @NonNull LinearLayout vgGift, @NonNull TextView tvYuanGift) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.platformIcon = platformIcon;
    this.vgFuLi = vgFuLi;
    this.vgJieSheng = vgJieSheng;
    this.tvJieSheng = tvJieSheng;
    this.vgIncome = vgIncome;
    this.tvYuanIncome = tvYuanIncome;
    this.vgCoupon = vgCoupon;
    this.tvYuanConpon = tvYuanConpon;
    this.vgGift = vgGift;
    this.tvYuanGift = tvYuanGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchPlatformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchPlatformDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root the parent's layout params. The root is
    // added only by the addView below.
    View root = inflater.inflate(R.layout.smart_cps_dialog_launch_platform, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchPlatformDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId before it searches. A break therefore names the first missing
    // view, and only a complete set reaches the return.
    missingId: {
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "platformIcon";
      ImageView platformIcon = rootView.findViewById(R.id.platformIcon);
      if (platformIcon == null) {
        break missingId;
      }

      missingId = "vgFuLi";
      LinearLayout vgFuLi = rootView.findViewById(R.id.vgFuLi);
      if (vgFuLi == null) {
        break missingId;
      }

      missingId = "vgJieSheng";
      LinearLayout vgJieSheng = rootView.findViewById(R.id.vgJieSheng);
      if (vgJieSheng == null) {
        break missingId;
      }

      missingId = "tvJieSheng";
      TextView tvJieSheng = rootView.findViewById(R.id.tvJieSheng);
      if (tvJieSheng == null) {
        break missingId;
      }

      missingId = "vgIncome";
      LinearLayout vgIncome = rootView.findViewById(R.id.vgIncome);
      if (vgIncome == null) {
        break missingId;
      }

      missingId = "tvYuanIncome";
      TextView tvYuanIncome = rootView.findViewById(R.id.tvYuanIncome);
      if (tvYuanIncome == null) {
        break missingId;
      }

      missingId = "vgCoupon";
      LinearLayout vgCoupon = rootView.findViewById(R.id.vgCoupon);
      if (vgCoupon == null) {
        break missingId;
      }

      missingId = "tvYuanConpon";
      TextView tvYuanConpon = rootView.findViewById(R.id.tvYuanConpon);
      if (tvYuanConpon == null) {
        break missingId;
      }

      missingId = "vgGift";
      LinearLayout vgGift = rootView.findViewById(R.id.vgGift);
      if (vgGift == null) {
        break missingId;
      }

      missingId = "tvYuanGift";
      TextView tvYuanGift = rootView.findViewById(R.id.tvYuanGift);
      if (tvYuanGift == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root throws ClassCastException.
      return new LaunchPlatformDialogBinding((LinearLayout) rootView, tvTitle, platformIcon, vgFuLi, vgJieSheng, tvJieSheng, vgIncome, tvYuanIncome, vgCoupon, tvYuanConpon, vgGift, tvYuanGift);
    }
    // Reached only through a break, which leaves missingId set to the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
