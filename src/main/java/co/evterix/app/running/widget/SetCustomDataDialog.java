/*
 * Shows a full-screen dialog with a three-column grid where the user picks one of eleven data
 * items or clears the pick. The constructor sets the layout, binds the views, caps the height of
 * the selection panel and attaches the adapter; the dialog's setters only pass their values on to
 * that adapter. The adapter keeps the selected index and redraws every row when it changes. On
 * each click it reports the caller-set data type and the new index to the listener. Tapping the
 * cancel icon or the blank area closes the dialog.
 */
package co.evterix.app.running.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.widget.FullScreenDialogV2;
import co.evterix.app.widget.adapter.MultiTypeAdapter.MultiTypeAdapter;
import co.evterix.base.utils.PriradexExtention;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;

public class SetCustomDataDialog extends FullScreenDialogV2 {
    @BindView(R.id.data)
    public RecyclerView recycleView;
    @BindView(R.id.layout_select)
    public LinearLayout layoutSelect;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    private final CustomDataAdapter adapter;

    public SetCustomDataDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_set_custom_data);
        ButterKnife.bind(this, getContentView());
        // Caps the selection panel at 350dp only when five-eighths of the screen height would be
        // taller. For example, on a 2000px screen where 350dp is 1050px, 2000*5/8 = 1250 is more
        // than 1050, so the height becomes 1050px. On a shorter screen the layout's own height is
        // kept.
        if ((ScreenUtils.getScreenHeight(context)*5)/8 > ScreenUtils.dpToPx(350.0F)) {
            layoutSelect.getLayoutParams().height = ScreenUtils.dpToPx(350.0F);
        }
        recycleView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SetCustomDataDialog.CustomDataAdapter(context);
        recycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The data type plays no part in drawing the grid; it is only passed back to the listener on
     * each click, so set it before the user can tap.
     */
    public void setDataType(int dataType){
        adapter.setDataType(dataType);
    }

    public void setOnItemClickListener(MultiTypeAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);

    }

    @OnClick({R.id.iv_cancel,R.id.view_blank})
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Sets the highlighted row without calling the listener; -1, or any value that matches no row,
     * shows every item unselected.
     */
    public void setSelectedPosition(int currentPosition) {
        adapter.setSelectedPosition(currentPosition);
    }

    public static class CustomDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        /**
         * This id comes from the co.evterix.im R class, and the binding class must look up the same
         * id.
         */
        @BindView(co.evterix.im.R.id.tv_name)
        public TextView tvName;

        public CustomDataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds three parallel arrays of eleven entries, where index i gives the label, the normal
     * icon and the highlighted icon of row i. The item count comes from the labels alone, so all
     * three arrays must keep the same length and order, or onBindViewHolder throws
     * ArrayIndexOutOfBoundsException for a label that has no icon.
     */
    public static class CustomDataAdapter extends RecyclerView.Adapter<CustomDataViewHolder> {

        public String[] labels;
        public int[] unselectedIcons;
        public int[] selectedIcons;

        /**
         * -1 means no row is selected; any other value is compared directly with row positions.
         */
        public int selectedPosition = -1;
        public int dataType;
        public MultiTypeAdapter.OnItemClickListener itemClickListener;

        public CustomDataAdapter(Context context) {
            labels = new String[]{
                    context.getString(R.string.run_record_km),
                    context.getString(R.string.running_map_time),
                    context.getString(R.string.running_map_pace),
                    context.getString(R.string.run_record_avg_pace),
                    context.getString(R.string.run_record_instant_speed),
                    context.getString(R.string.speed_avg),
                    context.getString(R.string.calories_unit),
                    context.getString(R.string.heart_beat_tip),
                    context.getString(R.string.record_data_altitude),
                    context.getString(R.string.record_data_total_steps),
                    context.getString(R.string.run_record_step_frequency)
            };
            unselectedIcons = new int[]{
                    R.drawable.icon_km_normal,
                    R.drawable.icon_time_normal,
                    R.drawable.icon_pace_normal,
                    R.drawable.icon_avg_pace_normal,
                    R.drawable.icon_speed_normal,
                    R.drawable.icon_avg_speed_normal,
                    R.drawable.icon_kcal_normal,
                    R.drawable.icon_heart_beat_normal,
                    R.drawable.icon_elevation_normal,
                    R.drawable.icon_steps_normal,
                    R.drawable.icon_cadence_normal
            };
            selectedIcons = new int[]{
                    R.drawable.icon_km_select,
                    R.drawable.icon_time_select,
                    R.drawable.icon_pace_select,
                    R.drawable.icon_avg_pace_select,
                    R.drawable.icon_speed_select,
                    R.drawable.icon_avg_speed_select,
                    R.drawable.icon_kcal_select,
                    R.drawable.icon_heart_beat_select,
                    R.drawable.icon_elevation_select,
                    R.drawable.icon_steps_select,
                    R.drawable.icon_cadence_select
            };
        }

        @Override
        public int getItemCount() {
            return labels.length;
        }

        @Override
        public void onBindViewHolder(@NonNull CustomDataViewHolder holder, int position) {
            holder.tvName.setText(labels[position]);
            // Only the row equal to selectedPosition gets the highlighted icon and the theme's
            // primary text color; every other row gets the normal icon and the tertiary color.
            if (selectedPosition == position) {
                holder.ivIcon.setImageResource(selectedIcons[position]);
                holder.tvName.setTextColor(PriradexExtention.getAttrColor(holder.itemView.getContext(),R.attr.TextPrimary));
            } else {
                holder.ivIcon.setImageResource(unselectedIcons[position]);
                holder.tvName.setTextColor(PriradexExtention.getAttrColor(holder.itemView.getContext(),R.attr.TextTertiary));
            }
            // The click listener is replaced on every bind and captures the position from that
            // bind; every selection change rebinds all rows.
            holder.itemView.setOnClickListener(v -> {
                onItemClicked(position,v);
            });
        }

        // Clicking the selected item again clears the selection.
        @SensorsDataInstrumented
        private void onItemClicked(int position,View view) {
            if(selectedPosition == position) {
                selectedPosition = -1;
            } else {
                selectedPosition = position;
            }
            // The listener receives the new index, so a deselecting click reports -1; for example,
            // tapping row 2 twice reports 2 and then -1.
            if(itemClickListener != null) {
                itemClickListener.onItemClick(dataType,selectedPosition);
            }
            // Rebinds every row so that both the old and the new selection are redrawn.
            notifyDataSetChanged();
              SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }

        @NonNull
        @Override
        public CustomDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_running_custom_data, parent, false);
            return new CustomDataViewHolder(view);
        }

        public void setSelectedPosition(int currentPosition) {
            selectedPosition = currentPosition;
            notifyDataSetChanged();
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setOnItemClickListener(MultiTypeAdapter.OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }
    }

}
