/*
 * Appends fixed placeholder sections to a home list: an empty banner, a notice, a one-item
 * function menu and a property notice, each tagged with a code and an index.
 */
package app.main.home

import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.entity.BannerBean
import com.taldabex.main.entity.FunctionBean
import com.taldabex.main.entity.FunctionContent
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.NoticeBean
import com.taldabex.main.entity.getEmptyBannerItemBean

object HomeDataBuilder {

    /**
     * Appends without clearing the list, so calling it twice on the same list adds every section
     * twice; the indexes run 0, 1, 3, 4 in append order.
     */
    fun populate(list: ArrayList<HomeBaseBean>) {
        val banner = BannerBean(
            contents = arrayListOf(getEmptyBannerItemBean())
        ).apply {
            code = "banner_list"
            index = 0
        }
        list.add(banner)

        val notice = NoticeBean(content = "--").apply {
            code = "notice"
            index = 1
        }
        list.add(notice)

        val func = FunctionBean(
            content = FunctionContent(
                arrayListOf(
                    AppDataItem(
                        "", "", "", 0, "", null, 0, false
                    )
                )
            )
        ).apply {
            code = "FUNC_LIST"
            name = "menu"
            index = 3
        }
        list.add(func)

        val view = NoticeBean(content = "----")
            .apply {
                code = "property"
                index = 4
            }
        list.add(view)
    }


}
