/*
 * Builds the pickers and bottom sheets for the user-profile screen: an age wheel, a photo-source
 * sheet, a company-switch list and a gender list. Each factory uses the given View only to reach
 * its Context and leaves showing the dialog to the caller. The two list sheets put a
 * caller-supplied MineUserPopAdapter into a new RecyclerView, which becomes the sheet content, and
 * report clicks through the given OnSheetClickListener. The age wheel uses a custom layout whose
 * confirm button pushes the selection to the listener and then closes the wheel.
 */
package app.mine.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.UiHelper
import app.base.ui.dialog.sheet.BaseSheetBuilder
import com.taldabex.mine.R
import com.taldabex.mine.adapter.MineUserPopAdapter
import com.taldabex.mine.entity.AgeTypes
import com.taldabex.mine.entity.GenderBean
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

object MineDialogFactory {

    fun createAgeWheelDialog(
        context: View?,
        listener: OnOptionsSelectListener
    ): OptionsPickerView<AgeTypes> {
        // The variable is declared before build() so that the layout callback can capture it. The
        // callback only stores the lambda { userAgeDialog }, which is read when the confirm button
        // is clicked, by which time build() has assigned the variable.
        var userAgeDialog: OptionsPickerView<AgeTypes>? = null
        userAgeDialog = OptionsPickerBuilder(context?.context, listener)
            .setLayoutRes(R.layout.qd_mine_user_wheel_layout) { view ->
                bindWheelSureClick({ userAgeDialog }, view)
            }
            .isDialog(false)
            .setOutSideCancelable(true)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE)
            .build()
        return userAgeDialog
    }

    fun createPhotoPickerSheet(
        context: View?,
        listener: (QDBottomSheet, View, Int, String) -> Unit
    ): QDBottomSheet {
        // Items are added as "take photo" and then "local album", so a listener that keys on
        // position sees them in that order.
        return QDBottomSheet.Builder(context?.context)
            .setGravityCenter(true)
            .setAddCancelBtn(true)
            .setCancelText("取消")
            .setBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setCornerRadius(20)
            .setItemBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                listener(dialog, itemView, position, tag)
            }
            .addItem("拍照")
            .addItem("本地相册")
            .build()
    }

    fun createCompanySwitchSheet(
        context: View?,
        userCompanyAdapter: MineUserPopAdapter,
        listener: BaseSheetBuilder.OnSheetClickListener
    ): QDBottomSheet {
        // The !! throws if the view is null, while the other two factories pass a null context on.
        // The smart cast that follows lets later lines use context.context directly.
        val recyclerView = RecyclerView(context?.context!!)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.layoutManager = LinearLayoutManager(context.context)
        recyclerView.adapter = userCompanyAdapter

        // The list takes 0.6 of the sheet height, and the sheet can be cancelled by the user.
        return QDBottomSheet.BottomListSheetBuilder(context.context)
            .setTitle("切换公司")
            .setBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setCornerRadius(20)
            .setItemBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setHeightRatio(0.6f)
            .setCornerRadius(30)
            .setBackgroundColorRes(R.color.qd_base_white)
            .setOnSheetClickListener(listener)
            .setContentView(recyclerView)
            .setGravityCenter(true)
            .build().apply { setCancelable(true) }
    }

    fun createGenderSheet(
        context: View?,
        genderList: ArrayList<GenderBean>,
        gender: Int,
        userGenderAdapter: MineUserPopAdapter,
        listener: BaseSheetBuilder.OnSheetClickListener
    ): QDBottomSheet {
        // The caller's list is emptied and refilled in place with the fixed codes 1, 2 and 3. Only
        // the entry whose code equals gender is marked checked. For example, gender 2 checks the
        // second entry, and 0 checks none.
        genderList.clear()
        genderList.add(GenderBean(1, "男"))
        genderList.add(GenderBean(2, "女"))
        genderList.add(GenderBean(3, "保密"))
        for (gb in genderList) {
            if (gb.gender == gender) {
                gb.check = true
            }
        }

        val recyclerView = RecyclerView(context?.context!!)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.layoutManager = LinearLayoutManager(context.context)
        recyclerView.adapter = userGenderAdapter
        // Only the gender list gets item dividers.
        UiHelper.addItemDivider(recyclerView)

        return QDBottomSheet.BottomListSheetBuilder(context.context)
            .setTitle("性别")
            .setHeaderBackgroundColor(R.color.qd_base_c8)
            .setTitleColor(R.color.qd_base_c3)
            .setTextColor(R.color.qd_base_c3)
            .setBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setCornerRadius(20)
            .setItemBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setHeightRatio(0.6f)
            .setCornerRadius(30)
            .setBackgroundColorRes(R.color.qd_base_white)
            .setOnSheetClickListener(listener)
            .setContentView(recyclerView)
            .setGravityCenter(true)
            .build().apply { setCancelable(true) }
    }

    private fun bindWheelSureClick(dialogProvider: () -> OptionsPickerView<AgeTypes>?, view: View) {
        // This confirm button belongs to the custom layout inflated for the age wheel.
        view.findViewById<TextView>(R.id.mine_wheel_sure).setOnClickListener {
            onWheelSureClick(dialogProvider, it)
        }
    }

    private fun onWheelSureClick(dialogProvider: () -> OptionsPickerView<AgeTypes>?, view: View) {
        // Calls returnData() before dismiss() on the same dialog; both are skipped if the provider
        // still returns null.
        dialogProvider()?.returnData()
        dialogProvider()?.dismiss()

    }
}
