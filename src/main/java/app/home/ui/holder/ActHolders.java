package app.home.ui.holder;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.bean.ActivityInfoBean;

import java.util.List;

import app.activity.adapter.BaseViewHolder2;
import app.cps.sdk.core.util.ListUtil;

/** Shared binding of the activity group holders: one image per activity, a click reports it. */
final class ActHolders {
    private ActHolders() {
    }

    /** Shows the group's activities in the image views, in order; views without an activity hide. */
    static void bindImages(final BaseViewHolder2<ActivityGroupBean> holder, Context context, ActivityGroupBean group, com.airbnb.lottie.LottieAnimationView... views) {
        // A null group hides every view.
        List<ActivityInfoBean> infos = group == null ? null : group.getActivityInfos();
        // Activities beyond the number of views are not shown.
        for (int i = 0; i < views.length; i++) {
            final ActivityInfoBean info = ListUtil.get(infos, i);
            com.airbnb.lottie.LottieAnimationView view = views[i];
            if (info == null) {
                // INVISIBLE keeps the slot's space so the other images do not shift. The listener
                // is cleared because the holder is reused.
                view.setVisibility(View.INVISIBLE);
                view.setOnClickListener(null);
                continue;
            }
            view.setVisibility(View.VISIBLE);
            String anim = info.getCoverAnimUrl();
            if (anim != null && !anim.isEmpty()) {
                // Clears any Glide load still pending for this view so it cannot replace the
                // animation.
                Glide.with(context).clear(view);
                view.setAnimationFromUrl(anim);
                view.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
                view.playAnimation();
            } else {
                Glide.with(context).load(info.getCover()).into(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.notifyItemClick(info);
                }
            });
        }
    }
}
