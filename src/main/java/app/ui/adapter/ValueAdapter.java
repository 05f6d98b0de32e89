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
	public String getItem(int arg0) {
		return values[arg0];
	}

	@Override
	public int getCount() {
		return values == null ? 0 : values.length;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
            ValueHolder holder = null;
            if (arg1 == null) {
                arg1 = LayoutInflater.from(arg2.getContext()).inflate(R.layout.item_value, arg2,false);
                holder = new ValueHolder();
                holder.textView = (TextView) arg1.findViewById(co.evterix.im.R.id.tv_value);
                arg1.setTag(holder);
            } else {
                holder = (ValueHolder) arg1.getTag();
            }

		// Hide the label at 0, 101 and (unless in hour mode) 61; otherwise show the previous value
		if(values[arg0].equals(String.valueOf(0))||values[arg0].equals(String.valueOf(101))
				||(!showHour&&values[arg0].equals(String.valueOf(61)))){
			holder.textView.setVisibility(View.INVISIBLE);
		}else{
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(values[arg0-1]);
		}

		return arg1;
	}


	public  class ValueHolder {
		public TextView textView;
	}
}
