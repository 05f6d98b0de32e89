/*
 * Provides ViewPager pages and card access for a list of TrackLevel items, keeping one
 * ScenesCardTrackVH per position in viewHolders. setData sets the list and resizes the holder
 * array, so it must run before pages are created. instantiateItem then reuses or creates the
 * holder at that position and binds it through e. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged rebuilds all pages from those holders.
 */
package co.evterix.track.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import app.adapter.CardPagerAdapter
import app.util2.ScreenUtils
import co.evterix.track.adapter.holder.ScenesCardTrackVH
import co.evterix.track.bean.TrackLevel

class ScenesCardPagerAdapter : PagerAdapter(), CardPagerAdapter {
    interface ItemClickListener{
        fun onItemClick(item: TrackLevel,position: Int)
    }
    private var listener: ItemClickListener? = null
    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /**
     * Indexed by page position and kept the same length as mTrainDatas by setData; a null slot
     * means no holder has been created yet.
     */
    private var viewHolders = arrayOfNulls<ScenesCardTrackVH>(0)

    private var mTrainDatas: List<TrackLevel>  = mutableListOf()


    override fun getCardView(position: Int): CardView? {
        // Starts from holder 0's c() result and replaces it with the requested position's. If that
        // lookup throws, the trace is printed and holder 0's result is returned.
        var cardView = viewHolders[0]!!.c()
        try {
            cardView = viewHolders[position]!!.c()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cardView
    }

    override fun getCardCount(): Int {
        return mTrainDatas.size
    }

    override fun getCardRadius(): Float {
        // A 2 dp corner radius converted to pixels for the card interface.
        return ScreenUtils.dpToPx(2f).toFloat()
    }


    /**
     * 始终返回POSITION_NONE，数据刷新时重建所有页面
     */
    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // A page inside the array bounds has its cached holder's view removed, but the holder
        // stays in the array for reuse. Otherwise the given object is removed as a View.
        if (viewHolders.size> position) {
            val holder: ScenesCardTrackVH = viewHolders[position]!!
            container.removeView(holder.itemView)
        } else {
            container.removeView(item as View)
        }
    }

    fun getLevel(position: Int):  TrackLevel = mTrainDatas[position]

    override fun getCount(): Int {
        return mTrainDatas.size
    }

    fun getViewHolder(position:Int):  ScenesCardTrackVH?=viewHolders[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 获取条目View对象

        val tmpHolder: ScenesCardTrackVH
        if (viewHolders[position] != null) {
            tmpHolder = viewHolders[position]!!
        } else {
            val layoutInflater: LayoutInflater =  LayoutInflater.from(
                container.context
            )
            tmpHolder = ScenesCardTrackVH(layoutInflater, container)
            viewHolders[position] = tmpHolder
        }
        val level = getLevel(position)
        tmpHolder.e(level)
        // The listener is replaced each time the page is built and captures this level and
        // position. The field is read at click time, so a later setItemClickListener still takes
        // effect.
        tmpHolder.itemView.setOnClickListener {
            listener?.onItemClick(level,position)
        }
        container.addView(tmpHolder.itemView)
        // The item view itself is the page key, which is why isViewFromObject compares the view to
        // the object directly.
        return tmpHolder.itemView
    }

    /**
     * 设置数据源
     */
    fun setData(mTrainDatas: List<TrackLevel>) {
        this.mTrainDatas = mTrainDatas
        // copyOf keeps existing holders for indices still in range, fills new slots with null and
        // drops the rest. For example, 3 holders and a 5-item list give 3 kept holders and 2
        // nulls.
        viewHolders = viewHolders.copyOf(mTrainDatas.size)
        notifyDataSetChanged()
    }
}
