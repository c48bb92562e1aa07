/*
 * Drives the main screen's bottom tabs and the fragments in the fl_main container. Construction
 * runs initTabs at once. It takes the fragment list from the view model, wires tab selection to
 * showFragment, rebuilds the tabs from the tab config and shows the first fragment. Tab index i
 * maps to mainFragments[i], so the config list and the fragment list must stay in the same order.
 * currentFragment is the one visible fragment, and each switch hides it before showing the next.
 */
package app.main.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import f.t.n.tabs.MainTabSelectedListener
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAcMainBinding
import com.taldabex.main.entity.TabItem
import com.taldabex.main.fragment.MineFragment
import com.taldabex.main.viewmodel.MainViewModel

class MainTabController(
    private val act: AppCompatActivity,
    var binding: QdMainAcMainBinding,
    var vm: MainViewModel
) {

    /**
     * Always the fragment last shown, so showFragment knows which one to hide.
     */
    private lateinit var currentFragment: Fragment
    private lateinit var mainFragments: List<Fragment>
    /**
     * Nothing here changes it, so startup always selects the tab whose jumpNo is "home".
     */
    private var initialJumpNo: String = "home"

    init {
        initTabs()
    }

    private fun initTabs() {
        mainFragments = vm.createFragments()
        currentFragment = mainFragments[0]

        binding.tlBottom.clearOnTabSelectedListeners()
        // The listener is registered before the tabs exist, so selections made during setup,
        // including select() in selectTabByJumpNo, reach showFragment.
        binding.tlBottom.addOnTabSelectedListener(MainTabSelectedListener(
            object : MainTabSelectedListener.TabPositionCallback {
                override fun onPositionSelected(position: Int) {
                    showFragment(position)
                }
            }, binding
        ))
        binding.tlBottom.removeAllTabs()
        // A null tab item throws here through the !! operator.
        MainViewModel.getTabConfig().tabItemList.forEachIndexed { index: Int, tabItem: TabItem? ->
            binding.tlBottom.addTab(binding.tlBottom.newTab().setCustomView(vm.createTabView(tabItem!!)))
        }

        val fragmentTransaction = act.supportFragmentManager.beginTransaction()
        // A fragment that is neither added nor tagged is added with its class simple name as the
        // tag. Otherwise it is only shown.
        if (!currentFragment.isAdded && currentFragment.tag == null) {
            fragmentTransaction.add(R.id.fl_main, currentFragment, currentFragment.javaClass.simpleName).show(currentFragment).commitAllowingStateLoss()
            selectTabByJumpNo(initialJumpNo)
        }else {
            fragmentTransaction.show(currentFragment).commitAllowingStateLoss()
            selectTabByJumpNo(initialJumpNo)
        }
    }

    private fun selectTabByJumpNo(jumpNo: String): Int {
        // Selection happens only when the fragment and config counts match. Otherwise, or when no
        // jumpNo matches, it returns 0 without selecting anything.
        if (mainFragments.size == MainViewModel.getTabConfig().tabItemList.size) {
            for (i in mainFragments.indices) {
                val tabItem: TabItem = MainViewModel.getTabConfig().tabItemList.get(i) as TabItem
                if (jumpNo == tabItem.jumpNo) {
                    binding.tlBottom.getTabAt(i)?.select()
                    return i
                }
            }
        }
        return 0
    }

    private fun showFragment(index:Int) {
        // An out-of-range index is ignored and currentFragment stays unchanged.
        if (index < mainFragments.size) {
            val targetFragment = mainFragments[index]
            act.supportFragmentManager.beginTransaction().apply {
                if (targetFragment.isAdded || targetFragment.tag != null) {
                    hide(currentFragment).show(targetFragment).commitAllowingStateLoss()
                } else {
                    hide(currentFragment)
                        .add(R.id.fl_main, targetFragment, targetFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }
            }
            // This is updated after the commit so the next switch hides this fragment.
            currentFragment = targetFragment

            // The event fires for any switch to MineFragment, including programmatic selection.
            if (targetFragment is MineFragment) {
                val hasMp = hashMapOf("click_page" to "mine", "click_position" to "click_mine_bottomTab")
                QDStatistics.reportEvents("click_event", hasMp)
            }
        }
    }

}
