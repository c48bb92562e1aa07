/*
 * Drives a paged message list: it fetches pages from the repository into one shared records list
 * shown by the adapter, deletes and opens items, and reports unread counts and title states to the
 * hosting screen over LiveBus channels. refreshMessages replaces the list with page one, and
 * loadMessages appends a further page. Callers pass type "0" for unread messages and any other
 * value for read ones. Deleting runs dialog, then confirmDelete, then repository, then
 * removeRecord. Tapping an item navigates first and then marks the message read.
 */
package com.taldabex.message.viewmodel

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseQuickAdapter
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.message.R
import com.taldabex.message.activity.InformationActivity
import com.taldabex.message.adapter.InformationAdapter
import com.taldabex.message.entity.MsgData
import com.taldabex.message.entity.Record
import com.taldabex.message.entity.UnReadPage
import com.taldabex.message.entity.UpdateItem
import com.taldabex.qdui.dialog.dialog.QDUIDialog

import app.message.repository.InformationRepository
import app.base.command.ActionMessage
import app.common.util.EmptyView
import app.common.util.ToastHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

open class WaitReadViewModel : BaseViewModel<InformationRepository>() {

    /**
     * Set from the server's total on each unread refresh and lowered by one in removeRecord.
     */
    var unreadTotal = 0
    /**
     * Reset to 1 by refreshMessages; loadMessages takes its page number as a parameter that
     * shadows this field and never changes it.
     */
    var pageIndex = 1
    /**
     * Cleared after a page is appended or a refresh succeeds; nothing in this class sets it to
     * true.
     */
    var loadingMore = false
    /**
     * The adapter is built over this same list instance, so every change is made in place and
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    var records = ArrayList<Record>()
    var adapter: InformationAdapter? = null

    init {
        // The adapter must exist before bindItemClick runs, because that method reaches it through
        // a null-safe call and would otherwise register nothing.
        adapter = InformationAdapter(records)
        adapter?.setOnItemDeleteClickListener(object : BaseQuickAdapter.OnItemDeleteClickListener<Record> {
            override fun onItemDeleteClick(context: Context, item: Record, i: Int) {
                showDeleteDialog(context, item, i)
            }
        })
        bindItemClick()
    }

    /**
     * Declared after init but read only inside click callbacks, which fire after construction has
     * finished.
     */
    val removeItemKey = "remove_item"

    /**
     * Loads one page of messages; type "0" takes the unread page, any other value the read page.
     */
    fun loadMessages(type: String, pageIndex: Int) {
        repository.getData(pageIndex.toString(), type) { result ->
            if (result is ApiResult.Success<*>) {
                showContent()

                val data = if (type == "0") {
                    (result.data as MsgData).unReadPage
                } else {
                    (result.data as MsgData).haveReadPage
                }

                data?.let {
                    // An empty later page sends a different ActionMessage and returns early,
                    // leaving the current records and loadingMore unchanged.
                    if (data.records.isEmpty()) {
                        contentEvent.value = ActionMessage(1, "")
                        return@getData
                    }
                    contentEvent.value = ActionMessage(1)
                    appendRecords(data.records)
                    loadingMore = false
                }
            } else if (result is ApiResult.Failure) {
                // A failure sends the same event as a non-empty page and then toasts the server's
                // error text; the records stay as they were.
                contentEvent.value = ActionMessage(1)
                ToastUtils.showShort(result.errorMsg)
            }
        }
    }

    open fun loadUnreadPage(pageIndex: Int) {
        loadMessages("0", pageIndex)
    }

    /**
     * The counter and the unread-count channel are updated even when position is out of range. For
     * example, with 3 records and position 3, nothing is removed but unreadTotal still drops by
     * one.
     */
    fun removeRecord(position: Int) {
        unreadTotal--
        LiveBus.getInstance()
            .getChannel(InformationActivity.refreshUnreadCount, Int::class.java)
            .value = 0
        if (records != null) {
            if (position < records.size) {
                records.removeAt(position)
            }
            adapter?.notifyDataSetChanged()
            // Removing the last record sends the same title value and empty view as an empty
            // unread refresh.
            if (records.isEmpty()) {
                LiveBus.getInstance()
                    .getChannel(InformationActivity.rightTitleTextIsShow, Int::class.java)
                    .value = 5
                adapter?.setEmptyView(EmptyView.createEmptyView(getEmptyText()))
            }
        }
    }

    /**
     * Open so that subclasses can change how a further page is merged into the list.
     */
    open fun appendRecords(list: List<Record>) {
        records.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    fun showDeleteDialog(context: Context, item: Record, i: Int) {
        val string = context.getString(R.string.qd_common_delete_text)
        val containContent = context.getString(R.string.qd_common_delete_content)
        // The confirm callback hands the item and its index from the moment the dialog opened on
        // to confirmDelete.
        DialogUtils.showCancelConfirmDialog(context, string, containContent, { dialog: QDUIDialog? ->
            confirmDelete(
                this,
                item,
                i,
                dialog
            )
        })
    }

    private fun confirmDelete(
        viewModel: WaitReadViewModel, item: Record, i: Int, dialog: QDUIDialog?
    ) {
        // The loading state is shown before the request and is cleared in the callback whatever
        // the outcome.
        viewModel.showLoading()
        viewModel.repository.getDeleteMsg(item.id) { result ->
            viewModel.showContent()
            if (result is ApiResult.Success<*>) {
                // Removal goes by the stored index, not by the record's id.
                viewModel.removeRecord(i)
                val icon = R.drawable.qdui_icon_notify_done
                val content = viewModel.getString2(R.string.qd_message_delete_success)
                ToastHelper.showTextWithIcon(icon, content)
            }
            if (result is ApiResult.Failure) {
                ToastUtils.showShort(result.errorMsg)
            }
        }
    }

    /**
     * Used both by removeRecord and by an empty refresh, so one override changes both empty views.
     */
    open fun getEmptyText(): String = Utils.getApp().getString(R.string.qd_message_information_wait_empty)

    /**
     * Reloads the first page; type "0" takes the unread page, any other value the read page.
     */
    fun refreshMessages(type: String) {
        // Always asks for page "1" and resets the paging state only on success.
        repository.getData("1", type) { result ->
            if (result is ApiResult.Success<*>) {
                pageIndex = 1
                loadingMore = false
                showContent()

                val page: UnReadPage? = if (type == "0") {
                    (result.data as MsgData).unReadPage
                } else {
                    (result.data as MsgData).haveReadPage
                }

                page?.let {
                    // On an empty first page the old records are cleared and the empty view is
                    // shown in their place.
                    if (page.records.isEmpty()) {
                        records.clear()
                        adapter?.notifyDataSetChanged()
                        showContent()
                        if ("0" == type) {
                            LiveBus.getInstance()
                                .getChannel(InformationActivity.rightTitleTextIsShow, Int::class.java)
                                .value = 5
                        }
                        // Only the unread type sends the title value 5; both types get the empty
                        // view.
                        adapter?.setEmptyView(EmptyView.createEmptyView(getEmptyText()))
                        contentEvent.value = ActionMessage(1)
                        return@getData
                    }
                    contentEvent.value = ActionMessage(1)
                    // Records are cleared only once a page has arrived, so the list
                    // never shows blank while the request is pending.
                    records.clear()
                    showContent()
                    records.addAll(page.records)

                    adapter?.notifyDataSetChanged()
                    if ("0" == type) {
                        // Only the unread type updates unreadTotal and the two title and count
                        // channels.
                        unreadTotal = page.total
                        LiveBus.getInstance()
                            .getChannel(InformationActivity.rightTitleTextIsShow, Int::class.java)
                            .value = 6
                        LiveBus.getInstance()
                            .getChannel(InformationActivity.refreshUnreadCount, Int::class.java)
                            .value = 0
                    }
                }
            } else if (result is ApiResult.Failure) {
                // A failure keeps the old records and sets a no-network empty view whose retry
                // repeats refreshMessages with the same type.
                adapter?.setEmptyView(EmptyView.createNoNetView { refreshMessages(type) })
                showContent()
                contentEvent.value = ActionMessage(1)
                LiveBus.getInstance()
                    .getChannel(InformationActivity.rightTitleTextIsShow, Int::class.java).value = 5
            }
        }
    }

    open fun refreshUnread() {
        refreshMessages("0")
    }

    /**
     * Open so that subclasses can replace the tap behaviour; it is called from init.
     */
    open fun bindItemClick() {
        // 绑定条目点击事件
        adapter?.setOnItemClickListener { adapter, view, position ->
            handleItemClick(this, adapter, view, position)
        }
    }

    companion object {
        private fun handleItemClick(
            viewModel: WaitReadViewModel,
            adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The record is looked up by adapter position in this view model's records list.
            val record = viewModel.records[position]
            if (!record.content.custom.isNullOrEmpty()) {
                // A record with a custom value is routed through RouterByUrl, which receives the
                // details navigation as a lambda; when that lambda runs is up to RouterByUrl.
                RouterByUrl.goToForRouter(view.context, record.content.custom) {
                    ARouter.getInstance()
                        .build("/message/InformationDetailsActivity")
                        .withString("messageId", record.id.toString())
                        .navigation()
                }
            } else {
                ARouter.getInstance()
                    .build("/message/InformationDetailsActivity")
                    .withString("messageId", record.id.toString())
                    .navigation()
            }

            // The read request is sent whichever route was taken. On success it posts the position
            // and record on removeItemKey, and this class does not remove the item itself.
            viewModel.repository.readMsg(record.id) { result ->
                if (result is ApiResult.Success<*>) {
                    LiveBus.getInstance()
                        .getChannel(viewModel.removeItemKey, UpdateItem::class.java)
                        .value = UpdateItem(position, record)
                }
            }
        }
    }
}
