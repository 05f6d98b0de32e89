/*
 * Shows a shoe's articles in a bare RecyclerView. newInstance puts the shoe id into the arguments.
 * onViewCreated observes ShoeArticleViewModel's talk-item LiveData and then asks it to load 20
 * items for that id. Each list the LiveData sends replaces the adapter's data, and every row goes
 * through the one ArticleImagesProvider.
 */
package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoe.detail.provider.ArticleImagesProvider
import co.evterix.base.coroutine.base.BaseViewModelFragment
import co.evterix.shoe.mvvm.article.ShoeArticleViewModel
import co.evterix.talk.bean.TalkItemNew
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter

/** A shoe's articles (ShoeArticleListActivityV2): the first 20, each opening its article. */
class ShoeArticleListFragment : BaseViewModelFragment<ShoeArticleViewModel>() {
    companion object {
        fun newInstance(shoeId: Int) = ShoeArticleListFragment().apply {
            arguments = Bundle().apply { putInt("shoe_id", shoeId) }
        }
    }

    private val articles = ArticleImagesProvider()

    val adapter = object : MultipleItemAdapter<TalkItemNew, BaseViewHolder>() {
        init {
            addItemProvider(articles)
        }

        // Every item maps to the single registered provider's view type, whatever its content.
        override fun getViewType(item: TalkItemNew) = articles.viewType()
    }

    override fun getViewModelClass() = ShoeArticleViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ShoeArticleListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it goes with the view; a recreated view
        // observes again and gets the latest list.
        viewModel.getTalkItemNewData().observe(viewLifecycleOwner, Observer { adapter.setNewData(it) })
        // requireArguments throws if the fragment was built without a bundle, and a missing
        // shoe_id key reads as 0.
        viewModel.loadTalkItems(requireArguments().getInt("shoe_id"), 20)
    }
}
