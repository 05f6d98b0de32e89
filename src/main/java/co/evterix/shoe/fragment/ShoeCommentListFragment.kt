package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.shoe.adapter.ShoeCommentListAdapter
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel

/**
 * Shoe comments of one page type (the shoe store's tab asks them for all shoes), the first 20 as
 * ShoeCommentViewModel loads them, each drawn by ShoeCommentListAdapter.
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

    lateinit var adapter: ShoeCommentListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val pageType = args.getSerializable("pageType") as ShoeCommentPageType
        val viewModel = ViewModelProvider(this).get(ShoeCommentViewModel::class.java)
        adapter = ShoeCommentListAdapter(pageType, viewModel)
        (view as RecyclerView).adapter = adapter
        viewModel.shoeCommentLiveData.observe(viewLifecycleOwner, Observer { adapter.setNewData(it) })
        viewModel.getShoeComments(pageType, true,
            args.getInt("keywordStatId"), 1, 20, args.getInt("queryRule"), args.getInt("shoeId"))
    }
}
