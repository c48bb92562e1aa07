/*
 * A routed screen that binds ChangeCommunityViewModel into its layout and turns the tail of a
 * prompt string into an underlined, tappable link. Tapping the link hands off to RouteNavigator,
 * and closing the screen plays a slide-down exit animation.
 */
package com.taldabex.main.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import app.common.util.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainActChangeCommunityBinding
import com.taldabex.main.viewmodel.ChangeCommunityViewModel
import com.taldabex.owner.BR as BindingIds

@Route(path = "/main/ChangeCommunityActivity")
class ChangeCommunityActivity : BaseActivity<QdMainActChangeCommunityBinding, ChangeCommunityViewModel>() {

    override fun getContentLayoutId(): Int = R.layout.qd_main_act_change_community

    override fun initData() {
    }

    /**
     * The animation call must come after super.finish() to apply to this close; the enter
     * animation is 0 (none), and only the leaving screen slides down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.qd_activity_down)
    }

    override fun initView() {
        val spannable = SpannableString(getString(R.string.qd_main_change_project_add_room))
        // Both spans cover character index 6 through the end of the string, so only that tail is
        // underlined and tappable.
        spannable.setSpan(UnderlineSpan(), 6, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(MineLinkSpan(),6,spannable.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.addRoomText.text=spannable
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so the
        // link would not respond.
        binding.addRoomText.movementMethod = LinkMovementMethod.getInstance()
    }



    override fun isTitleBarEnabled(): Boolean = false

    override fun initListeners() {
    }

    override fun getVariableId(): Int = BindingIds.viewModel


    /**
     * A click target whose drawing is left unstyled, so only the UnderlineSpan set beside it marks
     * the link.
     */
    class MineLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            RouteNavigator.routeByFromType("from_type_mine")
        }
        override fun updateDrawState(ds: TextPaint) {
            // Leaves the default link styling off
        }

    }

}
