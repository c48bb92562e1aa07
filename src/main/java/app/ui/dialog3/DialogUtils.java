/*
 * Builds and shows dialogs through two families of static helpers. The plain Dialog builders set a
 * layout or view, size the window to 80% of the display width, make it non-cancelable and return
 * it without showing it. The QDUIDialog builders first check the context, then apply background,
 * text and button colors, a title, a message or custom view and the buttons, and call show before
 * returning. Each convenience overload fills the gaps from the shared static defaults and
 * delegates to one of the general builders. Any of them can return null for a null context or a
 * finishing Activity.
 */
package app.ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.taldabex.qdui.dialog.dialog.QDUIDialog;

/**
 * 对话框工具类
 */
public class DialogUtils {
    
    /**
     * A color string rather than a resource id, passed to setBackgroundColor(String) in
     * createViewDialogFull by every caller of that builder in this class.
     */
    private static String whiteColor = "#ffffff";
    /**
     * Default texts are static and non-final, so one assignment changes the defaults of every
     * wrapper that reads them.
     */
    private static String defaultTitle = "温馨提示";
    private static String defaultConfirmText = "确定";
    private static String defaultCancelText = "取消";
    /**
     * These are resource ids, not color ints: the int-color builders forward them unchanged to the
     * QDUIDialog setters, while createViewDialogFull turns them into color ints with
     * getResources().getColor.
     */
    private static int defaultBackgroundColorRes = com.taldabex.qdui.R.color.c_bottom_sheet_bg;
    private static int defaultConfirmColorRes = com.taldabex.qdui.R.color.c_default_dialog_confirm;
    private static int defaultTitleColorRes = com.taldabex.qdui.R.color.c_default_dialog_title;
    private static int defaultContentColorRes = com.taldabex.qdui.R.color.c_default_dialog_content;
    /**
     * Points at the same resource as defaultTitleColorRes, so the negative button uses the title
     * color wherever both defaults are applied.
     */
    private static int defaultSecondaryColorRes = com.taldabex.qdui.R.color.c_default_dialog_title;
    
    /**
     * Receives the dialog together with the EditText text as it stands at the moment the positive
     * button is clicked.
     */
    public interface InputCallback {
        void onInput(QDUIDialog dialog, String input);
    }
    
    /**
     * Returns the dialog unshown, so the caller must call show; it has no context check, unlike
     * the QDUIDialog builders.
     */
    public static Dialog createLayoutDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, com.taldabex.qdui.R.style.QDUI_Dialog);
        dialog.setContentView(layoutId);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Width is 80% of the display width, truncated toward zero: a 1080 pixel display gives
        // 864.0, cast to 864.
        int width = (int)(display.getWidth() * 0.8);
        // Writes the width into the window's existing layout params object; the height is left as
        // it was.
        dialog.getWindow().getAttributes().width = width;
        // Both calls are needed: one blocks dismissal by a touch outside the window, the other by
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
    
    /**
     * Same sizing and non-cancelable setup as createLayoutDialog, but takes a ready-made view
     * instead of inflating a layout id.
     */
    public static Dialog createViewDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, com.taldabex.qdui.R.style.QDUI_Dialog);
        dialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = (int)(display.getWidth() * 0.8);
        dialog.getWindow().getAttributes().width = width;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
    
    /**
     * Uses the default title and button texts and passes no cancel listener.
     */
    public static Dialog showInputDialog(Context context, final InputCallback callback) {
        return createInputDialog(context, defaultTitle, defaultConfirmText, callback, defaultCancelText, null);
    }


    /**
     * Inflates the prompt layout and hands it to createViewDialogFull, so the result is null
     * whenever that builder rejects the context.
     */
    public static Dialog createInputDialog(Context context,
                                           String title,
                                           String confirmButtonText,
                                           final InputCallback callback,
                                           String cancelButtonText,
                                           QDUIDialog.OnNegativeClickListener cancelCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so no layout params from a container are applied to the
        // root view.
        View dialogView = inflater.inflate(com.taldabex.qdui.R.layout.qdui_prompt_dialog_edit, null);
        // Declared final so the anonymous listener below can capture it and read its text later,
        // at click time.
        final EditText input = (EditText)dialogView.findViewById(com.taldabex.qdui.R.id.prompt_content);
        QDUIDialog dialog = createViewDialogFull(context, dialogView,
                whiteColor, title, confirmButtonText, new QDUIDialog.OnPositiveClickListener() {
            @Override
            public void onClick(QDUIDialog dialog) {
                // A null callback turns the positive click into a no-op rather than failing.
                if (callback != null) {
                    callback.onInput(dialog, input.getText().toString());
                }
            }
        }, cancelButtonText, cancelCallback);
        return dialog;
    }

    /**
     * A null context fails the check, and so does an Activity that is finishing; any other
     * non-null context passes.
     */
    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof android.app.Activity) {
            return !((android.app.Activity) context).isFinishing();
        }
        return true;
    }
    
    /**
     * Shows the dialog as soon as it is built, so the caller gets an already visible dialog and
     * may configure it further afterwards.
     */
    public static QDUIDialog createMessageDialog(Context context, int themeColor, String title, String message,
                                                  String confirmString, int titleColor, int contentColor,
                                                  int confirmColor, QDUIDialog.OnPositiveClickListener listener) {
        if (!isContextValid(context)) {
            return null;
        }

        QDUIDialog dialog = new QDUIDialog(context);
        // themeColor is taken as a color resource id, while the three text colors go to their
        // setters exactly as given.
        dialog.setBackgroundColorRes(themeColor);
        dialog.setTitleColor(titleColor);
        dialog.setMessageColor(contentColor);
        dialog.setPositiveColor(confirmColor);
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Message dialogs block cancel by back key or outside touch, so the single positive button
        // is the way to close them.
        dialog.setCancelable(false);
        dialog.setPositiveButton(confirmString, listener)
                .show();
        return dialog;
    }

    /**
     * Returns null early on an invalid context; createMessageDialog then repeats the same check.
     */
    public static QDUIDialog createDefaultMessageDialog(Context context, int themeColor,
                                                         String title, String message, String confirmString,
                                                         QDUIDialog.OnPositiveClickListener listener) {
        if (!isContextValid(context)) {
            return null;
        }
        return createMessageDialog(context, themeColor, title, message, confirmString,
                defaultTitleColorRes, defaultContentColorRes, defaultConfirmColorRes, listener);
    }

    /**
     * A null listener is passed, so what the confirm button does beyond its default behavior
     * depends on QDUIDialog.
     */
    public static QDUIDialog showSimpleMessage(Context context, String message) {
        return createDefaultMessageDialog(context, defaultBackgroundColorRes, defaultTitle, message, defaultConfirmText, null);
    }
    
    public static QDUIDialog showMessageWithListener(Context context, String message, QDUIDialog.OnPositiveClickListener callback) {
        return createDefaultMessageDialog(context, defaultBackgroundColorRes, defaultTitle, message, defaultConfirmText, callback);
    }
    
    public static QDUIDialog showMessageWithButton(Context context, String message, QDUIDialog.OnPositiveClickListener callback, String buttonText) {
        return createDefaultMessageDialog(context, defaultBackgroundColorRes, defaultTitle, message, buttonText, callback);
    }
    
    public static QDUIDialog showMessageWithTexts(Context context, String message, String buttonText) {
        return createDefaultMessageDialog(context, defaultBackgroundColorRes, defaultTitle, message, buttonText, null);
    }
    
    public static QDUIDialog showConfirm(Context context, String title, String message, QDUIDialog.OnPositiveClickListener callback) {
        return createDefaultMessageDialog(context, defaultBackgroundColorRes, title, message, defaultConfirmText, callback);
    }
    
    /**
     * Same as createDefaultMessageDialog except that the caller picks the title, message and
     * button colors.
     */
    public static QDUIDialog showCustomMessage(Context context, String title, String message, String buttonText,
                                                  int titleColor, int contentColor, int confirmColor,
                                                  QDUIDialog.OnPositiveClickListener callback) {
        if (!isContextValid(context)) {
            return null;
        }
        return createMessageDialog(context, defaultBackgroundColorRes, title, message, buttonText,
                titleColor, contentColor, confirmColor, callback);
    }
    
    public static QDUIDialog showViewDialog(Context context, View view) {
        return showCustomViewDialog(context, view, defaultBackgroundColorRes, defaultTitle, defaultConfirmText, null);
    }

    /**
     * Like createMessageDialog but shows a custom view in place of a message and also sets the
     * negative color, although it adds no negative button.
     */
    public static QDUIDialog createCustomViewDialog(Context context, View view, int themeColor, String title,
                                                     String confirmString, int titleColor, int contentColor,
                                                     int secondaryColor, int confirmColor, QDUIDialog.OnPositiveClickListener listener) {
        if (!isContextValid(context)) {
            return null;
        }

        QDUIDialog dialog = new QDUIDialog(context);
        dialog.setBackgroundColorRes(themeColor);
        dialog.setTitleColor(titleColor);
        dialog.setMessageColor(contentColor);
        dialog.setNegativeColor(secondaryColor);
        dialog.setPositiveColor(confirmColor);
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        // A null view is skipped, giving a dialog with only a title and the positive button.
        if (view != null) {
            dialog.setCustomView(view);
        }
        dialog.setCancelable(false);
        dialog.setPositiveButton(confirmString, listener)
                .show();
        return dialog;
    }

    /**
     * Fills in the default title, content, secondary and confirm colors before delegating.
     */
    public static QDUIDialog showCustomViewDialog(Context context, View view, int themeColor, String title,
                                                    String confirmString, QDUIDialog.OnPositiveClickListener listener) {
        if (!isContextValid(context)) {
            return null;
        }
        return createCustomViewDialog(context, view, themeColor, title, confirmString, defaultTitleColorRes,
                defaultContentColorRes, defaultSecondaryColorRes, defaultConfirmColorRes, listener);
    }
    
    public static QDUIDialog showViewDialogWithListener(Context context, View view, QDUIDialog.OnPositiveClickListener callback) {
        return showCustomViewDialog(context, view, defaultBackgroundColorRes, defaultTitle, defaultConfirmText, callback);
    }
    
    /**
     * Takes confirmString before cancelString, while createFullDialog takes them in the opposite
     * order; the call below swaps them back.
     */
    public static QDUIDialog showFullDialog(Context context, int themeColor, String title, String message,
                                                String confirmString, int contentColor, QDUIDialog.OnPositiveClickListener confirmCallback,
                                                String cancelString, QDUIDialog.OnNegativeClickListener cancelCallback) {
        if (!isContextValid(context)) {
            return null;
        }

        // Only the content color comes from the caller; the title, secondary and confirm colors
        // come from the defaults.
        return createFullDialog(context, themeColor, title, message, cancelString, confirmString,
                defaultTitleColorRes, contentColor, defaultSecondaryColorRes, defaultConfirmColorRes,
                confirmCallback, cancelCallback);
    }
    
    public static QDUIDialog showFullDialogDefault(Context context, int themeColor, String title,
                                                      String message, String confirmString,
                                                      QDUIDialog.OnPositiveClickListener confirmCallback,
                                                      String cancelString, QDUIDialog.OnNegativeClickListener cancelCallback) {
        // The sixth argument fills showFullDialog's contentColor slot, so the message text gets
        // defaultConfirmColorRes.
        return showFullDialog(context, themeColor, title, message, confirmString, defaultConfirmColorRes,
                confirmCallback, cancelString, cancelCallback);
    }

    /**
     * Does not call setCancelable, so whether back or an outside touch can dismiss it is left to
     * QDUIDialog's own setting.
     */
    public static QDUIDialog createFullDialog(Context context, int themeColor, String title, String message,
                                               String cancelString, String confirmString, int titleColor,
                                               int contentColor, int secondaryColor, int confirmColor,
                                               QDUIDialog.OnPositiveClickListener confirmCallback, QDUIDialog.OnNegativeClickListener cancelCallback) {
        if (!isContextValid(context)) {
            return null;
        }

        QDUIDialog dialog = new QDUIDialog(context);
        dialog.setBackgroundColorRes(themeColor);
        dialog.setTitleColor(titleColor);
        dialog.setMessageColor(contentColor);
        dialog.setNegativeColor(secondaryColor);
        dialog.setPositiveColor(confirmColor);
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Both buttons must be set before show, which is chained onto the negative button call.
        dialog.setPositiveButton(confirmString, confirmCallback);
        dialog.setNegativeButton(cancelString, cancelCallback)
                .show();
        return dialog;
    }

    /**
     * Shows both buttons with default texts, with no listener on the cancel button.
     */
    public static QDUIDialog showSimpleDialog(Context context, String message, QDUIDialog.OnPositiveClickListener callback) {
        return showFullDialogDefault(context, defaultBackgroundColorRes, defaultTitle, message, defaultConfirmText, callback, defaultCancelText, null);
    }
    
    public static QDUIDialog showSimpleDialogWithCancel(Context context, String message,
                                                            QDUIDialog.OnPositiveClickListener confirmCallback, QDUIDialog.OnNegativeClickListener cancelCallback) {
        return showFullDialogDefault(context, defaultBackgroundColorRes, defaultTitle, message, defaultConfirmText, confirmCallback, defaultCancelText, cancelCallback);
    }
    
    public static QDUIDialog showFullDialogWithTitle(Context context, String message, String confirmString,
                                                        int confirmColor,
                                                        QDUIDialog.OnPositiveClickListener confirmCallback,
                                                        String cancelString,
                                                        QDUIDialog.OnNegativeClickListener cancelCallback) {
        // confirmColor lands in showFullDialog's contentColor slot, so it colors the message text
        // while the confirm button keeps defaultConfirmColorRes.
        return showFullDialog(context, defaultBackgroundColorRes, defaultTitle, message, confirmString, confirmColor, confirmCallback, cancelString, cancelCallback);
    }
    
    public static QDUIDialog showDialogWithTitle(Context context, String title, String message,
                                                        QDUIDialog.OnPositiveClickListener callback) {
        return showFullDialogDefault(context, defaultBackgroundColorRes, title, message, defaultConfirmText, callback, defaultCancelText, null);
    }
    
    public static QDUIDialog showDialogWithButtons(Context context, String message, String confirmString,
                                                      QDUIDialog.OnPositiveClickListener confirmCallback, String cancelString,
                                                      QDUIDialog.OnNegativeClickListener cancelCallback) {
        return showFullDialogDefault(context, defaultBackgroundColorRes, defaultTitle, message, confirmString, confirmCallback, cancelString, cancelCallback);
    }
    
    public static QDUIDialog showDialogFull(Context context, String title, String message, String confirmString,
                                                  QDUIDialog.OnPositiveClickListener confirmCallback, String cancelString,
                                                  QDUIDialog.OnNegativeClickListener cancelCallback) {
        return showFullDialogDefault(context, defaultBackgroundColorRes, title, message, confirmString, confirmCallback, cancelString, cancelCallback);
    }
    
    /**
     * Uses the white background string and default texts and shows a cancel button with no
     * listener.
     */
    public static QDUIDialog showViewWithButton(Context context, View view, QDUIDialog.OnPositiveClickListener callback) {
        return createViewDialogFull(context, view, whiteColor, defaultTitle, defaultConfirmText, callback, defaultCancelText, null);
    }
    
    public static QDUIDialog showViewWithConfirm(Context context, View view, String confirmString,
                                                    QDUIDialog.OnPositiveClickListener confirmCallback, String cancelString) {
        // Shows the cancel button with the given text but with no listener.
        return createViewDialogFull(context, view, whiteColor, defaultTitle, confirmString, confirmCallback, cancelString, null);
    }
    
    public static QDUIDialog showViewWithButtons(Context context, View view, String confirmString,
                                                    QDUIDialog.OnPositiveClickListener confirmCallback, String cancelString,
                                                    QDUIDialog.OnNegativeClickListener cancelCallback) {
        return createViewDialogFull(context, view, whiteColor, defaultTitle, confirmString, confirmCallback, cancelString, cancelCallback);
    }
    
    /**
     * Unlike the other QDUIDialog builders, themeColor here is a color string, not a resource id.
     */
    public static QDUIDialog createViewDialogFull(Context context, View view, String themeColor, String title,
                                                   String confirmString, QDUIDialog.OnPositiveClickListener confirmCallback,
                                                   String cancelString, QDUIDialog.OnNegativeClickListener cancelCallback) {
        if (!isContextValid(context)) {
            return null;
        }
        QDUIDialog dialog =
                new QDUIDialog(context);
        dialog.setBackgroundColor(themeColor);
        // The default resource ids are resolved to color ints here, which the int-color builders
        // leave to their callers.
        dialog.setTitleColor(context.getResources().getColor(defaultTitleColorRes));
        dialog.setMessageColor(context.getResources().getColor(defaultContentColorRes));
        dialog.setPositiveColor(context.getResources().getColor(defaultConfirmColorRes));
        // No negative color is set here, so the cancel button keeps QDUIDialog's own color.
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        // Set without a null check, unlike createCustomViewDialog, and the dialog gets no message
        // text.
        dialog.setCustomView(view);
        dialog.setPositiveButton(confirmString, confirmCallback);
        // Show is chained last, so all the setup above is applied before the dialog appears.
        dialog.setNegativeButton(cancelString, cancelCallback)
                .show();
        return dialog;
    }
}
