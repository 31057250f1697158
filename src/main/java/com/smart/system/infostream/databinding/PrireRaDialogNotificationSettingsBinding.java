/*
 * Gives typed access to the notification settings dialog layout: a FrameLayout root, a content
 * LinearLayout and two TextViews, negative and positive. inflate builds the view tree and
 * optionally adds it to a parent. bind then finds the three children by id and builds the binding,
 * or throws naming the first id missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaDialogNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  private PrireRaDialogNotificationSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView negativeTextView,
      @NonNull TextView positiveTextView) {
    this.rootView = rootView;
    this.content = content;
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDialogNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachment off, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_dialog_notification_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogNotificationSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go content, negativeTextView, positiveTextView. id always holds the one being
    // searched, so on break it names the first missing view.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.negativeTextView;
      TextView negativeTextView = rootView.findViewById(id);
      if (negativeTextView == null) {
        break missingId;
      }

      id = R.id.positiveTextView;
      TextView positiveTextView = rootView.findViewById(id);
      if (positiveTextView == null) {
        break missingId;
      }

      return new PrireRaDialogNotificationSettingsBinding((FrameLayout) rootView, content,
          negativeTextView, positiveTextView);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks,
    // for example one ending in id/negativeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
