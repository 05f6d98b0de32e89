/*
 * Turns a list of run records into a history list grouped by month, with a title row above each
 * month's records and a yearly total under the first title. setRecords must run before the list
 * draws: it dedupes records by fid, sums distance and count for non-fraud runs, and builds the
 * mixed items list that getItemViewType and getView read. After a run finishes, setFinishRun(true)
 * makes the first record row animate once. The end of that animation may open the registration
 * dialog, and the choice made there is kept in PreferenceStore.
 */
package shoe.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.shoe.comment.RunRecordWrapper;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.PreferenceStore;
import app.util2.TimeFormatter;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeMonthTips;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoeRecordAdapter extends BaseAdapter {

    public static final int TYPE_TITLE = 0;
    private static final int TYPE_RECORD = 1;
    public static final String REGISTER_BY_NEW_KEY = "registerByNew";
    public static final String REGISTER_EDIT_PROFILE_KEY = "registerEditProfile";
    /**
     * Name of the PreferenceStore instance that both constructors open; it holds the registration
     * flags and the dialog flag.
     */
    public final String registerTestKey = "registerTest";
    /**
     * Preference key, read with default true; the dialog's negative button sets it to false so the
     * dialog is not shown again.
     */
    private final String dialogShowKey = "DIALOGSHOW";

    private Activity activity;
    private PreferenceStore preferences;

    /**
     * Set by setRecords only in non-simple mode, when any kept record has a non-zero fraud value.
     */
    private boolean hasFraud;
    private boolean hasLocalRecords;
    /**
     * Sum of meters and count of records with fraud value 0; each setRecords call rebuilds them,
     * and they are shown in the header under the first title.
     */
    private int totalDistance = 0;
    private int totalTimes = 0;
    /**
     * Year shown in the header; while it is 0 the header total block is hidden.
     */
    private int year = 0;

    /**
     * Newest-first mix of ShoeMonthTips titles and RunRecord rows; getItemViewType tells them
     * apart by type.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Item count at the moment each title was inserted, in the order the titles were closed.
     */
    private List<Integer> titlePositions = new ArrayList<>();
    /**
     * Month titles in the order setRecords closed them, which follows the input order of the
     * records.
     */
    private List<ShoeMonthTips> monthTips = new ArrayList<>();
    private boolean simpleMode = false;

    private boolean finishRun = false;
    private boolean animated = false;

    public ShoeRecordAdapter(Activity context) {
        activity = context;
        preferences = PreferenceStore.getInstance(registerTestKey);
    }

    public ShoeRecordAdapter(Activity context, boolean isSimpleMode) {
        activity = context;
        preferences = PreferenceStore.getInstance(registerTestKey);
        simpleMode = isSimpleMode;
    }

    public List<ShoeMonthTips> getMonthTips() {
        return monthTips;
    }

    public List<Integer> getTitlePositions() {
        return titlePositions;
    }

    @Override
    public int getViewTypeCount() {
        // The list sizes its recycled-view pools from this count; getItemViewType only returns 0
        // or 1, both within it.
        return 4;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public boolean hasFraud() {
        return hasFraud;
    }

    public boolean hasLocalRecords() {
        return hasLocalRecords;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a ShoeMonthTips is drawn as a record row.
        return getItem(position) instanceof ShoeMonthTips ? TYPE_TITLE : TYPE_RECORD;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Object object = getItem(position);
        if (type == TYPE_TITLE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoe_record_title, null);
                //屏蔽点击事件
                convertView.setOnClickListener(null);
            }
            ShoeMonthTips tips = (ShoeMonthTips) object;
            View vMonthTotal = convertView.findViewById(R.id.ll_record_history_total_data);
            if (position == 0) {//第一个标题下总计
                vMonthTotal.setVisibility(View.VISIBLE);
                TextView tvDistance = convertView.findViewById(R.id.tv_record_history_year_distance);
                TextView tvTimes = convertView.findViewById(R.id.tv_record_history_year_times);

                // Header text and span bounds are computed inside try; any exception is swallowed
                // and the rest of the title row is still bound.
                try {
                    String text = activity.getString(R.string.shoe_record_history_total_distance, year, DistanceUtils.format(getTotalDistance()));
                    SpannableString sb = new SpannableString(text);
                    // Colours the text from just after the first colon up to the first K, so in
                    // text like 'Total: 12.3 km' it colours ' 12.3 '; upper-casing lets a
                    // lower-case k match too.
                    sb.setSpan(new ForegroundColorSpan(PriradexExtention.getAttrColor(activity, R.attr.ThemePrimaryBlue)),
                            text.indexOf(":") + 1,
                            text.toUpperCase().indexOf("K"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDistance.setText(sb);
                    // Overrides the VISIBLE set above, so the block stays hidden until setYear
                    // gives a non-zero year.
                    vMonthTotal.setVisibility(year == 0 ? View.GONE : View.VISIBLE);
                    tvTimes.setText(activity.getString(R.string.shoe_times, totalTimes));
                } catch (Exception e) {
                }
            } else {
                vMonthTotal.setVisibility(View.GONE);
            }

            TextView tvTitle = convertView.findViewById(
                    R.id.tv_month_tips_title);
            TextView tvTimes = convertView.findViewById(
                    R.id.tv_month_tips_times);
            String[] monthText = activity.getResources().getStringArray(R.array.month_text);
            // tips.month is used 1-based, so month 1 reads monthText[0]; the array must cover
            // every month value.
            String text = activity.getString(R.string.shoe_month_total_dis, monthText[tips.month - 1],
                    tips.getDistanceString());
            SpannableString sb = new SpannableString(text);
            // Colours the month distance with the same colon-to-K rule as the header total.
            sb.setSpan(new ForegroundColorSpan(PriradexExtention.getAttrColor(parent.getContext(), R.attr.ThemePrimaryBlue)),
                    text.indexOf(":") + 1,
                    text.toUpperCase().indexOf("K"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(sb);
            // monRecordCount counts only non-fraud records, so it can be lower than the number of
            // rows shown under the month.
            tvTimes.setText(activity.getString(R.string.shoe_times, tips.monRecordCount));
            return convertView;
        } else {
            RecordViewHolder holder;
            if (convertView == null) {
                holder = new RecordViewHolder();
                convertView = LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.item_shoe_record_history_r, null);
                holder.meterText = convertView.findViewById(
                        R.id.tv_item_record_meter);
                holder.secondText = convertView.findViewById(
                        R.id.tv_item_record_second);
                holder.timeText = convertView.findViewById(
                        R.id.tv_item_record_time);
                holder.warnIcon = convertView.findViewById(R.id.img_icon_warn);
                holder.syncIcon = convertView.findViewById(R.id.img_icon_sync);
                holder.boundaryView = convertView.findViewById(R.id.tv_record_boundry);

                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }
            RunRecord record = (RunRecord) object;
            if (record != null) {
                holder.meterText.setText(DistanceUtils.format(record.getMeter()));
                holder.secondText.setText(
                        TimeFormatter.formatTime(
                                record.getSecond(), ""));
                SimpleDateFormat sdf = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm");
                // getLasttime is scaled by 1000L to the milliseconds the formatter expects, in
                // long arithmetic.
                String time = sdf.format(record.getLasttime() * 1000L);
                // A match name takes precedence over the source; with neither, only the date is
                // shown.
                if (!TextUtils.isEmpty(record.getMatchname())) {
                    holder.timeText.setText(time + " - "
                            + record.getMatchname());
                } else if (!TextUtils.isEmpty(record.getSource())) {//显示跑步的来源
                    holder.timeText.setText(time + " - From "
                            + record.getSource());
                } else {
                    holder.timeText.setText(time);
                }
                int isFraud = record.getIs_fraud();
                // Any positive fraud value shows the warning icon; zero or negative hides it.
                holder.warnIcon.setVisibility(isFraud > 0 ? View.VISIBLE : View.GONE);
                if (record.needSync()) {
                    holder.syncIcon.setVisibility(View.VISIBLE);
                    holder.syncIcon.clearAnimation();
                } else {
                    holder.syncIcon.setVisibility(View.GONE);
                }
            }
            // Hides the divider on the last row and on any record directly followed by a title.
            // For example, with items [Feb, C, Jan, B, A], C at 1 and A at 4 get no divider, while
            // B at 3 keeps it. The last-row test comes first, so position + 1 is never read past
            // the end.
            if (position == getCount() - 1 || (position > 0 && getItemViewType(position + 1) == TYPE_TITLE)) {
                holder.boundaryView.setVisibility(View.INVISIBLE);
            } else {
                holder.boundaryView.setVisibility(View.VISIBLE);
            }
            // Runs once and only after setFinishRun(true), on position 1, which in grouped mode is
            // the newest record under the first title. It slides the row up from 400 px over 1 s,
            // then after a 1 s delay turns it a full turn around the X axis.
            if (position == 1 && !animated && finishRun) {
                ObjectAnimator t = ObjectAnimator.ofFloat(convertView, "translationY", 400, 0f);
                t.setDuration(1000).start();
                ObjectAnimator rotationX = ObjectAnimator.ofFloat(convertView, "rotationX", 360f, 0f);
                rotationX.setDuration(1000);
                rotationX.setStartDelay(1000);
                rotationX.start();
                rotationX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The registration dialog is offered only once the rotation has finished;
                        // showRegisterDialog itself checks the preferences.
                        showRegisterDialog(activity);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Set right after starting, so later binds of position 1, including recycled
                // views, do not animate again.
                animated = true;
            }
            return convertView;
        }
    }

    /**
     * Caches one record row's views; only this adapter creates it, since its constructor is
     * private.
     */
    public class RecordViewHolder {
        public TextView meterText;
        public TextView secondText;
        public TextView timeText;
        public ImageView warnIcon;
        public ImageView syncIcon;
        public View boundaryView;

        private RecordViewHolder() {
        }
    }


    public boolean needsRegistration() {
        // True only when the registerByNew flag is set and the registerEditProfile flag is not;
        // both default to false.
        return preferences.getBoolean(REGISTER_BY_NEW_KEY, false) && !preferences.getBoolean(REGISTER_EDIT_PROFILE_KEY, false);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setFinishRun(boolean _isFinishRun) {
        this.finishRun = _isFinishRun;
    }

    /**
     * Rebuilds every derived field from scratch and is synchronized on the adapter, so concurrent
     * setRecords calls run one at a time. A null or empty list leaves the adapter empty with all
     * totals at zero.
     */
    public synchronized void setRecords(List<RunRecord> recordArraylist) {
        hasFraud = false;
        hasLocalRecords = false;
        totalDistance = 0;
        totalTimes = 0;
        items.clear();
        monthTips.clear();
        titlePositions.clear();
        // Only the first record with a given fid is kept; later duplicates are skipped entirely,
        // totals included.
        Set<Integer> fidSet = new HashSet<>();
        if (recordArraylist == null || recordArraylist.size() == 0) {
            return;
        }

        ShoeMonthTips monthTips = null;
        for (RunRecord runRecord : recordArraylist) {
            if (fidSet.contains(runRecord.fid)) {
                continue;
            }
            // Records with a non-zero fraud value still appear as rows but add nothing to the
            // yearly totals.
            if (runRecord.getIs_fraud() == 0) {
                totalDistance += runRecord.getMeter();
                totalTimes++;
            }
            fidSet.add(runRecord.fid);
            RunRecordWrapper recordWrapper = new RunRecordWrapper(runRecord);
            if (!simpleMode) {
                // A new title starts when the month or the year changes. For example, A and B in
                // January, then C in February, give items [Feb, C, Jan, B, A], titlePositions [3,
                // 5] and preListSize 3 and 5.
                if (monthTips == null) {
                    monthTips = new ShoeMonthTips();
                    monthTips.year = recordWrapper.getYear();
                    monthTips.month = recordWrapper.getMonth();
                } else if (monthTips.month != recordWrapper.getMonth() || monthTips.year != recordWrapper.getYear()) {
                    // Overwrites the per-record increments made below: preListSize becomes the
                    // item count once this title is inserted.
                    monthTips.preListSize = items.size() + 1;
                    items.add(0, monthTips);
                    titlePositions.add(items.size());
                    this.monthTips.add(monthTips);

                    monthTips = new ShoeMonthTips();
                    monthTips.year = recordWrapper.getYear();
                    monthTips.month = recordWrapper.getMonth();
                }
                if (runRecord.getIs_fraud() == 0) {
                    monthTips.monTotalDis += runRecord.getMeter();
                    monthTips.monRecordCount++;
                    monthTips.preListSize += 1;
                } else {
                    // Fraud is only tracked here, so in simple mode hasFraud stays false.
                    hasFraud = true;
                }
            }


            // Any record with a negative fid sets hasLocalRecords.
            if (runRecord.fid < 0) {
                hasLocalRecords = true;
            }
            // Inserting at index 0 reverses the input order, so input listed oldest to newest ends
            // up newest first.
            items.add(0, runRecord);
        }
        // 添加最后一段数据
        if (!simpleMode) {
            // monthTips is non-null here because the list was non-empty and the first record is
            // never a duplicate, so at least one title was opened.
            monthTips.preListSize = items.size() + 1;
            items.add(0, monthTips);
            titlePositions.add(items.size());
            this.monthTips.add(monthTips);
        }
    }

    public boolean showRegisterDialog(final Activity activity) {
        // The dialog flag defaults to true, so the dialog keeps showing until the user has pressed
        // the negative button once.
        if (needsRegistration() && preferences.getBoolean(dialogShowKey, true)) {
            MaterialDialog dialog = new MyMaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.shoe_register_b_run_content))
                    .negativeText(activity.getString(R.string.cancel))
                    .positiveText(activity.getString(R.string.ok))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The positive button only routes to profile editing and leaves the
                            // dialog flag alone, so the dialog can appear again while
                            // needsRegistration still holds.
                            GRouter.getInstance().startActivity(activity, "priradex://profile_edit");
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            preferences.putBoolean(dialogShowKey, false);
                        }
                    })
                    .build();
            // Back presses and outside touches do not dismiss it, so the user has to pick a
            // button.
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }
        return false;
    }
}
