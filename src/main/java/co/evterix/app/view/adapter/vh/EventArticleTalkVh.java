/*
 * Row holder for one talk article in a list. bindTalk copies a TalkItem's cover, title and
 * subtitle into three ButterKnife-bound views and keeps the item. A tap on the row then reads that
 * stored item to log an analytics click and open the talk detail screen for its article id.
 * bindTalk must therefore run before any click can be handled.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.talk.bean.TalkItem;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.util2.ImageLoader;
import app.link.LinkUrls;

public class EventArticleTalkVh extends RecyclerView.ViewHolder {
    private Context context;

    @BindView(R.id.iv_cover)
    public SimpleDraweeView img_cover;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.summary)
    public TextView summary;
    private TalkItem talkItem;

    public EventArticleTalkVh(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bindTalk(TalkItem item) {
        talkItem = item;
        ImageLoader.getInstance().loadImage(item.getCoverImg(), img_cover);
        title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        summary.setText(TextUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
    }

    @OnClick(R.id.itemView)
    public void onItemClick() {
        // The logged position is one-based, so adapter position 0 is reported as 1. The article
        // URL is built from the same article id that is passed to the detail screen.
        AnalyticsManager.appClick(
                "赛事-赛事资讯", "" + talkItem.getArticleId(),
                talkItem.getTitle(), getAdapterPosition()+1,
                LinkUrls.getArticleUrl(talkItem.getArticleId()));
        // Navigation uses the context captured from the item view in the constructor.
        GActivityCenter.TalkDetailActivity().articleId(talkItem.getArticleId()).start(context);
    }
}
