/*
 * Adds no behaviour of its own: both constructors hand the context, and the layout attributes when
 * inflated from XML, straight to SwipeRefreshRecyclerView.
 */
package co.evterix.crew.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

/**
 * The crew screens' pull-to-refresh list.
 */
public class CrewSwipeRefreshLayout extends SwipeRefreshRecyclerView {
    public CrewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CrewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
