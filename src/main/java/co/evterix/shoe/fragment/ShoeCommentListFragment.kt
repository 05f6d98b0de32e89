/*
 * newInstance packs the shoe id, page type, keyword filter id and query rule into the arguments,
 * and onViewCreated reads them back. It builds the adapter around the page type and
 * ShoeCommentViewModel, then asks for page 1. Two LiveEventBus channels, both matched by
 * commentId, change rows in place: shoe_comment_like redraws one row's like button and count, and
 * shoe_comment_delete drops the row.
 */
package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.shoe.state.ShoeCommentLikeState
import app.shoe.comment.updateLikeState
import co.evterix.shoe.R
import co.evterix.shoe.adapter.ShoeCommentListAdapter
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Shoe comments of one page type (the shoe store's tab asks them for all shoes), the first 20 as
 * ShoeCommentViewModel loads them, each drawn by ShoeCommentListAdapter; a like and a delete show once
 * the server took them.
 */
class ShoeCommentListFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(shoeId: Int, pageType: ShoeCommentPageType, keywordStatId: Int, queryRule: Int) =
            ShoeCommentListFragment().apply {
                arguments = Bundle().apply {
                    putInt("shoeId", shoeId)
                    putSerializable("pageType", pageType)
                    putInt("keywordStatId", keywordStatId)
                    putInt("queryRule", queryRule)
                }
            }
    }

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var adapter: ShoeCommentListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val pageType = args.getSerializable("pageType") as ShoeCommentPageType
        // ViewModelProvider(this) scopes the view model to the fragment, not the view, so it
        // survives a recreated view.
        val viewModel = ViewModelProvider(this).get(ShoeCommentViewModel::class.java)
        adapter = ShoeCommentListAdapter(pageType, viewModel)
        (view as RecyclerView).adapter = adapter
        viewModel.shoeCommentLiveData.observe(viewLifecycleOwner, Observer { adapter.setNewData(it) })
        // A like, its cancel or a delete that the server took shows on the comment's row.
        LiveEventBus.get("shoe_comment_like", ShoeCommentLikeState::class.java).observe(viewLifecycleOwner, Observer { state ->
            val position = adapter.data.indexOfFirst { it.commentId == state.commentId }
            // A like for a comment that is not in this list is ignored.
            if (position < 0) return@Observer
            // adapter.data indexes skip headers while getViewByPosition counts them, so the header
            // count is added; with one header, data index 2 is row 3.
            val row = position + adapter.headerLayoutCount
            updateLikeState(state.isLiked, adapter.getViewByPosition(row, R.id.btn_like) as ImageView?,
                adapter.getViewByPosition(row, R.id.tv_comment_like_count) as TextView?, adapter.data[position])
        })
        LiveEventBus.get("shoe_comment_delete", String::class.java).observe(viewLifecycleOwner, Observer { commentId ->
            val position = adapter.data.indexOfFirst { it.commentId == commentId }
            // Only the first matching comment is removed, by its data index.
            if (position >= 0) adapter.remove(position)
        })
        // Requests page 1 with 20 comments, filtered by the keyword id and query rule; keys
        // missing from the bundle read as 0.
        viewModel.getShoeComments(pageType, true,
            args.getInt("keywordStatId"), 1, 20, args.getInt("queryRule"), args.getInt("shoeId"))
    }
}
