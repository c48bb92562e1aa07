/*
 * Lazily creates and caches one instance each of the home, mine and app fragments in a
 * process-wide object, so repeated getter calls return the same fragment until clear drops all
 * three and the next call builds fresh ones.
 */
package f.t.n.fragments

import android.annotation.SuppressLint
import com.taldabex.main.fragment.AppFragment
import com.taldabex.main.fragment.HomeFragment
import com.taldabex.main.fragment.MineFragment

object FragmentHolder {
    @SuppressLint("StaticFieldLeak")
    private var homeFragment : HomeFragment? = null
    @SuppressLint("StaticFieldLeak")
    private var mineFragment : MineFragment? = null

    @SuppressLint("StaticFieldLeak")
    private var appFragment : AppFragment? = null

    /**
     * Drops all cached fragments, so the next call to each getter creates a new instance.
     */
    fun clear() {
        homeFragment = null
        mineFragment = null
        appFragment = null
    }

    fun getAppFragment() : AppFragment {
        if (appFragment == null) {
            appFragment = AppFragment()
        }
        return appFragment!!
    }

    fun getHomeFragment(): HomeFragment {
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        return homeFragment!!
    }

    fun getMineFragment(): MineFragment {
        if (mineFragment == null) {
            mineFragment = MineFragment()
        }
        return mineFragment!!
    }
}
