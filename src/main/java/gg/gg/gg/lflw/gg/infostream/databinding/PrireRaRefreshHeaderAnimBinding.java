/*
 * Binds the animated refresh header layout: a LinearLayout root with a LottieAnimationView and a
 * TextView. inflate builds the tree and attaches it only on request. bind looks up both children,
 * casts the root, and throws a NullPointerException naming whichever child is missing first.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaRefreshHeaderAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the id header_progressbar, the same id the default header binding reads as a ProgressBar,
   * but here the view is typed as a LottieAnimationView.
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
    // Inflating detached and then calling addView gives the root parent's layout parameters while
    // leaving attachment to the flag.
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new PrireRaRefreshHeaderAnimBinding((LinearLayout) rootView, headerProgressbar,
          headerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
