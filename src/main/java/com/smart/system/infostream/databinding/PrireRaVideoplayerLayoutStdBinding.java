/*
 * Binds the standard video player layout, whose root is a RelativeLayout. inflate creates the view
 * tree and passes it to bind, which looks up twenty-seven child views by ID in a fixed order and
 * stores them in public final fields for callers to use directly. Every lookup is required: the
 * first ID not found stops binding and raises a NullPointerException naming that ID, so an
 * instance exists only when all views were found. The binding holds view references and keeps no
 * other state.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaVideoplayerLayoutStdBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the concrete RelativeLayout rather
     * than the plain View that ViewBinding declares.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adPlace;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backTiny;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final SeekBar bottomSeekProgress;

    @NonNull
    public final ImageView btnSlowPlay;

    @NonNull
    public final ImageView btnStickyOnTop;

    @NonNull
    public final TextView clarity;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView relationText;

    @NonNull
    public final TextView replayText;

    @NonNull
    public final TextView retryBtn;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final ImageView start;

    @NonNull
    public final LinearLayout startLayout;

    /**
     * Holds the ViewStub itself. Once the stub is inflated, Android removes it from its parent, so
     * this reference then points at a detached view and the new content must be reached through
     * the view that the stub's inflate returns.
     */
    @NonNull
    public final ViewStub stubFullscreenTips;

    @NonNull
    public final FrameLayout surfaceContainer;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ImageView thumbBlur;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView videoTotalTime;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each field is non-null from
     * the moment an instance exists.
     */
    private PrireRaVideoplayerLayoutStdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adPlace,
            @NonNull ImageView back, @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgress,
            @NonNull SeekBar bottomSeekProgress, @NonNull ImageView btnSlowPlay,
            @NonNull ImageView btnStickyOnTop, @NonNull TextView clarity, @NonNull ImageView close,
            @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
            @NonNull LinearLayout layoutTop, @NonNull ProgressBar loading, @NonNull TextView relationText,
            @NonNull TextView replayText, @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
            @NonNull ImageView start, @NonNull LinearLayout startLayout,
            @NonNull ViewStub stubFullscreenTips, @NonNull FrameLayout surfaceContainer,
            @NonNull ImageView thumb, @NonNull ImageView thumbBlur, @NonNull TextView title,
            @NonNull TextView total, @NonNull TextView videoTotalTime) {
        this.rootView = rootView;
        this.adPlace = adPlace;
        this.back = back;
        this.backTiny = backTiny;
        this.bottomProgress = bottomProgress;
        this.bottomSeekProgress = bottomSeekProgress;
        this.btnSlowPlay = btnSlowPlay;
        this.btnStickyOnTop = btnStickyOnTop;
        this.clarity = clarity;
        this.close = close;
        this.current = current;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.relationText = relationText;
        this.replayText = replayText;
        this.retryBtn = retryBtn;
        this.retryLayout = retryLayout;
        this.start = start;
        this.startLayout = startLayout;
        this.stubFullscreenTips = stubFullscreenTips;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.thumbBlur = thumbBlur;
        this.title = title;
        this.total = total;
        this.videoTotalTime = videoTotalTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaVideoplayerLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // whoever later adds the view must supply them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@code PrireRaVideoplayerLayoutStdBinding}.
     *
     * @param inflater   The layout inflater.
     * @param parent     The parent ViewGroup that will host the inflated view. Can be {@code null}.
     * @param attachToParent Whether to attach the inflated layout to the parent ViewGroup immediately.
     * @return A new instance of the ViewBinding class.
     */
    @NonNull
    public static PrireRaVideoplayerLayoutStdBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the new root instead of the parent, while a
        // non-null parent still supplies layout params for it; attaching is done separately below.
        View root = inflater.inflate(R.layout.smart_info_videoplayer_layout_std, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates a new instance of {@code PrireRaVideoplayerLayoutStdBinding} by binding
     * the views in the provided root view.
     *
     * @param rootView The root view containing the layout elements to be bound.
     * @return A new instance of the ViewBinding class with the views bound.
     */
    @NonNull
    public static PrireRaVideoplayerLayoutStdBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so the code after the block knows which one
        // failed. For example, if adPlace, back and back_tiny are found but bottom_progress is
        // missing, id still holds R.id.bottom_progress at the break, the message names it, and the
        // remaining views are never looked up.
        int id;
        // Labeled block used as a single failure exit: each break skips the return and falls
        // through to the error path, while success returns from inside the block.
        missingId:
        {
            id = R.id.adPlace;
            // findViewById checks the root and then its descendants and returns the first match,
            // cast to the declared variable type; a view with this ID but another class throws
            // ClassCastException here instead of taking the missing-view path.
            FrameLayout adPlace = rootView.findViewById(id);
            if (adPlace == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = rootView.findViewById(id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progress;
            ProgressBar bottomProgress = rootView.findViewById(id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.bottom_seek_progress;
            SeekBar bottomSeekProgress = rootView.findViewById(id);
            if (bottomSeekProgress == null) {
                break missingId;
            }

            id = R.id.btnSlowPlay;
            ImageView btnSlowPlay = rootView.findViewById(id);
            if (btnSlowPlay == null) {
                break missingId;
            }

            id = R.id.btnStickyOnTop;
            ImageView btnStickyOnTop = rootView.findViewById(id);
            if (btnStickyOnTop == null) {
                break missingId;
            }

            id = R.id.clarity;
            TextView clarity = rootView.findViewById(id);
            if (clarity == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = rootView.findViewById(id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = rootView.findViewById(id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.relation_text;
            TextView relationText = rootView.findViewById(id);
            if (relationText == null) {
                break missingId;
            }

            id = R.id.replay_text;
            TextView replayText = rootView.findViewById(id);
            if (replayText == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            TextView retryBtn = rootView.findViewById(id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            LinearLayout retryLayout = rootView.findViewById(id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = rootView.findViewById(id);
            if (start == null) {
                break missingId;
            }

            id = R.id.start_layout;
            LinearLayout startLayout = rootView.findViewById(id);
            if (startLayout == null) {
                break missingId;
            }

            // The stub has to be still in the tree when bind runs; inflating a ViewStub removes it
            // from its parent, so binding a tree after that can end on this lookup.
            id = R.id.stub_fullscreen_tips;
            ViewStub stubFullscreenTips = rootView.findViewById(id);
            if (stubFullscreenTips == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = rootView.findViewById(id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = rootView.findViewById(id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbBlur;
            ImageView thumbBlur = rootView.findViewById(id);
            if (thumbBlur == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = rootView.findViewById(id);
            if (total == null) {
                break missingId;
            }

            id = R.id.video_total_time;
            TextView videoTotalTime = rootView.findViewById(id);
            if (videoTotalTime == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout
            // throws ClassCastException even when every child was found.
            return new PrireRaVideoplayerLayoutStdBinding((RelativeLayout) rootView, adPlace, back,
                    backTiny, bottomProgress, bottomSeekProgress, btnSlowPlay, btnStickyOnTop, clarity,
                    close, current, fullscreen, layoutBottom, layoutTop, loading, relationText,
                    replayText, retryBtn, retryLayout, start, startLayout, stubFullscreenTips,
                    surfaceContainer, thumb, thumbBlur, title, total, videoTotalTime);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, and it throws Resources.NotFoundException instead if these
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of bind and out of any inflate that called it; no
        // partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
