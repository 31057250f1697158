/*
 * Abstract LinearLayout base for the download combox views such as ComBoxDownload and
 * ComBoxDownload2. It only forwards the four standard view constructors and implements none of the
 * IComBoxDownload methods itself.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class AbsComBoxDownload extends LinearLayout implements IComBoxDownload {
    public AbsComBoxDownload(Context context) {
        super(context);
    }

    public AbsComBoxDownload(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsComBoxDownload(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument form relies on the LinearLayout constructor added in API 21.
     */
    public AbsComBoxDownload(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
