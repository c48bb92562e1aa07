/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. Construction takes the icon from a right drawable set
 * in XML, or else a bundled default. It then registers the view as its own focus listener and text
 * watcher. Both callbacks drive setClearIconVisible, which swaps only the right compound drawable
 * and keeps the other three. A static helper builds a horizontal shake animation.
 */
package com.taldabex.qdui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.taldabex.qdui.R;

/**
 * 带删除按钮的自定义EditText
 */

public class QDClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    private Drawable clearIcon;
    private boolean focused;

    public QDClearEditText(@NonNull Context context) {
        this(context, null);
    }

    public QDClearEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QDClearEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Captures the icon before hiding it, because hiding removes it from the compound drawables
     * and it could not be read back later.
     */
    private void initView() {
        //获取DrawableRight
        clearIcon = getCompoundDrawables()[2];

        // With no right drawable in XML, the bundled clear icon is used, so clearIcon is non-null
        // from here on.
        if(clearIcon == null){
            clearIcon = getResources().getDrawable(R.drawable.qdui_icon_edit_clear);
        }

        //这里可以根据需求修改Drawable大小
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        // The view starts without focus, so the icon stays hidden until focus and text are both
        // present.
        setClearIconVisible(false);

        //绑定监听
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        //文字垂直居中
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**

     * 输入框抖动

     */

    public static Animation createShakeAnimation(int count){

        // Offsets are in pixels. CycleInterpolator returns a sine between -1 and 1, so the view
        // swings from -10 to +10 px. For example, count 5 gives five swings within the 1000 ms
        // duration.
        TranslateAnimation TranslateAnimation = new TranslateAnimation(0, 10, 0, 0);

        TranslateAnimation.setInterpolator(new CycleInterpolator(count));

        TranslateAnimation.setDuration(1000);

        return TranslateAnimation;

    }
    public void shake(){

        this.setAnimation(createShakeAnimation(5));

    }

    /**
     * 监听焦点的变化
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus state is cached so that onTextChanged leaves the icon hidden for text changes
        // made while the field is unfocused.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * TextWatcher
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 监听触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap must land between the left edge of the right drawable zone and the inner edge of
        // the right padding. For example, with width 300, padding 10, a 40 px icon and no drawable
        // padding, x must fall between 250 and 290. The non-null check means a tap counts only
        // while the icon is shown.
        boolean touchable = event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null
                && event.getX() > (getWidth() - getTotalPaddingRight())
                && event.getX() < (getWidth() - getPaddingRight());
        if (touchable) {
            this.setText("");
        }
        // Passes the event on even after clearing, so normal focus and cursor handling still run.
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // Passing null removes the right drawable; the icon itself stays in clearIcon for the next
        // show.
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }


    /**
     * 设置删除图片
     */
    public void setClearImg(int resid) {
        //获取DrawableRight
        clearIcon = getResources().getDrawable(resid);

        //这里可以根据需求修改Drawable大小
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        invalidate();
    }


}
