/*
 * Holds a Dialog plus settings gathered by chained setters. show builds the views from those
 * settings and displays the dialog, after which setProgress and setMaxProgress drive the bar and
 * may close it. The bar itself exists only from the first show.
 */
package app.core.dialog.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A heads-up progress dialog: a spinner (SPIN_INDETERMINATE) or a determinate bar
 * (ANNULAR_DETERMINATE) with an optional title and message. With auto-dismiss on, reaching the
 * maximum progress closes it.
 */
public class ProgressDialogBuilder {

    public enum ProgressStyle {
        SPIN_INDETERMINATE, ANNULAR_DETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private ProgressStyle style = ProgressStyle.SPIN_INDETERMINATE;
    private String title;
    private String message;
    /**
     * Null leaves the window's dim as the Dialog theme sets it.
     */
    private Float dimAmount;
    /**
     * Upper bound for the bar and the threshold for auto-dismiss; 100 unless set.
     */
    private int maxProgress = 100;
    private boolean autoDismiss = true;
    /**
     * Null until show runs; setters that touch the bar check for this.
     */
    private ProgressBar progressBar;

    private ProgressDialogBuilder(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        // Requested right after creation, before show sets any content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static ProgressDialogBuilder create(Context context) {
        return new ProgressDialogBuilder(context);
    }

    public ProgressDialogBuilder setStyle(ProgressStyle style) {
        this.style = style;
        return this;
    }

    public ProgressDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProgressDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ProgressDialogBuilder setDimAmount(Float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public ProgressDialogBuilder setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // After show the live bar is updated too; before it, the value waits for show.
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
        }
        return this;
    }

    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ProgressDialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * A value given before show is not kept, though the auto-dismiss check still runs: with
     * maximum 100, setProgress(100) closes a showing dialog and setProgress(99) does not.
     */
    public ProgressDialogBuilder setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (autoDismiss && progress >= maxProgress) {
            dismiss();
        }
        return this;
    }

    public ProgressDialogBuilder show() {
        // 16dp truncated to whole pixels, e.g. 48px at density 3; the corner radius, bar width and
        // spacing derive from it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);

        // The determinate style is a horizontal bar eight paddings wide (384px at density 3).
        if (style == ProgressStyle.ANNULAR_DETERMINATE) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(false);
            progressBar.setMax(maxProgress);
            root.addView(progressBar, new LinearLayout.LayoutParams(pad * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The default ProgressBar is an endless spinner, on which setProgress shows nothing
            // but can still trigger auto-dismiss.
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            root.addView(progressBar);
        }
        // Title and message stack below the bar, each left out when empty.
        addLabel(root, title, 15);
        addLabel(root, message, 13);

        // Each show builds new views and a new bar, replacing any earlier content.
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim flag is added only when an amount was given.
            if (dimAmount != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dimAmount);
            }
        }
        dialog.show();
        return this;
    }

    private void addLabel(LinearLayout root, String text, int sp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        // setTextSize with a plain number uses sp units.
        label.setTextSize(sp);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, (int) (8 * context.getResources().getDisplayMetrics().density), 0, 0);
        root.addView(label);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so repeated setProgress calls at or above
        // the maximum do no harm.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
