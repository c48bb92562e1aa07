// Stand-in for Android-PickerView: the picker dialog in its plainest form (a bottom dialog holding the custom layout above the wheels).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout contentContainer;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, int bgColor) {
        this.context = context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(bgColor);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        // Always a Dialog here, while the real library attaches the picker to the activity's decor
        // view unless isDialog was set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void setOutSideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
