/*
 * Pages over a fixed list of RecyclerViews. The view for a position is added to the container when
 * the page is created and removed when it is destroyed, and the view itself serves as the page
 * key. The page count is held separately and stays zero until setPageCount is called.
 */
package com.taldabex.owner.certification.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

class RecyclerViewPagerAdapter(private var viewList: ArrayList<RecyclerView>) : PagerAdapter() {

    // 当前有多少页

    private var pageCount = 0

    // 创建item视图

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // 返回一个对象，key，这个对象不是一定用于view展示，这是一对一的关系，也就是k-v，不是1对多

        val recyclerView = viewList[position]

        container.addView(recyclerView)

        return recyclerView

    }

    // 判断视图的唯一

    override fun isViewFromObject(view: View, any: Any): Boolean {

        return view == any

    }

    // 返回视图一共几页

    override fun getCount(): Int {

        return pageCount

    }

    // 销毁视图数据

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {

        container.removeView(any as View)

    }


    //设置页数

    fun setPageCount(count: Int) {
        // The count must not exceed viewList's size, because instantiateItem indexes the list
        // directly.
        pageCount = count
    }

}
