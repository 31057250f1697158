/*
 * Keeps typed references to the four views of the feedback item layout: two images and two text
 * views. inflate attaches the layout's views to the given parent and binds against that parent.
 * bind throws on the first missing ID and reports its resource name.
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

import java.util.Objects;

public final class PrireRaFeedbackItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PrireRaFeedbackItemViewBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFeedbackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", since the lookups run on parent after the views are
    // attached to it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_feedback_item_view, parent);
    // The root of the result is parent itself, and getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static PrireRaFeedbackItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order arrow, icon, subtitle, title; if both icon and title are missing,
    // only icon is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views of the declared types.
      return new PrireRaFeedbackItemViewBinding(rootView, arrow, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
