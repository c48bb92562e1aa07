/*
 * Builds the app's dialogs and bottom sheets from one stateless object. The kinds are text entry,
 * a property-contact list, a country-code picker, confirm prompts, and ActionDialog-based logout,
 * privacy and share dialogs. The two create* methods return a QDBottomSheet that is not yet shown,
 * with a RecyclerView they set up as its content. The show* methods display their dialog at once,
 * and the confirm prompts hand their fixed colors and labels to DialogFactory.showDialog. Choices
 * made in a dialog reach the caller only through the lambdas or listeners passed in.
 */
package com.taldabex.commonlib.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.R
import com.taldabex.commonlib.adapter.SelectCountryCodePopAdapter
import com.taldabex.commonlib.bean.CommunityParent
import com.taldabex.commonlib.bean.PropertyData
import com.taldabex.commonlib.bean.PropertyDataItem
import com.taldabex.commonlib.entity.CountryCodeBean
import com.taldabex.commonlib.widget.CustomDecoration
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import com.taldabex.qdui.dialog.dialog.QDUIDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import app.dialog.ActionDialog
import app.session.UserSession
import app.base.ui.dialog.sheet.BaseSheetBuilder
import app.base.ui.dialog.factory.DialogFactory
import java.util.ArrayList

object DialogUtils {

    /**
     * Reports the trimmed text to the callback on every confirm press, even when it is empty, but
     * dismisses only when the trimmed text is non-empty. For example, "  " calls reason("") and
     * the dialog stays open, while " ok " calls reason("ok") and closes it.
     */
    private fun onEditConfirm(
        reason: (String) -> Unit,
        text: EditText,
        dialog: QDUIDialog
    ) {
        reason(text.text.toString().trim())
        if (!TextUtils.isEmpty(text.text.toString().trim())) {
            dialog.dismiss()
        }
    }


    private fun onEditCancel(dialog: QDUIDialog) {

    }


    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

    }

    /**
     * Sends the number to select only when the contact is non-null and its telPhone is non-null
     * and non-empty; in any other case the tap does nothing.
     */
    private fun onPhoneClick(
        contact: CommunityParent?,
        select: (String) -> Unit,
        view: View
    ) {
        if (!contact?.telPhone.isNullOrEmpty())
            select(contact?.telPhone!!)
    }

    /**
     * 通用编辑框弹窗
     */
    fun showEditDialog(context: Context, reason: (String) -> Unit) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_edit_dialog_layout, null)
        val editText = view.findViewById<EditText>(R.id.dialog_edit)
        val qdUIDialog = QDUIDialog(context).apply {
            // Auto-dismiss is turned off, so closing the dialog on confirm is left to
            // onEditConfirm and its empty-text check.
            setCustomView(view).setCancelableOutside(true).setConfirmTextColor(R.color.qd_base_c8).setAutoDismiss(false)
                .setConfirmButton("确定", {
                    onEditConfirm(reason, editText, it)
                }).setCancelButton("取消", {
                    onEditCancel(it)
                })
        }


        qdUIDialog.show()


    }


    /**
     * Lists each PropertyDataItem as a row titled with its community name, with one child view per
     * entry of its communityParent list. Tapping an entry that has a phone number sends that
     * number to select. The sheet is returned without being shown, so the caller decides when to
     * show it.
     */
    fun createContactDialog(
        context: Context,
        propertyData: PropertyData,
        select: (String) -> Unit
    ): QDBottomSheet {
        // propertyData is handed to the adapter directly as its data list, so the rows follow that
        // list's order and contents.
        val companyAdapter = object : BaseQuickAdapter<PropertyDataItem, BaseViewHolder>(
            R.layout.qd_common_item_property,
            propertyData
        ) {
            override fun convert(holder: BaseViewHolder, item: PropertyDataItem) {
                // The cast requires the list_item view to be a LinearLayout; any other view type
                // throws ClassCastException on bind.
                val line = holder.getView<View>(R.id.list_item)
                (line as LinearLayout).removeAllViews()
                holder.getView<TextView>(R.id.tv_title).text = item.communityName
                item.communityParent?.let {
                    // The row's container is cleared on every bind before children are appended,
                    // so a recycled holder shows only this item's entries.
                    for (i in it.indices.reversed()) {
                        val contact = it[i]
                        val view =
                            LayoutInflater.from(Utils.getApp()).inflate(R.layout.qd_common_child_item_property, null)
                        val name =
                            view.findViewById<TextView>(R.id.tv_name)
                        // Builds the building-room label, e.g. building "3" and room "201" give
                        // "(3-201)"; only non-front-desk entries show it.
                        val valueStr = "(" + contact.buildingName + "-" + contact.roomName + ")"
                        val value = view.findViewById<TextView>(R.id.tv_value)
                        val rightTxt = view.findViewById<TextView>(R.id.tv_right_text)
                        val rightLayout = view.findViewById<LinearLayout>(R.id.right_liner)
                        // An entry without a phone number shows the plain right text and hides the
                        // right layout; an entry with a number does the opposite.
                        if (contact.telPhone.isNullOrEmpty()) {
                            rightTxt.visibility = View.VISIBLE
                            rightLayout.visibility = View.GONE
                        } else {
                            rightTxt.visibility = View.GONE
                            rightLayout.visibility = View.VISIBLE
                        }
                        // Type 1 is labelled as front desk with the building-room label hidden;
                        // every other type is labelled as property and shows the label.
                        if (contact.type == 1) {
                            name.text = context.getString(R.string.common_phone_front_desk)
                            value.visibility = View.GONE
                        } else {
                            name.text = context.getString(R.string.common_phone_property)
                            value.text = valueStr
                            value.visibility = View.VISIBLE
                        }

                        // The listener is attached even to entries without a number; onPhoneClick
                        // ignores taps on them.
                        view.setOnClickListener { clickedView -> onPhoneClick(contact, select, clickedView) }
                        // When not logged in, only front-desk entries (type 1) are listed
                        if (UserSession.isNotLoggedIn) {
                            if (contact.type == 1) {
                                line.addView(view)
                            }
                        } else {

                            line.addView(view)
                        }
                    }
                }
            }
        }
        companyAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        var recyclerView = RecyclerView(context)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val lineLayoutManager =
            LinearLayoutManager(context)
        recyclerView.layoutManager = lineLayoutManager

        // Draws a vertical divider with the qd_common_divider_love drawable between the community
        // rows.
        val itemDecoration =
            CustomDecoration(context, DividerItemDecoration.VERTICAL, R.drawable.qd_common_divider_love, 0)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = companyAdapter

        return QDBottomSheet.BottomListSheetBuilder(context).setShowHeader(false)
            .setHeaderText("")
            .setFooterText("")
            .setShowFooter(true)
            .setCornerRadius(20)
            .setShowHeader(true)
            .setDraggable(true)
            .setHeaderBackgroundColor(R.color.qd_base_color_f5f5f5)
            .setHeightRatio(0.6f)
            .setCornerRadius(30)
            .setBackgroundColorRes(R.color.qd_base_color_f5f5f5)
            .setContentView(recyclerView)
            .build()
    }


    /**
     * 选择国家(区号)时用到的dialog
     */
    fun createCountryCodeDialog(
        view: View?,
        countryCode: String,
        countryCodeBeanList: ArrayList<CountryCodeBean>,
        countryCodePopAdapter: SelectCountryCodePopAdapter,
        listener: BaseSheetBuilder.OnSheetClickListener

    ): QDBottomSheet {
        // The caller's list is cleared and refilled in place with the same two entries on each
        // call. The entry whose countryCode equals the given code is then checked: "+855" checks
        // the second entry, and an unmatched code leaves both unchecked.
        countryCodeBeanList.clear()
        countryCodeBeanList.add(CountryCodeBean(false, "+86", "中国"))
        countryCodeBeanList.add(CountryCodeBean(false, "+855", "柬埔寨"))
        for (item in countryCodeBeanList) {
            if (item.countryCode.equals(countryCode)) {
                item.check = true
            }
        }


        // view must be non-null, because the !! on its context throws NullPointerException for a
        // null view.
        val countryCodePopupView =
            RecyclerView(view?.context!!).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                val lineLayoutManager =
                    LinearLayoutManager(view.context)
                layoutManager = lineLayoutManager
                adapter = countryCodePopAdapter
            }
        // The passed listener is set on the sheet, so handling of taps inside it is left to the
        // caller and the adapter.
        return QDBottomSheet.BottomListSheetBuilder(
            view.context
        )
            .setTitle("选择国家或地区")
            .setTitleColor(R.color.qd_base_c8)
            .setDividerColor(R.color.qd_base_c3)
            .setTextColor(R.color.qd_base_c3)
            .setBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setCornerRadius(20)
            .setShowHeader(true)
            .setDraggable(true)
            .setHeaderBackgroundColor(R.color.qd_mine_c_F5F5F5)
            .setHeightRatio(0.6f)
            .setCornerRadius(30)
            .setBackgroundColorRes(R.color.qd_base_white)
            .setOnSheetClickListener(listener)
            .setContentView(countryCodePopupView)
            .build()
    }




    /**
     * Sets the dialog width to the screen width minus the qd_base_px48 dimension on each side. For
     * example, a 1080 px screen with a 48 px offset gives 984 px. A dialog without a window is
     * left unchanged.
     */
    fun setDialogWidth(context: Context, dialog: Dialog) {
        val lp = dialog.window?.attributes
        val screenWidth = ScreenUtils.getScreenWidth()
        val padding = context.resources.getDimensionPixelOffset(R.dimen.qd_base_px48)
        lp?.width = screenWidth - padding * 2
        dialog.window?.attributes = lp
    }


    fun showConfirmDialog(
        context: Context,
        title: String,
        content: String,
        confirmTxt: String,
        cancelTxt: String,
        confirmListener: QDUIDialog.OnConfirmListener? = null,
        cancelListener: QDUIDialog.OnCancelListener? = null
    ) {
        // cancelTxt is passed ahead of confirmTxt, the same order in which showCancelConfirmDialog
        // passes its cancel and confirm labels; the color arguments are also the same in both
        // methods.
        DialogFactory.showDialog(
            context,
            R.color.qd_base_white,
            title,
            content,
            cancelTxt,
            confirmTxt,
            R.color.qd_base_c3,
            R.color.qd_base_c3,
            R.color.qd_base_c3,
            R.color.qd_base_c8,
            confirmListener,
            cancelListener
        )

    }

    /**
     * Behaves like showConfirmDialog, except the button labels are fixed to the common_cancel and
     * common_confirm strings instead of being passed in.
     */
    fun showCancelConfirmDialog(
        context: Context,
        title: String,
        content: String,
        confirmListener: QDUIDialog.OnConfirmListener? = null,
        cancelListener: QDUIDialog.OnCancelListener? = null
    ) {
        // Button labels come from Utils.getApp() rather than the passed context, so they follow
        // the application's configuration.
        DialogFactory.showDialog(
            context,
            R.color.qd_base_white,
            title,
            content,
            Utils.getApp().getString(R.string.common_cancel),
            Utils.getApp().getString(R.string.common_confirm),
            R.color.qd_base_c3,
            R.color.qd_base_c3,
            R.color.qd_base_c3,
            R.color.qd_base_c8,
            confirmListener,
            cancelListener
        )

    }

    /**
     * Builds the logout ActionDialog and writes content into tv_content before showing it, if the
     * layout has that view. The shown dialog is returned so the caller can keep and dismiss it.
     */
    fun showLogoutDialog(act: Activity, content: String, onItemClick: () -> Unit): ActionDialog {
        return ActionDialog(
            act,
            R.style.CustomDialog
        ).showConfirm(
            R.layout.qd_common_logout_dialog,
            onItemClick
        ).apply {
            getDialog()
                .findViewById<TextView>(R.id.tv_content)?.text = content
            show()
        }
    }

    /**
     * Both callbacks go to showPrivacyConfirm, which decides which control triggers each one; the
     * title and span content are filled in before the dialog is shown.
     */
    fun showTitleContentDialog(
        act: Activity,
        titleContent: String,
        content: SpannableString,
        onItemClick: () -> Unit, onItemClick2: () -> Unit
    ): ActionDialog {
        return ActionDialog(
            act,
            R.style.CustomDialog
        ).showPrivacyConfirm(
            R.layout.view_dialog_common,
            onItemClick, onItemClick2
        ).apply {
            val tvContent = getDialog().findViewById<TextView>(R.id.tv_content)
            tvContent?.text = content
            // LinkMovementMethod lets ClickableSpans inside content react to taps; without it,
            // links in the text stay inert.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            getDialog().findViewById<TextView>(R.id.tv_title)
                ?.let {
                    it.text = titleContent
                }
            show()
        }

    }


    /**
     * Uses the bottom_dialog style and passes onItemClick to showShareOptions, which supplies the
     * Int it is called with; the dialog is shown before it is returned.
     */
    fun showShareDialog(act: Activity, onItemClick: (Int) -> Unit): ActionDialog {
        return ActionDialog(
            act,
            R.style.bottom_dialog
        ).showShareOptions(R.layout.qd_common_share_dialog, onItemClick).apply {
            show()
        }
    }

    fun showMessageDialog(
        context: Context,
        content: String,
        listener: QDUIDialog.OnConfirmListener? = null
    ) {

    }


}
