/*
 * Binds the three views of the smart_info_widget_preview_item layout. Its inflate differs from the
 * other bindings: it inflates the layout straight into the given parent, and the parent itself
 * becomes the binding's root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWidgetPreviewItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView preview;

  private PrireRaWidgetPreviewItemBinding(@NonNull View rootView, @NonNull TextView btnApply,
      @NonNull TextView label, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.label = label;
    this.preview = preview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWidgetPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check rejects a null
    // parent before the inflater can use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_widget_preview_item, parent);
    // bind searches the whole parent, so getRoot returns parent rather than any view created by
    // this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaWidgetPreviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      return new PrireRaWidgetPreviewItemBinding(rootView, btnApply, label, preview);
    }
    // Reached only through break; id holds the first of btnApply, label and preview that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
