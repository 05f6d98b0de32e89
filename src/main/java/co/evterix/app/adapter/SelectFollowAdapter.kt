/*
 * Lists suggested runners with a tick each, and keeps the picked state on the items themselves,
 * not in the adapter. setData swaps the list without a refresh. A row tap and unselectAll flip
 * isSelect, redraw, then hand the listener the whole list, ticked and unticked alike, so the
 * listener must pick out the selected entries.
 */
package co.evterix.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.R
import co.evterix.user.bean.SuggestFollows

/**
 * The runners the sign-up suggests to follow, each with a tick: a tap picks or drops the runner
 * and hands the list on to the listener.
 */
class SelectFollowAdapter : RecyclerView.Adapter<SelectFollowAdapter.FollowVH>() {
    private var data: MutableList<SuggestFollows> = mutableListOf()
    private var listener: OnSelectChangeListener? = null

    interface OnSelectChangeListener {
        fun onSelectChanged(data: List<SuggestFollows>)
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        this.listener = listener
    }

    /**
     * Keeps the caller's list reference and does not notify, so rows change only after the
     * caller's own notify call.
     */
    fun setData(list: MutableList<SuggestFollows>) {
        data = list
    }

    /**
     * Clears every tick, redraws all rows and reports the list once, not once per row.
     */
    fun unselectAll() {
        data.forEach { it.isSelect = false }
        notifyDataSetChanged()
        listener?.onSelectChanged(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FollowVH(LayoutInflater.from(parent.context).inflate(R.layout.item_select_follow, parent, false))

    override fun onBindViewHolder(holder: FollowVH, position: Int) {
        val item = data[position]
        holder.nick.text = item.nick
        // isSelect may be null, and only true shows a tick, so null reads as unpicked.
        holder.tick.isSelected = item.isSelect == true
        holder.itemView.setOnClickListener {
            // Null or false becomes true, and true becomes false.
            item.isSelect = item.isSelect != true
            // Redraws only this row, though the listener still gets the full list.
            notifyItemChanged(position)
            listener?.onSelectChanged(data)
        }
    }

    override fun getItemCount() = data.size

    class FollowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nick: TextView = itemView.findViewById(R.id.tv_nick)
        val tick: ImageView = itemView.findViewById(R.id.iv_select)
    }
}
