/*
 * Shows a bottom sheet of action rows in a plain Dialog. Callers get a Builder from createBuilder,
 * set options on it and call show(), which runs the private constructor and shows the dialog. The
 * constructor stacks text rows in a vertical LinearLayout in a fixed order: title, custom view,
 * items, negative button. It then pins the window to the bottom at full width. The sheet keeps no
 * state but its Dialog, which dismiss() closes.
 */
package com.taldabex.qddialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom action sheet: an optional title, a list of items or a custom view, and an optional
 * negative (cancel) button. Choosing an item or the negative button dismisses the sheet first.
 */
public class ActionSheet {

    /**
     * position is the index into the array given to setItems, so 0 is the first item row.
     */
    public interface OnItemClickListener {
        void onItemClick(ActionSheet actionSheet, int position);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(ActionSheet actionSheet);
    }

    public interface OnDismissListener {
        void onDismiss(ActionSheet actionSheet);
    }

    private final Dialog dialog;

    private ActionSheet(Builder builder) {
        Context context = builder.context;
        // A theme of 0 means setTheme was never called, so the platform's default dialog theme is
        // used.
        dialog = builder.theme != 0 ? new Dialog(context, builder.theme) : new Dialog(context);
        // The title is drawn as a row of the sheet, so the dialog's own title bar is removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // blackStyle swaps text and background colours for items and the negative row; the title
        // stays grey #999999 in both styles.
        int textColor = builder.blackStyle ? Color.WHITE : Color.parseColor("#333333");
        int bgColor = builder.blackStyle ? Color.parseColor("#333333") : Color.WHITE;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = row(context, builder.title, Color.parseColor("#999999"));
            root.addView(title);
        }
        // A custom view goes below the title and above any items; both may be present at once.
        if (builder.customView != null) {
            root.addView(builder.customView);
        }
        if (builder.items != null) {
            for (int i = 0; i < builder.items.length; i++) {
                // The loop index is copied to a final local so each row's click lambda keeps its
                // own position.
                final int position = i;
                TextView item = row(context, builder.items[i], textColor);
                item.setOnClickListener(v -> {
                    // The sheet closes before the listener runs, so a listener never has to
                    // dismiss it itself.
                    dismiss();
                    if (builder.itemClickListener != null) {
                        builder.itemClickListener.onItemClick(ActionSheet.this, position);
                    }
                });
                root.addView(item);
            }
        }
        // With no negative text no row is added, and the listener given with it is never called.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            TextView negative = row(context, builder.negativeText, textColor);
            negative.setOnClickListener(v -> {
                dismiss();
                if (builder.negativeClickListener != null) {
                    builder.negativeClickListener.onNegativeClick(ActionSheet.this);
                }
            });
            root.addView(negative);
        }
        dialog.setContentView(root);
        // One flag drives both the back key and taps outside the sheet.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        final OnDismissListener dismissListener = builder.dismissListener;
        // Unlike the click listeners, this one fires on every dismissal: item, negative row, back
        // key or outside tap.
        if (dismissListener != null) {
            dialog.setOnDismissListener(d -> dismissListener.onDismiss(ActionSheet.this));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background drops the dialog's default frame, and together with
            // bottom gravity and full width the content sits flush at the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, String text, int color) {
        TextView view = new TextView(context);
        // 14dp in pixels, cut down to an int: at density 2.625 this is 36.75, so 36px of padding
        // on each side.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public void dismiss() {
        // Item and negative clicks call this, so the isShowing check makes a second call do
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int theme;
        private String[] items;
        private View customView;
        private boolean blackStyle;
        private String negativeText;
        /**
         * Cancelable is on unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private OnItemClickListener itemClickListener;
        private OnNegativeClickListener negativeClickListener;
        private OnDismissListener dismissListener;

        /**
         * The constructor is package-private, so code outside this package starts with
         * createBuilder.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The array is stored as given; its rows are built from whatever it holds when show()
         * runs.
         */
        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setBlackStyle(boolean blackStyle) {
            this.blackStyle = blackStyle;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * The text and its listener are set together, so calling this again replaces both.
         */
        public Builder setNegativeButton(String text, OnNegativeClickListener listener) {
            this.negativeText = text;
            this.negativeClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheet show() {
            // Each call builds a new sheet and dialog from the builder's current values.
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}
