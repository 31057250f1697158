/*
 * Gives typed access to the feedback dialog layout, whose root is a FrameLayout, and to seven
 * views found under it: back button, header, options and reasons containers, panel view, reasons
 * scroll panel and title. inflate creates the layout, optionally adds it to a parent, and hands
 * the new root to bind. bind looks up the seven views by id and fails on the first one absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout optionsCntr;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final LinearLayout reasonsCntr;

  @NonNull
  public final ScrollView reasonsPanel;

  @NonNull
  public final TextView title;

  private PrireRaDialogFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout header, @NonNull LinearLayout optionsCntr,
      @NonNull LinearLayout panelView, @NonNull LinearLayout reasonsCntr,
      @NonNull ScrollView reasonsPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.optionsCntr = optionsCntr;
    this.panelView = panelView;
    this.reasonsCntr = reasonsCntr;
    this.reasonsPanel = reasonsPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent's
    // type without attaching it. The view is added only below, on request.
    View root = inflater.inflate(R.layout.smart_info_dialog_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaDialogFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run in field order, and the first null breaks out with id naming that view. A
    // layout lacking both panelView and title reports only panelView.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.optionsCntr;
      LinearLayout optionsCntr = rootView.findViewById(id);
      if (optionsCntr == null) {
        break missingId;
      }

      id = R.id.panelView;
      LinearLayout panelView = rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.reasonsCntr;
      LinearLayout reasonsCntr = rootView.findViewById(id);
      if (reasonsCntr == null) {
        break missingId;
      }

      id = R.id.reasonsPanel;
      ScrollView reasonsPanel = rootView.findViewById(id);
      if (reasonsPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds. A root of another type
      // passes the id checks and then fails here with ClassCastException.
      return new PrireRaDialogFeedbackBinding((FrameLayout) rootView, btnBack, header,
          optionsCntr, panelView, reasonsCntr, reasonsPanel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
