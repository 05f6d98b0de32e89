/*
 * Backs a list of run records that has a month heading row above each month's runs, a one-time
 * reveal animation and a sign-up prompt. setRecords skips repeated fid values and sums distance
 * and count over non-fraud runs. It then rebuilds items in reverse input order, inserting each
 * finished ShoeMonthTips ahead of its runs, and getView renders the two row kinds from items.
 * Yearly totals appear only in the heading at position 0. After setFinishRun(true), the first
 * record row animates once and then calls showRegisterDialog, which reads and writes flags in the
 * PREF_NAME preference store.
 */
package app.runner.middleware.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.middleware.R;
import co.evterix.shoe.bean.ShoeMonthTips;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import app.util2.TimeFormatter;
import app.util2.DistanceFormatter;
import app.util2.DateFormatter;
import app.util2.PreferenceStore;
import app.shoe.comment.RunRecordWrapper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 跑步历史记录列表adapter
 */
public class RecordHistoryAdapter extends BaseAdapter {
    /**
     * getItemViewType returns this for any ShoeMonthTips item.
     */
    public static final int TYPE_TITLE = 0;
    /**
     * View type for every other item; getView casts such items to RunRecord.
     */
    private static final int TYPE_RECORD = 1;
    // 注册用的变量
    public static final String KEY_REGISTER_BY_NEW = "registerByNew";
    /**
     * Read together with KEY_REGISTER_BY_NEW in isRegisterNewUser; a stored true here stops the
     * prompt.
     */
    public static final String KEY_REGISTER_EDIT_PROFILE = "registerEditProfile";
    public final String PREF_NAME = "registerTest";
    /**
     * Treated as true when absent. The dialog's negative button stores false, so the prompt is not
     * shown again.
     */
    private final String KEY_DIALOG_SHOW = "DIALOGSHOW";
    // 计算里程数
    private int totalMeters = 0;
    /**
     * Count of kept non-fraud runs, shown in the top heading next to totalMeters.
     */
    private int totalCount = 0;
    /**
     * Only displayed. A value of 0 hides the yearly totals block in the top heading.
     */
    private int year = 0;
    /**
     * Set only when simpleMode is false and a kept run has a nonzero fraud flag.
     */
    private boolean hasFraudRecord;
    /**
     * True when any kept run has a negative fid.
     */
    private boolean hasLocalRecord;
    /**
     * Holds ShoeMonthTips and RunRecord objects, newest first. setRecords builds it by inserting at
     * index 0.
     */
    private List<Object> items = new ArrayList<>();
    //记录月提示的position
    private List<Integer> monthTipPositions = new ArrayList<>();
    /**
     * Headings are added here in the order setRecords closes them, which is the reverse of their
     * order in items. monthTipPositions runs parallel to this list, and each of its values counts
     * from the end of items, so a heading's index is items.size() minus that value.
     */
    private List<ShoeMonthTips> monthTips = new ArrayList<>();
    // 上下文
    private Activity activity;
    // 简单模式，不生成月提示
    private boolean simpleMode = false;
    // 完成一次跑步
    private boolean finishRun = false;
    // 动画是否播放过
    private boolean animationPlayed = false;

    /**
     * Store opened by name PREF_NAME; it holds the registration flags and the dialog flag.
     */
    private PreferenceStore registerPrefs;

    public RecordHistoryAdapter(Activity context) {
        activity = context;
        registerPrefs = PreferenceStore.of(PREF_NAME);
    }

    // RecordHistoryAdapter中设置是否是简单模式
    public RecordHistoryAdapter(Activity context, boolean simpleMode) {
        activity = context;
        registerPrefs = PreferenceStore.of(PREF_NAME);
        this.simpleMode = simpleMode;
    }

    public List<ShoeMonthTips> getMonthTips() {
        return monthTips;
    }

    public List<Integer> getMonthTipPositions() {
        return monthTipPositions;
    }

    public int getTotalMeters() {
        return totalMeters;
    }

    // 是否含有作弊记录
    public boolean hasFraudRecord() {
        return hasFraudRecord;
    }

    public boolean hasLocalRecord() {
        return hasLocalRecord;
    }

    /**
     * After this stores false, showRegisterDialog returns false on every later call.
     */
    private void onRegisterDialogNegative(MaterialDialog dialog, DialogAction which) {
        registerPrefs.putBoolean(KEY_DIALOG_SHOW, false);
    }

    /**
     * 判断是否为新注册用户
     */
    public boolean isRegisterNewUser() {
        // Both reads default to false, so a store without KEY_REGISTER_BY_NEW is never treated as
        // a new user.
        return registerPrefs.getBoolean(KEY_REGISTER_BY_NEW, false)
                && !registerPrefs.getBoolean(KEY_REGISTER_EDIT_PROFILE, false);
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
        // Ids are positions, so they change whenever setRecords reorders items.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a recycle pool per type. Only TYPE_TITLE and TYPE_RECORD are produced, so
        // a convertView always matches its row kind.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof ShoeMonthTips) {
            return TYPE_TITLE;
        } else {
            return TYPE_RECORD;
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int vType = getItemViewType(position);
        final Object object = getItem(position);
        if (vType == TYPE_TITLE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_title, null);
                // setOnClickListener(null) still marks the view clickable, so heading rows take
                // taps themselves.
                convertView.setOnClickListener(null);
            }
            ShoeMonthTips monthTips = (ShoeMonthTips) object;
            View ll_record_data = convertView.findViewById(R.id.ll_record_history_total_data);
            // Only the topmost heading carries the yearly totals. Other headings hide the block,
            // because a recycled view may still have it shown.
            if (position == 0) {
                ll_record_data.setVisibility(View.VISIBLE);
                // title:年度跑步次数与里程
                TextView tv_record_history_year_distanceTextView = (TextView) convertView.findViewById(R.id.tv_record_history_year_distance);
                TextView tv_record_history_year_timesTextView = (TextView) convertView.findViewById(R.id.tv_record_history_year_times);
                // Any exception during formatting is ignored; if it happens before the visibility
                // line, the block stays visible.
                try {
                    tv_record_history_year_distanceTextView.setText(activity.getString(R.string.mid_record_history_total_distance, year, DistanceFormatter.format(getTotalMeters())));
                    // Visibility is decided after the distance text is set, so year 0 hides the
                    // block even though its text is filled in.
                    ll_record_data.setVisibility(year == 0 ? View.GONE : View.VISIBLE);
                    tv_record_history_year_timesTextView.setText(activity.getString(R.string.mid_times, totalCount));
                } catch (Exception e) {
                    // Do nothing
                }
            } else {
                ll_record_data.setVisibility(View.GONE);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_month_tips_title);
            TextView tvTimes = (TextView) convertView.findViewById(R.id.tv_month_tips_times);
            // month is 1-based: month 1 reads index 0 of month_text.
            String[] array = activity.getResources().getStringArray(R.array.month_text);
            tvTitle.setText(activity.getString(R.string.mid_month_total_dis,
                    array[monthTips.month - 1],
                    monthTips.getDistanceString()
            ));
            tvTimes.setText(activity.getString(R.string.mid_times, monthTips.monRecordCount));
        } else {
            // A new holder is made on every bind, but for a recycled view it is replaced by the
            // one stored in the tag.
            holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_history_r, null);
                holder.meterText = (TextView) convertView.findViewById(R.id.tv_item_record_meter);
                holder.secondText = (TextView) convertView.findViewById(R.id.tv_item_record_second);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_record_time);
                holder.warnIcon = (ImageView) convertView.findViewById(R.id.img_icon_warn);
                holder.syncIcon = (ImageView) convertView.findViewById(R.id.img_icon_sync);
                holder.boundaryView = convertView.findViewById(R.id.tv_record_boundry);
                convertView.setTag(holder);
            } else {
                holder = (RecordHistoryAdapter.ViewHolder) convertView.getTag();
            }
            RunRecord record = (RunRecord) object;
            if (record != null) {
                holder.meterText.setText(DistanceFormatter.format(record.getMeter()));
                holder.secondText.setText(TimeFormatter.formatDuration(record.getSecond(), ""));
                DateFormat dateFormat = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm");
                // lasttime is in seconds. Multiplying by the long literal 1000L gives milliseconds
                // in long arithmetic, so large values do not overflow int.
                String dateTime = dateFormat.format(record.getLasttime() * 1000L);
                // Label precedence: the match name first, then the source, otherwise the bare
                // date.
                if (!TextUtils.isEmpty(record.getMatchname())) {
                    holder.timeText.setText(dateTime + " - " + record.getMatchname());
                } else if (!TextUtils.isEmpty(record.getSource())) {
                    holder.timeText.setText(dateTime + " - From " + record.getSource());
                } else {
                    holder.timeText.setText(dateTime);
                }

                int isFraud = record.getIs_fraud();
                // Any positive fraud flag shows the warning icon.
                holder.warnIcon.setVisibility(isFraud > 0 ? View.VISIBLE : View.GONE);

                if (record.needSync()) {
                    holder.syncIcon.setVisibility(View.VISIBLE);
                    // Clears any animation left on a recycled sync icon.
                    holder.syncIcon.clearAnimation();
                } else {
                    holder.syncIcon.setVisibility(View.GONE);
                }

            }
            // 最后一条及月提示前的一条不显示分割线
            if (position == getCount() - 1)
                holder.boundaryView.setVisibility(View.INVISIBLE);
            else if (position > 0 && getItemViewType(position + 1) == TYPE_TITLE)
                holder.boundaryView.setVisibility(View.INVISIBLE);
            else
                holder.boundaryView.setVisibility(View.VISIBLE);
            // 完成跑步之后的动画
            if (position == 1 && !animationPlayed && finishRun) {
                // In full mode, position 1 is the first record row under the top heading. The row
                // slides up from a 400 px offset over 1 s. After a 1 s delay it spins from 360 to
                // 0 degrees about the x axis over 1 s, so the flip ends about 2 s after binding.
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(convertView, "translationY", 400, 0);
                slideAnimator.setDuration(1000);
                slideAnimator.start();
                ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(convertView, "rotationX", 360, 0);
                flipAnimator.setDuration(1000);
                flipAnimator.setStartDelay(1000);
                flipAnimator.start();
                flipAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    // The prompt is raised only once the flip finishes; showRegisterDialog itself
                    // decides whether it is needed.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //如果未注册则提示注册
                        showRegisterDialog(activity);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
                // Set at bind time, so later rebinds of position 1 don't restart the animation. It
                // is never reset, so it plays once per adapter.
                animationPlayed = true;
            }
        }
        return convertView;
    }

    /**
     * getView reads this only when binding position 0, so set it before the list is drawn.
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Only getView reads this; it must be true before position 1 is bound for the animation to
     * play.
     */
    public void setFinishRun(boolean _isFinishRun) {
        finishRun = _isFinishRun;
    }

    /**
     * Rebuilds all derived state from the input. Example with runs given as Jan, Jan, Feb: items
     * ends as [Feb heading, Feb run, Jan heading, Jan run 2, Jan run 1], monthTips is [Jan, Feb],
     * and monthTipPositions is [3, 5], so the Jan heading sits at index 5 - 3 = 2.
     */
    public synchronized void setRecords(List<RunRecord> recordArraylist) {
        hasFraudRecord = false;
        hasLocalRecord = false;
        items.clear();
        monthTips.clear();
        monthTipPositions.clear();
        Set<Integer> fids = new HashSet<>();
        // Null or empty input leaves items and both heading lists empty.
        if (recordArraylist == null || recordArraylist.size() == 0)
            return;
        // 月Tips
        ShoeMonthTips monthTip = null;
        totalMeters = 0;
        totalCount = 0;
        for (RunRecord runRecord : recordArraylist) {
            // A repeated fid is skipped entirely, so its first occurrence in input order wins.
            if (fids.contains(runRecord.fid)) {
                continue;
            }
            // Fraud runs stay in the list but add nothing to the totals or the month counts.
            if (runRecord.getIs_fraud() == 0) {
                totalMeters += runRecord.getMeter();
                totalCount++;
            }
            fids.add(runRecord.fid);
            RunRecordWrapper runRecordUtils = new RunRecordWrapper(runRecord);
            if (!simpleMode) {
                if (monthTip == null) {
                    monthTip = new ShoeMonthTips();
                    monthTip.year = runRecordUtils.getYear();
                    monthTip.month = runRecordUtils.getMonth();
                } else {
                    //月份不同
                    if (monthTip.month != runRecordUtils.getMonth() || monthTip.year != runRecordUtils.getYear()) {
                        // Closing a month: preListSize and the recorded position both equal the
                        // item count from the end, up to and including this heading. The first run
                        // of the new month is inserted later, above the heading.
                        monthTip.preListSize = items.size() + 1; //位置计算
                        items.add(0, monthTip);
                        monthTipPositions.add(items.size());
                        monthTips.add(monthTip);

                        monthTip = new ShoeMonthTips();
                        monthTip.year = runRecordUtils.getYear();
                        monthTip.month = runRecordUtils.getMonth();
                    }
                }
                if (runRecord.getIs_fraud() == 0) {
                    monthTip.monTotalDis += runRecord.getMeter();
                    monthTip.monRecordCount++;
                    monthTip.preListSize++; //位置计算
                } else {
                    hasFraudRecord = true;
                }
            }
            if (runRecord.fid < 0) {
                hasLocalRecord = true;
            }
            // Inserting at index 0 reverses the input, so the last run given ends up first.
            items.add(0, runRecord);
        }
        if (!simpleMode) {
            // Closes the month still open after the loop. monthTip is non-null here because the
            // input had at least one record.
            monthTip.preListSize = items.size() + 1;//位置计算
            items.add(0, monthTip);
            monthTipPositions.add(items.size());
            monthTips.add(monthTip);
        }
    }

    /**
     * Caches a record row's child views in its tag. The constructor is private, so only this
     * adapter creates holders.
     */
    public class ViewHolder {
        //跑步记录里程，秒，时间戳
        public TextView meterText, secondText, timeText;
        //作弊提示标志，同步标志
        public ImageView warnIcon, syncIcon;
        //分割线
        public View boundaryView;

        private ViewHolder() {
        }
    }

    // 显示注册提示
    public boolean showRegisterDialog(final Activity activity) {
        // Shows the dialog only for new users who haven't edited their profile and haven't
        // declined before; KEY_DIALOG_SHOW defaults to true.
        if (isRegisterNewUser() && registerPrefs.getBoolean(KEY_DIALOG_SHOW, true)) {
            MaterialDialog dialog = new MyMaterialDialog.Builder(activity)
                    .content(activity.getString(R.string.mid_register_b_run_content))
                    .negativeText(activity.getString(R.string.cancel))
                    .positiveText(activity.getString(R.string.ok))
                    .onPositive(((dialog1, which) -> GActivityCenter.ProfileEditActivity().start(activity)))
                    .onNegative((dialog12, which) -> onRegisterDialogNegative(dialog12, which)).build();
            // Not cancelable, so only the buttons close the dialog. The positive button opens
            // profile editing without clearing KEY_DIALOG_SHOW.
            dialog.setCancelable(false);
            dialog.show();
            // Returns true when the dialog was shown.
            return true;
        }
        return false;
    }
}
