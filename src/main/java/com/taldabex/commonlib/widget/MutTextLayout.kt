/*
 * Compound view that inflates common_view_mut_text into this RelativeLayout and turns its EditText
 * into a length-limited input with a live "typed/max" counter. Construction reads maxSize,
 * textHint and showNeedEnable from the XML attributes, inflates the layout, looks up the child
 * views, then applies the hint, the length filter and the text watcher. Every edit stores the new
 * length, notifies the optional InputListener and refreshes the counter. setMaxSize,
 * configureInput and setShowNeedEnable change the limit, enabled state, listener and background
 * after construction.
 */
package com.taldabex.commonlib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.taldabex.commonlib.R

class MutTextLayout : RelativeLayout {

    /**
     * Stored by readAttributes and setShowNeedEnable, but only setShowNeedEnable changes the
     * background from it.
     */
    private var showNeedEnable = false

    private lateinit var llEtContent: LinearLayout

    private var inputListener: InputListener? = null

    /**
     * Length of the current text, kept by the watcher so the counter can show it without reading
     * the EditText.
     */
    private var inputLength: Int = 0

    /**
     * Both the LengthFilter limit and the denominator of the counter text; 100 unless XML or
     * setMaxSize says otherwise.
     */
    private var maxSize: Int = 100

    private var textHint: String = ""

    private lateinit var tvSize: TextView

    constructor(context: Context) : this(context, null)

    /**
     * All setup happens in readAttributes, so the view is fully built once this constructor
     * returns.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Assigned in readAttributes from R.id.et_content; callers may use it directly once the view
     * is constructed.
     */
    lateinit var etText: EditText

    private fun applyTextHint() {
        // An empty hint leaves whatever hint the inflated layout already defines.
        if (textHint.isNotEmpty()) {
            etText.hint = SpannableString(textHint)
        }
    }

    private fun addTextWatcher() {
        etText.addTextChangedListener(object : TextWatcher {
            // Fires after every edit, including ones from setText; a null Editable is skipped
            // entirely.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The listener is told before the counter is updated, and is simply absent
                    // until configureInput is called.
                    inputListener?.onInputChanged(s.toString())
                    inputLength = s.length
                    updateSizeText()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun applyLengthFilter() {
        // Assigning a new array replaces every filter on the EditText, including any set in the
        // layout XML.
        etText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxSize))
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        // With null attrs, as from the one-argument constructor, each getter below returns its
        // default.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MutTextLayout)
        maxSize = array.getInt(R.styleable.MutTextLayout_maxSize, 100)
        array.getString(R.styleable.MutTextLayout_textHint)?.let {
            textHint = it
        }
        // The XML default here is true, while the field starts as false; a view built with the
        // one-argument constructor passes no attributes and so also takes true.
        showNeedEnable = array.getBoolean(R.styleable.MutTextLayout_showNeedEnable, true)
        // Recycled before inflation; the TypedArray must not be read after this call.
        array.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation must precede the findViewById calls, which fail for ids not yet in this view's
        // hierarchy.
        inflater.inflate(R.layout.common_view_mut_text, this) // 将布局添加到当前的 RelativeLayout
        etText = findViewById(R.id.et_content)
        tvSize = findViewById(R.id.tv_size)
        llEtContent = findViewById(R.id.ll_et_content)
        // These steps need etText and tvSize, so they run only after the lookups above.
        applyTextHint()
        applyLengthFilter()
        addTextWatcher()
        // Shows "0/100" for an empty field with the default limit.
        updateSizeText()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSizeText() {
        // With 12 characters typed and maxSize 30 this reads "12/30".
        tvSize.text = "$inputLength/$maxSize"
    }

    /**
     * A null argument is ignored, leaving limit, filter and counter unchanged.
     */
    fun setMaxSize(maxSize: Int?) {
        maxSize?.let {
            this.maxSize = maxSize
            etText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(this.maxSize))
            updateSizeText()
        }
    }

    /**
     * A disabled EditText takes no typing, yet the listener still fires for text set in code.
     */
    fun configureInput(enable: Boolean, inputListener: InputListener) {
        etText.isEnabled = enable
        this.inputListener = inputListener
    }

    fun setShowNeedEnable(showNeedEnable: Boolean) {
        this.showNeedEnable = showNeedEnable
        // true selects the common_shape_mut_txt_ff3c64 background and false
        // common_shape_mut_txt_f1f6fa, applied to the ll_et_content container.
        if (showNeedEnable) {
            llEtContent.setBackgroundResource(R.drawable.common_shape_mut_txt_ff3c64)
        } else {
            llEtContent.setBackgroundResource(R.drawable.common_shape_mut_txt_f1f6fa)
        }
    }

    interface InputListener {
        fun onInputChanged(text: String)
    }
}
