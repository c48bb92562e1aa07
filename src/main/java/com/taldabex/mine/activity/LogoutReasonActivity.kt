/*
 * Collects the reason for cancelling an account and submits it through the view model. The radio
 * group listener redraws each button's right-hand check icon and records a reasonId and reason
 * text for the chosen option. It also sets two observables: showReason, which shows the free-text
 * box, and clickEnable, which gates the submit button. The text box's input listener keeps reason
 * and clickEnable in line with what is typed, and the logout button passes the recorded state to
 * viewModel.submitLogout.
 */
package com.taldabex.mine.activity

import android.widget.RadioButton
import androidx.core.view.get
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.R
import com.taldabex.commonlib.widget.MutTextLayout
import com.taldabex.mine.databinding.ActivityLogoutReasonBinding
import com.taldabex.mine.viewmodel.LogoutReasonViewModel
import com.taldabex.owner.BR

@Route(path = "/mine/LogoutReasonActivity")
class LogoutReasonActivity : BaseActivity<ActivityLogoutReasonBinding, LogoutReasonViewModel>() {

    override fun getContentLayoutId(): Int {
        return com.taldabex.mine.R.layout.activity_logout_reason
    }

    override fun initListeners() {
        binding.btnLogout.setOnClickListener {
            // submitLogout reads reasonId and reason, which this screen has already written into
            // the view model.
            viewModel.submitLogout()
        }
        // Each change to the checked option redraws the icons for every button in the group. The
        // checked one gets the checked drawable and all others get the unchecked one, so only one
        // check mark is ever shown.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val count = group.childCount
            for (i in 0 until count) {
                // Children that are not RadioButtons, such as dividers, are skipped, so the casts
                // below cannot fail.
                if (group.getChildAt(i) is RadioButton) {
                    // group.get(i) is the androidx core ViewGroup index operator and returns the
                    // same child as getChildAt(i).
                    if (group.get(i).id == checkedId) {
                        val rb = group.getChildAt(i) as RadioButton
                        rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_vector_drawable_checked, 0)
                    } else {
                        val rb = group.getChildAt(i) as RadioButton
                        rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_vector_drawable_unchecked, 0)
                    }
                }
            }
            // Preset reasons 1 to 4 take their text from the button label, clear showReason and enable
            // submit at once.
            if (checkedId == com.taldabex.mine.R.id.rb_1) {
                viewModel.reasonId = 1
                viewModel.reason = binding.radioButton1.text.toString()
                viewModel.showReason.set(false)
                viewModel.clickEnable.set(true)
            }else if (checkedId == com.taldabex.mine.R.id.rb_2) {
                viewModel.reasonId = 2
                viewModel.reason = binding.radioButton2.text.toString()
                viewModel.showReason.set(false)
                viewModel.clickEnable.set(true)
            }else if (checkedId == com.taldabex.mine.R.id.rb_3) {
                viewModel.reasonId = 3
                viewModel.reason = binding.radioButton3.text.toString()
                viewModel.showReason.set(false)
                viewModel.clickEnable.set(true)
            }else if (checkedId == com.taldabex.mine.R.id.rb_4) {
                viewModel.reasonId = 4
                viewModel.reason = binding.radioButton4.text.toString()
                viewModel.showReason.set(false)
                viewModel.clickEnable.set(true)
            }else if (checkedId == com.taldabex.mine.R.id.rb_5) {
                // The free-text option is sent as id 99 and sets showReason. Submit is enabled only if
                // the text box already has content. Its reason is read from the text box here, and
                // the input listener keeps it current.
                viewModel.reasonId = 99
                // If the box is empty when rb_5 is chosen, reason becomes an empty string and
                // submit stays disabled until something is typed.
                viewModel.reason = binding.mutTextLayout.etText.text.toString()
                viewModel.showReason.set(true)
                if (binding.mutTextLayout.etText.text.toString().isEmpty()){
                    viewModel.clickEnable.set(false)
                }else{
                    viewModel.clickEnable.set(true)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        toolbarViewModel.setTitleRes(com.taldabex.mine.R.string.qd_mine_account_logout_title)
        // Every change to the input overwrites reason with the current text. It also sets
        // clickEnable from whether that text is empty, so for example clearing the box disables
        // submit.
        binding.mutTextLayout.configureInput(true,object : MutTextLayout.InputListener{
            override fun onInputChanged(inputWord: String) {
                   viewModel.reason = inputWord
                   if (inputWord.isEmpty()){
                       viewModel.clickEnable.set(false)
                   }else{
                       viewModel.clickEnable.set(true)
                   }
            }
        })
    }

    override fun getVariableId(): Int {
       return BR.viewModel

    }

}
