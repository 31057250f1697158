/*
 * Binds the today_tomorrow layout: a LinearLayout root plus twelve views found by id, namely two
 * RelativeLayouts, one LinearLayout, two ImageViews and seven TextViews. Creation goes from
 * inflate to bind. bind resolves the ids in a fixed order and builds the binding only once all
 * twelve are non-null, so every public field can be used without null checks. Nesting is not
 * checked: each view is found anywhere under the root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWeatherTodayTomorrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaTomorrowContrast;

  @NonNull
  public final RelativeLayout todayContent;

  @NonNull
  public final TextView todayInfo;

  @NonNull
  public final TextView todayT;

  @NonNull
  public final TextView todayView;

  @NonNull
  public final ImageView todayWeatherImg;

  @NonNull
  public final TextView tomInfo;

  @NonNull
  public final TextView tomT;

  @NonNull
  public final TextView tomView;

  @NonNull
  public final ImageView tomWeatherImg;

  @NonNull
  public final RelativeLayout tomorrowContent;

  @NonNull
  public final TextView tvTomorrowContrast;

  private PrireRaWeatherTodayTomorrowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaTomorrowContrast, @NonNull RelativeLayout todayContent,
      @NonNull TextView todayInfo, @NonNull TextView todayT, @NonNull TextView todayView,
      @NonNull ImageView todayWeatherImg, @NonNull TextView tomInfo, @NonNull TextView tomT,
      @NonNull TextView tomView, @NonNull ImageView tomWeatherImg,
      @NonNull RelativeLayout tomorrowContent, @NonNull TextView tvTomorrowContrast) {
    this.rootView = rootView;
    this.areaTomorrowContrast = areaTomorrowContrast;
    this.todayContent = todayContent;
    this.todayInfo = todayInfo;
    this.todayT = todayT;
    this.todayView = todayView;
    this.todayWeatherImg = todayWeatherImg;
    this.tomInfo = tomInfo;
    this.tomT = tomT;
    this.tomView = tomView;
    this.tomWeatherImg = tomWeatherImg;
    this.tomorrowContent = tomorrowContent;
    this.tvTomorrowContrast = tvTomorrowContrast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherTodayTomorrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent: the root's layout_* attributes yield no layout
    // params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherTodayTomorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; with true it would return
    // parent, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.smart_info_weather_today_tomorrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaWeatherTodayTomorrowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.areaTomorrowContrast;
      // findViewById also checks the root itself as well as its subtree; if the layout repeats an
      // id, the first view found in traversal is the one bound.
      LinearLayout areaTomorrowContrast = rootView.findViewById(id);
      if (areaTomorrowContrast == null) {
        break missingId;
      }

      id = R.id.today_content;
      // findViewById is generic, so if the view with this id is not a RelativeLayout, this
      // assignment throws ClassCastException instead of reaching the null check.
      RelativeLayout todayContent = rootView.findViewById(id);
      if (todayContent == null) {
        break missingId;
      }

      id = R.id.today_info;
      TextView todayInfo = rootView.findViewById(id);
      if (todayInfo == null) {
        break missingId;
      }

      id = R.id.today_t;
      TextView todayT = rootView.findViewById(id);
      if (todayT == null) {
        break missingId;
      }

      id = R.id.today_view;
      TextView todayView = rootView.findViewById(id);
      if (todayView == null) {
        break missingId;
      }

      id = R.id.today_weather_img;
      ImageView todayWeatherImg = rootView.findViewById(id);
      if (todayWeatherImg == null) {
        break missingId;
      }

      id = R.id.tom_info;
      TextView tomInfo = rootView.findViewById(id);
      if (tomInfo == null) {
        break missingId;
      }

      // All today ids are checked before the tomorrow ids, so a layout missing both today_t and
      // tom_t reports only today_t.
      id = R.id.tom_t;
      TextView tomT = rootView.findViewById(id);
      if (tomT == null) {
        break missingId;
      }

      id = R.id.tom_view;
      TextView tomView = rootView.findViewById(id);
      if (tomView == null) {
        break missingId;
      }

      id = R.id.tom_weather_img;
      ImageView tomWeatherImg = rootView.findViewById(id);
      if (tomWeatherImg == null) {
        break missingId;
      }

      id = R.id.tomorrow_content;
      RelativeLayout tomorrowContent = rootView.findViewById(id);
      if (tomorrowContent == null) {
        break missingId;
      }

      id = R.id.tvTomorrowContrast;
      TextView tvTomorrowContrast = rootView.findViewById(id);
      if (tvTomorrowContrast == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; todayInfo, todayT and todayView are all
      // TextViews, so a swap compiles and binds the wrong view.
      return new PrireRaWeatherTodayTomorrowBinding((LinearLayout) rootView, areaTomorrowContrast,
          todayContent, todayInfo, todayT, todayView, todayWeatherImg, tomInfo, tomT, tomView,
          tomWeatherImg, tomorrowContent, tvTomorrowContrast);
    }
    // Reached only through a break, so id still holds the failing lookup's id; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
