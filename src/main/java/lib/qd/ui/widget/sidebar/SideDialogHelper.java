/*
 * The constructor builds one title-less dialog whose only content is a centred TextView with a
 * text size in pixels. show swaps the text and opens the dialog only if it is closed, so repeated
 * calls while the finger moves just change the letter. hide closes it only if it is open.
 */
package lib.qd.ui.widget.sidebar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The side bar's letter hint: a small dialog in the middle of the screen that shows the letter being touched.
 */
public class SideDialogHelper {

    private final Dialog dialog;
    private final TextView textView;

    public SideDialogHelper(Context context, int width, int height, int textColor, float textSize, Drawable background) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setBackground(background);
        dialog = new Dialog(context);
        // This must come before setContentView, because a window feature requested after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(textView, new ViewGroup.LayoutParams(width, height));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window shows only the TextView's own background, and clearing the dim
            // leaves the screen behind at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Matches the window to the content size rather than the dialog's default width.
            window.setLayout(width, height);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void show(String text) {
        textView.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
