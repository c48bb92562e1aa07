/*
 * Builds its whole layout in code: a white rounded column of title, message, custom-view slot and
 * a two-button row, shown at 80% of the screen width. Every part starts hidden, and the chained
 * setters fill in each part and make it visible, except the title, which only setTitleVisible
 * shows.
 */
package app.core.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred dialog with an optional title, a message or a custom view, and a confirm button with an
 * optional cancel button. A button press dismisses the dialog, then calls its listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Listeners receive the dialog itself, which is already dismissed by the time they run.
     */
    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public interface CancelListener {
        void onCancel(ConfirmDialog dialog);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customContainer;
    private final Button confirmButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding is 12dp rather than 20dp, leaving less space under the buttons.
        root.setPadding(pad, pad, pad, dp(context, 12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        // The rounded white shape only shows because the window background is made transparent
        // below.
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        // Hidden until setTitleVisible(true); setTitle alone never shows it.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 12), 0, dp(context, 12));
        // Hidden until setMessage is given non-empty text.
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons start hidden and appear only when setCancelButton or setConfirmButton is
        // called.
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        confirmButton = new Button(context);
        confirmButton.setVisibility(View.GONE);
        // Zero width with weight 1 makes the visible buttons share the row equally; when one stays
        // gone, the other takes the full width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(dp(context, 6), 0, dp(context, 6), 0);
        // Cancel is added first, so it sits to the left of confirm.
        buttons.addView(cancelButton, lp);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is 80% of the screen width, e.g. 864px on a 1080px-wide display.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 6dp at density 2.625 is 15.75, plus 0.5 gives 16.25, which
        // the cast turns into 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Text colour of the buttons, as "#rrggbb". */
    public ConfirmDialog setTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse; null or
            // empty text leaves the colour as it was.
            int c = Color.parseColor(color);
            confirmButton.setTextColor(c);
        }
        return this;
    }

    /**
     * Takes a colour value, not a resource id; the same holds for setMessageColor.
     */
    public ConfirmDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public ConfirmDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    /** Background colour of the confirm button. */
    public ConfirmDialog setConfirmButtonColor(int color) {
        // Each call puts a fresh rounded drawable in place of the button's default background.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(confirmButton.getContext(), 4));
        confirmButton.setBackground(bg);
        return this;
    }

    public ConfirmDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        // Only sets the text; visibility stays as setTitleVisible left it.
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        // Null or empty text hides the message row, so a custom-view dialog can leave it out.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setCustomView(View view) {
        // Any earlier custom view is removed first, so the slot holds at most one; null just hides
        // the slot.
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
            customContainer.setVisibility(View.VISIBLE);
        } else {
            customContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialog setConfirmButton(String text, final ConfirmListener listener) {
        // Calling again replaces both the text and the click handler.
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(v -> {
            // Dismissing before the callback lets the listener open another dialog while this one
            // is already off screen.
            dismissIfShowing();
            if (listener != null) {
                listener.onConfirm(ConfirmDialog.this);
            }
        });
        return this;
    }

    public ConfirmDialog setCancelButton(String text, final CancelListener listener) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            dismissIfShowing();
            if (listener != null) {
                listener.onCancel(ConfirmDialog.this);
            }
        });
        return this;
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
