/*
 * A horizontal search bar that holds an EditText and a separate clear ImageView, both inflated
 * from a layout. Construction inflates the layout, reads styled attributes into fields, then
 * pushes those fields into the inflated children before attaching listeners. A text watcher
 * forwards every change to the registered OnSearchListener and shows the clear button only while
 * text is present. Tapping the button empties the field, which runs the same watcher and hides the
 * button again. The keyboard's search action hands the current text to onSearch.
 */
package com.taldabex.qdui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taldabex.qdui.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义search_layout，通过设置一些自定义属性可以达到一些指定的设计风格
 * 注意：搜索的背景需要自行去找！
 */

public class QDSearchView extends LinearLayout {

    private EditText searchEditText;
    private ImageView clearButton;
    // 自定义参数
    private String hintText;
    private String text;
    private int textColor;
    private int textSize;
    private int hintTextColor;
    private int leftImageRes;
    private int rightImageRes;
    /**
     * Serves as the fallback for both the text color and the hint color when their attributes are
     * absent.
     */
    private int defaultTextColor = Color.parseColor("#333333");
    private OnSearchListener onSearchListener;

    public QDSearchView(Context context) {
        this(context,null);
    }

    public QDSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QDSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        layoutInflater.inflate(R.layout.qdui_search_layout, this);

        // Must run after inflation and before the children are configured, because the lines below
        // copy these fields into the views.
        readAttributes(context, attrs);

        searchEditText = (EditText) findViewById(R.id.search_et);
        clearButton = (ImageView) findViewById(R.id.search_right_iv);
        searchEditText.setHintTextColor(hintTextColor);
        // The text and hint are null when their attributes are absent, which leaves the field
        // empty.
        searchEditText.setText(text);
        searchEditText.setHint(hintText);
        searchEditText.setTextColor(textColor);
        // textSize is already in pixels from getDimensionPixelSize, so the PX unit avoids scaling
        // it a second time.
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // readAttributes stores -1 when no resource is given, so only a real resource id passes
        // this check.
        if(leftImageRes > 0){
            Drawable left = getResources().getDrawable(leftImageRes);
            // setCompoundDrawables draws with the bounds as given, so they are set from the
            // drawable's minimum size first.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            searchEditText.setCompoundDrawables(left, null, null, null);
        }
        if(rightImageRes > 0){
            clearButton.setImageResource(rightImageRes);
        }

        setListeners();
    }


    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        // Attributes missing from the XML fall back to the defaults below: 14 dp for size, #333333
        // for both colors, -1 for images.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QDSearchView);

        //如果在配置文件中有设置，那么就使用配置文件中的，如果没有设置，就使用参数传过来的默认值
        textSize = a.getDimensionPixelSize(R.styleable.QDSearchView_qdui_search_textSize, SizeUtils.dp2px(14));
        textColor = a.getColor(R.styleable.QDSearchView_qdui_search_textColor, defaultTextColor);
        hintTextColor = a.getColor(R.styleable.QDSearchView_qdui_search_hintTextColor, defaultTextColor);
        leftImageRes = a.getResourceId(R.styleable.QDSearchView_qdui_search_leftImgRes,-1);
        rightImageRes = a.getResourceId(R.styleable.QDSearchView_qdui_search_rightImgRes, -1);
        text = a.getString(R.styleable.QDSearchView_qdui_search_text);
        hintText = a.getString(R.styleable.QDSearchView_qdui_search_hintText);
    }

    private void setListeners(){
        //文字变化时回调，并切换清除图标
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional; without it the clear button is still toggled.
                if (onSearchListener != null){
                    onSearchListener.onSearchTextChanged(s);
                }
                // TextUtils.isEmpty treats null and zero length alike, so the button shows only
                // for at least one character.
                if (!TextUtils.isEmpty(s)) {
                    setClearIconVisible(true);
                } else {
                    setClearIconVisible(false);
                }
            }
        });

        //清除文字
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchEditText != null) {
                    // Setting empty text fires afterTextChanged, which hides the button and
                    // reports the empty text to the listener.
                    searchEditText.setText("");
                }
            }
        });

        //监听搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is reported. Returning false lets the system still run
                // its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(searchEditText.getText().toString());
                    }
                }
                return false;
            }
        });
    }


    /**
     * 设置删除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (clearButton != null) {
            clearButton.setVisibility(visibility);
        }
    }

    /**
     * 搜索事件的接口回调
     *
     */
    public interface OnSearchListener{
        /**
         * Receives the field's full text when the keyboard search action fires.
         */
        void onSearch(String key);
        /**
         * Called after every edit, including clearing by the button.
         */
        void onSearchTextChanged(Editable editable);
    }

    public void setOnSearchListener (OnSearchListener onSearchListener){
        this.onSearchListener = onSearchListener;
    }

    /**
     * 设置hintText
     */
    public void setHintText(String hint){
        // Updates the field too, so the stored hint and the shown hint match.
        hintText = hint;
        if (searchEditText != null) {
            searchEditText.setHint(hint);
        }
    }

}
