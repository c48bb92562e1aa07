/*
 * Lists already-read messages by reusing the paging and refresh flow of WaitReadViewModel, passing
 * "1" to the parent's loadMessages and refreshMessages, and keeps the shared records list in step
 * with the adapter. addRecord inserts a single record, re-sorts newest first and switches
 * appendRecords into de-duplicating mode for later pages. Item clicks index records by adapter
 * position and either follow the record's custom route or open the message detail screen by id.
 */
package com.taldabex.message.viewmodel

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.message.R
import com.taldabex.message.entity.Record

class AlreadyReadViewModel : WaitReadViewModel() {
    /**
     * 加载指定页
     *
     * @param page 分页 页
     */
    override fun loadUnreadPage(page: Int) {
        loadMessages("1", page)
    }

    /**
     * Synchronized because records is mutated and re-sorted here; concurrent adds could
     * interleave with the sort.
     */
    @Synchronized
    fun addRecord(record: Record) {
        // Once set here, appendRecords filters incoming pages by id against records; nothing in
        // this class clears the flag.
        loadingMore = true
        records.add(record)
        // 按创建时间倒序排列
        records.takeIf { it.size > 1 }?.sortWith(CreateTimeComparator())
        adapter?.notifyDataSetChanged()
        showContent()
    }

    override fun appendRecords(list: List<Record>) {
        // Drops duplicates inside the incoming list and ids already in records.
        if (loadingMore) {
            // 去除 id 重复的记录
            val set = records.mapTo(HashSet<Long>()) { it.id }
            val temps: MutableList<Record> = ArrayList()
            for (record in list) {
                if (set.add(record.id)) {
                    temps.add(record)
                }
            }
            this.records.addAll(temps)
        } else {
            // Before addRecord has run, pages are appended as received, including any repeated
            // ids.
            this.records.addAll(list)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun getEmptyText(): String {
        return Utils.getApp().getString(R.string.qd_message_information_read_empty)
    }

    override fun refreshUnread() {
        refreshMessages("1")
    }

    /**
     * 已读消息item点击跳转
     */
    override fun bindItemClick() {
        // The lambda's adapter parameter shadows the field, and no listener is set if the adapter
        // does not exist yet.
        if (null != adapter) adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            handleItemClick(
                this,
                adapter,
                view,
                position
            )
        }
    }

    internal class CreateTimeComparator : Comparator<Record> {
        override fun compare(lhs: Record, rhs: Record): Int {
            // The arguments are swapped so larger createTime values sort earlier, giving
            // newest-first order.
            return compareValues(rhs.createTime, lhs.createTime)
        }
    }

    companion object {
        private fun handleItemClick(
            viewModel: AlreadyReadViewModel,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            // Position indexes records directly, so the adapter must show the same list in the
            // same order.
            viewModel.records[position].let { record: Record ->

                val custom = record.content.custom
                if (!custom.isNullOrEmpty()) {
                    // The lambda that opens the detail screen by id is handed to RouterByUrl as a
                    // fallback, and whether it runs is decided there.
                    RouterByUrl.goToForRouter(
                        view.context,
                        record.content.custom
                    ) {
                        ARouter.getInstance()
                            .build("/message/InformationDetailsActivity")
                            .withString("messageId", record.id.toString())
                            .navigation()
                    }
                } else {
                    // Without a custom route the detail screen opens directly, with the id passed
                    // as a string under messageId.
                    ARouter.getInstance()
                        .build("/message/InformationDetailsActivity")
                        .withString("messageId", record.id.toString())
                        .navigation()
                }
            }
        }
    }
}
