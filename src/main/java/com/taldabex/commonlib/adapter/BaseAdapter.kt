/*
 * Adapts the com.chad.library BaseQuickAdapter to data binding. onCreateDefViewHolder inflates the
 * constructor's layout through DataBindingUtil. convert then fetches that binding back from the
 * item view, may wire a row click, hands field setup to the subclass's bindItem and flushes
 * pending bindings. Both click setters write one shared listener field, which is read when rows
 * are bound.
 */
package com.taldabex.commonlib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *   @desc : BaseAdapter
 */
abstract class BaseAdapter<M, B : ViewDataBinding> : com.chad.library.adapter.base.BaseQuickAdapter<M, BaseViewHolder> {

    var data2: List<M>
    private var layoutResId2: Int

    /**
     * The list is passed to the superclass as a MutableList and also kept in data2, and the layout
     * id is stored for inflation.
     */
    constructor(mList: List<M>, resLayout: Int) : super(resLayout, mList as MutableList<M>) {
        this.data2 = mList
        this.layoutResId2 = resLayout
    }


    override fun convert(holder: BaseViewHolder, item: M) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        // A handler is attached only if a listener exists when the row is bound, so rows bound
        // before setOnItemClickListener get no handler until they are rebound. The position is
        // read at click time.
        if (itemClickListener != null && binding != null) {
            binding.root?.setOnClickListener { view -> itemClickListener?.onItemClick(item, holder.adapterPosition) }
        }
        bindItem(binding, item, holder)

        binding?.executePendingBindings()
    }

    /**
     * 　* 绑定潜在会发生复用但和Item属性无关的View控件, 如ImageView's Source等.
     * 　*
     * 　* @param binding data binding界面绑定的View, 一个V是vh.getView(id)
     * 　* @param item    当前binding绑定的Item
     * 　* @param vh      数据项的ViewHolder
     *
     */
    protected abstract fun bindItem(binding: B?, item: M, vh: BaseViewHolder)


    /**
     * 创建Item ViewHolder
     *
     * @param parent   RecyclerView
     * @param viewType 视图类型
     * @return 数据项ViewHolder
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 创建data binding界面的绑定
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutResId2, parent, false)
        val view = binding!!.root
        return BaseBindingViewHolder(view)
    }

    class BaseBindingViewHolder(view: View) : BaseViewHolder(view)


    private var itemClickListener: OnItemClickListener<M>? = null

    interface OnItemClickListener<T> {
        fun onItemClick(t: T, pos: Int)
    }

    fun getItemClickListener(): OnItemClickListener<M>? {
        return this.itemClickListener
    }

    fun setMOnItemClickListener(listener: OnItemClickListener<M>?) {
        this.itemClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<M>?) {
        this.itemClickListener = listener
    }
}
