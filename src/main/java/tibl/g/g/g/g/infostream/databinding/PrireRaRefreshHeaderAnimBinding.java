/*
 * Binds the animated refresh header: a LinearLayout root holding a Lottie animation view and a
 * text view found by ID. inflate creates the root, adds it to a parent only if asked, then calls
 * bind. bind checks both views and casts the root to LinearLayout.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

/**
 * A view binding class for the layout file smart_info_refresh_header_anim.xml.
 */
public final class PrireRaRefreshHeaderAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView, unlike the ProgressBar bound under the same ID in the default header
   * layout.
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

  /**
   * Inflating with attachToRoot false lets parent provide layout params without attaching; when
   * attachToParent is true, a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static PrireRaRefreshHeaderAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_refresh_header_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup decides the message; for example, a root with no header_progressbar
   * yields "Missing required view with ID: headerProgressbar". A root that is not a LinearLayout
   * throws ClassCastException at the cast.
   */
  @NonNull
  public static PrireRaRefreshHeaderAnimBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      LottieAnimationView headerProgressbar = rootView.findViewById(R$id.header_progressbar);
      if (headerProgressbar == null) {
        id = "headerProgressbar";
        break missingId;
      }
      TextView headerText = rootView.findViewById(R$id.header_text);
      if (headerText == null) {
        id = "headerText";
        break missingId;
      }
      return new PrireRaRefreshHeaderAnimBinding((LinearLayout) rootView, headerProgressbar,
          headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
