/*
 * Renders one joined-class entry of a multi-type list (view type 1) as a card with cover, title,
 * completion count and progress bar. It also picks the action button's label, enabled state and
 * style from the item's completion flags and status. The button opens the class detail screen once
 * the class is fully complete, and otherwise starts a run with the item's dayRunMeter. Tapping the
 * row always opens the detail screen, which is the L1 or V2 activity chosen by classKind.
 */
package co.evterix.bet.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import co.evterix.bet.R
import co.evterix.bet.bean.UserJoinClassBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

import app.middleware.provider.ProviderRegistry
import app.util2.AppContext

class BetCurrentPrivider : BaseItemProvider<UserJoinClassBean, BaseViewHolder>() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_bet_current_task
    }

    override fun convert(holder: BaseViewHolder, item: UserJoinClassBean, position: Int) {
        Glide.with(AppContext.getContext()).load(item.coverImgUrl).into(holder.getView<View>(R.id.iv_logo) as ImageView)
        holder
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, "已完成 ${item.completeNum}/${item.checkinTimes}")
        (holder.getView(R.id.pb) as ProgressBar).progress = ((item.completeNum.toFloat()/item.checkinTimes)*100).toInt()
        (holder.getView(R.id.pb) as ProgressBar).visibility = View.VISIBLE

        // Every branch sets text, enabled state and style together, because recycled holders would
        // otherwise keep the previous item's button state.
        val btnRun = holder.getView<TextView>(R.id.btn_run)
        // 检查是否全部完成
        if (item.totalComplete == 1) {
            // 如果提前毕业，显示“待结算”，否则显示“去毕业”
            if (item.advanceGraduate == 1) {
                btnRun.text = "待结算"
                btnRun.isEnabled = false
                itemViewHighlight(btnRun, false)
            } else {
                btnRun.text = "去毕业"
                btnRun.isEnabled = true
                itemViewHighlight(btnRun, true)
            }
        // 检查是否已经打卡
        }else if(item.todayComplete == 1) {
            btnRun.text = "已打卡"
            btnRun.isEnabled = false
            itemViewHighlight(btnRun, false)
        }else if(item.classStatus == 31 || item.classStatus == 21){
            btnRun.text = "未开始"
            btnRun.isEnabled = false
            itemViewHighlight(btnRun, false)
        } else {
            btnRun.text = "去打卡"
            btnRun.isEnabled = true
            itemViewHighlight(btnRun, true)
        }

        // A disabled button fires no clicks, so this listener only acts in the "去毕业" and "去打卡"
        // states.
        btnRun.setOnClickListener {
            if (item.totalComplete == 1) {
                if (item.classKind == 1) {
                    GActivityCenter.BetClassDetailL1Activity().classId(item.classId).start(mContext)
                } else {
                    GActivityCenter.BetClassDetailV2Activity().class_id(item.classId).start(mContext)
                }
            } else {
                // 去跑步
                ProviderRegistry.getRecord().startRun(mContext, item.dayRunMeter, 0, true, 1)
            }
        }
    }



    override fun onItemClick(holder: BaseViewHolder, item: UserJoinClassBean, position: Int) {
        // The base handling runs first, then the same classKind-based navigation as the button's
        // completed branch.
        super.onItemClick(holder, item, position)

        if (item.classKind == 1) {
            GActivityCenter.BetClassDetailL1Activity().classId(item.classId).start(mContext)
        } else {
            GActivityCenter.BetClassDetailV2Activity().class_id(item.classId).start(mContext)
        }
    }

    /**
     * 根据是否高亮设置按钮样式
     */
    fun itemViewHighlight(btnRun: TextView, isHighlight: Boolean) {
        // Both branches set background and alpha so a reused view fully switches between the two
        // looks.
        if (isHighlight) {
            btnRun.setBackgroundResource(R.drawable.shape_19e5e5e5_stroke_4dp)
            btnRun.alpha = 1.0f
        } else {
            btnRun.background = null
            btnRun.alpha = 0.5f
        }
    }
}
