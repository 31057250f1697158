/*
 * Binds the views of the smart_info_widget_search_4x1 layout, whose root is a LinearLayout.
 * inflate builds the tree, and bind looks up the three ids below the root and exposes the root
 * itself as background. Any missing id ends in an exception naming it.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWidgetSearch4x1Binding implements ViewBinding {
  /**
   * Same object as background once bind has run.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView tvSearchHint;

  private PrireRaWidgetSearch4x1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView btnSearch,
      @NonNull LinearLayout searchBox, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.background = background;
    this.btnSearch = btnSearch;
    this.searchBox = searchBox;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout_ attributes are not applied.
   */
  @NonNull
  public static PrireRaWidgetSearch4x1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call itself never attaches the view. Passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static PrireRaWidgetSearch4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_widget_search_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWidgetSearch4x1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // ahead of any missing-id error.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.btnSearch;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new PrireRaWidgetSearch4x1Binding((LinearLayout) rootView, background, btnSearch,
          searchBox, tvSearchHint);
    }
    // Reached only through break; the failed id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
