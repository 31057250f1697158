/*
 * Shows an intro dialog that pages through three image screens in a ViewPager, each page with its
 * own indicator image. The pages are built once up front and handed to IntroPagerAdapter, which
 * adds and removes those same views as the pager scrolls. The dialog cannot be cancelled, so the
 * close button is the way out. It dismisses the dialog and then calls the listener's first action.
 */
package app.activity.dialog;

import app.cps.databinding.IntroPageDialogBinding;
import app.cps.databinding.IntroPageItemBinding;
import app.dialog.AppDialog;
import app.dialog.DialogActionListener;
import app.cps.sdk.core.util.ListUtil;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.cps.R;

import java.util.ArrayList;
import java.util.List;

public class IntroDialogs {
    public static void showIntro(Activity activity, DialogActionListener listener) {
        IntroPageDialogBinding binding = IntroPageDialogBinding.inflate(LayoutInflater.from(activity));

        // imageIds and indicatorIds are read with the same index, so both arrays must keep the
        // same length and order. Page i shows image i together with indicator i.
        final int[] imageIds = new int[]{R.drawable.smart_cps_intro1, R.drawable.smart_cps_intro2, R.drawable.smart_cps_intro3,};
        final int[] indicatorIds = new int[]{R.drawable.smart_cps_intro_indictator_1,
                R.drawable.smart_cps_intro_indictator_2,
                R.drawable.smart_cps_intro_indictator_3,};

        List<View> views = new ArrayList<>();
        for (int i = 0; i < imageIds.length; i++) {
            IntroPageItemBinding itemBinding = IntroPageItemBinding.inflate(LayoutInflater.from(activity));
            itemBinding.image.setImageResource(imageIds[i]);
            itemBinding.indicator.setImageResource(indicatorIds[i]);
            views.add(itemBinding.getRoot());
        }
        IntroPagerAdapter adapter = new IntroPagerAdapter(views);
        binding.viewPager.setAdapter(adapter);
        // Cancel is turned off, so the close button handler set below is what dismisses this
        // dialog.
        AppDialog dialog = new AppDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .build();
        dialog.show();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener may be null; the dialog is dismissed either way.
                if(listener != null) {
                    listener.onFirstAction();
                }
            }
        });

    }

    public static class IntroPagerAdapter extends PagerAdapter {

        public List<View> pages = new ArrayList<>();

        public IntroPagerAdapter(List<View> list) {
            pages.clear();
            ListUtil.addAll(pages, list);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a single prebuilt view and can have only one parent. destroyItem
            // removing it from the container is what lets the pager add it again later.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself is the key returned by instantiateItem, so an identity
            // comparison is enough.
            return view == o;
        }


    }

}
