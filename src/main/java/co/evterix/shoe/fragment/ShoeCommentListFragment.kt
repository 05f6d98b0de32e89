package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel

/**
 * Shoe comments of one page type (the shoe store's tab asks them for all shoes), the first 20 as
 * ShoeCommentViewModel loads them: a row a comment, its title over its words.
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

    private val comments = mutableListOf<ShoeCommentInfo>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = comments[position].title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = comments[position].content
        }

        override fun getItemCount() = comments.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ShoeCommentListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val viewModel = ViewModelProvider(this).get(ShoeCommentViewModel::class.java)
        viewModel.shoeCommentLiveData.observe(viewLifecycleOwner, Observer {
            comments.clear()
            comments.addAll(it)
            adapter.notifyDataSetChanged()
        })
        viewModel.getShoeComments(args.getSerializable("pageType") as ShoeCommentPageType, true,
            args.getInt("keywordStatId"), 1, 20, args.getInt("queryRule"), args.getInt("shoeId"))
    }
}
