package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

import java.util.Objects;

/**
 * Binds the same ids as PrireRaRefreshHeaderAnimBinding, but inflates into a required parent.
 * getRoot returns that parent, not a LinearLayout.
 */
public final class PrireRaRefreshHeaderAnim2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView headerProgressbar;

  @NonNull
  public final TextView headerText;

  private PrireRaRefreshHeaderAnim2Binding(@NonNull View rootView,
      @NonNull LottieAnimationView headerProgressbar, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerProgressbar = headerProgressbar;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRefreshHeaderAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the views go into it and bind searches from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_refresh_header_anim2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRefreshHeaderAnim2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.header_progressbar;
      // Throws ClassCastException if header_progressbar is not a LottieAnimationView.
      // PrireRaRefreshHeaderDefaultBinding expects a ProgressBar under the same id.
      LottieAnimationView headerProgressbar = (LottieAnimationView) rootView.findViewById(id);
      if (headerProgressbar == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = (TextView) rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      return new PrireRaRefreshHeaderAnim2Binding(rootView, headerProgressbar, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
