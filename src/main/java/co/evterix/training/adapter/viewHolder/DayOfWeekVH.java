/*
 * Shows one day cell, with weekday name, day of month and a red dot, and styles it as disabled,
 * selected or plain. bind stores the shown date so that a click on the cell can report year, month
 * and day to the listener set by WeekVH.
 */
package co.evterix.training.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.base.utils.PriradexExtention;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.app.bean.JRDate;

public class DayOfWeekVH extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_day_of_week)
    public TextView tv_day_of_week;
    @BindView(R2.id.tv_day_of_month)
    public TextView tv_day_of_month;
    @BindView(R2.id.iv_red_dot)
    public ImageView iv_red_dot;

    public JRDate selectedDate;
    public OnDayClickListener listener;


    private Context context;

    /**
     * ButterKnife.bind fills the annotated views and hooks the cell click; the context is kept to
     * resolve theme colours.
     */
    public DayOfWeekVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void bind(int year, int month, int day, boolean isDaySelected, boolean isShowDot, boolean clickable) {

        // Kept for onDayClick, which reports this date rather than reading the views.
        selectedDate = new JRDate(year, month, day);
        tv_day_of_week.setText(selectedDate.getDayOfWeekText());
        tv_day_of_month.setText(day + "");
        if (isShowDot) {
            iv_red_dot.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the dot's space, so the cell layout does not shift.
            iv_red_dot.setVisibility(View.INVISIBLE);
        }

        // Every branch sets the background and both colours, since cells are rebound and would
        // otherwise keep their previous state.
        if (clickable) {
            if (isDaySelected) {
                tv_day_of_month.setBackgroundResource(R.drawable.train_bg_white_tran_corner);
                tv_day_of_month.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextPrimary));
                tv_day_of_week.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextPrimary));
            }else {
                tv_day_of_month.setBackgroundResource(0);
                tv_day_of_month.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextSecondary));
                tv_day_of_week.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextSecondary));
            }
        }else {
            // Days outside the range get no background and the tertiary colour, whatever the
            // selection.
            tv_day_of_month.setBackgroundResource(0);
            tv_day_of_month.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextTertiary));
            tv_day_of_week.setTextColor(PriradexExtention.getAttrColor(context,R.attr.TextTertiary));
        }

    }

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public interface OnDayClickListener {

        void onDayClick(View view, int year, int month, int day);
    }

    @OnClick(R2.id.layout_week_day)
    public void onDayClick(View view){
        // Clicks are dropped until a listener is set.
        if (listener != null) {
            listener.onDayClick(view, selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDayOfMonth());
        }
    }
}
