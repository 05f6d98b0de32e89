package co.evterix.crew.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.evterix.crew.R;

/**
 * A form row: its label on the left, a text box for the value on the right.
 */
public class CustomTwoSideForEditViewHolder {
    public final View itemView;
    private final TextView labelView;
    private final EditText valueView;

    public CustomTwoSideForEditViewHolder(LayoutInflater inflater) {
        itemView = inflater.inflate(R.layout.crew_two_side_edit_item, null);
        labelView = itemView.findViewById(R.id.tv_label);
        valueView = itemView.findViewById(R.id.et_value);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public EditText getValueView() {
        return valueView;
    }
}
