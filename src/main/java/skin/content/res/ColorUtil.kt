/*
 * Resolves colours, colour state lists and drawables by asking the skin layer first and falling
 * back to the app's own resources through ContextCompat. Colours come from SkinManager's lookup,
 * while drawables come from the nested SkinResources holder. That holder keeps the current skin's
 * resources, package name, name and provider, and it returns drawables only after setSkin has
 * given it a provider. reset empties it, so drawable lookups return null and fall through to the
 * app.
 */
package skin.content.res

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.skin.SkinManager
import skin.loader.SkinProvider

/**
 * Skin-aware resource lookup: a colour set through app.skin.SkinManager (server skin) wins over the
 * app's colour resource; a drawable comes from the loaded skin's provider when it supplies one.
 */
object ColorUtil {

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int {
        // A null from the skin means the colour is not overridden, so the app's resource is read
        // instead.
        return SkinManager.getInstance().getColor(colorRes) ?: ContextCompat.getColor(context, colorRes)
    }

    @JvmStatic
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? {
        val skinColor = SkinManager.getInstance().getColor(colorRes)
        if (skinColor != null) {
            // A skin colour is one value, so valueOf builds a list that returns it for every
            // state, with no pressed or disabled variants.
            return ColorStateList.valueOf(skinColor)
        }
        return ContextCompat.getColorStateList(context, colorRes)
    }

    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? {
        return getSkinManager().getDrawable(context, drawableRes) ?: ContextCompat.getDrawable(context, drawableRes)
    }

    @JvmStatic
    fun getSkinManager(): SkinResources = SkinResources

    /**
     * The loaded skin: its name and the provider that serves its resources.
     */
    object SkinResources {
        /**
         * The two fields that getDrawable reads are volatile, so a reader on another thread sees
         * the latest setSkin values.
         */
        @Volatile
        var skinName: String = ""
            private set

        @Volatile
        var provider: SkinProvider? = null
            private set

        var skinPackageName: String = ""
            private set

        var resources: Resources? = null
            private set

        fun setSkin(resources: Resources?, packageName: String, skinName: String, provider: SkinProvider?) {
            this.resources = resources
            this.skinPackageName = packageName
            this.skinName = skinName
            this.provider = provider
        }

        fun reset() {
            // Clears all four fields, leaving no provider, so getDrawable returns null.
            setSkin(null, "", "", null)
        }

        fun getDrawable(context: Context, drawableRes: Int): Drawable? {
            // Reading provider once into a local means a setSkin or reset between the check and
            // the call cannot turn it null mid-call.
            val current = provider ?: return null
            return current.loadSkinDrawable(context, skinName, drawableRes)
        }
    }
}
