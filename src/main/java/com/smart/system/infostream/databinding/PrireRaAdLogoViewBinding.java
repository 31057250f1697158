/*
 * Binds the ad-logo layout's two children, an icon view and a text view, to typed fields. inflate
 * adds the layout's content straight into a caller-supplied parent and then hands that parent to
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.infostream.R;

public final class PrireRaAdLogoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View adLogoIcon;

  @NonNull
  public final TextView adLogoText;

  private PrireRaAdLogoViewBinding(@NonNull View rootView, @NonNull View adLogoIcon,
      @NonNull TextView adLogoText) {
    this.rootView = rootView;
    this.adLogoIcon = adLogoIcon;
    this.adLogoText = adLogoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the two-argument inflate attaches the content to it at
   * once. The parent itself, not a new view, becomes the binding's root, so getRoot returns the
   * caller's container.
   */
  @NonNull
  public static PrireRaAdLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_ad_logo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaAdLogoViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.adLogoIcon;
      View adLogoIcon = rootView.findViewById(id);
      if (adLogoIcon == null) {
        break missingId;
      }

      id = R.id.adLogoText;
      TextView adLogoText = rootView.findViewById(id);
      if (adLogoText == null) {
        break missingId;
      }

      return new PrireRaAdLogoViewBinding(rootView, adLogoIcon, adLogoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
