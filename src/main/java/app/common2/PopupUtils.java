/*
 * Builds PopupWindow instances from layout resources and dims the host Activity's window while
 * some of them are open. createAnimatedPopup only creates a popup for the caller to show, and the
 * show methods display theirs at the bottom or centre of the Activity's decor view.
 * showBottomPopup and showDimmedPopup set the window alpha to 0.5 through setWindowAlpha and
 * register a dismiss listener that restores it to 1.0.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public class PopupUtils {
    /**
     * 创建弹出框
     */
    public static PopupWindow createAnimatedPopup(Context context, int resource) {
        View view = View.inflate(context, resource, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        view.startAnimation(animation);
        return popupWindow;
    }

    /**
     * context must be an Activity, because it is cast. alpha runs from 0.0, fully transparent, to
     * 1.0, opaque. The attributes are written back with setAttributes so that the change takes
     * effect on the window.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 底部弹出SelectType
     */
    public static PopupWindow showBottomPopup(final Activity activity, int layoutResId) {
        View view = View.inflate(activity, layoutResId, null);
        //宽度填充为MATCH_PARENT,从底部弹出
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //去除背景遮罩
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores full opacity when this popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied before the popup was shown.
                setWindowAlpha(activity, 1.0f);
            }
        });
        // Dims before showing, so the popup appears over a window that is already dimmed.
        setWindowAlpha(activity, 0.5f);
        // Outside touches do not dismiss this popup, so its content or the caller must call
        // dismiss, which also restores the alpha.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * 屏幕变灰
     */
    public static PopupWindow showDimmedPopup(final Activity activity, int resource) {
        View view = View.inflate(activity, resource, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        //去除背景遮罩
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowAlpha(activity, 0.5f);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Registered after showing, and it still runs when the popup is dismissed later.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
        return popupWindow;
    }


    /**
     * 底部弹出SelectType,设置动画
     */
    public static PopupWindow showBottomAnimatedPopup(Activity activity, int resource) {
        // Covers the whole screen and is anchored at the bottom. Unlike the other show methods, it
        // leaves the window alpha unchanged and sets no dismiss listener.
        View view = View.inflate(activity, resource, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(view);
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        view.startAnimation(animation);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
