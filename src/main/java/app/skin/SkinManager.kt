package app.skin

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.Utils
import skin.content.res.ColorUtil
import skin.loader.SkinProvider
import org.json.JSONObject

/**
 * The user theme: colours that replace colour resources (set from the server skin by
 * AppServiceConfig), and the skin strategies the app registers. setColor only stages a colour;
 * refresh applies the staged colours and keeps them (they are read back on the next start, since
 * AppServiceConfig skips a skin it has already applied).
 */
class SkinManager private constructor() {

    private val staged = HashMap<Int, Int>()
    private val applied = HashMap<Int, Int>()
    private val strategies = HashMap<Int, SkinProvider>()
    private var loaded = false

    /**
     * Color.parseColor throws on text it cannot read, and nothing is staged. A later call for the
     * same resource replaces the earlier staged colour.
     */
    fun setColor(colorRes: Int, colorHex: String) {
        synchronized(this) {
            staged[colorRes] = Color.parseColor(colorHex)
        }
    }

    /** Applies the staged colours and stores them. */
    fun refresh() {
        synchronized(this) {
            // Stored colours are loaded before merging, so save() writes old and new together
            // instead of only the new ones.
            ensureLoaded()
            // A staged colour overrides an applied colour for the same resource.
            applied.putAll(staged)
            staged.clear()
            save()
        }
    }

    /** Drops every custom colour, staged, applied and stored. */
    fun clear() {
        synchronized(this) {
            staged.clear()
            applied.clear()
            // Marking the set as loaded stops ensureLoaded from reading the stored colours back
            // over the cleared map.
            loaded = true
            save()
        }
    }

    /** Back to the app's default theme: no skin loaded. */
    fun reset() {
        // Only the loaded skin is reset; custom colours stay applied and stored.
        ColorUtil.getSkinManager().reset()
    }

    /** The applied colour for a colour resource, or null when the resource is not skinned. */
    fun getColor(colorRes: Int): Int? {
        synchronized(this) {
            ensureLoaded()
            return applied[colorRes]
        }
    }

    fun addStrategy(provider: SkinProvider) {
        synchronized(this) {
            // One provider per type: a later provider of the same type replaces the earlier one.
            strategies[provider.getType()] = provider
        }
    }

    /** Loads the skin by name with the strategy of that type; an unknown type restores the default theme. */
    fun loadSkin(context: Context, skinName: String, type: Int) {
        // Only the lookup is done under the lock; the skin is applied outside it.
        val provider = synchronized(this) { strategies[type] }
        if (provider == null) {
            reset()
        } else {
            provider.applySkin(context, skinName)
        }
    }

    private fun ensureLoaded() {
        if (loaded) {
            return
        }
        // This is set before reading, so a missing or broken store is not read again.
        loaded = true
        val text = prefs()?.getString(KEY_COLORS, null) ?: return
        try {
            val json = JSONObject(text)
            for (key in json.keys()) {
                applied[key.toInt()] = json.getInt(key)
            }
        } catch (e: Exception) {
            // On malformed data nothing is kept, rather than a partial set.
            applied.clear()
        }
    }

    private fun save() {
        val json = JSONObject()
        for ((res, color) in applied) {
            // Resource ids are stored as decimal string keys and read back with toInt().
            json.put(res.toString(), color)
        }
        prefs()?.edit()?.putString(KEY_COLORS, json.toString())?.apply()
    }

    /**
     * Null when the app context is unavailable; load and save then do nothing.
     */
    private fun prefs() = try {
        Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val PREFS_NAME = "com.taldabex.owner_skin_user_theme"
        private const val KEY_COLORS = "colors"

        private val sInstance by lazy { SkinManager() }

        @JvmStatic
        fun getInstance(): SkinManager = sInstance
    }
}
