package com.taldabex.qdui.dialog.dialog;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The kit's centred dialog: an optional title, a message or a custom view, and a cancel and a confirm button.
 * A button calls its listener and then closes the dialog, unless auto-dismiss is turned off.
 */
public class QDUIDialog extends Dialog {

    public interface OnConfirmListener {
        void onClick(QDUIDialog dialog);
    }

    public interface OnCancelListener {
        void onClick(QDUIDialog dialog);
    }

    public interface OnPositiveClickListener {
        void onClick(QDUIDialog dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(QDUIDialog dialog);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customContainer;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final GradientDrawable background;
    private boolean autoDismiss = true;

    public QDUIDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        int pad = dp(16);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = makeButton(context);
        confirmButton = makeButton(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons);

        setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView makeButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public QDUIDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public QDUIDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public QDUIDialog setCustomView(View view) {
        customContainer.removeAllViews();
        customContainer.addView(view);
        customContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public QDUIDialog setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public QDUIDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Dialog background colour as a colour string such as "#ffffff". */
    public QDUIDialog setBackgroundColor(String color) {
        background.setColor(Color.parseColor(color));
        return this;
    }

    /** Positive (confirm) button text colour from a colour resource. */
    public QDUIDialog setPositiveColor(int colorRes) {
        return setConfirmTextColor(colorRes);
    }

    /** Negative (cancel) button text colour from a colour resource. */
    public QDUIDialog setNegativeColor(int colorRes) {
        return setCancelTextColor(colorRes);
    }

    public QDUIDialog setPositiveButton(String text, OnPositiveClickListener listener) {
        return setConfirmButton(text, listener == null ? null : listener::onClick);
    }

    public QDUIDialog setNegativeButton(String text, OnNegativeClickListener listener) {
        return setCancelButton(text, listener == null ? null : listener::onClick);
    }

    /** Dialog background colour from a colour resource. */
    public QDUIDialog setBackgroundColorRes(int colorRes) {
        background.setColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Title colour from a colour resource. */
    public QDUIDialog setTitleColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Message colour from a colour resource. */
    public QDUIDialog setMessageColor(int colorRes) {
        messageView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Confirm button text colour from a colour resource. */
    public QDUIDialog setConfirmTextColor(int colorRes) {
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Cancel button text colour from a colour resource. */
    public QDUIDialog setCancelTextColor(int colorRes) {
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Whether a button tap closes the dialog after its listener ran. */
    public QDUIDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public QDUIDialog setConfirmButton(String text, OnConfirmListener listener) {
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        return this;
    }

    public QDUIDialog setCancelButton(String text, OnCancelListener listener) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        return this;
    }
}
