/*
 * Shows a full-screen popup that lists SortBean items and lets the user pick one of them. Picking
 * an item marks only that item as chosen, reports its position through itemClickCallback and then
 * closes the popup. Closing is animated. dismiss() only starts the hide animation, and the real
 * PopupWindow dismissal runs from that animation's end listener. Showing starts the show animation
 * on the content view before the base class shows the window. setSortData replaces the list at any
 * time.
 */
package co.evterix.equipment.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evterix.equipment.R
import co.evterix.equipment.adapter.ChooseSortAdapter
import co.evterix.equipment.bean.SortBean

class ChoosePopupWindow(context: Context, sortList: List<SortBean>) : PopupWindow() {

    /**
     * Created lazily, on first use inside init, where it is attached to the list and filled.
     */
    private val chooseSortAdapter by lazy { ChooseSortAdapter() }
    private var rvChooseSort: RecyclerView? = null
    private var llRoot: LinearLayout? = null
    private val showAnim: Animation
    private val hideAnim: Animation

    /**
     * Receives the adapter position of the tapped item. Set it before the user taps, or the pick
     * is not reported.
     */
    var itemClickCallback: ((Int) -> Unit)? = null

    init {
        val popView =
            LayoutInflater.from(context).inflate(co.evterix.equipment.R.layout.view_choose_popup, null)
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = co.evterix.equipment.R.style.PopupAlphaAnim
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        rvChooseSort = popView.findViewById(R.id.rv_choose_sort)
        llRoot = popView.findViewById(R.id.ll_popup_root)
        rvChooseSort?.layoutManager = LinearLayoutManager(context)
        rvChooseSort?.adapter = chooseSortAdapter
        chooseSortAdapter.setNewData(sortList)
        // The order matters. Every flag is cleared, the tapped bean is flagged and the list is
        // redrawn. Tapping position 2 leaves only item 2 with isChoose true, and then the caller
        // is told and the popup closes.
        chooseSortAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SortBean
            clearChoose()
            bean.isChoose = true
            chooseSortAdapter.notifyDataSetChanged()
            itemClickCallback?.invoke(position)
            dismiss()
        }
        // The root fills the whole window, so a tap anywhere not taken by a list item closes the
        // popup.
        llRoot?.setOnClickListener {
            dismiss()
        }
        showAnim = AnimationUtils.loadAnimation(popView.context, R.anim.popup_menu_in)
        hideAnim = AnimationUtils.loadAnimation(popView.context, R.anim.popup_menu_out)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // super@ChoosePopupWindow reaches the base dismiss. Calling the overridden dismiss
                // here would only restart the hide animation.
                super@ChoosePopupWindow.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    /**
     * Casts every adapter item to SortBean. Any other item type throws ClassCastException.
     */
    private fun clearChoose() {
        for (bean in chooseSortAdapter.data) {
            (bean as SortBean).isChoose = false
        }
    }

    // Only starts the hide animation; the window is really dismissed when it ends.
    override fun dismiss() {
        contentView.startAnimation(hideAnim)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        contentView.startAnimation(showAnim)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * The previous selection does not carry over. The chosen state comes only from the isChoose
     * flags of the new beans.
     */
    fun setSortData(sortList: List<SortBean>) {
        chooseSortAdapter.setNewData(sortList)
        chooseSortAdapter.notifyDataSetChanged()
    }

}
