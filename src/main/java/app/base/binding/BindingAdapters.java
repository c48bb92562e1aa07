/*
 * Static data-binding adapters that map layout attributes onto view calls for text, color,
 * refresh-layout load-more state, icons, visibility, focus, enabled state, cursor, image source
 * and top margin. The click, long-click, focus and current-view adapters pass events to a
 * BindingCommand, and the command's own gate decides whether anything runs. Click adapters
 * subscribe to RxView observables and can throttle to the first click per second. Data binding
 * calls an adapter each time its bound expression is re-evaluated.
 */
package app.base.binding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.taldabex.qdui.refresh.QDRefreshLayout;
import com.taldabex.qdui.roundwidget.QDRoundTextView;

import app.base.command.BindingCommand;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

/**
 * 自定义BindingAdapter
 */
public class BindingAdapters {
    public static final int BINDING_VERSION = 1;

    @BindingAdapter(value = {"bindColor"})
    public static void bindTextColor(QDRoundTextView view, int color) {
        view.setTextColor(color);
    }


    /**
     * 仅在内容变化时更新输入框文本，并把光标移到末尾
     */
    @BindingAdapter(value = { "bindEditText"})
    public static void bindEditText(EditText editText, final CharSequence newText) {

        // Comparing first avoids resetting the text and cursor on a re-evaluation that changed
        // nothing; with "ab" shown and "abc" bound, the text becomes "abc" and the cursor moves to
        // 3.
        if (!editText.getText().toString().equals(newText.toString())) {
            editText.setText(newText);
            editText.setSelection(editText.getText().length());
        }

    }

    /**
     * The flag is passed on as it is, so binding false turns load-more off again.
     */
    @BindingAdapter(value = "bindEnableLoadMore")
    public static void setLoadMoreEnabled(QDRefreshLayout refreshLayout, boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }


    /**
     * Acts only on true; false does nothing and leaves any running load-more as it is.
     */
    @BindingAdapter(value = "bindFinishLoadMore")
    public static void finishLoadMore(QDRefreshLayout refreshLayout, boolean finished) {
        if (finished) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Acts only on true; false is ignored and does not undo an earlier finish.
     */
    @BindingAdapter(value = "bindFinishLoadMoreWithNoMoreData")
    public static void finishLoadMoreWithNoMoreData(QDRefreshLayout refreshLayout, boolean finished) {
        if (finished) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Unlike the finish adapters, this passes both true and false on to the layout.
     */
    @BindingAdapter(value = "bindNoMoreData")
    public static void setNoMoreData(QDRefreshLayout refreshLayout, boolean isNoMoreData) {
        refreshLayout.setNoMoreData(isNoMoreData);
    }

    /**
     * 设置TextView左侧图标
     */
    @BindingAdapter(value = "bindTextLeftIcon")
    public static void setTextLeftIcon(TextView textView, @DrawableRes int drawableId) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }

    /**
     * 通过一个boolean值控制view.setVisibility的显示和隐藏，
     */
    @BindingAdapter(value = {"isVisible"}, requireAll = false)
    public static void setVisible(View view, final Boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定按钮点击：
     * isThrottleFirst 为 false 时，1秒内只响应第一次点击；为 true 时不做限制
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindClickCommand(View view, final BindingCommand command, final boolean isThrottleFirst) {
        // Subscribing to RxView's click stream installs the view's OnClickListener, so a listener
        // set elsewhere is replaced.
        if (isThrottleFirst) {
            RxView.clicks(view)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // The null check runs on each click, and execute still applies the
                            // command's canExecute gate.
                            if (command != null) {
                                command.execute();
                            }
                        }
                    });

        } else {
            // throttleFirst lets the first click through and drops the rest for one second: clicks
            // at 0 ms, 400 ms and 1200 ms run the command at 0 ms and 1200 ms.
            RxView.clicks(view)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            if (command != null) {
                                command.execute();
                            }
                        }

                    });

        }

    }

    /**
     * 绑定按钮点击，并把被点击的view作为参数传给命令。
     * isThrottleFirst 为 false 时，1秒内只响应第一次点击；为 true 时不做限制
     */
    @BindingAdapter(value = {"onClickCommandView", "isThrottleFirst"}, requireAll = false)
    public static void bindClickCommandView(View view, final BindingCommand<View> command, boolean isThrottleFirst) {
        if (isThrottleFirst) {
            RxView.clicks(view)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            if (command != null) {
                                command.executeWith(view); //带参数的点击命令,将view返回

                            }
                        }

                    });

        } else {
            RxView.clicks(view)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            if (command != null) {
                                command.executeWith(view);
                            }

                        }

                    });

        }

    }

    /**
     * 绑定输入框焦点改变事件：
     */
    @BindingAdapter(value = "onFocusChangeCommand")
    public static void bindFocusChangeCommand(View view, final BindingCommand<Boolean> command) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (command != null) {
                    command.executeWith(hasFocus);

                }
            }
        });
    }


    /**
     * Long clicks are never throttled, and they run through execute, so the command needs an
     * Action.
     */
    @BindingAdapter(value = {"onLongClickCommand"}, requireAll = false)
    public static void bindLongClickCommand(View view, final BindingCommand command) {
        RxView.longClicks(view)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (command != null) {
                            command.execute();
                        }
                    }
                });
    }

    /**
     * 绑定当前view
     */
    @BindingAdapter(value = {"currentView"}, requireAll = false)
    public static void bindCurrentView(View view, BindingCommand command) {
        if (command != null) {
            command.executeWith(view);
        }

    }


    /**
     * 根据 focus 的值请求焦点或清除焦点
     */
    @BindingAdapter(value = "requestFocus")
    public static void setRequestFocus(final View view, final Boolean focus) {
        if (focus) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    /**
     * 控制按钮的点亮与不可点亮
     */
    @BindingAdapter({"bindingButton"})
    public static void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }


    /**
     * 控制输入框光标的位置
     */
    @BindingAdapter(value = "cursorPosition")
    public static void setCursorPosition(EditText editText, int position) {
        editText.setSelection(position);
    }


    /**
     * 设置ImageView的src
     */
    @BindingAdapter("android:src")
    public static void setImageDrawable(final ImageView imageView, final Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 设置ImageView的src
     */
    @BindingAdapter("android:src")
    public static void setImageResource(final ImageView imageView, final int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 设置ImageView的src
     */
    @BindingAdapter("android:src")
    public static void setImageUri(final ImageView imageView, final Uri uri) {
        imageView.setImageURI(uri);
    }

    /**
     * 设置ImageView的src
     */
    @BindingAdapter("android:src")
    public static void setImageUriString(ImageView imageView, final String url) {
        // A null URL clears the image; any other string is parsed as a Uri without checking its
        // format.
        if (url == null)
            imageView.setImageURI(null);
        else
            imageView.setImageURI(Uri.parse(url));
    }


    /**
     * 动态设置view的marginTop，例如：android:layout_marginTop="@{ 30.0f }"
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View view, float topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, (int) topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // The params must be set again so the view lays itself out with the new margin.
        view.setLayoutParams(layoutParams);
    }


}
