/*
 * Shows weekly reports as swipeable cards, sorted by week date, with the selected week's date
 * range and previous and next buttons. onCreate binds views, sizes the pager and attaches the view
 * model. It registers the observer before loading, so a cached list posted to LiveData still
 * reaches showReports. showReports fills the adapter, jumps to the newest week and switches
 * between the empty and content layouts. The page listener keeps weekDate, the label and the
 * buttons in step with the visible card. The calendar icon opens a week list for a result, and the
 * share item sends the current report as JSON to a share screen.
 */
package co.evterix.weeklyReport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.tools.media.adapter.RecyclerPagerAdapter;
import co.evterix.app.rx.RxRouter;
import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.weeklyReport.bean.WeeklyReport;
import co.evterix.weeklyReport.viewmodel.WeeklyReportViewModel;
import co.evterix.weeklyReport.widget.WeeklyReportCardView;

import com.google.gson.Gson;

import common.base.core.manager.RedDotManager;
import app.rx.SimpleSubscriber;
import app.progress.SwipeRefreshMessenger;
import app.util2.FontUtils;
import app.util2.ScreenUtils;
import app.base.weekly.cache.ReportCache;
import com.grouter.GRouter;
import app.report.share.WeeklyReportShareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class WeeklyReportActivity extends AppCompactBaseActivity {

    @BindView(R2.id.layout_empty)
    public View layout_empty;
    @BindView(R2.id.tv_weekly_title)
    public TextView tv_weekly_title;
    @BindView(R2.id.tv_date)
    public TextView tv_date;
    @BindView(R2.id.layout_bottom)
    public View layout_bottom;

    @BindView(R2.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.nestScrollView)
    public NestedScrollView nestScrollView;

    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    @BindView(R2.id.iv_calendar)
    public View iv_calendar;

    @BindView(R2.id.btn_last)
    public View btn_last;
    @BindView(R2.id.btn_next)
    public View btn_next;


    /**
     * Monday of the current week; any day is moved back to its week's Monday, so a Thursday maps
     * three days back.
     */
    public LocalDate weekDate = LocalDate.now().withDayOfWeek(1);

    /**
     * Replaced by showReports; onCreateOptionsMenu reads its size to decide whether sharing is
     * offered.
     */
    public List<WeeklyReport> reports = new ArrayList<>();

    public ReportPageListener pageListener;
    public WeeklyReportCardAdapter cardAdapter;
    public ReportCache reportCache;
    public WeeklyReportViewModel viewModel;

    public static final int REQUEST_CODE_WEEK = 1;

    /**
     * A cache hit goes through postValue rather than a direct call, so the list still arrives
     * through the observer on the main thread like a network load.
     */
    private void loadReports() {

        List<WeeklyReport> reports = reportCache.getReports();
        if (reports == null) {
            viewModel.loadReports();
        } else {
            viewModel.reports.postValue(reports);
        }

    }

    private void observeReports() {
        viewModel.reports.observe(this, this::showReports);
    }

    private void showReports(List<WeeklyReport> reports) {

        this.reports = reports;
        // Pull-to-refresh is turned off once data has been shown.
        swipeRefreshLayout.setEnabled(false);
        cardAdapter.setReports(reports);
        // The adapter sorts ascending by week date, so the last index is the most recent week.
        viewPager.setCurrentItem(cardAdapter.getCount() - 1);


        // Rebuilds the menu so the share item appears only when reports are present.
        invalidateOptionsMenu();

        if(reports.size()==0){
            layout_bottom.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }else{
            layout_bottom.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
            nestScrollView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // Called by hand because setCurrentItem fires onPageSelected only when the page
            // actually changes, for example not when a single report is already at index 0.
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }

    }

    private void showPreview(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        new WeeklyReportShareDialog(WeeklyReportActivity.this, data).show();
    }

    private void refreshDate() {
        // Month without padding and day with two digits, so a week from March 3 to March 9 reads
        // "3.03-3.09".
        String date = weekDate.toString("M.dd") + "-" + weekDate.withDayOfWeek(7).toString("M.dd");
        tv_date.setText(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the week-list result, whose weekDate extra is a yyyyMMdd string.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_WEEK && data.hasExtra("weekDate")) {

            String curWeekDate = data.getStringExtra("weekDate");

            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd");
            weekDate = LocalDate.parse(curWeekDate, dateTimeFormatter).withDayOfWeek(1);
            refreshDate();

            // The match uses the raw extra string, so it must equal a report's weekDate exactly.
            // When it is not found, the label still changes but the page stays put.
            int index = cardAdapter.indexOfWeekDate(curWeekDate);
            if (index >= 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @OnClick(R2.id.iv_calendar)
    public void onCalendar(View view) {
        // Sends the current Monday as yyyyMMdd; the chosen week returns through onActivityResult
        // under REQUEST_CODE_WEEK.
        GRouter.getInstance().activityBuilder("WeeklyReportListActivity").put("weekDate", weekDate.toString("yyyyMMdd")).startForResult(this, REQUEST_CODE_WEEK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weekly_report);
        setTitle(R.string.record_weekly_report);
        ButterKnife.bind(this);

        RedDotManager.getInstance().clearRedDot(18);

        tv_weekly_title.setTypeface(FontUtils.getTypeface());

        viewPager.setAdapter(cardAdapter = new WeeklyReportCardAdapter());
        viewPager.addOnPageChangeListener(pageListener = new ReportPageListener());


        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int viewWidth = ScreenUtils.getScreenWidth(this);
        // The pager keeps a 375:418 width-to-height ratio, so a 1080 px wide screen gives
        // (int)(1080 / 375 * 418) = 1203 px.
        params.height = (int) (viewWidth / 375f * 418);

        viewModel = (WeeklyReportViewModel) ViewModelProviders
                .of(this)
                .get(WeeklyReportViewModel.class)
                .attach(this, new SwipeRefreshMessenger(swipeRefreshLayout));

        reportCache = new ReportCache();
        // Must come before loadReports so that the posted or loaded list has an observer.
        observeReports();


        refreshDate();
        loadReports();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (reports.size() > 0) {

            // The title doubles as the key matched in onOptionsItemSelected, so the two strings
            // must stay identical.
            MenuItem menuItem = menu.add("分享");
            menuItem.setIcon(R.drawable.ico_weekly_share);
            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }


    @OnClick(R2.id.btn_last)
    public void onLast(View view) {
        // There is no bounds check here; ReportPageListener hides this button on the first page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(R2.id.btn_next)
    public void onNext(View view) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence charSequence) {

        if (charSequence.equals("分享")) {
            WeeklyReport weeklyReport = cardAdapter.getCurrentReport();

            new RxRouter(this)
                    .setUrl("priradex://activity/WeeklyReportShareActivity")
                    .addParam("report_json", new Gson().toJson(weeklyReport))
                    .observe()
                    .subscribe(new SimpleSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // optString yields an empty string when "path" is missing, and
                            // showPreview then does nothing.
                            showPreview(jsonObject.optString("path"));
                        }
                    });

            return true;
        }

        return super.onOptionsItemSelected(charSequence);
    }

    /**
     * Holds the sorted report list that backs the pager cards and page lookups.
     */
    public class WeeklyReportCardAdapter extends RecyclerPagerAdapter<WeeklyReportCardAdapter.VH> {

        public class VH extends RecyclerView.ViewHolder {

            @BindView(R2.id.autoScaleLayout)
            public AutoScaleLayout autoScaleLayout;
            @BindView(R2.id.reportCardView)
            public WeeklyReportCardView reportCardView;

            public VH(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_report_card, parent, false));
                ButterKnife.bind(this, itemView);

                // The item height matches the pager's height formula. The card is sized from a
                // fixed 393dp design width, not the screen: at density 3 that is 1179 px, giving a
                // card of 987 by 1314 px.
                int viewWidth = ScreenUtils.getScreenWidth(parent.getContext());
                int viewHeight = (int) (viewWidth / 375f * 418);

                autoScaleLayout.getLayoutParams().height = viewHeight;
                itemView.getLayoutParams().height = viewHeight;
                reportCardView.getLayoutParams().width = (int) (designWidth / 375f * 314);
                reportCardView.getLayoutParams().height = (int) (designWidth / 375f * 418);
            }

            public void bind(WeeklyReport weeklyReport) {
                reportCardView.bind(weeklyReport, false);
            }

        }

        public final int designWidth = ScreenUtils.dpToPx(393f);

        public List<WeeklyReport> reports = new ArrayList<>();

        /**
         * Linear exact-string search; returns -1 when no report has that week date.
         */
        public int indexOfWeekDate(String weekDate) {
            for (int i = 0; i < reports.size(); i++) {
                if (reports.get(i).getWeekDate().equals(weekDate)) {
                    return i;
                }
            }
            return -1;
        }

        @Nullable
        public WeeklyReport getCurrentReport() {
            // An index past the end, for example with an empty list, yields null instead of
            // throwing.
            if (viewPager.getCurrentItem() < reports.size()) {
                return reports.get(viewPager.getCurrentItem());
            }

            return null;
        }

        /**
         * No bounds check; an out-of-range position throws IndexOutOfBoundsException.
         */
        public WeeklyReport getReport(int position) {
            return reports.get(position);
        }

        @Override
        public int getCount() {
            return reports.size();
        }

        @Override
        public void bindItem(VH vh, int position) {
            vh.bind(getReport(position));
        }

        @Override
        public VH createItem(ViewGroup parent, int viewType) {
            return new VH(parent);
        }


        public void setReports(List<WeeklyReport> reports) {
            // The caller's list is kept and sorted in place, so the activity's reports field,
            // which is the same list, ends up sorted too.
            this.reports = reports;

            // Week dates are parsed as yyyyMMdd integers, which sort like dates. Differences of
            // 8-digit values stay under 10^8, so subtraction cannot overflow, but a non-numeric
            // date throws NumberFormatException.
            Collections.sort(this.reports, (weeklyReport1, weeklyReport2)
                    -> Integer.valueOf(weeklyReport1.getWeekDate()) - Integer.valueOf(weeklyReport2.getWeekDate()));
            notifyDataSetChanged();
        }
    }

    public class ReportPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // With a single report, position 0 is both first and last, so both buttons are hidden.
            if (position >= cardAdapter.getCount() - 1) {
                btn_next.setVisibility(View.GONE);
            } else {
                btn_next.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                btn_last.setVisibility(View.GONE);
            } else {
                btn_last.setVisibility(View.VISIBLE);
            }


            // getReport throws for a bad position, so this null check only covers null entries in
            // the list.
            WeeklyReport weeklyReport = cardAdapter.getReport(position);
            if (weeklyReport != null) {

                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd");
                weekDate = LocalDate.parse(weeklyReport.getWeekDate(), dateTimeFormatter).withDayOfWeek(1);
                refreshDate();
            }
        }
    }

}
