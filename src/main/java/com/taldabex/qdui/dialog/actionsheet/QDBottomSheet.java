package com.taldabex.qdui.dialog.actionsheet;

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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.dialog.sheet.BaseSheetBuilder;

/**
 * The kit's bottom sheet: a dialog at the bottom of the screen with rounded top corners. {@link Builder} makes a
 * sheet of text items (optionally with a cancel button); {@link BottomListSheetBuilder} adds a header (cancel, title,
 * confirm) and a custom content view such as a list.
 */
public class QDBottomSheet extends Dialog {

    public interface OnSheetItemClickListener {
        /**
         * position is the item's index in the order added, and tag is the item's text.
         */
        void onClick(QDBottomSheet dialog, View itemView, int position, String tag);
    }

    public QDBottomSheet(Context context) {
        super(context);
    }

    public static class Builder {
        protected final Context context;
        /**
         * For all colour fields, resource 0 means unset, and the fallback colour in color() is
         * used.
         */
        protected int backgroundColorRes;
        protected int itemBackgroundColorRes;
        protected int cornerRadius;
        protected boolean gravityCenter;
        protected boolean addCancelBtn;
        protected String cancelText = "";
        /**
         * Only BottomListSheetBuilder.setTextColor sets this. Otherwise the text is dark grey.
         */
        protected int textColorRes;
        protected final List<String> items = new ArrayList<>();
        protected OnSheetItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGravityCenter(boolean center) {
            gravityCenter = center;
            return this;
        }

        public Builder setAddCancelBtn(boolean add) {
            addCancelBtn = add;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        /** Corner radius of the top corners, in dp. */
        public Builder setCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setItemBackgroundColorRes(int colorRes) {
            itemBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        public Builder addItem(String item) {
            items.add(item);
            return this;
        }

        protected int dp(float value) {
            // dp to pixels, rounded to the nearest. For example, 52 dp at density 2.625 gives
            // 136.5 + 0.5, which becomes 137 px.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        protected int color(int colorRes, int fallback) {
            // Resource 0 gives the fallback. Any other id must exist, or getColor throws.
            return colorRes == 0 ? fallback : ContextCompat.getColor(context, colorRes);
        }

        protected TextView text(String value, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(color(textColorRes, Color.DKGRAY));
            view.setGravity(gravityCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
            // Only horizontal padding is set. Each row's height comes from the layout params it is
            // added with.
            view.setPadding(dp(16), 0, dp(16), 0);
            return view;
        }

        /** Adds the sheet's own parts (the items) to its root. */
        protected void addContent(QDBottomSheet sheet, LinearLayout root) {
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final String item = items.get(i);
                TextView view = text(item, 16);
                view.setBackgroundColor(color(itemBackgroundColorRes, Color.WHITE));
                // Item taps do not close the sheet. The listener must dismiss it if needed.
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(sheet, v, position, item);
                    }
                });
                root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
            }
            // The cancel button sits 8 dp below the last item and always closes the sheet.
            if (addCancelBtn) {
                TextView cancel = text(cancelText, 16);
                cancel.setGravity(Gravity.CENTER);
                cancel.setBackgroundColor(color(itemBackgroundColorRes, Color.WHITE));
                cancel.setOnClickListener(v -> sheet.dismiss());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
                lp.topMargin = dp(8);
                root.addView(cancel, lp);
            }
        }

        /**
         * 0 means the window wraps its content. Subclasses return a share of the screen height.
         */
        protected float heightRatio() {
            return 0f;
        }

        public QDBottomSheet build() {
            QDBottomSheet sheet = new QDBottomSheet(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color(backgroundColorRes, Color.WHITE));
            // cornerRadius is in dp and converted here. The default of 0 gives square corners.
            float r = dp(cornerRadius);
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. Only
            // the top two are rounded.
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            root.setBackground(bg);
            // The rows are added before setContentView, so the window measures the finished root.
            addContent(sheet, root);
            sheet.setContentView(root);
            Window window = sheet.getWindow();
            if (window != null) {
                // A transparent window background lets the rounded corners of the root show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                // For example, ratio 0.6 on a 2000 px tall screen gives 1200 px. A ratio of 0 or
                // less keeps wrap content.
                if (heightRatio() > 0) {
                    height = (int) (context.getResources().getDisplayMetrics().heightPixels * heightRatio());
                }
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            }
            return sheet;
        }
    }

    /**
     * A sheet with a header (cancel, title, confirm: the sheet click listener is told which one was tapped, then the
     * sheet closes) over a custom content view.
     */
    public static class BottomListSheetBuilder extends Builder {
        private String title = "";
        private int titleColorRes;
        private int dividerColorRes;
        private int headerBackgroundColorRes;
        private boolean showHeader = true;
        /**
         * headerText is shown only when title is empty.
         */
        private String headerText = "";
        private String footerText = "";
        /**
         * The footer appears only when showFooter is true and footerText is non-empty.
         */
        private boolean showFooter;
        private boolean draggable;
        private float heightRatio;
        private View contentView;
        private BaseSheetBuilder.OnSheetClickListener sheetClickListener;

        public BottomListSheetBuilder(Context context) {
            super(context);
        }

        public BottomListSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomListSheetBuilder setTitleColor(int colorRes) {
            titleColorRes = colorRes;
            return this;
        }

        public BottomListSheetBuilder setDividerColor(int colorRes) {
            dividerColorRes = colorRes;
            return this;
        }

        public BottomListSheetBuilder setTextColor(int colorRes) {
            textColorRes = colorRes;
            return this;
        }

        public BottomListSheetBuilder setShowHeader(boolean show) {
            showHeader = show;
            return this;
        }

        public BottomListSheetBuilder setHeaderText(String text) {
            headerText = text;
            return this;
        }

        public BottomListSheetBuilder setFooterText(String text) {
            footerText = text;
            return this;
        }

        public BottomListSheetBuilder setShowFooter(boolean show) {
            showFooter = show;
            return this;
        }

        public BottomListSheetBuilder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public BottomListSheetBuilder setHeaderBackgroundColor(int colorRes) {
            headerBackgroundColorRes = colorRes;
            return this;
        }

        /** Sheet height as a share of the screen height. */
        public BottomListSheetBuilder setHeightRatio(float ratio) {
            heightRatio = ratio;
            return this;
        }

        public BottomListSheetBuilder setOnSheetClickListener(BaseSheetBuilder.OnSheetClickListener listener) {
            sheetClickListener = listener;
            return this;
        }

        public BottomListSheetBuilder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * These overrides narrow the return type, so chained calls keep the BottomListSheetBuilder
         * methods.
         */
        @Override
        public BottomListSheetBuilder setGravityCenter(boolean center) {
            super.setGravityCenter(center);
            return this;
        }

        @Override
        public BottomListSheetBuilder setAddCancelBtn(boolean add) {
            super.setAddCancelBtn(add);
            return this;
        }

        @Override
        public BottomListSheetBuilder setCancelText(String text) {
            super.setCancelText(text);
            return this;
        }

        @Override
        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            super.setOnSheetItemClickListener(listener);
            return this;
        }

        @Override
        public BottomListSheetBuilder addItem(String item) {
            super.addItem(item);
            return this;
        }

        @Override
        public BottomListSheetBuilder setBackgroundColorRes(int colorRes) {
            super.setBackgroundColorRes(colorRes);
            return this;
        }

        @Override
        public BottomListSheetBuilder setCornerRadius(int radius) {
            super.setCornerRadius(radius);
            return this;
        }

        @Override
        public BottomListSheetBuilder setItemBackgroundColorRes(int colorRes) {
            super.setItemBackgroundColorRes(colorRes);
            return this;
        }

        @Override
        protected float heightRatio() {
            return heightRatio;
        }

        @Override
        protected void addContent(QDBottomSheet sheet, LinearLayout root) {
            // The header row holds cancel on the left, the title filling the middle and confirm on
            // the right, each 48 dp tall. A 1 px divider follows.
            if (showHeader) {
                LinearLayout header = new LinearLayout(context);
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setGravity(Gravity.CENTER_VERTICAL);
                // The header is transparent by default, so the sheet's own background shows
                // through.
                header.setBackgroundColor(color(headerBackgroundColorRes, Color.TRANSPARENT));
                TextView cancel = text("取消", 15);
                // The listener hears onCancel before the sheet is dismissed.
                cancel.setOnClickListener(v -> {
                    if (sheetClickListener != null) {
                        sheetClickListener.onCancel();
                    }
                    sheet.dismiss();
                });
                TextView titleView = text(TextUtils.isEmpty(title) ? headerText : title, 16);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(color(titleColorRes, Color.BLACK));
                TextView confirm = text("确定", 15);
                // Confirm takes the title's colour, not the body text colour.
                confirm.setTextColor(color(titleColorRes, Color.BLACK));
                confirm.setOnClickListener(v -> {
                    if (sheetClickListener != null) {
                        sheetClickListener.onConfirm();
                    }
                    sheet.dismiss();
                });
                header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
                // Width 0 with weight 1 gives the title all the space between the two buttons.
                header.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
                header.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
                root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View divider = new View(context);
                divider.setBackgroundColor(color(dividerColorRes, Color.LTGRAY));
                // The divider is a raw 1 pixel, not 1 dp.
                root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            if (contentView != null) {
                // With a height ratio, the content fills the remaining height through weight 1.
                // Without one, it wraps.
                root.addView(contentView, heightRatio > 0
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Base items and the cancel button come after the content view. The footer is last.
            super.addContent(sheet, root);
            if (showFooter && !TextUtils.isEmpty(footerText)) {
                root.addView(text(footerText, 14), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            }
        }
    }
}
