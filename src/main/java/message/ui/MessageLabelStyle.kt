package message.ui

import android.annotation.SuppressLint
import android.widget.TextView

import com.taldabex.message.R

import com.blankj.utilcode.util.Utils

object MessageLabelStyle {

    // 11: message label, 12: activity label, any other type: system label
    @SuppressLint("ResourceAsColor")
    fun applyLabelStyle(type: Int, text: TextView) {
        // Each branch sets background, text color and label text together, so a reused view never
        // keeps the previous type's styling. Unknown or future type values fall through to the
        // system label.
        when (type) {
            11 -> {
                text.setBackgroundResource(R.drawable.qd_common_shape_0084ff_10_radius2)
                // getColor with a resource id goes through Utils.getApp() resources; the lint suppression
                // only covers passing a color resource id where a color is expected.
                text.setTextColor(
                    Utils.getApp().resources.getColor(R.color.qd_base_color_0084FF)
                )
                text.text =
                    Utils.getApp().getString(R.string.qd_message_information_label_message)
            }
            12 -> {
                text.setBackgroundResource(R.drawable.qd_common_shape_f45a00_radius2)
                text.setTextColor(
                    Utils.getApp().resources.getColor(R.color.qd_base_color_F45A00)
                )
                text.text =
                    Utils.getApp().getString(R.string.qd_message_information_label_doings)
            }
            else -> {
                text.setBackgroundResource(R.drawable.qd_common_shape_999999_10_radius2)
                text.setTextColor(
                    Utils.getApp().resources.getColor(R.color.qd_base_color_999999)
                )
                text.text =
                    Utils.getApp().getString(R.string.qd_message_information_label_system)
            }
        }
    }

}
