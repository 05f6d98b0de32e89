/*
 * Turns a run's per-kilometre nodes into a RecyclerView list of pace rows and cumulative-time
 * summary rows. The constructor first finds the fastest and slowest pace among whole-kilometre
 * nodes, then buildItems reshapes the list and records where to fold it at 20 km. getItemViewType
 * sends PaceDescNode entries to DescVH and all others to PaceVH, and each holder renders its own
 * node. Lists over 24 entries show only rows up to the fold until expand is called.
 */
package co.evterix.app.activity.record.record_data.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;

import com.google.gson.Gson;

import app.core.base.record.KiloNodes;
import app.util2.DistanceUtils;
import app.util2.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 配速列表适配器
 */
public class PaceAdapter extends RecyclerView.Adapter<PaceAdapter.VH> {
    private boolean expanded;
    private List<KiloNodes.KiloNode> items;
    private int slowColor;
    private int fastColor;

    /**
     * Row count shown while folded. It is set by buildItems only when it meets a node at exactly
     * 20000 m.
     */
    private int foldIndex = -1;
    private static final int descViewType = 1;
    /**
     * Min and max pace over whole-kilometre nodes, used to colour the extreme rows and to scale
     * every pace bar.
     */
    private int fastestPace;
    private int slowestPace;

    public PaceAdapter(List<KiloNodes.KiloNode> kiloNodeList, int slowColor, int fastColor) {
        this.slowColor = slowColor;
        this.fastColor = fastColor;

        // If no node sits on a whole kilometre, these stay at Integer.MAX_VALUE and 0.
        int fastestPace = Integer.MAX_VALUE, slowestPace = 0;
        for (KiloNodes.KiloNode kiloNode : kiloNodeList) {
            // Equal to meter % 1000 == 0 for non-negative meters, so partial distances and
            // marathon marks don't count toward the extremes.
            if (kiloNode.meter - (kiloNode.meter / 1000) * 1000 == 0) {
                fastestPace = Math.min(fastestPace, kiloNode.pace);
                slowestPace = Math.max(slowestPace, kiloNode.pace);
            }
        }

        items = buildItems(kiloNodeList);
        this.fastestPace = fastestPace;
        this.slowestPace = slowestPace;
    }

    private List<KiloNodes.KiloNode> buildItems(List<KiloNodes.KiloNode> kiloNodeList) {
        // Works on a copy, so the caller's list is left unchanged; an empty input returns an empty
        // list.
        List<KiloNodes.KiloNode> items = new ArrayList<>(kiloNodeList);
        if (kiloNodeList.size() == 0) return items;

        ListIterator<KiloNodes.KiloNode> it = items.listIterator();
        int maxMeter = kiloNodeList.get(kiloNodeList.size() - 1).meter;
        int lastDuration = 0;
        Gson gson = new Gson();
        while (it.hasNext()) {
            KiloNodes.KiloNode kiloNode = it.next();
            if (kiloNode.meter % 5000 == 0) {
                // Example: if the last node is at 6500 m, a summary follows the 5000 m row because
                // 1500 m remain, but a run ending at 5400 m gets none.
                if (maxMeter - kiloNode.meter >= 1000) {
                    // The Gson round trip copies the node's fields into a PaceDescNode.
                    // ListIterator.add puts it right after the current node and behind the cursor,
                    // so the loop never visits it.
                    it.add(gson.fromJson(gson.toJson(kiloNode), PaceDescNode.class));
                }
            } else if (kiloNode.isMarathon()) {    // 去掉全马，半马原始数据
                it.remove();
            } else if (!it.hasNext() && kiloNode.meter % 1000 != 0) {    // 最后不足一公里数据
                // partialDuration is the time since the last whole-kilometre node. For example,
                // 6500 m at duration 2000 following 6000 m at 1800 gives 200.
                PaceDescNode node = gson.fromJson(gson.toJson(kiloNode), PaceDescNode.class);
                node.isPartial = true;
                node.isShortRun = kiloNodeList.size() <= 1;
                node.partialDuration = node.duration - lastDuration;
                it.set(node);
            }

            // Checked on the original node after the branches above, so a 5 km node that just
            // received a summary still updates lastDuration.
            if (kiloNode.meter % 1000 == 0) {
                lastDuration = kiloNode.duration;
                if (kiloNode.meter == 20000) {
                    // When a summary was inserted after the 20 km row, previousIndex points at
                    // that summary. Used as a count, it then shows rows up to and including the 20
                    // km row; otherwise the folded list stops at the row before 20 km.
                    foldIndex = it.previousIndex();  // 先折叠
                }
            }
        }

        return items;
    }

    @Override
    public int getItemCount() {
        // Folding only applies above 24 entries; shorter lists always show every row.
        if (!expanded && items.size() > 24) {
            return foldIndex;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        KiloNodes.KiloNode node = getItem(position);
        if (node instanceof PaceDescNode) {
            return descViewType;
        }

        return 0;
    }

    /**
     * 判断是否展开，仅展开/收起以后有效
     */
    public boolean isExpanded() {
        return expanded;
    }

    public KiloNodes.KiloNode getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        KiloNodes.KiloNode runNode = items.get(position);

        if (holder instanceof PaceVH) {
            PaceVH paceVH = (PaceVH) holder;
            // Row label: marathon marks get short names, and a distance more than 10 m past a
            // whole kilometre shows '<' plus one more than the kilometre value. Anything else
            // shows whole kilometres, e.g. 3008 m shows 3.
            if (runNode.meter == 42195) {
                paceVH.tvNodeMeter.setText(R.string.full_marathon_short);
            } else if (runNode.meter == 21097) {
                paceVH.tvNodeMeter.setText(R.string.half_marathon_short);
            } else if (runNode.meter - (runNode.meter / 1000) * 1000 > 10) {
                double rKm = DistanceUtils.metersToKm(runNode.meter);
                paceVH.tvNodeMeter.setText("<" + ((int) rKm + 1));
            } else {
                paceVH.tvNodeMeter.setText(runNode.meter / 1000 + "");
            }

            String s = TimeFormatter.formatClock(runNode.duration, "");
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '0' || ch == ':') {
                    s = s.substring(i + 1);
                } else {
                    break;
                }
            }
            // The holder sets the pace, bar, colours and trend icon, reading the adapter's fastest
            // and slowest pace.
            paceVH.bindItem(runNode);

        } else if (holder instanceof DescVH) {
            DescVH descVH = (DescVH) holder;
            // The cast holds because getItemViewType gives this holder type only to PaceDescNode
            // entries.
            descVH.bindNode((PaceDescNode) runNode);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == descViewType) {
            return new DescVH(viewGroup);
        }
        return new PaceVH(viewGroup);
    }

    /**
     * Both collapse and expand redraw the entire list, since the row count jumps between foldIndex
     * and the full size.
     */
    public void collapse() {
        expanded = false;
        notifyDataSetChanged();
    }

    public void expand() {
        expanded = true;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PaceVH extends VH {
        @BindView(R.id.tv_detail_node_meter)
        public TextView tvNodeMeter;
        @BindView(R.id.tv_detail_pace)
        public TextView tv_detail_pace;
        @BindView(R.id.tv_detail_duration)
        public TextView tv_detail_duration;
        @BindView(R.id.view_pace_progress)
        public View view_pace_progress;

        @BindView(R.id.up_down_flag_image_view)
        public ImageView up_down_flag_image_view;

        public PaceVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_detail_pace_v2, parent, false));

            ButterKnife.bind(this, itemView);
        }

        public void bindItem(KiloNodes.KiloNode item) {
            if (item.pace != 0) {
                String pace = TimeFormatter.formatPace(item.pace);
                // Strings under six characters get one leading 0 before the strip below.
                if (pace.length() < 6) {
                    pace = "0" + pace;
                }
                // 去掉开头的 0 和 '，全部都是时保留原文
                for (int i = 0; i < pace.length(); i++) {
                    char ch = pace.charAt(i);
                    if (ch != '0' && ch != '\'') {
                        pace = pace.substring(i);
                        break;
                    }
                }
                tv_detail_pace.setText(pace);
            } else {
                tv_detail_pace.setText("");
            }

            // Bar length is pace relative to the slowest pace, so the slowest row gets weight 100.
            // For example, pace 300 against a slowest of 400 gives 75.
            float weight = 1.0f * item.pace / slowestPace;

            LinearLayout.LayoutParams lp;
            // 最快配速
            if (getFastestPace(PaceAdapter.this) == item.pace && getFastestPace(PaceAdapter.this) != getSlowestPace(PaceAdapter.this)) {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_fastest);
                tv_detail_pace.setTextColor(Color.parseColor("#0CFA00"));
            } else if (getSlowestPace(PaceAdapter.this) == item.pace && getFastestPace(PaceAdapter.this) != getSlowestPace(PaceAdapter.this)) {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_slowest);
                tv_detail_pace.setTextColor(Color.parseColor("#F70303"));
            } else {
                view_pace_progress.setBackgroundResource(R.drawable.bg_record_pace_normal);
                tv_detail_pace.setTextColor(ContextCompat.getColor(tv_detail_pace.getContext(), R.color.TextSecondary));
            }

            // The bar's parent must be a LinearLayout, because the weight only works through
            // LinearLayout.LayoutParams.
            lp = (LinearLayout.LayoutParams) view_pace_progress.getLayoutParams();
            lp.weight = weight * 100;
            view_pace_progress.setLayoutParams(lp);

            tv_detail_duration.setText(TimeFormatter.formatDuration(item.duration));

            // A positive paceChange shows the down icon and a negative one the up icon. INVISIBLE
            // keeps the icon's space, so rows stay aligned.
            if (item.paceChange > 0) {
                up_down_flag_image_view.setImageResource(R.drawable.ic_record_pace_down);
                up_down_flag_image_view.setVisibility(View.VISIBLE);
            } else if (item.paceChange < 0) {
                up_down_flag_image_view.setImageResource(R.drawable.ic_record_pace_up);
                up_down_flag_image_view.setVisibility(View.VISIBLE);
            } else {
                up_down_flag_image_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class DescVH extends VH {
        @BindView(R.id.textView)
        public TextView textView;
        @BindView(R.id.tv_detail_node_meter)
        public TextView tv_detail_node_meter;

        public DescVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_detail_pace_desc, parent, false));

            ButterKnife.bind(this, itemView);
        }

        public void bindNode(PaceDescNode node) {
            // A zero duration yields a blank summary row with the meter label hidden.
            if (node.duration == 0) {
                textView.setText("");
                tv_detail_node_meter.setVisibility(View.GONE);
                return;
            }

            String time = TimeFormatter.formatDuration(node.duration);
            // Hidden on every bind because holders are reused and a short-run row may have shown
            // it.
            tv_detail_node_meter.setVisibility(View.GONE);
            if (node.isMarathon()) {
                if (node.meter == 42195) {
                    textView.setText("全马累计用时 " + time);
                } else {
                    textView.setText("半马累计用时 " + time);
                }
            } else if (node.isPartial) {
                String pTime = TimeFormatter.formatDuration(node.partialDuration);
                // Only a short run fills and shows the '<1' meter label.
                if (node.isShortRun) {
                    textView.setText("跑步不足一公里用时 " + pTime);
                    tv_detail_node_meter.setText("<1");
                    tv_detail_node_meter.setVisibility(View.VISIBLE);
                } else {
                    textView.setText("最后不足一公里用时 " + pTime);
                }
            } else {
                int km = DistanceUtils.metersToKm(node.meter);
                textView.setText(km + "公里累计用时 " + time);
            }
        }
    }

    /**
     * Static accessors let the inner holder read the adapter's extremes through PaceAdapter.this.
     */
    public static int getFastestPace(PaceAdapter paceAdapter) {
        return paceAdapter.fastestPace;
    }

    public static int getSlowestPace(PaceAdapter paceAdapter) {
        return paceAdapter.slowestPace;
    }

    /**
     * Summary entry created only in buildItems by Gson-copying a KiloNode. The extra fields are
     * set only for the trailing partial kilometre.
     */
    public class PaceDescNode extends KiloNodes.KiloNode {
        public boolean isPartial;       // 是否最后不满一公里
        public boolean isShortRun;      // 是否跑步不足一公里（即只有desc）
        public int partialDuration;     // 最后不足一公里的用时

        private PaceDescNode() {
        }
    }
}
