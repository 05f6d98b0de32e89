package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.misc.ApiFactory
import app.rx.SimpleSubscriber
import app.shoe.api.ShoeApi
import co.evterix.app.eventbus.LikeChangeEvent
import co.evterix.feed.viewmodel.FeedViewModelV2
import co.evterix.shoe.adapter.provider.ShoeVideoAdapter
import co.evterix.shoe.bean.ShoeVideo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView
import rx.android.schedulers.AndroidSchedulers

/**
 * The shoe videos' tab: the first page of shoe/home/video in ShoeVideoAdapter, its footer saying
 * whether more come; a row's like button likes the video's feed (or takes the like back) through
 * FeedViewModelV2, and a like made anywhere updates its row. Its player plays nothing here (a stand-in), so no video ever plays full screen:
 * back is never taken here.
 */
class ShoeVideoFragment : Fragment() {
    var refreshInteractBlock: (() -> Unit)? = null
    var onScrollListener: ((Int) -> Unit)? = null
    lateinit var adapter: ShoeVideoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = ShoeVideoAdapter(inflater.context)
        return ListRecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            setRecyclerAdapter(this@ShoeVideoFragment.adapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val feedViewModel = ViewModelProvider(this).get(FeedViewModelV2::class.java)
        adapter.setListener { item, _, _ ->
            val video = item as ShoeVideo
            if (video.hasliked == 1) feedViewModel.cancelLike(video.fid) else feedViewModel.like(video.fid, "鞋库-视频")
        }
        LiveEventBus.get("feed_like", LikeChangeEvent::class.java).observe(viewLifecycleOwner, Observer { event ->
            val video = adapter.findVideo(event.fid)
            video.hasliked = if (event.isLiked) 1 else 0
            video.likesCount += if (event.isLiked) 1 else -1
            adapter.notifyDataSetChanged()
        })
        adapter.setLoading(true)
        ApiFactory.create(ShoeApi::class.java).getShoeVideoList(1, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<List<ShoeVideo>>() {
                override fun onNext(videos: List<ShoeVideo>) {
                    adapter.setLoading(false)
                    adapter.setLast(videos.size < PAGE_SIZE)
                    adapter.setVideos(videos.toMutableList())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    adapter.setLoading(false)
                    adapter.setLast(true)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /** true when the fragment took the back press (to leave a full-screen video). */
    fun onBackPressed(): Boolean = false

    companion object {
        const val PAGE_SIZE = 10
    }
}
