package co.evterix.crew.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import co.evterix.crew.R;

/**
 * A form row: its label on the left, the chosen value on the right (tapped to choose).
 */
public class CustomTwoSideTextViewHolder {
    public final View itemView;
    private final TextView labelView;
    private final TextView valueView;

    public CustomTwoSideTextViewHolder(LayoutInflater inflater) {
        itemView = inflater.inflate(R.layout.crew_two_side_text_item, null);
        labelView = itemView.findViewById(R.id.tv_label);
        valueView = itemView.findViewById(R.id.tv_value);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public TextView getValueView() {
        return valueView;
    }
}
