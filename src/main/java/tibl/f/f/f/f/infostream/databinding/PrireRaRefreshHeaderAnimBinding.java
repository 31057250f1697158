/*
 * Wraps the refresh-header animation layout, a LinearLayout holding a LottieAnimationView and a
 * TextView, and gives callers typed references to both. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated root to bind. Both routes end in
 * bind, which looks up each child by id and builds the holder.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaRefreshHeaderAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Inflating with false still uses parent's layout parameters when a parent is given, but leaves
   * the view detached. The view is added afterwards only when attachToParent is true, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static PrireRaRefreshHeaderAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_refresh_header_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, and the first missing one leaves the labelled block
   * with its name in the message. For example, a layout lacking header_text throws with the
   * message 'Missing required view with ID: headerText'.
   */
  @NonNull
  public static PrireRaRefreshHeaderAnimBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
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

      // The cast assumes the layout root is a LinearLayout, so any other root type throws
      // ClassCastException.
      return new PrireRaRefreshHeaderAnimBinding((LinearLayout) rootView, headerProgressbar,
          headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
