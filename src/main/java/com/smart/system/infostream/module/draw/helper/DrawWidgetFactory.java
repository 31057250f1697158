/*
 * Creates draw widgets by wrapping the given context and params in a DrawWidgetImpl exposed as
 * IDrawWidget; the widget's behaviour comes entirely from the params' data, provider and listener.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.module.draw.DrawContentProvider;
import com.smart.system.infostream.module.draw.DrawWidgetImpl;
import com.smart.system.infostream.module.draw.DrawWidgetListener;
import com.smart.system.infostream.module.draw.DrawWidgetLoadMoreResult;
import com.smart.system.infostream.module.draw.DrawWidgetParams;
import com.smart.system.infostream.module.draw.IDrawWidget;

import java.util.ArrayList;
import java.util.Map;

public class DrawWidgetFactory {
	public static IDrawWidget createDraw(Context context, DrawWidgetParams params) {
		return new DrawWidgetImpl(context, params);
	}

	/**
	 * Builds a widget with empty data, a provider whose loadMore never answers, and a no-op page
	 * listener. It then calls startActivity, getView, resume, pause and destroy in that order.
	 */
	public static void test(String[] args) {
		IDrawWidget widget = DrawWidgetFactory.createDraw(null, new DrawWidgetParams().setOriginalData(new ArrayList<>()).setDataProvider(new DrawContentProvider() {
			@Override
			public void loadMore(ArgRunnable<DrawWidgetLoadMoreResult> resultCallack) {

			}
		}).setDrawWidgetListener(new DrawWidgetListener() {
			@Override
			public void onPageChange(int countPlay, Object currentNewsItemData, Map<String, Object> extras) {

			}
		}));
		widget.startActivity();
		widget.getView();

		widget.resume();
		widget.pause();
		widget.destroy();
	}
}
