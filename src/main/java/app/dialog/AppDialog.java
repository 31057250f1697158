package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Plain dialog of the CPS screens: a window without title or frame that shows the given view,
 * built through Builder.
 */
public class AppDialog extends Dialog {

    public AppDialog(@NonNull Context context) {
        super(context);
        // Must come before any content is set; the window rejects feature requests after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Without a view the dialog shows an empty window.
         */
        public AppDialog build() {
            AppDialog dialog = new AppDialog(context);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            // Touching outside follows cancelable, so a non-cancelable dialog also ignores outside
            // touches.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window lets the view's own background and corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Set after setContentView so the dialog spans the screen width.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
