/*
 * Binds a search-history panel whose root is a LinearLayout holding two FlowLayout groups, two
 * LinearLayout sections and a delete icon. inflate builds the tree detached, optionally adds it to
 * a parent, and passes the new root to bind. bind looks up the five children by id in a fixed
 * order, stops at the first one missing and reports its resource name; the root is cast to
 * LinearLayout only after every lookup succeeds. Callers get one holder whose public fields point
 * into that single inflated tree.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.search.view.FlowLayout;

public final class PrireRaSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout historyContent;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout relatedWords;

  @NonNull
  public final FlowLayout tvRelatedWords;

  private PrireRaSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout historyContent,
      @NonNull ImageView ivDeleteHistory, @NonNull LinearLayout relatedWords,
      @NonNull FlowLayout tvRelatedWords) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.historyContent = historyContent;
    this.ivDeleteHistory = ivDeleteHistory;
    this.relatedWords = relatedWords;
    this.tvRelatedWords = tvRelatedWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params and attaching afterwards lets the inflated
    // LinearLayout stay the returned root even when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in this order; if, for example, flowLayout and historyContent exist
      // but ivDeleteHistory does not, bind stops there and the exception names ivDeleteHistory,
      // leaving relatedWords and tvRelatedWords unchecked.
      id = R.id.flowLayout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.historyContent;
      LinearLayout historyContent = rootView.findViewById(id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.relatedWords;
      LinearLayout relatedWords = rootView.findViewById(id);
      if (relatedWords == null) {
        break missingId;
      }

      id = R.id.tvRelatedWords;
      // tvRelatedWords is a FlowLayout, not a TextView; a view of another type under this id fails
      // with ClassCastException during the assignment.
      FlowLayout tvRelatedWords = rootView.findViewById(id);
      if (tvRelatedWords == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type would be.
      return new PrireRaSearchHistoryBinding((LinearLayout) rootView, flowLayout, historyContent,
          ivDeleteHistory, relatedWords, tvRelatedWords);
    }
    // The resource name is looked up only on failure, so the successful path never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
