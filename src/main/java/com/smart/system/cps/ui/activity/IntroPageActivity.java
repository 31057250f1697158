package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.smart.system.commonlib.ObjectHolder;
import com.smart.system.cps.SmartCpsIntroPageCallback;

import java.util.ArrayList;
import java.util.List;

import account.CacheStore;
import app.cps.databinding.IntroPage1Binding;
import app.cps.databinding.IntroPage2Binding;
import app.cps.databinding.IntroPage3Binding;
import app.cps.databinding.IntroPageActivityBinding;

/**
 * CPS intro: three pages in a pager. "Next" turns the page; "skip", "go" or leaving ends it. Once
 * ended, "intro" is stored as 1 (so showIntroPageIfNeed does not show it again) and the callback
 * the caller passed runs once.
 */
public class IntroPageActivity extends BaseActivity {
    public IntroPageActivityBinding binding;
    @Nullable
    public SmartCpsIntroPageCallback callback;
    private boolean completed;

    public static void start(Activity activity, @Nullable SmartCpsIntroPageCallback callback) {
        // The intent carries only this key. The callback itself stays in ObjectHolder until the
        // intro ends.
        String key = String.valueOf(View.generateViewId()) + System.currentTimeMillis();
        ObjectHolder.getInstance().put(key, callback);
        launch(activity, new Intent(activity, IntroPageActivity.class).putExtra("callback", key));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroPageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read with false here. The entry is fetched with true only once, when the intro ends in
        // onDestroy.
        callback = (SmartCpsIntroPageCallback) ObjectHolder.getInstance().fetch(getIntent().getStringExtra("callback"), false);

        // Pages are inflated without attaching; the adapter adds each one to the pager in
        // instantiateItem.
        final List<View> pages = new ArrayList<>();
        IntroPage1Binding p1 = IntroPage1Binding.inflate(getLayoutInflater(), binding.viewPager, false);
        IntroPage2Binding p2 = IntroPage2Binding.inflate(getLayoutInflater(), binding.viewPager, false);
        IntroPage3Binding p3 = IntroPage3Binding.inflate(getLayoutInflater(), binding.viewPager, false);
        pages.add(p1.getRoot());
        pages.add(p2.getRoot());
        pages.add(p3.getRoot());
        // The last page has no "next"; its "go" button ends the intro like "skip".
        p1.btnNext.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        p2.btnNext.setOnClickListener(v -> binding.viewPager.setCurrentItem(2));
        p1.btnSkip.setOnClickListener(v -> complete());
        p2.btnSkip.setOnClickListener(v -> complete());
        p3.btnGo.setOnClickListener(v -> complete());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Only finishes. The completion work lives in onDestroy, so the buttons, the back key and any
     * other finish take the same path.
     */
    private void complete() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing leaves out destruction for recreation, such as rotation, where the intro has
        // not ended. completed keeps the callback from running twice.
        if (!completed && isFinishing()) {
            completed = true;
            ObjectHolder.getInstance().fetch(getIntent().getStringExtra("callback"), true);
            CacheStore.putInt("intro", 1);
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }
}
