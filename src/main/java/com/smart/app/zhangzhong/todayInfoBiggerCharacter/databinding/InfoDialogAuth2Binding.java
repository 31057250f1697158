/*
 * Binds a dialog layout rooted in a FrameLayout and exposes three text views and a message view.
 * inflate builds the views from the layout resource and passes the root to bind. bind checks six
 * children in order: three text views, a button container, a message view and a title view. The
 * first one missing aborts the checks with a NullPointerException naming its resource. The button
 * container and the title must be present, though the instance keeps no fields for them.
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

import com.evbeto.appupgrade.sdk.R;

public final class InfoDialogAuth2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView messageView;

  /**
   * Parameters and fields do not line up one to one. Only rootView, the three text views and
   * messageView are stored.
   */
  private InfoDialogAuth2Binding(@NonNull FrameLayout rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView messageView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogAuth2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogAuth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent, when present, only supplies layout params. The next step
    // adds the view when attachToParent is true and throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(2131493075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogAuth2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = 2131296753;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131296773;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131296787;
      TextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The last three ids are named resource constants rather than literals; a failed lookup is
      // handled by the same break and report path.
      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.message;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than the missing-view exception.
      return new InfoDialogAuth2Binding((FrameLayout) rootView, firstTextView, secondTextView,
          thirdTextView, buttonLayout, messageView, titleView);
    }
    // id still holds the last id tried, so the message names the first view in lookup order that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
