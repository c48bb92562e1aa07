package skin.loader

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * A skin loading strategy: the skin manager asks it for the resources of the loaded skin. A null
 * result means "not overridden", and the app's own resource is used.
 */
interface SkinProvider {

    /** The strategy's type id, by which a skin is loaded (SkinManager.loadSkin). */
    fun getType(): Int

    /** Sets the skin up (normally through ColorUtil.getSkinManager().setSkin) and returns its name. */
    fun applySkin(context: Context, skinName: String): String

    /**
     * Null when the skin has no replacement for drawableRes; the caller then uses the app's own
     * drawable.
     */
    fun loadSkinDrawable(context: Context, skinName: String, drawableRes: Int): Drawable?

    fun getColorStateList(context: Context?, skinPath: String?, colorRes: Int): ColorStateList?

    fun getTintColorStateList(context: Context?, skinPath: String?, colorRes: Int): ColorStateList?

    /** The entry name under which the skin holds the replacement for resourceId. */
    fun getSkinResourceKey(context: Context, skinName: String, resourceId: Int): String
}
