/*
 * A list row holder for one MatchInfo: bindData shows its picture, name, place and start date, and
 * sets a tap to open the match's redirect link in the web view screen.
 */
package co.evterix.app.view.adapter.vh;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.DateFormatter;
import co.evterix.app.R;
import co.evterix.talk.bean.MatchInfo;

/**
 * A race open for sign-up on the race page: picture, name, place and start; a tap opens its link.
 */
public class RecommentMatchVH extends ListRecyclerViewAdapter.BaseViewHolder {
    private final SimpleDraweeView image;
    private final TextView name;
    private final TextView place;
    private final TextView time;

    public RecommentMatchVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_match, parent, false));
        image = itemView.findViewById(R.id.iv_cover);
        name = itemView.findViewById(R.id.tv_title);
        place = itemView.findViewById(R.id.tv_location);
        time = itemView.findViewById(R.id.tv_time);
    }

    public void bindData(int position, MatchInfo match) {
        if (!TextUtils.isEmpty(match.imageUrl)) {
            // An empty URL falls to the null branch, which clears any picture left from the row's
            // earlier use.
            image.setImageURI(match.imageUrl);
        } else {
            image.setImageURI((Uri) null);
        }
        name.setText(match.cmptName);
        // A missing province or city shows as empty, so both missing leave just the single space
        // between them.
        place.setText((match.province == null ? "" : match.province) + " " + (match.city == null ? "" : match.city));
        // startTime is read as seconds and scaled to milliseconds; multiplying by 1000L does the
        // product in long.
        time.setText(DateFormatter.formatDate(match.startTime * 1000L));
        // The listener is set again on every bind so that it holds this row's match; with no
        // redirect URL a tap does nothing.
        itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(match.redirectUrl)) {
                GActivityCenter.WebViewActivity().url(match.redirectUrl).start(v.getContext());
            }
        });
    }
}
