/*
 * Lists an array of numeric strings as text rows, one per array entry, recycling each row through
 * a ValueHolder kept in the view's tag. The label a row shows comes from the entry before it. The
 * showHour flag decides whether an entry of 61 counts as a hidden row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.evterix.app.R;

public class ValueAdapter extends BaseAdapter {
	public String[] values;
	public  boolean showHour = false;
	public Context context;
	public LayoutInflater inflater;

	public ValueAdapter(String[] values, Context context, boolean showHour) {
		this.values = values;
		this.showHour = showHour;
		this.context = context;
		this.inflater =LayoutInflater.from(context);
	}

	@Override
	public String getItem(int position) {
		return values[position];
	}

	@Override
	public int getCount() {
		// A null array yields zero rows rather than failing.
		return values == null ? 0 : values.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
            ValueHolder holder = null;
            if (convertView == null) {
                // Inflated against the parent but not attached (false), so the list view attaches
                // the row itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value, parent,false);
                holder = new ValueHolder();
                holder.textView = (TextView) convertView.findViewById(co.evterix.im.R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (ValueHolder) convertView.getTag();
            }

		// Hide the label at 0, 101 and (unless in hour mode) 61; otherwise show the previous value
		if(values[position].equals(String.valueOf(0))||values[position].equals(String.valueOf(101))
				||(!showHour&&values[position].equals(String.valueOf(61)))){
			holder.textView.setVisibility(View.INVISIBLE);
		}else{
			holder.textView.setVisibility(View.VISIBLE);
			// Example: values {"0","1","2"} give row 0 hidden, row 1 showing "0" and row 2 showing
			// "1". Row 0 has to be caught by the hide check above, because position-1 would be -1.
			holder.textView.setText(values[position-1]);
		}

		return convertView;
	}


	public  class ValueHolder {
		public TextView textView;
	}
}
