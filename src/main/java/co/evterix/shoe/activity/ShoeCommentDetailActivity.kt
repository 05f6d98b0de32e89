/*
 * Puts a header view at the top of a list and fills it from the view model's detail LiveData. It
 * follows like and delete events for this comment on the bus, then asks for the comment by
 * commentId.
 */
package co.evterix.shoe.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.shoe.state.ShoeCommentLikeState
import app.link.LIVE_DATA_SHOE_COMMENT_DELETE
import app.link.LIVE_DATA_SHOE_COMMENT_LIKE
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.shoe.R
import co.evterix.shoe.adapter.comment.ShoeCommentDetailAdapter
import co.evterix.shoe.adapter.comment.ShoeCommentDetailHeaderView
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * A shoe comment's detail: its pictures (from the one at selectedPosition), words, shoe and likes in
 * ShoeCommentDetailHeaderView, at the head of ShoeCommentDetailAdapter's list. A like or its cancel
 * shows in the header; the comment deleted closes the screen.
 */
@RouterActivity("ShoeCommentDetailActivity")
class ShoeCommentDetailActivity : BaseViewModelActivity<ShoeCommentViewModel>() {

    /**
     * Injected by GRouter.inject in onCreate; every event below is matched against it.
     */
    @RouterField("commentId")
    var commentId = ""

    /**
     * Index of the picture the header starts on; used only when the comment has pictures.
     */
    @RouterField("selectedPosition")
    var selectedPosition = 0

    private lateinit var headerView: ShoeCommentDetailHeaderView

    override fun getViewModelClass(): Class<ShoeCommentViewModel> = ShoeCommentViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_shoe_comment_detail)

        headerView = ShoeCommentDetailHeaderView(this)
        val adapter = ShoeCommentDetailAdapter()
        // The header sits above the adapter's own rows and is held in headerView for the observers
        // below.
        adapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rv_comment_detail).apply {
            layoutManager = LinearLayoutManager(this@ShoeCommentDetailActivity)
            this.adapter = adapter
        }

        viewModel.shoeCommentDetailData.observe(this, Observer { comment ->
            comment ?: return@Observer
            // Without pictures the image part is not bound at all, so bindImages never sees an
            // empty list.
            if (!comment.commentImgs.isNullOrEmpty()) {
                headerView.bindImages(comment.commentImgs, selectedPosition)
            }
            headerView.bindComment(viewModel, comment)
        })
        LiveEventBus.get(LIVE_DATA_SHOE_COMMENT_LIKE, ShoeCommentLikeState::class.java).observe(this, Observer { state ->
            if (state.commentId != commentId) return@Observer
            if (state.isLiked) headerView.renderLiked() else headerView.renderUnliked()
        })
        // Deletion of another comment is ignored; deletion of this one closes the screen.
        LiveEventBus.get(LIVE_DATA_SHOE_COMMENT_DELETE, String::class.java).observe(this, Observer { deleted ->
            if (deleted == commentId) finish()
        })

        viewModel.getShoeCommentDetail(commentId)
    }
}
