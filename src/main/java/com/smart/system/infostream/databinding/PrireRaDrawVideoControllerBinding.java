/*
 * Keeps typed references to the video controller layout's views, so callers look each one up only
 * once. inflate adds the layout's views straight into the given parent and passes that parent to
 * bind, so the parent becomes the root. bind searches the root's tree for 26 IDs in a fixed order.
 * It builds an instance only when every lookup succeeds; otherwise it throws, naming the first ID
 * it could not find. Every reference is final and is set once by the private constructor.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.module.draw.view.LocalRefreshTextView;
import com.smart.system.infostream.widget.CustomFrameLayout;
import com.smart.system.infostream.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class PrireRaDrawVideoControllerBinding implements ViewBinding {
  /**
   * Holds the view that was given to bind. When the instance comes from inflate, this is the
   * caller's parent container, because inflate attaches the layout's views to it.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is filled from a non-null lookup in bind, so no field of a built instance is
   * null.
   */
  @NonNull
  public final CardView adViewContainer;

  @NonNull
  public final FrameLayout area1;

  @NonNull
  public final FrameLayout barrageAdsContainer;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout btnFullScreen;

  @NonNull
  public final LinearLayout btnRelated;

  @NonNull
  public final Button btnUiDebug;

  @NonNull
  public final CircleImageView comBoxAvatar;

  @NonNull
  public final FrameLayout fastForwardContainer;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final LinearLayout landscapeVpPanel;

  @NonNull
  public final ProgressBar loadingLandscape;

  @NonNull
  public final ProgressBar loadingPortrait;

  @NonNull
  public final LinearLayout portraitPlayTimeArea;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView thumbLandscape;

  @NonNull
  public final ImageView thumbPortrait;

  @NonNull
  public final LinearLayout titlePanel;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final LocalRefreshTextView tvCurPlayTime;

  @NonNull
  public final LocalRefreshTextView tvCurPlayTime2;

  @NonNull
  public final ExpandableTextView tvTitle;

  @NonNull
  public final LocalRefreshTextView tvTotalTime;

  @NonNull
  public final LocalRefreshTextView tvTotalTime2;

  /**
   * Declared as the project's CustomFrameLayout, while its portrait counterpart is a plain
   * FrameLayout. If the layout puts another class under this ID, the typed assignment in bind
   * fails.
   */
  @NonNull
  public final CustomFrameLayout videoPlayerContainerLandscape;

  @NonNull
  public final FrameLayout videoPlayerContainerPortrait;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind: many neighbouring parameters share a type (LinearLayout, FrameLayout,
   * LocalRefreshTextView), and swapping two of them would still compile.
   */
  private PrireRaDrawVideoControllerBinding(@NonNull View rootView,
      @NonNull CardView adViewContainer, @NonNull FrameLayout area1,
      @NonNull FrameLayout barrageAdsContainer, @NonNull LinearLayout bottomPanel,
      @NonNull LinearLayout btnFullScreen, @NonNull LinearLayout btnRelated,
      @NonNull Button btnUiDebug, @NonNull CircleImageView comBoxAvatar,
      @NonNull FrameLayout fastForwardContainer, @NonNull LinearLayout fl,
      @NonNull LinearLayout landscapeVpPanel, @NonNull ProgressBar loadingLandscape,
      @NonNull ProgressBar loadingPortrait, @NonNull LinearLayout portraitPlayTimeArea,
      @NonNull SeekBar seekBar, @NonNull ImageView thumbLandscape, @NonNull ImageView thumbPortrait,
      @NonNull LinearLayout titlePanel, @NonNull TextView tvAuthor,
      @NonNull LocalRefreshTextView tvCurPlayTime, @NonNull LocalRefreshTextView tvCurPlayTime2,
      @NonNull ExpandableTextView tvTitle, @NonNull LocalRefreshTextView tvTotalTime,
      @NonNull LocalRefreshTextView tvTotalTime2,
      @NonNull CustomFrameLayout videoPlayerContainerLandscape,
      @NonNull FrameLayout videoPlayerContainerPortrait) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.area1 = area1;
    this.barrageAdsContainer = barrageAdsContainer;
    this.bottomPanel = bottomPanel;
    this.btnFullScreen = btnFullScreen;
    this.btnRelated = btnRelated;
    this.btnUiDebug = btnUiDebug;
    this.comBoxAvatar = comBoxAvatar;
    this.fastForwardContainer = fastForwardContainer;
    this.fl = fl;
    this.landscapeVpPanel = landscapeVpPanel;
    this.loadingLandscape = loadingLandscape;
    this.loadingPortrait = loadingPortrait;
    this.portraitPlayTimeArea = portraitPlayTimeArea;
    this.seekBar = seekBar;
    this.thumbLandscape = thumbLandscape;
    this.thumbPortrait = thumbPortrait;
    this.titlePanel = titlePanel;
    this.tvAuthor = tvAuthor;
    this.tvCurPlayTime = tvCurPlayTime;
    this.tvCurPlayTime2 = tvCurPlayTime2;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTime2 = tvTotalTime2;
    this.videoPlayerContainerLandscape = videoPlayerContainerLandscape;
    this.videoPlayerContainerPortrait = videoPlayerContainerPortrait;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent container, which keeps any children it already had
    // alongside the inflated ones.
    return rootView;
  }

  @NonNull
  public static PrireRaDrawVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected at once with the message "parent", because the lookups below run on parent and rely
    // on the inflated views having been added to it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Its return value is ignored, and
    // parent is searched instead.
    inflater.inflate(R.layout.smart_info_draw_video_controller, parent);
    // bind searches all of parent. If an ID already exists among parent's earlier children,
    // findViewById can return that view before it reaches the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static PrireRaDrawVideoControllerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and drops to the error path, with id
    // still holding the ID that failed. For example, if tvTitle is absent, the 21 lookups before
    // it succeed and id equals R.id.tvTitle when the block exits.
    missingId: {
      id = R.id.adViewContainer;
      // findViewById checks rootView itself and then its descendants, and returns null when
      // nothing has the ID. The result is cast to the declared type on assignment, so a view of
      // the wrong class throws ClassCastException here rather than the missing-view error.
      CardView adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.area1;
      FrameLayout area1 = rootView.findViewById(id);
      if (area1 == null) {
        break missingId;
      }

      id = R.id.barrageAdsContainer;
      FrameLayout barrageAdsContainer = rootView.findViewById(id);
      if (barrageAdsContainer == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      LinearLayout btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnRelated;
      LinearLayout btnRelated = rootView.findViewById(id);
      if (btnRelated == null) {
        break missingId;
      }

      id = R.id.btnUiDebug;
      Button btnUiDebug = rootView.findViewById(id);
      if (btnUiDebug == null) {
        break missingId;
      }

      id = R.id.comBoxAvatar;
      CircleImageView comBoxAvatar = rootView.findViewById(id);
      if (comBoxAvatar == null) {
        break missingId;
      }

      id = R.id.fastForwardContainer;
      FrameLayout fastForwardContainer = rootView.findViewById(id);
      if (fastForwardContainer == null) {
        break missingId;
      }

      id = R.id.fl;
      LinearLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.landscapeVpPanel;
      LinearLayout landscapeVpPanel = rootView.findViewById(id);
      if (landscapeVpPanel == null) {
        break missingId;
      }

      id = R.id.loadingLandscape;
      ProgressBar loadingLandscape = rootView.findViewById(id);
      if (loadingLandscape == null) {
        break missingId;
      }

      id = R.id.loadingPortrait;
      ProgressBar loadingPortrait = rootView.findViewById(id);
      if (loadingPortrait == null) {
        break missingId;
      }

      id = R.id.portraitPlayTimeArea;
      LinearLayout portraitPlayTimeArea = rootView.findViewById(id);
      if (portraitPlayTimeArea == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.thumbLandscape;
      ImageView thumbLandscape = rootView.findViewById(id);
      if (thumbLandscape == null) {
        break missingId;
      }

      id = R.id.thumbPortrait;
      ImageView thumbPortrait = rootView.findViewById(id);
      if (thumbPortrait == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCurPlayTime;
      // Four IDs here share the LocalRefreshTextView type, so if two of them were swapped in the
      // layout, every type check would still pass.
      LocalRefreshTextView tvCurPlayTime = rootView.findViewById(id);
      if (tvCurPlayTime == null) {
        break missingId;
      }

      id = R.id.tvCurPlayTime2;
      LocalRefreshTextView tvCurPlayTime2 = rootView.findViewById(id);
      if (tvCurPlayTime2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ExpandableTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      LocalRefreshTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime2;
      LocalRefreshTextView tvTotalTime2 = rootView.findViewById(id);
      if (tvTotalTime2 == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainerLandscape;
      CustomFrameLayout videoPlayerContainerLandscape = rootView.findViewById(id);
      if (videoPlayerContainerLandscape == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainerPortrait;
      FrameLayout videoPlayerContainerPortrait = rootView.findViewById(id);
      if (videoPlayerContainerPortrait == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views.
      return new PrireRaDrawVideoControllerBinding(rootView, adViewContainer, area1,
          barrageAdsContainer, bottomPanel, btnFullScreen, btnRelated, btnUiDebug, comBoxAvatar,
          fastForwardContainer, fl, landscapeVpPanel, loadingLandscape, loadingPortrait,
          portraitPlayTimeArea, seekBar, thumbLandscape, thumbPortrait, titlePanel, tvAuthor,
          tvCurPlayTime, tvCurPlayTime2, tvTitle, tvTotalTime, tvTotalTime2,
          videoPlayerContainerLandscape, videoPlayerContainerPortrait);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. For
    // an ID the resources cannot name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for a missing seek bar it ends in
    // id/seekBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
