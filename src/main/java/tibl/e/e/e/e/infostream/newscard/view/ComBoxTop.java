/*
 * ComBoxView subclass that adds nothing beyond passing the context and attributes up.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class ComBoxTop extends ComBoxView {

    public ComBoxTop(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }
}
