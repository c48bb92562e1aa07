/*
 * Supplies the banner adapter for the guide screen, which shows one image per page from an integer
 * resource id and shows the enter button only on the page at index 2. Tapping that button records
 * the guide as shown, routes to the main screen and finishes the host when its context is an
 * Activity. The enclosing view model adds nothing beyond its base class.
 */
package com.taldabex.login.viewmodel

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.login.R
import com.youth.banner.adapter.BannerAdapter
import com.taldabex.qdui.roundwidget.QDRoundButton
import app.base.BaseViewModel2
import app.session.AppConfig
import app.common.util.RouteNavigator
import app.image.ImageLoader

class LoginGuideViewModel : BaseViewModel<BaseViewModel2>() {

    /**
     * 启动图adapter
     */
    class LoginGuideAdapter(datas: MutableList<Int>?) : BannerAdapter<Int, BaseViewHolder>(datas) {

        /**
         * The button's visibility depends on position alone and size is not consulted, so with
         * five pages the button still appears only on the third.
         */
        override fun onBindView(
            holder: BaseViewHolder?,
            data: Int?,
            position: Int,
            size: Int
        ) {
            //最后一张图,显示进入,否则不显示
            val isShow = position == 2
            val bt: Button? = holder?.getView<QDRoundButton>(R.id.bt)
            if (isShow) {
                bt?.visibility = View.VISIBLE;

            } else {
                bt?.visibility = View.GONE;
            }

            val iv = holder?.getView<ImageView>(R.id.iv_image)
            data?.let {
                ImageLoader.loadResource(iv?.context, it, it, it, iv)
            }
             // A listener is attached on every bind, even where the button is hidden;
             // setOnClickListener replaces the listener from an earlier bind of a recycled holder.
             bt?.setOnClickListener { view ->
                 AppConfig.markGuideShown()
                 RouteNavigator.goToMain()
                 // Finishing only happens when the view's context is itself an Activity; with any
                 // other context the guide screen stays open behind main.
                 if(view.context is Activity ){
                     (view.context as Activity).finish()
                 }
             }
        }


        override fun onCreateHolder(
            parent: ViewGroup?,
            viewType: Int
        ): BaseViewHolder {
            // Inflating with attachToRoot false leaves adding the item view to the banner, which
            // owns the parent.
            return BaseViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.qd_login_guide_item, parent, false)
            )
        }
    }

}
