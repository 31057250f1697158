/*
 * Console panel made of a toggle button and a RecyclerView of log lines fed by MyAdapter.
 * ConsoleManager fills it through setData when attaching and through appendLog for each new line,
 * and both calls keep the list scrolled to the newest entry. Tapping the button hides or shows the
 * list.
 */
package com.smart.system.commonlib.module.console;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.databinding.CommonlibConsoleViewBinding;
import com.smart.system.commonlib.util.DrawableCreater;

import java.util.List;

public class ConsoleView  extends FrameLayout implements View.OnClickListener{

    private CommonlibConsoleViewBinding binding;
    private MyAdapter adapter;

    public ConsoleView(@NonNull Context context) {
        this(context, null);
    }

    public ConsoleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The binding layout is inflated with this FrameLayout as parent, so its button and list
        // become children of this view.
        binding = CommonlibConsoleViewBinding.inflate(LayoutInflater.from(context), this);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        DrawableCreater drawableCreater = DrawableCreater.create(context);
        // Button styling: a blue 2 dp outline with corner radius 4.
        drawableCreater.setCornerRadius(0x04);
        drawableCreater.setSolidColor(0x00);
        drawableCreater.setStrokeWidth(ViewUtils3.dp2px(context, 2));
        drawableCreater.setStrokeColor(0xFF0000FF);
        drawableCreater.applyTo(binding.btn);

        binding.btn.setText("收起");
        binding.btn.setOnClickListener(this);

        adapter = new MyAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerView.setScrollBarStyle(RecyclerView.SCROLLBARS_INSIDE_OVERLAY);

        drawableCreater = DrawableCreater.create(context);
        // List styling: a translucent black fill with a red 2 dp outline.
        drawableCreater.setSolidColor(0x7E000000);
        drawableCreater.setStrokeWidth(ViewUtils3.dp2px(context, 2));
        drawableCreater.setStrokeColor(0xFFFF0000);
        drawableCreater.applyTo(binding.recyclerView);
    }

    public void appendLog(String log) {
        adapter.addItem(log);
        // Scrolls to the last index so the newest line stays in sight; if addItem dropped an empty
        // line, this just targets the existing last line again.
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onClick(View v) {
        // Visibility holds the toggle state: the first label shows while the list is visible, the
        // second while it is gone.
        if(binding.recyclerView.getVisibility() == View.VISIBLE) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.btn.setText("展开");
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.btn.setText("收起");
        }
    }

    public void setData(List<String> logs) {
        adapter.setData(logs);
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

}
