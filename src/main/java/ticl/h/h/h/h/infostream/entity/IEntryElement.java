/*
 * Declares what a feed entry element must provide: loading through a cache callback, an expected
 * height and layout for a text size, a last-use timestamp, display reporting, refresh, teardown
 * and its news entry.
 */
package ticl.h.h.h.h.infostream.entity;

import android.content.Context;
import android.view.View;

import ticl.h.h.h.h.infostream.newscard.cache.EntryElementCache;

public interface IEntryElement {

	int getExpectHeight(Context context);
	void destroy();
	long getLastUseTime();
	void setLastUseTime(long time);
	void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback callback);
	void relayoutViews(Context context, View parent, View child, TextSize textSize);
	Object getElement();
	View getView();
	void reportShow();
	void refresh();
	NewsEntry getNewsEntry();
	void setNewsEntry(NewsEntry entry);
}
