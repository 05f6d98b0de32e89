/*
 * Lists everything tied to one calendar day in a single mixed list: marathons, deduplicated bet
 * runs, trainings and the day's run records, followed by a footer entry. setDate rebuilds the list
 * from a HomeCalendarDate and keeps that date for binding. getItemViewType picks a view type from
 * each item's class, onCreateViewHolder creates the matching holder, and onBindViewHolder casts
 * both holder and item back to that type. The holder classes from the vh package are returned
 * where VH is expected, so each must extend it.
 */
package co.evterix.middleware.widget.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.PublicDateTraining;
import co.evterix.app.bean.bet.PublicDateBetRun;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.HomeCalendarDate;
import co.evterix.middleware.widget.calendar.vh.HomeCalendarDateBetRunVH;
import co.evterix.middleware.widget.calendar.vh.HomeCalendarDateMarathonVH;
import co.evterix.middleware.widget.calendar.vh.HomeCalendarDateRunRecordVH;
import co.evterix.middleware.widget.calendar.vh.HomeCalendarDateTrainingVH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.LocalDate;

public class HomeCalendarDateEventsAdapter extends RecyclerView.Adapter<HomeCalendarDateEventsAdapter.VH> {
    private static final int TYPE_MARATHON = 1;//马拉松
    private static final int TYPE_TRAINING = 2;// 训练
    private static final int TYPE_RUN_RECORD = 3;// 跑步记录
    private static final int TYPE_BET_RUN = 4;// 赌跑

    /**
     * Order set by setDate: marathons, bet runs, trainings, run records, then the footer.
     */
    public List<Object> items = new ArrayList<>();
    public HomeCalendarDate date;

    public HomeCalendarDateEventsAdapter() {
    }

    /**
     * Base holder for items that match no known type; it is inflated from a generic layout, and
     * onBindViewHolder leaves it unfilled.
     */
    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_title)
        public TextView tv_title;
        @BindView(R2.id.tv_metadata)
        public TextView tv_metadata;
        @BindView(R2.id.iv_tag)
        public ImageView iv_tag;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_calendar_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * For callers that already have an inflated view; no views are bound here.
         */
        public VH(View itemView) {
            super(itemView);
        }
    }


    /**
     * 去重逻辑
     */
    public List<PublicDateBetRun> removeDuplicateBetRuns(List<PublicDateBetRun> list) {
        // 创建新的列表副本，避免修改原列表
        List<PublicDateBetRun> newList = new ArrayList<>(list);
        // 用于存储已经出现过的 classId
        Set<Object> seenClassIds = new HashSet<>();

        // 遍历列表中的每个元素
        Iterator<PublicDateBetRun> iterator = newList.iterator();
        // Keeps the first bet run for each classId in list order and drops later ones: classIds 7,
        // 3, 7 keep the first 7 and the 3. A null classId counts as a value, so only the first
        // null entry stays.
        while (iterator.hasNext()) {
            PublicDateBetRun betRun = iterator.next();
            if (!seenClassIds.contains(betRun.getClassId())) {
                // 如果 classId 还未出现过，则保留该对象
                seenClassIds.add(betRun.getClassId());
            } else {
                // 否则，移除该对象
                iterator.remove();
            }
        }
        return newList;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Classes are tested in this order, and anything else gets 0, the plain VH type. The footer is
     * a RunRecord, so it also gets TYPE_RUN_RECORD.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof PublicDateOLMarathon) {
            return TYPE_MARATHON;
        }
        if (item instanceof PublicDateTraining) {
            return TYPE_TRAINING;
        }
        if (item instanceof RunRecord) {
            return TYPE_RUN_RECORD;
        }
        if (item instanceof PublicDateBetRun) {
            return TYPE_BET_RUN;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Object object = getItem(position);
        int type = getItemViewType(position);
        // Worked out on each bind from the default time zone ID and passed only to the marathon
        // holder.
        boolean isChina = TimeZone.getDefault().getID().contains("Asia/Shanghai");
        if (type == TYPE_TRAINING) {
            ((HomeCalendarDateTrainingVH) holder).bind(date, (PublicDateTraining) object);
        } else if (type == TYPE_MARATHON) {
            HomeCalendarDateMarathonVH marathonVH = (HomeCalendarDateMarathonVH) holder;
            marathonVH.bind(date, (PublicDateOLMarathon) object, isChina);

        } else if (type == TYPE_RUN_RECORD) {
            ((HomeCalendarDateRunRecordVH) holder).bind((RunRecord) object);
        } else if (type == TYPE_BET_RUN) {
            ((HomeCalendarDateBetRunVH) holder).bind((PublicDateBetRun) object, date.getDate());
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MARATHON) {
            return new HomeCalendarDateMarathonVH(parent);
        } else if (viewType == TYPE_TRAINING) {
            return new HomeCalendarDateTrainingVH(parent);
        } else if (viewType == TYPE_RUN_RECORD) {
            return new HomeCalendarDateRunRecordVH(parent);
        } else if (viewType == TYPE_BET_RUN) {
            return new HomeCalendarDateBetRunVH(parent);
        } else {
            return new VH(parent);
        }
    }

    /**
     * Must run before the list is shown, because onBindViewHolder reads date for training,
     * marathon and bet run items. Each call replaces items with a fresh list.
     */
    public void setDate(HomeCalendarDate date) {
        this.date = date;
        items = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (PublicDateOLMarathon object : date.getMarathons()) {
            items.add(object);
        }
        System.out.println();
        List<PublicDateBetRun> betRuns = new ArrayList<>();
        //当前日期
        LocalDate currentDate = date.getDate().toLocalDate();

        for (PublicDateBetRun object : date.getBetRuns()) {
            // Bet run filter: a completed run shows only on the day it was recorded. An unfinished
            // run shows on every day from today on, and on an earlier day only if it was recorded
            // on that day. A null record time keeps a run off completed and past days.
            if (object.isTotalComplete()) {
                //判断当前日期和记录日期是否为同一天
                if (object.getRecordDateTime() != null && object.getRecordDateTime().toLocalDate().equals(currentDate)) {
                    betRuns.add(object);
                }
            } else {
                if (currentDate.isBefore(today)) {
                    // 当前日期早于今日日期
                    if (object.getRecordDateTime() != null && object.getRecordDateTime().toLocalDate().equals(currentDate)) {
                        betRuns.add(object);
                    }
                } else {
                    // 当前日期是今日或之后
                    betRuns.add(object);
                }
            }
        }
        // Runs after the date filter, so the entry kept for each classId is the first one that
        // passed the filter.
        List<PublicDateBetRun> newBetRuns = removeDuplicateBetRuns(betRuns);
        items.addAll(newBetRuns);

        for (PublicDateTraining object : date.getTrainings()) {
            items.add(object);
        }

        List<RunRecord> runRecords = date.getRunRecords();
        // Sorts the list that getRunRecords returns in place, ascending by lasttime.
        Collections.sort(runRecords, new Comparator<RunRecord>() {
            @Override
            public int compare(RunRecord o1, RunRecord o2) {
                if (o1.getLasttime() > o2.getLasttime()) {
                    return 1;
                } else if (o1.getLasttime() < o2.getLasttime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (RunRecord object : runRecords) {
            // Only records with is_fraud 0 and a positive fid are listed.
            if (object.getIs_fraud() != 0 || object.getFid() <= 0) {
                continue;
            } else {
                items.add(object);
            }
        }
        // The footer's fid of -1 sets it apart from every listed record, since the loop above
        // admits only positive fid values.
        RunRecord footer = new RunRecord();
        footer.setFid(-1);
        items.add(footer);
        notifyDataSetChanged();
    }
}
