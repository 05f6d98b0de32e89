/*
 * Binds run records, grouped by month, into a two-level expandable list, with one header row per
 * month and one row per run. Each header shows the month's name, year, distance, run count and
 * hours rounded up to a tenth. Each run row shows date and time, distance, duration, pace,
 * calories and badges picked from the record's fields. When a record's stored calorie value is
 * zero, the weight is read off the main thread and the row text is filled in later. Both binding
 * methods reuse recycled views through a holder kept in the view tag. They also overwrite shared
 * fields with the most recently bound record.
 */
package app.progress.record.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.bean.HistoryRecordMonthRecord;
import co.evterix.app.bean.JRDate;
import co.evterix.app.domain.RunRecord;
import co.evterix.base.utils.PriradexExtention;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.weather.WeatherIconMapper;
import app.core.LoginUserHolder;
import app.core.UserInfo2;
import app.util2.TimeFormatter;
import app.util2.DateFormatter;
import app.util2.DistanceUtils;
import app.util2.DistanceFormatter;
import app.util2.ResourceUtils;
import app.rx.SimpleSubscriber;

import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses year*100+month as group IDs, and the child's position as child IDs.
 */
public class HistoryRecordAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list for all groups and children; every lookup reads it directly, so replacing it
     * needs a notify before the list next redraws.
     */
    private List<HistoryRecordMonthRecord> monthRecords;

    /**
     * Last child record bound by getChildView; read back by the static getRunRecord.
     */
    private RunRecord runRecord;
    /**
     * Shared calendar reused on every child bind, so only the weekday lookup right after
     * setTimeInMillis may rely on its state.
     */
    private Calendar calendar;
    private DecimalFormat distanceFormat;

    /**
     * Last group bound by getGroupView.
     */
    private HistoryRecordMonthRecord monthRecord;
    /**
     * Month labels indexed by month-1, so each group's month must fall inside the array's bounds.
     */
    private String[] monthNames;

    /**
     * Keeps the given list rather than copying it, so later changes to it show up on the next
     * redraw.
     */
    public HistoryRecordAdapter(Context context, List<HistoryRecordMonthRecord> datas) {
        this.context = context;
        this.monthRecords = datas;
        this.inflater = LayoutInflater.from(context);
        monthNames = this.context.getResources().getStringArray(co.evterix.im.R.array.month_text);
        calendar = Calendar.getInstance();
        distanceFormat = new DecimalFormat("#0.0");
    }

    /**
     * Zero-pads to two digits, e.g. 5 becomes "05" and 12 stays "12".
     */
    private String formatTwoDigits(int dayorMonth){
        return String.format("%02d",dayorMonth);
    }

    /**
     * Returns the weatherCodeV4 field of a JSON weather string, or "" for empty input or a parse
     * exception; a missing key gives null, which the caller also treats as no weather.
     */
    private String parseWeatherCode(String weather){
        if (TextUtils.isEmpty(weather)){
            return "";
        }

        String code = "";
        try {
            code = JSON.parseObject(weather).getString("weatherCodeV4");
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Swaps the list and redraws at once.
     */
    public void setDatas(List<HistoryRecordMonthRecord> datas) {
        monthRecords = datas;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without redrawing; the caller must call notifyDataSetChanged before the list
     * draws again, or positions may point past the new data.
     */
    public void setDatasWithoutNotify(List<HistoryRecordMonthRecord> data_list) {
        this.monthRecords = data_list;
    }

    /**
     * Positions must be valid for the current list; List.get throws on out-of-range indexes.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        HistoryRecordMonthRecord monthRecord = monthRecords.get(groupPosition);
        List<RunRecord> list = monthRecord.getList();
        return list.get(childPosition);
    }

    /**
     * Child IDs are only unique within a group, since the position alone is returned.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A new row inflates the layout and caches every view in the holder; a recycled row takes
        // the holder from its tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(co.evterix.app.R.layout.item_history_record_sub, parent, false);
            holder.unloadLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_unload);
            holder.errorLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_error);


            holder.weatherIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_weather);
            holder.heartrateIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_heartrate);

            holder.watchIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_watch);
            holder.kingsmithIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_kingsmith);
            holder.shoesIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_shoes);
            holder.errorIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_sub_error);

            holder.routeImage = (SimpleDraweeView) convertView.findViewById(co.evterix.app.R.id.iv_route);
            holder.kilometreText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_sub_kilometre);
            holder.speedText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_date_speed_daka);
            holder.dayText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_sub_day);
            holder.errorTipText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_record_error_tip);

            holder.bestFiveLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_best_five);
            holder.bestTenLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_best_ten);
            holder.bestHalfLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_best_half);
            holder.bestFullLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_best_full);

            holder.matchLayout = (LinearLayout) convertView.findViewById(co.evterix.app.R.id.ll_sub_record_match);
            holder.matchNameText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_sub_record_match_name);

            holder.lineView = convertView.findViewById(co.evterix.app.R.id.v_sub_line);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Tints are reapplied on every bind from the current theme's TextPrimary attribute.
        holder.heartrateIcon.setColorFilter(PriradexExtention.getAttrColor(context, co.evterix.im.R.attr.TextPrimary));
        holder.watchIcon.setColorFilter(PriradexExtention.getAttrColor(context, co.evterix.im.R.attr.TextPrimary));
        holder.kingsmithIcon.setColorFilter(PriradexExtention.getAttrColor(context, co.evterix.im.R.attr.TextPrimary));
        holder.shoesIcon.setColorFilter(PriradexExtention.getAttrColor(context, co.evterix.im.R.attr.TextPrimary));

        // Writes the shared field; getRunRecord returns whichever row was bound last.
        runRecord = monthRecords.get(groupPosition).getList().get(childPosition);

        final ChildViewHolder finalHolder = holder;
        // the field is overwritten by every bound child, so the async callback keeps its own record
        final RunRecord boundRecord = runRecord;
        // Last time is stored in seconds and multiplied by 1000 for milliseconds; the long literal
        // keeps the product from overflowing int.
        long time = runRecord.getLasttime() * 1000L;
        calendar.setTimeInMillis(time);

        JRDate jrDate = new JRDate(runRecord.getLasttime() * 1000L, true);

        // The month from JRDate gets +1 before display, so the value it returns must be
        // zero-based.
        String dayTxt = context.getString(co.evterix.app.R.string.record_month_to_date,
                                          String.valueOf(jrDate.getMonth() + 1), String.valueOf(jrDate.getDayOfMonth()));

        // Builds the date, then two spaces, the HH:mm time, two more spaces and the weekday name
        // from the shared calendar set just above.
        holder.dayText.setText(
                dayTxt + "\u0020\u0020" + formatTwoDigits(jrDate.getHour()) + ":" + formatTwoDigits(
                        jrDate.getMinute()) + "\u0020\u0020" +
                DateFormatter.getWeekdayName(context, calendar.get(Calendar.DAY_OF_WEEK)));

        holder.kilometreText.setText(
                DistanceFormatter.formatDistance(runRecord.getMeter()));

        // Pace is computed once here and captured by the async callback below.
        final String pace = DistanceUtils.getPace(runRecord.getMeter(), runRecord.getSecond());
        // Tags the recycled text view with this row's record so a late callback can tell whether
        // the view now shows a different run.
        holder.speedText.setTag(boundRecord);

        // A calorie value of zero means none is stored, so calories are derived from the user's
        // weight off the main thread; otherwise the stored value is shown directly.
        if (String.valueOf(runRecord.getDaka()).equals("0")) {
            // The user info lookup runs on the io scheduler and the result is delivered on the
            // main thread, because views may only be touched there.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, Integer>() {
                        @Override
                        public Integer apply(String value) {
                            // fall back to a default weight by gender when none is stored
                            UserInfo2 db = LoginUserHolder.getInstance();
                            int weight = db.getWeight();
                            // A weight of zero counts as missing: gender 1 gets 66, and any other
                            // gender value gets 57.
                            if (weight == 0) {
                                if (db.getGender() == 1) {
                                    weight = 66;
                                } else {
                                    weight = 57;
                                }
                            }
                            return weight;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer weight) {
                            // Drops the result if the view was recycled for another record while
                            // the lookup ran, so stale calories never land in the wrong row.
                            if (finalHolder.speedText.getTag() != boundRecord) {
                                return;
                            }
                            // Calories come out as (int)(weight*meters/1000*1.036); for example,
                            // weight 60 and 5000 m give 300*1.036 = 310.8, shown as 310.
                            finalHolder.speedText.setText(TimeFormatter.formatDuration(boundRecord.getSecond(), "") + "\t\t" +
                                            pace + "\t\t" +
                            (int) ((weight * boundRecord.getMeter() / 1000f) * 1.036) +
                                        ResourceUtils.getString(co.evterix.app.R.string.run_record_kcal_unit));
                        }
                    });

        } else {
            // Duration, pace and calories are separated by two tabs each, the same layout the
            // async branch produces.
            holder.speedText.setText(TimeFormatter.formatDuration(runRecord.getSecond(), "") + "\t\t" +
                                             pace + "\t\t" + runRecord.getDaka() + ResourceUtils.getString(co.evterix.app.R.string.run_record_kcal_unit));
        }

        // The weather icon shows only when a non-empty code was parsed, and is hidden otherwise so
        // a recycled row keeps no stale icon.
        String weatherCode = parseWeatherCode(runRecord.getWeather());
        if (!TextUtils.isEmpty(weatherCode)){
            holder.weatherIcon.setBackgroundResource(WeatherIconMapper.getIconResId(weatherCode));
            holder.weatherIcon.setVisibility(View.VISIBLE);
        } else {
            holder.weatherIcon.setVisibility(View.GONE);
        }

        // The watch icon shows only for a non-empty source that does not contain "kingsmith",
        // checked without regard to case.
        if (TextUtils.isEmpty(runRecord.source) || runRecord.source.toLowerCase().contains("kingsmith")) {
            holder.watchIcon.setVisibility(View.GONE);
        } else {
            holder.watchIcon.setVisibility(View.VISIBLE);
        }

        // This check is the opposite of the watch check, so at most one of the two icons shows; an
        // empty source hides both.
        if (TextUtils.isEmpty(runRecord.source) || !runRecord.source.toLowerCase().contains("kingsmith")) {
            holder.kingsmithIcon.setVisibility(View.GONE);
        } else {
            holder.kingsmithIcon.setVisibility(View.VISIBLE);
        }

        // A shoe ID of zero means no shoe, so the icon is hidden.
        if (runRecord.getUserShoeId() == 0) {
            holder.shoesIcon.setVisibility(View.GONE);
        } else {
            holder.shoesIcon.setVisibility(View.VISIBLE);
        }

        holder.heartrateIcon.setVisibility(TextUtils.isEmpty(runRecord.getHeartratesource()) ? View.GONE : View.VISIBLE);

        // Run type 7 always shows the indoor drawable; other types use the cover image URL if
        // present, or else the default map drawable.
        if (runRecord.getRunType() == 7) {
            holder.routeImage.setImageResource(co.evterix.app.R.drawable.ico_record_indoor);
        } else if (!TextUtils.isEmpty(runRecord.getCoverImg()))
            holder.routeImage.setImageURI(runRecord.getCoverImg());
        else {
            holder.routeImage.setImageResource(co.evterix.app.R.drawable.ico_datalist_map_nor);
        }

        // Marks records that still need syncing.
        holder.unloadLayout.setVisibility(runRecord.needSync() ? View.VISIBLE : View.GONE);

        // Any fraud value above zero shows the error strip. Time-conflict-only records get the
        // conflict text, the lighter translucent colour and the dark icon; other records get the
        // general text and full colour.
        if (runRecord.getIs_fraud() > 0) {
            holder.errorLayout.setVisibility(View.VISIBLE);
            holder.errorTipText.setText(runRecord.isOnlyTimeConflict() ? "记录重复，不计入统计" : "该条记录数据异常");
            holder.errorTipText.setTextColor(Color.parseColor(runRecord.isOnlyTimeConflict() ? "#80FFBD00" : "#FFBD00"));

            holder.errorIcon.setBackgroundResource(runRecord.isOnlyTimeConflict() ? co.evterix.app.R.drawable.ico_record_error_dark : co.evterix.app.R.drawable.ico_record_error);
        } else {
            holder.errorLayout.setVisibility(View.GONE);
        }

        // A match ID of zero means no match, so the match strip is hidden; otherwise the match
        // name is shown followed by a fixed suffix.
        if (runRecord.getMatchid()!=0){
            holder.matchLayout.setVisibility(View.VISIBLE);
            holder.matchNameText.setText(runRecord.getMatchname()+"赛事回顾");
        }else{
            holder.matchLayout.setVisibility(View.GONE);
        }

        // Each badge checks for a substring, so one string can turn on several badges; null or
        // empty hides them all.
        String best = runRecord.getPersonalBest();
        holder.bestFiveLayout.setVisibility(
                !TextUtils.isEmpty(best) && best.contains("five") ? View.VISIBLE : View.GONE);
        holder.bestTenLayout.setVisibility(
                !TextUtils.isEmpty(best) && best.contains("ten") ? View.VISIBLE : View.GONE);
        holder.bestHalfLayout.setVisibility(
                !TextUtils.isEmpty(best) && best.contains("half") ? View.VISIBLE : View.GONE);
        holder.bestFullLayout.setVisibility(
                !TextUtils.isEmpty(best) && best.contains("full") ? View.VISIBLE : View.GONE);

        // The divider is hidden on the last child but keeps its space, since INVISIBLE is used
        // rather than GONE.
        holder.lineView.setVisibility(childPosition == (getChildrenCount(groupPosition) - 1) ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    /**
     * A month with an empty run list reports zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return monthRecords.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return monthRecords.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return monthRecords.size();
    }

    /**
     * Group IDs stay unique per year and month because month is below 100; for example, month 3 of
     * year Y gives Y*100+3.
     */
    @Override
    public long getGroupId(int groupPosition) {
        HistoryRecordMonthRecord record = monthRecords.get(groupPosition);
        return record.year * 100L + record.month;
    }

    /**
     * Same holder reuse as for the children, using the group layout.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(co.evterix.app.R.layout.item_history_record_group, parent, false);
            holder.monthText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_group_month);
            holder.arrowIcon = (ImageView) convertView.findViewById(co.evterix.app.R.id.iv_group_arrow);
            holder.kilometreText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_group_kilometre);
            holder.yearText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_group_year);
            holder.descriptionText = (TextView) convertView.findViewById(co.evterix.app.R.id.tv_group_des);

            holder.blockView = convertView.findViewById(co.evterix.app.R.id.view_block);
            holder.lineView = convertView.findViewById(co.evterix.im.R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Writes the shared monthRecord field, which the rest of this method reads.
        monthRecord = monthRecords.get(groupPosition);
        holder.monthText.setText(monthNames[monthRecord.month - 1]);

        holder.yearText.setText(String.valueOf(monthRecord.year));
        holder.kilometreText.setText(DistanceFormatter.formatDistance(monthRecord.allDistance));
        // Rounds seconds up to the next tenth of an hour: 5400 s gives 5400/360 = 15, ceil 15, /10
        // = 1.5; 100 s gives 0.28, ceil 1, so 0.1; 0 s shows "0".
        double hour = Math.ceil(monthRecord.allDuration / 360f) / 10d;

        holder.descriptionText.setText(
                ResourceUtils.getString(co.evterix.app.R.string.run_record_total_runs_hour, monthRecord.allCount,
                                        (hour > 0 ? distanceFormat.format(hour) : "0")));

        // nextYear stays 0 for the last group, and the separator checks below treat 0 as "no
        // following group".
        int nextYear = 0;
        if (groupPosition < monthRecords.size() - 1) {
            nextYear = monthRecords.get(groupPosition + 1).year;
        }

        // An expanded group hides both separators and shows the up arrow; a collapsed group shows
        // the down arrow.
        if (isExpanded) {
            holder.arrowIcon.setImageResource(co.evterix.im.R.drawable.ico_arrow_piece_up);
            holder.lineView.setVisibility(View.GONE);
            holder.blockView.setVisibility(View.GONE);
        } else {

            holder.arrowIcon.setImageResource(co.evterix.im.R.drawable.ico_arrow_piece_down);
            // When the next group is in the same year, or there is none, the thin line shows; when
            // the year changes, the block shows instead.
            holder.lineView.setVisibility(nextYear == 0 || nextYear == monthRecord.year ? View.VISIBLE : View.GONE);
            holder.blockView.setVisibility(nextYear == 0 || nextYear == monthRecord.year ? View.GONE : View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Stable IDs rely on the year-month group IDs and on child positions within each group.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the header views; only the adapter can create one, through the private constructor.
     */
    public class GroupViewHolder {

        public ImageView arrowIcon;
        public TextView monthText;
        public TextView yearText;
        public TextView kilometreText;
        public TextView descriptionText;

        public View blockView;
        public View lineView;

        private GroupViewHolder() {}
    }

    /**
     * Caches every child view so that recycled rows skip findViewById, and each bind must reset
     * every field it uses.
     */
    public class ChildViewHolder {
        public LinearLayout unloadLayout;
        public LinearLayout errorLayout;


        public ImageView watchIcon;
        public ImageView kingsmithIcon;

        public ImageView shoesIcon;
        public ImageView heartrateIcon;
        public ImageView weatherIcon;
        public ImageView errorIcon;

        public SimpleDraweeView routeImage;
        public TextView kilometreText;
        public TextView speedText;
        public TextView dayText;
        public TextView errorTipText;

        public LinearLayout bestFiveLayout;
        public LinearLayout bestTenLayout;
        public LinearLayout bestHalfLayout;
        public LinearLayout bestFullLayout;
        public LinearLayout matchLayout;
        public TextView matchNameText;

        public View lineView;

        private ChildViewHolder() {}
    }

    /**
     * Returns the record from the most recent getChildView call, not one chosen by position; it is
     * null until a child has been bound.
     */
    public static RunRecord getRunRecord(HistoryRecordAdapter adapter) {
        return adapter.runRecord;
    }
}
