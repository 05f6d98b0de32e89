/*
 * Shows the current user's ranking detail in a bottom sheet. The constructor takes that user's
 * rank record, the nearby users' records and a preformatted speed string, and onCreate builds the
 * whole view from them. onCreate sizes the sheet, then fills the speed, rank-change and hint
 * views, and finally passes the nearby list to the nested adapter. The hint is read only when the
 * hosting context is a TrackDetailActivity. The adapter gets the same current-user record so it
 * can find that user's row by uid and highlight it.
 */
package co.evterix.track.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.upload.ImageUrlUtils
import app.util2.FontUtils
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import app.util2.TimeFormatter
import co.evterix.track.ui.TextGradients
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.track.R
import co.evterix.track.bean.UserRank
import co.evterix.track.mvvm.view.activity.TrackDetailActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 榜单中 我的成绩详情弹框
 */
class TrackRankDialog(private val mContext: Context, private val currentUser: UserRank, private val nearUserList: List<UserRank>, private val fastSpeed: String) : BottomSheetDialog(mContext) {

    /**
     * Created on first access, which is the adapter assignment near the end of onCreate.
     */
    private val myAdapter by lazy {
        RankAdapter2(currentUser)
    }
    /**
     * These view references stay null until onCreate looks them up, which is why the code below
     * uses safe calls.
     */
    private var ivTrackChampion: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var tvRanking: TextView? = null
    private var ivRankStatus: ImageView? = null
    private var tvHint: TextView? = null
    private var btnClose: ImageView? = null
    private var tvSpeed:TextView?=null

    private lateinit var mBehavior: BottomSheetBehavior<View>

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.track_rank_dialog)
        // The sheet container comes from the dialog's delegate. Making it transparent lets the
        // content layout's own background show through.
        val bottomSheet: View? = delegate.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            mBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }

        // The window is stretched to full screen, so the visible height is set by the behavior's
        // peek height rather than by the window size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val mHeight = ScreenUtils.dpToPx(540f)
        // 设置弹出高度
        mBehavior.apply {
            peekHeight = mHeight
            skipCollapsed = true
        }
        ivTrackChampion = findViewById(R.id.iv_track_champion)
        recyclerView = findViewById(R.id.recyclerView)
        tvRanking = findViewById(R.id.tv_ranking)
        ivRankStatus = findViewById(R.id.iv_updown_status)
        tvHint = findViewById(R.id.tv_hint)
        btnClose = findViewById(R.id.btn_close)
        tvSpeed = findViewById(R.id.tv_speed)
        tvSpeed?.text = fastSpeed
        tvSpeed?.typeface = FontUtils.getNumberTypeface()

        btnClose?.setOnClickListener {
            cancel()
        }

        // progress 1 means up, 0 means down and 2 means unchanged. progressVal is the number of
        // places moved, so progress 1 with progressVal 3 shows the rising text with 3. Any other
        // value leaves the text, icon and color as the layout defines them.
        when (currentUser.progress) {
            1 -> { // 上升
                tvRanking?.text = "上升${currentUser.progressVal}名"
                ivRankStatus?.setImageResource(R.drawable.icon_rank_up)
                tvRanking?.setTextColor(Color.parseColor("#FF2525"))
            }
            0 -> { // 下降
                tvRanking?.text = "下降${currentUser.progressVal}名"
                ivRankStatus?.setImageResource(R.drawable.icon_rank_down)
                tvRanking?.setTextColor(Color.parseColor("#25FF4F"))
            }
            2 -> { // 无变化
                tvRanking?.text = "排名无变化"
                // INVISIBLE rather than GONE keeps the icon's space, so the neighbouring views do
                // not shift.
                ivRankStatus?.visibility = View.INVISIBLE
                tvRanking?.setTextColor(Color.parseColor("#417199"))
            }
        }

        // Inside this block mContext is smart-cast to TrackDetailActivity, which makes hintTexts()
        // available. With any other host, the hint keeps its layout text.
        if(mContext is TrackDetailActivity){


            // Three or more entries are joined into one styled string. Null texts are skipped, and
            // entries with isNeedColor equal to 1 get the highlight color right after their text
            // is appended. With fewer entries, the champion message is shown in the tag color
            // along with the champion icon.
            if (mContext.hintTexts()!!.size>=3) {
                val text = SpanBuilder.from("")
                mContext.hintTexts()?.forEach {
                    if(it.text!=null){
                        text.append(it.text!!)
                        if (it.isNeedColor ==1){
                            text.setForegroundColor(Color.parseColor("#F3CD3D"))
                        }
                    }
                }
                tvHint?.text = text.create()
            }else{
                tvHint?.setTextColor(ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                tvHint?.text = "恭喜你！占领了本条跑道~"
                ivTrackChampion!!.visibility = View.VISIBLE
            }

        }


        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = myAdapter
        myAdapter.setNewData(nearUserList)


    }

    /**
     * This class is nested, not inner, so mContext here is the adapter's own context field, not
     * the dialog's.
     */
    class RankAdapter2(private val currentUser: UserRank) : BaseQuickAdapter<UserRank, BaseViewHolder>(R.layout.track_rank_adapter_item) {

        /**
         * Binds one ranked user: avatar thumbnail, nickname, formatted speed and rank number, then
         * the rank styling and the current-user highlight.
         */
        override fun convert(helper: BaseViewHolder, item: UserRank, position: Int) {
            val ivUserAvatar = helper.getView<ImageView>(R.id.iv_user_avatar)
            //头像
            val avatarSuffix = "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"

            Glide.with(mContext)
                    .load(ImageUrlUtils.avatarThumbUrl(item.faceUrl, item.gender, avatarSuffix)).into(ivUserAvatar)

            helper.setText(R.id.tv_user_nick, item.nick)
            // Keeps the layout's nickname color so a recycled highlighted row can be restored.
            val tvNick = helper.getView<TextView>(R.id.tv_user_nick)
            if (tvNick.getTag(R.id.tv_user_nick) == null) tvNick.setTag(R.id.tv_user_nick, tvNick.textColors)

            helper.setText(R.id.tv_speed, TimeFormatter.formatSpeed(item.fastSpeed))
            helper.setText(R.id.tv_rank, item.rank.toString())

            helper.setTypeface(R.id.tv_rank, FontUtils.getNumberTypeface())
            helper.setTypeface(R.id.tv_speed, FontUtils.getNumberTypeface())

            // Ranks 1 to 3 share one style: a tag-colored rank and a visible top marker. Rank 4,
            // for example, gets the secondary color and a hidden marker, which also resets a
            // recycled top-three row.
            when (item.rank) {
                1 -> {
                    helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                    helper.setVisible(R.id.tv_rank_top, true)
                }
                2 -> {
                    helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                    helper.setVisible(R.id.tv_rank_top, true)
                }
                3 -> {
                    helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                    helper.setVisible(R.id.tv_rank_top, true)
                }
                else -> {
                    helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackTextSecondary))
                    helper.setVisible(R.id.tv_rank_top, false)
                }
            }
            // Runs after the rank coloring, so the current user's rank color overrides it. The
            // else branch clears the background and nickname color left by a recycled highlighted row.
            if (currentUser.uid == item.uid) {
                helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                helper.setTextColor(R.id.tv_user_nick, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                helper.setBackgroundRes(R.id.cl_item, R.drawable.track_shape_gradient_center)

            }else{
                helper.setBackgroundColor(R.id.cl_item,ContextCompat.getColor(mContext, R.color.transparent))
                tvNick.setTextColor(tvNick.getTag(R.id.tv_user_nick) as ColorStateList)
            }
            // The gradient style is applied again on every bind, after the speed text has been
            // set.
            TextGradients.applyBlueStyle(helper.getView<View>(R.id.tv_speed) as TextView)

        }

        /**
         * Tapping a row passes that row's uid to UserOnClickListener, with the nickname view given
         * as the clicked view.
         */
        override fun onItemClick(helper: BaseViewHolder, item: UserRank, position: Int) {
            super.onItemClick(helper, item, position)
            UserOnClickListener(item.uid).onClick(helper.getView(R.id.tv_user_nick))

        }
    }

}
