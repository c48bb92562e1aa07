/*
 * Plain RecyclerView adapter that inflates each row with data binding from getLayoutRes and passes
 * clicks, long presses and taps on an optional delete view to listeners. Listeners are attached
 * once per holder in onCreateViewHolder. They look up the listener field and the adapter position
 * only when the event fires, so listeners may be set or replaced at any time. onBindViewHolder
 * fetches the binding from the row, calls bindItem and then onItemBound, and flushes pending
 * bindings. updateData swaps the list and redraws every row.
 */
package com.taldabex.commonlib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.commonlib.R

/**
 * 　* @Description: 基础通用的Adapter
 */
abstract class BaseDataBindingAdapter<M, B : ViewDataBinding>(var data: List<M>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The empty branch also yields 0, so the count always equals data.size.
     */
    override fun getItemCount(): Int {
        return when {
            data.isEmpty() -> 0
            else -> data.size
        }
    }

    abstract fun getLayoutRes(viewType: Int): Int


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)

        //绑定Item View复用不会变的控件
        if (position < data.size) {
            bindItem(binding, data[position], holder)
        }
        onItemBound(binding, position, holder)
        // Applies the binding changes made above at once, instead of waiting for the next frame.
        binding?.executePendingBindings()
    }


    /**
     * 　* 绑定潜在会发生复用但和Item属性无关的View控件, 如ImageView's Source等.
     * 　*
     * 　* @param binding data binding界面绑定的View, 一个V是vh.getView(id)
     * 　* @param item    当前binding绑定的Item
     * 　* @param holder      数据项的ViewHolder
     *
     */
    protected abstract fun bindItem(binding: B?, item: M, holder: RecyclerView.ViewHolder)

    /**
     * 每次重新绑定该item时调用.
     *
     * @param binding  data binding界面绑定的View
     * @param position 当前binding绑定的Item的index
     * @param holder   数据项的ViewHolder
     */
    protected open fun onItemBound(binding: B?, position: Int, holder: RecyclerView.ViewHolder?) {

    }

    /**
     * 创建Item ViewHolder
     *
     * @param parent   RecyclerView
     * @param viewType 视图类型
     *
     * @return 数据项ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 创建data binding界面的绑定
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), getLayoutRes(viewType), parent, false)
        // The !! requires the layout from getLayoutRes to be a data binding layout; otherwise
        // inflate returns null and this throws.
        val view = binding!!.root
        val holder: BaseBindingViewHolder = BaseBindingViewHolder(view)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the holder is made, so it is
            // the index the row shows now. NO_POSITION, reported while the row has no settled
            // position, makes the click be ignored.
            val adapterPosition = holder.adapterPosition
            if (this.itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                this.itemClickListener!!.onItemClick(this.data[adapterPosition], adapterPosition)
            }
        }

        holder.itemView.setOnLongClickListener {
            // Long press is consumed only when a long-click listener is set.
            if (this.itemLongClickListener != null) {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    this.itemLongClickListener!!.onItemLongClick(this.data[adapterPosition], adapterPosition)
                }
                true
            } else {
                false
            }
        }

        // The delete view is optional: layouts without a view of id delete get no delete handler.
        holder.itemView.findViewById<TextView>(R.id.delete)?.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (this.itemDeleteClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                this.itemDeleteClickListener!!.onItemDeleteClick(this.data[adapterPosition], adapterPosition)
            }
        }
        return holder
    }

    class BaseBindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * All three default to null, which turns the matching event into a no-op.
     */
    private var itemClickListener: OnItemClickListener<M>? = null
    private var itemDeleteClickListener: OnItemDeleteClickListener<M>? = null
    private var itemLongClickListener: OnItemLongClickListener<M>? = null


    interface OnItemClickListener<T> {
        fun onItemClick(t: T, pos: Int)
    }

    interface OnItemDeleteClickListener<T> {
        fun onItemDeleteClick(t: T, pos: Int)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(t: T, pos: Int)
    }

    /**
     * Has the same effect as setOnItemClickListener; both write the one itemClickListener field.
     */
    fun setMOnItemClickListener(listener: OnItemClickListener<M>?) {
        this.itemClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<M>?) {
        this.itemClickListener = listener
    }

    fun setOnItemDeleteClickListener(listener: OnItemDeleteClickListener<M>?) {
        this.itemDeleteClickListener = listener
    }


    fun setOnItemLongClickListener(listener: OnItemLongClickListener<M>?) {
        this.itemLongClickListener = listener
    }


    fun updateData(data: List<M>) {
        // An empty input also replaces the reference, and the view is refreshed.
        if (data.isEmpty()) {
            this.data = data
            notifyDataSetChanged()
        } else {
            this.data = data
            notifyDataSetChanged()
        }

    }

    fun getItemClickListener(): BaseDataBindingAdapter.OnItemClickListener<M>?{
        return this.itemClickListener
    }
}
