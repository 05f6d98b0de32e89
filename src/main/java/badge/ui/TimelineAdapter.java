/*
 * Adapts a list of BadgeTimeLineBean entries to an expandable list: each entry is a group whose
 * row shows getDate(), and each element of its getBadge() list is a child row. Row views are
 * inflated once, and a holder stored in the view's tag keeps the TextView so reused rows skip
 * findViewById. The list is held by reference, not copied.
 */
package badge.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeTimeLineBean;

import java.util.List;

public class TimelineAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<BadgeTimeLineBean> timeLines;
	
	/**
	 * A null timeLines fails with NullPointerException on the first getGroupCount call.
	 */
	public TimelineAdapter(Context context,List<BadgeTimeLineBean> timeLines) {
		this.context = context;
		this.timeLines = timeLines;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return timeLines.get(groupPosition).getBadge().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within the group, so they repeat across groups and shift when
		// data changes, which is consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if(convertView == null){
			// Inflated without a parent, so the layout root's XML layout params are ignored; the
			// holder is then attached to the view so it can be reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_badge_timeline_child,null);
			holder =  new ChildHolder();
			holder.nameView = convertView.findViewById(R.id.tv_badge_name);
			convertView.setTag(holder);
		}else{
			// A recycled row still carries the ChildHolder set when it was first inflated.
			holder = (ChildHolder) convertView.getTag();
		}
		holder.nameView.setText((CharSequence) timeLines.get(groupPosition).getBadge().get(childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An empty badge list gives a group with no children.
		return timeLines.get(groupPosition).getBadge().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return timeLines.get(groupPosition).getDate();
	}

	@Override
	public int getGroupCount() {
		return timeLines.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_badge_timeline_group,null);
			holder = new GroupHolder();
			holder.dateView = convertView.findViewById(R.id.tv_badge_date);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder)convertView.getTag();
		}
		String date = timeLines.get(groupPosition).getDate();
		holder.dateView.setText(date);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not stay tied to the same entry when the list
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	public class GroupHolder{
		public TextView dateView;
	}
	public class ChildHolder{
		public TextView nameView;
	}

}
