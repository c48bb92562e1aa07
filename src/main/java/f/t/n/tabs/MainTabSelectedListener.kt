/*
 * Reacts to tab selection in the bottom TabLayout of the main screen binding. It first reports the
 * chosen position to a callback, then restyles every tab: the selected one gets its selected icon
 * and one text colour, and all others get their normal icon and another colour. Icons are looked
 * up by drawable name from the tab config in MainViewModel. When a name resolves to id 0, a
 * default name read from string resources is used instead.
 */
package f.t.n.tabs

import com.google.android.material.tabs.TabLayout
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAcMainBinding
import com.taldabex.main.viewmodel.MainViewModel
import com.taldabex.qdui.roundwidget.QDRoundTextView
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils

class MainTabSelectedListener(private var onTabSelect: TabPositionCallback, binding: QdMainAcMainBinding) :
    TabLayout.OnTabSelectedListener {
    var binding: QdMainAcMainBinding

    init {
        this.binding = binding
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null)
            return
        // The tab at position 1 is only selectable while its content image is visible
        if (tab.getPosition() == 1) {
            val tabUnreadImage = tab.customView?.findViewById<ImageView>(R.id.tab_content_image)
            // Returning here skips both the callback and the icon and colour updates for every
            // tab.
            if (tabUnreadImage == null || tabUnreadImage.visibility != View.VISIBLE) {
                return
            }
        }
        onTabSelect.onPositionSelected(tab.getPosition())
        val count = binding.tlBottom.getTabCount()
        for (i in 0 until count) {
            // Tabs and config entries are matched by index, so tabItemList must have at least as
            // many entries as tlBottom has tabs.
            val item = MainViewModel.getTabConfig().tabItemList[i]
            val tabAt = binding.tlBottom.getTabAt(i)
            val customView = tabAt?.customView
            val contentImage = customView?.findViewById<ImageView>(R.id.tab_content_image)
            val contentText = customView?.findViewById<QDRoundTextView>(R.id.tab_content_text)
            if (i == tab.getPosition()) {
                // getDrawableIdByName returns 0 when no drawable has that name, so an unknown
                // iconSelectedResId falls back to the default selected icon name.
                if (ResourceUtils.getDrawableIdByName(item.iconSelectedResId) != 0) {
                    contentImage?.setImageResource(ResourceUtils.getDrawableIdByName(item.iconSelectedResId))
                } else {
                    contentImage?.setImageResource(ResourceUtils.getDrawableIdByName(Utils.getApp().getString(R.string.qd_main_tab_icon_default_selected)))
                }
                contentText?.setQdTextColor(R.color.qd_base_c8)

            } else {
                if (ResourceUtils.getDrawableIdByName(item.iconNormalResId) != 0) {
                    contentImage?.setImageResource(ResourceUtils.getDrawableIdByName(item.iconNormalResId))
                } else {
                    contentImage?.setImageResource(ResourceUtils.getDrawableIdByName(Utils.getApp().getString(R.string.qd_main_tab_icon_default_normal)))
                }
                contentText?.setQdTextColor(R.color.qd_base_c4)

            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Implemented by the owner to learn which tab position was selected.
     */
    public interface TabPositionCallback {
        fun onPositionSelected(pos: Int)
    }
}
