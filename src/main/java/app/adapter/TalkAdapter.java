/*
 * Binds article rows: cover image, title, subtitle, and either the subject name in recommend mode
 * or a formatted read count otherwise. Titles of articles whose id is in readTalkIds are dimmed,
 * with light or dark colors chosen by the night-style flag. setReadTalkIds and setNightStyle take
 * effect only on rows bound afterwards.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppBootstrap;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.NumberFormatter;
import app.util2.SystemUtils;

import co.evterix.im.R;
import co.evterix.talk.bean.Talk;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Set;

/**
 * 文章item Adapter
 */

public class TalkAdapter extends BaseListAdapter<Talk> {

    /**
     * These view fields are reassigned at the start of each bindView, so they only point at the
     * row currently being bound.
     */
    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView summaryView;
    private TextView subjectView;
    private TextView readCountView;
    private boolean isRecommend;
    private Set<String> readTalkIds;
    private boolean isNightStyle;

    public TalkAdapter(boolean isRecommend, Context context) {
        super(context);
        this.isRecommend = isRecommend;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_talk;
    }

    @Override
    public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
        this.coverView = (SimpleDraweeView) holder.findViewCached(R.id.iv_cover);
        this.titleView = (TextView) holder.findViewCached(butterknife.R.id.title);
        this.summaryView = (TextView) holder.findViewCached(R.id.summary);
        this.subjectView = (TextView) holder.findViewCached(R.id.tv_subject);
        this.readCountView = (TextView) holder.findViewCached(R.id.tv_read_count);

        Talk talk = getItem(position);

        // Upyun covers get a 350px-wide webp suffix; an empty cover clears the image so a recycled
        // row does not keep the previous cover.
        if (!TextUtils.isEmpty(talk.getCover_img())) {
            String url = talk.getCover_img();
            if (ImageUrlUtils.isUpyunUrl(url)) {
                url += "!/fw/350/compress/true/rotate/auto/format/webp/quality/90";
            }
            ImageLoader.getInstance().loadImage(url, coverView);
        } else {
            coverView.setImageURI((Uri) null);
        }
        titleView.setText(talk.getTitle());
        summaryView.setText(talk.getSub_title());

        // A null set means no article counts as read; read titles use the 50% variant of the day
        // or night color.
        if (readTalkIds != null && readTalkIds.contains(talk.getArticle_id())) {
            titleView.setTextColor(AppBootstrap.getContext().getResources().getColor(isNightStyle ? R.color.white_50p : R.color.black_50p));
        } else {
            titleView.setTextColor(AppBootstrap.getContext().getResources().getColor(isNightStyle ? R.color.white : R.color.black));
        }

        if (isRecommend) {
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setText(talk.getSubject_name());
            readCountView.setVisibility(View.GONE);
        } else {
            subjectView.setVisibility(View.GONE);
            readCountView.setVisibility(View.VISIBLE);
            //英文版显示格式
            int viewCnt = talk.getView_cnt();
            String viewCntStr = viewCnt + "";
            // The English check runs first, so English never uses 万. For example, 1500 passes 1.5
            // to padToTwoDecimals and appends "k", while in other languages 123456 passes 12.3456
            // and appends 万; counts up to the limit, such as 999, are shown as they are.
            if (SystemUtils.isEnglishLanguageType() && viewCnt > 999) {
                viewCntStr = NumberFormatter.padToTwoDecimals(viewCnt / 1000f) + "k";
            } else if (viewCnt > 9999) {
                viewCntStr = NumberFormatter.padToTwoDecimals(viewCnt / 10000f) + "万";
            }
            readCountView.setText(viewCntStr);
        }
        return view;
    }

    /**
     * The article id must be non-null. Distinct ids with equal hash codes count as the same item,
     * and add drops the later one.
     */
    @Override
    public Long getKey(Talk item) {
        return (long) item.getArticle_id().hashCode();
    }

    public void setReadTalkIds(Set<String> readTalkIds) {
        this.readTalkIds = readTalkIds;
    }

    public void setNightStyle(boolean isNightStyle) {
        this.isNightStyle = isNightStyle;
    }
}
