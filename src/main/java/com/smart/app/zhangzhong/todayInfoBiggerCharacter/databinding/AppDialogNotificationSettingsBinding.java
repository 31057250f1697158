/*
 * Wraps an inflated notification-settings dialog layout, holding its FrameLayout root, a
 * LinearLayout content area and two TextViews. Both inflate overloads inflate the layout and pass
 * the root to bind, which finds the three child views by id. bind returns a binding only when all
 * three are found and otherwise throws.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class AppDialogNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView negativeTextView;

  @NonNull
  public final TextView positiveTextView;

  private AppDialogNotificationSettingsBinding(@NonNull FrameLayout rootView,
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
  public static AppDialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so when attachToParent is true
    // the parent must be non-null or addView fails.
    View root = inflater.inflate(2131493018, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only a full set of
    // three views reaches the return.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.evbeto.appupgrade.sdk.R.id.negativeTextView;
      TextView negativeTextView = rootView.findViewById(id);
      if (negativeTextView == null) {
        break missingId;
      }

      id = com.evbeto.appupgrade.sdk.R.id.positiveTextView;
      TextView positiveTextView = rootView.findViewById(id);
      if (positiveTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
      return new AppDialogNotificationSettingsBinding((FrameLayout) rootView, content,
          negativeTextView, positiveTextView);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
