/*
 * Holds typed references to the Lottie animation view and text view of a refresh-header layout
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks up each child by
 * ID and throws a NullPointerException naming the first missing one instead of returning a partial
 * binding.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import ticl.host.sdk.feed.core.infostream.R;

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

  @NonNull
  public static PrireRaRefreshHeaderAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards; parent only supplies layout params here, and
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.smart_info_refresh_header_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRefreshHeaderAnimBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and break to the single throw, so with both views absent the
    // message names headerProgressbar.
    missingId: {
      LottieAnimationView headerProgressbar = rootView.findViewById(R.id.header_progressbar);
      if (headerProgressbar == null) {
        missingId = "headerProgressbar";
        break missingId;
      }

      TextView headerText = rootView.findViewById(R.id.header_text);
      if (headerText == null) {
        missingId = "headerText";
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new PrireRaRefreshHeaderAnimBinding((LinearLayout) rootView, headerProgressbar,
          headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
