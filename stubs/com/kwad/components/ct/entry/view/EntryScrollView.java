/*
 * Stand-in for the Kuaishou SDK view com.kwad.components.ct.entry.view.EntryScrollView (the
 * scrolling content-entry card), which is not on Maven Central. The SDK never builds one here; the
 * class exists for the app's instanceof checks.
 */
package com.kwad.components.ct.entry.view;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class EntryScrollView extends HorizontalScrollView {

    public EntryScrollView(Context context) {
        super(context);
    }
}
