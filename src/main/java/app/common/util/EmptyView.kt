package app.common.util

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.R

import com.blankj.utilcode.util.Utils

//列表空视图和无网络视图
object EmptyView {

  val errorCode = "1002"

  // 默认的重试回调，不做任何事
  private val emptyRetryClick: () -> Unit = {}

  /**
   * 空视图
   *@param emptyStr 空视图文字描述
   *@param defalutIcon 空视图 icon
   * @return  view
   */
  fun createEmptyView(emptyStr: String, defalutIcon: Int = R.drawable.common_icon_empty_data): View {
    // Plain empty views never show the retry button.
    return createView(defalutIcon, emptyStr, false)
  }

  /**
   * 空视图
   * @param retryClick 重试点击
   * @param errStr 自定义错误信息
   * @param showRefreshBtn 是否显示刷新按钮
   * @param errIcon 错误图标
   * @return  view
   */
  private fun createView(
    errIcon: Int = R.drawable.common_icon_empty_data,
    errStr: String, showRefreshBtn: Boolean = false,
    retryClick: (() -> Unit) = emptyRetryClick,
  ): View {
    // Inflated from the application context with no parent, so the root layout params are not
    // applied until the adapter attaches the view.
    val errorView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.common_layout_empty, null)
    errorView.findViewById<ImageView>(R.id.image).setImageResource(errIcon)
    errorView.findViewById<TextView>(R.id.tv_empty).text = errStr
    //重试按钮
    errorView.findViewById<TextView>(R.id.bt_retry).visibility = if (showRefreshBtn) View.VISIBLE else View.GONE
    // The listener is attached even when the button is hidden. Only visibility controls whether
    // retry can be triggered.
    errorView.findViewById<TextView>(R.id.bt_retry).setOnClickListener { notifyRetry(retryClick, it) }
    return errorView
  }

  /**
   * 无网络
   *@param retryClick 重试点击
   * @return  view
   */
  fun createNoNetView(retryClick: () -> Unit): View {
    // The retry button is shown here, so tapping it runs retryClick.
    return createView(R.drawable.common_icon_no_net, Utils.getApp().getString(R.string.qd_common_no_net), true, retryClick)
  }

  private fun notifyRetry(listener: () -> Unit, v: View?) {
    listener()
  }

  /**
   * 设置空视图或无网络视图
   * @param adapter 适配器
   * @param data 数据
   * @param retryClickListener 重试事件回调
   * @param emptyStr 空数据文案
   * @param defaultIcon 默认图标
   */
  fun <T> setEmptyStatu(
    adapter: BaseQuickAdapter<*, BaseViewHolder>,
    data: Any,
    retryClickListener: () -> Unit = emptyRetryClick,
    emptyStr: String = Utils.getApp().getString(R.string.qd_common_no_data),
    defaultIcon: Int = R.drawable.common_icon_empty_data,
  ) {
    val flag = data is ApiResult.Success<*>
    // An empty list view appears only when a Success holds an ArrayList with no items. A non-empty
    // list, another collection type or a null payload leaves the adapter unchanged.
    if (flag && (data.data is ArrayList<*> && (data.data as ArrayList<*>).isEmpty())) {
      adapter.setEmptyView(createEmptyView(emptyStr, defaultIcon))
    } else if (data is ApiResult.Failure) {
    }
    //无网络视图
    if (!flag && data is ApiResult.Failure) {
      // Every Failure gets the no-network view, whatever caused it.
      adapter.setEmptyView(createNoNetView(retryClickListener))
    }
  }


}
