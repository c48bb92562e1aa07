/*
 * Shows one house application, loaded by id, and lets the user reject it with a typed reason or
 * pick an expiration end date. ARouter fills houseId and tabType, initData copies tabType into
 * viewModel.mode and loads the house, and the view model fires two events. reasonDialogEvent opens
 * an edit dialog, and dialogEvent opens a year-month-day picker. The picked date is written back
 * into the view model's house field so that bound views refresh.
 */
package com.taldabex.mine.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineAcApplyHouseDetailBinding
import com.taldabex.mine.viewmodel.MineApplyHouseDetailViewModel
import app.common.util.ToastHelper
import app.common2.TimeFormatter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.taldabex.owner.BR
import java.util.Calendar
import kotlin.jvm.JvmField

@Route(path = "/mine/MineApplyHouseDetailActivity")
class MineApplyHouseDetailActivity : BaseActivity<QdMineAcApplyHouseDetailBinding,MineApplyHouseDetailViewModel>() {

    /**
     * Filled by ARouter from the "id" extra. If the caller passes none, the value stays the empty
     * string.
     */
    @Autowired(name = "id")
    @JvmField
    var houseId: String? = ""

    /**
     * Filled from the "tabType" extra with a default of 1, and used as the view model's mode.
     */
    @Autowired(name = "tabType")
    @JvmField
    var tabType: Int = 1

    /**
     * Held so that the confirm callback and onDestroy can dismiss the picker. It is set to null
     * once dismissed.
     */
    private var datePicker: TimePickerView? = null
    override fun getContentLayoutId(): Int {
       return R.layout.qd_mine_ac_apply_house_detail
    }

    override fun initListeners() {
        // A non-empty reason is passed to rejectApply. An empty one only shows a toast and leaves
        // the application unchanged.
        viewModel.reasonDialogEvent.observe(this, Observer {
            DialogUtils.showEditDialog(this){
                if (it.isNotEmpty()){
                    viewModel.rejectApply(it)
                }else{
                    val string =  getString(R.string.apply_refuse_reason_empty)
                    ToastHelper.showText(string)
                }
            }
        })
        viewModel.dialogEvent.observe(this, Observer {
            showDatePicker()
        })
    }

    /**
     * The selectable range runs from now to three years ahead, and only year, month and day wheels
     * are shown. Each call builds a new picker.
     */
    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.timeInMillis = System.currentTimeMillis()
        endDate.add(Calendar.YEAR, 3)
        datePicker = TimePickerBuilder(this) { date, _ ->
            viewModel.expirationDateEnd = date.time

            // The same house object is changed in place and set again. ObservableField.set does
            // not notify when the value is unchanged, so notifyChange is needed to refresh the
            // bindings.
            val pair = viewModel.house.get()
            pair?.expirationDateEndStr = TimeFormatter.format(date.time, "yyyy-MM-dd")
            viewModel.house.set(pair)
            viewModel.house.notifyChange()
            datePicker?.dismiss()
            datePicker = null
        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCyclic(false)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.qd_mine_time_wheel_layout) {
                    // The view with id time_wheel_sure is stored as cancel. Tapping it calls
                    // returnData, which runs the selection callback above with the current wheel
                    // date.
                    val cancel = it.findViewById<TextView>(R.id.time_wheel_sure)
                    cancel.setOnClickListener { datePicker?.returnData() }
                }
                .build()
        datePicker?.show()
    }

    override fun initData() {
        viewModel.mode = tabType

        // toString on a null houseId gives the text "null", so loadHouse always receives a
        // non-null string.
        viewModel.loadHouse(houseId.toString())
    }

    override fun initView() {
      ARouter.getInstance().inject(this)
      toolbarViewModel.setTitleText(getString(R.string.apply_house_title))
    }

    override fun getVariableId(): Int {
      return BR.viewModel
    }

    /**
     * The picker is dismissed and released so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        datePicker?.dismiss()
        datePicker = null
    }
}

