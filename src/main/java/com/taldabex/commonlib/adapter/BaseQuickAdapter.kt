/*
 * Combines the swipe support of BaseDeleteAdapter with data-binding rows. onCreateDefViewHolder
 * inflates layoutResId2 through DataBindingUtil. convert fetches that binding, lets the subclass
 * fill it through bindItem and flushes it, then wires an optional delete view to
 * OnItemDeleteClickListener.
 */
package com.taldabex.commonlib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.R

abstract class BaseQuickAdapter<M, B : ViewDataBinding> : BaseDeleteAdapter<M, BaseViewHolder> {
    override var data2: List<M> = mutableListOf()
    override var layoutResId2: Int = 0

    /**
     * These assignments are needed because the overriding property initializers above run after
     * the superclass constructor and reset data2 and layoutResId2 to their defaults.
     */
    constructor(mList: List<M>, resLayout: Int) : super(mList, resLayout) {
        this.data2 = mList
        this.layoutResId2 = resLayout
    }

    override fun convert(holder: BaseViewHolder, item: M) {

        val binding = DataBindingUtil.getBinding<B>(holder.itemView)

        bindItem(binding, item, holder)
        binding?.executePendingBindings()

        // The handler is reattached on every bind and reads the position at click time, so it
        // reports data2 at the row's current index and ignores NO_POSITION. Rows without a delete
        // view skip this.
        holder.itemView.findViewById<TextView>(R.id.delete)?.setOnClickListener { view ->
            val pos = holder.adapterPosition
            if (this.deleteClickListener != null && pos != RecyclerView.NO_POSITION) {
                this.deleteClickListener?.onItemDeleteClick(view.context, data2[pos], pos)
            }

        }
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


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 创建data binding界面的绑定
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutResId2, parent, false)
        // binding.root is read without a null check, so layoutResId2 must be a data binding
        // layout.
        val view = binding.root
        return BaseBindingViewHolder(view)
    }

    class BaseBindingViewHolder(view: View) : BaseViewHolder(view)


    private var deleteClickListener: OnItemDeleteClickListener<M>? = null

    interface OnItemDeleteClickListener<T> {
        fun onItemDeleteClick(context: Context,t: T, pos: Int)
    }


    fun setOnItemDeleteClickListener(listener: OnItemDeleteClickListener<M>?) {
        this.deleteClickListener = listener
    }


}
