/*
 * Binds an EventTitle into a section row that shows either a title with an optional "more" link,
 * or a tappable empty placeholder. Tapping "more" routes to the bean's URL and reports its
 * analytics title when one is set. Tapping the placeholder opens the month race list, reports the
 * tap and stores true under a preference key. The list opens at the month of the last race, or the
 * current time when that is unavailable. Both handlers read the bean stored by bindData.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.bean.EventTitle;
import co.evterix.app.bean.JRDate;
import co.evterix.app.ui.marathon.activity.MarathonRaceListActivity;
import co.evterix.app.util.analytics.AnalyticsManager;

import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.PreferenceStore;

public class EventTitleVh extends ListRecyclerViewAdapter.BaseViewHolder{
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_more_name)
    public TextView tv_more_name;
    @BindView(R.id.rl_more)
    public LinearLayout rl_more;
    @BindView(R.id.view_empty)
    public View view_empty;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;

    private Context context;
    /**
     * Stored by bindData. onMoreClick reads it directly, so it relies on a prior bind with a
     * non-null bean; onEmptyViewClick checks for null.
     */
    private EventTitle eventTitle;

    public EventTitleVh(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_title, null));
        ButterKnife.bind(this, itemView);
        context = parent.getContext();
    }

    public void bindData(EventTitle bean) {
        if (bean == null) {
            return;
        }
        eventTitle = bean;

        // The placeholder and the title row are mutually exclusive, chosen by the bean's
        // isViewEmpty flag.
        view_empty.setVisibility(bean.isViewEmpty() ? View.VISIBLE : View.GONE);
        rl_title.setVisibility(bean.isViewEmpty() ? View.GONE : View.VISIBLE);

        // A resource id of 0 leaves the title text as an earlier bind set it.
        if (bean.getTitleRes() != 0) {
            tv_title.setText(bean.getTitleRes());
        }

        // The more link is shown only when a URL is present, and onMoreClick repeats that check
        // before routing.
        if (TextUtils.isEmpty(bean.getUrl())) {
            rl_more.setVisibility(View.GONE);
        } else {
            tv_more_name.setText(bean.getMoreRes());
            rl_more.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rl_more)
    public void onMoreClick() {
        if (!TextUtils.isEmpty(eventTitle.getUrl())) {
            GRouter.getInstance().startActivity(context, eventTitle.getUrl());
        }

        // 添加统计
        if (!TextUtils.isEmpty(eventTitle.getAnalyticsTitle())) {
            AnalyticsManager.appClick(eventTitle.getAnalyticsTitle(), "", "", 0, "");
        }
    }

    @OnClick(R.id.view_empty)
    public void onEmptyViewClick() {
        JRDate jrDate;
        // Any null along the bean, calendar and last-race chain falls back to the current time.
        if (eventTitle != null && eventTitle.getRaceCanadarBean() != null && eventTitle.getRaceCanadarBean().getLastRaceInfo() != null) {
            jrDate = new JRDate(eventTitle.getRaceCanadarBean().getLastRaceInfo().getRaceDate());
        } else {
            jrDate = new JRDate(System.currentTimeMillis());
        }

        Intent intent = new Intent(context, MarathonRaceListActivity.class);
        // The "month" extra is JRDate's getMonth value plus one; "year" is passed unchanged.
        intent.putExtra("month", jrDate.getMonth() + 1);
        intent.putExtra("year", jrDate.getYear());
        context.startActivity(intent);

        AnalyticsManager.appClick("赛事-赛事日历", "", "", 0, "");
        PreferenceStore.getInstance().putBoolean("RaceActivity.novice_guide_key", true);
    }
}
