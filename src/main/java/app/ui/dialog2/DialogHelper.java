/*
 * Static helpers that build and show the app's dialogs: two-button confirm dialogs, one-button
 * message and custom-view dialogs, a text-input prompt, progress dialogs and action sheets. Two
 * plain Dialog factories also build sized dialogs but return them unshown. The many short entry
 * points fill in the private static defaults below and funnel into a few build methods, so changes
 * to look or behaviour belong in those build methods. Except for createLayoutDialog and
 * createViewDialog, every path goes through isContextValid and returns null when the context is
 * null or a finishing Activity, so callers must handle a null result. The defaults are class-wide
 * static state shared by every call.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.taldabex.qddialog.R;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.actionsheet.ActionSheet.OnDismissListener;
import com.taldabex.qddialog.actionsheet.ActionSheet.OnItemClickListener;
import com.taldabex.qddialog.actionsheet.ActionSheet.OnNegativeClickListener;

import app.core.dialog.confirm.ConfirmDialog;
import app.core.dialog.confirm.ConfirmDialog.CancelListener;
import app.core.dialog.confirm.ConfirmDialog.ConfirmListener;
import app.core.dialog.progress.ProgressDialogBuilder;
import app.core.dialog.progress.ProgressDialogBuilder.ProgressStyle;

/**
 * * 对话框帮助类
 * <p> 主要是实现显示提示框 </p>
 **/
public class DialogHelper {
    //region default params
    private static String defaultTextColor = "#ffffff";
    /**
     * Default title, confirm label and cancel label used by the short entry points; the white text
     * color above is handed to setTextColor as a string, not as a resource id.
     */
    private static String defaultTitle = "温馨提示";
    private static String defaultConfirmText = "确定";
    private static String defaultCancelText = "取消";

    /**
     * A color resource id, not a color value: buildDefaultColoredDialog passes it to
     * buildColoredDialog, which resolves it through getResources().getColor for the confirm
     * button.
     */
    private static int accentColorRes = R.color.c_fe5f36;
    /**
     * The spinner style is used by buildProgressDialog and the annular style by the annular
     * factories.
     */
    private static ProgressStyle spinnerStyle = ProgressStyle.SPIN_INDETERMINATE;
    private static ProgressStyle annularStyle = ProgressStyle.ANNULAR_DETERMINATE;
    /**
     * Upper bound used by the progress factories that take no maximum of their own.
     */
    private static int maxProgress = 100;
    /**
     * Boxed Float handed to setDimAmount for the progress dialogs these helpers build.
     */
    private static Float dimAmount = 0.3F;
    /**
     * Theme resource applied to each action sheet built here.
     */
    private static int actionSheetStyle = R.style.ActionSheetStyleIOS7;
    //endregion

    //region showViewDialog
    public static ConfirmDialog showViewDialog(Context context, View view, ConfirmListener listener) {
        // Uses the default title, labels and text color, and passes no cancel listener.
        return buildAndShowDialog(context, view, defaultTextColor, defaultTitle,
                defaultConfirmText, listener, defaultCancelText, null);
    }

    public static ConfirmDialog showViewDialogWithButtons(Context context, View view, String confirmText, ConfirmListener confirmListener, String cancelText) {
        return buildAndShowDialog(context, view, defaultTextColor, defaultTitle,
                confirmText, confirmListener, cancelText, null);
    }

    public static ConfirmDialog showViewDialogWithCancelListener(Context context, View view, String confirmText, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        // Same as showViewDialogWithButtons but also forwards a cancel listener for the cancel
        // button.
        return buildAndShowDialog(context, view, defaultTextColor, defaultTitle,
                confirmText, confirmListener, cancelText, cancelListener);
    }

    /**
     * Builds a two-button ConfirmDialog around a caller-supplied view, shows it, and returns the
     * shown dialog so the caller can keep a reference to it.
     */
    public static ConfirmDialog buildAndShowDialog(Context context, View view, String textColor, String title, String confirmText, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        // A null context or a finishing Activity yields null, and nothing is created or shown.
        if (!isContextValid(context)) return null;
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTextColor(textColor);
        // Title and message colors always come from fixed resources; only the plain text color
        // varies with the argument.
        dialog.setTitleColor(context.getResources().getColor(R.color.c_333333));
        dialog.setMessageColor(context.getResources().getColor(R.color.c_666666));
        // The confirm button color is fixed to a resource here, so changing accentColorRes does
        // not affect this builder.
        dialog.setConfirmButtonColor(context.getResources().getColor(R.color.c_fe5f36));
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        // The custom view takes the place of a message; this path never sets one.
        dialog.setCustomView(view);
        dialog.setConfirmButton(confirmText, confirmListener);
        // show() is chained onto the last setter so every property is applied before display;
        // unlike the one-button builders, this path never calls setCancelable(false), leaving
        // cancelability at ConfirmDialog's own default.
        dialog.setCancelButton(cancelText, cancelListener).show();
        return dialog;
    }

    /**
     * Creates a fixed-width Dialog from a layout resource without showing it and without the
     * context check, so the caller must pass a live context and call show() itself.
     */
    public static Dialog createLayoutDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.color_dialog);
        dialog.setContentView(layoutId);
        // The width is 80% of the default display's width, truncated by the int cast: a 1080-pixel
        // screen gives 864, and a 1079-pixel one gives 863 from 863.2.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();//获取屏幕尺寸
        int screenWidth = display.getWidth(); //获取宽
        int width = (int) (screenWidth * 0.8);//设置为屏幕宽度的80%
        // The width is written into the window's existing layout attributes object rather than a
        // copy.
        dialog.getWindow().getAttributes().width = width;
        // Neither the back key nor outside touches close this dialog, so the content must offer
        // its own way to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same sizing and non-cancelable setup as createLayoutDialog, with an already-built view as
     * content instead of a layout id.
     */
    public static Dialog createViewDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.color_dialog);
        dialog.setContentView(view);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();//获取屏幕尺寸
        int screenWidth = display.getWidth(); //获取宽
        int width = (int) (screenWidth * 0.8);//设置为屏幕宽度的80%
        dialog.getWindow().getAttributes().width = width;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
    //endregion

    //region progressDialog
    public static ProgressDialogBuilder createProgressDialog(Context context) {
        // Spinner with no title and no message, dimmed by the default amount.
        return buildProgressDialog(context, null, null, dimAmount);
    }


    public static ProgressDialogBuilder createProgressDialogWithMessage(Context context, String message) {
        return buildProgressDialog(context, message, null, dimAmount);
    }

    public static ProgressDialogBuilder createProgressDialogWithTitle(Context context, String title, String message) {
        return buildProgressDialog(context, title, message, dimAmount);
    }

    /**
     * Shows an indeterminate spinner that the user cannot cancel; unlike buildProgressDialogFull,
     * it sets no maximum and no auto-dismiss. The dimAmount parameter shadows the static default
     * of the same name.
     */
    public static ProgressDialogBuilder buildProgressDialog(Context context, String title, String message, Float dimAmount) {
        if (!isContextValid(context)) return null;
        return ProgressDialogBuilder.create(context).setStyle(spinnerStyle)
                .setTitle(title).setMessage(message).setDimAmount(dimAmount).setCancelable(false).show();
    }

    public static ProgressDialogBuilder createAnnularProgressDialog(Context context) {
        // Annular dialog with the default maximum of 100, cancelable by the user.
        return buildProgressDialogFull(context, annularStyle, null, null, dimAmount, maxProgress, true);
    }

    public static ProgressDialogBuilder createAnnularProgressDialogByMax(Context context, int maxProgress) {
        // The maxProgress parameter shadows the static field, so the caller's maximum is used
        // instead of 100.
        return buildProgressDialogFull(context, annularStyle, null, null, dimAmount, maxProgress, true);
    }

    public static ProgressDialogBuilder createAnnularProgressDialogOpt(Context context, int maxProgress, boolean cancelFlag) {
        // Like createAnnularProgressDialogByMax, but the caller also decides whether the dialog
        // can be cancelled.
        return buildProgressDialogFull(context, annularStyle, null, null, dimAmount, maxProgress, cancelFlag);
    }

    public static ProgressDialogBuilder createProgressDialogOfStyle(Context context, ProgressStyle progressStyle) {
        // Caller-chosen style with the default maximum of 100, cancelable.
        return buildProgressDialogFull(context, progressStyle, null, null, dimAmount, maxProgress, true);
    }

    public static ProgressDialogBuilder createProgressDialogOfStyleWithMax(Context context, ProgressStyle progressStyle, int maxProgress) {
        return buildProgressDialogFull(context, progressStyle, null, null, dimAmount, maxProgress, true);
    }

    public static ProgressDialogBuilder createProgressDialogOfStyleFull(Context context, ProgressStyle progressStyle, int maxProgress, boolean cancelFlag) {
        return buildProgressDialogFull(context, progressStyle, null, null, dimAmount, maxProgress, cancelFlag);
    }

    /**
     * Full progress builder that all of the style- and maximum-taking factories end in;
     * auto-dismiss is always switched on here, and the title and message may be null.
     */
    public static ProgressDialogBuilder buildProgressDialogFull(Context context, ProgressStyle progressStyle, String title, String message, Float dimAmount, int maxProgress, boolean cancelFlag) {
        // Returns null for an invalid context, as the other builders do.
        if (!isContextValid(context)) return null;
        return ProgressDialogBuilder.create(context)
                .setStyle(progressStyle)
                .setTitle(title)
                .setMessage(message)
                .setDimAmount(dimAmount)
                .setMaxProgress(maxProgress)
                .setCancelable(cancelFlag)
                .setAutoDismiss(true)
                .show();
    }

    public static ProgressDialogBuilder createProgressDialogOfStyleCancelable(Context context, ProgressStyle progressStyle, boolean cancelFlag) {
        return buildProgressDialogFull(context, progressStyle, null, null, dimAmount, maxProgress, cancelFlag);
    }

    public static ProgressDialogBuilder createAnnularProgressDialogWithMessage(Context context, String message) {
        return buildProgressDialogFull(context, annularStyle, message, null, dimAmount, maxProgress, true);
    }

    //endregion

    //region promptDialog
    public static Dialog showPromptDialog(Context context, InputListener listener) {
        return buildPromptDialog(context, defaultTitle, defaultConfirmText, listener, defaultCancelText, null);
    }

    /**
     * Prompt dialog whose custom view is inflated from prompt_dialog_edit; the text typed into it
     * reaches the caller through InputListener when confirm is pressed.
     */
    public static Dialog buildPromptDialog(Context context, String title, String confirmText, final InputListener listener, String cancelText, CancelListener cancelListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prompt_dialog_edit, null);
        // The EditText reference is final so the anonymous listener can read it later, when
        // confirm fires, and so get the text the user actually typed.
        final EditText input = (EditText) view.findViewById(R.id.prompt_content);

        // Only confirm is wrapped so the input text can be delivered; the cancel listener is
        // forwarded unchanged.
        return buildAndShowDialog(context, view, defaultTextColor, title,
                confirmText, new ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // A null InputListener is allowed; in that case confirm delivers no text.
                        if (listener != null) {
                            listener.onInput(dialog, input.getText().toString());
                        }
                    }
                }, cancelText, cancelListener);

    }
    //endregion


    //region actionSheet
    private static boolean isContextValid(Context context) {
        // Guard shared by the build methods: null is rejected, an Activity is rejected only while
        // it is finishing, and any other Context passes.
        if (context == null) {
            return false;
        }
        boolean normal = true;

        //如果context是Activity，检查是否正在finishing
        if ((context instanceof Activity)) {
            Activity activity = (Activity) context;
            // Only isFinishing is checked, so an Activity that is not finishing is treated as
            // usable.
            if (activity.isFinishing()) {
                normal = false;
            }
        }
        return normal;
    }

    /**
     * Item-list action sheet with an optional title, negative button and dismiss callback;
     * isCancel is passed straight to setCancelable.
     */
    public static ActionSheet showActionSheet(Context context, String title, String[] items, OnItemClickListener itemClickCallback, String negativeName, OnNegativeClickListener negativeCallback, OnDismissListener dismissCallback, boolean isCancel) {
        if (!isContextValid(context))
            return null;
        return ActionSheet.createBuilder(context).setTitle(title)
                .setTheme(actionSheetStyle)
                .setItems(items).setOnItemClickListener(itemClickCallback)
                .setNegativeButton(negativeName, negativeCallback)
                .setOnDismissListener(dismissCallback)
                .setCancelable(isCancel).show();
    }

    public static ActionSheet showActionSheetSimple(Context context, String[] items, OnItemClickListener callback) {
        // No title, no negative button and no dismiss callback, and the sheet is cancelable.
        return showActionSheet(context, null, items, callback, null, null, null, true);
    }

    public static ActionSheet showActionSheetWithButton(Context context, String[] items, OnItemClickListener callback, String negativeButtonName, OnNegativeClickListener negativeCallback) {
        // Adds a named negative button and its callback; the sheet stays titleless and cancelable.
        return showActionSheet(context, null, items, callback, negativeButtonName, negativeCallback, null, true);
    }

    public static ActionSheet showActionSheetCancelable(Context context, String[] items, boolean isBlack, OnItemClickListener itemClickCallback, String negativeName, OnNegativeClickListener negativeCallback) {
        // Routes to buildActionSheet so the isBlack flag can be applied; it is always cancelable
        // and has no dismiss callback.
        return buildActionSheet(context, items, isBlack, itemClickCallback, negativeName, negativeCallback, null, true);
    }

    /**
     * Like showActionSheet, but always without a title and with setBlackStyle(isBlack) applied.
     */
    public static ActionSheet buildActionSheet(Context context, String[] items, boolean isBlack, OnItemClickListener itemClickCallback, String negativeName, OnNegativeClickListener negativeCallback, OnDismissListener dismissCallback, boolean isCancel) {
        if (!isContextValid(context))
            return null;

        return ActionSheet.createBuilder(context).setTitle(null)
                .setTheme(actionSheetStyle).setItems(items).setBlackStyle(isBlack)
                .setOnItemClickListener(itemClickCallback).setNegativeButton(negativeName, negativeCallback).setOnDismissListener(dismissCallback)
                .setCancelable(isCancel).show();
    }

    public static ActionSheet showActionSheetView(Context context, View view) {
        // Custom-view sheet with no title and no negative button.
        return buildActionSheetView(context, null, view, null, null);
    }

    public static ActionSheet showActionSheetViewWithButton(Context context, View view, String negativeButtonName, OnNegativeClickListener negativeCallback) {
        return buildActionSheetView(context, null, view, negativeButtonName, negativeCallback);
    }

    /**
     * Builds a sheet around a custom view instead of items; it never calls setCancelable, leaving
     * the builder's default.
     */
    public static ActionSheet buildActionSheetView(Context context, String title, View view, String negativeName, OnNegativeClickListener negativeCallback) {
        if (!isContextValid(context))
            return null;
        return ActionSheet.createBuilder(context)
                .setTitle(title).setTheme(actionSheetStyle)
                .setCustomView(view).setNegativeButton(negativeName, negativeCallback).show();
    }
    //endregion

    //region messageDialog

    public static ConfirmDialog showMessageDialog(Context context, String msg) {
        // One-button message dialog with the default title and label and no confirm listener.
        return buildMessageDialog(context, defaultTextColor, defaultTitle, msg, defaultConfirmText, null);
    }

    public static ConfirmDialog showMessageDialogWithListener(Context context, String msg,
                                                              ConfirmListener listener) {
        // Same as showMessageDialog, but the confirm listener is forwarded.
        return buildMessageDialog(context, defaultTextColor, defaultTitle, msg,
                defaultConfirmText, listener);
    }

    public static ConfirmDialog showMessageDialogWithButton(Context context, String message, ConfirmListener confirmListener, String confirmText) {
        return buildMessageDialog(context, defaultTextColor, defaultTitle, message, confirmText, confirmListener);
    }

    public static ConfirmDialog showMessageDialogWithTitle(Context context, String title, String message) {
        // The caller's title replaces the default one; the confirm label stays the default.
        return buildMessageDialog(context, defaultTextColor, title, message, defaultConfirmText, null);
    }

    public static ConfirmDialog showMessageDialogWithTitleListener(Context context, String title, String message, ConfirmListener confirmListener) {
        return buildMessageDialog(context, defaultTextColor, title, message, defaultConfirmText, confirmListener);
    }

    /**
     * One-button dialog that shows a text message; no cancel button is set, and
     * setCancelable(false) keeps the back key from closing it, so confirm is the only close action
     * this builder adds.
     */
    public static ConfirmDialog buildMessageDialog(Context context, String textColor, String title, String message,
                                                   String confirmText, ConfirmListener confirmListener) {
        if (!isContextValid(context)) return null;
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTextColor(textColor);
        dialog.setTitleColor(context.getResources().getColor(R.color.c_333333));
        dialog.setMessageColor(context.getResources().getColor(R.color.c_666666));
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        // show() is chained last so the title, message and cancel flag are in place before
        // display.
        dialog.setConfirmButton(confirmText, confirmListener).show();
        return dialog;
    }
    //endregion

    //region view dialog
    public static ConfirmDialog showViewOnlyDialog(Context context, View view) {
        // The view is shown with the default title and label and no listener.
        return buildViewDialog(context, view, defaultTextColor, defaultTitle, defaultConfirmText, null);
    }

    public static ConfirmDialog showViewOnlyDialogWithListener(Context context, View view, ConfirmListener confirmListener) {
        return buildViewDialog(context, view, defaultTextColor, defaultTitle, defaultConfirmText, confirmListener);
    }

    /**
     * Same one-button, non-cancelable setup as buildMessageDialog, with a custom view in place of
     * the message.
     */
    public static ConfirmDialog buildViewDialog(Context context, View view, String textColor, String title, String confirmText, ConfirmListener confirmListener) {
        if (!isContextValid(context)) return null;
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTextColor(textColor);
        dialog.setTitleColor(context.getResources().getColor(R.color.c_333333));
        dialog.setMessageColor(context.getResources().getColor(R.color.c_666666));
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        dialog.setCustomView(view);
        dialog.setCancelable(false);
        dialog.setConfirmButton(confirmText, confirmListener).show();
        return dialog;
    }
    //endregion

    //region confirmDialog
    public static ConfirmDialog showConfirmDialog(Context context, String message,
                                                  ConfirmListener confirmListener) {
        // Two-button confirm dialog with all defaults, whose confirm button uses the accent color
        // through buildDefaultColoredDialog.
        return buildDefaultColoredDialog(context, defaultTextColor, defaultTitle, message,
                defaultConfirmText, confirmListener, defaultCancelText, null);
    }

    public static ConfirmDialog showConfirmDialogWithCancel(Context context, String message,
                                                            ConfirmListener confirmListener, CancelListener cancelListener) {
        // Like showConfirmDialog, but the cancel button gets the caller's listener.
        return buildDefaultColoredDialog(context, defaultTextColor, defaultTitle, message,
                defaultConfirmText, confirmListener, defaultCancelText, cancelListener);
    }

    public static ConfirmDialog showColoredDialog(Context context, String message, String confirmText, int confirmBtnColorRes, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        // The caller chooses the confirm button color, which must be a color resource id.
        return buildColoredDialog(context, defaultTextColor, defaultTitle, message,
                confirmText,
                confirmBtnColorRes,
                confirmListener, cancelText, cancelListener);
    }

    public static ConfirmDialog showConfirmDialogWithTitle(Context context, String title, String message,
                                                           ConfirmListener confirmListener) {
        // The caller's title replaces the default one; the labels stay the defaults.
        return buildDefaultColoredDialog(context, defaultTextColor, title, message,
                defaultConfirmText, confirmListener, defaultCancelText, null);
    }

    public static ConfirmDialog showTitledDialog(Context context, String message, String confirmText, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        // Uses the default title with caller-supplied labels and listeners.
        return buildDefaultColoredDialog(context, defaultTextColor, defaultTitle, message,
                confirmText, confirmListener, cancelText, cancelListener);
    }

    public static ConfirmDialog showTitledDialogWithMessage(Context context, String title, String message, String confirmText, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        // Like showTitledDialog, but the caller supplies the title as well.
        return buildDefaultColoredDialog(context, defaultTextColor, title, message,
                confirmText, confirmListener, cancelText, cancelListener);
    }

    /**
     * Two-button message dialog and the only builder whose confirm button color comes from a
     * parameter; confirmBtnColorRes is resolved through getResources().getColor, so it is looked
     * up as a resource id rather than used as an ARGB value.
     */
    public static ConfirmDialog buildColoredDialog(Context context, String textColor,
                                                   String title, String message, String confirmText, int confirmBtnColorRes, ConfirmListener confirmListener, String cancelText, CancelListener cancelListener) {
        if (!isContextValid(context)) return null;
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTextColor(textColor);
        dialog.setTitleColor(context.getResources().getColor(R.color.c_333333));
        dialog.setMessageColor(context.getResources().getColor(R.color.c_666666));
        dialog.setConfirmButtonColor(context.getResources().getColor(confirmBtnColorRes));
        dialog.setTitleVisible(true);
        dialog.setTitle(title);
        // The message is set as text here, whereas buildAndShowDialog sets a custom view instead.
        dialog.setMessage(message);
        dialog.setConfirmButton(confirmText, confirmListener);
        // Chaining show() onto the last setter applies every property first; cancelability is left
        // at ConfirmDialog's own default.
        dialog.setCancelButton(cancelText, cancelListener).show();
        return dialog;
    }


    /**
     * 基础版本的弹窗提示框，颜色使用默认颜色，参数为侧重点的文本
     */
    public static ConfirmDialog buildDefaultColoredDialog(Context context, String textColor,
                                                          String title, String message, String confirmText, ConfirmListener confirmListener, String cancelText,
                                                          final CancelListener cancelListener) {
        // Fills in accentColorRes, so every confirm dialog built through this method has the same
        // confirm button color.
        return buildColoredDialog(context, textColor, title, message,
                confirmText,
                accentColorRes,
                confirmListener,
                cancelText,
                cancelListener);
    }

    //endregion

    //region 最基础 输入建议对话框
    /**
     * 输入对话框
     */
    public interface InputListener {
        /**
         * Receives the ConfirmDialog that was confirmed and the prompt's text, read as a String at
         * the moment confirm was pressed.
         */
        void onInput(ConfirmDialog dialog, String content);
    }
    //endregion
}
