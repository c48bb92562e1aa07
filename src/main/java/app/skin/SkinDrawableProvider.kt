/*
 * Acts as a skin-loader provider that recolours vector drawables rather than loading alternate
 * resource files. applySkin registers this provider with the skin manager under the given skin
 * name. After that, loadSkinDrawable tints eligible vectors with the theme colour qd_base_c8 and
 * returns null for everything else, and both colour-state-list methods always return null.
 */
package app.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.taldabex.commonlib.R
import skin.content.res.ColorUtil
import skin.loader.SkinProvider
import skin.utils.ResourceUtil

class SkinDrawableProvider:SkinProvider {



    override fun getType(): Int {
        return skinType
    }



    override fun applySkin(context: Context, skinName: String): String {
        ColorUtil.getSkinManager().setSkin(context.resources, context.packageName, skinName, this)
        return skinName
    }

    override fun loadSkinDrawable(context: Context, skinName: String, drawableRes: Int): Drawable? {
        if (Build.VERSION.SDK_INT >= 21) {
            // Only resources with a non-zero getTypeId go on; a zero result ends in the null at
            // the bottom.
            if (ResourceUtil.getTypeId(drawableRes) != 0) {
                //以下图标不做染色处理
                if ((drawableRes == R.drawable.qd_main_vector_location
                    ) || (drawableRes == R.drawable.qd_main_vector_mine_setting
                    //不先去处理TabBar的图标
                    ) || (drawableRes == R.drawable.qd_main_vector_tab_home
                    ) || (drawableRes == R.drawable.qd_main_vector_tab_mine
                    ) || (drawableRes == R.drawable.qd_main_vector_tab_app
                    //首页消息图标
                    ) || (drawableRes == R.drawable.qd_main_home_vector_message_white
                    //checkbox图标不变色
                    ) || (drawableRes == R.drawable.checkbox_vector_drawable_unchecked
                    ) || (drawableRes == R.drawable.checkbox_vector_drawable_unchecked_noskin)
                ) {
                    // The listed icons keep their own colours: location, settings, the three
                    // tab-bar icons, the white home message icon and both unchecked checkboxes.
                    return null
                }
                // The safe cast yields null for any non-vector drawable, such as a bitmap, which
                // then falls through to null.
                val drawable: VectorDrawable? = ContextCompat.getDrawable(context, drawableRes) as? VectorDrawable
                if (drawable != null) {
                    val wrapDrawable: Drawable = DrawableCompat.wrap(drawable)
                    // Wrapping and then mutating gives this drawable its own state, so the tint
                    // does not change other users of the same cached resource.
                    val drawableWithChangeColor: Drawable = wrapDrawable.mutate()
                    DrawableCompat.setTint(drawableWithChangeColor, ColorUtil.getColor(context, R.color.qd_base_c8))
                    return drawableWithChangeColor
                }
            }
        }

        return null
    }

    override fun getColorStateList(context: Context?, skinPath: String?, colorRes: Int): ColorStateList? {
        return null
    }

    override fun getTintColorStateList(context: Context?, skinPath: String?, colorRes: Int): ColorStateList? {
        return null
    }

    /**
     * For example, entry name "ic_back" with skin "dark" gives the key "ic_back_dark".
     */
    override fun getSkinResourceKey(context: Context, skinName: String, resourceId: Int): String {
        return context.resources.getResourceEntryName(resourceId) + "_" + skinName
    }


    companion object {
        /**
         * Int.MAX_VALUE - 10 = 2147483637, reported by getType as this provider's type.
         */
        val skinType: Int = Int.MAX_VALUE - 10

    }


}
