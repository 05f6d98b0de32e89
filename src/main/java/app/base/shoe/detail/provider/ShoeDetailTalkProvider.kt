/*
 * Binds an article row in a shoe's detail list from a TalkItemNew. convert fills the title, a
 * source line of read count and subject, and the first picture. onItemClick opens the article's
 * link from LinkUrls through GRouter.
 */
package app.base.shoe.detail.provider

import android.widget.ImageView
import app.link.LinkUrls
import app.util2.ImageLoader
import co.evterix.shoe.R
import co.evterix.talk.bean.TalkItemNew
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter

/** An article about the shoe with one picture (view type 1004); a tap opens the article. */
class ShoeDetailTalkProvider : BaseItemProvider<TalkItemNew, BaseViewHolder>() {
    override fun viewType(): Int = 1004

    override fun layout(): Int = R.layout.shoe_single_img_item_article

    override fun convert(helper: BaseViewHolder, data: TalkItemNew, position: Int) {
        helper.setText(R.id.tv_title, data.title)
            .setText(R.id.tv_source_name, "${data.followCnt}阅读 / ${data.subjectName}")
        // With no images, or an empty list, nothing is loaded and the image view is left as it
        // was.
        data.images?.firstOrNull()?.let { ImageLoader.loadImage(it, helper.getView<ImageView>(R.id.iv_img)) }
    }

    override fun onItemClick(helper: BaseViewHolder, data: TalkItemNew, position: Int) {
        GRouter.getInstance().startActivity(mContext, LinkUrls.getArticleUrl(data.articleId))
    }
}
