/*
 * Deprecated adapter that lists bet classes as cards showing cover, title, status text and prize
 * pool. setClasses swaps in the whole list and redraws. Each bind fills a VH from one BetClass. A
 * tap logs an analytics click with the 1-based position and opens the class detail route for that
 * class id. For status 21, the status text counts calendar days from today's midnight to the start
 * day.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.bean.BetClass;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

@Deprecated
public class HomeDiscoverBetRunAdapter extends RecyclerView.Adapter<HomeDiscoverBetRunAdapter.VH> {

    public List<BetClass> classes = new ArrayList<>();
    public RecyclerView recyclerView;

    public HomeDiscoverBetRunAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }


    public class VH extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_class_cover)
        public SimpleDraweeView iv_class_cover;

        @BindView(R2.id.tv_class_title)
        public TextView tv_class_title;

        @BindView(R2.id.tv_class_status)
        public TextView tv_class_status;

        @BindView(R2.id.tv_amount_pool)
        public TextView tv_amount_pool;

        /**
         * Set on each bind; onItemClick reads it to build the log entry and the route.
         */
        public BetClass betClass;

        /**
         * Midnight of the day of the last bind. The start-day count is measured from it.
         */
        public DateTime today = new DateTime().withTimeAtStartOfDay();

        @OnClick(R2.id.itemView)
        public void onItemClick(View view) {
            // getAdapterPosition is 0-based, so the first card is logged as 1.
            AnalyticsManager.appClick("广场-瓜分奖金约定跑",
                    String.valueOf(betClass.getClassId()),
                    betClass.getTitle(), getAdapterPosition() + 1, "");
            GRouter.getInstance().startActivity(view.getContext(), "priradex://bet_class_detail?class_id=" + betClass
                    .getClassId());
        }

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover_bet, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(BetClass betClass) {
            this.betClass = betClass;
            // Refreshing midnight on each bind keeps day counts right for holders that were
            // created on an earlier day.
            today = new DateTime().withTimeAtStartOfDay();
            ImageLoader.load(ImageUrlUtils.appendThumbVersion(betClass.getCoverImgUrl(), "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"), iv_class_cover);

            tv_class_title.setText(betClass.getTitle());

            // The start time is taken as seconds and multiplied by 1000 in long arithmetic for the
            // millisecond constructor. Both dates are cut to midnight, so the difference is in
            // whole days.
            DateTime startDate = new DateTime(betClass.getStartRunTime() * 1000L).withTimeAtStartOfDay();

            // Only statuses 21, 41, 31 and 51 set a text. Any other status leaves the text
            // empty.
            tv_class_status.setText("");
            switch (betClass.getClassStatus()) {
                case 21:
                    // If the start day is two days after today, days is 2 and the remaining-days
                    // string is used. A start on the next day gives 1 and the tomorrow string. A
                    // start today or earlier gives 0 or a negative count, which also goes to the
                    // remaining-days string.
                    int days = Days.daysBetween(today, startDate).getDays();
                    if (days == 1) {
                        tv_class_status.setText(R.string.bet_begin_tomorrow);
                    } else {
                        tv_class_status.setText(ResourceUtils.getString(R.string.bet_remain_days, days));
                    }
                    break;

                case 41:
                    tv_class_status.setText(R.string.bet_progressing);
                    break;

                case 31:
                    tv_class_status.setText(R.string.bet_full_people);
                    break;

                case 51:
                    tv_class_status.setText(R.string.bet_preparing_settle_account);
                    break;
            }

            // The total amount and the sponsor amount are added before formatting, so the pool
            // shows their sum after a yen sign.
            tv_amount_pool.setText("¥ " + AmountFormatter.format(betClass.getTotalAmount() + betClass.getSponsorAmount()));
        }
    }

    public BetClass getItem(int index) {
        return classes.get(index);
    }


    @Override
    public int getItemCount() {
        return classes.size();
    }

    /**
     * The caller's list is stored as is, and notifyDataSetChanged redraws every row from it.
     */
    public void setClasses(List<BetClass> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

}
