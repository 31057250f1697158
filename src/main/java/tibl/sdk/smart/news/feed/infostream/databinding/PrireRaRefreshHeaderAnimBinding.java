/*
 * Binds the animated refresh header layout, whose root is a LinearLayout holding a Lottie
 * animation view and a text view. The inflate overloads build the layout, attach it only when
 * asked, and pass the root to bind. bind finds both views by id, casts the root, and throws a
 * NullPointerException naming the first view missing.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaRefreshHeaderAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the header_progressbar id with the default header's ProgressBar; here the view found
   * under that id must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView headerProgressbar;

  @NonNull
  public final TextView headerText;

  private PrireRaRefreshHeaderAnimBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView headerProgressbar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerProgressbar = headerProgressbar;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRefreshHeaderAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRefreshHeaderAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToParent true needs it
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.smart_info_refresh_header_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRefreshHeaderAnimBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "headerProgressbar";
      LottieAnimationView headerProgressbar = rootView.findViewById(R.id.header_progressbar);
      if (headerProgressbar == null) {
        break missingId;
      }

      missingId = "headerText";
      TextView headerText = rootView.findViewById(R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      return new PrireRaRefreshHeaderAnimBinding((LinearLayout) rootView, headerProgressbar,
          headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
