package com.smart.system.cps.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.system.cps.ui.home.HomeFragment;

import app.cps.databinding.MainActivityBinding;

/** CPS home screen: the home fragment in the content frame (added once, kept across re-creation). */
public class MainActivity extends BaseActivity {
    public MainActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On re-creation the fragment manager restores the home fragment into the frame by itself.
        // Adding one again here would put a second copy over it.
        Fragment existing = getSupportFragmentManager().findFragmentById(binding.contentFrame.getId());
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.contentFrame.getId(), HomeFragment.newInstance())
                    .commit();
        }
    }
}
