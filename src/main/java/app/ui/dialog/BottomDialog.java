/*
 * Wraps an Android Dialog, forwarding the DialogInterface calls to it and adding helpers that
 * resize the dialog window. The constructor creates the Dialog, a LayoutInflater and the stored
 * context together, and these stay available as public fields. The sizing helpers rewrite the
 * window's attributes using the screen width taken from the stored context.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.taldabex.commonlib.R;

import app.common2.ScreenUtils;

public class BottomDialog implements DialogInterface {
    public Dialog dialog;
    public LayoutInflater inflater;
    public Context context;

    /**
     * 默认样式
     */
    public BottomDialog(Context context) {
        // -1 is the sentinel that makes the two-argument constructor choose the default dialog
        // style.
        this(context, -1);
    }

    /**
     * 自定义样式
     */
    public BottomDialog(Context context, int style) {
        // Any style other than -1 is passed through unchanged as the theme resource.
        dialog = new Dialog(context, (style == -1) ? R.style.bookmark_dialog : style);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Alias of dismiss.
     */
    public void dismissDialog() {
        dismiss();
    }


    //------override method---------------

    @Override
    public void cancel() {
        dialog.cancel();
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置底部占满屏幕
     */
    public void setFullWidthBottom() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the full screen width in pixels, and the window is anchored to the
        // bottom edge.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setWidthWithMargins() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The screen width minus the dimension on each side; for example, a 1080 px screen with a
        // 40 px dimension gives 1000 px. Gravity is not changed here.
        lp.width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.qd_base_px48) * 2;
        window.setAttributes(lp);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Alias of show.
     */
    public void showDialog() {
        show();
    }


}
