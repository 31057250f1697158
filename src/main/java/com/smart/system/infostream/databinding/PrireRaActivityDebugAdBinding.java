/*
 * Gives typed, non-null access to the views of the smart_info_activity_debug_ad layout, whose root
 * must be a FrameLayout. Both inflate overloads inflate the layout without attaching it and then
 * hand the root to bind. bind looks up each required view by id in a fixed order and stops at the
 * first one missing. Instances come only from bind, so a binding that exists has every field set.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityDebugAdBinding implements ViewBinding {
  /**
   * Root of the layout returned by getRoot. bind casts the given view to FrameLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout areaBatch;

  @NonNull
  public final LinearLayout areaChaPing;

  @NonNull
  public final LinearLayout areaReward;

  @NonNull
  public final Button btnBatch;

  @NonNull
  public final Button btnLoadChaPing;

  @NonNull
  public final Button btnLoadReward;

  /**
   * The etChaPingAdId, etFeedAdId1 to etFeedAdId6, etPreloadFeedAdId1 to etPreloadFeedAdId3 and
   * etRewardAdId fields are separate inputs, each found by its own id. Their values are read by
   * callers; nothing here reads them.
   */
  @NonNull
  public final EditText etChaPingAdId;

  @NonNull
  public final EditText etFeedAdId1;

  @NonNull
  public final EditText etFeedAdId2;

  @NonNull
  public final EditText etFeedAdId3;

  @NonNull
  public final EditText etFeedAdId4;

  @NonNull
  public final EditText etFeedAdId5;

  @NonNull
  public final EditText etFeedAdId6;

  @NonNull
  public final EditText etPreloadFeedAdId1;

  @NonNull
  public final EditText etPreloadFeedAdId2;

  @NonNull
  public final EditText etPreloadFeedAdId3;

  @NonNull
  public final EditText etRewardAdId;

  /**
   * Private, so bind is the only way in, and it calls this only after all 17 child views were
   * found.
   */
  private PrireRaActivityDebugAdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout areaBatch, @NonNull LinearLayout areaChaPing,
      @NonNull LinearLayout areaReward, @NonNull Button btnBatch, @NonNull Button btnLoadChaPing,
      @NonNull Button btnLoadReward, @NonNull EditText etChaPingAdId,
      @NonNull EditText etFeedAdId1, @NonNull EditText etFeedAdId2, @NonNull EditText etFeedAdId3,
      @NonNull EditText etFeedAdId4, @NonNull EditText etFeedAdId5, @NonNull EditText etFeedAdId6,
      @NonNull EditText etPreloadFeedAdId1, @NonNull EditText etPreloadFeedAdId2,
      @NonNull EditText etPreloadFeedAdId3, @NonNull EditText etRewardAdId) {
    this.rootView = rootView;
    this.areaBatch = areaBatch;
    this.areaChaPing = areaChaPing;
    this.areaReward = areaReward;
    this.btnBatch = btnBatch;
    this.btnLoadChaPing = btnLoadChaPing;
    this.btnLoadReward = btnLoadReward;
    this.etChaPingAdId = etChaPingAdId;
    this.etFeedAdId1 = etFeedAdId1;
    this.etFeedAdId2 = etFeedAdId2;
    this.etFeedAdId3 = etFeedAdId3;
    this.etFeedAdId4 = etFeedAdId4;
    this.etFeedAdId5 = etFeedAdId5;
    this.etFeedAdId6 = etFeedAdId6;
    this.etPreloadFeedAdId1 = etPreloadFeedAdId1;
    this.etPreloadFeedAdId2 = etPreloadFeedAdId2;
    this.etPreloadFeedAdId3 = etPreloadFeedAdId3;
    this.etRewardAdId = etRewardAdId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result has no parent and its root is not given layout parameters
   * from one.
   */
  @NonNull
  public static PrireRaActivityDebugAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDebugAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, and the parent (if any) still supplies layout parameters.
    // Adding is done by hand below, and bind always gets the layout's own root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_activity_debug_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDebugAdBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view that was not found.
    int id;
    // Every lookup breaks out of this block on null, and only a full pass reaches the return. For
    // example, if etFeedAdId3 is absent, id stays R.id.etFeedAdId3 and the later lookups never
    // run.
    missingId: {
      id = R.id.areaBatch;
      // findViewById searches rootView and its descendants. A view with this id but another class
      // fails at the cast with ClassCastException, not at the null check.
      LinearLayout areaBatch = (LinearLayout) rootView.findViewById(id);
      if (areaBatch == null) {
        break missingId;
      }

      id = R.id.areaChaPing;
      LinearLayout areaChaPing = (LinearLayout) rootView.findViewById(id);
      if (areaChaPing == null) {
        break missingId;
      }

      id = R.id.areaReward;
      LinearLayout areaReward = (LinearLayout) rootView.findViewById(id);
      if (areaReward == null) {
        break missingId;
      }

      id = R.id.btnBatch;
      Button btnBatch = (Button) rootView.findViewById(id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.btnLoadChaPing;
      Button btnLoadChaPing = (Button) rootView.findViewById(id);
      if (btnLoadChaPing == null) {
        break missingId;
      }

      id = R.id.btnLoadReward;
      Button btnLoadReward = (Button) rootView.findViewById(id);
      if (btnLoadReward == null) {
        break missingId;
      }

      id = R.id.etChaPingAdId;
      EditText etChaPingAdId = (EditText) rootView.findViewById(id);
      if (etChaPingAdId == null) {
        break missingId;
      }

      id = R.id.etFeedAdId1;
      EditText etFeedAdId1 = (EditText) rootView.findViewById(id);
      if (etFeedAdId1 == null) {
        break missingId;
      }

      id = R.id.etFeedAdId2;
      EditText etFeedAdId2 = (EditText) rootView.findViewById(id);
      if (etFeedAdId2 == null) {
        break missingId;
      }

      id = R.id.etFeedAdId3;
      EditText etFeedAdId3 = (EditText) rootView.findViewById(id);
      if (etFeedAdId3 == null) {
        break missingId;
      }

      id = R.id.etFeedAdId4;
      EditText etFeedAdId4 = (EditText) rootView.findViewById(id);
      if (etFeedAdId4 == null) {
        break missingId;
      }

      id = R.id.etFeedAdId5;
      EditText etFeedAdId5 = (EditText) rootView.findViewById(id);
      if (etFeedAdId5 == null) {
        break missingId;
      }

      id = R.id.etFeedAdId6;
      EditText etFeedAdId6 = (EditText) rootView.findViewById(id);
      if (etFeedAdId6 == null) {
        break missingId;
      }

      id = R.id.etPreloadFeedAdId1;
      EditText etPreloadFeedAdId1 = (EditText) rootView.findViewById(id);
      if (etPreloadFeedAdId1 == null) {
        break missingId;
      }

      id = R.id.etPreloadFeedAdId2;
      EditText etPreloadFeedAdId2 = (EditText) rootView.findViewById(id);
      if (etPreloadFeedAdId2 == null) {
        break missingId;
      }

      id = R.id.etPreloadFeedAdId3;
      EditText etPreloadFeedAdId3 = (EditText) rootView.findViewById(id);
      if (etPreloadFeedAdId3 == null) {
        break missingId;
      }

      id = R.id.etRewardAdId;
      EditText etRewardAdId = (EditText) rootView.findViewById(id);
      if (etRewardAdId == null) {
        break missingId;
      }

      return new PrireRaActivityDebugAdBinding((FrameLayout) rootView, areaBatch, areaChaPing,
          areaReward, btnBatch, btnLoadChaPing, btnLoadReward, etChaPingAdId, etFeedAdId1,
          etFeedAdId2, etFeedAdId3, etFeedAdId4, etFeedAdId5, etFeedAdId6, etPreloadFeedAdId1,
          etPreloadFeedAdId2, etPreloadFeedAdId3, etRewardAdId);
    }
    // getResourceName returns the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
