/*
 * Supplies the pages of the home banner carousel: each bound page shows its image and also tints
 * the main screen's top bar from that image. onBindView loads the image into the page's ImageView,
 * then calls applyTopBarColor. That method fetches the same URL again as a bitmap through Glide
 * and builds a Palette from it asynchronously. It then passes the chosen colour to
 * MainActivity.setTopBarColor.
 */
package com.taldabex.main.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.palette.graphics.Palette
import app.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.taldabex.main.activity.MainActivity
import com.taldabex.main.entity.BannerItemBean
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页广告轮播适配器
 */
class HomeBannerInnerAdapter(dataList: List<BannerItemBean>?) :
    BannerAdapter<BannerItemBean, BaseViewHolder>(dataList) {

    /**
     * The colour is only applied when the activity is a MainActivity; in any other activity it is
     * computed and dropped.
     */
    private fun applyTopBarColor(activity: Activity, url: String) {
        Glide.with(activity).asBitmap().load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    Palette.from(resource).generate(object : Palette.PaletteAsyncListener {
                        override fun onGenerated(palette: Palette?) {
                            // If no palette is produced, the top bar keeps its current colour.
                            palette ?: return
                            // Uses the light muted colour of the image, falling back to the
                            // qd_base_c1 colour resource when the palette has no such swatch.
                            val color = palette.getLightMutedColor(
                                activity
                                    .resources.getColor(R.color.qd_base_c1)
                            )
                            if (activity is MainActivity) {
                                activity.setTopBarColor(color)
                            }
                        }
                    })
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun onBindView(
        holder: BaseViewHolder?,
        bean: BannerItemBean?,
        position: Int,
        size: Int
    ) {
        val imageView = holder?.getView<ImageView>(R.id.image)
        ImageLoader.loadUrlSimple(imageView?.context, bean?.appImageUrl, imageView)
        // Each bind starts its own colour load, so the top bar shows the colour of whichever load
        // finishes last; a null URL is passed on as an empty string.
        applyTopBarColor(imageView?.context as Activity, bean?.appImageUrl ?: "")
    }

    /**
     * Every banner page uses the same layout, and onBindView finds the image view in it by
     * R.id.image.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.qd_main_ad_banner, parent, false)
        )
    }
}
