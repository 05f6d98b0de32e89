/*
 * Binds RecordHistoryActivity's view fields to views found by id under a root view, and wires
 * clicks on the go-run row to onGotoRunlClick through a debouncing listener that drops rapid
 * repeat clicks. Each required lookup fails with an error naming the field if its view is missing
 * or has the wrong type. unbind clears every field and the click listener and refuses to run a
 * second time.
 */
package co.evterix.app.ui.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.ui.record.view.RecordListView;
import co.evterix.app.ui.record.view.RecordSummaryView;
import co.evterix.app.widget.MySwipeRefreshLayout;

public class RecordHistoryActivity_ViewBinding implements Unbinder {
    private RecordHistoryActivity target;
    private View tvGotoRunView;

    @UiThread
    public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target) {
        // Uses the window's decor view as root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordHistoryActivity_ViewBinding(final RecordHistoryActivity target, View source) {
        this.target = target;

        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_record_list_content, "field 'rl_content'", RelativeLayout.class);
        target.summary_view = Utils.findRequiredViewAsType(source, R.id.summary_view, "field 'summary_view'", RecordSummaryView.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecordListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.tvRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_record_tip, "field 'tvRecordTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_goto_run, "field 'tvGotoRun' and method 'onGotoRunlClick'");
        target.tvGotoRun = Utils.castView(view, R.id.tv_goto_run, "field 'tvGotoRun'", LinearLayout.class);
        // The view is kept so that unbind can remove its click listener.
        tvGotoRunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotoRunlClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordHistoryActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content = null;
        target.summary_view = null;
        target.list_view = null;
        target.mSwipeRefreshLayout = null;
        target.tvRecordTip = null;
        target.tvGotoRun = null;

        tvGotoRunView.setOnClickListener(null);
        tvGotoRunView = null;
    }
}
