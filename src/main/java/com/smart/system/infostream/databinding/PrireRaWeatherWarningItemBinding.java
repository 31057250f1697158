/*
 * Binds the warning_item layout: a LinearLayout root and nine views found by id, eight TextViews
 * and one ImageView. Both inflate overloads funnel into bind. bind walks the ids from btnExpand to
 * yujing_title and returns a binding only when each one resolves; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name. The binding only holds
 * references and sets no text or images.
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

public final class PrireRaWeatherWarningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final TextView warningTime;

  @NonNull
  public final TextView warningTitle;

  @NonNull
  public final TextView wraningDes;

  @NonNull
  public final ImageView wraningImg;

  @NonNull
  public final TextView wraningYujing;

  @NonNull
  public final TextView xiaobaikeTitle;

  @NonNull
  public final TextView xiaobaoke;

  @NonNull
  public final TextView yujingTitle;

  private PrireRaWeatherWarningItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExpand, @NonNull TextView warningTime, @NonNull TextView warningTitle,
      @NonNull TextView wraningDes, @NonNull ImageView wraningImg,
      @NonNull TextView wraningYujing, @NonNull TextView xiaobaikeTitle,
      @NonNull TextView xiaobaoke, @NonNull TextView yujingTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.warningTime = warningTime;
    this.warningTitle = warningTitle;
    this.wraningDes = wraningDes;
    this.wraningImg = wraningImg;
    this.wraningYujing = wraningYujing;
    this.xiaobaikeTitle = xiaobaikeTitle;
    this.xiaobaoke = xiaobaoke;
    this.yujingTitle = yujingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherWarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no layout params; the container
    // that later adopts the root decides its layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherWarningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps root pointing at
    // the inflated view itself, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.smart_info_weather_warning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherWarningItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnExpand;
      // btnExpand is bound as a TextView, so the view with this id must be a TextView or a
      // subclass; any other class throws ClassCastException here instead of reaching the null
      // check.
      TextView btnExpand = rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.warning_time;
      TextView warningTime = rootView.findViewById(id);
      if (warningTime == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = rootView.findViewById(id);
      if (warningTitle == null) {
        break missingId;
      }

      id = R.id.wraning_des;
      TextView wraningDes = rootView.findViewById(id);
      if (wraningDes == null) {
        break missingId;
      }

      id = R.id.wraning_img;
      // This is the only ImageView here; a view of the wrong class under this id fails with
      // ClassCastException rather than the missing-view message.
      ImageView wraningImg = rootView.findViewById(id);
      if (wraningImg == null) {
        break missingId;
      }

      id = R.id.wraning_yujing;
      TextView wraningYujing = rootView.findViewById(id);
      if (wraningYujing == null) {
        break missingId;
      }

      id = R.id.xiaobaike_title;
      TextView xiaobaikeTitle = rootView.findViewById(id);
      if (xiaobaikeTitle == null) {
        break missingId;
      }

      id = R.id.xiaobaoke;
      TextView xiaobaoke = rootView.findViewById(id);
      if (xiaobaoke == null) {
        break missingId;
      }

      id = R.id.yujing_title;
      TextView yujingTitle = rootView.findViewById(id);
      if (yujingTitle == null) {
        break missingId;
      }

      // Eight of the nine views after the root are TextViews, so the order here must match the
      // constructor exactly; a swap still compiles.
      return new PrireRaWeatherWarningItemBinding((LinearLayout) rootView, btnExpand, warningTime,
          warningTitle, wraningDes, wraningImg, wraningYujing, xiaobaikeTitle, xiaobaoke,
          yujingTitle);
    }
    // Example: if every lookup succeeds up to xiaobaoke and that one returns null, yujing_title is
    // never looked up and the message names xiaobaoke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
