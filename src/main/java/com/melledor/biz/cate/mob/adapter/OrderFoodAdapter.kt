/*
 * Shows a fixed list of ordered food items in a RecyclerView. onCreateViewHolder inflates one item
 * binding per row, and onBindViewHolder passes the item at that position to ViewHolder.bind, which
 * sets the row's name text and its bound food variable.
 */
package com.melledor.biz.cate.mob.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melledor.biz.cate.mob.databinding.RecyclerItemOrderFoodBinding
import com.melledor.biz.library.pojo.CateringOrderFood

class OrderFoodAdapter(val items: List<CateringOrderFood>) : RecyclerView.Adapter<OrderFoodAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: RecyclerItemOrderFoodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CateringOrderFood) {
            with(binding) {
                // The spec is appended in brackets only when it is non-empty. For example, name
                // "Noodles" with spec "Large" shows "Noodles【Large】", and an empty spec shows just
                // "Noodles".
                if (item.spec.isNotEmpty()) {
                    tvName.text = "${item.name}【${item.spec}】"
                } else {
                    tvName.text = item.name
                }
                food = item
                // Applies the new food variable at once, so a recycled row does not briefly show
                // the previous item's values.
                executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)  = ViewHolder(RecyclerItemOrderFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

}
