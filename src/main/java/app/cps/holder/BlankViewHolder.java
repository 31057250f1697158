/*
 * Holds a LiveSectionMarker row laid out by a LiveDetailTitleBinding; bind only defers to the base
 * class, so no field of the marker is written to the view.
 */
package app.cps.holder;

import app.live.LiveSectionMarker;
import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.LiveDetailTitleBinding;

import android.content.Context;
import androidx.annotation.NonNull;

public class BlankViewHolder extends BaseViewHolder2<LiveSectionMarker> {

    public BlankViewHolder(Context context, @NonNull LiveDetailTitleBinding binding) {
        super(context, binding.getRoot());
    }

    @Override
    @Deprecated
    public void bind(LiveSectionMarker item, int position) {
        super.bind(item, position);
    }
}
